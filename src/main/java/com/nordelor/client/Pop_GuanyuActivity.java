/*
 * Shows the static about page; its back icon and any key press close it with a slide-out to the
 * right.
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

/**** 关于 *****/
@InjectLayer(R.layout.guanyu)
@SuppressLint("NewApi")
public class Pop_GuanyuActivity extends FragmentActivity {
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private ImageButton guanyu_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, not only back, closes the page, and the event then still goes to the default
		// handler.
		finish();
		overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);
		return super.onKeyDown(keyCode, event);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.guanyu_back:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		}
	}

	@InjectInit
	private void init() {

	}
}
