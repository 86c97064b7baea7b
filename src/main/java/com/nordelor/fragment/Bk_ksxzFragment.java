/*
 * Shows a pull-to-refresh list of news rows fetched from one query endpoint, filtered by a
 * country/region and an exam-type choice made in two picker activities. Each request carries a
 * key: key 74 replaces the list and key 75 appends to it, and the matching @InjectHttpOk methods
 * handle the JSON reply. The fields word_id, ad_id and count_word act as a paging cursor. The
 * reply handlers advance this cursor, and refresh or a new filter resets it to empty or zero.
 * Tapping a row opens One_WordActivity for that row.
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
import com.nordelor.select.SelectbktypeActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.view.MyListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Bk_ksxzFragment extends BaseFragment {

	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"), down = true, pull = true)
	MyListView lx_zyall_list;

	private String user_id;
	/**
	 * Backing rows for the adapter, one map per TNews item, keyed by the names the adapter and
	 * onItemClick read. Refresh and filter changes replace this list with a new one rather than
	 * clearing it.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private AllnewsListAdapter ListAdapter = null;
	private int height = 0;

	@InjectView
	private TextView select_bk_name_country, select_bk_name_type;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout choose_ks_type, choose_country_bk;

	private FrameLayout content_frame;

	/**
	 * On any message, applies the current height value as the bottom margin of content_frame.
	 */
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) content_frame
					.getLayoutParams();
			params2.bottomMargin = height;
			content_frame.setLayoutParams(params2);
		}
	};

	/**
	 * Count of non-ad rows loaded since the last reset, sent as the chazhi parameter so the server
	 * knows how far the list has got.
	 */
	private int count_word = 0;
	/**
	 * Id of the last ad row received (w_type "2"), while word_id holds the id of the last non-ad
	 * row; both are sent back to fetch the next batch.
	 */
	private String ad_id = "";
	private String word_id = "";
	private String country = "";
	private String country_id = "";
	private String type_id = "";
	private String type_name = "";
	private String beikao_type_name = "";
	private String beikao_type_id = "";
	public static final int TO_SELECT_XL = 1;
	public static final int TO_SELECT_TYPE = 2;
	public static final int TO_SELECT_COUNTRY = 3;
	private static final String adtype = "8";

	/**
	 * Indexes datalist by the row id rather than by position, so this works only while the
	 * adapter's item id equals the index into datalist. The row map must hold word_id, img_url and
	 * word_title, or toString throws.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		position = (int) id;
		HashMap<String,Object> one = datalist.get(position);

		Intent intent = new Intent(activity, One_WordActivity.class);
		intent.putExtra("word_id", one.get("word_id").toString());
		intent.putExtra("img_url", one.get("img_url").toString());
		intent.putExtra("word_title", one.get("word_title").toString());
		startActivity(intent);
		activity.overridePendingTransition(R.animator.in_from_right,
				R.animator.out_from_left);
	}

	/**
	 * Opens a picker for the result codes that onActivityResult handles, passing the current
	 * selection so the picker can show it.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.choose_ks_type:// 去选择考试类别

			Intent intent3 = new Intent(activity, SelectbktypeActivity.class);
			intent3.putExtra("beikao_type_name", beikao_type_name);
			startActivityForResult(intent3, TO_SELECT_XL);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
			break;
		case R.id.choose_country_bk:// 去选择国家地区

			Intent intentselcity = new Intent(activity, SelectCityActivity.class);
			intentselcity.putExtra("name", country);
			intentselcity.putExtra("str", "");
			intentselcity.putExtra("withworld", "1");
			startActivityForResult(intentselcity, TO_SELECT_COUNTRY);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.lx_beikao_main, container, false);
		Handler_Inject.injectFragment(this, view);
		return view;
	}

	/**
	 * Runs after injection. When isBack is set, it sends the first key 74 request with the current
	 * cursor and filters, shows the progress view, and clears the flag so a later rebuild of the
	 * view does not fetch again. Otherwise it reattaches the adapter kept from the earlier load.
	 */
	@InjectInit
	private void initView() {
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		if (isBack)
		{
			InternetConfig internetConfig = new InternetConfig();
			internetConfig.setTime(Constant.Timer);
			internetConfig.setKey(74);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ad_title_id", adtype);
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("city_id", country_id);
			params.put("beikao_type_id", beikao_type_id);
			params.put("chazhi",String.valueOf(count_word));
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/beikao/query/ksxz",
					params, internetConfig, this);
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		}
		else
		{
			lx_zyall_list.setAdapter(ListAdapter);
		}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}

	/**
	 * howcall 2 resets everything: a new empty list and adapter, the cursor set to empty and zero,
	 * both filters cleared with their labels reset, then a key 74 load. howcall 1 keeps the
	 * filters and cursor and asks for the next batch with key 75, so the new rows are appended.
	 */
	@InjectPullRefresh
	private void call(int howcall) {
		switch(howcall)
		{
		case 2:
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			InternetConfig internetConfig = new InternetConfig();
			internetConfig.setTime(Constant.Timer);
			internetConfig.setKey(74);

			// The cursor and filters must be cleared before params2 is built, because the request
			// reads these fields.
			count_word = 0;
			ad_id = "";
			country_id = "";
			country = "";
			word_id = "";
			beikao_type_id = "";
			select_bk_name_type.setText("考试类别");
			select_bk_name_country.setText("国家地区");
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", adtype);
			params2.put("user_id", user_id);
			params2.put("word_id", "");
			params2.put("city_id", country_id);
			params2.put("beikao_type_id", beikao_type_id);
			params2.put("chazhi",String.valueOf(count_word));
			params2.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/beikao/query/ksxz",
					params2, internetConfig, this);
			break;
		case 1:
			// Key 75 routes the reply to successWordListspull, which appends to the existing list
			// instead of rebuilding the adapter.
			InternetConfig internetConfig1 = new InternetConfig();
			internetConfig1.setTime(Constant.Timer);
			internetConfig1.setKey(75);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ad_title_id", adtype);
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("city_id", country_id);
			params.put("beikao_type_id", beikao_type_id);
			params.put("chazhi",String.valueOf(count_word));
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/beikao/query/ksxz",
					params, internetConfig1, this);
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@SuppressWarnings("unchecked")
	@InjectHttpOk({ 74 })
	private void successWordLists(ResponseEntity r) throws ParseException {
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> wordlist = null;
		wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
				r.getContentAsString());

		if (wordlist != null) {

			for (int i = 0; i < wordlist.size(); i++) {
				TNews tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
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
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("type_name", tmp1.getBeikao_type());
				tmp.put("w_type", tmp1.getW_type());
				// A w_type of "2" marks an ad row. It moves only ad_id and is not counted in
				// chazhi.
				if (tmp1.getW_type().equals("2")) {
					tmpad_id = tmp1.getWord_id();
				} else {
					tmpword_id = tmp1.getWord_id();
					count_word++;
				}
				datalist.add(tmp);
			}
			ad_id = tmpad_id;
			word_id = tmpword_id;
		}

		ListAdapter = new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		endProgress();
		endpd();
	}

	@SuppressWarnings("unchecked")
	@InjectHttpOk({ 75 })
	private void successWordListspull(ResponseEntity r) throws ParseException {
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> wordlist = null;
		wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
				r.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TNews tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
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
				tmp.put("read_num", tmp1.getRead_num());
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
			// The adapter is created here only if no earlier key 74 response built one.
			// The scroll by 50 px shows the newly added rows.
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			lx_zyall_list.scrollListBy(50);
		}
		// The refresh indicators are closed even when the reply parsed to null, so the list never
		// stays stuck in the refreshing state.
		endProgress();
		endpd();
	}

	@InjectHttpErr({ 74, 75 })
	private void fail(ResponseEntity r) {
		endpd();
		endProgress();
		Toast.makeText(activity, "网络连接失败", 0).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A new filter starts paging again from the beginning. The cursor is reset, the label
		// shows the default text for an empty choice and a shortened form otherwise, datalist is
		// replaced, and a key 74 request is sent.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == TO_SELECT_COUNTRY) {

			count_word = 0;
			word_id = "";
			ad_id = "";
			// The picker must return both country and country_id extras. An empty country means no
			// region filter.
			country = data.getStringExtra("country");
			country_id = data.getStringExtra("country_id");

			if (country.equals(""))
				select_bk_name_country.setText("国家地区");

			else {
				String setstr = Function.getsubstring(country, 4);
				select_bk_name_country.setText(setstr);
			}
			datalist = new ArrayList<HashMap<String, Object>>();

			InternetConfig internetConfig = new InternetConfig();
			internetConfig.setTime(Constant.Timer);
			internetConfig.setKey(74);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", adtype);
			params2.put("user_id", user_id);
			params2.put("word_id", "");
			params2.put("city_id", country_id);
			params2.put("beikao_type_id", beikao_type_id);
			params2.put("ad_id", ad_id);
			params2.put("chazhi",String.valueOf(count_word));
			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/beikao/query/ksxz",
					params2, internetConfig, this);
			// The adapter is bound to the new empty list so that stale rows vanish while the
			// request is pending.
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == TO_SELECT_XL) {
			count_word = 0;
			word_id = "";
			ad_id = "";
			// The type picker must return xl_id and xl_name. The name is kept so it can be passed
			// back to the picker the next time it opens.
			beikao_type_id = data.getStringExtra("xl_id");
			beikao_type_name = data.getStringExtra("xl_name");

			if (beikao_type_name.equals(""))
				select_bk_name_type.setText("考试类别");

			else {
				String setstr = Function.getsubstring(beikao_type_name, 4);
				select_bk_name_type.setText(setstr);
			}
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			InternetConfig internetConfig = new InternetConfig();
			internetConfig.setTime(Constant.Timer);
			internetConfig.setKey(74);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", adtype);
			params2.put("user_id", user_id);
			params2.put("word_id", "");
			params2.put("city_id", country_id);
			params2.put("beikao_type_id", beikao_type_id);
			params2.put("ad_id", ad_id);
			params2.put("chazhi",String.valueOf(count_word));
			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/beikao/query/ksxz",
					params2, internetConfig, this);
			progress_container.setVisibility(View.VISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		// Each time this fragment resumes, it posts a SlidingEntity with sliding enabled and
		// resume set to the default EventBus.
		super.onResume();
		EventBus eventbus = EventBus.getDefault();
		final SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eventbus.post(slidingEntity);
	}

	/**
	 * Ends both header and footer refresh, then disables and enables each end again so that both
	 * accept the next pull.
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
