/*
 * Help screen with only a back button. Both that button and any key press close it, playing the
 * left-in, right-out slide transition.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;

/**** 帮助 *****/
@InjectLayer(R.layout.pop_bangzhu)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class Pop_BangzhuActivity extends FragmentActivity {
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private ImageButton bangzhu_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press, not only back, finishes the screen before the event is passed on.
		finish();
		overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);
		return super.onKeyDown(keyCode, event);

	}


	/**
	 * click 响应click函数的操作
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.bangzhu_back:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		}
	}

	// No setup is needed beyond the injected layout and back button.
	@InjectInit
	private void init() {

	}
}
