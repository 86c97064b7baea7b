/*
 * Shows the user's points screen: a description tab and two list tabs that request records with
 * jf_status "GET" or "COST". init selects the description tab and requests its text under key 113.
 * successWordLists1 shows that text and, on the first reply only, appends the points total to the
 * heading. Each list tab starts a fresh datalist and requests it under key 112; successWordLists
 * fills it and wraps it in a new JfListAdapter. cleanselectjf resets the tab styles and shows the
 * progress view before each switch, and every success or error handler hides it again.
 */
package com.nordelor.client;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.JfListAdapter;
import com.nordelor.application.App;
import com.nordelor.json.ShareObject;
import com.nordelor.json.TJf;
import com.nordelor.util.Constant;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(R.layout.person_jf)
public class PersonJfActivity extends FragmentActivity {
	@InjectView
	private TextView my_jf;
	/**
	 * Item clicks on this list are routed by name to a method called onItemClick.
	 */
	@InjectView(binders = @InjectBinder(listeners=OnItemClick.class, method="onItemClick"))
	private ListView jf_list;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private LinearLayout p_jf_info;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private LinearLayout p_jf_get;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private LinearLayout p_jf_cost;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton person_jf_back;
	@InjectView
	private TextView p_jf_info_line;
	@InjectView
	private TextView p_jf_get_line;
	@InjectView
	private TextView p_jf_cost_line;
	@InjectView
	private TextView p_jf_info_t;
	@InjectView
	private TextView p_jf_get_t;
	@InjectView
	private TextView p_jf_cost_t;
	@InjectView
	private ImageView p_jf_info_img;
	@InjectView
	private ImageView p_jf_get_img;
	@InjectView
	private ImageView p_jf_cost_img;
	@InjectView
	private TextView jf_include_info;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private LinearLayout person_jf_info;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private LinearLayout person_jf_get;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private LinearLayout progress_jf_include;
	private String user_id;
	private String user_name;
	/**
	 * Replaced rather than cleared on each list-tab click, so the key-112 reply fills only the
	 * list for the tab just chosen.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private JfListAdapter ListAdapter=null;
	private String xl_name="";
	private String xl_id="";
	private String jf_status="";
	/**
	 * Heading prefix; the points total is appended to it once, guarded by myjf_tmp.
	 */
	private String myjf_s="当前积分：";
	/**
	 * Caches the description; once it is non-empty, the description tab shows it without a new
	 * request.
	 */
	private String info_s="";
	/**
	 * Stays empty until the first description reply, so later replies cannot append the total
	 * again.
	 */
	private String myjf_tmp="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left,R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Dispatches by view id; every tab first calls cleanselectjf and then highlights its own icon,
	 * line and text.
	 */
	public void click(View v) {
		App app = (App) getApplication();
		switch (v.getId()) {
			case R.id.person_jf_back:
				this.finish();
				overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
				break;
			case R.id.p_jf_info:
				cleanselectjf();
				p_jf_info_img.setImageDrawable(getResources().getDrawable(R.drawable.jf_jj_2));
				p_jf_info_line.setVisibility(View.VISIBLE);
				p_jf_info_t.setTextColor(getResources().getColor(R.color.main_color));
				// With a cached description, this branch hides the progress view that
				// cleanselectjf just showed and reveals the panel directly.
				if(info_s.equals("")){
					InternetConfig configa = new InternetConfig();
					configa.setTime(Constant.Timer);
					configa.setKey(113);
					LinkedHashMap<String, String> parama = new LinkedHashMap<String, String>();
					parama.put("user_id",app.getUser_id());
					FastHttpHander.ajax("http://www.appserver.example/ServerAndroid/android/login/getJfDesc", parama, configa, PersonJfActivity.this);
				}else{
					progress_jf_include.setVisibility(View.GONE);
					person_jf_info.setVisibility(View.VISIBLE);}
				break;
			case R.id.p_jf_get:
				cleanselectjf();
				p_jf_get_img.setImageDrawable(getResources().getDrawable(R.drawable.jf_get_2));
				p_jf_get_t.setTextColor(getResources().getColor(R.color.main_color));
				p_jf_get_line.setVisibility(View.VISIBLE);
				jf_status="GET";
				// A fresh list before the request keeps the entries of the other tab out of this
				// one.
				datalist = new ArrayList<HashMap<String, Object>>();
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				// Both list tabs share key 112 and one handler; only the jf_status parameter
				// differs between them.
				configc.setKey(112);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("user_id",app.getUser_id());
				paramc.put("jf_status",jf_status);
				FastHttpHander.ajax("http://www.appserver.example/ServerAndroid/android/login/getJfList", paramc, configc, PersonJfActivity.this);
				break;
			case R.id.p_jf_cost:
				cleanselectjf();
				p_jf_cost_img.setImageDrawable(getResources().getDrawable(R.drawable.jf_cost_2));
				p_jf_cost_t.setTextColor(getResources().getColor(R.color.main_color));
				p_jf_cost_line.setVisibility(View.VISIBLE);
				jf_status="COST";
				// Same request as the GET branch, but with jf_status "COST".
				datalist = new ArrayList<HashMap<String, Object>>();	InternetConfig config = new InternetConfig();
				config.setTime(Constant.Timer);
				config.setKey(112);
				LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
				param.put("user_id",app.getUser_id());
				param.put("jf_status",jf_status);
				FastHttpHander.ajax("http://www.appserver.example/ServerAndroid/android/login/getJfList", param, config, PersonJfActivity.this);
				break;
		}
	}

