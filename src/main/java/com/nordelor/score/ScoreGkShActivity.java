/*
 * Edits the sh group of scores in the application-wide score object: init loads the stored strings
 * into six inputs, and savedata validates and writes five of them back. The stored total is
 * replaced by their sum. Saving goes through cleangkscore first, so every other gk group is
 * emptied and only sh remains. The back key and the back image button both try to save. On success
 * they return RESULT_OK with the launching intent; otherwise they open ScoreExitcloseActivity with
 * a message.
 */
package com.nordelor.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;

@InjectLayer(R.layout.score_item_gksh)
public class ScoreGkShActivity extends FragmentActivity {

	/**
	 * All three clickable views are routed to click, which chooses the action by view id.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button gksh_cancel_button;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button gksh_commite_button;
	@InjectView
	EditText gk_sh_sx;
	@InjectView
	EditText gk_sh_wy;
	@InjectView
	EditText gk_sh_yw;
	/**
	 * Displays the stored total; savedata does not check or read it, and overwrites the stored
	 * total with the computed sum.
	 */
	@InjectView
	EditText gk_sh_zf;
	@InjectView
	EditText gk_sh_zh;
	@InjectView
	EditText gk_sh_cs;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton scgksh_back;

	/**
	 * Request code checked in onActivityResult alongside RESULT_OK.
	 */
	public static final int TO_SELECT_EXIT = 10;

	public static ScoreGkShActivity instance = null;

