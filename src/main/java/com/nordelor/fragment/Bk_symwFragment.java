/*
 * Shows a pull-to-refresh list of items fetched from the symw query endpoint, where rows whose
 * w_type is "2" are ads and all others are ordinary entries. Requests with key 76 rebuild the list
 * from scratch, and requests with key 77 append to it. The cursor fields word_id, ad_id and
 * count_word go out with every request and are moved forward from each successful response. Both
 * request kinds share one error handler, and tapping a row opens One_WordActivity for that entry.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class Bk_symwFragment extends BaseFragment {

	/**
	 * The list has both pull and down refresh enabled; each refresh gesture reaches call, and row
	 * taps reach onItemClick.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") }, down = true, pull = true)
	MyListView lx_zyall_list;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private LinearLayout liner_bk;

	private String user_id;
	private FrameLayout content_frame;

	/**
	 * Sent as ad_title_id in every request.
	 */
	private static final String adtype = "8";
	/**
	 * Holds one map per row, keyed as filled in the success handlers. Key 77 appends to this list
	 * in place so the adapter sees the new rows; key 76 replaces the list and builds a new
	 * adapter.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private AllnewsListAdapter ListAdapter = null;
	private int height = 0;
	/**
	 * Running count of non-ad items received, sent to the server as chazhi.
	 */
	private int count_word = 0;

	/**
	 * Ids of the last ad and the last non-ad item in the most recent successful response; they
	 * serve as the paging cursor.
	 */
	private String ad_id = "";
	private String word_id = "";

	private String country = "";
	private String country_id = "";

	private String type_id = "";
	private String type_name = "";

	private String xl_id = "";
	private String xl_name = "";

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The row id reported by the list is used as the index into datalist, so the adapter's ids
		// must match datalist indices.
		position = (int) id;
		HashMap<String, Object> one = null;
		one = datalist.get(position);

		Intent intent = new Intent(activity, One_WordActivity.class);
		// The img_url, word_id and word_title values must be non-null, because toString is called
		// on each.
		intent.putExtra("img_url", one.get("img_url").toString());
		intent.putExtra("word_id", one.get("word_id").toString());
		intent.putExtra("word_title", one.get("word_title").toString());

		startActivity(intent);
		activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.lx_beikao_main, container, false);
		// Binds the annotated fields and listeners to views inside rootView.
		Handler_Inject.injectFragment(this, rootView); // 注解
		return rootView;

	}

	@InjectInit
	private void initView() {

		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		liner_bk.setVisibility(View.GONE);
		// isBack comes from BaseFragment. When it is false, the view was rebuilt and only the
		// existing adapter is attached again, so no request is made.
		if (isBack) { // 首次进入界面，用于控制刷新

			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(76);

			LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
			params1.put("user_id", user_id);
			params1.put("ad_title_id", adtype);
			// Putting user_id a second time only rewrites its value; a LinkedHashMap keeps the
			// key's first insertion position.
			params1.put("user_id", user_id);
			params1.put("word_id", word_id);
			params1.put("chazhi", String.valueOf(count_word));
			params1.put("ad_id", ad_id);

			FastHttpHander.ajax("http://www.learnapp.example/LearnAndroid/android/beikao/query/symw", params1, config1, this);

			// The progress view stays until a success or error handler calls endProgress.
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false; // 首次进入，控制刷新

		} else {
			this.lx_zyall_list.setAdapter(ListAdapter);

		}

		// The label is set on the shared PullToRefreshManager singleton, so it applies beyond this
		// list.
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");

	}

	@InjectPullRefresh
	private void call(int type) {

		// Type 1 appends the next page using the current cursor (key 77). Type 2 reloads with an
		// empty word_id through key 76, which replaces the list. Any other value is ignored.
		switch (type) {
		case 1:

			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(77);

			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", adtype);
			params2.put("user_id", user_id);
			params2.put("word_id", word_id);
			params2.put("chazhi", String.valueOf(count_word));
			params2.put("ad_id", ad_id);

			FastHttpHander.ajax("http://www.learnapp.example/LearnAndroid/android/beikao/query/symw", params2, config2, this);
			break;

		case 2:


			InternetConfig config3 = new InternetConfig();
			config3.setTime(Constant.Timer);
			config3.setKey(76);

			LinkedHashMap<String, String> params3 = new LinkedHashMap<String, String>();
			params3.put("user_id", user_id);
			params3.put("ad_title_id", adtype);
			params3.put("user_id", user_id);
			// Only word_id is cleared here; ad_id and count_word keep their current values.
			params3.put("word_id", "");
			params3.put("chazhi", String.valueOf(count_word));
			params3.put("ad_id", ad_id);

			FastHttpHander.ajax("http://www.learnapp.example/LearnAndroid/android/beikao/query/symw", params3, config3, this);
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

	}

	@InjectHttpOk(76)
	private void successWordLists(ResponseEntity r) throws ParseException {
		datalist = new ArrayList<HashMap<String, Object>>();
		// The cursor is built in locals and stored only when the response parses. A kind missing
		// from the response keeps its old id. For example, items normal 10, ad 3, normal 11 give
		// word_id 11 and ad_id 3, and count_word rises by 2.
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> rc = null;
		rc = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());

		TNews tmp1;
		HashMap<String, Object> tmp = null;
		if (rc != null) {

			for (int i = 0; i < rc.size(); i++) {

				tmp1 = (TNews) rc.get(i);

				tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num", tmp1.getComment_num() == null ? "" : tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("word_desc", tmp1.getWord_desc() == null ? "" : tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type", tmp1.getW_type());
				// w_type must be non-null for every item, because equals is called on it directly.
				if (tmp1.getW_type().equals("2")) { // 广告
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

		// If parsing returned null, the adapter is built on the empty list, which clears the rows
		// on screen.
		ListAdapter = new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);

		endProgress();

		endpd();

	}

	@InjectHttpOk(77)
	private void successWordListspull(ResponseEntity r) throws ParseException {
		// Same mapping as in the key 76 handler, except that rows are added to the existing
		// datalist.
		String tmpword_id = word_id;
		String tmpad_id = ad_id;

		List<TNews> rc = null;
		rc = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());

		TNews tmp1;
		HashMap<String, Object> tmp = null;
		if (rc != null) {

			for (int i = 0; i < rc.size(); i++) {

				tmp1 = (TNews) rc.get(i);

				tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num", tmp1.getComment_num() == null ? "" : tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc", tmp1.getWord_desc() == null ? "" : tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("w_type", tmp1.getW_type());
				if (tmp1.getW_type().equals("2")) { // 广告
					tmpad_id = tmp1.getWord_id();
				} else {
					tmpword_id = tmp1.getWord_id();
					count_word++;
				}
				datalist.add(tmp);

			}
			word_id = tmpword_id;
			ad_id = tmpad_id;
			// 刷新adpter
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Scrolls the list by 50 pixels after the new rows are added.
			lx_zyall_list.scrollListBy(50);

		}

		// These run even when parsing returned null, so the refresh indicators always stop.
		endProgress();

		endpd();

	}

	/**
	 * Both request keys end up here. The spinner and refresh animations stop, and the rows and
	 * cursor are left unchanged.
	 */
	@InjectHttpErr({ 76, 77 })
	private void fail(ResponseEntity r) { // 处理失败信息

		endpd();
		endProgress();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onResume() {
		super.onResume();
		// On every resume, posts a SlidingEntity with sliding enabled and the resume flag set to
		// subscribers of the default EventBus.
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eventBus.post(slidingEntity);
	}

	/**
	 * Marks both header and footer refreshes complete, then disables and re-enables each one,
	 * leaving both enabled.
	 */
	private void endpd() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();

		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();

		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();

	}

	/**
	 * On any message, sets content_frame's bottom margin to the current height value.
	 */
	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			// 升降样式
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			lp.bottomMargin = height;
			content_frame.setLayoutParams(lp);
		}
	};

}
