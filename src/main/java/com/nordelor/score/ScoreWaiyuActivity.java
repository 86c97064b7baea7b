/*
 * Lets the user view and edit a set of score text fields grouped into collapsible sections, backed
 * by the score object held by the App. The injection library builds the layout, binds the views
 * and then runs init, which copies every stored value into its field. savedata copies the trimmed
 * field text back into that same shared score object. The back key or back button saves and
 * returns the starting intent as the result, while commit saves without leaving. A result from
 * another screen can also close the activity, with or without saving.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;

/**
 * The layout comes from this annotation, and the fields below are bound from it by the injection
 * library rather than in onCreate.
 */
@InjectLayer (R.layout.score_waiyu)
public class ScoreWaiyuActivity extends FragmentActivity {

	// Each header row is wired to click, which toggles the section line of the same suffix.
	@InjectView(binders = {@InjectBinder(
			listeners = OnClick.class, method = "click")})
	LinearLayout sc_waiyu_tophead_tf, sc_waiyu_tophead_ys,
			sc_waiyu_tophead_tfj, sc_waiyu_tophead_tef,
			sc_waiyu_tophead_tcf, sc_waiyu_tophead_dele,
			sc_waiyu_tophead_dsh, sc_waiyu_tophead_testdaf,
			sc_waiyu_tophead_tpkn, sc_waiyu_tophead_caple,
			sc_waiyu_tophead_jlpt, sc_waiyu_tophead_topik,
			sc_waiyu_tophead_celi, sc_waiyu_tophead_cnavt;

	// Cancel clears the fields on screen only, while commit saves them to the score object and
	// keeps the activity open.
	@InjectView(binders = {@InjectBinder(
			listeners = OnClick.class, method = "click")})
	Button scwy_cancel_button, scwy_commite_button;

	// Read from the score object in init, written back in savedata and emptied by cancel.
	@InjectView
	EditText tf_tingli, tf_yuedu, tf_xiezuo, tf_kouyu, tf_zf,
			ys_tingli, ys_yuedu, ys_xiezuo, ys_kouyu, ys_zf, tfj_tingli,
			tfj_yuyan, tfj_yuedu, tfj_zf, tef_zf, tcf_zf, dele_zf,
			dsh_zf, testdaf_zf, tpkn_zf, caple_zf, jlpt_zf, topik_zf,
			celi_zf, cnavt_zf;

	@InjectView(binders = {@InjectBinder(
			listeners = OnClick.class, method = "click")})
	ImageButton scwy_back;

	// Section bodies that the matching header row shows or hides.
	@InjectView
	LinearLayout score_tf_line, score_ys_line, score_tfj_line,
			score_tef_line, score_tcf_line, score_dele_line,
			score_dsh_line, score_testdaf_line, score_tpkn_line,
			score_caple_line, score_jlpt_line, score_topik_line,
			score_celi_line, score_cnavt_line;

	// The intent that started this activity, handed back unchanged as the result data when leaving
	// through back.
	private Intent lastIntent;

