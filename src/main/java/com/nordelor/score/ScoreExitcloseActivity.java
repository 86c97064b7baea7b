/*
 * Shows a notice dialog whose message comes from the DESC extra and which closes from either of
 * two controls. The injection library inflates lock_dialog2, binds the button and the image to
 * click, and runs init through @InjectInit to set score_exit_t3. No result is ever set, so a
 * caller waiting for one gets the canceled default. ScoreGkBzhActivity opens it with startActivity
 * and reads no result.
 */
package com.nordelor.score;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;

@InjectLayer(R.layout.lock_dialog2)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class ScoreExitcloseActivity extends FragmentActivity{
	
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = { "click" }))
	private Button scoreexitBtn3;		//关闭
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = { "click" }))
	private ImageView scoreexitBtn3_cancel;	//取消
	
	@InjectView
	TextView score_exit_t3;
	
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
		// Both branches only finish, so the close button and the cancel image act alike.
		case R.id.scoreexitBtn3_cancel:
			finish();
			break;
		case R.id.scoreexitBtn3:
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
		score_exit_t3.setText(desc);
	}
}
