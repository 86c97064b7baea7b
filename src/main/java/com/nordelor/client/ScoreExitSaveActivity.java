/*
 * Presents a three-choice exit dialog and reports the choice to the activity that started it for a
 * result. Save returns RESULT_OK with "exit_id" "1", and don't-save returns RESULT_OK with "2".
 * Cancel finishes without setting a result, so the caller sees RESULT_CANCELED. The result data
 * reuses the starting intent captured in init.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;

@InjectLayer(R.layout.exit_save_dialog)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class ScoreExitSaveActivity extends FragmentActivity {
	private Intent lastIntent;
	private String type;
	private String desc;
	private String user_id;
	private String user_name;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button person_exit_save;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button person_exit_nosave;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button person_exit_cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.person_exit_save:
			lastIntent.putExtra("exit_id", "1");
			this.setResult(Activity.RESULT_OK, lastIntent);
			finish();
			break;
		case R.id.person_exit_nosave:
			lastIntent.putExtra("exit_id", "2");
			this.setResult(Activity.RESULT_OK, lastIntent);
			finish();
			break;
		case R.id.person_exit_cancel:
			finish();
			break;
		}
	}

	@InjectInit
	private void init() {
		// click() adds exit_id to this intent and returns it, so it must be set before any button
		// is used.
		lastIntent = this.getIntent();
		App app = (App) this.getApplication();
		user_name = app.getUser_name();
		user_id = app.getUser_id();

	}

}
