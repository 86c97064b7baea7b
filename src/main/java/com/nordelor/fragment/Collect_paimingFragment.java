/*
 * Shows the user's collected rankings and opens a ranking's detail screen when a row is tapped.
 * initView sends an HTTP request with key 108 only when the inherited isBack flag is set.
 * successWordLists or fail receive the response under that same key; otherwise the adapter left by
 * the last load is reattached. Each TRankingList becomes a HashMap row in datalist, which
 * onItemClick then indexes. Guests are capped by a per-type view count in the local sqliteOper
 * database and are sent to LoginActivity once it reaches 3.
 */
package com.nordelor.fragment;

import android.content.Intent;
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
import com.nordelor.adapter.Lx_qxListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_RankingActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TRankingList;
import com.nordelor.util.Constant;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Collect_paimingFragment extends BaseFragment {
	private String user_id;
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	ListView collect_list;
	/**
	 * Rows keyed ranking_id, ranking_title, mt_name, ranking_descs, read_num, collect_num,
	 * type_name and img_path; onItemClick reads ranking_id, ranking_title and img_path from them.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private Lx_qxListAdapter ListAdapter = null;
	private int height = 0;
	private int count_word = 0;
	private FrameLayout content_frame;
	private String ad_id = "";
	private String ranking_id = "";
	private String country = "";
	private String country_id = "";
	private String type_id = "";
	private String type_name = "";
	private String xl_id = "";
	private String xl_name = "";
	/**
	 * Key under which guest views of rankings are counted in the local database, separate from
	 * other content types.
	 */
	public static final String PROJECTTYPE="paiming";
	/**
	 * Opened fresh on each guest click and closed again in both branches, so no connection
	 * outlives the click.
	 */
	public static sqliteOper tmpsqliteOper = null;
	/**
	 * Applies the height field as the bottom margin of content_frame; the cast requires
	 * content_frame to sit inside a RelativeLayout.
	 */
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
		// The row id is used directly as the datalist index, so it must equal the row's position
		// in the list the adapter was built from.
		int pos = (int) id;
		HashMap<String, Object> one = datalist.get(pos);
		App mApp = (App) activity.getApplication();
		if (mApp.getUser_name().equals("")) // 未登录
		{
			// Counts the ranking records already stored for guests, with an empty second filter
			// argument.
			tmpsqliteOper = new sqliteOper(activity);
			Cursor m_cursor = tmpsqliteOper
					.get_project_count(PROJECTTYPE, "");
			// With 3 records stored, the next guest tap opens the login screen and records
			// nothing.
			if (m_cursor.getCount() >=3) // 超过3个
			{
				m_cursor.close();
				tmpsqliteOper.close();
				Toast.makeText(activity, "\u8bf7\u767b\u5f55\u540e\u7ee7\u7eed\u67e5\u770b", 0).show();
				Intent one_Activity = new Intent(activity,
						LoginActivity.class);
				one_Activity.putExtra("object_type", "");
				one_Activity.putExtra("object_id", ""); // 无对比
				startActivity(one_Activity);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {
				// The ranking is recorded before the detail screen opens, so each permitted guest
				// tap adds one toward the limit.
				tmpsqliteOper.insert_project_count(PROJECTTYPE,
						one.get("ranking_id").toString());
				m_cursor.close();
				tmpsqliteOper.close();
				Intent one_schoolActivity = new Intent(activity,
						One_RankingActivity.class);
				one_schoolActivity.putExtra("ranking_id", one.get("ranking_id")
						.toString());
				one_schoolActivity.putExtra("rank_title",
						one.get("ranking_title").toString());
				one_schoolActivity.putExtra("img_url", one.get("img_path")
						.toString());

				// The same constant rank_name is sent in both the guest and logged-in branches.
				one_schoolActivity.putExtra("rank_name", "\u5b66\u6821");
				startActivity(one_schoolActivity);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		} else {
			// A non-empty user name skips the count and the limit entirely.
			Intent one_schoolActivity = new Intent(activity,
					One_RankingActivity.class);
			one_schoolActivity.putExtra("ranking_id", one.get("ranking_id")
					.toString());
			one_schoolActivity
					.putExtra("rank_title", one.get("ranking_title").toString());
			one_schoolActivity.putExtra("img_url", one.get("img_path")
					.toString());

			one_schoolActivity.putExtra("rank_name", "\u5b66\u6821");
			startActivity(one_schoolActivity);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.collect_main, container, false);
		// Injection needs the inflated view, because collect_list and its item-click binding to
		// onItemClick are resolved from it.
		Handler_Inject.injectFragment(this, view);
		return view;
	}

	@InjectInit
	private void initView() {
		
		App mApp = (App) activity.getApplication();
		user_id = mApp.getUser_id();
		// datalist is replaced before the request so that successWordLists appends to an empty
		// list rather than duplicating earlier rows.
		if (isBack) {
			// 从后台加载数据
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig lParams = new InternetConfig();
			lParams.setTime(Constant.Timer);
			// The key 108 routes the response to the methods annotated @InjectHttpOk(108) and
			// @InjectHttpErr(108) below.
			lParams.setKey(108);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			FastHttpHander
					.ajax("http://www.collect.example/AppAndroid/android/collect/getRanking",
							params, lParams, this);
			
			setProgress(collect_list);
			progress_container.setVisibility(View.VISIBLE);
			// Clearing the flag makes later view creations reuse ListAdapter instead of fetching
			// again.
			isBack = false;
		} else {
			collect_list.setAdapter(ListAdapter);
		}

		
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		

	}
	
	@InjectHttpOk(108)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// After the loop, ranking_id holds the last row's id; for ids a, b, c it ends as c, and a
		// null parse leaves it unchanged.
		String cur_ranking_id=ranking_id;
		List<TRankingList> wordlist = (List<TRankingList>) Handler_Json
				.JsonToBean(TRankingList.class, r.getContentAsString());

		// A null parse result adds no rows, but an adapter is still built over the current list
		// and the progress view is ended.
		if (wordlist != null) {
			
			for (int i = 0 ; i < wordlist.size() ; i++){
				TRankingList wordmap  = wordlist.get(i);

				HashMap<String, Object> mmap = new HashMap<String, Object>();
				mmap.put("ranking_id", wordmap.getRanking_id());
				mmap.put("ranking_title",wordmap.getRanking_title());
				mmap.put("mt_name", wordmap.getMedia_name());
				mmap.put("ranking_descs", wordmap.getRanking_desc());
				mmap.put("read_num", wordmap.getRead_num());
				mmap.put(
						"collect_num",wordmap.getCollect_num());
				mmap.put(
						"type_name",wordmap.getRanking_type_name());
				mmap.put("img_path", wordmap.getImg_path());
				cur_ranking_id = wordmap.getRanking_id();

				datalist.add(mmap);

			}
			ranking_id = cur_ranking_id;
		}

		// A new adapter is built on every successful load, and it is the one the non-fetch branch
		// of initView reattaches.
		ListAdapter = new Lx_qxListAdapter(activity,
				datalist);
		collect_list.setAdapter(ListAdapter);

		endProgress();

	}
	
	@InjectHttpErr(108)
	private void fail(ResponseEntity re) {
		// Ending progress here stops the loading view from staying up when the request fails;
		// datalist stays empty.
		endProgress();
		Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", 0).show();
    //此处是错误处理。
	}
	@Override
	public void onResume() {
		super.onResume();

		// Every resume posts an event with sliding enabled and the resume flag set to the default
		// EventBus.
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity sliding = new SlidingEntity();
		sliding.setSlidingEnable(true);
		sliding.setResume(true);
		eventBus.post(sliding);

	}
	


	

}
