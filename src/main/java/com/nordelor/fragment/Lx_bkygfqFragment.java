/*
 * Shows a pageable list of items from the ygfq query endpoint, optionally filtered by a country
 * picked in SelectCityActivity. Every request sends user_id, word_id and city_id, where word_id
 * holds the id of the last row received. A full reload (key 52) goes out from initView, pull-down
 * refresh and a country change, and its reply replaces datalist and attaches a new adapter. A
 * pull-up (key 53) sends the current word_id, and its reply appends to datalist. Both replies and
 * the shared error handler release the pull-to-refresh state through endpd, and tapping a row
 * opens One_WordActivity for that item.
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

public class Lx_bkygfqFragment extends BaseFragment {
	    private String user_id;
		/**
		 * Backing rows for the list, one map per server item under the keys AllnewsListAdapter
		 * reads; replaced by full reloads and country changes, appended to by load-more.
		 */
		private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
		/**
		 * Null until the first full reload or country change, so initView may reattach a null
		 * adapter.
		 */
		private AllnewsListAdapter ListAdapter = null;
		private FrameLayout content_frame;
		private int height = 0;
		private int count_word=0;
		private String ad_id="";
		/**
		 * Set to the id of the last row received and sent as the word_id parameter; a country
		 * change resets it to empty.
		 */
		private String word_id="";
		
		private String country="";
		/**
		 * Sent as city_id on every request; pull-down refresh clears it together with country.
		 */
		private String country_id="";
		private String type_id="";
		private String type_name="";
		private String xl_id="";
		private String xl_name="";
		
		/**
		 * Injected list whose item clicks are bound to onItemClick; its pull gestures arrive in
		 * call.
		 */
		@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"),down = true, pull = true)
		MyListView lx_zyall_list;
		
		@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
		private RelativeLayout bklinearLayout_select_one;
		@InjectView
		private TextView bkselect_one_name;
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Indexes datalist by the row id rather than the position argument, so the adapter's
			// item ids must equal datalist indexes.
			position = (int) id;
			HashMap<String, Object> one = datalist.get(position);
			Intent intent = new Intent(activity,
					One_WordActivity.class);
			// Each extra is converted with toString, so a row whose img_url, word_id or word_title
			// is null throws here.
			intent.putExtra("img_url",one.get("img_url").toString());
			intent.putExtra("word_id",one.get("word_id").toString());
			intent.putExtra("word_title", one.get("word_title").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
		}
		Handler handler2 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content_frame
						.getLayoutParams();
				layoutParams.bottomMargin = height;
				content_frame.setLayoutParams(layoutParams);
			}
		};
		
		public void click(View v) {
			switch (v.getId()) {				
				case R.id.bklinearLayout_select_one:
					Intent intent = new Intent(activity, SelectCityActivity.class);
					intent.putExtra("name", country);
					intent.putExtra("str", "");
					intent.putExtra("withworld", "0");
					// The picker's reply comes back through onActivityResult under this request
					// code, seeded with the current country name.
					startActivityForResult(intent, TO_SELECT_COUNTRY); // 选择国家
					activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
					break;
			}
		}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.lx_baike_main, container, false);
		// Binds the @InjectView fields and listeners to rootView; until this runs the views are
		// null.
		Handler_Inject.injectFragment(this, rootView);
		return rootView;
	}

	@InjectInit
	private void initView() {
		App app = (App) activity.getApplication();
		user_id=app.getUser_id();
		// isBack comes from BaseFragment; when set, a first request with key 52 goes out and the
		// progress overlay is shown, then the flag is cleared so later view creations only
		// reattach the kept adapter.
		if (isBack) {
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(52);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id",user_id);
			params.put("word_id",word_id);
			params.put("city_id", country_id);
			FastHttpHander.ajax("http://www.api-server.example/GcoolAndroid/android/baike/query/ygfq", params, config1,
					this);
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		}else{
			// Reuses the adapter and rows kept from before the view was recreated instead of
			// fetching again.
			lx_zyall_list.setAdapter(ListAdapter);
		}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}

	@InjectPullRefresh // 下来刷新和上拉加载
	private void call(int id) {
		// id 1 is a pull-up that sends the current word_id with key 53; id 2 is a pull-down that
		// drops the country filter and sends an empty word_id with key 52.
		switch (id) {
		case 1:
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(53);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id",user_id);
			params.put("word_id",word_id);
			params.put("city_id", country_id);
			FastHttpHander.ajax("http://www.api-server.example/GcoolAndroid/android/baike/query/ygfq", params, config1,
					this);
			break;
		case 2:
			// The list is rebuilt when the reply arrives, so the adapter keeps showing the old
			// rows until successWordLists attaches a new one.
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(52);
			// Clearing country_id before building params2 makes city_id empty in this request as
			// well.
			country = "";
			country_id = "";
			bkselect_one_name.setText("选择国家");
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id",user_id);
			// Only the request carries an empty word_id; the field keeps its old value until the
			// reply overwrites it.
			params2.put("word_id","");
			params2.put("city_id", country_id);
			FastHttpHander.ajax("http://www.api-server.example/GcoolAndroid/android/baike/query/ygfq", params2, config2,
					this);
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@SuppressWarnings("unchecked")
	@InjectHttpOk(52)
	// 点击刷新
	private void successWordLists(ResponseEntity r) throws ParseException {
		String tmpranking_id = word_id;
		// A new list rather than clear(), so the adapter still attached keeps its rows until the
		// new adapter is set below.
		datalist=new ArrayList<HashMap<String, Object>>();
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());
		// On a null parse the list stays empty and word_id is unchanged; an empty array also keeps
		// word_id, because tmpranking_id starts from the old value.
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TNews tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				String s = tmp1.getComment_num();
				// Null comment counts and descriptions are stored as empty strings; the other
				// fields are stored as returned.
				if (s == null) {
					s = "";
				}
				
				tmp.put("comment_num", s);
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				String word_desc = tmp1.getWord_desc();
				if (word_desc == null) {
					word_desc = "";
				}
				
				tmp.put("word_desc", word_desc);
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type", tmp1.getW_type());
				tmp.put("read_num", tmp1.getRead_num());
				tmpranking_id = tmp1.getWord_id();
				datalist.add(tmp);
			}
				word_id = tmpranking_id;
		}
		// Attached even when no rows came back, which leaves the list empty.
		ListAdapter = new AllnewsListAdapter(activity,datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		System.out.println("datalist.size="+datalist.size());
		endpd();
		endProgress();
	}

	/**
	 * Handles key 53 replies; rows are appended to the existing adapter, or a new adapter is
	 * attached if none exists yet.
	 */
	@SuppressWarnings("unchecked")
	@InjectHttpOk(53)
	// 点击加载更多
	private void successWordListspull(ResponseEntity r) throws ParseException {
		String tmpranking_id = word_id;
		List<TNews> onewordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
				r.getContentAsString());
		if (onewordlist != null) {
			for (int i = 0; i < onewordlist.size(); i++) {
				TNews tmp1 = onewordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				String s = tmp1.getComment_num();
				if (s == null) {
					s = "";
				}
				tmp.put("comment_num", s);
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				String word_desc = tmp1.getWord_desc();
				if (word_desc == null) {
					word_desc = "";
				}
				tmp.put("word_desc", word_desc);
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type", tmp1.getW_type());
				tmp.put("read_num", tmp1.getRead_num());
				tmpranking_id = tmp1.getWord_id();
				datalist.add(tmp);
			}
			word_id = tmpranking_id;
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity,datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Scrolls the list 50 pixels so the appended rows begin to show; skipped when the
			// reply does not parse.
			lx_zyall_list.scrollListBy(50);
		}
		// Runs even on a null parse so the footer is released; unlike the full reload, endProgress
		// is not called.
		endpd();
	}
	@InjectHttpErr({52,53})
	private void fail(ResponseEntity r) {
		endpd();
		endProgress();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//滑动使能
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		EventBus.getDefault().post(slidingEntity);
	}
	/**
	 * Request code used by click to open SelectCityActivity and matched in onActivityResult.
	 */
	public static final int TO_SELECT_COUNTRY = 3;  //国家
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result changes state; any other result goes straight to super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {   
			case TO_SELECT_COUNTRY:   // 选择国家
				count_word=0;
				ad_id="";
				// Resetting word_id makes the request below a first-page request for the new
				// country.
				word_id = "";
				country = data.getStringExtra("country");
				country_id = data.getStringExtra("country_id");
				if(country.equals("")){
					bkselect_one_name.setText("选择国家");
				}else{
					// Shortens the chosen name with Function.getsubstring before putting it on the
					// selector label.
					String tmp = Function.getsubstring(country, 6);
					bkselect_one_name.setText(tmp);
				}
				
				// The empty list and new adapter are attached at once, so old rows vanish while
				// the key 52 reply is pending; that reply replaces both again.
				datalist = new ArrayList<HashMap<String, Object>>();
				InternetConfig config2 = new InternetConfig();
				config2.setTime(Constant.Timer);
				config2.setKey(52);
				LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
				params2.put("user_id",user_id);
				params2.put("word_id",word_id);
				params2.put("city_id", country_id);
				FastHttpHander.ajax("http://www.api-server.example/GcoolAndroid/android/baike/query/ygfq", params2, config2,
						this);
				ListAdapter = new AllnewsListAdapter(activity,datalist);
				lx_zyall_list.setAdapter(ListAdapter);
				progress_container.setVisibility(View.VISIBLE);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Completes any header and footer refresh on the shared PullToRefreshManager, then turns each
	 * direction off and back on so both end up enabled.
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
