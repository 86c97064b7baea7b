/*
 * Loads rows from one server query into a pull-to-refresh list, optionally filtered by a country
 * chosen in SelectCityActivity, and opens One_WordActivity for a tapped row. Requests go through
 * FastHttpHander with integer keys, and the framework routes each response by key. Key 50 loads a
 * first page and rebuilds the adapter, key 51 appends the next page, and both keys share one
 * failure handler. The shared state is datalist, ListAdapter, word_id and country_id. word_id is a
 * paging cursor holding the last received row's id. Each path that replaces datalist also binds a
 * new adapter over the new list.
 */
package com.nordelor.fragment;

import android.app.Activity;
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
import com.nordelor.adapter.AllnewsListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.One_WordActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TNews;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.view.MyListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Lx_bkhwshFragment extends BaseFragment{

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private RelativeLayout bklinearLayout_select_one;
	@InjectView
	private TextView bkselect_one_name;

	@InjectView(binders = { @InjectBinder(listeners = { OnItemClick.class }, method = "onItemClick") }, pull = true, down = true)
	MyListView lx_zyall_list;
	/**
	 * Request code for the country picker; onActivityResult acts only on results carrying this
	 * code with RESULT_OK.
	 */
	public static final int TO_SELECT_COUNTRY = 3;
	/**
	 * Rows backing the adapter, one map per TNews item. The success handlers append to it, so each
	 * reset path swaps in a new list before a key 50 request.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private AllnewsListAdapter ListAdapter = null;
	private FrameLayout content_frame;
	private String user_id;
	private int height = 0;
	private int count_word = 0;
	private String ad_id = "";
	/**
	 * Paging cursor: after each non-empty page it holds the last row's word_id, and key 51
	 * requests send it to ask for rows after that one.
	 */
	private String word_id = "";
	private String country = "";
	/**
	 * Sent as city_id in every request; a pull-down refresh clears it, and the picker result
	 * replaces it.
	 */
	private String country_id = "";
	private String type_id = "";
	private String type_name = "";
	private String xl_id = "";
	private String xl_name = "";

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// Uses the row id arg3 rather than the position arg2 as the index into datalist, so it
		// only works while the adapter's item ids equal list positions.
		int p = (int) arg3;
		HashMap<String, Object> one = (HashMap<String, Object>) datalist.get(p);

		Intent intent = new Intent(activity, One_WordActivity.class);
		intent.putExtra("img_url", one.get("img_url").toString());
		intent.putExtra("word_id", one.get("word_id").toString());
		intent.putExtra("word_title", one.get("word_title").toString());

		this.startActivity(intent);
		activity.overridePendingTransition(R.animator.in_from_right,
				R.animator.out_from_left);

	}

	public void click(View v) {

		int id = v.getId();
		switch (id) {

		case R.id.bklinearLayout_select_one:

			Intent intent1 = new Intent(activity, SelectCityActivity.class);
			// The current country name goes to the picker as "name"; the chosen value comes back
			// through onActivityResult under TO_SELECT_COUNTRY.
			intent1.putExtra("name", country);
			intent1.putExtra("str", "");
			intent1.putExtra("withworld", "0");
			startActivityForResult(intent1, TO_SELECT_COUNTRY);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);

			break;

		}
	}

	/**
	 * Called to have the fragment instantiate its user interface view. This
	 * will be called between onCreate(Bundle) and onActivityCreated(Bundle).
	 * 
	 * It is recommended to only inflate the layout in this method and move
	 * logic that operates on the returned View to onViewCreated(View, Bundle).
	 * 
	 * If you return a View from here, you will later be called in
	 * onDestroyView() when the view is being released.
	 * 
	 * @param inflater
	 *            The LayoutInflater object that can be used to inflate any
	 *            views in the fragment,
	 * @param container
	 *            If non-null, this is the parent view that the fragment's UI
	 *            should be attached to. The fragment should not add the view
	 *            itself, but this can be used to generate the LayoutParams of
	 *            the view.
	 * @param savedInstanceState
	 *            If non-null, this fragment is being re-constructed from a
	 *            previous saved state as given here.
	 * 
	 * @return Return the View for the fragment's UI, or null.
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the inflater in BaseFragment's field. Then injectFragment fills the @InjectView
		// fields and attaches their listeners from the inflated view.
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.lx_baike_main, container, false);
		Handler_Inject.injectFragment(this, view);
		return view;
	}

	@InjectInit
	private void initView() {

		App app = (App) activity.getApplication();

		user_id = app.getUser_id();

		// isBack comes from BaseFragment. When true, it triggers the first key 50 load and is then
		// cleared, so later inits only rebind the held adapter, which is still null if no load has
		// completed yet.
		if (isBack) {
			InternetConfig internetConfig = new InternetConfig();

			internetConfig.setTime(Constant.Timer);

			internetConfig.setKey(50);

			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("city_id", country_id);

			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/baike/query/hwsh", params,
					internetConfig, this);
			// The progress overlay stays visible until endProgress runs in the key 50 success or
			// failure handler.
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);

			isBack = false;
		} else {
			// A newly created list view has no adapter, so the held adapter and its rows are
			// attached again without a request.
			lx_zyall_list.setAdapter(ListAdapter);
		}
		// Sets the release label on the shared PullToRefreshManager singleton, so it applies to
		// every list that manager drives.
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
		// 下拉刷新或者上拉加载更多
	}

	@InjectPullRefresh
	private void call(int which) {

		switch (which) {
		case 1:
			// 上滑加载更多
			InternetConfig internetConfig = new InternetConfig();

			internetConfig.setTime(Constant.Timer);

			// Key 51 routes to successWordListspull. For example, if the last shown row had
			// word_id 103, this request sends word_id=103 and the same city_id as before.
			internetConfig.setKey(51);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("city_id", country_id);
			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/baike/query/hwsh", params,
					internetConfig, this);

			break;

		case 2:
			// 下滑刷新
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);

			InternetConfig internetConfig1 = new InternetConfig();

			internetConfig1.setTime(Constant.Timer);

			internetConfig1.setKey(50);
			// The filter and its label are reset. The request sends an empty word_id to start from
			// the top, while the word_id field itself changes only when the response arrives.
			country = "";
			country_id = "";
			bkselect_one_name.setText("选择国家");
			LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
			params1.put("user_id", user_id);
			params1.put("word_id", "");
			params1.put("city_id", country_id);

			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/baike/query/hwsh", params1,
					internetConfig1, this);
			break;

		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}

	@InjectHttpOk(50)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// The cursor starts from the current word_id, so an empty page leaves it as it was. For
		// example, a page with ids 101, 102, 103 moves it to "103".
		String tmpranking_id = word_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(
				TNews.class, r.getContentAsString());
		// When JsonToBean returns null, no rows are added and the cursor is kept, but the adapter
		// is still rebuilt and both indicators are ended.
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {

				TNews tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();

				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				// Only comment_num and word_desc are replaced with "" when null; the other fields
				// are stored exactly as returned.
				tmp.put("comment_num",
						tmp1.getComment_num() == null ? "" : tmp1
								.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc",
						tmp1.getWord_desc() == null ? "" : tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type", tmp1.getW_type());

				tmpranking_id = tmp1.getWord_id();

				datalist.add(tmp);

			}
			word_id = tmpranking_id;
		}
		// Each first-page response binds a new adapter over datalist, which the caller has usually
		// emptied before the request.
		ListAdapter = new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		// Ends the pull header or footer state first, then hides the progress overlay.
		endpd();

		endProgress();

	}

	@InjectHttpOk(51)
	private void successWordListspull(ResponseEntity r) throws ParseException {
		// Same row mapping as key 50, except it appends to the adapter already bound, or binds
		// one if no key 50 response or picker result has set ListAdapter.
		String tmpranking_id = word_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(
				TNews.class, r.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {

				TNews tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();

				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num",
						tmp1.getComment_num() == null ? "" : tmp1
								.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc",
						tmp1.getWord_desc() == null ? "" : tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type", tmp1.getW_type());
				tmpranking_id = tmp1.getWord_id();

				datalist.add(tmp);

			}
			word_id = tmpranking_id;
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Scrolls the list by 50 pixels so the appended rows start to come into view; this
			// happens only when a list was parsed.
			lx_zyall_list.scrollListBy(50);
		}
		// There is no endProgress here, because no key 51 request shows the progress overlay.
		endpd();

	}

	@InjectHttpErr({ 50, 51 })
	private void fail(ResponseEntity r) {
		// The same cleanup runs for a failed first page or a failed next page. The toast's
		// duration 0 is Toast.LENGTH_SHORT.
		endpd();

		endProgress();
		Toast.makeText(activity, "网络连接失败", 0).show();

	}

	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) content_frame
					.getLayoutParams();
			ll.bottomMargin = height;
			content_frame.setLayoutParams(ll);
		};
	};

	/**
	 * 恢复时通知开启侧滑
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Posts a new entity on the default bus each time the fragment resumes, with both the
		// enable and resume flags set.
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eventBus.post(slidingEntity);
	}

	/**
	 * 选择城市返回逻辑处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results and other request codes skip straight to the super call.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == TO_SELECT_COUNTRY) {
			// Resets the cursor so the new country loads from its first page.
			count_word = 0;
			ad_id = "";
			word_id = "";
			country = data.getStringExtra("country");
			country_id = data.getStringExtra("country_id");
			// An empty name restores the default label; any other name is shown after passing
			// through Function.getsubstring.
			if (country.equals("")) {
				bkselect_one_name.setText("选择国家");
			} else {
				String tmp = Function.getsubstring(country, 6);
				bkselect_one_name.setText(tmp);
			}
			// A new list is created before the request, because the key 50 handler appends to
			// datalist rather than replacing it.
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig internetConfig2 = new InternetConfig();

			internetConfig2.setTime(Constant.Timer);

			internetConfig2.setKey(50);

			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("word_id", word_id);
			params2.put("city_id", country_id);

			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/baike/query/hwsh", params2,
					internetConfig2, this);
			// Binds an empty adapter at once, so the previous country's rows disappear while the
			// response is pending.
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Completes both the footer and header refresh states, then disables and re-enables each one,
	 * leaving both gestures enabled.
	 */
	private void endpd() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();

	}
}
