/*
 * Edits the hn group of scores held in the application-wide score object. init copies the stored
 * strings into the inputs, and savedata writes them back. savedata stores only when all eight
 * subject inputs are non-blank and parse as numbers. It then empties every gk group through
 * cleangkscore, writes the hn values, and replaces the stored total with the computed sum, so only
 * this group stays filled. Leaving through the back key or the back image button saves and returns
 * RESULT_OK, or opens ScoreExitcloseActivity with a message when the save fails.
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

@InjectLayer(R.layout.score_item_gkhn)
public class ScoreGkHnActivity extends FragmentActivity {

	/**
	 * Both buttons and the back image button send their taps to click, which picks the action by
	 * view id.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button gkhn_cancel_button;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button gkhn_commite_button;
	/**
	 * Shows the stored total; savedata neither requires nor reads this input, and overwrites the
	 * stored total with its own sum.
	 */
	@InjectView
	EditText gk_hn_zf;
	@InjectView
	EditText gk_hn_yw;
	@InjectView
	EditText gk_hn_sx;
	@InjectView
	EditText gk_hn_zw;
	@InjectView
	EditText gk_hn_wy;
	@InjectView
	EditText gk_hn_lh;
	@InjectView
	EditText gk_hn_ds;
	/**
	 * Its stored value goes through getGk_hn_zh and setGk_hn_zh rather than a zhf-named accessor.
	 */
	@InjectView
	EditText gk_hn_zhf;
	@InjectView
	EditText gk_hn_hkjf;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton scgkhn_back;

	/**
	 * Request code that onActivityResult matches; only results carrying it together with RESULT_OK
	 * are handled.
	 */
	public static final int TO_SELECT_EXIT = 10;

	/**
	 * Set to the running activity in init and never cleared in this class.
	 */
	public static ScoreGkHnActivity instance = null;

	/**
	 * The intent that started this screen, handed back unchanged as the RESULT_OK data after a
	 * successful save.
	 */
	private Intent lastIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves first: on success the caller gets RESULT_OK; on failure this screen stays
		// open and a warning screen shows the message.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//判断是不是所有的值都已经输入
			if (savedata() == 0) {
				setResult(RESULT_OK, lastIntent);
				finish();
			} else {
				Intent intent = new Intent(this, ScoreExitcloseActivity.class);
				intent.putExtra("DESC", "某个科目分数未填写");
				startActivity(intent);
			}
			// Consuming the key keeps the default back handling from also closing the activity
			// when the save failed.
			return true;
		}
		// Other keys get the system's default handling.
		return super.onKeyDown(keyCode, event);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.scgkhn_back:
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
		// Clears only the inputs; the stored score keeps its values until the next successful
		// save.
		case R.id.gkhn_cancel_button:
			gk_hn_zf.setText("");
			gk_hn_yw.setText("");
			gk_hn_sx.setText("");
			gk_hn_zw.setText("");
			gk_hn_wy.setText("");
			gk_hn_lh.setText("");
			gk_hn_ds.setText("");
			gk_hn_zhf.setText("");
			gk_hn_hkjf.setText("");
			Toast.makeText(ScoreGkHnActivity.this, "已清空", Toast.LENGTH_SHORT).show();
			break;
		// Stores the values when they are complete, but stays on this screen whatever savedata
		// returns.
		case R.id.gkhn_commite_button:			
			savedata();
			break;
		}
	}

	/**
	 * Runs after injection, so the fields are bound here; a group emptied by another screen's save
	 * shows as blank inputs.
	 */
	@InjectInit
	private void init() {
		App app = (App) getApplication();
		instance = this;
		lastIntent = getIntent();

		gk_hn_zf.setText(app.getScore().getGk_hn_zf());
		gk_hn_yw.setText(app.getScore().getGk_hn_yw());
		gk_hn_sx.setText(app.getScore().getGk_hn_sx());
		gk_hn_zw.setText(app.getScore().getGk_hn_zw());
		gk_hn_wy.setText(app.getScore().getGk_hn_wy());
		gk_hn_lh.setText(app.getScore().getGk_hn_lh());
		gk_hn_ds.setText(app.getScore().getGk_hn_ds());
		gk_hn_zhf.setText(app.getScore().getGk_hn_zh());
		gk_hn_hkjf.setText(app.getScore().getGk_hn_hkjf());
	}

	/**
	 * Returns 0 after storing all hn scores and the computed total, or 1 if any required field is
	 * blank or not a number. On 1 the stored score is left untouched.
	 */
	private int savedata() {
		int flag_save = 0;
		App app = (App) getApplication();

		//判断是不是所有的值都已经输入
		if (gk_hn_yw.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_hn_sx.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_hn_zw.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_hn_wy.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_hn_lh.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_hn_ds.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_hn_hkjf.getText().toString().trim().equals("")) {
			flag_save = 1;
		}
		if (gk_hn_zhf.getText().toString().trim().equals("")) {
			flag_save = 1;
		}

		if (flag_save == 0) {
			// Every required field must parse with Double.valueOf, otherwise nothing is stored
			// and 1 is returned. Example: 120, 130, 60, 140, 90, 50, 80, 30 sum to 700.0.
			double score;
			try {
				score = Double.valueOf(gk_hn_yw.getText().toString()
						.trim())
						+ Double.valueOf(gk_hn_sx.getText().toString()
								.trim())
						+ Double.valueOf(gk_hn_zw.getText().toString()
								.trim())
						+ Double.valueOf(gk_hn_wy.getText().toString()
								.trim())
						+ Double.valueOf(gk_hn_lh.getText().toString()
								.trim())
						+ Double.valueOf(gk_hn_ds.getText().toString()
								.trim())
						+ Double.valueOf(gk_hn_hkjf.getText().toString()
								.trim())
						+ Double.valueOf(gk_hn_zhf.getText().toString()
								.trim());
			} catch (NumberFormatException e) {
				return 1;
			}

			// Runs only after every value has parsed, so a bad entry never wipes other groups; the
			// hn fields it also empties are refilled just below.
			cleangkscore();

			app.getScore().setGk_hn_yw(gk_hn_yw.getText().toString().trim());
			app.getScore().setGk_hn_sx(gk_hn_sx.getText().toString().trim());
			app.getScore().setGk_hn_zw(gk_hn_zw.getText().toString().trim());
			app.getScore().setGk_hn_wy(gk_hn_wy.getText().toString().trim());
			app.getScore().setGk_hn_lh(gk_hn_lh.getText().toString().trim());
			app.getScore().setGk_hn_ds(gk_hn_ds.getText().toString().trim());
			app.getScore().setGk_hn_hkjf(gk_hn_hkjf.getText().toString().trim());
			app.getScore().setGk_hn_zh(gk_hn_zhf.getText().toString().trim());
			// The sum is stored as Double.toString text, so whole-number inputs still gain a
			// fraction, for example 700.0.
			app.getScore().setGk_hn_zf(Double.toString(score));
		}

		return flag_save;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// exit_id "1" saves and then finishes even if the save returned 1; "2" finishes without
		// saving; any other value leaves the screen open.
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
	 * Empties every gk score group in the shared score object, hn included, so a successful save
	 * in any of these screens leaves only its own group filled.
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
