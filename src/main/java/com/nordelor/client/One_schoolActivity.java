/*
 * Shows one school's detail page. The injected init() reads the school id, school name, compare
 * flag and a viewed-count string from the launching Intent. It then styles the compare button,
 * shows how many schools are stored for comparison, and posts a request under key 36, whose
 * success or error handler swaps the progress layout for the content layout. Every bound tap goes
 * through click(): it opens or closes the sections, goes back, opens the compare picker, toggles
 * this school in the local compare table and broadcasts that change, or starts sharing. A
 * completed share returns through onActivityResult, which reports a successful share to the
 * server.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.nordelor.json.TSchoolOne;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.util.LinkedHashMap;

/**
 * The layout comes from InjectLayer, and the framework fills each InjectView field; fields whose
 * binder names method "click" send their taps to click().
 */
@InjectLayer(R.layout.lx_yx_one)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class One_schoolActivity extends FragmentActivity{
	// These two containers are swapped: init() shows the progress one, and both HTTP handlers
	// switch back to the content one.
	@InjectView()
	private LinearLayout all_school_one,progress_school_one;
	@InjectView()
	private LinearLayout yx_r_xxx;
	@InjectView()
	private TextView yxh_name,yxh_ename,yxh_sslb,yxh_ssgj,yxh_ssxz,yxh_scwz,yxh_dlwz,yxh_lqjl,yxh_xxzrs,yxh_slq,yxh_kg,yxh_jxsj;
	@InjectView()
    private ImageView yxh_img;
	
	//学费
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_xuefei_l;
	// This panel is shown or hidden by click() when yx_xuefei_l is tapped; the same _l header / _p
	// panel pairing repeats for every section below.
	@InjectView()
    private LinearLayout yx_xuefei_p;
	
	@InjectView()
    private TextView yx_xuefei_t;
	
	//中美学员
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_zmxy_l;
	@InjectView()
    private LinearLayout yx_zmxy_p;
	
	@InjectView()
    private TextView yx_zmxy_t;
	
	//申请截止时间
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_sqjzsj_l;
	@InjectView()
    private LinearLayout yx_sqjzsj_p;
	
	@InjectView()
    private TextView yx_sqjzsj_t;
	
	//奖学金和补助
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_xxjxj_l;
	@InjectView()
    private LinearLayout yx_xxjxj_p;
	
	@InjectView()
    private TextView yx_xxjxj_t;
	
	//接受期限
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_jyqx_l;
	@InjectView()
    private LinearLayout yx_jyqx_p;
	
	@InjectView()
    private TextView yx_jyqx_t;
	
	//体检或课程
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_tgkc_l;
	@InjectView()
    private LinearLayout yx_tgkc_p;
	
	@InjectView()
    private TextView yx_tgkc_t;
	
	//提供宿舍
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_tgxk_l;
	@InjectView()
    private LinearLayout yx_tgxk_p;
	
	@InjectView()
    private TextView yx_tgxk_t;
	
	//雅思要求
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_sxjs_l;
	@InjectView()
    private LinearLayout yx_sxjs_p;
	
	@InjectView()
    private TextView yx_sxjs_t;
	
	//学生成绩
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_xscj_l;
	@InjectView()
    private LinearLayout yx_xscj_p;
	
	@InjectView()
    private TextView yx_xscj_t;
	
	//升入类别
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_sqcl_l;
	@InjectView()
    private LinearLayout yx_sqcl_p;
	
	@InjectView()
    private TextView yx_sqcl_t;
	
	//申请要求
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_sqyq_l;
	@InjectView()
    private LinearLayout yx_sqyq_p;
	
	@InjectView()
    private TextView yx_sqyq_t;
	
	//释放录取时间
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_szly_l;
	@InjectView()
    private LinearLayout yx_szly_p;
	
	@InjectView()
    private TextView yx_szly_t;
	
	//监管及关闭申请时间
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_jggbsj_l;
	@InjectView()
    private LinearLayout yx_jggbsj_p;
	
	@InjectView()
    private TextView yx_jggbsj_t;
	
	//入学时间
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_rxsj_l;
	@InjectView()
    private LinearLayout yx_rxsj_p;
	
	@InjectView()
    private TextView yx_rxsj_t;
	
	//出勤要求
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_cjyq_l;
	@InjectView()
    private LinearLayout yx_cjyq_p;
	
	@InjectView()
    private TextView yx_cjyq_t;
	
	//排名
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
    private LinearLayout yx_paiming_l;
	@InjectView()
    private LinearLayout yx_paiming_p;
	
	@InjectView()
    private TextView yx_paiming_t;
	
	

	// Tapping this does the same as the hardware back key: finish with the slide-out animation.
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageButton yxone_back;
	
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageButton yx_right_button;
	
	// Its text, background and text colour always mirror compare_type, set in init() and again on
	// each tap in click().
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button yx_db;//对比按钮
	 
	// Badge showing the row count of the compare table; hidden when that count is zero, refreshed
	// in init() and after each compare toggle.
	@InjectView()
	private TextView one_duibi;

	// At most one popup is kept; click() dismisses the previous one before making a new one.
	private PopupWindow popWin;
	private String school_id;//学校ID
	// "1" means the school is in the compare table, "0" that it is not; click() flips it and sends
	// the current value in the broadcast.
	private String compare_type;//学校是否已经加入对比
	private String school_name;//学校名称
	private String school_ename;
	private String word_id;
	
	// Static and reassigned each time it is used; every user in this class closes it right after
	// counting rows.
	public static sqliteOper tmpsqliteOper=null;//sqlite 
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageView yxh_fx;//分享
	private String user_name;
	private String user_id;
	// Starts empty so sharing falls back to the default image until a successful response stores
	// the school's image path.
	private String imgurl="";
	// Taken from the launching Intent and shown in yxh_kg only when the response carries a
	// non-empty school id.
	private String kanguo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only calls super; the layout, view binding and init() are handled by the injection
		// annotations.
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("keyCode=" + keyCode);
		// Key code 4 is KeyEvent.KEYCODE_BACK; it finishes with the same animation pair as the
		// yxone_back button, and super still runs afterwards.
		if (keyCode == 4) {
			One_schoolActivity.this.finish();
			One_schoolActivity.this.overridePendingTransition(
					R.animator.in_from_left, R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	// Single dispatcher for every view bound with method "click", chosen by view id; ids without a
	// case do nothing.
	public void click(View view) {
		switch (view.getId()) {
		
		case R.id.yx_xuefei_l://学费
			// Toggle rule used by each section: a visible panel becomes GONE and its header gets
			// yx_close; a GONE or INVISIBLE panel becomes VISIBLE and its header gets yx_open.
			if (yx_xuefei_p.getVisibility()==View.VISIBLE) {
				yx_xuefei_p.setVisibility(View.GONE);
				yx_xuefei_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_xuefei_p.setVisibility(View.VISIBLE);
				yx_xuefei_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_xxjxj_l://奖学金和补助
			if (yx_xxjxj_p.getVisibility()==View.VISIBLE) {
				yx_xxjxj_p.setVisibility(View.GONE);
				yx_xxjxj_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_xxjxj_p.setVisibility(View.VISIBLE);
				yx_xxjxj_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_rxsj_l://入学时间
			if (yx_rxsj_p.getVisibility()==View.VISIBLE) {
				yx_rxsj_p.setVisibility(View.GONE);
				yx_rxsj_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_rxsj_p.setVisibility(View.VISIBLE);
				yx_rxsj_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_sqjzsj_l://申请截止时间
			if (yx_sqjzsj_p.getVisibility()==View.VISIBLE) {
				yx_sqjzsj_p.setVisibility(View.GONE);
				yx_sqjzsj_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_sqjzsj_p.setVisibility(View.VISIBLE);
				yx_sqjzsj_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_jggbsj_l://监管与关闭申请
			if (yx_jggbsj_p.getVisibility()==View.VISIBLE) {
				yx_jggbsj_p.setVisibility(View.GONE);
				yx_jggbsj_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_jggbsj_p.setVisibility(View.VISIBLE);
				yx_jggbsj_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_szly_l://释放录取时间
			if (yx_szly_p.getVisibility()==View.VISIBLE) {
				yx_szly_p.setVisibility(View.GONE);
				yx_szly_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_szly_p.setVisibility(View.VISIBLE);
				yx_szly_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
		case R.id.yx_sqyq_l://申请要求
			if (yx_sqyq_p.getVisibility()==View.VISIBLE) {
				yx_sqyq_p.setVisibility(View.GONE);
				yx_sqyq_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_sqyq_p.setVisibility(View.VISIBLE);
				yx_sqyq_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_sqcl_l://申请材料
			if (yx_sqcl_p.getVisibility()==View.VISIBLE) {
				yx_sqcl_p.setVisibility(View.GONE);
				yx_sqcl_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_sqcl_p.setVisibility(View.VISIBLE);
				yx_sqcl_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_xscj_l://学生成绩
			if (yx_xscj_p.getVisibility()==View.VISIBLE) {
				yx_xscj_p.setVisibility(View.GONE);
				yx_xscj_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_xscj_p.setVisibility(View.VISIBLE);
				yx_xscj_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_zmxy_l://中美学员比例
			if (yx_zmxy_p.getVisibility()==View.VISIBLE) {
				yx_zmxy_p.setVisibility(View.GONE);
				yx_zmxy_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_zmxy_p.setVisibility(View.VISIBLE);
				yx_zmxy_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
		case R.id.yx_jyqx_l://接收期限
			if (yx_jyqx_p.getVisibility()==View.VISIBLE) {
				yx_jyqx_p.setVisibility(View.GONE);
				yx_jyqx_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_jyqx_p.setVisibility(View.VISIBLE);
				yx_jyqx_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_paiming_l://排名
			if (yx_paiming_p.getVisibility()==View.VISIBLE) {
				yx_paiming_p.setVisibility(View.GONE);
				yx_paiming_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_paiming_p.setVisibility(View.VISIBLE);
				yx_paiming_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_cjyq_l://出勤要求
			if (yx_cjyq_p.getVisibility()==View.VISIBLE) {
				yx_cjyq_p.setVisibility(View.GONE);
				yx_cjyq_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_cjyq_p.setVisibility(View.VISIBLE);
				yx_cjyq_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_tgkc_l://体检要求课程
			if (yx_tgkc_p.getVisibility()==View.VISIBLE) {
				yx_tgkc_p.setVisibility(View.GONE);
				yx_tgkc_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_tgkc_p.setVisibility(View.VISIBLE);
				yx_tgkc_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_tgxk_l://提供宿舍
			if (yx_tgxk_p.getVisibility()==View.VISIBLE) {
				yx_tgxk_p.setVisibility(View.GONE);
				yx_tgxk_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_tgxk_p.setVisibility(View.VISIBLE);
				yx_tgxk_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		case R.id.yx_sxjs_l://雅思要求
			if (yx_sxjs_p.getVisibility()==View.VISIBLE) {
				yx_sxjs_p.setVisibility(View.GONE);
				yx_sxjs_l.setBackground(getResources().getDrawable(R.drawable.yx_close));
			} else {
				yx_sxjs_p.setVisibility(View.VISIBLE);
				yx_sxjs_l.setBackground(getResources().getDrawable(R.drawable.yx_open));
			}
			break;
			
		// Same finish and animation pair as the hardware back key in onKeyDown.
		case R.id.yxone_back://返回
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;

		case R.id.yx_right_button://选择对比学校
			// Opens the compare picker with both school slots and both name slots empty, sliding
			// in from the right.
			Intent intents = new Intent(this,SchoolComapreSelectActivity.class);
			intents.putExtra("school_1", "");
			intents.putExtra("school_2", "");
			intents.putExtra("school_name_1", "");
			intents.putExtra("school_name_2", "");
			startActivity(intents);
			overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			break;
			
		case R.id.yx_db://对比
			// A fresh helper is opened for this tap and closed once the rows have been counted
			// below.
			tmpsqliteOper=new sqliteOper(this);
			// Only "0" adds the school; any other value, including "1", takes the removal branch.
			if (compare_type.equals("0")) {
				tmpsqliteOper.insert_school_compare(school_id, school_name);
				View contentView = getLayoutInflater().inflate(
						R.layout.pop_layout, null);
				if (popWin != null) {
					popWin.dismiss();
				}
				// location receives the button's on-screen x and y. The popup is 30 by 50 pixels,
				// so its top is set to y minus 50; for a button at y=800 the popup sits at y=750,
				// just above it.
				int[] location = new int[2];
				yx_db.getLocationOnScreen(location);
				popWin = new PopupWindow(contentView, 30, 50);
				popWin.showAtLocation(yx_db, Gravity.NO_GRAVITY,
						location[0], location[1] - popWin.getHeight());
				yx_db.setText("取消对比");
				yx_db.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.boder_red)); 
				yx_db.setTextColor(getResources().getColor(
						R.color.font_red));
				// Flipped so the next tap takes the other branch.
				compare_type="1";
			} else {
				tmpsqliteOper.del_school_compare(school_id);
				yx_db.setText("加入对比");
				yx_db.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.button_blue_red));
				yx_db.setTextColor(getResources().getColor(
						R.color.main_color));
				compare_type="0";
			}
			// Counted after the insert or delete, so the badge and the broadcast reflect this
			// tap's change.
			final Cursor c1=tmpsqliteOper.Select_school_compare();
			 // Final because the delayed Runnable below reads it.
			 final int tmp=c1.getCount();
			 c1.close();
			 tmpsqliteOper.close();
			 if(tmp==0){
				 one_duibi.setVisibility(View.GONE);
			 }else{
				 one_duibi.setVisibility(View.VISIBLE);
				 one_duibi.setText(String.valueOf(tmp));
			 }
			 // The broadcast with action "compare" goes out 500 ms later on this thread;
			 // compare_type and school_id are read when it runs, so a second tap within that delay
			 // changes what both broadcasts carry.
			 Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent  = new Intent("compare");  
						intent.putExtra("compare_num", String.valueOf(tmp));
						intent.putExtra("school_id",school_id);
						intent.putExtra("compare_type",compare_type);
			            sendBroadcast(intent);  
					}
				}, 500);
			
			break;
			
		case R.id.yxh_fx://分享
			Intent intent3 = new Intent(this, Pop_ShareActivity.class);
			intent3.putExtra("s_title", "星途出国");
			// An empty imgurl (no successful response yet, or an empty school id) uses the default
			// image through Function.apk; otherwise the stored path goes through Function.url.
			if(imgurl.equals("")){
				 intent3.putExtra("s_img", Function.apk("/file/version/share/shouye.png"));  
			}else{
				intent3.putExtra("s_img", Function.url(imgurl));  
			}
			intent3.putExtra("s_url", "http://www.studyapp.example");  
			String scontent="【星途出国】院校库:"+school_name;
			intent3.putExtra("s_content", scontent);
			// Request code 1 is the case that onActivityResult handles.
			startActivityForResult(intent3, 1); 
			break;
		}

	}

	// Runs once the views are injected. The Intent must carry compare_type, because equals is
	// called on it directly; it sets the button style before any tap can flip it.
	@InjectInit
	private void init() {
		
		//获取页面传递的值
		Intent intents = getIntent();
		school_id=intents.getStringExtra("school_id");
		school_name=intents.getStringExtra("school_name");
		compare_type=intents.getStringExtra("compare_type");
		kanguo=intents.getStringExtra("kanguo");
		if(compare_type.equals("1")){
			yx_db.setText("取消对比");
			yx_db.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_red)); 
			yx_db.setTextColor(getResources().getColor(R.color.font_red));
		}else{
			yx_db.setText("加入对比");
			yx_db.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_blue_red));
			yx_db.setTextColor(getResources().getColor(R.color.main_color));
		}
		
		// Same counting as in click(): the badge is hidden at zero and otherwise shows the count.
		tmpsqliteOper=new sqliteOper(this);
		Cursor c1=tmpsqliteOper.Select_school_compare();
		int tmp=c1.getCount();
		if(tmp==0){
			one_duibi.setVisibility(View.GONE);
		}else{
			one_duibi.setVisibility(View.VISIBLE);
			one_duibi.setText(String.valueOf(tmp));
		}
		c1.close();
		tmpsqliteOper.close();
		
		// 拿缓存
		App application = (App) getApplication();
		user_name=application.getUser_name();
		user_id=application.getUser_id();
	 
		
		InternetConfig configc = new InternetConfig();
        configc.setTime(Constant.Timer);
		// Key 36 ties this request to successayList and fail through InjectHttpOk(36) and
		// InjectHttpErr(36).
		configc.setKey(36);
		LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
		paramc.put("user_id", user_id);
		paramc.put("school_id", school_id);
		FastHttpHander.ajax("http://www.mystudyapp.example/AppAndroid/android/school/getOne", paramc,
				configc, this);
		
		// The content stays hidden until one of the two key-36 handlers runs.
		all_school_one.setVisibility(View.GONE);
		progress_school_one.setVisibility(View.VISIBLE);
	}

	@InjectHttpOk(36)
	private void successayList(ResponseEntity r) {
		TSchoolOne wordlist = ((TSchoolOne) Handler_Json.JsonToBean(TSchoolOne.class,
				r.getContentAsString()));
		ImageDownloader downloader=new ImageDownloader(this);
		// When the school id is empty, the image and imgurl are left untouched, so sharing keeps
		// the default image.
		if(!wordlist.getSchool_id().equals("")){
			yxh_kg.setText(kanguo);
			downloader.loadImage(Function.url(wordlist.getImg_url()), yxh_img);
			imgurl=wordlist.getImg_url();
		}
		progress_school_one.setVisibility(View.GONE);
		all_school_one.setVisibility(View.VISIBLE);
	}
	
	@InjectHttpErr(36)
	private void fail(ResponseEntity r) {
		progress_school_one.setVisibility(View.GONE);
		all_school_one.setVisibility(View.VISIBLE);
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode)  
	        {  
	            case 1:  
	                //获取字符串数据  
	            	String share_result=data.getStringExtra("share_result");
	            	String share_type=data.getStringExtra("share_type");
	            	data.getStringExtra("share_type_i");
	            	Toast.makeText(this, share_type+" "+share_result, Toast.LENGTH_SHORT).show();
	            	// Only an exact match with the success text sends the report, with the share
	            	// type and user_id under key 82.
	            	if(share_result.equals("分享成功")){
	            		InternetConfig configc = new InternetConfig();
		        		configc.setTime(Constant.Timer);
		        		configc.setKey(82);
		        	    LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
		        		paramc.put("share_type_code", share_type);
		        		paramc.put("user_id", user_id);
		        		FastHttpHander.ajax("http://www.mystudyapp.example/AppAndroid/android/share/share", paramc, configc, this);
	            	}  
	            break;  
	        }  
		}
		// super is called for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
 
}
