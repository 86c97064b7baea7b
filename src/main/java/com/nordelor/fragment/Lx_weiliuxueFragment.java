/*
 * Shows a paged list of items mixed with ad rows, under a header that holds a rotating banner and
 * three filter buttons. Injection in onCreateView runs initView, which requests the banner (key
 * 14) and the first page (key 6). Each response goes to the handler annotated with the same key:
 * successayList for 14, successWordLists for 6 and successWordListspull for 7. The fields word_id,
 * ad_id and count_word are updated from each page and sent back with the next request; filter
 * picks arrive in onActivityResult, which resets them and reloads. Banner rotation runs on
 * mHandler through mRun, is started from onStart and the banner response, and is stopped in
 * onStop.
 */
package com.nordelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Inject;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.BannerAdapter;
import com.nordelor.adapter.Lx_wlxListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_WlxActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TAd;
import com.nordelor.json.TWlx;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectWlxTypeActivity;
import com.nordelor.select.SelectWlxxlActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Lx_weiliuxueFragment extends BaseFragment implements View.OnClickListener{

	@InjectView(binders = {@InjectBinder(listeners = {OnItemClick.class}, method = "onItemClick")}, down = true, pull = true)
	ListView lx_wlx_list;
	/** 自动滚动的时间 */
	private static final long AUTO_SCROOL = 3000;
	/**
	 * The five indicator dot views in the banner header; at most this many dots can be shown, and
	 * slots beyond the banner count are hidden by initImgItdi.
	 */
	private int[] mImageViewID = { R.id.imageView1_wlx,
			R.id.imageView2_wlx, R.id.imageView3_wlx, R.id.imageView4_wlx,
			R.id.imageView5_wlx };

	/**
	 * Dot views for the banners now shown, in the same order as toupic, so onPageSelected can
	 * index both lists with the same i.
	 */
	private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>();
	private ViewPager wlxbaner;
	private BannerAdapter wlxhomeBanner = null;
	/**
	 * Banner entries, each with word_id, word_title and img_url, filled by successayList and
	 * shared with BannerAdapter.
	 */
	private ArrayList<HashMap<String, Object>> toupic = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> adlist = new ArrayList<HashMap<String, Object>>();
	/**
	 * List rows backing ListAdapter; the key 6 and key 7 handlers append to it, and each filter
	 * reset replaces it with a new list.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private Lx_wlxListAdapter ListAdapter = null;
	private RelativeLayout choose_country_wlx,choose_type_wlx,choose_schooling_wlx;
	private View head;
	private FrameLayout content_frame;
	private TextView select_one_name_country,select_one_name_schooling,select_one_name_type;
	/**
	 * Request codes for the three filter pickers, matched in onActivityResult.
	 */
	public static final int TO_SELECT_XL = 1;
	public static final int TO_SELECT_TYPE = 2;
	public static final int TO_SELECT_COUNTRY = 3;
	private Handler mHandler = new Handler();
	/**
	 * Set by PageChangeListenerImpl while the user drags the banner, so the auto-scroll runnable
	 * skips its advance during a drag.
	 */
	private boolean mIsDragging;
	private int height = 0;
	/**
	 * Count of non-ad rows loaded since the last reset, sent as chazhi; it is zeroed on each
	 * filter change or full refresh.
	 */
	private int count_word = 0 ;
	/**
	 * word_id and ad_id hold the project_id of the last non-ad row and of the last ad row
	 * received, sent as project_id and ad_id with the next page request; the other strings are the
	 * current filter ids and names.
	 */
	private String ad_id = "",word_id ="",country="",country_id="",wlx_type_id="",wlx_type_name="",wlx_xl_id="",wlx_xl_name="";
	private String user_id;

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Uses the row id rather than the position, because position counts the banner header; the
		// header row yields a negative id and is ignored. This relies on the id being the row's
		// index in datalist.
		int pos = (int) id;
		if (pos < 0) {
			return;
		}
		HashMap<String, Object> one = datalist.get(pos);
		// A w_type of "1" opens the detail screen with every display field passed as extras; any
		// other w_type is treated as an ad and only its id is passed.
		if(one.get("w_type").toString().equals("1")){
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
		}else{
			Intent intent = new Intent(activity, One_AdActivity.class);
			intent.putExtra("word_id", one.get("word_id").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}		
	}

	@Override
	public View onCreateView(LayoutInflater mInflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored before injection, because initView runs during injectFragment and inflates the
		// header with this inflater.
		inflater = mInflater;
		/* 初始化视图 */
		View view = inflater.inflate(R.layout.lx_wlx, container, false);
		// Fills the @InjectView list field and runs the @InjectInit method initView, so the list
		// exists only after this call.
		Handler_Inject.injectFragment(this, view);
		return view;
	}

	@InjectInit
	private void initView() {
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		// The banner and filter buttons live in a list header, so they scroll away with the rows
		// and take list position 0.
		head = inflater.inflate(R.layout.banner_wlx, null);
		lx_wlx_list.addHeaderView(head,null,true);
		wlxbaner = (ViewPager) head.findViewById(R.id.baner_wlx);
		choose_country_wlx = (RelativeLayout) head.findViewById(R.id.choose_country_wlx);
		choose_type_wlx = (RelativeLayout) head.findViewById(R.id.choose_type_wlx);
		choose_schooling_wlx = (RelativeLayout) head.findViewById(R.id.choose_schooling_wlx);
		select_one_name_country = (TextView) head.findViewById(R.id.select_one_name_country);
		select_one_name_type = (TextView) head.findViewById(R.id.select_one_name_type);
		select_one_name_schooling = (TextView) head.findViewById(R.id.select_one_name_schooling);

		choose_country_wlx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SelectCityActivity.class);
				// The current selection is passed so the picker can show it; the result returns to
				// onActivityResult under TO_SELECT_COUNTRY.
				intent.putExtra("name", country);
				intent.putExtra("str", "");
				intent.putExtra("withworld", "0");
				startActivityForResult(intent, TO_SELECT_COUNTRY);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		});
		choose_type_wlx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SelectWlxTypeActivity.class);
				intent.putExtra("type", wlx_type_name);
				startActivityForResult(intent, TO_SELECT_TYPE);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		});
		choose_schooling_wlx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SelectWlxxlActivity.class);
				intent.putExtra("xl", wlx_xl_name);
				startActivityForResult(intent, TO_SELECT_XL);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		});

		
		wlxbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		// When isBack is set, this is a fresh load that requests the banner and the first page.
		// Otherwise the fragment rebinds the adapters and data it already holds, so no network
		// call is made.
		if(isBack){
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			// Key 14 routes the reply to successayList; ad_title_id "10" is the same value sent
			// with every list request in this class.
			config.setKey(14);
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("ad_title_id", "10");
			FastHttpHander.ajax("http://www.studyapp.example/MobileAndroid/android/ad/query/banner/", param, config, this);
	
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			// Key 6 routes the reply to successWordLists, which appends to datalist and rebinds;
			// with the default empty fields this asks for the first page.
			config1.setKey(6);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("project_id", word_id);
			params.put("type", wlx_type_id);
			params.put("ad_title_id", "10");
			params.put("xl", wlx_xl_id);
			params.put("city", country_id);
			params.put("chazhi", String.valueOf(count_word));
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.studyapp.example/MobileAndroid/android/wlx/query/", params, config1, this);
			
			// The progress view stays visible until endpd calls endProgress on success or failure.
			setProgress(lx_wlx_list);
			progress_container.setVisibility(View.VISIBLE);
			
			// Clearing the flag sends later runs of this method to the rebind branch unless isBack
			// is set again elsewhere.
			isBack = false;
		}else{
			// Drops any pending rotation step before the dot list is rebuilt; rotation resumes
			// from onStart.
			mHandler.removeCallbacks(mRun);
			mHandler.removeCallbacksAndMessages(mRun);
			// A new dot list is needed because initImgItdi appends to it; reusing the old one
			// would double its size, and onPageSelected would then read stale views.
			ListImageView = new ArrayList<ImageView>();
			lx_wlx_list.setAdapter(ListAdapter);
			wlxbaner.setAdapter(wlxhomeBanner);
			initImgItdi(head);
			wlxbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}
	
	@InjectPullRefresh
	private void call(int type){
		// Type 1 fetches the next page after the current paging fields under key 7, and its rows
		// are appended. Type 2 clears every filter and reloads from the first page under key 6.
		switch(type){
		case 1:{
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(7);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("project_id", word_id);
			params.put("type", wlx_type_id);
			params.put("ad_title_id", "10");
			params.put("xl", wlx_xl_id);
			params.put("city", country_id);
			params.put("chazhi", String.valueOf(count_word));
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.studyapp.example/MobileAndroid/android/wlx/query/", params, config1, this);
		break;
		}
		case 2:{
			// A new list is swapped in and bound to a new adapter here; successWordLists binds it
			// again when the response arrives.
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new Lx_wlxListAdapter(activity, datalist);
			lx_wlx_list.setAdapter(ListAdapter);
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(6);
			// Resets the counter and the filter fields and labels, so the next pages and the
			// filter pickers start from "all".
			count_word = 0;
			select_one_name_schooling.setText("针对人群");
			select_one_name_type.setText("全部类别");
			select_one_name_country.setText("国家地区");
			word_id = "";
			country="";
			country_id="";
			wlx_type_id="";
			wlx_type_name="";
			wlx_xl_id="";
			wlx_xl_name="";
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("project_id", "");
			params.put("type", wlx_type_id);
			params.put("xl", wlx_xl_id);
			params.put("city", country_id);
			params.put("ad_title_id", "10");
			params.put("chazhi", String.valueOf(count_word));
			params.put("ad_id", "");
			FastHttpHander.ajax("http://www.studyapp.example/MobileAndroid/android/wlx/query/", params, config1, this);
			progress_container.setVisibility(View.VISIBLE);
		break;
		}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	// 服务列表
	@InjectHttpOk(6)
	private void successWordLists(ResponseEntity entity) throws ParseException {
		// Starts from the current values so that a null parse leaves the paging fields unchanged.
		// For example, rows of w_type 1, 2, 1 with ids A, B, C set word_id to C and ad_id to B,
		// and add 2 to count_word.
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		endpd();
		List<TWlx> wordlist = (List<TWlx>) Handler_Json.JsonToBean(TWlx.class,
				entity.getContentAsString());
		if (wordlist != null) {
			int i;
			for (i = 0; i < wordlist.size(); i++) {
				TWlx tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getProject_id());
				tmp.put("word_title", tmp1.getProject_title());
				tmp.put("read_count", tmp1.getRead_count());
				tmp.put("signup_count", tmp1.getSignup_count());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc", tmp1.getProject_desc()==null?"":tmp1.getProject_desc());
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
				// Ad rows (w_type "2") move only ad_id; all other rows move word_id and count as
				// items, so the server receives separate positions for the two kinds.
				if (tmp1.getW_type().equals("2")) {
					tmpad_id = tmp1.getProject_id();
				} else {
					tmpword_id = tmp1.getProject_id();
					count_word++;
				}
				datalist.add(tmp);
			}
			word_id = tmpword_id;
			ad_id = tmpad_id;
		}

		// Runs even when the parse gives null, so a failed parse still shows the current datalist,
		// which callers may have just emptied.
		ListAdapter = new Lx_wlxListAdapter(activity, datalist);
		lx_wlx_list.setAdapter(ListAdapter);
	}
	
	// 服务列表
	@InjectHttpOk(7)
	private void successWordListspull(ResponseEntity entity)
			throws ParseException {
		// Same row mapping as successWordLists, but rows are appended to the existing adapter's
		// list, or builds one if no first page has arrived yet.
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		endpd();
		List<TWlx> wordlist = (List<TWlx>) Handler_Json.JsonToBean(TWlx.class,
				entity.getContentAsString());
		if (wordlist != null) {
			int i;
			for (i = 0; i < wordlist.size(); i++) {
				TWlx tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getProject_id());
				tmp.put("word_title", tmp1.getProject_title());
				tmp.put("read_count", tmp1.getRead_count());
				tmp.put("signup_count", tmp1.getSignup_count());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc", tmp1.getProject_desc()==null?"":tmp1.getProject_desc());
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
				if (tmp1.getW_type().equals("2")) {
					tmpad_id = tmp1.getProject_id();
				} else {
					tmpword_id = tmp1.getProject_id();
					count_word++;
				}
				datalist.add(tmp);
			}
			word_id = tmpword_id;
			ad_id = tmpad_id;
			// A new adapter is built only when none has been bound yet; otherwise the shared
			// datalist grew in place and a change notice is enough.
			if (ListAdapter == null) {
				ListAdapter = new Lx_wlxListAdapter(activity, datalist);
				lx_wlx_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Scrolls the list by 50 pixels after the new rows are appended, and only when the
			// response parsed into a list.
			lx_wlx_list.scrollListBy(50);
		}
	}

	// 获取失败
	@InjectHttpErr(6)
	private void fail(ResponseEntity entity) {
		// Ends both refresh indicators and the progress view, so the list does not stay stuck in a
		// loading state after an error.
		endpd();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	// 获取失败
	@InjectHttpErr(7)
	private void failpull(ResponseEntity entity) {
		// Same cleanup for a failed next-page request, leaving the paging fields as they were so a
		// retry asks for the same page.
		endpd();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	// banner
	@InjectHttpOk(14)
	private void successayList(ResponseEntity entity) {
		// Each banner is stored with the same map keys the list rows use, which lets BannerAdapter
		// read word_id, word_title and img_url.
		List<TAd> wordlist = (List<TAd>) Handler_Json.JsonToBean(TAd.class, entity.getContentAsString());
		if (wordlist != null) {
			int i;
			for (i = 0; i < wordlist.size(); i++) {
				TAd tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getAd_id());
				tmp.put("word_title", tmp1.getAd_title());
				tmp.put("img_url", tmp1.getImg_url());
				toupic.add(tmp);
			}
			wlxhomeBanner = new BannerAdapter(activity, toupic);
			wlxbaner.setAdapter(wlxhomeBanner);
		}
		// Runs even when the parse gives null, so with no banners every dot slot is hidden.
		initImgItdi(head);
		// 开启banner的自动轮播功能
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
		wlxbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		// Starts deep in the pager, and dots are picked by position modulo the banner count. With
		// 3 banners, 50000 % 3 = 2, so the third dot is marked first.
		wlxbaner.setCurrentItem(50000);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posts a SlidingEntity with sliding enabled and resume set to any EventBus subscriber
		// each time the fragment becomes visible.
		EventBus eb = EventBus.getDefault();
		SlidingEntity e = new SlidingEntity();
		e.setSlidingEnable(true);
		e.setResume(true);
		eb.post(e);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with onStop: rotation resumes when the fragment is shown again, but only once
		// there is more than one banner loaded.
		if (toupic.size() > 1) {
			// 开启自动轮播
			autoScrollBanner();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removes the pending step so the banner does not keep advancing while the fragment is
		// stopped.
		mHandler.removeCallbacks(mRun);
	}

	private Runnable mRun;
	// banner轮播
	private void autoScrollBanner() {
		// The runnable is built once and reused, so removeCallbacks can find it. Removing it
		// before posting keeps at most one step pending when this method is called more than once.
		if (mRun == null) {
			mRun = new Runnable() {
				@Override
				public void run() {
					// Each run advances one page unless the user is dragging, and always
					// reschedules itself AUTO_SCROOL ms later. It stops only when the callback is
					// removed.
					if (!mIsDragging)
						wlxbaner.setCurrentItem(wlxbaner.getCurrentItem() + 1);
					mHandler.postDelayed(this, AUTO_SCROOL);
				}
			};
		}
		mHandler.removeCallbacks(mRun);
		mHandler.postDelayed(mRun, AUTO_SCROOL);
	}

	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			params.bottomMargin = height;
			content_frame.setLayoutParams(params);
		}
	};

	@Override
	public void onClick(View v) {
	}

	private void initImgItdi(View back_wrap) {
		int i;
		// Hides the unused dot slots from the banner count upward. For example, 3 banners hide
		// slots 3 and 4, show slots 0 to 2 with slot 0 selected, and add those three to
		// ListImageView.
		for (i = toupic.size(); i < mImageViewID.length; i++) {
			ImageView imageView = (ImageView) back_wrap.findViewById(mImageViewID[i]);
			imageView.setVisibility(View.GONE);
		}
		for (i = 0; i < toupic.size(); i++) {
			ImageView imageView = (ImageView) back_wrap.findViewById(mImageViewID[i]);
			if (i == 0) {
				imageView.setImageResource(R.drawable.banner_selected);
			} else {
				imageView.setImageResource(R.drawable.banner_normal);
			}
			ListImageView.add(imageView);
		}
	}

	private void endpd() {
		// Completes both the footer and the header refresh, because this is shared by the
		// first-page and next-page handlers and either gesture may be in progress. It then toggles
		// each end off and on.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		endProgress();
	}

	class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			// State 1 is ViewPager.SCROLL_STATE_DRAGGING; idle and settling both clear the flag,
			// so rotation resumes once the finger lifts.
			if (1 == state) {
				mIsDragging = true;
			} else {
				mIsDragging = false;
			}
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override
		public void onPageSelected(int position) {
			// Marks only the dot whose index equals position modulo the banner count; when there
			// are no banners the loop does not run.
			for (int i = 0; i < toupic.size(); i++) {
				ImageView ima = ListImageView.get(i);
				if (position % toupic.size() == i) {
					ima.setImageResource(R.drawable.banner_selected);
				} else {
					ima.setImageResource(R.drawable.banner_normal);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each filter result stores the new choice, resets count_word and ad_id, sends an empty
		// project_id, and binds a new empty datalist, so the reply from successWordLists fills the
		// list from the first page.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == TO_SELECT_COUNTRY) {
			count_word = 0;
			ad_id = "";
			country = data.getStringExtra("country");
			country_id = data.getStringExtra("country_id");
			// An empty country restores the default label; otherwise the label shows the name
			// after Function.getsubstring(country, 4).
			if(country.equals("")){
				select_one_name_country.setText("国家地区");
			}else{
				String tmp = Function.getsubstring(country, 4);
				select_one_name_country.setText(tmp);
			}
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new Lx_wlxListAdapter(activity, datalist);
			lx_wlx_list.setAdapter(ListAdapter);
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(6);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("project_id", "");
			params2.put("type", wlx_type_id);
			params2.put("xl", wlx_xl_id);
			params2.put("city", country_id);
			params2.put("ad_title_id", "10");
			params2.put("chazhi", String.valueOf(count_word));
			params2.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.studyapp.example/MobileAndroid/android/wlx/query/", params2, config2, this);
			progress_container.setVisibility(View.VISIBLE);
		} else if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_TYPE) {
			count_word = 0;
			wlx_type_id = data.getStringExtra("type_id");
			wlx_type_name = data.getStringExtra("type_name");
			if(wlx_type_name.equals("")){
				select_one_name_type.setText("全部类别");
			}else{
				select_one_name_type.setText(wlx_type_name);
			}
			datalist = new ArrayList<HashMap<String, Object>>();
			ad_id = "";
		    InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(6);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("project_id", "");
			params2.put("type", wlx_type_id);
			params2.put("xl", wlx_xl_id);
			params2.put("city", country_id);
			params2.put("ad_title_id", "10");
			params2.put("chazhi", String.valueOf(count_word));
			params2.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.studyapp.example/MobileAndroid/android/wlx/query/", params2, config2, this);
			ListAdapter = new Lx_wlxListAdapter(activity, datalist);
			lx_wlx_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);
		}else if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_XL) {
			wlx_xl_id = data.getStringExtra("wlx_xl_id");
			wlx_xl_name = data.getStringExtra("wlx_xl_name");
			if(wlx_xl_name.equals("")){
				select_one_name_schooling.setText("针对人群");
			}else{
				select_one_name_schooling.setText(wlx_xl_name);
			}
			datalist = new ArrayList<HashMap<String, Object>>();
			count_word = 0;
			ad_id = "";
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(6);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("project_id", "");
			params2.put("type", wlx_type_id);
			params2.put("xl", wlx_xl_id);
			params2.put("ad_title_id", "10");
			params2.put("city", country_id);
			params2.put("chazhi", String.valueOf(count_word));
			params2.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.studyapp.example/MobileAndroid/android/wlx/query/", params2, config2, this);
			ListAdapter = new Lx_wlxListAdapter(activity, datalist);
			lx_wlx_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	};

}
