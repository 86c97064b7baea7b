/*
 * Shows a paged list of article and ad rows fetched from one server endpoint, filtered by country
 * and exam type. Every request carries the same parameters, including a cursor made of the last
 * article id, the last ad id and the count of articles loaded. A key 72 request starts the list
 * over and its handler rebuilds the adapter, while a key 73 request from a pull-up appends rows to
 * the current adapter. Both handlers move the cursor forward from each row's w_type. Choosing a
 * filter in a picker activity, or pulling down, resets the cursor and the list and then sends a
 * fresh key 72 request.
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

public class Bk_bkjqFragment extends BaseFragment{
	
	/**
	 * Item clicks go to onItemClick, and both pull directions are enabled; pull events arrive at
	 * call with type 1 for pull-up and 2 for pull-down.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") }, down = true, pull = true)
	MyListView lx_zyall_list;
	
	/**
	 * Rows hold the keys copied from each TNews. A reset replaces this list with a new one rather
	 * than clearing it, so an adapter built over the old list must be replaced as well.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String,Object>>();
	
	/**
	 * Sent as ad_title_id in every request to the endpoint.
	 */
	private static final String adtype = "7"; 
	private String user_id;
	private AllnewsListAdapter ListAdapter=null;
	private int height = 0;
	
	//国家-名称
	@InjectView
	private TextView select_bk_name_country;
	//类型-名称
	@InjectView
	private TextView select_bk_name_type;
	//已加载的新闻条数
	private int count_word = 0;
	//广告
	private String ad_id = "";
	//新闻
	private String word_id = "";
	//国家ID
	private String country_id= "";
	//国家名字
	private String country = "";
	private String type_id = "";
	private String type_name = "";
	
	//考试类别名称
	private String beikao_type_name = "";
	//考试类别ID
	private String beikao_type_id = "";
	
	//选择考试类型
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click")})
	private RelativeLayout choose_ks_type;
	//选择考试国家
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click")})
	private RelativeLayout choose_country_bk;
	
	/**
	 * onActivityResult only acts on TO_SELECT_XL, which the exam-type picker uses, and on
	 * TO_SELECT_COUNTRY.
	 */
	public static final int TO_SELECT_XL = 1;
	public static final int TO_SELECT_TYPE = 2;
	public static final int TO_SELECT_COUNTRY = 3;
	private FrameLayout content_frame;
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is found by the id argument cast to int, so the adapter's item id must equal the
		// row's index in datalist. Rows must also hold non-null word_id, img_url and word_title,
		// because each is passed to toString.
		HashMap<String, Object> one = datalist.get((int) id);
		Intent intent = new Intent(activity, One_WordActivity.class);
		intent.putExtra("word_id", one.get("word_id").toString());
		intent.putExtra("img_url", one.get("img_url").toString());
		intent.putExtra("word_title", one.get("word_title").toString());
		startActivity(intent);
		activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
	}
	
	public void click(View v) {
		switch (v.getId()) {
		case R.id.choose_ks_type:
			Intent choose_ks_type_intent = new Intent(activity, SelectbktypeActivity.class);
			// Passes the current exam-type name to the picker.
			choose_ks_type_intent.putExtra("beikao_type_name", beikao_type_name);
			startActivityForResult(choose_ks_type_intent, TO_SELECT_XL);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		case R.id.choose_country_bk:
			Intent choose_country_bk_intent = new Intent(activity, SelectCityActivity.class);
			// Passes the current country name, an empty str and withworld "1" to the city picker.
			choose_country_bk_intent.putExtra("name", country);
			choose_country_bk_intent.putExtra("str","");
			choose_country_bk_intent.putExtra("withworld","1");
			startActivityForResult(choose_country_bk_intent, TO_SELECT_COUNTRY);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		default:
			break;
		}
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;

		View view = inflater.inflate(R.layout.lx_beikao_main, container, false);
		// Binds the annotated views and their listeners to the inflated layout before the view is
		// returned.
		Handler_Inject.injectFragment(this, view);
		return view;
	}

	@InjectInit
	private void initView() {
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		// When the inherited isBack flag is set, loads the first page and clears the flag. A later
		// run then takes the else branch and reattaches the kept adapter without fetching again.
		if (this.isBack) {
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(72);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ad_title_id", adtype);
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("city_id", country_id);
			params.put("beikao_type_id", beikao_type_id);
			// chazhi is the number of article rows (non-ad rows) loaded so far. Together with
			// word_id and ad_id, it tells the server where the next page starts.
			params.put("chazhi", String.valueOf(count_word));
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.service.example/AppServer/android/beikao/query/bkjq", params,
					config, this);
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			this.isBack = false;
		}else{
			// ListAdapter is still null here if no response or filter change has built it yet.
			lx_zyall_list.setAdapter(ListAdapter);
		}
		// Sets the label on the shared PullToRefreshManager instance.
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}

	@InjectPullRefresh
	private void call(int type) {
		switch (type) {
		case 1://上拉加载更多
			// Key 73 routes the response to successWordListspull, which appends rows instead of
			// rebuilding the list.
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(73);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", adtype);
			params2.put("user_id", user_id);
			params2.put("word_id", word_id);
			params2.put("city_id", country_id);
			params2.put("beikao_type_id", beikao_type_id);
			params2.put("chazhi", String.valueOf(count_word));
			params2.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.service.example/AppServer/android/beikao/query/bkjq", params2,
					config2, this);
			break;
		case 2://下拉刷新
			// The empty list and adapter are attached before the request, so old rows disappear at
			// once.
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(72);
			// Clears the cursor and both filter ids, and the labels go back to their placeholder
			// text. The request therefore asks for the first unfiltered page.
			ad_id = "";
			word_id = "";
			country_id= "";
			country = "";
			beikao_type_id = "";
			count_word=0;
			word_id = "";
			select_bk_name_type.setText("考试类别");
			select_bk_name_country.setText("国家地区");
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ad_title_id", adtype);
			params.put("user_id", user_id);
			params.put("word_id", "");
			params.put("city_id", country_id);
			params.put("beikao_type_id", beikao_type_id);
			params.put("chazhi", String.valueOf(count_word));
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.service.example/AppServer/android/beikao/query/bkjq", params,config, this);
		default:
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@InjectHttpOk(72)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// Works on copies so the cursor fields change only after the loop ends. If parsing yields
		// null, the cursor is left as it was.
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
				tmp.put("comment_num",tmp1.getComment_num()==null?"":tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc", tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getBeikao_type());
				tmp.put("w_type", tmp1.getW_type());
				// Each row must have a non-null w_type, or equals throws. For example, rows with
				// types "1","2","1" and ids a,b,c leave word_id at c and ad_id at b, and they add
				// 2 to count_word.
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
		// The adapter is rebuilt over datalist on every key 72 response, including one that parses
		// to null. The list then shows whatever datalist already holds.
		ListAdapter = new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		// Hides the progress view and ends any header or footer refresh.
		endProgress();
		endpd();
	}

	/**
	 * Answers the pull-up request sent with key 73. It appends to datalist and refreshes the
	 * existing adapter, or creates one over datalist if no key 72 response or onActivityResult
	 * has set it yet.
	 */
	@InjectHttpOk(73)
	private void successWordListspull(ResponseEntity r)
			throws ParseException {
		// Uses the same cursor rules as successWordLists: an ad row updates ad_id, and any other
		// row updates word_id and adds one to count_word.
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
				tmp.put("comment_num",tmp1.getComment_num()==null?"":tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc", tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getBeikao_type());
				tmp.put("read_num", tmp1.getRead_num());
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
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Moves the list down 50 pixels after the appended rows are shown.
			lx_zyall_list.scrollListBy(50);
		}
		endProgress();
		endpd();
	}

	/**
	 * A failure leaves the cursor and datalist unchanged, so the next pull-up asks for the same
	 * page again. Duration 0 is Toast.LENGTH_SHORT.
	 */
	@InjectHttpErr({72, 73})
	private void fail(ResponseEntity r) {
		endpd();
		endProgress();
		Toast.makeText(activity, "网络连接失败", 0).show();
	}

	/**
	 * On any message, sets content_frame's bottom margin to the current height value.
	 */
	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) content_frame
					.getLayoutParams();
			mParams.bottomMargin = height;
			content_frame.setLayoutParams(mParams);
		};
	};

	@Override
	public void onResume() {
		super.onResume();
		// Each time the fragment resumes, posts a SlidingEntity to the default EventBus with
		// sliding enabled and the resume flag set.
		EventBus fb = EventBus.getDefault();
		SlidingEntity SlidingEntity = new SlidingEntity();
		SlidingEntity.setSlidingEnable(true);
		SlidingEntity.setResume(true);
		fb.post(SlidingEntity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result other than RESULT_OK, or an unknown request code, changes nothing here.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == TO_SELECT_COUNTRY) {
			// Resets the cursor so the new filter starts from its first page.
			count_word = 0;
			ad_id = "";
			word_id = "";
			country = data.getStringExtra("country");
			country_id = data.getStringExtra("country_id");
			// The picker must return a country extra, because a null value would throw at equals.
			// An empty name restores the placeholder label, and any other name is shown through
			// Function.getsubstring with 4.
			if (country.equals("")) {
				select_bk_name_country.setText("国家地区");
			} else {
				String tmp = Function.getsubstring(country,4);
				select_bk_name_country.setText(tmp);
			}
			// The new list goes behind a new adapter created after the request is sent. The key 72
			// handler then appends into this list.
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(72);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", adtype);
			params2.put("user_id", user_id);
			params2.put("word_id", "");
			params2.put("city_id", country_id);
			// Keeps the chosen exam type, so the country and type filters combine.
			params2.put("beikao_type_id", beikao_type_id);
			params2.put("ad_id", ad_id);
			params2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax("http://www.service.example/AppServer/android/beikao/query/bkjq", params2,
					config2, this);
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);
		} else if(resultCode == Activity.RESULT_OK&& requestCode == TO_SELECT_XL){
			//选择考试类别
			count_word =0;
			ad_id="";
			word_id="";
			// Reads the picker's xl_id and xl_name extras. xl_name must be non-null for the equals
			// check below.
			beikao_type_id = data.getStringExtra("xl_id");
			beikao_type_name = data.getStringExtra("xl_name");
			if (beikao_type_name.equals("")) {
				select_bk_name_type.setText("考试类别");
			} else {
				String tmp = Function.getsubstring(beikao_type_name,4);
				select_bk_name_type.setText(tmp);
			}
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(72);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", adtype);
			params2.put("user_id", user_id);
			params2.put("word_id", "");
			// Keeps the chosen country, so changing the type does not clear it.
			params2.put("city_id", country_id);
			params2.put("beikao_type_id", beikao_type_id);
			params2.put("ad_id", ad_id);
			params2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax("http://www.service.example/AppServer/android/beikao/query/bkjq", params2,
					config2, this);
			progress_container.setVisibility(View.VISIBLE);
		}
		// Reached for every result, whether or not a branch above ran.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Ends both the footer and the header refresh, then switches each off and on again, which
	 * leaves both pull directions enabled.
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
