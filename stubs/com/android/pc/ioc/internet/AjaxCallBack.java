// Stand-in for AjaxCallBack of the outside IOC framework com.android.pc: the answer of FastHttp.ajaxForm.
package com.android.pc.ioc.internet;

public interface AjaxCallBack {
	void callBack(ResponseEntity entity);

	/** true drops the answer. */
	boolean stop();
}
