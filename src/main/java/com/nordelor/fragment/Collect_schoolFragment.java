/*
 * Shows the user's collected schools, marks whether each is already in the local compare list, and
 * opens a school's detail screen on tap. initView requests the list with key 105 when isBack is
 * set. successWordLists builds a row for each TSchool and sets compare_type by scanning the local
 * compare table. A receiver for the "compare" action keeps those flags current afterwards: it is
 * registered in onCreateView and unregistered in onDestroy. Guests are limited by a local view
 * count of 5 before being sent to LoginActivity. datalist and ListAdapter are static, so every
 * instance of the fragment shares them.
 */
package com.nordelor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Inject;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.Yx_mainListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_schoolNewActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TSchool;
import com.nordelor.util.Constant;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Collect_schoolFragment   extends BaseFragment {
	private String user_id;
	private View  head;
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	private ListView collect_list ;
	/**
	 * Static, so the receiver and the non-fetch branch of initView see whatever the most recent
	 * load of any instance produced.
	 */
	private static ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private static Yx_mainListAdapter ListAdapter = null;
	private int height = 0;
	private int count_word = 0;
	private FrameLayout content_frame;
	/**
	 * Key under which guest views of schools are counted, separate from the ranking count.
	 */
	public static final String PROJECTTYPE="school";
	public static sqliteOper tmpsqliteOper = null;
	 Handler handler2 = new Handler() {
			public void handleMessage(Message msg) {
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) content_frame
						.getLayoutParams();
				lParams.bottomMargin = height;
				content_frame.setLayoutParams(lParams);
			}
		};
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id serves as the datalist index and must match the row's position.
		int pos = (int) id;
		App mApp = (App) activity.getApplication();
		HashMap<String, Object> one = datalist.get(pos);
		// Only w_type "1" rows react to taps; successWordLists gives every row w_type "1", so all
		// loaded rows qualify.
		if (one.get("w_type").toString().trim().equals("1")) // 大学
		{
			Intent one_schoolActivity = new Intent(activity,
					One_schoolNewActivity.class);
			one_schoolActivity.putExtra("school_id",
					one.get("school_id").toString());
			one_schoolActivity.putExtra("school_name",
					one.get("school_ename").toString());

			// The current compare flag travels with the intent, so the detail screen starts with
			// the row's state.
			one_schoolActivity.putExtra("compare_type", one.get("compare_type")
					.toString());

			if (mApp.getUser_name().equals("")) // 未登录
			{
				tmpsqliteOper = new sqliteOper(activity);
				Cursor m_cursor = tmpsqliteOper
						.get_project_count(PROJECTTYPE, "");
				// With 5 schools stored, the next guest tap goes to login instead of the detail
				// screen.
				if (m_cursor.getCount() >= 5) // 超过5个
				{
					m_cursor.close();
					tmpsqliteOper.close();
					Toast.makeText(activity, "\u8bf7\u767b\u5f55\u540e\u7ee7\u7eed\u67e5\u770b", 0).show();
					Intent Forum_Activity = new Intent(activity,
							LoginActivity.class);
					Forum_Activity.putExtra("object_type", "");
					Forum_Activity.putExtra("object_id", ""); //无对比
					startActivity(Forum_Activity);
					activity.overridePendingTransition(R.animator.in_from_right,
							R.animator.out_from_left);
				} else {
					// Recording happens before the detail screen opens, so each allowed guest tap
					// adds one to the count.
					tmpsqliteOper.insert_project_count(PROJECTTYPE, one.get("school_id").toString());
					m_cursor.close();
					tmpsqliteOper.close();
					startActivity(one_schoolActivity);
					activity.overridePendingTransition(R.animator.in_from_right,
							R.animator.out_from_left);
				}
			} else {
				startActivity(one_schoolActivity);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}

		}

	}
	/**
	 * Held in a field so that onDestroy unregisters the same instance that onCreateView
	 * registered.
	 */
	MyBroadcast broadcastReceiver = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.collect_main, container, false);
		broadcastReceiver = new MyBroadcast();
		IntentFilter intentFilter = new IntentFilter("compare");
		// Registered before injection, so broadcasts can arrive before any data has loaded; the
		// receiver's loop then has no rows to change.
		activity.registerReceiver(broadcastReceiver, intentFilter);
		Handler_Inject.injectFragment(this, view);
		return view;
	}
	@InjectInit
	private void initView(){
	
		
		App mApp = (App) activity.getApplication();
		user_id = mApp.getUser_id();
		if (isBack) {
			// 从后台加载数据
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig lParams = new InternetConfig();
			lParams.setTime(Constant.Timer);
			// The key 105 links this request to the @InjectHttpOk(105) and @InjectHttpErr(105)
			// handlers.
			lParams.setKey(105);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			FastHttpHander
					.ajax("http://www.collect.example/AppAndroid/android/collect/getSchool",
							params, lParams, this);
			setProgress(collect_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		} else {
			collect_list.setAdapter(ListAdapter);
		}
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@InjectHttpOk(105)
	private void successWordLists(ResponseEntity r) throws ParseException{
		// Reset for each school; it becomes 1 when the school's id is found in the compare table.
		int compare_yes = 0; 
		List<TSchool> wordlist = (List<TSchool>) Handler_Json
				.JsonToBean(TSchool.class, r.getContentAsString());
		if (wordlist != null) {

		 tmpsqliteOper = new sqliteOper(activity);

			// One cursor is opened before the loop and scanned from the start for every school, so
			// the work is schools times compare entries.
			Cursor m_cursor = tmpsqliteOper.Select_school_compare();
			System.out.println("wordlist.size()="+wordlist.size());
			for (int i = 0 ; i < wordlist.size() ; i++){
				TSchool wordmap = wordlist.get(i);

				HashMap<String, Object> mmap = new HashMap<String, Object>();
				mmap.put("school_id", wordmap.getSchool_id());
				mmap.put("school_name", wordmap.getSchool_name());
				mmap.put("school_ename", wordmap.getSchool_ename());
				mmap.put("school_feature_name",
						wordmap.getSchool_feature_name());
				mmap.put("is_double", wordmap.getIs_double());
				mmap.put("school_nature_name",
						wordmap.getSchool_nature_name());
				mmap.put("is_jxj", wordmap.getIs_jxj());
				mmap.put("img_path", wordmap.getImg_url());
				mmap.put("city_name", wordmap.getCity_name());
				mmap
						.put("paiming", wordmap.getPm());
				mmap.put("w_type", "1");
				
				compare_yes = 0;
				// An empty table skips the scan, and moveToFirst rewinds the cursor for each
				// school.
				if (m_cursor.getCount() != 0) {
					m_cursor.moveToFirst();
					do {
						String tmpid = m_cursor.getString(m_cursor
								.getColumnIndex("ID"));
						// The stored ID is trimmed before comparison; a stored "12 " matches
						// school "12" and gives compare_type "1".
						if (tmpid.trim().equals(wordmap.getSchool_id())) {
							compare_yes = 1; // 有已经比较的
						}
					} while (m_cursor.moveToNext());
				}
				if (compare_yes == 0) {
					mmap.put("compare_type", "0");
				} else {
					mmap.put("compare_type", "1");
				}

				datalist.add(mmap);

			}
			// Closed only when the parse succeeded, the same branch that opened them.
			m_cursor.close();
			tmpsqliteOper.close();

		}
        // Progress ends before the adapter is built, and a null parse still gets an adapter over
        // the current list.
        endpd();
		ListAdapter = new Yx_mainListAdapter(activity,
				datalist);
		collect_list.setAdapter(ListAdapter);
	}
	@InjectHttpErr(105)
	private void fail(ResponseEntity re) {
		endpd();
		Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", 0).show();
    //此处是错误处理。
	}
	

	@Override
	public void onResume() {
		super.onResume();

		EventBus eventBus = EventBus.getDefault();
		SlidingEntity sliding = new SlidingEntity();
		sliding.setSlidingEnable(true);
		sliding.setResume(true);
		eventBus.post(sliding);

	}
	private void endpd(){
		endProgress();
		
	}
	public class MyBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// A compare_num extra that is present but not an integer ends the receiver without
			// changing any row; an absent one is allowed.
			int  compare_num = 0;
			String tmpcompare_num = intent.getStringExtra("compare_num");
			if (tmpcompare_num != null) {
				try {
					compare_num = Integer.parseInt(tmpcompare_num);
				} catch (NumberFormatException e) {
					return;
				}
			}
			String  tmpschool_id = intent.getStringExtra("school_id");
				for(int i=0;i<datalist.size();i++){
					// Every row whose school_id equals the extra gets the broadcast's
					// compare_type, which may be null if that extra is missing.
					if(datalist.get(i).get("school_id").equals(tmpschool_id)){
						datalist.get(i).put( "compare_type" ,intent.getStringExtra("compare_type"));
					}
					
				}


			// The adapter is null until the first successful load, so early broadcasts only change
			// datalist.
			if (ListAdapter != null) {
				ListAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onDestroy() {
		// Unregisters the receiver added in onCreateView before the superclass teardown, then
		// removes this fragment from the default EventBus.
		activity.unregisterReceiver(broadcastReceiver);
		
		super.onDestroy();
		EventBus eventBus = EventBus.getDefault();
		eventBus.unregister(this);
	}

	
	
}
