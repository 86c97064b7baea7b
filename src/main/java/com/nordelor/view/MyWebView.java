/*
 * Returns false for every touch without calling super, so this WebView itself never handles
 * touches.
 */
package com.nordelor.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		default:
			break;
		}

		return false; // 不消费触摸事件

	}
}
