/*
 * Loads one program's detail record from the server and shows it as a page of labels and
 * collapsible sections. The annotations set the layout, fill the view fields and route their
 * clicks to click(View), then call init(). init() reads the record id from the Intent and the user
 * id from App, and sends the request under key 30. successayList fills the views from the parsed
 * JSON, or fail shows a toast if the request fails. click(View) opens and closes sections, and the
 * back button or back key closes the screen with a slide animation.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.json.TProfessionOne;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.util.LinkedHashMap;

/**
 * The layout comes from this annotation rather than from setContentView, which is why onCreate
 * does nothing but call super.
 */
@InjectLayer(R.layout.lx_zy_one)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class Zhuanye_OneActivity extends FragmentActivity {
	// Clicks on the back button, and on every view whose binder names "click", are routed to
	// click(View).
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private ImageButton zyone_back;

	@InjectView
	private ImageView zyh_img;

	@InjectView
	private TextView zyh_xxmc;

	@InjectView
	private TextView zyh_yuanxiaomc;
	
	@InjectView
	private TextView zyh_yuanxiaomc_t;
	
	@InjectView
	private TextView zyh_name;

	@InjectView
	private TextView zyh_ename;

	@InjectView
	private TextView zyh_yuanximc;

	@InjectView
	private TextView zyh_kg;

	@InjectView
	private TextView zyh_sqjz;

	@InjectView
	private TextView zyh_kssj;

	@InjectView
	private TextView zyh_skyy;

	@InjectView
	private TextView zyh_slq;

	@InjectView
	private TextView zyh_xf;

	@InjectView
	private TextView zyh_xxxz;

	@InjectView
	private TextView zyh_xxlx;

	@InjectView
	private TextView zyh_xxrs;

	@InjectView
	private TextView zyh_szgj;

	@InjectView
	private TextView zyh_szcs;

	@InjectView
	private TextView zyh_jxxs;

	@InjectView
	private TextView zyh_syxl;

	@InjectView
	private TextView zyh_xz;

	@InjectView
	private TextView zyh_xwlx;

	@InjectView
	private TextView zyh_lqv;
	
	@InjectView
	private TextView zyh_szwz;
	
	// Each collapsible section is a trio: the _l header row takes clicks, the _p panel is shown or
	// hidden, and the _t text inside the panel gets its content in successayList.
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private LinearLayout zyh_sqyq_l;

	@InjectView
	private LinearLayout zyh_sqyq_p;

	@InjectView
	private TextView zyh_sqyq_t;

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private LinearLayout zyh_jxj_l;

	@InjectView
	private LinearLayout zyh_jxj_p;

	@InjectView
	private TextView zyh_jxj_t;

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private LinearLayout zyh_paiming_l;

	@InjectView
	private LinearLayout zyh_paiming_p;

	@InjectView
	private TextView zyh_paiming_t;

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private LinearLayout zyh_qixin_l;

	@InjectView
	private LinearLayout zyh_qixin_p;

	@InjectView
	private TextView zyh_qixin_t;

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private LinearLayout zyh_zyms_l;

	@InjectView
	private LinearLayout zyh_zyms_p;

	@InjectView
	private TextView zyh_zyms_t;

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private LinearLayout zyh_kcnr_l;

	@InjectView
	private LinearLayout zyh_kcnr_p;

	@InjectView
	private TextView zyh_kcnr_t;

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private LinearLayout zyh_byqx_l;

	@InjectView
	private LinearLayout zyh_byqx_p;

	@InjectView
	private TextView zyh_byqx_t;

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private LinearLayout zyh_yyxx_l;

	@InjectView
	private LinearLayout zyh_yyxx_p;

	@InjectView
	private TextView zyh_yyxx_t;

	@InjectView
	private LinearLayout progress_zy_one;

	// The school and program introduction sections each have two panels, p1 and p2, which are
	// always toggled together; successayList never sets text in them.
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private LinearLayout zyh_yxjj_l;

	@InjectView
	private LinearLayout zyh_yxjj_p1;
	
	@InjectView
	private LinearLayout zyh_yxjj_p2;

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private LinearLayout zyh_zyjj_l;

	@InjectView
	private LinearLayout zyh_zyjj_p1;
	
	@InjectView
	private LinearLayout zyh_zyjj_p2;

	// Id of the record to show, read from the launching Intent in init() and sent as a request
	// parameter.
	private String ps_detail_id;

	private String user_name;

	// Copied from App in init() and sent as the user_id request parameter.
	private String user_id;

	// No view setup happens here; the @InjectLayer layout and the @InjectInit init() take care of
	// it.
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys keep their default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		// The back key closes the screen with the slide-right animation; the event is still
		// passed on to the superclass.
		finish();
		overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);
		return super.onKeyDown(keyCode, event);
	}

	// One handler for every bound view, chosen by view id. Each section header reads its panel's
	// current visibility instead of keeping its own open flag: if the panel is VISIBLE it is set
	// GONE and the header gets yx_close, otherwise the panel is shown and the header gets yx_open.
	// A section whose header successayList has set GONE can no longer be clicked, so it stays
	// closed.
	public void click(View view) {
		switch (view.getId()) {
		case R.id.zyh_zyjj_l:
			// Only p1's visibility decides the state; p2 just follows it, so both panels always
			// open and close together.
			if (zyh_zyjj_p1.getVisibility()  == View.VISIBLE) {
				zyh_zyjj_p1.setVisibility(View.GONE);
				zyh_zyjj_p2.setVisibility(View.GONE);
				zyh_zyjj_l.setBackground(getResources().getDrawable(
						R.drawable.yx_close));
			} else {
				zyh_zyjj_p1.setVisibility(View.VISIBLE);
				zyh_zyjj_p2.setVisibility(View.VISIBLE);
				zyh_zyjj_l.setBackground(getResources().getDrawable(
						R.drawable.yx_open));
			}
			break;
		case R.id.zyh_yxjj_l:
			if (zyh_yxjj_p1.getVisibility()  == View.VISIBLE) {
				zyh_yxjj_p1.setVisibility(View.GONE);
				zyh_yxjj_p2.setVisibility(View.GONE);
				zyh_yxjj_l.setBackground(getResources().getDrawable(
						R.drawable.yx_close));
			} else {
				zyh_yxjj_p1.setVisibility(View.VISIBLE);
				zyh_yxjj_p2.setVisibility(View.VISIBLE);
				zyh_yxjj_l.setBackground(getResources().getDrawable(
						R.drawable.yx_open));
			}
			break;
		// Does the same as the hardware back key in onKeyDown, with the same animation pair.
		case R.id.zyone_back:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.zyh_yyxx_l:
			if (zyh_yyxx_p.getVisibility() == View.VISIBLE) {
				zyh_yyxx_p.setVisibility(View.GONE);
				zyh_yyxx_l.setBackground(getResources().getDrawable(
						R.drawable.yx_close));
			} else {
				zyh_yyxx_p.setVisibility(View.VISIBLE);
				zyh_yyxx_l.setBackground(getResources().getDrawable(
						R.drawable.yx_open));
			}
			break;
		case R.id.zyh_byqx_l:
			if (zyh_byqx_p.getVisibility() == View.VISIBLE) {
				zyh_byqx_p.setVisibility(View.GONE);
				zyh_byqx_l.setBackground(getResources().getDrawable(
						R.drawable.yx_close));
			} else {
				zyh_byqx_p.setVisibility(View.VISIBLE);
				zyh_byqx_l.setBackground(getResources().getDrawable(
						R.drawable.yx_open));
			}
			break;
		case R.id.zyh_kcnr_l:
			if (zyh_kcnr_p.getVisibility() == View.VISIBLE) {
				zyh_kcnr_p.setVisibility(View.GONE);
				zyh_kcnr_l.setBackground(getResources().getDrawable(
						R.drawable.yx_close));
			} else {
				zyh_kcnr_p.setVisibility(View.VISIBLE);
				zyh_kcnr_l.setBackground(getResources().getDrawable(
						R.drawable.yx_open));
			}
			break;
		case R.id.zyh_zyms_l:
			if (zyh_zyms_p.getVisibility() == View.VISIBLE) {
				zyh_zyms_p.setVisibility(View.GONE);
				zyh_zyms_l.setBackground(getResources().getDrawable(
						R.drawable.yx_close));
			} else {
				zyh_zyms_p.setVisibility(View.VISIBLE);
				zyh_zyms_l.setBackground(getResources().getDrawable(
						R.drawable.yx_open));
			}
			break;
		case R.id.zyh_qixin_l:
			if (zyh_qixin_p.getVisibility() == View.VISIBLE) {
				zyh_qixin_p.setVisibility(View.GONE);
				zyh_qixin_l.setBackground(getResources().getDrawable(
						R.drawable.yx_close));
			} else {
				zyh_qixin_p.setVisibility(View.VISIBLE);
				zyh_qixin_l.setBackground(getResources().getDrawable(
						R.drawable.yx_open));
			}
			break;
		case R.id.zyh_paiming_l:
			if (zyh_paiming_p.getVisibility() == View.VISIBLE) {
				zyh_paiming_p.setVisibility(View.GONE);
				zyh_paiming_l.setBackground(getResources().getDrawable(
						R.drawable.yx_close));
			} else {
				zyh_paiming_p.setVisibility(View.VISIBLE);
				zyh_paiming_l.setBackground(getResources().getDrawable(
						R.drawable.yx_open));
			}
			break;
		case R.id.zyh_jxj_l:
			if (zyh_jxj_p.getVisibility() == View.VISIBLE) {
				zyh_jxj_p.setVisibility(View.GONE);
				zyh_jxj_l.setBackground(getResources().getDrawable(
						R.drawable.yx_close));
			} else {
				zyh_jxj_p.setVisibility(View.VISIBLE);
				zyh_jxj_l.setBackground(getResources().getDrawable(
						R.drawable.yx_open));
			}
			break;
		case R.id.zyh_sqyq_l:
			if (zyh_sqyq_p.getVisibility() == View.VISIBLE) {
				zyh_sqyq_p.setVisibility(View.GONE);
				zyh_sqyq_l.setBackground(getResources().getDrawable(
						R.drawable.yx_close));
			} else {
				zyh_sqyq_p.setVisibility(View.VISIBLE);
				zyh_sqyq_l.setBackground(getResources().getDrawable(
						R.drawable.yx_open));
			}
			break;
		}

	}

	// Runs after the views are injected, so the fields are ready when the response arrives. The
	// LinkedHashMap keeps insertion order, so user_id comes before ps_detail_id in the request
	// parameters. If the Intent has no "ps_detail_id" extra, the parameter value is null.
	@InjectInit
	private void init() {
		ps_detail_id = getIntent().getStringExtra("ps_detail_id");
		App app = (App) getApplication();
		user_name = app.getUser_name();
		user_id = app.getUser_id();
		InternetConfig configc = new InternetConfig();
		// Constant.Timer is passed to the config as the request time limit.
		configc.setTime(Constant.Timer);
		// Key 30 links this request to the handlers annotated @InjectHttpOk(30) and
		// @InjectHttpErr(30) below.
		configc.setKey(30);
		LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
		paramc.put("user_id", user_id);// 用户id
		paramc.put("ps_detail_id", ps_detail_id);
		FastHttpHander
				.ajax("http://www.app-server.example/AppServer/android/professsion/getOne/",
						paramc, configc, this);
	}

	// Parses the response body into a TProfessionOne and fills the screen. List sections are built
	// by joining strings with a newline after each entry, and any section without data has both
	// its header and its panel set GONE.
	@InjectHttpOk(30)
	private void successayList(ResponseEntity entity) {
		TProfessionOne wordlist = (TProfessionOne) Handler_Json.JsonToBean(
				TProfessionOne.class, entity.getContentAsString());
		ImageDownloader downloader = new ImageDownloader(this);
		// If the server returns an empty ps_detail_id, nothing is filled and the page stays
		// exactly as the layout defines it.
		if (!wordlist.getPs_detail_id().equals("")) {
			downloader.loadImage(Function.url(wordlist.getImg_url()), zyh_img);
			zyh_name.setText(wordlist.getProfession_name());
			zyh_ename.setText(wordlist.getProfession_ename());
			zyh_xxmc.setText(wordlist.getSchool_ename());
			System.out.println("wordlist.getCollege_name()=" + wordlist.getCollege_name());
			// An empty college name hides both the value and its caption with INVISIBLE, which
			// keeps their space in the layout, unlike the sections below, which use GONE.
			if(wordlist.getCollege_name().equals("")){
			zyh_yuanxiaomc.setVisibility(View.INVISIBLE);
			zyh_yuanxiaomc_t.setVisibility(View.INVISIBLE);
			}else {
			zyh_yuanxiaomc.setText(wordlist.getCollege_name());
			}
			zyh_yuanximc.setText(wordlist.getFacuty_name());
			zyh_kg.setText(wordlist.getRead_num());
			zyh_sqjz.setText(wordlist.getEnd_time());
			zyh_kssj.setText(wordlist.getStart_time());
			zyh_skyy.setText(wordlist.getLang());
			// Only the exact string "0" shows "无"; any other value, such as "1", shows "有".
			if (wordlist.getIs_double().equals("0")) {
				zyh_slq.setText("无");
			} else {
				zyh_slq.setText("有");
			}
			zyh_xf.setText(wordlist.getPs_cost());
			zyh_xxxz.setText(wordlist.getSchool_nature_name());
			zyh_xxlx.setText(wordlist.getSchool_feature_name());
			zyh_xxrs.setText(wordlist.getSchool_num());
			zyh_szgj.setText(wordlist.getCity_name());
			zyh_szcs.setText(wordlist.getSchool_address());
			zyh_jxxs.setText(wordlist.getForm_class_name());
			zyh_syxl.setText(wordlist.getE_external_name());
			zyh_xz.setText(wordlist.getSchool_length_name());
			zyh_xwlx.setText(wordlist.getDegree_name());
			zyh_lqv.setText(wordlist.getPro_enroll());
			zyh_szwz.setText(wordlist.getPlace_name());
			
			
			// 申请要求
			String tmpsqyq = "";
			System.out.println("$$$$wordlist.getRequire()=" + wordlist.getRequire());
			if (wordlist.getRequire() != null) {
				for (int i = 0; i < wordlist.getRequire().size(); i++) {
					tmpsqyq = tmpsqyq + wordlist.getRequire().get(i).getName() + ":"
							+ wordlist.getRequire().get(i).getDescs() + "\n";

				}

				zyh_sqyq_t.setText(tmpsqyq);
			} else {
				zyh_sqyq_l.setVisibility(View.GONE);
				zyh_sqyq_p.setVisibility(View.GONE);
			}

			// 获得奖学金
			String tmpjxj = "";
			if (wordlist.getJxj() != null) {

				for (int i = 0; i < wordlist.getJxj().size(); i++) {
					tmpjxj = tmpjxj + wordlist.getJxj().get(i) + "\n";

				}

				zyh_jxj_t.setText(tmpjxj);

			} else {
				zyh_jxj_l.setVisibility(View.GONE);
				zyh_jxj_p.setVisibility(View.GONE);
			}

			// 排名
			String tmppaiming = "";
			if (wordlist.getPm() != null) {
				for (int i = 0; i < wordlist.getPm().size(); i++) {
					tmppaiming = tmppaiming + wordlist.getPm().get(i).getRanking_time()
							+ wordlist.getPm().get(i).getRanking_title() + "\n";
					// The inner getData() list is read without a null check, unlike the outer
					// list.
					for (int j = 0; j < wordlist.getPm().get(i).getData().size(); j++) {
						tmppaiming = tmppaiming
								+ wordlist.getPm().get(i).getData().get(j).getName() + "排名"
								+ wordlist.getPm().get(i).getData().get(j).getData() + "\n";
					}
				}

				zyh_paiming_t.setText(tmppaiming);

			} else {
				zyh_paiming_l.setVisibility(View.GONE);
				zyh_paiming_p.setVisibility(View.GONE);
			}

			// 起薪
			String tmpqx = "";
			if (wordlist.getQx() != null) {

				for (int i = 0; i < wordlist.getQx().size(); i++) {
					tmpqx = tmpqx + wordlist.getQx().get(i).getRanking_time()
							+ wordlist.getQx().get(i).getRanking_title() + "\n";

					for (int j = 0; j < wordlist.getQx().get(i).getData().size(); j++) {
						tmpqx = tmpqx + wordlist.getQx().get(i).getData().get(j).getName() + ":"
								+ wordlist.getQx().get(i).getData().get(j).getData() + "\n";
					}
				}

				zyh_qixin_t.setText(tmpqx);

			} else {
				zyh_qixin_l.setVisibility(View.GONE);
				zyh_qixin_p.setVisibility(View.GONE);
			}
			// An empty program description hides its whole section instead of showing an empty
			// panel.
			if (!wordlist.getPs_note().equals("")) {
				zyh_zyms_t.setText(wordlist.getPs_note());
			} else {
				zyh_zyms_l.setVisibility(View.GONE);
				zyh_zyms_p.setVisibility(View.GONE);
			}

			// The course content string is shown as is; if it is empty, the section is hidden.
			String tmpkcnr = wordlist.getPs_situation();
			if (!tmpkcnr.equals("")) {
				zyh_kcnr_t.setText(tmpkcnr);
			} else {
				zyh_kcnr_l.setVisibility(View.GONE);
				zyh_kcnr_p.setVisibility(View.GONE);
			}

			// 专业院校毕业去向
			String tmpbyqx = "";
			if (wordlist.getGo() != null) {
				for (int i = 0; i < wordlist.getGo().size(); i++) {
					tmpbyqx = tmpbyqx + wordlist.getGo().get(i) + "\n";

				}

				zyh_byqx_t.setText(tmpbyqx);

			} else {
				zyh_byqx_l.setVisibility(View.GONE);
				zyh_byqx_p.setVisibility(View.GONE);
			}

			// 专业院校介绍
			String tmpyyxx = wordlist.getPs_interfix();

			if (!tmpyyxx.equals("")) {

				zyh_yyxx_t.setText(tmpyyxx);

			} else {
				zyh_yyxx_l.setVisibility(View.GONE);
				zyh_yyxx_p.setVisibility(View.GONE);
			}

		}
	}

	// Called for a failed request under key 30. It shows a short toast, and the views stay as the
	// layout left them.
	@InjectHttpErr(30)
	private void fail(ResponseEntity entity) {
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
