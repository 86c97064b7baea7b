/*
 * Shows a searchable, filterable list of schools and opens a school's detail screen when a row is
 * tapped. The search button, each filter selector's result and both pull-refresh types send the
 * same query with the current filter fields. Replies with key 31 are collected into a list that
 * was emptied beforehand, while replies with key 32 are appended to the rows already shown. Each
 * row is marked with compare_type from a local database cursor, and a broadcast with action
 * "compare" keeps that flag current. The row list and its adapter are static, so a rebuilt view
 * can reattach them.
 */
package com.nordelor.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Inject;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.Yx_mainListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_schoolNewActivity;
import com.nordelor.client.School_jzlcs_homeActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TSchool;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectYxlessionActivity;
import com.nordelor.select.SelectZyxkActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Yx_mainFragment extends BaseFragment
{
	/**
	 * Request codes for the selector screens; onActivityResult matches the returned code to decide
	 * which filter changed.
	 */
	public static final int TO_SELECT_XL = 1;
	
	public static final int TO_SELECT_COUNTRY = 3;
	public static final int TO_SELECT_XK = 4;
	/**
	 * Type key passed to the local counter that limits how many school details a guest may open.
	 */
	public static final String PROJECTTYPE = "school";
	
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button school_pipei;
	/**
	 * Static so the static touch listener can reach it; each injection overwrites it with the
	 * newest view.
	 */
	@InjectView
	static private EditText school_search_et;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private TextView school_search_button;
	private String user_id;
	private View head;
	private FrameLayout content_frame;
	@InjectView(pull = true, down = true, binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	private ListView lx_yx_list;

	/**
	 * Rows behind the list, shared by the adapter, both success handlers that append to it and the
	 * broadcast receiver that edits compare_type; every query that starts over replaces it with a
	 * new list before the reply arrives.
	 */
	private static ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private static Yx_mainListAdapter ListAdapter = null;

	
	
	@InjectView
	private TextView select_yx_name_country;
	@InjectView
	private TextView select_yx_name_xl;
	@InjectView
	private TextView select_yx_name_xk;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout choose_xl_yx;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout choose_xk_yx;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout choose_country_yx;
	@InjectView
	private static RelativeLayout yx_search;
	
	

	/**
	 * Opened anew before each database use and closed right after it.
	 */
	public static sqliteOper tmpsqliteOper=null;//数据库操作

	private int height = 0;
	private int count_word = 0;
	private String ad_id = "";
	
	private String school_searchtext="";
	/**
	 * Sent as school_id; after each non-empty reply it holds the id of the last school received,
	 * and it is cleared whenever a filter changes.
	 */
	private String school_id="";

	/**
	 * Filter ids are sent as city_id, lession_id and acadmic_id; the names are handed back to the
	 * selector screens and drive the labels.
	 */
	private String country = "";
	private String country_id = "";
	
	
	private String xk_id = "";
	private String xk_name = "";
	private String xl_id = "";
	private String xl_name = "";
	

	

	/**
	 * Moves the hint into the view's tag on focus and restores it on blur; the tag is only set on
	 * focus gain, so the view must gain focus before it loses it.
	 */
	public static View.OnFocusChangeListener onFocusAutoClearHintListener = new View.OnFocusChangeListener()
	{

		@Override
		public void onFocusChange(View v, boolean hasFocus)
		{
			EditText textView = (EditText) v;
			String hint;
			if (hasFocus)
			{
				hint = textView.getHint().toString();
				textView.setTag(hint);
				textView.setHint("");
			}
			else
			{
				hint = textView.getTag().toString();
				textView.setHint(hint);
			}

		}


	};



	/**
	 * Returns false so the touch still reaches other listeners after the focus is moved off the
	 * search box.
	 */
	public static View.OnTouchListener OnTouchListener1 = new View.OnTouchListener()
	{
		public boolean onTouch(View v, MotionEvent event)
		{
			// 把焦点从搜索框移到搜索栏容器上
			yx_search.setFocusable(true);
			yx_search.setFocusableInTouchMode(true);
			yx_search.requestFocus();
			school_search_et.clearFocus();
			return false;
		}
	};

	public void onItemClick(final AdapterView<?> parent, View view, int position, final long id)
	{
		// The row id, not the position, is used as the index into datalist; only rows whose w_type
		// is "1" open details, and every row the handlers build carries "1".
		int position1 = (int) id;
		App app = (App) activity.getApplication();
		// 拿到被点击条目所对应的map
		HashMap<String, Object> hashMap = datalist.get(position1);
		if (hashMap.get("w_type").toString().trim().equals("1"))
		{
			
			
		Intent intent = new Intent(activity, One_schoolNewActivity.class);
		intent.putExtra("school_id", hashMap.get("school_id").toString());
		intent.putExtra("school_name",  hashMap.get("school_ename").toString());
		intent.putExtra("compare_type", hashMap.get("compare_type").toString());

		// Guests are counted in the local table: with 4 stored entries the detail opens and this
		// school is recorded, with 5 or more the login screen opens and nothing is recorded.
		if (app.getUser_name().equals(""))
		{

			tmpsqliteOper = new sqliteOper(activity);
			Cursor c = tmpsqliteOper.get_project_count(PROJECTTYPE,"");
			if (c.getCount() >= 5)
			{
				c.close();
				tmpsqliteOper.close();
				Toast.makeText(activity, "请登录后继续查看", 0).show();
				Intent intent1 = new Intent(activity, LoginActivity.class);
				intent1.putExtra("object_type", "");
				intent1.putExtra("object_id", "");
				startActivity(intent1);
				activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}
			else
			{

				tmpsqliteOper.insert_project_count(PROJECTTYPE, hashMap.get("school_id").toString());
				c.close();
				tmpsqliteOper.close();
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);

			}
		}
		else
		{
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
		}
		}

	}

	public void click(View v)
	{
		switch (v.getId())
		{

			case R.id.school_search_button:
				// The keyboard is hidden only when a focused view with a window token exists, so
				// no null token is passed.
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
				if (imm.isActive()) 
				{ 
					if(activity.getCurrentFocus()!=null&&activity.getCurrentFocus().getWindowToken()!=null)
					imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				
				school_search_et.clearFocus();
				school_searchtext=school_search_et.getText().toString().trim();
				
				// Emptied before the request because the key-31 handler appends into datalist; the
				// adapter is rebuilt on the empty list so old rows vanish while loading.
				datalist = new ArrayList<HashMap<String, Object>>();
				InternetConfig config2 = new InternetConfig();
				config2.setTime(Constant.Timer);
				config2.setKey(31);
				LinkedHashMap<String, String> map2 = new LinkedHashMap<String, String>();
				map2.put("user_id", user_id);
				// Unlike the other queries, a search sends an empty school_id instead of the
				// stored one.
				map2.put("school_id", "");
				map2.put("city_id", country_id);
				map2.put("lession_id", xl_id);
				map2.put("acadmic_id", xk_id);
				map2.put("school_name", school_searchtext);
				FastHttpHander.ajax("http://www.schoolapp.example/AppAndroid/android/school/query", map2, config2, this);

				
				
				setProgress(lx_yx_list);
				ListAdapter = new Yx_mainListAdapter(activity, datalist);
				lx_yx_list.setAdapter(ListAdapter);		
				progress_container.setVisibility(View.VISIBLE);
				
				break;
				
				
			
				
			// Each selector gets the current name and answers through onActivityResult with its
			// request code.
			case R.id.choose_country_yx:
				Intent intent = new Intent(activity, SelectCityActivity.class);
				intent.putExtra("name", country);
				intent.putExtra("str", "");
				intent.putExtra("withworld", "0");
				startActivityForResult(intent, TO_SELECT_COUNTRY);
				activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
				break;
				
			case R.id.choose_xl_yx:
				Intent intent1 = new Intent(activity, SelectYxlessionActivity.class);
				intent1.putExtra("name", xl_name);
				startActivityForResult(intent1, TO_SELECT_XL);
				activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
				break;

			case R.id.choose_xk_yx:
				Intent intent2 = new Intent(activity, SelectZyxkActivity.class);
				intent2.putExtra("name", xk_name);
				startActivityForResult(intent2, TO_SELECT_XK);
				activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
				break;
				
				
			// Matching opens only for a logged-in user; a guest gets a toast and the login screen.
			case R.id.school_pipei:
				App app = (App) activity.getApplication();
				if (app.getUser_name().equals(""))
				{
					Toast.makeText(activity, "请登录后进行匹配", 0).show();
					Intent intentlog = new Intent(activity, LoginActivity.class);
					intentlog.putExtra("object_type", "");
					intentlog.putExtra("object_id", "");
					startActivity(intentlog);
					activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
				}
				else
				{
					Intent intent3 = new Intent(activity, School_jzlcs_homeActivity.class);
					startActivity(intent3);
					activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
					
				}
				break;
				
				
			default:
				break;

		}
	}

	@SuppressWarnings("deprecation")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Kept because initView inflates a second layout with it.
		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.lx_yx, container, false);
		// Registered here and unregistered in onDestroy; it edits the static datalist.
		broadcastReceiver = new MyBroadcast();
		IntentFilter intentFilter = new IntentFilter("compare");
		activity.registerReceiver(broadcastReceiver, intentFilter);
		// Binds the annotated views and listener methods to rootView; the fields stay null until
		// this runs.
		Handler_Inject.injectFragment(this, rootView);

		return rootView;
	}

	@InjectInit
	private void initView()
	{ 
		
		 App app = (App) activity.getApplication();
		 // Read once and sent as user_id with every query.
		 user_id = app.getUser_id();
		 
		school_search_et.setOnFocusChangeListener(onFocusAutoClearHintListener);//焦点监听事件
				
		View v = inflater.inflate(R.layout.school_main, null);
		final TextView detail_shopping_new=(TextView) v.findViewById(R.id.detail_shopping_new);
		
		detail_shopping_new.clearAnimation();

    	detail_shopping_new.setVisibility(View.VISIBLE);
		
		// When the base class's isBack is set, a fresh key-31 query reloads the list; otherwise
		// the static adapter from an earlier view is reattached so its rows show again.
		if(isBack)
		{
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(31);
			LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
			map1.put("user_id", user_id);
			map1.put("school_id", school_id);
			map1.put("city_id", country_id);
			map1.put("lession_id", xl_id);
			map1.put("acadmic_id", xk_id);
			map1.put("school_name", school_searchtext);
			FastHttpHander.ajax("http://www.schoolapp.example/AppAndroid/android/school/query", map1, config1, this);
			setProgress(lx_yx_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		}
		else
		{
			
				
			lx_yx_list.setAdapter(ListAdapter);
		
		}
		
		
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");

	}

	/**
	 * Type 1 sends key 32 with the stored school_id, so its rows are appended; type 2 resets every
	 * filter, label, search text and the list, then sends key 31.
	 */
	@InjectPullRefresh
	private void call(int type)
	{
		switch (type)
		{
			case 1:
				
				InternetConfig config1 = new InternetConfig();
				config1.setTime(Constant.Timer);
				config1.setKey(32);
				LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
				map1.put("user_id", user_id);
				map1.put("school_id", school_id);
				map1.put("city_id", country_id);
				map1.put("lession_id", xl_id);
				map1.put("acadmic_id", xk_id);
				map1.put("school_name", school_searchtext);
				FastHttpHander.ajax("http://www.schoolapp.example/AppAndroid/android/school/query", map1, config1, this);
				
				break;
			case 2:
				select_yx_name_xl.setText("全部课程");
				select_yx_name_xk.setText("全部学科");
				select_yx_name_country.setText("选择国家");
				
				country_id = "";
				country = "";
				xk_id = "";
				xk_name = "";
				xl_id = "";
				xl_name = "";
				school_id="";
				school_searchtext="";
				school_search_et.setText("");
				datalist = new ArrayList<HashMap<String, Object>>();
				ListAdapter = new Yx_mainListAdapter(activity, datalist);
				lx_yx_list.setAdapter(ListAdapter);
				InternetConfig config2 = new InternetConfig();
				config2.setTime(Constant.Timer);
				config2.setKey(31);
				LinkedHashMap<String, String> map2 = new LinkedHashMap<String, String>();
				map2.put("user_id", user_id);
				map2.put("school_id", school_id);
				map2.put("city_id", country_id);
				map2.put("lession_id", xl_id);
				map2.put("acadmic_id", xk_id);
				map2.put("school_name", school_searchtext);
				FastHttpHander.ajax("http://www.schoolapp.example/AppAndroid/android/school/query", map2, config2, this);
				
				break;
		}
	}

	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

	}

	@InjectHttpOk(31)
	private void successWordLists(ResponseEntity r) throws ParseException
	{
		// Starts from the current school_id so a reply that parses to null leaves it unchanged;
		// with schools 7, 9 and 15 it ends as "15".
		String tmpranking_id="";
		String test = r.getContentAsString();
		tmpranking_id=school_id;
		List<TSchool> wordlist = (List<TSchool>) Handler_Json.JsonToBean(TSchool.class, test);

		if (wordlist != null)
		{

			tmpsqliteOper = new sqliteOper(activity);
			Cursor c = tmpsqliteOper.Select_school_compare();
			int com1 = 0;
			for (int i = 0; i < wordlist.size(); i++)
		 	{
				com1 = 0;
				TSchool tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("school_id", tmp1.getSchool_id());
				tmp.put("school_name", tmp1.getSchool_name()); 
				tmp.put("school_ename", tmp1.getSchool_ename()); 
				tmp.put("school_feature_name", tmp1.getSchool_feature_name());
				tmp.put("is_double", tmp1.getIs_double()); 
				tmp.put("school_nature_name", tmp1.getSchool_nature_name());
				tmp.put("is_jxj", tmp1.getIs_jxj()); 
				tmp.put("img_path", tmp1.getImg_url()); 
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("paiming", tmp1.getPm()); 
				tmp.put("w_type", "1");				
				tmpranking_id = tmp1.getSchool_id();	
				// A row gets compare_type "1" if any trimmed ID in the cursor equals its school
				// id: cursor IDs "12 " and "40" mark school "12" as "1" and school "13" as "0"; an
				// empty cursor marks all as "0".
				if(c.getCount()!=0)
				{

					c.moveToFirst();
					do {  
						String tmpid=c.getString(c.getColumnIndex("ID")).trim();
						if(tmpid.equals(tmp1.getSchool_id()))
						{
							
							com1 = 1;
						}
						
						} while (c.moveToNext()); 
				}
				
				if(com1==0)
				{
					tmp.put("compare_type", "0");
	    			
				}
				else
				{
					tmp.put("compare_type", "1");
					
				}
				
				datalist.add(tmp);

				
			}
			
			school_id=tmpranking_id;	
			c.close();
			tmpsqliteOper.close();
		}
		
		
		// Runs even when parsing gives null, so the list then shows whatever datalist already
		// holds.
		endpd();
		ListAdapter = new Yx_mainListAdapter(activity, datalist);
		lx_yx_list.setAdapter(ListAdapter);
	}

	@InjectHttpOk(32)
	private void successWordListspull(ResponseEntity r) throws ParseException
	{
		// Same row building and compare marking as the key-31 handler, but the rows extend the
		// list already shown.
		String test = r.getContentAsString();
		String tmpranking_id="";
		tmpranking_id=school_id;	
		List<TSchool> wordlist = (List<TSchool>) Handler_Json.JsonToBean(TSchool.class, test);
		
		if (wordlist != null)
		{

			tmpsqliteOper = new sqliteOper(activity);
			Cursor c = tmpsqliteOper.Select_school_compare();
			int com1 = 0;
			
			
			for (int i = 0; i < wordlist.size(); i++)
		 	{
				
				
				com1 = 0;
				TSchool tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("school_id", tmp1.getSchool_id());
				tmp.put("school_name", tmp1.getSchool_name()); 
				tmp.put("school_ename", tmp1.getSchool_ename()); 
				tmp.put("school_feature_name", tmp1.getSchool_feature_name());
				tmp.put("is_double", tmp1.getIs_double()); 
				tmp.put("school_nature_name", tmp1.getSchool_nature_name());
				tmp.put("is_jxj", tmp1.getIs_jxj()); 
				tmp.put("img_path", tmp1.getImg_url()); 
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("paiming", tmp1.getPm()); 
				tmp.put("w_type", "1");				
				tmpranking_id = tmp1.getSchool_id();				
			
				if(c.getCount()!=0)
				{

					c.moveToFirst();
					do {  
						String tmpid=c.getString(c.getColumnIndex("ID")).trim();
						if(tmpid.equals(tmp1.getSchool_id()))
						{
							
							com1 = 1;
						}
						
						} while (c.moveToNext()); 
				}
				
				if(com1==0)
				{
					tmp.put("compare_type", "0");
	    			
				}
				else
				{
					tmp.put("compare_type", "1");
					
				}
				
				datalist.add(tmp);

				
			}
			
		
			

			c.close();
			tmpsqliteOper.close();
			school_id=tmpranking_id;	
			// The adapter is only notified when it exists, so the appended rows show without
			// rebuilding the list.
			if (ListAdapter == null) {
				ListAdapter = new Yx_mainListAdapter(activity, datalist);
				lx_yx_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Scrolls the list by 50 pixels after appending.
			lx_yx_list.scrollListBy(50);
		}
		
		
		
		endpd();
	}

	/**
	 * Shared by both keys: finishes the refresh indicators and progress, then shows a short toast.
	 */
	@InjectHttpErr(
	{ 32, 31 })
	private void fail(ResponseEntity r)
	{
		endpd();
		Toast.makeText(activity, "网络连接失败", 0).show();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Posts an entity with sliding enabled and resume set to the default bus each time the
		// fragment resumes.
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eventBus.post(slidingEntity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Each branch expects the selector to return both extras, since equals is called on the
		// name; an empty name restores the default label, otherwise Function.getsubstring(…, 4)
		// shortens it.
		if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_COUNTRY)
		{

			// The list and school_id are reset, then all current filters are sent together, so a
			// new country combines with the chosen course and subject.
			datalist = new ArrayList<HashMap<String, Object>>();
			school_id="";
			country_id = data.getStringExtra("country_id");
			country = data.getStringExtra("country");
			if (country.equals(""))
			{
				select_yx_name_country.setText("选择国家");
			}
			else
			{
				String tmp = Function.getsubstring(country, 4);
				select_yx_name_country.setText(tmp);
			}
			
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(31);
			LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
			map1.put("user_id", user_id);
			map1.put("school_id", school_id);
			map1.put("city_id", country_id);
			map1.put("lession_id", xl_id);
			map1.put("acadmic_id", xk_id);
			map1.put("school_name", school_searchtext);
			FastHttpHander.ajax("http://www.schoolapp.example/AppAndroid/android/school/query", map1, config1, this);
			ListAdapter = new Yx_mainListAdapter(activity, datalist);
			lx_yx_list.setAdapter(ListAdapter);
			setProgress(lx_yx_list);
			progress_container.setVisibility(View.VISIBLE);

		}
		
		if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_XL)
		{

			// Same reset and query as the country branch, with the course filter replaced.
			school_id="";
			xl_id = data.getStringExtra("xl_id");
			xl_name = data.getStringExtra("xl_name");
			if (xl_name.equals(""))
			{
				select_yx_name_xl.setText("全部课程");
			}
			else
			{
				String tmp = Function.getsubstring(xl_name, 4);
				select_yx_name_xl.setText(tmp);
			}
			
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(31);
			LinkedHashMap<String, String> map2 = new LinkedHashMap<String, String>();
			map2.put("user_id", user_id);
			map2.put("school_id", school_id);
			map2.put("city_id", country_id);
			map2.put("lession_id", xl_id);
			map2.put("acadmic_id", xk_id);
			map2.put("school_name", school_searchtext);
			FastHttpHander.ajax("http://www.schoolapp.example/AppAndroid/android/school/query", map2, config2, this);
			
			ListAdapter = new Yx_mainListAdapter(activity, datalist);
			lx_yx_list.setAdapter(ListAdapter);
			setProgress(lx_yx_list);
			progress_container.setVisibility(View.VISIBLE);
		}
		
		if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_XK)
		{

			// Same reset and query as the country branch, with the subject filter replaced.
			school_id="";
			xk_id = data.getStringExtra("xk_id");
			xk_name = data.getStringExtra("xk_name");
			if (xk_name.equals(""))
			{
				select_yx_name_xk.setText("全部学科");
			}
			else
			{
				String tmp = Function.getsubstring(xk_name, 4);
				
				select_yx_name_xk.setText(tmp);
			}
			
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(31);
			LinkedHashMap<String, String> map2 = new LinkedHashMap<String, String>();
			map2.put("user_id", user_id);
			map2.put("school_id", school_id);
			map2.put("city_id", country_id);
			map2.put("lession_id", xl_id);
			map2.put("acadmic_id", xk_id);
			map2.put("school_name", school_searchtext);
			FastHttpHander.ajax("http://www.schoolapp.example/AppAndroid/android/school/query", map2, config2, this);
			setProgress(lx_yx_list);
			ListAdapter = new Yx_mainListAdapter(activity, datalist);
			lx_yx_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);
			
		}

	}

	/**
	 * Completes both the header and footer refresh and toggles both off and on, since the shared
	 * handlers cannot tell which pull started the request; then hides the progress view.
	 */
	private void endpd()
	{
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		endProgress();
		
	}
	/**
	 * On any message, sets the content frame's bottom margin to height.
	 */
	Handler handler2 = new Handler()
	{
		public void handleMessage(Message msg)
		{
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			layoutParams.bottomMargin = height;
			content_frame.setLayoutParams(layoutParams);
		}
	};

	/**
	 * Sets compare_type on every row whose school_id matches the broadcast, duplicates included; a
	 * broadcast missing either extra is ignored.
	 */
	public class MyBroadcast extends BroadcastReceiver{

		@SuppressWarnings("unused")
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String tmpschool_id=intent.getStringExtra("school_id");
			String tmpcompare_type=intent.getStringExtra("compare_type");
			if(tmpschool_id==null||tmpcompare_type==null)
			{
				return;
			}
			for(int i=0;i<datalist.size();i++)
			{
				if(tmpschool_id.equals(datalist.get(i).get("school_id")))
				{
					datalist.get(i).put("compare_type", tmpcompare_type);
				}
			}
			// The adapter may not exist yet, so it is notified only when present.
			if(ListAdapter!=null)
			{
				ListAdapter.notifyDataSetChanged();
			}
		}
	}
	MyBroadcast broadcastReceiver = null;
	@Override
	public void onDestroy() 
	{ 
		// Pairs with the registration in onCreateView, then unregisters this fragment from the
		// default event bus.
		activity.unregisterReceiver(broadcastReceiver);
		super.onDestroy(); 
		EventBus eventBus = EventBus.getDefault();
		eventBus.unregister(this);
	}
}
