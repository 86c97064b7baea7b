// Stand-in for the listener marker OnItemClick of the outside IOC framework com.android.pc; used as a class literal in @InjectBinder.
package com.android.pc.ioc.view.listener;

public interface OnItemClick {
}
