/*
 * Lets the user edit a set of score values held in the application-wide score object. init copies
 * every stored value into its EditText, and savedata copies the trimmed text of each field back
 * through the matching setter. The layout, the views and the click routing come from the injection
 * annotations, so click(View) handles header, button and back presses, and init runs once the
 * views are bound. Seven subject radio buttons, heard through two RadioGroups, share one pair of
 * fields, gres_zf and gres_zfp. gretype records which subject that pair belongs to and steers both
 * loadgres and the last block of savedata.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * The layout comes from this annotation, not from a setContentView call in onCreate.
 */
@InjectLayer(R.layout.score_bzh)
public class ScoreBzhActivity extends FragmentActivity
{
	private String xl_id;
	private String xl_name;
	private String user_name;
	private String user_id;
	
	/**
	 * Each header row shows or hides the *_line section with the same suffix in click;
	 * sc_bzh_tophead_mact pairs with bzh_mact_line, while the fields inside that section use the
	 * mcat prefix.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	LinearLayout sc_bzh_tophead_act, sc_bzh_tophead_sat1, sc_bzh_tophead_sat2,
			sc_bzh_tophead_gre, sc_bzh_tophead_gres, sc_bzh_tophead_gmat,
			sc_bzh_tophead_lsat, sc_bzh_tophead_mact, sc_bzh_tophead_ssatl,
			sc_bzh_tophead_ssatu;

	@InjectView
	LinearLayout bzh_act_line, bzh_sat1_line, bzh_sat2_line, bzh_gre_line,
			bzh_gres_line, bzh_gmat_line, bzh_lsat_line, bzh_mact_line,
			bzh_ssatl_line, bzh_ssatu_line;

	/**
	 * The commit button saves and stays on this screen; the cancel button only empties the fields.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button scbzh_commite_button, scbzh_cancel_button;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton scbzh_back;

	/**
	 * One EditText per stored score value: init fills each from a getter and savedata writes it
	 * back, so adding a field means touching both methods and the clearing list in click.
	 */
	@InjectView
	EditText act_shuxue, act_yuedu, act_xiezuo, act_yingyu, act_kxtl, act_zf,
			sat1_shuxue, sat1_yuedu, sat1_xiezuo, sat1_zf, sat2_wenxue,
			sat2_mgls, sat2_sjls, sat2_sx1, sat2_sx2, sat2_hx, sat2_wl,
			sat2_st, sat2_hanyu, sat2_fayu, sat2_deyu, sat2_riyu, sat2_hyu,
			sat2_xbyyu1, sat2_fayu1, sat2_deyu1, sat2_xbl, sat2_ydl,
			sat2_ladingyu, sat2_xbyyu, gre_shuxue, gre_shuxuep, gre_yuwen,
			gre_yuwenp, gre_xiezuo, gre_zf, gre_zfp, gres_zf, gres_zfp,
			gmat_xiezuo, gmat_zf, gmat_zfp, lsat_zf, lsat_zfp, mcat_zf,
			mcat_zfp, ssatl_shuxue, ssatl_shuxuep, ssatl_cihui, ssatl_cihuip,
			ssatl_yuedu, ssatl_yuedup, ssatl_zf, ssatl_zfp, ssatu_shuxue,
			ssatu_shuxuep, ssatu_cihui, ssatu_cihuip, ssatu_yuedu,
			ssatu_yuedup, ssatu_zf, ssatu_zfp;
	/**
	 * The listener on both groups reacts to all seven subject buttons; a RadioGroup only keeps its
	 * own children exclusive, so clearing the other group and calling checkedr keep a single
	 * subject checked across both.
	 */
	@InjectView
	RadioGroup radio_gres1, radio_gres;
	@InjectView
	RadioButton radio_shuxue, radio_huaxue, radio_shengwu, radio_wuli,
			radio_shenghua, radio_xinlixue, radio_yingyuwenxue;

	/**
	 * Request code matched in onActivityResult, whose result carries an exit_id extra deciding
	 * whether to save before finishing.
	 */
	public static final int TO_SELECT_EXIT = 10;

	/**
	 * 0 while no subject is chosen; 1 to 7 follow radio_shuxue, radio_huaxue, radio_shengwu,
	 * radio_wuli, radio_shenghua, radio_xinlixue, radio_yingyuwenxue in that order, and pick which
	 * Gres_* getter and setter pair the shared gres_zf and gres_zfp fields map to.
	 */
	private int gretype = 0;
	
