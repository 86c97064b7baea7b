/*
 * Shows a logout confirmation dialog. Confirming clears the user name and password held by App and
 * deletes the saved user through sqliteOper. It then shows a short toast and closes both this
 * dialog and the PersonActivity instance. Cancelling only closes the dialog.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.util.sqliteOper;

/**
 * 注销
 */
@InjectLayer(R.layout.exit_dialog)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class LogoffActivity extends FragmentActivity {
	private String user_name;
	private String user_id;
	// Static helper, created fresh on each confirm and closed right after the delete.
	public static sqliteOper tmpsqliteOper = null;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button exitBtn0;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button exitBtn1;

	@InjectView
	TextView updatet1;
	@InjectView
	TextView updatet2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// The injection annotations bind this handler to both dialog buttons; the view id decides
	// between confirm and cancel.
	public void click(View v) {
		switch (v.getId()) {
		case R.id.exitBtn0:
			App app = ((App) getApplication());
			app.setUser_name("");
			app.setUser_pwd("");
			tmpsqliteOper = new sqliteOper(this);
			tmpsqliteOper.delete_user();
			tmpsqliteOper.close();
			Toast.makeText(this, "已注销", Toast.LENGTH_SHORT).show();
			finish();
			// Relies on PersonActivity.instance being set; a null reference here would throw after
			// the dialog has already finished.
			PersonActivity.instance.finish();
			break;
		case R.id.exitBtn1:
			finish();
			break;
		}
	}

	// Runs after view injection, so both text views are bound by the time their texts are set.
	@InjectInit
	private void init() {
		App app = ((App) getApplication());
		user_name = app.getUser_name();
		user_id = app.getUser_id();
		updatet1.setText("注销");
		updatet2.setText("注销后部分功能将无法使用，确定要注销？");
	}
}
