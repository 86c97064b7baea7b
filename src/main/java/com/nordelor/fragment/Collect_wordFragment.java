/*
 * Shows the current user's collected items of type "WORD" and opens One_WordActivity for a tapped
 * row. After injection, initView either posts the user id and object type to the collect endpoint
 * under key 106 or rebinds the existing adapter. successWordLists maps each TNews into datalist,
 * remembering the last ad and last non-ad ids, then binds a new AllnewsListAdapter. fail only ends
 * the progress and shows a toast.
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
import com.nordelor.adapter.AllnewsListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.One_WordActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TNews;
import com.nordelor.util.Constant;
import com.nordelor.view.MyListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Collect_wordFragment extends BaseFragment {

	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	private MyListView collect_list;
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();

	private AllnewsListAdapter ListAdapter = null;
	private FrameLayout content_frame;

	private String user_id;

	/**
	 * Sent as object_type so the server returns only this kind of collected item.
	 */
	private static final String object_type = "WORD";// 收藏的类型

	private int height = 0;// 用于setMargin的margin

	private int count_word = 0;

	private String ad_id = "";

	/**
	 * Last non-"2" row id, while ad_id holds the last "2" row id; each keeps its earlier value
	 * when a response has no such row.
	 */
	private String word_id = "";
	private String country = "";
	private String country_id = "";
	private String type_id = "";
	private String type_name = "";

	private String beikao_type_name = "";
	private String beikao_type_id = "";

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id indexes datalist directly, so the adapter's ids must match positions.
		int intid = (int) id;
		HashMap<String, Object> one = datalist.get(intid);
		Intent intent = new Intent(activity, One_WordActivity.class);
		// word_id, img_url and word_title must be non-null in the row map, since toString() is
		// called on each.
		intent.putExtra("word_id", one.get("word_id").toString());
		intent.putExtra("img_url", one.get("img_url").toString());
		intent.putExtra("word_title", one.get("word_title").toString());
		startActivity(intent);
		activity.overridePendingTransition(R.animator.in_from_right,
				R.animator.out_from_left);
	}

	/**
	 * fragment创建
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.collect_main, container,
				false);
		Handler_Inject.injectFragment(this, rootView); // 注入view和事件
		return rootView;
	}

	@InjectInit
	private void initView() {
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		// isBack is inherited; it is true only until the first request is sent, after which inits
		// reuse ListAdapter.
		if (isBack) {
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig config1 = new InternetConfig();// 设置配置对象
			config1.setTime(Constant.Timer);
			// Key 106 pairs this request with successWordLists and fail.
			config1.setKey(106);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("object_type", object_type);
			params.put("user_id", app.getUser_id());
			FastHttpHander.ajax(
					"http://www.appserver.example/AppAndroid/android/collect/getWord",
					params, config1, this);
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

	@InjectHttpOk(106)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// Working copies start from the stored ids. Example: rows typed 1 (id X), 2 (id Y), 1 (id
		// Z) end with word_id Z and ad_id Y, and add 2 to count_word.
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(
				TNews.class, r.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TNews tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				// Null comment counts and descriptions become empty strings before reaching the
				// adapter.
				tmp.put("comment_num",
						tmp1.getComment_num() == null ? "" : tmp1
								.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc",
						tmp1.getWord_desc() == null ? "" : tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				// The adapter reads the exam-prep type under the generic "type_name" key.
				tmp.put("type_name", tmp1.getBeikao_type());
				tmp.put("w_type", tmp1.getW_type());
				if (tmp1.getW_type().equals("2")) {
					tmpad_id = tmp1.getWord_id();
				} else {
					tmpword_id = tmp1.getWord_id();
					count_word++;
				}
				datalist.add(tmp);
			}
			word_id = tmpword_id;
			ad_id = tmpad_id;
		}
		ListAdapter = new AllnewsListAdapter(activity, datalist);
		collect_list.setAdapter(ListAdapter);
		// The progress view is hidden only after the new adapter is in place.
		endProgress();
	}

	@InjectHttpErr(106)
	private void fail(ResponseEntity r) {
		// Leaves datalist untouched, so any rows already shown stay.
		endProgress();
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
		// Tells the event-bus subscriber to re-enable the sliding menu each time this fragment
		// resumes.
		eventBus.post(slidingEntity);
	}

	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			// The cast requires content_frame's parent to be a RelativeLayout; each message
			// applies height as its bottom margin.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content_frame
					.getLayoutParams();
			layoutParams.bottomMargin = height;
			content_frame.setLayoutParams(layoutParams);
		}
	};

}
