// Stand-in for the listener marker OnClick of the outside IOC framework com.android.pc; used as a class literal in @InjectBinder.
package com.android.pc.ioc.view.listener;

public interface OnClick {
}
