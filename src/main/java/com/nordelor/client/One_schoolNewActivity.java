/*
 * Shows one school's detail page, split into five tabs: introduction, application, employment,
 * scholarships and rankings. Each tab's data arrives from an asynchronous HTTP request. The
 * integer key set on its InternetConfig routes the response to the @InjectHttpOk or @InjectHttpErr
 * method carrying the same number. init reads the school from the launching intent, refreshes the
 * local comparison count and requests the introduction data. Login, lock, rank-lock and share
 * screens are started for result, and onActivityResult turns their request codes into UI updates
 * or follow-up requests. Fields such as ifcollect, compare_type, the is_sq/is_pm/is_jy flags and
 * the three row lists carry state between clicks, responses and returned results.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.Lx_jxjListAdapter;
import com.nordelor.adapter.SchoolOne_jylockAdapter;
import com.nordelor.adapter.SchoolOne_lockAdapter;
import com.nordelor.application.App;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TColumn;
import com.nordelor.json.TColumnData;
import com.nordelor.json.TIntegral;
import com.nordelor.json.TJxj;
import com.nordelor.json.TSchoolOne;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.Utility;
import com.nordelor.util.sqliteOper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

@InjectLayer(R.layout.lx_yx_one_new)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class One_schoolNewActivity extends FragmentActivity {
	// Whole content area. It is hidden (8) in init while the first request runs and shown again
	// (0) by every success and error handler.
	@InjectView
	private LinearLayout all_school_one;
	// Full-screen loading indicator shown during the first introduction request. Every response
	// handler hides it.
	@InjectView
	private LinearLayout progress_school_one;
	// The five tab panels below are all hidden by cleantabline. Each panel is made visible only by
	// its own tab's success or error handler.
	@InjectView
	private LinearLayout school_one_info;
	@InjectView
	private LinearLayout school_one_shenqing;
	@InjectView
	private LinearLayout school_one_jiuye;
	@InjectView
	private LinearLayout school_one_jxj;
	@InjectView
	private LinearLayout school_one_paiming;
	// Per-tab loading indicator. A tab click shows it while its request is in flight, and the
	// matching handler hides it.
	@InjectView
	private LinearLayout progress_school_include;
	// Application details. They are shown only when the user is logged in and has unlocked them;
	// otherwise yxh_sqlock is shown in their place.
	@InjectView
	private LinearLayout yxh_sq_info;
	// Lock image over the application details. Tapping it opens the login screen when logged out,
	// or LockActivity when logged in.
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageView yxh_sqlock;
	@InjectView
	private LinearLayout yx_r_xxx;

	@InjectView
	private TextView yxh_name;
	@InjectView
	private TextView yxh_ename;
	@InjectView
	private TextView yxh_kg;// 关注人数
	@InjectView
	private TextView yxh_rxsh;// 已入校时候
	@InjectView
	private TextView yxh_guojia;// 所在国家
	@InjectView
	private TextView yxh_weizhi;// 所在位置
	@InjectView
	private TextView yxh_leibie;
	@InjectView
	private TextView yxh_xingzhi;
	@InjectView
	private TextView yxh_slq;
	@InjectView
	private TextView yxh_jxsj;
	@InjectView
	private TextView yxh_lqbl;
	@InjectView
	private TextView yxh_zgxl;
	@InjectView
	private TextView yxh_zypm;
	@InjectView
	private TextView yxh_tsbq;
	@InjectView
	private TextView yxh_fy;
	@InjectView
	private TextView yxh_skyy;
	@InjectView
	private TextView yxh_tgkc;
	@InjectView
	private TextView yxh_xkkc;
	@InjectView
	private TextView yxh_gxsj;
	@InjectView
	private TextView yxh_sqlx;
	@InjectView
	private TextView yxh_xxjs;

	// Scholarship summary text. Its container line is made visible only when the key 96 response
	// carries a non-empty summary.
	@InjectView
	private TextView yxh_jxj_info;
	@InjectView
	private LinearLayout yxh_jxj_info_line;

	// Employment summary text. Its line is revealed only when the key 95 response has a non-empty
	// jy value.
	@InjectView
	private TextView yxh_jy_jiuye;
	@InjectView
	private LinearLayout yxh_jy_jiuye_line;

	@InjectView
	private TextView yxh_sq_fy;
	@InjectView
	private LinearLayout yxh_sq_fy_line;

	@InjectView
	private TextView yxh_sq_zysj;
	@InjectView
	private TextView yxh_sq_sqyq;
	@InjectView
	private TextView yxh_sq_cjyq;
	@InjectView
	private TextView yxh_sq_qtxg;

	@InjectView
	private ImageView yxh_img;
	// Swapped with progress_yxh_cslqjl while the key 116 request runs. Both the success and error
	// handlers swap it back.
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button yxh_cslqjl_button;
	@InjectView
	private ProgressBar progress_yxh_cslqjl;
	// Comparison toggle. Its label and colours mirror compare_type: "1" shows the cancel-compare
	// style, "0" the add-compare style.
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button yx_db;
	// Favourite button. It is made INVISIBLE (4) while a collect request or the first load is
	// pending, so it keeps its space but cannot be tapped again.
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageButton school_collect;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageButton yx_right_button;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageButton yxone_back;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageButton yxh_fenxiang_button;
	@InjectView
	private ImageView yxh_img_jianjie;
	@InjectView
	private ImageView yxh_img_shenqing;
	@InjectView
	private ImageView yxh_img_jiuye;
	@InjectView
	private ImageView yxh_img_jxj;
	@InjectView
	private ImageView yxh_img_paiming;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private LinearLayout yxh_tab_jianjie;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private LinearLayout yxh_tab_shenqing;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private LinearLayout yxh_tab_jiuye;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private LinearLayout yxh_tab_jxj;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private LinearLayout yxh_tab_paiming;
	@InjectView
	private TextView yxh_text_jianjie;
	@InjectView
	private TextView yxh_text_shenqing;
	@InjectView
	private TextView yxh_text_jiuye;
	@InjectView
	private TextView yxh_text_jxj;
	@InjectView
	private TextView yxh_text_paiming;
	@InjectView
	private TextView yxh_line_jianjie;
	@InjectView
	private TextView yxh_line_shenqing;
	@InjectView
	private TextView yxh_line_jiuye;
	@InjectView
	private TextView yxh_line_jxj;
	@InjectView
	private TextView yxh_line_paiming;
	// Badge with the number of schools in the local comparison table. It is GONE when that count
	// is zero.
	@InjectView
	private TextView one_duibi;
	// Rows come from jxjdatalist. onItemClick uses the clicked row's id as the index into that
	// list.
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	ListView school_jxj_list;
	private ArrayList<HashMap<String, Object>> jxjdatalist = new ArrayList<HashMap<String, Object>>();
	private Lx_jxjListAdapter jxjListAdapter = null;

	// Ranking rows, in pmdatalist. The list mixes header rows and data rows, and only locked data
	// rows react to a click.
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClickpm") })
	ListView schoolone_pm_list;
	private ArrayList<HashMap<String, Object>> pmdatalist = new ArrayList<HashMap<String, Object>>();
	private SchoolOne_lockAdapter pmlockAdapter = null;

	// Employment rows, in jydatalist. They have the same header/data layout and lock rules as the
	// ranking list.
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClickjy") })
	ListView schoolone_jy_list;
	private ArrayList<HashMap<String, Object>> jydatalist = new ArrayList<HashMap<String, Object>>();
	private SchoolOne_jylockAdapter jylockAdapter = null;
	
	// Sent as object_type to the login screen and the collect service.
	private static final String object_type = "SCHOOL";
	private String school_id;
	private String school_name;
	private String school_ename;
	private String user_name;
	private String imgurl = "";
	private String user_id;
	// "1" when this school is already in the local comparison list, "0" otherwise. It is read from
	// the intent and flipped by each yx_db click.
	private String compare_type;
	private String word_id;
	// Current favourite state, "0" or "1", sent unchanged as collect_status. It stays "" until a
	// logged-in key 36 response or a login result sets it.
	private String ifcollect = "";
	private String kanguo;
	private String ifunlock = "";
	// Static and shared: a new instance is created on each use and closed right after the count
	// query.
	public static sqliteOper tmpsqliteOper = null;
	// Kept so that a previous comparison popup can be dismissed before a new one is shown.
	private PopupWindow popWin;
	// rdata_id of the ranking row the user tried to unlock. Result code 22 uses it to find that
	// row again; jy_rdata_id does the same for code 23.
	private String pm_rdata_id = "";
	private String jy_rdata_id = "";
	// Parsed from unlock_count in the application response. A value above zero shows the details
	// to a logged-in user.
	private int userlock = 0;

	// Set to 1 only by the application, ranking and employment tab clicks, and cleared in
	// cleantabchoose. They tell the login result which tab to refresh.
	private int is_sq = 0;
	private int is_pm = 0;
	private int is_jy = 0;
	// Point values from the application response, passed to LockActivity. They start as "" and
	// change only when unlock_count is present.
	private String sxjf="";
	private String wdjf="";
	
	// Rows built by successayListjxj always carry w_type "1", so they open One_JxjActivity with
	// all their fields. Any other w_type opens One_AdActivity with only word_id. Every key read
	// here must exist in the row, because toString is called on each value.
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int num = (int) id;
		HashMap<String, Object> one = jxjdatalist.get(num);
		App a = ((App) this.getApplication());
		if (one.get("w_type").toString().equals("1")) {
			Intent intent = new Intent(One_schoolNewActivity.this,
					One_JxjActivity.class);
			intent.putExtra("word_id", one.get("word_id").toString());
			intent.putExtra("cost", one.get("cost").toString());
			intent.putExtra("jzrq", one.get("jzrq").toString());
			intent.putExtra("city_name", one.get("city_name").toString());
			intent.putExtra("zzqx", one.get("zzqx").toString());
			intent.putExtra("img_url", one.get("img_url").toString());
			intent.putExtra("read_count", one.get("read_count").toString());
			intent.putExtra("word_title", one.get("word_title").toString());
			intent.putExtra("type_name", one.get("type_name").toString());
			startActivity(intent);
			this.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		} else {
			Intent intent = new Intent(One_schoolNewActivity.this,
					One_AdActivity.class);
			intent.putExtra("word_id", one.get("word_id").toString());
			startActivity(intent);
			this.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}
	}

	
	// A logged-out user is sent to login with request code 99. Logged in, only a data row with a
	// non-blank rdata_id and if_lock "1" opens RankLockActivity, with request code 22.
	public void onItemClickpm(AdapterView<?> parent, View view, int position,
			long id) {
		int num = (int) id;
		HashMap<String, Object> one = pmdatalist.get(num);
		App a = ((App) this.getApplication());
		if(a.getUser_name().equals("")){
			Intent intent = new Intent(One_schoolNewActivity.this,
					LoginActivity.class);
			intent.putExtra("object_type", object_type);
			intent.putExtra("object_id", school_id);
			startActivityForResult(intent, 99);
			this.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}else{
			// Header rows hold rdata_id "" and have no if_lock key. The && short-circuit stops at
			// the rdata_id test, so if_lock is never read for them.
			if(!one.get("rdata_id").toString().trim().equals("")&&one.get("if_lock").toString().equals("1")){
				pm_rdata_id=one.get("rdata_id").toString();
				Intent intentlock = new Intent(One_schoolNewActivity.this,
						RankLockActivity.class);
				intentlock.putExtra("ranking_id", school_id);
				intentlock.putExtra("rdata_id", one.get("rdata_id").toString());
				intentlock.putExtra("s_lock_title", "school");
				startActivityForResult(intentlock, 22);
			}
		}
	}
	
	// Same flow as onItemClickpm, but for employment rows. It records jy_rdata_id and uses request
	// code 23.
	public void onItemClickjy(AdapterView<?> parent, View view, int position,
			long id) {
		int num = (int) id;
		HashMap<String, Object> one = jydatalist.get(num);
		App a = ((App) this.getApplication());
		if(a.getUser_name().equals("")){
			Intent intent = new Intent(One_schoolNewActivity.this,
					LoginActivity.class);
			intent.putExtra("object_type", object_type);
			intent.putExtra("object_id", school_id);
			startActivityForResult(intent, 99);
			this.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}else{
			if(!one.get("rdata_id").toString().trim().equals("")&&one.get("if_lock").toString().equals("1")){
				jy_rdata_id=one.get("rdata_id").toString();
				Intent intentlock = new Intent(One_schoolNewActivity.this,
						RankLockActivity.class);
				intentlock.putExtra("ranking_id", school_id);
				intentlock.putExtra("rdata_id", one.get("rdata_id").toString());
				intentlock.putExtra("s_lock_title", "school");
				startActivityForResult(intentlock, 23);
			}
		}
	}

	
	// Layout and view setup are declared by annotations, and the setup work is done in the
	// @InjectInit method init.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 按返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page with the reverse slide animation. The key event still goes on to
		// super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			this.overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	// Puts all five tab labels back to grey with their unselected icons and hides every underline.
	// It also clears the tab flags, so only the tab clicked next marks itself as open.
	public void cleantabchoose() {
		yxh_text_jianjie.setTextColor(this.getResources().getColor(
				R.color.yx666));
		yxh_img_jianjie.setImageResource(R.drawable.jianjie1);
		yxh_text_shenqing.setTextColor(this.getResources().getColor(
				R.color.yx666));
		yxh_img_shenqing.setImageResource(R.drawable.shenqing1);
		yxh_text_jiuye.setTextColor(this.getResources().getColor(R.color.yx666));
		yxh_img_jiuye.setImageResource(R.drawable.qixin1);
		yxh_text_jxj.setTextColor(this.getResources().getColor(R.color.yx666));
		yxh_img_jxj.setImageResource(R.drawable.jiangxuejin1);
		yxh_text_paiming.setTextColor(this.getResources()
				.getColor(R.color.yx666));
		yxh_img_paiming.setImageResource(R.drawable.paiming1);
		yxh_line_jianjie.setVisibility(View.INVISIBLE);
		yxh_line_shenqing.setVisibility(View.INVISIBLE);
		yxh_line_jiuye.setVisibility(View.INVISIBLE);
		yxh_line_jxj.setVisibility(View.INVISIBLE);
		yxh_line_paiming.setVisibility(View.INVISIBLE);
		is_sq = 0;
		is_pm = 0;
		is_jy = 0;
	}

	// Hides all five panels and the per-tab loading indicator. 8 is View.GONE.
	public void cleantabline() {
		school_one_info.setVisibility(8);
		school_one_shenqing.setVisibility(8);
		school_one_jiuye.setVisibility(8);
		school_one_jxj.setVisibility(8);
		school_one_paiming.setVisibility(8);
		progress_school_include.setVisibility(8);
	}

	// Dispatches on the clicked view's id. Every tab case calls cleantabchoose and cleantabline
	// first, then highlights its own tab and sends its keyed request.
	public void click(View view) {
		int id = view.getId();
		App a = ((App) this.getApplication());
		Intent it;
		switch (id) {
		case R.id.yxh_sqlock:
			// Same login gate as the list handlers: request code 99 passes object_type and
			// school_id to the login screen.
			if(a.getUser_name().equals("")){
				Intent intentc = new Intent(One_schoolNewActivity.this,
						LoginActivity.class);
				intentc.putExtra("object_type", object_type);
				intentc.putExtra("object_id", school_id);
				startActivityForResult(intentc, 99);
				this.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}else{
				// The lock screen opens only when both point values are non-null. Its result code
				// 20 leads to the key 110 unlock request.
				if(sxjf!=null&&wdjf!=null){
					Intent intentlock = new Intent(One_schoolNewActivity.this,
							LockActivity.class);
					intentlock.putExtra("s_sxjf", sxjf);
					intentlock.putExtra("s_wdjf", wdjf);
					intentlock.putExtra("s_lock_title", school_name);
					startActivityForResult(intentlock, 20);
				}
			}
			
			break;
		case R.id.yxone_back: // 返回
			finish();
			this.overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		// Opens the comparison picker with both school slots left empty.
		case R.id.yx_right_button:
			it = new Intent(One_schoolNewActivity.this,
					SchoolComapreSelectActivity.class);
			it.putExtra("school_1", "");
			it.putExtra("school_2", "");
			it.putExtra("school_name_1", "");
			it.putExtra("school_name_2", "");
			startActivity(it);
			this.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
			break;
		// Logged in, the button is swapped for a spinner and key 116 is sent. Its response decides
		// between the match screen and the lock screen.
		case R.id.yxh_cslqjl_button:
			if(a.getUser_name().equals("")){
				Intent intent = new Intent(One_schoolNewActivity.this,
						LoginActivity.class);
				intent.putExtra("object_type", object_type);
				intent.putExtra("object_id", school_id);
				startActivityForResult(intent, 99);
				this.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}else{
				yxh_cslqjl_button.setVisibility(8);
				progress_yxh_cslqjl.setVisibility(View.VISIBLE);
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(116);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("object_id", school_id);
				paramc.put("user_id", a.getUser_id());
				FastHttpHander.ajax("http://www.studyapp.example/AppServer/"
						+ "android/school/matchingOneIntegral", paramc, configc,
						One_schoolNewActivity.this);
			}
			break;
		// Adds or removes this school in the local comparison table, then recounts the rows for
		// the badge.
		case R.id.yx_db:
			tmpsqliteOper = new sqliteOper(One_schoolNewActivity.this);
			// "0" means not yet compared. The school is inserted and a small popup is shown next
			// to the button.
			if (compare_type.equals("0")) {

				tmpsqliteOper.insert_school_compare(school_id, school_name);
				// 弹出popwindow
				LayoutInflater layoutInflater = One_schoolNewActivity.this
						.getLayoutInflater();
				View popLayout = layoutInflater.inflate(R.layout.pop_layout,
						null);
				if (popWin != null) {
					popWin.dismiss();
				}

				// The popup is 30 by 50 pixels, placed at the button's screen x and 50 pixels
				// above its top. For a button top at y=800, the popup sits at y=750.
				int location[] = new int[2];
				yx_db.getLocationOnScreen(location);

				popWin = new PopupWindow(popLayout, 30, 50);
				popWin.showAtLocation(yx_db, Gravity.NO_GRAVITY, location[0],
						location[1] - popWin.getHeight());

				yx_db.setText("取消对比");
				yx_db.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.boder_red));
				yx_db.setTextColor(this.getResources().getColor(
						R.color.font_red));
				// Flipped so that the next click takes the removal branch.
				compare_type = "1";

			} else {
				tmpsqliteOper.del_school_compare(school_id);
				yx_db.setText("加入对比");
				yx_db.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.button_blue_red));
				yx_db.setTextColor(this.getResources().getColor(
						R.color.main_color));
				compare_type = "0";
			}

			// The count is taken after the insert or delete, so it already includes this change.
			// The cursor and the database are closed before the count is used.
			Cursor c1 = tmpsqliteOper.Select_school_compare();
			final int tmp = c1.getCount();
			c1.close();
			tmpsqliteOper.close();

			if (tmp == 0) {
				one_duibi.setVisibility(View.GONE);
			} else {
				one_duibi.setVisibility(View.VISIBLE);
				one_duibi.setText(String.valueOf(tmp));
			}

			// Half a second later, broadcasts a "compare" intent with the new count, school_id and
			// compare_type. compare_type is read when the runnable runs, so it holds the field's
			// value at that moment.
			android.os.Handler handler = new android.os.Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent("compare");
					intent.putExtra("compare_num", String.valueOf(tmp));
					intent.putExtra("school_id", school_id);
					intent.putExtra("compare_type", compare_type);
					sendBroadcast(intent);
				}
			};
			handler.postDelayed(runnable, 500);

			break;
		// Opens the share screen with request code 1. It uses the school image from the key 36
		// response, or a fixed share image while imgurl is still "".
		case R.id.yxh_fenxiang_button:
			// 分享
			Intent intent3 = new Intent(One_schoolNewActivity.this,
					Pop_ShareActivity.class);
			intent3.putExtra("s_title", "星途教育");
			if (imgurl.equals("")) {
				intent3.putExtra("s_img",
						Function.apk("/file/version/share/shouye.png"));
			} else {
				intent3.putExtra("s_img", Function.url(imgurl));
			}
			intent3.putExtra("s_url", "http://www.studyapp.example");
			String scontent = "【星途教育】院校库:" + school_name;
			intent3.putExtra("s_content", scontent);
			startActivityForResult(intent3, 1);
			break;
		// Sends the current ifcollect as collect_status. The key 103 response then sets the new
		// state from its data value.
		case R.id.school_collect:
			App m = ((App) this.getApplication());
			if(m.getUser_name().equals("")){
				Intent intentc = new Intent(One_schoolNewActivity.this,
						LoginActivity.class);
				intentc.putExtra("object_type", object_type);
				intentc.putExtra("object_id", school_id);
				startActivityForResult(intentc, 99);
			}else{
				school_collect.setVisibility(4);
				InternetConfig configcc = new InternetConfig();
				configcc.setTime(Constant.Timer);
				configcc.setKey(103);
				LinkedHashMap<String, String> paramsc = new LinkedHashMap<String, String>();
				paramsc.put("object_type", object_type);
				System.out.println("school_id="+school_id);
				paramsc.put("object_id", school_id);
				paramsc.put("user_id", m.getUser_id());
				paramsc.put("collect_status", ifcollect);
				FastHttpHander.ajax("http://www.studyapp.example/AppServer/" + "android/collect/save",
						paramsc, configcc, One_schoolNewActivity.this);
			}
			break;
			
		// Re-requests the introduction with key 36 and jj_type "1". The same successayList handler
		// as in init fills the panel.
		case R.id.yxh_tab_jianjie:
			cleantabchoose();
			cleantabline();

			yxh_text_jianjie.setTextColor(this.getResources().getColor(
					R.color.main_color));
			yxh_img_jianjie.setImageResource(R.drawable.jianjie2);
			yxh_line_jianjie.setVisibility(View.VISIBLE);
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(36);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("user_id", user_id);
			paramc.put("school_id", school_id);
			paramc.put("jj_type", "1");
			FastHttpHander.ajax("http://www.studyapp.example/AppServer/" + "android/school/getOne",
					paramc, configc, One_schoolNewActivity.this);
			// The info panel stays hidden until the key 36 response or error shows it again.
			school_one_info.setVisibility(8);
			progress_school_include.setVisibility(0);
			break;
			
		// Marks the application tab as open, so a later login result can reveal unlocked details
		// there. Then it sends key 94.
		case R.id.yxh_tab_shenqing:
			cleantabchoose();
			cleantabline();
			is_sq = 1;
			yxh_text_shenqing.setTextColor(this.getResources().getColor(
					R.color.main_color));
			yxh_img_shenqing.setImageResource(R.drawable.shenqing2);
			yxh_line_shenqing.setVisibility(View.VISIBLE);
			InternetConfig configsq = new InternetConfig();
			configsq.setTime(Constant.Timer);
			configsq.setKey(94);
			LinkedHashMap<String, String> paramsq = new LinkedHashMap<String, String>();
			paramsq.put("user_id", user_id);
			paramsq.put("school_id", school_id);
			FastHttpHander.ajax("http://www.studyapp.example/AppServer/"
					+ "android/school/getApply", paramsq, configsq,
					One_schoolNewActivity.this);
			progress_school_include.setVisibility(0);
			break;
			
		// Marks the employment tab as open and sends key 95. The panel stays hidden until the
		// response handler shows it.
		case R.id.yxh_tab_jiuye:
			cleantabchoose();
			cleantabline();
			is_jy = 1;

			school_one_jiuye.setVisibility(8);
			progress_school_include.setVisibility(0);

			yxh_text_jiuye.setTextColor(this.getResources().getColor(
					R.color.main_color));
			yxh_img_jiuye.setImageResource(R.drawable.qixin2);
			yxh_line_jiuye.setVisibility(View.VISIBLE);
			InternetConfig configjy = new InternetConfig();
			configjy.setTime(Constant.Timer);
			configjy.setKey(95);
			LinkedHashMap<String, String> paramjy = new LinkedHashMap<String, String>();
			paramjy.put("user_id", user_id);
			paramjy.put("school_id", school_id);
			FastHttpHander.ajax("http://www.studyapp.example/AppServer/"
					+ "android/school/getJy", paramjy, configjy,
					One_schoolNewActivity.this);
			school_one_jiuye.setVisibility(8);
			progress_school_include.setVisibility(0);
			break;
			
		// A fresh list and adapter are installed before the request, because successayListjxj
		// appends to jxjdatalist rather than replacing it. Reopening the tab would otherwise
		// duplicate the rows.
		case R.id.yxh_tab_jxj:
			cleantabchoose();
			cleantabline();

			jxjdatalist = new ArrayList<HashMap<String, Object>>();
			jxjListAdapter = new Lx_jxjListAdapter(One_schoolNewActivity.this,
					jxjdatalist);
			school_jxj_list.setAdapter(jxjListAdapter);
			
			progress_school_include.setVisibility(0);

			yxh_text_jxj.setTextColor(getResources().getColor(R.color.main_color));
			yxh_img_jxj.setImageResource(R.drawable.jiangxuejin2);
			yxh_line_jxj.setVisibility(View.VISIBLE);
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(96);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("school_id", school_id);
			FastHttpHander.ajax("http://www.studyapp.example/AppServer/"
					+ "android/school/getJxj", params, config,
					One_schoolNewActivity.this);
			school_one_jxj.setVisibility(8);
			progress_school_include.setVisibility(0);
			break;
			
			

		// Marks the ranking tab as open and sends key 97. successayListpm then builds pmdatalist
		// from scratch.
		case R.id.yxh_tab_paiming:
			cleantabchoose();
			cleantabline();
			is_pm=1;
			progress_school_include.setVisibility(0);

			yxh_text_paiming.setTextColor(getResources().getColor(
					R.color.main_color));
			yxh_img_paiming.setImageResource(R.drawable.paiming2);
			yxh_line_paiming.setVisibility(View.VISIBLE);
			InternetConfig configpm = new InternetConfig();
			configpm.setTime(Constant.Timer);
			configpm.setKey(97);
			LinkedHashMap<String, String> parampm = new LinkedHashMap<String, String>();
			parampm.put("user_id", user_id);
			parampm.put("school_id", school_id);
			FastHttpHander.ajax("http://www.studyapp.example/AppServer/"
					+ "android/school/getPm", parampm, configpm,
					One_schoolNewActivity.this);
			school_one_jxj.setVisibility(8);
			progress_school_include.setVisibility(0);
			break;
		default:
			break;
		}

	}

	// 初始化
	@InjectInit
	private void init() {

		// 获取
		Intent intent = this.getIntent();
		// compare_type must be present in the intent, because equals is called on it below.
		school_id = intent.getStringExtra("school_id");
		school_name = intent.getStringExtra("school_name");
		compare_type = intent.getStringExtra("compare_type");
		// Resets every tab, then marks the introduction tab as the selected one.
		cleantabchoose();

		yxh_text_jianjie.setTextColor(this.getResources().getColor(
				R.color.main_color));
		yxh_img_jianjie.setImageResource(R.drawable.jianjie2);
		yxh_line_jianjie.setVisibility(View.VISIBLE);
		if (compare_type.equals("1")) {
			yx_db.setText("取消对比");
			yx_db.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.boder_red));
			yx_db.setTextColor(this.getResources().getColor(R.color.font_red));
		} else {
			yx_db.setText("加入对比");
			yx_db.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.button_blue_red));
			yx_db.setTextColor(this.getResources()
					.getColor(R.color.main_color));
		}
		// Reads the comparison table once at start-up to set the badge before any click.
		tmpsqliteOper = new sqliteOper(One_schoolNewActivity.this);
		Cursor c1 = tmpsqliteOper.Select_school_compare();
		int tmp = c1.getCount();
		if (tmp == 0) {
			one_duibi.setVisibility(View.GONE);
		} else {
			one_duibi.setVisibility(View.VISIBLE);
			one_duibi.setText(String.valueOf(tmp));
		}
		c1.close();
		tmpsqliteOper.close();

		// user_name and user_id are taken once here. The tab requests use this cached user_id,
		// which changes only after a login result with code 99.
		App a = ((App) this.getApplication());
		user_name = a.getUser_name();
		user_id = a.getUser_id();
		// First introduction request. It uses key 36 like the tab click, but sends no jj_type.
		InternetConfig configc = new InternetConfig();
		configc.setTime(Constant.Timer);
		configc.setKey(36);
		LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
		paramc.put("user_id", user_id);
		paramc.put("school_id", school_id);
		FastHttpHander.ajax("http://www.studyapp.example/AppServer/" + "android/school/getOne",
				paramc, configc, One_schoolNewActivity.this);

		// Only the full-screen indicator shows until key 36 returns. The favourite button stays
		// invisible so it cannot be tapped before ifcollect is known.
		all_school_one.setVisibility(8);
		progress_school_one.setVisibility(0);
		school_collect.setVisibility(4);
	}

	// 排名
	@InjectHttpOk(97)
	private void successayListpm(ResponseEntity r) {
		// Builds a flat list for every ranking column. Each column adds a header row first:
		// lock_title is time, media name and title plus a newline, with empty rdata_id and
		// lock_data. One row per data item follows it.
		TSchoolOne wordlist = (TSchoolOne) Handler_Json.JsonToBean(
				TSchoolOne.class, r.getContentAsString());
		// Replaced on every response, so a reload after login does not duplicate rows.
		pmdatalist = new ArrayList<HashMap<String, Object>>();
		App a = ((App) this.getApplication());
		if(wordlist!=null&&wordlist.getColumnSchool()!=null){
			for (int i = 0; i < wordlist.getColumnSchool().size(); i++) {
				String tmppaiming = wordlist.getColumnSchool().get(i).getRanking_time()+wordlist.getColumnSchool().get(i).getMedia_name()+wordlist.getColumnSchool().get(i).getRanking_title()+"\n";
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				System.out.println("tmppaiming"+tmppaiming);
				tmp.put("lock_title", tmppaiming);
				tmp.put("rdata_id", "");
				tmp.put("lock_data", "");
				pmdatalist.add(tmp);
				for (int j = 0; j < wordlist.getColumnSchool().get(i).getData().size(); j++) {
					HashMap<String, Object> tmp1 = new HashMap<String, Object>();
					System.out.println("wordlist.getColumnSchool().get(i).getData().get(j).getRdata_id()="+wordlist.getColumnSchool().get(i).getData().get(j).getData());
					String tmpstr = wordlist.getColumnSchool().get(i).getData().get(j).getName();
					String tmpsrt1 = wordlist.getColumnSchool().get(i).getData().get(j).getData();
					tmp1.put("lock_title", tmpstr);
					tmp1.put("lock_data", tmpsrt1);
					tmp1.put("rdata_id", wordlist.getColumnSchool().get(i).getData().get(j).getRdata_id());
					// A logged-out user sees a row as locked whenever is_lock is not "0". A
					// logged-in user sees it locked only when is_lock is not "0" and is_unlock is
					// "0". For example, is_lock "1" with is_unlock "1" gives if_lock "0".
					if(a.getUser_name().equals("")){
						if(wordlist.getColumnSchool().get(i).getData().get(j).getIs_lock().equals("0")){
							tmp1.put("if_lock", "0");
						}else{
							tmp1.put("if_lock", "1");
						}
					}else{
						if(wordlist.getColumnSchool().get(i).getData().get(j).getIs_lock().equals("0")){
							tmp1.put("if_lock", "0");
						}else if(wordlist.getColumnSchool().get(i).getData().get(j).getIs_unlock().equals("0")){
							tmp1.put("if_lock", "1");
						}else{
							tmp1.put("if_lock", "0");
						}
					}
					pmdatalist.add(tmp1);
				}
			}
		}
		

		// The panel is shown even when parsing returned null, which leaves an empty list instead
		// of a spinner.
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		school_one_paiming.setVisibility(0);
		progress_school_include.setVisibility(8);
		
		pmlockAdapter = new SchoolOne_lockAdapter(One_schoolNewActivity.this,
				pmdatalist);
		schoolone_pm_list.setAdapter(pmlockAdapter);
		Utility.setListViewHeightBasedOnChildren(schoolone_pm_list);
	}

	// 奖学金
	@InjectHttpOk(96)
	private void successayListjxj(ResponseEntity r) {
		// Appends one row per scholarship project to jxjdatalist, which the tab click has just
		// emptied. Every row is tagged w_type "1".
		TSchoolOne wordlist = (TSchoolOne) Handler_Json.JsonToBean(
				TSchoolOne.class, r.getContentAsString());
		if(wordlist!=null){
			// The summary and its line are revealed only for non-empty text. Otherwise they keep
			// whatever state they had.
			if(!wordlist.getJxj_s().equals("")){
				yxh_jxj_info.setText(wordlist.getJxj_s());
				yxh_jxj_info_line.setVisibility(android.view.View.VISIBLE);
			}
			if(wordlist.getJxj_list()!=null){
				for (int i = 0; i < wordlist.getJxj_list().size(); i++) {
					TJxj tmp1 = wordlist.getJxj_list().get(i);
					HashMap<String, Object> tmp = new HashMap<String, Object>();
					tmp.put("word_id", tmp1.getProject_id());
					tmp.put("word_title", tmp1.getProject_title());
					tmp.put("read_count", tmp1.getRead_count());
					tmp.put("img_url", tmp1.getImg_url());
					// A null project description becomes "" so that the adapter receives a string.
					tmp.put("word_desc", tmp1.getProject_desc()==null?"":tmp1.getProject_desc());
					tmp.put("cost", tmp1.getCost());
					tmp.put("jzrq", tmp1.getJzrq());
					tmp.put("city_name", tmp1.getCity_name());
					tmp.put("type_name", tmp1.getType_name());
					tmp.put("zzqx", tmp1.getZzqx());
					tmp.put("w_type", "1");
					jxjdatalist.add(tmp);
				}
			}
			
		}
		

		jxjListAdapter = new Lx_jxjListAdapter(One_schoolNewActivity.this,
				jxjdatalist);
		school_jxj_list.setAdapter(jxjListAdapter);
		Utility.setListViewHeightBasedOnChildren(school_jxj_list);

		// These run whether or not parsing succeeded, so the tab always leaves its loading state.
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		school_one_jxj.setVisibility(0);
		progress_school_include.setVisibility(8);
	}

	// 就业
	@InjectHttpOk(95)
	private void successayListjy(ResponseEntity r) {
		// Builds employment rows with the same header-plus-data layout and if_lock rules as the
		// ranking handler, from getColumnQx.
		TSchoolOne wordlist = (TSchoolOne) Handler_Json.JsonToBean(
				TSchoolOne.class, r.getContentAsString());
		if(wordlist!=null){
			if(!wordlist.getJy().equals("")){
				yxh_jy_jiuye.setText(wordlist.getJy());
				yxh_jy_jiuye_line.setVisibility(android.view.View.VISIBLE);
			}
			// Replaced only inside the null check. When parsing fails, the previous rows are shown
			// again.
			jydatalist = new ArrayList<HashMap<String, Object>>();
			App a = ((App) this.getApplication());
			if(wordlist.getColumnQx()!=null){
				for (int i = 0; i < wordlist.getColumnQx().size(); i++) {
					String tmppaiming = wordlist.getColumnQx().get(i).getRanking_time()+wordlist.getColumnQx().get(i).getMedia_name()+wordlist.getColumnQx().get(i).getRanking_title()+"\n";
					HashMap<String, Object> tmp = new HashMap<String, Object>();
					System.out.println("tmppaiming"+tmppaiming);
					tmp.put("lock_title", tmppaiming);
					tmp.put("rdata_id", "");
					tmp.put("lock_data", "");
					jydatalist.add(tmp);
					for (int j = 0; j < wordlist.getColumnQx().get(i).getData().size(); j++) {
						HashMap<String, Object> tmp1 = new HashMap<String, Object>();
						String tmpstr = wordlist.getColumnQx().get(i).getData().get(j).getName();
						String tmpsrt1 = wordlist.getColumnQx().get(i).getData().get(j).getData();
						tmp1.put("lock_title", tmpstr);
						tmp1.put("lock_data", tmpsrt1);
						tmp1.put("rdata_id", wordlist.getColumnQx().get(i).getData().get(j).getRdata_id());
						// Same lock rule as the rankings: logged out, any is_lock other than "0"
						// locks the row; logged in, it also needs is_unlock "0".
						if(a.getUser_name().equals("")){
							if(wordlist.getColumnQx().get(i).getData().get(j).getIs_lock().equals("0")){
								tmp1.put("if_lock", "0");
							}else{
								tmp1.put("if_lock", "1");
							}
						}else{
							if(wordlist.getColumnQx().get(i).getData().get(j).getIs_lock().equals("0")){
								tmp1.put("if_lock", "0");
							}else if(wordlist.getColumnQx().get(i).getData().get(j).getIs_unlock().equals("0")){
								tmp1.put("if_lock", "1");
							}else{
								tmp1.put("if_lock", "0");
							}
						}
						jydatalist.add(tmp1);
					}
				}
			}
			
		}
		
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		school_one_jiuye.setVisibility(0);
		progress_school_include.setVisibility(8);
		
		jylockAdapter = new SchoolOne_jylockAdapter(One_schoolNewActivity.this,
				jydatalist);
		schoolone_jy_list.setAdapter(jylockAdapter);
		Utility.setListViewHeightBasedOnChildren(schoolone_jy_list);
	}

	// 申请
	@InjectHttpOk(94)
	private void successayListsq(ResponseEntity r) {
		// A response that does not parse still shows the application panel and clears the spinner,
		// then returns early.
		TSchoolOne wordlist = (TSchoolOne) Handler_Json.JsonToBean(
				TSchoolOne.class, r.getContentAsString());
		App a = ((App) this.getApplication());
		if (wordlist == null) {
			school_one_shenqing.setVisibility(0);
			all_school_one.setVisibility(0);
			progress_school_include.setVisibility(8);
			return;
		}
		// Point values and userlock change only when unlock_count is present. For example, "2"
		// gives userlock 2, which reveals the details to a logged-in user.
		if (wordlist.getUnlock_count() != null && !wordlist.getUnlock_count().trim().equals("")) {
			userlock = Integer.parseInt(wordlist.getUnlock_count().trim());
			wdjf=wordlist.getUser_integral();
			sxjf=wordlist.getObject_integral();
		}

		// The texts are filled even while the details are locked. Only the visibility of
		// yxh_sq_info decides whether they are seen.
		yxh_sq_fy.setText(wordlist.getSq_cost());
		yxh_sq_zysj.setText(wordlist.getTime_s());
		yxh_sq_sqyq.setText(wordlist.getSq_require());
		yxh_sq_cjyq.setText(wordlist.getRequire());
		yxh_sq_qtxg.setText(wordlist.getOther_require());
		// A logged-out user always gets the lock image, whatever userlock holds.
		if(a.getUser_name().equals("")){
			yxh_sqlock.setVisibility(View.VISIBLE);
			yxh_sq_info.setVisibility(android.view.View.GONE);
		}else{
			if(userlock>0){
				yxh_sq_info.setVisibility(View.VISIBLE);
				yxh_sqlock.setVisibility(android.view.View.GONE);
			}else{
				yxh_sqlock.setVisibility(View.VISIBLE);
				yxh_sq_info.setVisibility(android.view.View.GONE);
			}
		}
		

		school_one_shenqing.setVisibility(0);
		all_school_one.setVisibility(0);
		progress_school_include.setVisibility(8);

	}

	@InjectHttpOk(36)
	private void successayList(ResponseEntity r) {
		// Handles key 36 from both init and the introduction tab. Fields are filled only when the
		// response parses and carries a non-empty school_id.
		App a = ((App) this.getApplication());
		TSchoolOne wordlist = (TSchoolOne) Handler_Json.JsonToBean(
				TSchoolOne.class, r.getContentAsString());
		int i;
		ImageDownloader downloader = new ImageDownloader(this);
		if (wordlist != null && !wordlist.getSchool_id().equals("")) {
			downloader.loadImage(Function.url(wordlist.getImg_url()), yxh_img);
			// collect_count is parsed as an integer. For a logged-in user, 0 means not collected
			// (ifcollect "0", fav_1 icon) and anything else means collected. Logged out, ifcollect
			// is left unchanged.
			i = Integer.parseInt(wordlist.getCollect_count());
			if (!a.getUser_name().equals("")) {
				if (i == 0) {
					ifcollect = "0";
					school_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_1));
				} else {
					ifcollect = "1";
					school_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_2));
				}
			}
			// Schools in the UK or the US get the admission-chance label; every other country gets
			// the match label.
			if(wordlist.getCity_name().trim().equals("英国")||wordlist.getCity_name().trim().equals("美国")){
				yxh_cslqjl_button.setText("测试录取几率");
			}else{
				yxh_cslqjl_button.setText("匹配");
			}
			// Stored for the share click, which falls back to a fixed image while this is still
			// "".
			imgurl = wordlist.getImg_url();
			yxh_name.setText(wordlist.getSchool_ename());
			yxh_ename.setText(wordlist.getSchool_name());
			// Filled only while the view is empty, so reloading the introduction tab keeps the
			// first value.
			if (yxh_kg.getText().toString().trim().equals("")) {
				yxh_kg.setText(wordlist.getRead_num());
			}
			yxh_rxsh.setText(wordlist.getTime_rx());
			yxh_guojia.setText(wordlist.getCity_name());
			yxh_weizhi.setText(wordlist.getSchool_address());
			if (!wordlist.getSchool_feature_name().equals("")) {
				yxh_leibie.setText(wordlist.getSchool_feature_name());
			}
			if (!wordlist.getSchool_nature_name().equals("")) {
				yxh_xingzhi.setText(wordlist.getSchool_nature_name());
			}
			if (!wordlist.getCreate_time().equals("")) {
				yxh_jxsj.setText(wordlist.getCreate_time() + "年建校 ");
			}

			// is_double "1" means dual admission, "2" means not confirmed, and any other value
			// means none.
			if (wordlist.getIs_double().trim().equals("1")) {
				yxh_slq.setText("有双录取");
			}else if(wordlist.getIs_double().trim().equals("2")){
				yxh_slq.setText("双录取未明确");
			}else {
				yxh_slq.setText("无双录取");
			}

			if (!wordlist.getSchool_enroll().equals("")) {
				yxh_lqbl.setText(wordlist.getSchool_enroll() + "录取率");
			}
			yxh_zgxl.setText(wordlist.getE_external_name());
			yxh_zypm.setText(wordlist.getPm());
			yxh_tsbq.setText(wordlist.getLable());
			yxh_skyy.setText(wordlist.getLang_s());
			yxh_tgkc.setText(wordlist.getLession_s());
			yxh_xkkc.setText(wordlist.getAcadmic_s());
			yxh_fy.setText(wordlist.getCost_s());
			yxh_gxsj.setText(wordlist.getSdata_s());
			yxh_sqlx.setText(wordlist.getApply_s());
			yxh_xxjs.setText(wordlist.getSchool_desc());
		}
		

		// Always shows the info panel and the favourite button, even when the response was empty.
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		school_one_info.setVisibility(0);
		progress_school_include.setVisibility(8);
		school_collect.setVisibility(0);
	}

	// Introduction error: shows a network-failure toast and shows the info panel with whatever it
	// held before.
	@InjectHttpErr(36)
	private void fail(ResponseEntity r) {
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		school_one_info.setVisibility(0);
		progress_school_include.setVisibility(8);
		Toast.makeText(One_schoolNewActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
		.show();
	}

	// Application error: the panel is shown with the lock image.
	@InjectHttpErr(94)
	private void failsq(ResponseEntity r) {
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		school_one_shenqing.setVisibility(0);
		progress_school_include.setVisibility(8);
		yxh_sqlock.setVisibility(0);
		Toast.makeText(One_schoolNewActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
		.show();
	}

	@InjectHttpErr(95)
	private void failjy(ResponseEntity r) {
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		school_one_jiuye.setVisibility(0);
		progress_school_include.setVisibility(8);
		yxh_sqlock.setVisibility(0);
		Toast.makeText(One_schoolNewActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
		.show();
	}
	
	// Scholarship error: shows the panel with the rows the tab click left, which is an empty list.
	@InjectHttpErr(96)
	private void failjxj(ResponseEntity r) {
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		school_one_jxj.setVisibility(0);
		progress_school_include.setVisibility(8);
		Toast.makeText(One_schoolNewActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
		.show();
	}
	
	@InjectHttpErr(97)
	private void failpm(ResponseEntity r) {
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		school_one_paiming.setVisibility(0);
		progress_school_include.setVisibility(8);
		Toast.makeText(One_schoolNewActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
		.show();
	}
	
	// Each block checks RESULT_OK and its own request code, so only one of them acts on a given
	// result.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Share result. Points are requested with key 82 only for a logged-in user whose
		// share_result reports success.
		if (resultCode == RESULT_OK && requestCode == 1) {
			App a = ((App) this.getApplication());
			// 分享返回
			String share_result = data.getStringExtra("share_result");
			String share_type = data.getStringExtra("share_type");
			String share_type_i = data.getStringExtra("share_type_i");
			if (!a.getUser_name().equals("")) {
				if (share_result.equals("分享成功")) {
					// 用于积分改变
					InternetConfig configc = new InternetConfig();
					configc.setTime(Constant.Timer);
					configc.setKey(82);
					LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
					paramc.put("share_type_code", share_type);
					paramc.put("user_id", a.getUser_id());
					paramc.put("share_kind_code", "YXK_DY");
					paramc.put("jf_desc", school_name);
					FastHttpHander.ajax("http://www.studyapp.example/AppServer/"
							+ "android/share/share", paramc, configc,
							One_schoolNewActivity.this);
				}
			}
		}

		// Login result. It refreshes user_id and the favourite state, then reloads whichever
		// locked tab is open, so lock states are recomputed for the new user.
		if(resultCode==RESULT_OK&&requestCode==99){
			user_id = ((App) this.getApplication()).getUser_id();
			ifcollect = data.getStringExtra("ifcollect").toString().trim();
			if (ifcollect != null) {
				// Any count above zero is stored as "1", otherwise "0", matching the values
				// collect_status expects.
				if (Integer.parseInt(ifcollect) > 0) {
					school_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_2));
					ifcollect="1";
				} else {
					school_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_1));
					ifcollect="0";
				}
			}
			ifunlock = data.getStringExtra("ifunlock");
			if (ifunlock != null && !ifunlock.equals("")) {
				// Unlocked details are revealed here only if the application tab is the one open.
				if (Integer.parseInt(ifunlock) > 0&&is_sq == 1) {
					yxh_sq_info.setVisibility(android.view.View.VISIBLE);
					yxh_sqlock.setVisibility(8);
					school_one_shenqing.setVisibility(0);
				}
			}
			// Re-sends key 97 with the new user_id, so successayListpm applies the logged-in lock
			// rule.
			if(is_pm==1){
				progress_school_include.setVisibility(0);
				yxh_text_paiming.setTextColor(getResources().getColor(
						R.color.main_color));
				yxh_img_paiming.setImageResource(R.drawable.paiming2);
				yxh_line_paiming.setVisibility(View.VISIBLE);
				InternetConfig configpm = new InternetConfig();
				configpm.setTime(Constant.Timer);
				configpm.setKey(97);
				LinkedHashMap<String, String> parampm = new LinkedHashMap<String, String>();
				parampm.put("user_id", user_id);
				parampm.put("school_id", school_id);
				FastHttpHander.ajax("http://www.studyapp.example/AppServer/"
						+ "android/school/getPm", parampm, configpm,
						One_schoolNewActivity.this);
				school_one_jxj.setVisibility(8);
				progress_school_include.setVisibility(0);
			}

			// Re-sends key 95 with the new user_id for the employment rows.
			if(is_jy==1){
				school_one_jiuye.setVisibility(8);
				progress_school_include.setVisibility(0);

				yxh_text_jiuye.setTextColor(this.getResources().getColor(
						R.color.main_color));
				yxh_img_jiuye.setImageResource(R.drawable.qixin2);
				yxh_line_jiuye.setVisibility(View.VISIBLE);
				InternetConfig configjy = new InternetConfig();
				configjy.setTime(Constant.Timer);
				configjy.setKey(95);
				LinkedHashMap<String, String> paramjy = new LinkedHashMap<String, String>();
				paramjy.put("user_id", user_id);
				paramjy.put("school_id", school_id);
				FastHttpHander.ajax("http://www.studyapp.example/AppServer/"
						+ "android/school/getJy", paramjy, configjy,
						One_schoolNewActivity.this);
				school_one_jiuye.setVisibility(8);
				progress_school_include.setVisibility(0);
			}
		}
		
		// Confirmed from the lock screen that was opened by yxh_sqlock. Sends key 110 to unlock
		// the application details for this school.
		if (resultCode == RESULT_OK && requestCode == 20&&data.getStringExtra("exit_id").trim().equals("1")) {
			App a = ((App) this.getApplication());
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(110);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("object_id", school_id);
			paramc.put("object_type", "SCHOOL");
			paramc.put("jf_desc", school_name);
			paramc.put("user_id", a.getUser_id());
			FastHttpHander.ajax("http://www.studyapp.example/AppServer/" + "android/unlock/change/",
					paramc, configc, One_schoolNewActivity.this);
		}
		
		// Confirmed from the lock screen that was opened after key 116. Sends key 117, whose
		// success opens the match screen.
		if (resultCode == RESULT_OK && requestCode == 30&&data.getStringExtra("exit_id").trim().equals("1")) {
			App a = ((App) this.getApplication());
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(117);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("object_id", school_id);
			paramc.put("object_type", "SCHOOL");
			paramc.put("jf_desc", school_name+"测试录取几率");
			paramc.put("user_id", a.getUser_id());
			FastHttpHander.ajax("http://www.studyapp.example/AppServer/" + "android/usertest/change",
					paramc, configc, One_schoolNewActivity.this);
		}
		
		// Unlocks the chosen ranking row locally and redraws, with no new request. Header rows
		// hold rdata_id "" and so never match a non-blank pm_rdata_id.
		if (resultCode == RESULT_OK && requestCode == 22&&data.getStringExtra("exit_id").trim().equals("1")) { 
			for(int i=0;i<pmdatalist.size();i++){
				if(pm_rdata_id.equals(pmdatalist.get(i).get("rdata_id").toString().trim())){
					pmdatalist.get(i).put("if_lock", "0");
				}
			}
			if(pmlockAdapter!=null){
				pmlockAdapter.notifyDataSetChanged();
			}
		}
		
		// Same local unlock for the employment row stored in jy_rdata_id.
		if (resultCode == RESULT_OK && requestCode == 23&&data.getStringExtra("exit_id").trim().equals("1")) { 
			for(int i=0;i<jydatalist.size();i++){
				if(jy_rdata_id.equals(jydatalist.get(i).get("rdata_id").toString().trim())){
					jydatalist.get(i).put("if_lock", "0");
				}
			}
			if(jylockAdapter!=null){
				jylockAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**************************** code=110解锁 *****************************/
	@InjectHttpOk(110)
	private void successWordListunlock(ResponseEntity r)
			throws java.text.ParseException {
		// Only statusCode "200" reveals the application details. The server message is shown as a
		// toast either way.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			if (wordlist.getStatusCode().equals("200")) {
				yxh_sq_info.setVisibility(android.view.View.VISIBLE);
				yxh_sqlock.setVisibility(8);
			}
			Toast.makeText(One_schoolNewActivity.this, wordlist.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		progress_school_include.setVisibility(8);
	}

	@InjectHttpErr(110)
	private void failunlock(ResponseEntity r) {
		// Unlock error: shows a toast and clears the loading indicators. The details stay locked.
		Toast.makeText(One_schoolNewActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
				.show();
		progress_school_one.setVisibility(8);
		all_school_one.setVisibility(0);
		progress_school_include.setVisibility(8);
	}

	/**************************** code=82分享积分 *****************************/
	@InjectHttpOk(82)
	private void successWordListsshare(ResponseEntity r)
			throws java.text.ParseException {
		// Share points: the server message is shown as a toast, and no other state changes.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			Toast.makeText(One_schoolNewActivity.this, wordlist.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@InjectHttpErr(82)
	private void failshare(ResponseEntity r) {
	}

	/************************ code=103收藏 ***********************/
	@InjectHttpOk(103)
	private void successWordListscollect(ResponseEntity r)
			throws java.text.ParseException {
		// data "1" means now collected and "2" means removed. "3" and "4" change nothing, but
		// still show the message and bring the button back.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			// 收藏成功
			if (wordlist.getData().equals("1")) {
				school_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_2));
				ifcollect = "1";
			} else if (wordlist.getData().equals("2")) {
				school_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_1));
				ifcollect = "0";
			} else if (wordlist.getData().equals("3")) {

			} else if (wordlist.getData().equals("4")) {

			}

			Toast.makeText(One_schoolNewActivity.this, wordlist.getMessage(),
					Toast.LENGTH_SHORT).show();
			school_collect.setVisibility(0);
		}
	}

	// The button comes back with its previous icon and ifcollect unchanged.
	@InjectHttpErr(103)
	private void failcollect(ResponseEntity r) {
		Toast.makeText(One_schoolNewActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
				.show();
		school_collect.setVisibility(0);
	}
	

	@InjectHttpOk(116)
	private void successWordLists(ResponseEntity r)
			throws java.text.ParseException {
		// unlock_count above zero opens the match screen directly. Otherwise the lock screen opens
		// with request code 30. For example, "0" leads to LockActivity, then result 30 sends key
		// 117, and a "200" status finally opens MatchOne_SchoolActivity.
		TIntegral wordlist = (TIntegral) Handler_Json.JsonToBean(
				TIntegral.class, r.getContentAsString());
		if (wordlist != null) {
			if (wordlist.getUnlock_count() != null) {
				if (Integer.parseInt(wordlist.getUnlock_count().trim()) > 0) {
					Intent intent1 = new Intent(One_schoolNewActivity.this,
							MatchOne_SchoolActivity.class);
					intent1.putExtra("school_id", school_id);
					startActivity(intent1);
				} else {
					if(wordlist.getObject_integral()!=null&&wordlist.getUser_integral()!=null){
						Intent intentlock = new Intent(One_schoolNewActivity.this,
								LockActivity.class);
						intentlock.putExtra("s_sxjf", wordlist.getObject_integral().trim());
						intentlock.putExtra("s_wdjf", wordlist.getUser_integral().trim());
						intentlock.putExtra("s_lock_title", "测试录取几率");
						startActivityForResult(intentlock, 30);
					}
				}
			}
		}
		// Restored on every success, including an empty or unparsed response.
		yxh_cslqjl_button.setVisibility(0);
		progress_yxh_cslqjl.setVisibility(8);
	}
	
	@InjectHttpOk(117)
	private void successWordListunlock11(ResponseEntity r)
			throws java.text.ParseException {
		// Key 117 is the point spend for the match screen. Only statusCode "200" opens it, and the
		// message toast is always shown.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			if (wordlist.getStatusCode().equals("200")) {
				Intent intent1 = new Intent(One_schoolNewActivity.this,
						MatchOne_SchoolActivity.class);
				intent1.putExtra("school_id", school_id);
				startActivity(intent1);
			}
			Toast.makeText(One_schoolNewActivity.this, wordlist.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	// Shared error handler for both steps of the match flow. It brings the button back and hides
	// the spinner.
	@InjectHttpErr({ 117,116 })
	private void failunlock11(ResponseEntity r) {
		Toast.makeText(One_schoolNewActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
				.show();
		yxh_cslqjl_button.setVisibility(0);
		progress_yxh_cslqjl.setVisibility(8);
	}


}
