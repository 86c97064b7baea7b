/*
 * Shows a pull-to-refresh list of rows fetched from a remote query service and opens
 * One_WordActivity when a row is tapped. initView either makes the first request or reattaches the
 * kept adapter, and call sends a refresh or load-more request on pull events. Responses are routed
 * by config key: key 78 goes to successWordLists, which rebuilds the adapter, key 79 goes to
 * successWordListspull, which appends, and failures of either go to fail. These share datalist,
 * ListAdapter, the refreshing flag and word_id, the id of the last row received, which is sent as
 * the cursor. Each response path ends by resetting the pull header and footer through endpd.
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
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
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

public class Lx_wlxlxxzFragment extends BaseFragment {

	/**
	 * Item clicks are routed to onItemClick, and both pull directions are enabled so the list's
	 * pull events reach call.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") }, down = true, pull = true)
	MyListView lx_zyall_list;

	/**
	 * Each row is a map keyed word_id, img_url, word_title and the other display fields. A key 78
	 * response after a refresh replaces this list, and load-more appends to it.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private AllnewsListAdapter ListAdapter = null;
	/**
	 * Set by call type 2 and cleared by the next key 78 response.
	 */
	private boolean refreshing = false;
	private int height = 0;
	private int count_word = 0;
	private String ad_id = "";
	/**
	 * The cursor for load-more. It starts empty and is overwritten only when a response carries a
	 * non-null list.
	 */
	private String word_id = "";
	private String user_id;
	private String country = "";
	private String country_id = "";
	private String type_id = "";
	private String type_name = "";
	private String xl_id = "";
	private String xl_name = "";

	private FrameLayout content_frame;

	/**
	 * Any message copies height into content_frame's bottom margin, so the cast needs
	 * content_frame's parent to be a RelativeLayout.
	 */
	Handler handler2 = new Handler() {

		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content_frame
					.getLayoutParams();
			layoutParams.bottomMargin = height;
			content_frame.setLayoutParams(layoutParams);

		};

	};

	public void onItemClick(AdapterView<?> parent, View view,

	int position, long id) {
		// The row id is used as an index into datalist, so the adapter's item ids must equal
		// datalist positions.
		position = (int) id;
		HashMap<String, Object> one = datalist.get(position);
		Intent intent = new Intent(activity, One_WordActivity.class);
		// Each value must be non-null, since toString is called on it.
		intent.putExtra("word_id", one.get("word_id").toString());
		intent.putExtra("img_url", one.get("img_url").toString());
		intent.putExtra("word_title", one.get("word_title").toString());
		startActivity(intent);
		activity.overridePendingTransition(R.animator.in_from_right,
				R.animator.out_from_left);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.lx_zyjx, container, false);
		// Injection binds lx_zyall_list and the annotated handlers to this view before it is
		// returned.
		Handler_Inject.injectFragment(this, v);
		return v;
	}

	@InjectInit
	private void initView() {
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		// When isBack is set, the first page is requested and a progress view is shown. Otherwise
		// the kept adapter is reattached, which is null if no load has succeeded.
		if (isBack) {
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			// Key 78 sends the response to successWordLists and any failure to fail.
			config1.setKey(78);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("word_id", word_id);

			FastHttpHander.ajax("http://service.example/app/android/wlxxz/query", params,
					config1, this);

			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			// Cleared so that later runs of initView reuse the adapter instead of fetching again.
			isBack = false;
		} else {
			lx_zyall_list.setAdapter(ListAdapter);
		}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");

	}

	@InjectPullRefresh
	private void call(int type) {
		switch (type) {
		case 1:
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(79);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("word_id", word_id);

			FastHttpHander.ajax("http://service.example/app/android/wlxxz/query", params,
					config1, this);
			break;

		case 2:
			// A refresh makes the key 78 handler start from a new empty list so it rebuilds rows
			// instead of appending to the old ones; datalist and the adapter keep the old rows
			// until that handler runs.
			refreshing = true;
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(78);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			// Only the request uses an empty cursor. The word_id field is reset once the key 78
			// response arrives with rows.
			params2.put("word_id", "");

			FastHttpHander.ajax("http://service.example/app/android/wlxxz/query", params2,
					config2, this);
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 获取全部数据
	 */
	@InjectHttpOk({ 78 })
	private void successWordLists(ResponseEntity r) throws ParseException {
		// word_id moves to the last row received, the cursor of the next load-more.
		String tmpranking_id = word_id;
		// On a first load refreshing is false, so rows are added to the existing, still-empty
		// list.
		if (refreshing) {
			datalist = new ArrayList<HashMap<String, Object>>();
			refreshing = false;
		}

		// If parsing yields null, datalist and word_id stay as they were, but the adapter is still
		// rebuilt and the pull state is still reset.
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
				r.getContentAsString());
		if (wordlist != null) {

			for (int i = 0; i < wordlist.size(); i++) {

				TNews tmp1 = wordlist.get(i);

				HashMap<String, Object> tmp = new HashMap<String, Object>();
				// For example, if rows with ids 11, 12 and 13 arrive, word_id ends as 13, and the
				// next type 1 pull sends 13.
				tmpranking_id = tmp1.getWord_id();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num", tmp1.getComment_num() == null ? ""
						: tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());

				tmp.put("word_desc", tmp1.getWord_desc() == null ? ""
						: tmp1.getWord_desc());

				tmp.put("word_title", tmp1.getWord_title());

				tmp.put("word_img", tmp1.getWord_img());

				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("w_type", tmp1.getW_type());
				datalist.add(tmp);
			}

			word_id = tmpranking_id;
		}

		// A new adapter is needed because a refresh swaps datalist for a new list that the old
		// adapter does not hold.
		ListAdapter = new AllnewsListAdapter(activity, datalist);

		lx_zyall_list.setAdapter(ListAdapter);

		endpd();
		endProgress();
	}

	/**
	 * 加载更多数据
	 */
	@InjectHttpOk({ 79 })
	private void successWordListspull(ResponseEntity r) throws ParseException {
		// Rows are mapped exactly as in successWordLists, but they are always appended and the
		// list is never replaced.
		String tmpranking_id = word_id;

		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
				r.getContentAsString());
		if (wordlist != null) {

			for (int i = 0; i < wordlist.size(); i++) {

				TNews tmp1 = wordlist.get(i);

				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmpranking_id = tmp1.getWord_id();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num", tmp1.getComment_num() == null ? ""
						: tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());

				tmp.put("word_desc", tmp1.getWord_desc() == null ? ""
						: tmp1.getWord_desc());

				tmp.put("word_title", tmp1.getWord_title());

				tmp.put("word_img", tmp1.getWord_img());

				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("w_type", tmp1.getW_type());
				datalist.add(tmp);
			}

			word_id = tmpranking_id;

			// Load-more reuses the adapter made by the key 78 handler, and makes one if no
			// full load has succeeded yet.
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Scrolls the list by 50 pixels so that newly added rows come into view.
			lx_zyall_list.scrollListBy(50);
		}

		// endProgress is not called here because load-more shows no progress view.
		endpd();

	}

	/**
	 * Handles failures of both keys: it stops the pull indicators and progress view, then shows a
	 * toast.
	 */
	@InjectHttpErr({ 78, 79 })
	private void fail(ResponseEntity r) {
		endpd();
		endProgress();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onResume() {
		// Each resume posts a SlidingEntity with sliding enabled and resume set, for subscribers
		// on the default EventBus.
		super.onResume();
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eventBus.post(slidingEntity);
	}

	/**
	 * Marks the header and footer refresh as complete, then disables and re-enables each one to
	 * reset the list's pull state so the next pull can start.
	 */
	private void endpd() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();

		// 停止下载后，重新设置ListView的状态。

		PullToRefreshManager.getInstance().headerUnable();

		PullToRefreshManager.getInstance().headerEnable();

		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}

}
