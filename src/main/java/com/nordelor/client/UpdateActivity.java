/*
 * Update prompt whose behaviour depends on the "showtype" extra. With "1" it shows the "showtext"
 * extra after a fixed prefix, and closing only dismisses the dialog. Any other value shows the
 * text as is, and every exit also finishes main_LiuxueActivity.instance. The confirm button starts
 * UpdateService before closing.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.service.UpdateService;
import com.nordelor.util.sqliteOper;

@InjectLayer(R.layout.update_dialog)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class UpdateActivity extends FragmentActivity {
	public static sqliteOper tmpsqliteOper = null;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button updateBtn0;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private TextView updateBtn1;
	@InjectView
	private TextView updatet2;
	private String user_name;
	private String user_id;
	private String showtext;
	private String showtype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back pass straight through; back is handled below and then still passed
		// to super.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// unless showtype is "1", also close the main activity
		if (showtype.equals("1")) {
			finish();
		} else {
			finish();
			main_LiuxueActivity.instance.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.updateBtn0:
			// Both branches start UpdateService; they differ only in whether the main activity is
			// finished too.
			if (showtype.equals("1")) {
				Intent intent5 = new Intent(UpdateActivity.this,
						UpdateService.class);
				this.startService(intent5);
				finish();
			} else {
				Intent intent5 = new Intent(UpdateActivity.this,
						UpdateService.class);
				this.startService(intent5);
				finish();
				main_LiuxueActivity.instance.finish();
			}
			break;
		case R.id.updateBtn1:
			if (showtype.equals("1")) {
				finish();
			} else {
				finish();
				main_LiuxueActivity.instance.finish();
			}
			break;
		}
	}

	@InjectInit
	private void init() {
		// setFlags replaces the paint's existing flags with only the underline flag.
		updateBtn1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		showtext = this.getIntent().getStringExtra("showtext");
		// showtype is dereferenced without a null check here and in click and onKeyDown, so the
		// caller must always supply it.
		showtype = this.getIntent().getStringExtra("showtype");
		if (showtype.equals("1")) {
			updatet2.setText("更新内容：\n" + showtext);
		} else {
			updatet2.setText(showtext);
		}

	}
}