	// The only request code onActivityResult reacts to.
	public static final int TO_SELECT_EXIT = 10;
	// Assigned to the current activity in init.
	public static ScoreWaiyuActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only calls super, because layout inflation, view binding and init all come from the
		// injection annotations.
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Saving comes before finish, so the score object already holds the edited values when the
		// caller receives RESULT_OK.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			savedata();
			setResult(RESULT_OK, lastIntent);
			finish();
		}
		// The event is still passed to super after finish has been requested.
		return super.onKeyDown(keyCode, event);
	}

	public void click(View v) {
		// Dispatches on the clicked view's id, so one handler serves every bound header and
		// button.
		switch (v.getId()) {
		// Follows the same save, result and finish path as the hardware back key.
		case R.id.scwy_back:
			savedata();
			setResult(RESULT_OK, lastIntent);
			finish();
			break;
		case R.id.scwy_cancel_button:
			// 清空所有选项
			tf_tingli.setText("");
			tf_yuedu.setText("");
			tf_xiezuo.setText("");
			tf_kouyu.setText("");
			tf_zf.setText("");

			ys_tingli.setText("");
			ys_yuedu.setText("");
			ys_xiezuo.setText("");
			ys_kouyu.setText("");
			ys_zf.setText("");

			tfj_tingli.setText("");
			tfj_yuyan.setText("");
			tfj_yuedu.setText("");
			tfj_zf.setText("");

			tef_zf.setText("");
			tcf_zf.setText("");

			dele_zf.setText("");
			dsh_zf.setText("");
			testdaf_zf.setText("");

			tpkn_zf.setText("");
			caple_zf.setText("");
			jlpt_zf.setText("");

			topik_zf.setText("");
			celi_zf.setText("");
			cnavt_zf.setText("");

			// Confirms that the fields were cleared.
			Toast.makeText(this, "已清空", Toast.LENGTH_SHORT).show();
			break;
		case R.id.scwy_commite_button:
			// Stores the values but sets no result and does not finish.
			savedata();
			break;
		case R.id.sc_waiyu_tophead_tf:
			// Any state other than VISIBLE, including INVISIBLE, is switched to VISIBLE, and GONE
			// also frees the space the section took up; the cases below repeat this toggle for
			// their own section.
			if (score_tf_line.getVisibility() == View.VISIBLE) {
				score_tf_line.setVisibility(View.GONE);
			} else {
				score_tf_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_ys:
			if (score_ys_line.getVisibility() == View.VISIBLE) {
				score_ys_line.setVisibility(View.GONE);
			} else {
				score_ys_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_tfj:
			if (score_tfj_line.getVisibility() == View.VISIBLE) {
				score_tfj_line.setVisibility(View.GONE);
			} else {
				score_tfj_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_tef:
			if (score_tef_line.getVisibility() == View.VISIBLE) {
				score_tef_line.setVisibility(View.GONE);
			} else {
				score_tef_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_tcf:
			if (score_tcf_line.getVisibility() == View.VISIBLE) {
				score_tcf_line.setVisibility(View.GONE);
			} else {
				score_tcf_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_dele:
			if (score_dele_line.getVisibility() == View.VISIBLE) {
				score_dele_line.setVisibility(View.GONE);
			} else {
				score_dele_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_dsh:
			if (score_dsh_line.getVisibility() == View.VISIBLE) {
				score_dsh_line.setVisibility(View.GONE);
			} else {
				score_dsh_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_testdaf:
			if (score_testdaf_line.getVisibility() == View.VISIBLE) {
				score_testdaf_line.setVisibility(View.GONE);
			} else {
				score_testdaf_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_tpkn:
			if (score_tpkn_line.getVisibility() == View.VISIBLE) {
				score_tpkn_line.setVisibility(View.GONE);
			} else {
				score_tpkn_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_caple:
			if (score_caple_line.getVisibility() == View.VISIBLE) {
				score_caple_line.setVisibility(View.GONE);
			} else {
				score_caple_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_jlpt:
			if (score_jlpt_line.getVisibility() == View.VISIBLE) {
				score_jlpt_line.setVisibility(View.GONE);
			} else {
				score_jlpt_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_topik:
			if (score_topik_line.getVisibility() == View.VISIBLE) {
				score_topik_line.setVisibility(View.GONE);
			} else {
				score_topik_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_celi:
			if (score_celi_line.getVisibility() == View.VISIBLE) {
				score_celi_line.setVisibility(View.GONE);
			} else {
				score_celi_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_waiyu_tophead_cnavt:
			if (score_cnavt_line.getVisibility() == View.VISIBLE) {
				score_cnavt_line.setVisibility(View.GONE);
			} else {
				score_cnavt_line.setVisibility(View.VISIBLE);
			}
			break;
		default:
			// Ids that are not listed are ignored.
			break;
		}
	}

	@InjectInit
	private void init() {
		instance = this;
		final App app = (App) getApplication();
		// Kept so the back paths can return it through setResult.
		lastIntent = getIntent();

		// Each field shows the stored string for its score, and the total field of each group is
		// filled last.
		tf_tingli.setText(app.getScore().getTf_tl());
		tf_yuedu.setText(app.getScore().getTf_yd());
		tf_xiezuo.setText(app.getScore().getTf_xz());
		tf_kouyu.setText(app.getScore().getTf_ky());
		tf_zf.setText(app.getScore().getTf());

		ys_tingli.setText(app.getScore().getYs_tl());
		ys_yuedu.setText(app.getScore().getYs_yd());
		ys_xiezuo.setText(app.getScore().getYs_xz());
		ys_kouyu.setText(app.getScore().getYs_ky());
		ys_zf.setText(app.getScore().getYs());

		tfj_tingli.setText(app.getScore().getTfj_tl());
		tfj_yuedu.setText(app.getScore().getTfj_yd());
		// The tfj group has a yuyan field in place of the xiezuo and kouyu fields that the tf and
		// ys groups use.
		tfj_yuyan.setText(app.getScore().getTfj_yy());
		tfj_zf.setText(app.getScore().getTfj());

		tef_zf.setText(app.getScore().getTef());

		tcf_zf.setText(app.getScore().getTcf());

		dele_zf.setText(app.getScore().getDele());
		dsh_zf.setText(app.getScore().getDsh());
		testdaf_zf.setText(app.getScore().getTestdaf());

		tpkn_zf.setText(app.getScore().getTpkn());
		caple_zf.setText(app.getScore().getCaple());
		jlpt_zf.setText(app.getScore().getJlpt());

		topik_zf.setText(app.getScore().getTopik());
		celi_zf.setText(app.getScore().getCeli());
		cnavt_zf.setText(app.getScore().getCnavt());
	}

	private void savedata() {
		final App app = (App) getApplication();
		// Every value is stored as trimmed text with no numeric check; for example " 7.5 " is
		// stored as "7.5" and an empty field is stored as "".
		app.getScore().setTf(tf_zf.getText().toString().trim());
		app.getScore().setTf_tl(tf_tingli.getText().toString().trim());
		app.getScore().setTf_ky(tf_kouyu.getText().toString().trim());
		app.getScore().setTf_xz(tf_xiezuo.getText().toString().trim());
		app.getScore().setTf_yd(tf_yuedu.getText().toString().trim());

		app.getScore().setYs(ys_zf.getText().toString().trim());
		app.getScore().setYs_tl(ys_tingli.getText().toString().trim());
		app.getScore().setYs_ky(ys_kouyu.getText().toString().trim());
		app.getScore().setYs_xz(ys_xiezuo.getText().toString().trim());
		app.getScore().setYs_yd(ys_yuedu.getText().toString().trim());

		app.getScore().setTfj(tfj_zf.getText().toString().trim());
		app.getScore().setTfj_tl(tfj_tingli.getText().toString().trim());
		app.getScore().setTfj_yy(tfj_yuyan.getText().toString().trim());
		app.getScore().setTfj_yd(tfj_yuedu.getText().toString().trim());

		app.getScore().setTef(tef_zf.getText().toString().trim());
		app.getScore().setTcf(tcf_zf.getText().toString().trim());

		app.getScore().setDele(dele_zf.getText().toString().trim());
		app.getScore().setDsh(dsh_zf.getText().toString().trim());
		app.getScore().setTestdaf(testdaf_zf.getText().toString().trim());

		app.getScore().setTpkn(tpkn_zf.getText().toString().trim());
		app.getScore().setCaple(caple_zf.getText().toString().trim());
		app.getScore().setJlpt(jlpt_zf.getText().toString().trim());

		app.getScore().setTopik(topik_zf.getText().toString().trim());
		app.getScore().setCeli(celi_zf.getText().toString().trim());
		app.getScore().setCnavt(cnavt_zf.getText().toString().trim());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for TO_SELECT_EXIT is handled, and everything else is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == TO_SELECT_EXIT) {
				// An exit_id of "1" saves and then finishes, and unlike the back paths it sets no
				// result.
				if (data.getStringExtra("exit_id").trim().equals("1")) {
					savedata();
					finish();
				}
				// An exit_id of "2" finishes without saving, so any unsaved edits are dropped, and
				// any other value leaves the activity open.
				if (data.getStringExtra("exit_id").trim().equals("2")) {
					finish();
				}
			}
		}
	}
}
