/*
 * Lists the current user's collected items and opens a detail screen for the tapped row. Injecting
 * views in onCreateView leads to initView, which either sends a POST-free ajax request tagged with
 * key 109 carrying the user id or, on a later visit, re-attaches the adapter already built. The
 * reply arrives in successWordLists, which turns each TWlx into a string-keyed map in datalist and
 * binds a fresh adapter; fail only hides the progress view and shows a toast. onItemClick reads
 * the same map keys back out of datalist, so those keys must match on both sides.
 */
package com.nordelor.fragment;

import android.content.Intent;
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
import com.nordelor.adapter.Lx_wlxListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_WlxActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TWlx;
import com.nordelor.util.Constant;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Collect_weiliuxueFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Injected from the collect_main layout; item clicks are routed by the injector to onItemClick
	 * by name.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	ListView collect_list;
	/**
	 * Row data shared by the adapter and onItemClick; initView replaces it before each new request
	 * so fresh results are not appended to old rows.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();

	private Lx_wlxListAdapter ListAdapter = null;
	private FrameLayout content_frame;

	private String user_id;

	private int height = 0;// 用于setMargin的margin

	/**
	 * Number of non-"2" rows seen; it is added to on every response and never reset here.
	 */
	private int count_word = 0;

	private String ad_id = "";

	/**
	 * Project id of the last non-"2" row in the most recent response, or its earlier value if that
	 * response had none.
	 */
	private String word_id = "";
	private String country = "";
	private String country_id = "";
	private String wlx_type_id = "";
	private String wlx_type_name = "";
	private String wlx_xl_id = "";
	private String wlx_xl_name = "";

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id is used as an index into datalist, so the adapter's ids must equal list
		// positions.
		int intid = (int) id;
		HashMap<String, Object> one = datalist.get(intid);
		// A w_type of "1" opens the full project screen with every field below; any other value,
		// such as "2", opens One_AdActivity with only word_id. Each key read must hold a non-null
		// value, because toString() is called on it.
		if (one.get("w_type").toString().equals("1")) {
			Intent intent = new Intent(activity, One_WlxActivity.class);
			intent.putExtra("word_id", one.get("word_id").toString());
			intent.putExtra("is_my", one.get("is_my").toString());			
			intent.putExtra("project_title", one.get("word_title").toString());
			intent.putExtra("img_url", one.get("img_url").toString());
			intent.putExtra("promulgator", one.get("promulgator").toString());
			intent.putExtra("begin_time", one.get("begin_time").toString());
			intent.putExtra("end_time", one.get("end_time").toString());
			intent.putExtra("city_name", one.get("city_name").toString());
			intent.putExtra("town_name", one.get("town_name").toString());
			intent.putExtra("receipt_name", one.get("receipt_name").toString());
			intent.putExtra("signup_count", one.get("signup_count").toString());
			intent.putExtra("endtime_day", one.get("endtime_day").toString());
			intent.putExtra("cost", one.get("cost").toString());
			intent.putExtra("total_count", one.get("total_count").toString());
			intent.putExtra("signup_count", one.get("signup_count").toString());
			intent.putExtra("read_count", one.get("read_count").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		} else {
			Intent intent = new Intent(activity, One_AdActivity.class);
			intent.putExtra("word_id", one.get("word_id").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}
	}

	/**
	 * fragment创建
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in the inherited inflater field before injection, which may run initView and its
		// progress setup.
		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.collect_main, container,
				false);
		// Binds collect_list and its click listener, then runs the @InjectInit method.
		Handler_Inject.injectFragment(this, rootView); // 注入view和事件
		return rootView;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@InjectInit
	private void initView() {
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		// The inherited isBack flag decides between loading from the server and reusing
		// ListAdapter; clearing it after the request means later inits only rebind.
		if (isBack) {
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig config1 = new InternetConfig();// 设置配置对象
			config1.setTime(Constant.Timer);
			// Key 109 links this request to successWordLists and fail.
			config1.setKey(109);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			FastHttpHander.ajax(
					"http://www.appserver.example/AppAndroid/android/collect/getWlx",
					params, config1, this);
			// Covers the list with the progress view until either callback calls endpd.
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

	@InjectHttpOk(109)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// Starts from the stored id so it survives a response with no non-"2" rows. Example: rows
		// typed 1 (id A), 2 (id B), 1 (id C) leave word_id as C and add 2 to count_word.
		String tmpword_id = word_id;
		endpd();
		List<TWlx> wordlist = (List<TWlx>) Handler_Json
				.JsonToBean(TWlx.class, r.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TWlx tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getProject_id());
				tmp.put("word_title", tmp1.getProject_title());
				tmp.put("read_count", tmp1.getRead_count());
				tmp.put("signup_count", tmp1.getSignup_count());
				tmp.put("img_url", tmp1.getImg_url());
				// A null description is stored as an empty string for the adapter.
				tmp.put("word_desc",
						tmp1.getProject_desc() == null ? "" : tmp1
								.getProject_desc());
				tmp.put("total_count", tmp1.getTotal_count());
				tmp.put("is_my", tmp1.getIs_my());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("endtime_day", tmp1.getEndtime_day());
				tmp.put("promulgator", tmp1.getPromulgator());
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("town_name", tmp1.getTown_name());
				tmp.put("receipt_name", tmp1.getReceipt_name());
				tmp.put("cost", tmp1.getCost());
				tmp.put("begin_time", tmp1.getBegin_time());
				tmp.put("end_time", tmp1.getEnd_time());
				tmp.put("w_type", tmp1.getW_type());
				if (!tmp1.getW_type().equals("2")) {
					tmpword_id = tmp1.getProject_id();
					count_word++;
				}
				datalist.add(tmp);
			}
			word_id = tmpword_id;
		}
		// Runs even when the JSON parses to null, binding whatever datalist already holds.
		ListAdapter = new Lx_wlxListAdapter(activity, datalist);
		collect_list.setAdapter(ListAdapter);
	}

	@InjectHttpErr(109)
	private void fail(ResponseEntity r) {
		// datalist and the adapter are left as they were, so the list keeps any earlier rows.
		endpd();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 滑动栏设置
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eventBus.post(slidingEntity);
	}

	/**
	 * 结束更新状态
	 */
	private void endpd() {
		endProgress();
	}

	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			// The cast requires content_frame to sit in a RelativeLayout; any message sets its
			// bottom margin to height.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content_frame
					.getLayoutParams();
			layoutParams.bottomMargin = height;
			content_frame.setLayoutParams(layoutParams);
		}
	};

}