	/**
	 * Launching intent, returned as the result data when a save succeeds.
	 */
	private Intent lastIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//判断是不是所有的值都已经输入
			if (savedata() == 0) {
				// After a successful save the method falls through to the default back handling
				// below, so finish and the default back action both run.
				setResult(RESULT_OK, lastIntent);
				finish();
			} else {
				Intent intent = new Intent(this, ScoreExitcloseActivity.class);
				intent.putExtra("DESC", "某个科目分数未填写");
				startActivity(intent);
				// Only the failed-save path consumes the key, keeping the screen open behind the
				// warning.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.scgksh_back:
			//判断是不是所有的值都已经输入
			if (savedata() == 0) {
				setResult(RESULT_OK, lastIntent);
				finish();
			} else {
				Intent intent = new Intent(this, ScoreExitcloseActivity.class);
				intent.putExtra("DESC", "某个科目分数未填写");
				startActivity(intent);
			}
			break;
		// Empties the inputs only; nothing stored changes here.
		case R.id.gksh_cancel_button:
			gk_sh_sx.setText("");
			gk_sh_cs.setText("");
			gk_sh_wy.setText("");
			gk_sh_yw.setText("");
			gk_sh_zh.setText("");
			gk_sh_zf.setText("");
			Toast.makeText(ScoreGkShActivity.this, "已清空", Toast.LENGTH_SHORT).show();
			break;
		// The save result is ignored; the screen stays open either way.
		case R.id.gksh_commite_button:
		    savedata();
			break;
		}
	}

	/**
	 * Called once views are bound; fills inputs from the shared score, including the total.
	 */
	@InjectInit
	private void init() {
		instance = this;
		lastIntent = getIntent();

		App app = (App) getApplication();

		gk_sh_sx.setText(app.getScore().getGk_sh_sx());
		gk_sh_cs.setText(app.getScore().getGk_sh_cs());
		gk_sh_wy.setText(app.getScore().getGk_sh_wy());
		gk_sh_yw.setText(app.getScore().getGk_sh_yw());
		gk_sh_zh.setText(app.getScore().getGk_sh_zh());
		gk_sh_zf.setText(app.getScore().getGk_sh_zf());
	}

	private int savedata() {
		//判断是不是所有的值都已经输入
		int flag_save = 0;
		App app = (App) getApplication();
		// Flags any blank input but keeps checking the rest; gk_sh_zf is not required.
		if (gk_sh_sx.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_sh_wy.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_sh_yw.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_sh_zh.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_sh_cs.getText().toString().trim().equals("")) {
			flag_save = 1;
		}


		if(flag_save == 0){
			// Each field must parse as a double; otherwise nothing is stored and 1 is returned.
			// Example: 130 + 120 + 125 + 200 + 70 = 645.0.
			double score;
			try {
				score = Double.valueOf(gk_sh_sx.getText().toString()
					.trim())
					+ Double.valueOf(gk_sh_wy.getText().toString()
							.trim())
					+ Double.valueOf(gk_sh_yw.getText().toString()
							.trim())
					+ Double.valueOf(gk_sh_zh.getText().toString()
							.trim())
					+ Double.valueOf(gk_sh_cs.getText().toString()
							.trim());
			} catch (NumberFormatException e) {
				return 1;
			}
		    // Placed after parsing so invalid input cannot wipe other groups; the sh values it
		    // clears are rewritten next.
		    cleangkscore();
			app.getScore().setGk_sh_sx(gk_sh_sx.getText().toString().trim());
			app.getScore().setGk_sh_wy(gk_sh_wy.getText().toString().trim());
			app.getScore().setGk_sh_yw(gk_sh_yw.getText().toString().trim());
			app.getScore().setGk_sh_zh(gk_sh_zh.getText().toString().trim());
			app.getScore().setGk_sh_cs(gk_sh_cs.getText().toString().trim());
			// Stored as Double.toString of the sum, so integer inputs come back with a fraction,
			// for example 645.0.
			app.getScore().setGk_sh_zf(Double.toString(score));
		}

		return flag_save;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// exit_id "1" saves then finishes regardless of the save result; "2" finishes without
		// saving.
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_EXIT) {
			if (intent.getStringExtra("exit_id").trim().equals("1")) {
				savedata();
				finish();
			}
			if (intent.getStringExtra("exit_id").trim().equals("2")) {
				finish();
			}
		}
	}



	/**
	 * Resets every gk score group in the shared object to the empty string, so each group screen's
	 * save keeps only its own values.
	 */
	private void cleangkscore() {
	    //用于清空所有成绩
	 App app = (App) getApplication();

	 app.getScore().setGk_bzh_sx("");
	 app.getScore().setGk_bzh_wy("");
	 app.getScore().setGk_bzh_yw("");
	 app.getScore().setGk_bzh_zf("");
	 app.getScore().setGk_bzh_zh("");
	 app.getScore().setGk_hn_ds("");
	 app.getScore().setGk_hn_hkjf("");
	 app.getScore().setGk_hn_lh("");
	 app.getScore().setGk_hn_sx("");
	 app.getScore().setGk_hn_wy("");
	 app.getScore().setGk_hn_yw("");
	 app.getScore().setGk_hn_zf("");
	 app.getScore().setGk_hn_zw("");
	 app.getScore().setGk_hn_zh("");
	 app.getScore().setGk_jslk_sx("");
	 app.getScore().setGk_jslk_wy("");
	 app.getScore().setGk_jslk_yw("");
	 app.getScore().setGk_jslk_zf("");
	 app.getScore().setGk_jswk_sx("");
	 app.getScore().setGk_jswk_wy("");
	 app.getScore().setGk_jswk_yw("");
	 app.getScore().setGk_jswk_zf("");
	 app.getScore().setGk_jsytlk_sx("");
	 app.getScore().setGk_jsytlk_wy("");
	 app.getScore().setGk_jsytlk_yw("");
	 app.getScore().setGk_jsytlk_zf("");
	 app.getScore().setGk_sh_sx("");
	 app.getScore().setGk_sh_wy("");
	 app.getScore().setGk_sh_yw("");
	 app.getScore().setGk_sh_zf("");
	 app.getScore().setGk_sh_zh("");
	 app.getScore().setGk_sh_cs("");
	 app.getScore().setGk_yn_hk("");
	 app.getScore().setGk_yn_sx("");
	 app.getScore().setGk_yn_yw("");
	 app.getScore().setGk_yn_wy("");
	 app.getScore().setGk_yn_zf("");
	 app.getScore().setGk_yn_zh("");
	 app.getScore().setGk_zj_sx("");
	 app.getScore().setGk_zj_yw("");
	 app.getScore().setGk_zj_wy("");
	 app.getScore().setGk_zj_zf("");
	 app.getScore().setGk_zj_zh("");
	 app.getScore().setGk_zj_zx("");
	}


}
