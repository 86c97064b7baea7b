/*
 * Edits the yn group of scores in the application-wide score object. init fills five inputs from
 * the stored strings, and savedata checks four of them, sums them, clears all gk groups and stores
 * the four values plus the total. Back navigation by key or image button saves and returns
 * RESULT_OK with the launching intent. When the save fails, it opens ScoreExitcloseActivity with a
 * message instead. onActivityResult finishes the screen depending on an exit_id extra, saving
 * first for "1".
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

@InjectLayer(R.layout.score_item_gkyn)
public class ScoreGkYnActivity extends FragmentActivity {

	/**
	 * The two buttons and the back image button all dispatch to click by view id.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button gkyn_cancel_button;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button gkyn_commite_button;
	/**
	 * Shows the stored total; savedata ignores this input and writes the computed sum into the
	 * stored total.
	 */
	@InjectView
	EditText gk_yn_zf;
	@InjectView
	EditText gk_yn_yw;
	@InjectView
	EditText gk_yn_sx;
	@InjectView
	EditText gk_yn_zh;
	@InjectView
	EditText gk_yn_wy;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton scgkyn_back;

	/**
	 * Request code onActivityResult requires together with RESULT_OK before reading exit_id.
	 */
	public static final int TO_SELECT_EXIT = 10;

	/**
	 * Assigned the current activity in init; nothing in this class resets it.
	 */
	public static ScoreGkYnActivity instance = null;

	/**
	 * The starting intent, passed back as result data after a successful save.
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
				// Unlike the failure branch, success does not return here, so execution reaches
				// the default back handling below.
				setResult(RESULT_OK, lastIntent);
				finish();
			} else {
				Intent intent = new Intent(this, ScoreExitcloseActivity.class);
				intent.putExtra("DESC", "某个科目分数未填写");
				startActivity(intent);
				return true;
			}
		}
		// The default back handling still runs afterwards unless the warning screen was opened.
		return super.onKeyDown(keyCode, event);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.scgkyn_back:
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
		// Clears the inputs only; the stored yn values remain until the next successful save.
		case R.id.gkyn_cancel_button:
			gk_yn_zf.setText("");
			gk_yn_yw.setText("");
			gk_yn_sx.setText("");
			gk_yn_zh.setText("");
			gk_yn_wy.setText("");
			Toast.makeText(ScoreGkYnActivity.this, "已清空", Toast.LENGTH_SHORT).show();
			break;
		// Saves if all four inputs are valid; the screen stays open and no message is shown either
		// way.
		case R.id.gkyn_commite_button:
			savedata();

			break;
		}
	}

	/**
	 * Runs after the views are injected, so the fields are usable here.
	 */
	@InjectInit
	private void init() {
		instance = this;
		lastIntent = getIntent();
		App app = (App) getApplication();

		// The inputs are filled from the yn getters, matching the yn setters used by savedata.
		gk_yn_zf.setText(app.getScore().getGk_yn_zf());
		gk_yn_yw.setText(app.getScore().getGk_yn_yw());
		gk_yn_sx.setText(app.getScore().getGk_yn_sx());
		gk_yn_zh.setText(app.getScore().getGk_yn_zh());
		gk_yn_wy.setText(app.getScore().getGk_yn_wy());
	}

	/**
	 * Returns 0 after storing four subjects and their total, or 1 if any of them is blank or not
	 * a number, in which case nothing changes.
	 */
	private int savedata() {
		//判断是不是所有的值都已经输入
		int flag_save = 0;
		App app = (App) getApplication();

		// Each blank input sets the flag without stopping the checks; the total input gk_yn_zf is
		// not checked.
		if (gk_yn_yw.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_yn_sx.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_yn_zh.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_yn_wy.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if(flag_save == 0){
			// All four fields must parse as doubles; otherwise nothing is stored.
			// Example: 110 + 120 + 200 + 130 = 560.0.
			double score;
			try {
			score = Double.valueOf(gk_yn_yw.getText().toString()
					.trim())
					+ Double.valueOf(gk_yn_sx.getText().toString()
							.trim())
							+ Double.valueOf(gk_yn_zh.getText().toString()
									.trim())
									+ Double.valueOf(gk_yn_wy.getText().toString()
											.trim());
			} catch (NumberFormatException e) {
				return 1;
			}
		    // Reached only after all four values parsed, so failing input leaves other groups
		    // intact; the yn values it empties are set again below.
		    cleangkscore();

			app.getScore().setGk_yn_yw(gk_yn_yw.getText().toString().trim());
			app.getScore().setGk_yn_sx(gk_yn_sx.getText().toString().trim());
			app.getScore().setGk_yn_zh(gk_yn_zh.getText().toString().trim());
			app.getScore().setGk_yn_wy(gk_yn_wy.getText().toString().trim());
			// Double.toString of the sum keeps a fractional part, for example 560.0 for whole
			// inputs.
			app.getScore().setGk_yn_zf(Double.toString(score));
		}


	    return flag_save;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// exit_id "1" saves and finishes even if savedata returns 1; "2" finishes without saving;
		// other values do nothing.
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
	 * Sets every gk score field in the shared object to the empty string, so after a save only the
	 * yn group holds values.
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
	 app.getScore().setGk_sh_cs("");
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