	@InjectInit
	private void init() {
		App app = (App) getApplication();
		// Mirrors the description-tab click, but always requests, because info_s is still empty at
		// this point.
		cleanselectjf();
		p_jf_info_img.setImageDrawable(getResources().getDrawable(R.drawable.jf_jj_2));
		p_jf_info_line.setVisibility(View.VISIBLE);
		p_jf_info_t.setTextColor(getResources().getColor(R.color.main_color));
		user_name = app.getUser_name();
		user_id =  app.getUser_id();
		InternetConfig config = new InternetConfig();
		config.setTime(Constant.Timer);
		config.setKey(113);
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("user_id",app.getUser_id());
		// Key 113 routes the reply to successWordLists1 and errors to failDesc.
		FastHttpHander.ajax("http://www.appserver.example/ServerAndroid/android/login/getJfDesc", param, config, PersonJfActivity.this);
	}

	private void cleanselectjf(){
		p_jf_info_line.setVisibility(View.INVISIBLE);
		p_jf_get_line.setVisibility(View.INVISIBLE);
		p_jf_cost_line.setVisibility(View.INVISIBLE);
		p_jf_info_t.setTextColor(getResources().getColor(R.color.yx666));
		p_jf_get_t.setTextColor(getResources().getColor(R.color.yx666));
		p_jf_cost_t.setTextColor(getResources().getColor(R.color.yx666));
		p_jf_info_img.setImageDrawable(getResources().getDrawable(R.drawable.jf_jj_1));
		p_jf_get_img.setImageDrawable(getResources().getDrawable(R.drawable.jf_get_1));
		p_jf_cost_img.setImageDrawable(getResources().getDrawable(R.drawable.jf_cost_1));
		// After this, the progress view is visible and both panels are GONE, so every path that
		// follows must hide the progress view again.
		progress_jf_include.setVisibility(View.VISIBLE);
		person_jf_get.setVisibility(View.GONE);
		person_jf_info.setVisibility(View.GONE);
	}

	@InjectHttpOk(113)
	private void successWordLists1(ResponseEntity r)throws ParseException {
		ShareObject shareDescribe = (ShareObject) Handler_Json.JsonToBean(ShareObject.class, r.getContentAsString());
		if (shareDescribe != null) {
			// Only the first reply sets the total, so reopening the tab does not append it to
			// myjf_s again.
			if(myjf_tmp.equals("")){
				myjf_tmp = shareDescribe.getShare_integral();
				myjf_s+=myjf_tmp;
				my_jf.setText(myjf_s);
			}
			info_s = shareDescribe.getShare_desc();
			jf_include_info.setText(info_s);
		}

		progress_jf_include.setVisibility(View.GONE);
		person_jf_info.setVisibility(View.VISIBLE);
	}

	@InjectHttpOk(112)
	private void successWordLists(ResponseEntity r)throws ParseException {
		// The body is parsed into a list of TJf; a null result adds nothing, but the adapter and
		// panel are still shown.
		List<TJf> wordlist = (List<TJf>)Handler_Json.JsonToBean(TJf.class, r.getContentAsString());
		if (wordlist != null) {
			for (int s=0;s<wordlist.size();s++){
				TJf tmp = wordlist.get(s);
				// Each record is flattened into a map keyed by field name, matching the TJf
				// getters.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("jf_id", tmp.getJf_id());
				map.put("jf_type", tmp.getJf_type());
				map.put("jf_desc", tmp.getJf_desc());
				map.put("create_time", tmp.getCreate_time());
				map.put("object_id", tmp.getObject_id());
				map.put("jf_integral", tmp.getJf_integral());
				map.put("jf_status", tmp.getJf_status());
				map.put("jf_type_name", tmp.getJf_type_name());
				datalist.add(map);
			}
		}
		// A new adapter is built for every reply over the current datalist.
		ListAdapter = new JfListAdapter(PersonJfActivity.this, datalist);
		jf_list.setAdapter(ListAdapter);
		progress_jf_include.setVisibility(View.GONE);
		person_jf_get.setVisibility(View.VISIBLE);
	}

	@InjectHttpErr(112)
	private void fail(ResponseEntity r) {
		progress_jf_include.setVisibility(View.GONE);
		person_jf_get.setVisibility(View.VISIBLE);
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@InjectHttpErr(113)
	private void failDesc(ResponseEntity r) {
		progress_jf_include.setVisibility(View.GONE);
		person_jf_info.setVisibility(View.VISIBLE);
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