	public static sqliteOper tmpsqliteOper = null;
	/**
	 * Assigned to the running activity in init and never reset in this class, so it keeps pointing
	 * at the last initialised screen.
	 */
	public static ScoreBzhActivity instance = null;
	/**
	 * The intent that launched this screen, handed back as result data when leaving by back.
	 */
	private Intent lastIntent;

	/**
	 * Only calls super: view binding and all setup happen in init through the injection
	 * annotations.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * For the back key this saves, sets result -1 (the value of RESULT_OK) with the launch intent
	 * and finishes, in that order, so the score object holds the edits before the screen closes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			savedata();
			ScoreBzhActivity.this.setResult(-1, lastIntent);
			ScoreBzhActivity.this.finish();
			break;
		default:
			break;
		}
		// Every key, back included, still goes on to the default handling after the switch.
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Dispatches by view id for each view bound with method "click"; back saves and closes with
	 * the same steps as the back key, and commit saves without closing.
	 */
	public void click(View v)
	{
		switch (v.getId())
		{
		case R.id.scbzh_back:
			savedata();
			ScoreBzhActivity.this.setResult(-1, lastIntent);
			ScoreBzhActivity.this.finish();
			break;
		case R.id.scbzh_commite_button:
			savedata();
			break;
		// Empties every field on screen but writes nothing to the score object, so stored values
		// only become empty when a later savedata reads these blank texts; gretype and the checked
		// subject stay as they were.
		case R.id.scbzh_cancel_button:
			act_shuxue.setText("");
			act_yuedu.setText("");
			act_xiezuo.setText("");
			act_yingyu.setText("");
			act_kxtl.setText("");
			act_zf.setText("");
			sat1_shuxue.setText("");
			sat1_yuedu.setText("");
			sat1_xiezuo.setText("");
			sat1_zf.setText("");
			sat2_wenxue.setText("");
			sat2_mgls.setText("");
			sat2_sjls.setText("");
			sat2_sx1.setText("");
			sat2_sx2.setText("");
			sat2_hx.setText("");
			sat2_wl.setText("");
			sat2_st.setText("");
			sat2_hanyu.setText("");
			sat2_fayu.setText("");
			sat2_deyu.setText("");
			sat2_riyu.setText("");
			sat2_hyu.setText("");
			sat2_xbyyu1.setText("");
			sat2_fayu1.setText("");
			sat2_deyu1.setText("");
			sat2_xbl.setText("");
			sat2_ydl.setText("");
			sat2_ladingyu.setText("");
			sat2_xbyyu.setText("");
			gre_shuxue.setText("");
			gre_shuxuep.setText("");
			gre_yuwen.setText("");
			gre_yuwenp.setText("");
			gre_xiezuo.setText("");
			gre_zf.setText("");
			gre_zfp.setText("");
			gres_zf.setText("");
			gres_zfp.setText("");
			gmat_xiezuo.setText("");
			gmat_zf.setText("");
			gmat_zfp.setText("");
			lsat_zf.setText("");
			lsat_zfp.setText("");
			mcat_zf.setText("");
			mcat_zfp.setText("");
			ssatl_shuxue.setText("");
			ssatl_shuxuep.setText("");
			ssatl_cihui.setText("");
			ssatl_cihuip.setText("");
			ssatl_yuedu.setText("");
			ssatl_yuedup.setText("");
			ssatl_zf.setText("");
			ssatl_zfp.setText("");
			ssatu_shuxue.setText("");
			ssatu_shuxuep.setText("");
			ssatu_cihui.setText("");
			ssatu_cihuip.setText("");
			ssatu_yuedu.setText("");
			ssatu_yuedup.setText("");
			ssatu_zf.setText("");
			ssatu_zfp.setText("");
			Toast.makeText(this, "已清空", Toast.LENGTH_SHORT).show();
			break;
		// Each header flips its section between VISIBLE and GONE; a section in any other state,
		// such as INVISIBLE, becomes VISIBLE on the first click.
		case R.id.sc_bzh_tophead_act:
			if (bzh_act_line.getVisibility() == View.VISIBLE) {
				bzh_act_line.setVisibility(View.GONE);
			} else {
				bzh_act_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_bzh_tophead_sat1:
			if (bzh_sat1_line.getVisibility() == View.VISIBLE) {
				bzh_sat1_line.setVisibility(View.GONE);
			} else {
				bzh_sat1_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_bzh_tophead_sat2:
			if (bzh_sat2_line.getVisibility() == View.VISIBLE) {
				bzh_sat2_line.setVisibility(View.GONE);
			} else {
				bzh_sat2_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_bzh_tophead_gre:
			if (bzh_gre_line.getVisibility() == View.VISIBLE) {
				bzh_gre_line.setVisibility(View.GONE);
			} else {
				bzh_gre_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_bzh_tophead_gres:
			if (bzh_gres_line.getVisibility() == View.VISIBLE) {
				bzh_gres_line.setVisibility(View.GONE);
			} else {
				bzh_gres_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_bzh_tophead_gmat:
			if (bzh_gmat_line.getVisibility() == View.VISIBLE) {
				bzh_gmat_line.setVisibility(View.GONE);
			} else {
				bzh_gmat_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_bzh_tophead_lsat:
			if (bzh_lsat_line.getVisibility() == View.VISIBLE) {
				bzh_lsat_line.setVisibility(View.GONE);
			} else {
				bzh_lsat_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_bzh_tophead_mact:
			if (bzh_mact_line.getVisibility() == View.VISIBLE) {
				bzh_mact_line.setVisibility(View.GONE);
			} else {
				bzh_mact_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_bzh_tophead_ssatl:
			if (bzh_ssatl_line.getVisibility() == View.VISIBLE) {
				bzh_ssatl_line.setVisibility(View.GONE);
			} else {
				bzh_ssatl_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sc_bzh_tophead_ssatu:
			if (bzh_ssatu_line.getVisibility() == View.VISIBLE) {
				bzh_ssatu_line.setVisibility(View.GONE);
			} else {
				bzh_ssatu_line.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * Unchecks all seven subject buttons and then checks rb last, so the loop of false calls can
	 * never undo it and exactly one subject ends up checked even across the two groups.
	 */
	private void checkedr(RadioButton rb) {
		radio_shuxue.setChecked(false);
		radio_huaxue.setChecked(false);
		radio_shengwu.setChecked(false);
		radio_wuli.setChecked(false);
		radio_shenghua.setChecked(false);
		radio_xinlixue.setChecked(false);
		radio_yingyuwenxue.setChecked(false);
		rb.setChecked(true);
	}

	/**
	 * Shows the stored score and percentile of the given GRE subject in gres_zf and gres_zfp.
	 */
	private void loadgres(int type)
	{
		App app = (App) getApplication();
		// A type outside 1 to 7, including 0, matches no case and leaves both fields as they are;
		// for example, type 3 shows getGres_sw and getGres_swp.
		switch (type)
		{
		case 1:
			gres_zf.setText(app.getScore().getGres_sx());
			gres_zfp.setText(app.getScore().getGres_sxp());
			break;
		case 2:
			gres_zf.setText(app.getScore().getGres_hx());
			gres_zfp.setText(app.getScore().getGres_hxp());
			break;
		case 3:
			gres_zf.setText(app.getScore().getGres_sw());
			gres_zfp.setText(app.getScore().getGres_swp());
			break;
		case 4:
			gres_zf.setText(app.getScore().getGres_wl());
			gres_zfp.setText(app.getScore().getGres_wlp());
			break;
		case 5:
			gres_zf.setText(app.getScore().getGres_sh());
			gres_zfp.setText(app.getScore().getGres_shp());
			break;
		case 6:
			gres_zf.setText(app.getScore().getGres_xlx());
			gres_zfp.setText(app.getScore().getGres_xlxp());
			break;
		case 7:
			gres_zf.setText(app.getScore().getGres_yy());
			gres_zfp.setText(app.getScore().getGres_yyp());
			break;
		default:
			break;
		}
	}

	/**
	 * Runs once the injected views are bound: records the static instance and the launch intent,
	 * reads the user name and id, attaches the subject listener, fills every field from
	 * app.getScore() and then picks the starting subject.
	 */
	@InjectInit
	private void init()
	{
		instance = ScoreBzhActivity.this;
		lastIntent = this.getIntent();

		App app = (App) getApplication();
		user_name = app.getUser_name();
		user_id = app.getUser_id();

		// The listeners go on before the starting subject is checked below, so those setChecked
		// calls already reach MyRadioGroupOnCheckedChangedListener.
		radio_gres1.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
		radio_gres.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());

		act_shuxue.setText(app.getScore().getAct_sx());
		act_yuedu.setText(app.getScore().getAct_yd());
		act_xiezuo.setText(app.getScore().getAct_xz());
		act_yingyu.setText(app.getScore().getAct_yy());
		act_kxtl.setText(app.getScore().getAct_tl());
		act_zf.setText(app.getScore().getAct());

		sat1_shuxue.setText(app.getScore().getSati_sx());
		sat1_yuedu.setText(app.getScore().getSati_yd());
		sat1_xiezuo.setText(app.getScore().getSati_xz());
		sat1_zf.setText(app.getScore().getSati());

		sat2_wenxue.setText(app.getScore().getSati2_wx());
		sat2_mgls.setText(app.getScore().getSati2_mgls());
		sat2_sjls.setText(app.getScore().getSati2_sjls());
		sat2_sx1.setText(app.getScore().getSati2_sxol());
		sat2_sx2.setText(app.getScore().getSati2_sxtl());
		sat2_hx.setText(app.getScore().getSati2_hx());
		sat2_wl.setText(app.getScore().getSati2_wl());
		sat2_st.setText(app.getScore().getSati2_stx());
		sat2_hanyu.setText(app.getScore().getSati2_ht());
		sat2_fayu.setText(app.getScore().getSati2_ft());
		sat2_deyu.setText(app.getScore().getSati2_dt());
		sat2_riyu.setText(app.getScore().getSati2_rt());
		sat2_hyu.setText(app.getScore().getSati2_hgt());
		sat2_xbyyu1.setText(app.getScore().getSati2_xby());
		sat2_fayu1.setText(app.getScore().getSati2_fy());
		sat2_deyu1.setText(app.getScore().getSati2_dy());
		sat2_xbl.setText(app.getScore().getSati2_xy());
		sat2_ydl.setText(app.getScore().getSati2_ydl());
		sat2_ladingyu.setText(app.getScore().getSati2_ldy());
		sat2_xbyyu.setText(app.getScore().getSati2_xbyt());

		gre_shuxue.setText(app.getScore().getGre_sx());
		gre_shuxuep.setText(app.getScore().getGre_sxp());
		gre_yuwen.setText(app.getScore().getGre_yw());
		gre_yuwenp.setText(app.getScore().getGre_ywp());
		gre_xiezuo.setText(app.getScore().getGre_xz());
		gre_zf.setText(app.getScore().getGre());
		gre_zfp.setText(app.getScore().getGre_p());

		gmat_xiezuo.setText(app.getScore().getGmat_xz());
		gmat_zf.setText(app.getScore().getGmat());
		gmat_zfp.setText(app.getScore().getGmat_p());

		lsat_zf.setText(app.getScore().getLsat());
		lsat_zfp.setText(app.getScore().getLsat_p());

		mcat_zf.setText(app.getScore().getMcat());
		mcat_zfp.setText(app.getScore().getMcat_p());

		ssatl_shuxue.setText(app.getScore().getSsatlo_sx());
		ssatl_shuxuep.setText(app.getScore().getSsatlo_sxp());
		ssatl_cihui.setText(app.getScore().getSsatlo_ch());
		ssatl_cihuip.setText(app.getScore().getSsatlo_chp());
		ssatl_yuedu.setText(app.getScore().getSsatlo_yd());
		ssatl_yuedup.setText(app.getScore().getSsatlo_ydp());
		ssatl_zf.setText(app.getScore().getSsatlo());
		ssatl_zfp.setText(app.getScore().getSsatlo_p());

		ssatu_shuxue.setText(app.getScore().getSsatlu_sx());
		ssatu_shuxuep.setText(app.getScore().getSsatlu_sxp());
		ssatu_cihui.setText(app.getScore().getSsatlu_ch());
		ssatu_cihuip.setText(app.getScore().getSsatlu_chp());
		ssatu_yuedu.setText(app.getScore().getSsatlu_yd());
		ssatu_yuedup.setText(app.getScore().getSsatlu_ydp());
		ssatu_zf.setText(app.getScore().getSsatlu());
		ssatu_zfp.setText(app.getScore().getSsatlu_p());
		// Picks the first subject, in order 1 to 7, whose score or percentile is non-empty; the
		// condition holds unless both strings equal "". For example, empty sx values with a stored
		// hxp value select type 2 and check radio_huaxue. gretype is set before setChecked, so the
		// listener sees oldtype equal to the new type and skips loadgres. If all seven pairs are
		// empty, gretype stays 0 and no subject is checked.
		if((app.getScore().getGres_sx().equals("")
				&& app.getScore().getGres_sxp().equals("")) == false){
			gres_zf.setText(app.getScore().getGres_sx());
			gres_zfp.setText(app.getScore().getGres_sxp());
			gretype = 1;
			radio_shuxue.setChecked(true);
		}else if((app.getScore().getGres_hx().equals("")
				&& app.getScore().getGres_hxp().equals("")) == false){
			gres_zf.setText(app.getScore().getGres_hx());
			gres_zfp.setText(app.getScore().getGres_hxp());
			gretype = 2;
			radio_huaxue.setChecked(true);
		}else if((app.getScore().getGres_sw().equals("")
				&& app.getScore().getGres_swp().equals("")) == false){
			gres_zf.setText(app.getScore().getGres_sw());
			gres_zfp.setText(app.getScore().getGres_swp());
			gretype = 3;
			radio_shengwu.setChecked(true);
		}else if((app.getScore().getGres_wl().equals("")
				&& app.getScore().getGres_wlp().equals("")) == false){
			gres_zf.setText(app.getScore().getGres_wl());
			gres_zfp.setText(app.getScore().getGres_wlp());
			gretype = 4;
			radio_wuli.setChecked(true);
		}else if((app.getScore().getGres_sh().equals("")
				&& app.getScore().getGres_shp().equals("")) == false){
			gres_zf.setText(app.getScore().getGres_sh());
			gres_zfp.setText(app.getScore().getGres_shp());
			gretype = 5;
			radio_shenghua.setChecked(true);
		}else if((app.getScore().getGres_xlx().equals("")
				&& app.getScore().getGres_xlxp().equals("")) == false){
			gres_zf.setText(app.getScore().getGres_xlx());
			gres_zfp.setText(app.getScore().getGres_xlxp());
			gretype = 6;
			radio_xinlixue.setChecked(true);
		}else if((app.getScore().getGres_yy().equals("")
				&& app.getScore().getGres_yyp().equals("")) == false){
			gres_zf.setText(app.getScore().getGres_yy());
			gres_zfp.setText(app.getScore().getGres_yyp());
			gretype = 7;
			radio_yingyuwenxue.setChecked(true);
		}
	}

	/**
	 * Overwrites each value in app.getScore() with the trimmed field text, storing empty strings
	 * for blank fields; nothing here checks that a value is numeric or in range. While gretype is
	 * 0, none of the closing branches run, so gres_zf and gres_zfp are not stored, and in every
	 * case the six unselected subjects keep their stored values.
	 */
	private void savedata()
	{
		App app = (App) getApplication();
		app.getScore().setAct(act_zf.getText().toString().trim());
		app.getScore().setAct_sx(act_shuxue.getText().toString().trim());
		app.getScore().setAct_tl(act_kxtl.getText().toString().trim());
		app.getScore().setAct_xz(act_xiezuo.getText().toString().trim());
		app.getScore().setAct_yd(act_yuedu.getText().toString().trim());
		app.getScore().setAct_yy(act_yingyu.getText().toString().trim());
		app.getScore().setSati(sat1_zf.getText().toString().trim());
		app.getScore().setSati_sx(sat1_shuxue.getText().toString().trim());
		app.getScore().setSati_yd(sat1_yuedu.getText().toString().trim());
		app.getScore().setSati_xz(sat1_xiezuo.getText().toString().trim());
		app.getScore().setSati2_dt(sat2_deyu.getText().toString().trim());
		app.getScore().setSati2_dy(sat2_deyu1.getText().toString().trim());
		app.getScore().setSati2_ft(sat2_fayu.getText().toString().trim());
		app.getScore().setSati2_fy(sat2_fayu1.getText().toString().trim());
		app.getScore().setSati2_hgt(sat2_hyu.getText().toString().trim());
		app.getScore().setSati2_ht(sat2_hanyu.getText().toString().trim());
		app.getScore().setSati2_hx(sat2_hx.getText().toString().trim());
		app.getScore().setSati2_ldy(sat2_ladingyu.getText().toString().trim());
		app.getScore().setSati2_mgls(sat2_mgls.getText().toString().trim());
		app.getScore().setSati2_rt(sat2_riyu.getText().toString().trim());
		app.getScore().setSati2_sjls(sat2_sjls.getText().toString().trim());
		app.getScore().setSati2_stx(sat2_st.getText().toString().trim());
		app.getScore().setSati2_sxol(sat2_sx1.getText().toString().trim());
		app.getScore().setSati2_sxtl(sat2_sx2.getText().toString().trim());
		app.getScore().setSati2_wl(sat2_wl.getText().toString().trim());
		app.getScore().setSati2_wx(sat2_wenxue.getText().toString().trim());
		app.getScore().setSati2_xby(sat2_xbyyu1.getText().toString().trim());
		app.getScore().setSati2_xbyt(sat2_xbyyu.getText().toString().trim());
		app.getScore().setSati2_xy(sat2_xbl.getText().toString().trim());
		app.getScore().setSati2_ydl(sat2_ydl.getText().toString().trim());

		app.getScore().setGre(gre_zf.getText().toString().trim());
		app.getScore().setGre_p(gre_zfp.getText().toString().trim());
		app.getScore().setGre_sx(gre_shuxue.getText().toString().trim());
		app.getScore().setGre_sxp(gre_shuxuep.getText().toString().trim());
		app.getScore().setGre_xz(gre_xiezuo.getText().toString().trim());
		app.getScore().setGre_yw(gre_yuwen.getText().toString().trim());
		app.getScore().setGre_ywp(gre_yuwenp.getText().toString().trim());

		app.getScore().setGmat(gmat_zf.getText().toString().trim());
		app.getScore().setGmat_p(gmat_zfp.getText().toString().trim());
		app.getScore().setGmat_xz(gmat_xiezuo.getText().toString().trim());

		app.getScore().setMcat(mcat_zf.getText().toString().trim());
		app.getScore().setMcat_p(mcat_zfp.getText().toString().trim());

		app.getScore().setLsat(lsat_zf.getText().toString().trim());
		app.getScore().setLsat_p(lsat_zfp.getText().toString().trim());

		app.getScore().setSsatlo(ssatl_zf.getText().toString().trim());
		app.getScore().setSsatlo_p(ssatl_zfp.getText().toString().trim());
		app.getScore().setSsatlo_ch(ssatl_cihui.getText().toString().trim());
		app.getScore().setSsatlo_chp(ssatl_cihuip.getText().toString().trim());
		app.getScore().setSsatlo_sx(ssatl_shuxue.getText().toString().trim());
		app.getScore().setSsatlo_sxp(ssatl_shuxuep.getText().toString().trim());
		app.getScore().setSsatlo_yd(ssatl_yuedu.getText().toString().trim());
		app.getScore().setSsatlo_ydp(ssatl_yuedup.getText().toString().trim());

		app.getScore().setSsatlu(ssatu_zf.getText().toString().trim());
		app.getScore().setSsatlu_p(ssatu_zfp.getText().toString().trim());
		app.getScore().setSsatlu_ch(ssatu_cihui.getText().toString().trim());
		app.getScore().setSsatlu_chp(ssatu_cihuip.getText().toString().trim());
		app.getScore().setSsatlu_sx(ssatu_shuxue.getText().toString().trim());
		app.getScore().setSsatlu_sxp(ssatu_shuxuep.getText().toString().trim());
		app.getScore().setSsatlu_yd(ssatu_yuedu.getText().toString().trim());
		app.getScore().setSsatlu_ydp(ssatu_yuedup.getText().toString().trim());

		// only the currently selected GRE subject gets the subject score fields
		if (gretype == 1) {
			app.getScore().setGres_sx(gres_zf.getText().toString().trim());
			app.getScore().setGres_sxp(gres_zfp.getText().toString().trim());
		} else if (gretype == 2) {
			app.getScore().setGres_hx(gres_zf.getText().toString().trim());
			app.getScore().setGres_hxp(gres_zfp.getText().toString().trim());
		} else if (gretype == 3) {
			app.getScore().setGres_sw(gres_zf.getText().toString().trim());
			app.getScore().setGres_swp(gres_zfp.getText().toString().trim());
		} else if (gretype == 4) {
			app.getScore().setGres_wl(gres_zf.getText().toString().trim());
			app.getScore().setGres_wlp(gres_zfp.getText().toString().trim());
		} else if (gretype == 5) {
			app.getScore().setGres_sh(gres_zf.getText().toString().trim());
			app.getScore().setGres_shp(gres_zfp.getText().toString().trim());
		} else if (gretype == 6) {
			app.getScore().setGres_xlx(gres_zf.getText().toString().trim());
			app.getScore().setGres_xlxp(gres_zfp.getText().toString().trim());
		} else if (gretype == 7) {
			app.getScore().setGres_yy(gres_zf.getText().toString().trim());
			app.getScore().setGres_yyp(gres_zfp.getText().toString().trim());
		}
	}

	/**
	 * Handles a subject choice from either group: it clears the other group with this listener
	 * detached, attaches a fresh instance again, checks the chosen button through checkedr and
	 * records its type in gretype.
	 */
	private class MyRadioGroupOnCheckedChangedListener implements
			RadioGroup.OnCheckedChangeListener
	{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			// Keeps the previous subject for the reload test at the end.
			int oldtype = gretype;
			if (checkedId == radio_shuxue.getId())
			{
				// clearCheck reports a change to the group's listener; detaching first means that
				// report never reaches this handler, and reattaching restores it for later user
				// choices.
				radio_gres1.setOnCheckedChangeListener(null);
				radio_gres1.clearCheck();
				radio_gres1.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
				checkedr(radio_shuxue);
				gretype = 1;
			} else if (checkedId == radio_huaxue.getId())
			{
				checkedr(radio_huaxue);
				radio_gres1.setOnCheckedChangeListener(null);
				radio_gres1.clearCheck();
				radio_gres1.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
				gretype = 2;
			} else if (checkedId == radio_shengwu.getId())
			{
				checkedr(radio_shengwu);
				radio_gres1.setOnCheckedChangeListener(null);
				radio_gres1.clearCheck();
				radio_gres1.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
				gretype = 3;
			} else if (checkedId == radio_wuli.getId())
			{
				radio_gres1.setOnCheckedChangeListener(null);
				radio_gres1.clearCheck();
				radio_gres1.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
				checkedr(radio_wuli);
				gretype = 4;
			} else if (checkedId == radio_shenghua.getId())
			{
				// Buttons 5 to 7 clear radio_gres, while buttons 1 to 4 clear radio_gres1.
				radio_gres.setOnCheckedChangeListener(null);
				radio_gres.clearCheck();
				radio_gres.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
				checkedr(radio_shenghua);
				gretype = 5;
			} else if (checkedId == radio_xinlixue.getId())
			{
				radio_gres.setOnCheckedChangeListener(null);
				radio_gres.clearCheck();
				radio_gres.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
				checkedr(radio_xinlixue);
				gretype = 6;
			} else if (checkedId == radio_yingyuwenxue.getId())
			{
				radio_gres.setOnCheckedChangeListener(null);
				radio_gres.clearCheck();
				radio_gres.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
				checkedr(radio_yingyuwenxue);
				gretype = 7;
			}
			// Reloads the shared fields only when moving from one chosen subject to another. Going
			// from 0 to a subject keeps what the fields show, so text typed before any choice is
			// saved under that first subject. Switching from 2 to 5 replaces the fields with the
			// type 5 values and does not store the type 2 text first. A checkedId matching none of
			// the seven, such as -1 from clearCheck, leaves gretype unchanged and loads nothing.
			if (oldtype != 0 && gretype != oldtype)
				loadgres(gretype);
		}
	}

	/**
	 * Acts only on RESULT_OK with request code TO_SELECT_EXIT. Unlike the back paths, neither
	 * branch sets a result before finishing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case TO_SELECT_EXIT:
				// The exit_id extra is trimmed before comparing, so " 1 " also counts; any value
				// other than "1" or "2" keeps the screen open.
				if (data.getStringExtra("exit_id").trim().equals("1"))
				{// 保存
					savedata();
					finish();
				}
				// A separate if, not an else: after the first branch the value cannot equal "2",
				// so at most one branch runs.
				if (data.getStringExtra("exit_id").trim().equals("2"))
				{// 不保存
					finish();
				}
				break;
			default:
				break;
			}
		}
	}

}
