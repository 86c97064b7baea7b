/*
 * Shows a save-or-cancel dialog whose message comes from the DESC extra of the starting intent.
 * The injection library inflates the layout, binds the views and routes both buttons to click. It
 * also calls init through @InjectInit, where the message is set. The save button returns RESULT_OK
 * with lastIntent as data and closes; cancel only closes.
 */
package com.nordelor.score;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;

@InjectLayer(R.layout.score_exit_dialog1)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class ScoreExitActivity extends FragmentActivity{
	
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = { "click" }))
	Button scoreexitBtn0;	//保存
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = { "click" }))
	Button scoreexitBtn1;	//取消
	@InjectView
	TextView score_exit_t1;
	
	private Intent lastIntent;
	
	private String desc;
	private String user_name;
	private String user_id;
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	public void click(View v) {
		switch (v.getId()) {
		case R.id.scoreexitBtn0:
			// Only this branch sets a result, so a caller sees RESULT_OK here and the default
			// canceled result when the dialog closes any other way.
			setResult(Activity.RESULT_OK, lastIntent);
			finish();
			break;
		case R.id.scoreexitBtn1:
			finish();
		default:
			break;
		}
	}
	
	
	@InjectInit
	private void init(){
		
		desc = getIntent().getStringExtra("DESC");
		App app=(App) getApplication();
		user_name = app.getUser_name();
		user_id = app.getUser_id();
		score_exit_t1.setText(desc);
	}
}
