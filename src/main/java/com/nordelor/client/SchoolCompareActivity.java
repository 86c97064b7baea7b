/*
 * Shows two schools side by side and lets the user collapse or expand each comparison row. On
 * start, init reads both school ids and names from the launching Intent and posts them with the
 * user id under request key 98. While that request runs, a progress view replaces the comparison
 * layout. successayList fills the left column from the first returned record and the right column
 * from the second; fail restores the layout and shows a toast. The change button reopens the
 * selection screen with the current pair, and the back button or Back key closes this one.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.nordelor.util.sqliteOper;

import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(R.layout.lx_yx_compare)
@SuppressLint("NewApi")
public class SchoolCompareActivity extends FragmentActivity{
	/**
	 * Both header controls and every row container below send their taps to click through the
	 * OnClick binder.
	 */
	@InjectView(binders=@InjectBinder(method="click",listeners=OnClick.class))
	ImageButton yx_c_back;
	@InjectView(binders=@InjectBinder(method="click",listeners=OnClick.class))
	Button change_compare_t;
	@InjectView(binders = @InjectBinder(method="click",listeners=OnClick.class))
	private LinearLayout yxc_szgj_l,yxc_szcs_l,yxc_xxlx_l,yxc_jxsj_l,yxc_rxsj_l,
	yxc_zgxl_l,yxc_tsbq_l,yxc_gxpm_l,yxc_jxj_l,yxc_xf_l,yxc_lql_l,yxc_slq_l,yxc_sqyq_l,
	yxc_cjyq_l,yxc_kccc_l,yxc_xskc_l,yxc_xscj_l;
	/**
	 * One flag per row, and each starts at 0. A flag of 0 means the next tap on that row sets both
	 * of its text views to a single line and stores 1. A flag of 1 means the next tap lets them
	 * wrap again and stores 0.
	 */
	private int yxc_jxsj_n=0,yxc_szgj_n=0,yxc_szcs_n=0,yxc_xxlx_n=0,yxc_slq_n=0,yxc_lql_n=0,
				yxc_xf_n=0,yxc_jxj_n=0,yxc_kccc_n=0,yxc_xskc_n=0,yxc_zgxl_n=0,
				yxc_rxsj_n=0,yxc_tsbq_n=0,yxc_cjyq_n=0,yxc_sqyq_n=0,yxc_xscj_n=0,yxc_gxpm_n=0;
	//控件
	@InjectView
	private TextView yxc_school_1,yxc_school_2,yxc_szgj_1,yxc_szgj_2,//所在国家
	yxc_szcs_1,yxc_szcs_2,//所在城市
	yxc_xxlx_1,yxc_xxlx_2,//学校类型
	yxc_jxsj_1,yxc_jxsj_2,//建校时间
	yxc_rxsj_1,yxc_rxsj_2,//入学时间
	yxc_zgxl_1,yxc_zgxl_2,//最高学历
	yxc_tsbq_1,yxc_tsbq_2,//特色标签
	yxc_gxpm_1,yxc_gxpm_2,//国校排名
	yxc_jxj_1,yxc_jxj_2,//奖学金
	yxc_xf_1,yxc_xf_2,//学费
	yxc_lql_1,yxc_lql_2,//录取率
	yxc_slq_1,yxc_slq_2,//双录取
	yxc_sqyq_1,yxc_sqyq_2,//申请要求
	yxc_cjyq_1,yxc_cjyq_2,//成绩要求
	yxc_kccc_1,yxc_kccc_2,//课程层次
	yxc_xskc_1,yxc_xskc_2,//学术课程
	yxc_xscj_1,yxc_xscj_2;//学生成绩
	/**
	 * These two are shown one at a time: init shows the progress view, and successayList or fail
	 * switch back to the comparison layout.
	 */
	@InjectView
	private LinearLayout progress_compare_yxshow,yxshow_l;
	/**
	 * Read from the App object in init and sent as the user_id parameter of the comparison
	 * request.
	 */
	private String user_id;
    private String school_1="",school_2="",school_name_1="",school_name_2="";//记录以前的选择院校数据，再次选择为原来的院校
	public static sqliteOper tmpsqliteOper = null;
	/**
	 * Only the parent is called; the view setup and the request start from the injection
	 * annotations and init.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	// 点击事件，配合 InjectBinder 注解使用
	public void click(View v) {
		Intent it;
		// Dispatches on the id of the tapped view; an id not listed here matches no case and has
		// no effect.
		switch (v.getId()) {
			// Hands the current pair to the selection screen and then finishes this one, so the
			// next comparison opens as a new instance instead of stacking on top. The
			// slide-in-from-right animation is set right after finish so it applies to this
			// switch.
			case R.id.change_compare_t:
				it = new Intent(SchoolCompareActivity.this,SchoolComapreSelectActivity.class);
				it.putExtra("school_1", school_1);
				it.putExtra("school_2", school_2);
				it.putExtra("school_name_1", school_name_1);
				it.putExtra("school_name_2", school_name_2);
				startActivity(it);
				finish();
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left); 
				break;
			// Closes without starting anything; the reverse slide marks a step back, matching the
			// Back key handling.
			case R.id.yx_c_back:
				finish();
				overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
				break;
			// Every row case below follows this pattern: a tap on the row container changes both
			// schools' values for that attribute together, so the two columns stay aligned. For
			// example, the first tap sets both to a single line and the flag to 1, and the second
			// tap restores wrapping and sets the flag back to 0.
			case R.id.yxc_szgj_l:
				if(yxc_szgj_n==0){
					yxc_szgj_1.setSingleLine(true);
					yxc_szgj_2.setSingleLine(true);
					yxc_szgj_n=1;
				}else{
					yxc_szgj_1.setSingleLine(false);
					yxc_szgj_2.setSingleLine(false);
					yxc_szgj_n=0;
				}
				break;
			case R.id.yxc_szcs_l:
				if(yxc_szcs_n==0){
					yxc_szcs_1.setSingleLine(true);
					yxc_szcs_2.setSingleLine(true);
					yxc_szcs_n=1;
				}else{
					yxc_szcs_1.setSingleLine(false);
					yxc_szcs_2.setSingleLine(false);
					yxc_szcs_n=0;
				}break;
			case R.id.yxc_xxlx_l:
				if(yxc_xxlx_n==0){
					yxc_xxlx_1.setSingleLine(true);
					yxc_xxlx_2.setSingleLine(true);
					yxc_xxlx_n=1;
				}else{
					yxc_xxlx_1.setSingleLine(false);
					yxc_xxlx_2.setSingleLine(false);
					yxc_xxlx_n=0;
				}break;
			case R.id.yxc_jxsj_l:
				if(yxc_jxsj_n==0){
					yxc_jxsj_1.setSingleLine(true);
					yxc_jxsj_2.setSingleLine(true);
					yxc_jxsj_n=1;
				}else{
					yxc_jxsj_1.setSingleLine(false);
					yxc_jxsj_2.setSingleLine(false);
					yxc_jxsj_n=0;
				}break;
			case R.id.yxc_rxsj_l:
				if(yxc_rxsj_n==0){
					yxc_rxsj_1.setSingleLine(true);
					yxc_rxsj_2.setSingleLine(true);
					yxc_rxsj_n=1;
				}else{
					yxc_rxsj_1.setSingleLine(false);
					yxc_rxsj_2.setSingleLine(false);
					yxc_rxsj_n=0;
				}break;
			case R.id.yxc_zgxl_l:
				if(yxc_zgxl_n==0){
					yxc_zgxl_1.setSingleLine(true);
					yxc_zgxl_2.setSingleLine(true);
					yxc_zgxl_n=1;
				}else{
					yxc_zgxl_1.setSingleLine(false);
					yxc_zgxl_2.setSingleLine(false);
					yxc_zgxl_n=0;
				}break;
			case R.id.yxc_tsbq_l:
				if(yxc_tsbq_n==0){
					yxc_tsbq_1.setSingleLine(true);
					yxc_tsbq_2.setSingleLine(true);
					yxc_tsbq_n=1;
				}else{
					yxc_tsbq_1.setSingleLine(false);
					yxc_tsbq_2.setSingleLine(false);
					yxc_tsbq_n=0;
				}break;
			case R.id.yxc_gxpm_l:
				if(yxc_gxpm_n==0){
					yxc_gxpm_1.setSingleLine(true);
					yxc_gxpm_2.setSingleLine(true);
					yxc_gxpm_n=1;
				}else{
					yxc_gxpm_1.setSingleLine(false);
					yxc_gxpm_2.setSingleLine(false);
					yxc_gxpm_n=0;
				}break;
			case R.id.yxc_jxj_l:
				if(yxc_jxj_n==0){
					yxc_jxj_1.setSingleLine(true);
					yxc_jxj_2.setSingleLine(true);
					yxc_jxj_n=1;
				}else{
					yxc_jxj_1.setSingleLine(false);
					yxc_jxj_2.setSingleLine(false);
					yxc_jxj_n=0;
				}break;
			case R.id.yxc_xf_l:
				if(yxc_xf_n==0){
					yxc_xf_1.setSingleLine(true);
					yxc_xf_2.setSingleLine(true);
					yxc_xf_n=1;
				}else{
					yxc_xf_1.setSingleLine(false);
					yxc_xf_2.setSingleLine(false);
					yxc_xf_n=0;
				}break;
			case R.id.yxc_lql_l:
				if(yxc_lql_n==0){
					yxc_lql_1.setSingleLine(true);
					yxc_lql_2.setSingleLine(true);
					yxc_lql_n=1;
				}else{
					yxc_lql_1.setSingleLine(false);
					yxc_lql_2.setSingleLine(false);
					yxc_lql_n=0;
				}break;
			case R.id.yxc_slq_l:
				if(yxc_slq_n==0){
					yxc_slq_1.setSingleLine(true);
					yxc_slq_2.setSingleLine(true);
					yxc_slq_n=1;
				}else{
					yxc_slq_1.setSingleLine(false);
					yxc_slq_2.setSingleLine(false);
					yxc_slq_n=0;
				}break;
			case R.id.yxc_sqyq_l:
				if(yxc_sqyq_n==0){
					yxc_sqyq_1.setSingleLine(true);
					yxc_sqyq_2.setSingleLine(true);
					yxc_sqyq_n=1;
				}else{
					yxc_sqyq_1.setSingleLine(false);
					yxc_sqyq_2.setSingleLine(false);
					yxc_sqyq_n=0;
				}break;
			case R.id.yxc_cjyq_l:
				if(yxc_cjyq_n==0){
					yxc_cjyq_1.setSingleLine(true);
					yxc_cjyq_2.setSingleLine(true);
					yxc_cjyq_n=1;
				}else{
					yxc_cjyq_1.setSingleLine(false);
					yxc_cjyq_2.setSingleLine(false);
					yxc_cjyq_n=0;
				}break;
			case R.id.yxc_kccc_l:
				if(yxc_kccc_n==0){
					yxc_kccc_1.setSingleLine(true);
					yxc_kccc_2.setSingleLine(true);
					yxc_kccc_n=1;
				}else{
					yxc_kccc_1.setSingleLine(false);
					yxc_kccc_2.setSingleLine(false);
					yxc_kccc_n=0;
				}break;
			case R.id.yxc_xskc_l:
				if(yxc_xskc_n==0){
					yxc_xskc_1.setSingleLine(true);
					yxc_xskc_2.setSingleLine(true);
					yxc_xskc_n=1;
				}else{
					yxc_xskc_1.setSingleLine(false);
					yxc_xskc_2.setSingleLine(false);
					yxc_xskc_n=0;
				}break;
			case R.id.yxc_xscj_l:
				if(yxc_xscj_n==0){
					yxc_xscj_1.setSingleLine(true);
					yxc_xscj_2.setSingleLine(true);
					yxc_xscj_n=1;
				}else{
					yxc_xscj_1.setSingleLine(false);
					yxc_xscj_2.setSingleLine(false);
					yxc_xscj_n=0;
				}break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the Back key closes the screen with the backward animation. The event is
		// still passed on to the parent class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Reads the chosen pair, starts the comparison request and switches to the progress view until
	 * a reply or error arrives.
	 */
	@InjectInit
	private void init() {
		//获得从选择比较院校界面传输过来的值
		school_1=this.getIntent().getStringExtra("school_1");
		school_2=this.getIntent().getStringExtra("school_2");
		school_name_1=this.getIntent().getStringExtra("school_name_1");
		school_name_2=this.getIntent().getStringExtra("school_name_2");
		App app = (App) getApplication();
		user_id = app.getUser_id();
		InternetConfig config = new InternetConfig();
		config.setTime(Constant.Timer);
		// Key 98 ties this request to successayList through @InjectHttpOk(98) and to fail through
		// @InjectHttpErr.
		config.setKey(98);
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("user_id",user_id);
		// Both ids travel as one comma-joined value in selection order, for example 12 and 34 give
		// 12,34. The reply's first record then fills the left column.
		param.put("school_ids", school_1+","+school_2);
		FastHttpHander.ajax("http://www.campus.example/ClientAndroid/android/school/schoolContrast", param,config, this);
		progress_compare_yxshow.setVisibility(View.VISIBLE);
		yxshow_l.setVisibility(View.GONE);
	}
	
	/**
	 * Parses the reply body as a list of TSchoolOne and maps record 0 to the _1 views and record 1
	 * to the _2 views. With fewer than two records no text is changed, yet the progress view is
	 * still hidden, so the layout shows whatever it held before.
	 */
	@InjectHttpOk(98)
	private void successayList(ResponseEntity r) {
		
		List<TSchoolOne> wordlist = (List<TSchoolOne>) Handler_Json.JsonToBean(TSchoolOne.class,r.getContentAsString());
		if(wordlist.size()>=2){
			yxc_school_1.setText(wordlist.get(0).getSchool_ename());
			yxc_school_2.setText(wordlist.get(1).getSchool_ename());
			yxc_szgj_1.setText(wordlist.get(0).getCity_name());
			yxc_szgj_2.setText(wordlist.get(1).getCity_name());
			yxc_szcs_1.setText(wordlist.get(0).getSchool_address());
			yxc_szcs_2.setText(wordlist.get(1).getSchool_address());
			yxc_xxlx_1.setText(wordlist.get(0).getSchool_feature_name());
			yxc_xxlx_2.setText(wordlist.get(1).getSchool_feature_name());
			yxc_jxsj_1.setText(wordlist.get(0).getCreate_time());
			yxc_jxsj_2.setText(wordlist.get(1).getCreate_time());
			yxc_zgxl_1.setText(wordlist.get(0).getE_external_name());
			yxc_zgxl_2.setText(wordlist.get(1).getE_external_name());
			yxc_rxsj_1.setText(wordlist.get(0).getTime_rx());
			yxc_rxsj_2.setText(wordlist.get(1).getTime_rx());
			yxc_tsbq_1.setText(wordlist.get(0).getLable());
			yxc_tsbq_2.setText(wordlist.get(1).getLable());
			yxc_gxpm_1.setText(wordlist.get(0).getPm());
			yxc_gxpm_2.setText(wordlist.get(1).getPm());
			yxc_jxj_1.setText(wordlist.get(0).getJxj_s());
			yxc_jxj_2.setText(wordlist.get(1).getJxj_s());
			yxc_xf_1.setText(wordlist.get(0).getCost_s());
			yxc_xf_2.setText(wordlist.get(1).getCost_s());
			yxc_lql_1.setText(wordlist.get(0).getSchool_enroll());
			yxc_lql_2.setText(wordlist.get(1).getSchool_enroll());
			// The double-admission code is compared after trimming: 0 shows 无, 1 shows 有, and any
			// other value, such as 2, shows 未知. A padded value such as " 1 " still shows 有.
			if(wordlist.get(0).getIs_double().trim().equals("0")){
				yxc_slq_1.setText("无");
			}else if(wordlist.get(0).getIs_double().trim().equals("1")){
				yxc_slq_1.setText("有");
			}else{
				yxc_slq_1.setText("未知");
			}
			if(wordlist.get(1).getIs_double().trim().equals("0")){
				yxc_slq_2.setText("无");
			}else if(wordlist.get(1).getIs_double().trim().equals("1")){
				yxc_slq_2.setText("有");
			}else{
				yxc_slq_2.setText("未知");
			}
			yxc_sqyq_1.setText(wordlist.get(0).getApply_s());
			yxc_sqyq_2.setText(wordlist.get(1).getApply_s());
			yxc_cjyq_1.setText(wordlist.get(0).getSdata_s());
			yxc_cjyq_2.setText(wordlist.get(1).getSdata_s());
			yxc_kccc_1.setText(wordlist.get(0).getLession_s());
			yxc_kccc_2.setText(wordlist.get(1).getLession_s());
			yxc_xskc_1.setText(wordlist.get(0).getAcadmic_s());
			yxc_xskc_2.setText(wordlist.get(1).getAcadmic_s());
			yxc_xscj_1.setText(wordlist.get(0).getJy());
			yxc_xscj_2.setText(wordlist.get(1).getJy());
		}
		// These lines run whatever the record count, so the progress view does not stay up after a
		// successful reply.
		progress_compare_yxshow.setVisibility(View.GONE);
		yxshow_l.setVisibility(View.VISIBLE);
	}

	/**
	 * Handles errors for key 98 and also for key 37. It restores the comparison layout and shows a
	 * short connection-failure toast without retrying.
	 */
	@InjectHttpErr({ 98, 37 })
	private void fail(ResponseEntity r) {
		progress_compare_yxshow.setVisibility(View.GONE);
		yxshow_l.setVisibility(View.VISIBLE);
		Toast.makeText(SchoolCompareActivity.this,
				"网络连接失败",Toast.LENGTH_SHORT).show();
	}
}
