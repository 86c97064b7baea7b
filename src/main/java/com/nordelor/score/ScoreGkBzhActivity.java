/*
 * Edits four subject scores and a total held on the score object of App. init, run by @InjectInit,
 * fills the five edit fields from that object and keeps the starting intent. savedata is the
 * single write path: it checks the four subject fields, sums them, clears the score object's gk_
 * fields through cleangkscore, then stores the four inputs with the new total. The back key and
 * the back image both call it, then either close with RESULT_OK or open ScoreExitcloseActivity
 * with a notice. The save button calls it and ignores the outcome.
 */
package com.nordelor.score;

import android.app.Activity;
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

@InjectLayer(R.layout.score_item_gkbzh)
public class ScoreGkBzhActivity extends FragmentActivity {

	/**
	 * Assigned in init to the activity being created; nothing in this class resets it.
	 */
	public static ScoreGkBzhActivity instance = null;

	private Intent lastIntent;
	/**
	 * Request code that onActivityResult matches before reading an exit_id choice.
	 */
	public static final int TO_SELECT_EXIT = 10;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = { "click" }))
	Button gkbzh_cancel_button; // 清空
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = { "click" }))
	Button gkbzh_commite_button; // 保存
	@InjectView
	EditText gk_bzh_sx;
	@InjectView
	EditText gk_bzh_wy;
	@InjectView
	EditText gk_bzh_zh;
	@InjectView
	EditText gk_bzh_yw;
	@InjectView
	EditText gk_bzh_zf;// 总分
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = { "click" }))
	ImageButton scgkbzh_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key tries to save first. It closes with RESULT_OK only when all four
			// subjects are filled, and otherwise opens the notice dialog. In both cases the event
			// is consumed here and not passed on to super.
			int exitnum = savedata();

			if (exitnum == 0) {
				setResult(Activity.RESULT_OK, lastIntent);
				finish();
			} else {

				Intent intent = new Intent(ScoreGkBzhActivity.this,
						ScoreExitcloseActivity.class);
				intent.putExtra("DESC", "某个科目分数未填写");
				startActivity(intent);
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void click(View v) {
		switch (v.getId()) {

		// Same steps as the back key in onKeyDown; change both together to keep them alike.
		case R.id.scgkbzh_back:
			int exitnum = savedata();

			if (exitnum == 0) {
				setResult(Activity.RESULT_OK, lastIntent);
				finish();
			} else {

				Intent intent = new Intent(ScoreGkBzhActivity.this,
						ScoreExitcloseActivity.class);
				intent.putExtra("DESC", "某个科目分数未填写");
				startActivity(intent);

			}

			break;

		// Clears only the screen, total included; the App score object keeps its values until the
		// next successful savedata. The toast duration 0 is Toast.LENGTH_SHORT.
		case R.id.gkbzh_cancel_button:
			// 清空

			gk_bzh_sx.setText("");
			gk_bzh_wy.setText("");
			gk_bzh_yw.setText("");
			gk_bzh_zh.setText("");
			gk_bzh_zf.setText("");
			Toast.makeText(ScoreGkBzhActivity.this, "已清空", 0).show();

			break;
		// The savedata result is dropped, so blank or non-numeric input saves nothing and shows no
		// message, and the screen stays open either way.
		case R.id.gkbzh_commite_button:
			// 保存

			savedata();

			break;
		}
	}

	@InjectInit
	private void init() {

		App app = (App) getApplication();

		ScoreGkBzhActivity.instance = this;
		// Kept so it can be returned as result data alongside RESULT_OK.
		lastIntent = getIntent();

		// 初始化界面数据显示
		gk_bzh_sx.setText(app.getScore().getGk_bzh_sx());
		gk_bzh_wy.setText(app.getScore().getGk_bzh_wy());
		gk_bzh_yw.setText(app.getScore().getGk_bzh_yw());
		gk_bzh_zh.setText(app.getScore().getGk_bzh_zh());
		// The total shows the stored text, so after a save it reads in Double.toString form, such
		// as "580.0".
		gk_bzh_zf.setText(app.getScore().getGk_bzh_zf());

	}

	/**
	 * Returns 0 when all four subjects are non-blank and the score was saved, or 1 when any is
	 * blank and nothing changed. The total field is never read: it is recomputed. For example, 120
	 * + 110 + 100 + 250 gives "580.0" through Double.toString. Input that is not a number also
	 * gives 1, and nothing changes.
	 */
	private int savedata() {

		App app = (App) getApplication();

		// Each blank check can only raise exitnum to 1, so one blank field is enough and the order
		// of the checks does not matter.
		int exitnum = 0;

		// 判断是否某科目未填写
		if (gk_bzh_sx.getText().toString().trim().equals("")) {
			exitnum = 1;
		}
		if (gk_bzh_wy.getText().toString().trim().equals("")) {
			exitnum = 1;
		}
		if (gk_bzh_yw.getText().toString().trim().equals("")) {
			exitnum = 1;
		}
		if (gk_bzh_zh.getText().toString().trim().equals("")) {
			exitnum = 1;
		}

		// exitnum 为0时填写好 为1时某个科目未填写
		if (exitnum == 0) {
			// Parsing runs before cleangkscore, so bad input returns 1 with the stored score
			// untouched. Double.valueOf also accepts text such as "1e2", which it reads as 100.0.
			double zf;
			try {
				zf = Double.valueOf(gk_bzh_sx.getText().toString().trim())
						+ Double.valueOf(gk_bzh_wy.getText().toString().trim())
						+ Double.valueOf(gk_bzh_yw.getText().toString().trim())
						+ Double.valueOf(gk_bzh_zh.getText().toString().trim());
			} catch (NumberFormatException e) {
				return 1;
			}
			// 先将录取成绩数据清空
			cleangkscore();

			// The stored subjects are the trimmed input text, not the parsed numbers, so "090"
			// stays "090" while counting as 90.0 in the total.
			app.getScore().setGk_bzh_sx(gk_bzh_sx.getText().toString().trim());
			app.getScore().setGk_bzh_wy(gk_bzh_wy.getText().toString().trim());
			app.getScore().setGk_bzh_yw(gk_bzh_yw.getText().toString().trim());
			app.getScore().setGk_bzh_zh(gk_bzh_zh.getText().toString().trim());

			app.getScore().setGk_bzh_zf(Double.toString(zf));
		}

		return exitnum;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// -1 equals Activity.RESULT_OK. exit_id "1" saves and closes whatever savedata returns,
		// "2" closes without saving, and any other value leaves the screen open; neither branch
		// sets a result.
		if (resultCode == -1) {
			switch (requestCode) {
			case TO_SELECT_EXIT:
				String s = intent.getStringExtra("exit_id");
				if (s.trim().equals("1")) {

					savedata();
					finish();
				}
				if (s.trim().equals("2")) {
					finish();

				}
			}
		}

	}

	// 清空高考录取成绩数据
	private void cleangkscore() {
		// Resets all the gk_ fields set below, across every group and not only the four this
		// screen edits, so a save here also discards the values held in the other groups.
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
