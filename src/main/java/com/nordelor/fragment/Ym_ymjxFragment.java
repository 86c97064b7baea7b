/*
 * A list screen topped by a swipeable banner with dot indicators, filled from three HTTP requests
 * that FastHttpHander routes back through annotated handlers by key: 14 fills the banner, 68 loads
 * the first page of list rows, and 69 appends a further page. Paging is driven by word_id, which
 * each list reply sets to the last row's id and the next request sends back. Pull-to-refresh and
 * the country picker both reset the filters, swap in a fresh datalist and adapter, and reissue
 * request 68. The banner advances itself every 3000 ms while the fragment is started.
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
import android.widget.LinearLayout;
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
import com.nordelor.adapter.AllnewsListAdapter;
import com.nordelor.adapter.BannerAdapter;
import com.nordelor.application.App;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_WordActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TAd;
import com.nordelor.json.TNews;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Ym_ymjxFragment extends BaseFragment{
	
	/**
	 * Five indicator dots, so at most five banners get a dot; initImgItdi hides the ones past the
	 * banner count.
	 */
	private int[] mImageViewID = new int[] { R.id.imageView1_select_one,
			R.id.imageView2_select_one, R.id.imageView3_select_one,
			R.id.imageView4_select_one, R.id.imageView5_select_one };
	/**
	 * Filled by initImgItdi in the same order as mImageViewID, and read by index in
	 * onPageSelected.
	 */
	private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>();
	private static final long AUTO_SCROOL = 3000L;
	private BannerAdapter jxjhomeBanner = null;
	/**
	 * Banner rows built from reply 14. Their size decides how many dots show and whether
	 * auto-scroll runs.
	 */
	private ArrayList<HashMap<String, Object>> toupic = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> adlist = new ArrayList<HashMap<String, Object>>();
	/**
	 * Rows behind the list. Refresh and country change replace this with a new list rather than
	 * clearing it, then build a new adapter over it; reply 68 and reply 69 append to whichever
	 * list is current.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();

	/**
	 * Row taps go to onItemClick, and pull and down enable both refresh gestures, which arrive in
	 * call.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"), down = true, pull = true)
	ListView lx_zyall_list;
	private AllnewsListAdapter ListAdapter = null;
	private ViewPager jxjbaner;
	private Handler mHandler = new Handler();
	private Runnable mRun;
	private String user_id;
	/**
	 * Shared by the page listener and the auto-scroll runnable, so an automatic advance never
	 * fights a finger drag.
	 */
	private boolean mIsDragging;
	private int height = 0;

	private static final String ymtype = "5";

	class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			if (ViewPager.SCROLL_STATE_DRAGGING == state) {
				mIsDragging = true;
			} else {
				mIsDragging = false;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * The banner position is mapped onto the dots with a modulo. With 4 banners, position
		 * 50001 gives 50001 % 4 = 1, so the second dot is selected and the rest are reset to
		 * normal.
		 */
		@Override
		public void onPageSelected(int index) {
			for (int i = 0; i < toupic.size(); i++) {
				ImageView imageView = ListImageView.get(i);

				if (index % toupic.size() == i) {
					imageView.setImageResource(R.drawable.banner_selected);
				} else {
					imageView.setImageResource(R.drawable.banner_normal);
				}
			}
		}

	}

	/**
	 * Header rows report a negative id, so id < 0 ignores taps on the banner header. Otherwise the
	 * id is used directly as an index into datalist.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if (id < 0) return;
		int i = (int) id;
		HashMap<String, Object> tmp = datalist.get(i);
		// A w_type of "1" opens the word screen with image, id and title. Any other value opens
		// the ad screen with only the id.
		if(tmp.get("w_type").toString().equals("1")){
			Intent intent = new Intent(activity,One_WordActivity.class);
			intent.putExtra("img_url", tmp.get("img_url").toString());
			intent.putExtra("word_id", tmp.get("word_id").toString());
			intent.putExtra("word_title", tmp.get("word_title").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
		}else{
			Intent intent = new Intent(activity,One_AdActivity.class);
			intent.putExtra("word_id", tmp.get("word_id").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
		}
	}
	public void click(View v) {
		v.getId();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.lx_zyjx, container,false);
		Handler_Inject.injectFragment(this, view);
		return view;
	}

	@InjectInit
	private void initView() {
		
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		// The banner layout is added as a list header so it scrolls with the rows. head is kept
		// because initImgItdi looks up the dots inside it.
		head = (View) inflater.inflate(R.layout.banner_select_one, null);
		lx_zyall_list.addHeaderView(head, null, true);
		jxjbaner = (ViewPager) head.findViewById(R.id.baner_select_one);
		tmpterstlinearLayout_select_one = (RelativeLayout) head.findViewById(R.id.tmpterstlinearLayout_select_one);
		select_one_name = (TextView) head.findViewById(R.id.select_one_name);
		linearLayout_select_one = (LinearLayout) head.findViewById(R.id.linearLayout_select_one);
		// Tapping the country selector opens the city picker with request code TO_SELECT_COUNTRY,
		// and the result arrives in onActivityResult.
		tmpterstlinearLayout_select_one.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(activity,SelectCityActivity.class);
				intent.putExtra("name", country);
				intent.putExtra("str","");
				intent.putExtra("withworld", "0");
				startActivityForResult(intent, TO_SELECT_COUNTRY);
				activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		});
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		// On a first load both the banner (key 14) and the first list page (key 68) are requested
		// and the progress view is shown. isBack is then cleared so a later view rebuild takes the
		// else branch and skips refetching.
		if (isBack == true) {

							InternetConfig internetConfig = new InternetConfig();
							internetConfig.setTime(Constant.Timer);
							internetConfig.setKey(14);

							LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
							params1.put("ad_title_id", "5");

							FastHttpHander
									.ajax("http://www.api.example/AppAndroid/android/ad/query/banner/",
											params1, internetConfig,
											Ym_ymjxFragment.this);

							InternetConfig internetConfig1 = new InternetConfig();
							internetConfig1.setTime(Constant.Timer);
							// Key 68 routes this reply to successWordLists and its failure to
							// fail.
							internetConfig1.setKey(68);

							LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
							params.put("user_id", user_id);
							params.put("ad_title_id", "5");
							params.put("user_id", user_id);
							params.put("word_id", word_id);
							params.put("throng_id", xl_id);
							params.put("city_id", country_id);
							params.put("ad_id", ad_id);

							FastHttpHander
									.ajax("http://www.api.example/AppAndroid/android/emigrate/query/ymjx",
											params, internetConfig1,
											Ym_ymjxFragment.this);

							setProgress(lx_zyall_list);
							progress_container.setVisibility(View.VISIBLE);
							isBack = false;
						} else {
							// When the view is rebuilt, pending auto-scroll ticks are dropped
							// first. onStart will post a fresh one.
							mHandler.removeCallbacks(mRun);
							mHandler.removeCallbacksAndMessages(mRun);
									// ListImageView is replaced rather than appended to, because
									// initImgItdi adds every dot again and the old list would hold
									// stale views from the previous header.
									ListImageView = new ArrayList<ImageView>();
									// The existing adapters are reattached to the newly inflated
									// views, so the previously loaded rows and banners reappear
									// without a network call.
									lx_zyall_list.setAdapter(ListAdapter);
									jxjbaner.setAdapter(jxjhomeBanner);
									initImgItdi(head);
									jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
						}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}
	@InjectPullRefresh
	private void call(int x_flag) {
		switch (x_flag) {
		case 1:// 上拉加载更多
			InternetConfig internetConfig1 = new InternetConfig();
			internetConfig1.setTime(Constant.Timer);
			// Key 69 sends the reply to successWordListspull, which appends rows, and a failure to
			// fail1. The current word_id is sent so the server continues after the last loaded
			// row.
			internetConfig1.setKey(69);

			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ad_title_id", "5");
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("throng_id", xl_id);
			params.put("city_id", country_id);
			params.put("ad_id", ad_id);

			FastHttpHander.ajax(
					"http://www.api.example/AppAndroid/android/emigrate/"
							+ "query/ymjx", params, internetConfig1,
					Ym_ymjxFragment.this);
			break;
		case 2:// 下拉刷新
			// Refreshing drops all rows and every filter, and resets the label to its default
			// text.
			datalist = new ArrayList<HashMap<String, Object>>();
			ad_id = "";
			xl_id = "";
			country_id = "";
			country = "";
			xl_name = "";
			select_one_name.setText("国家地区");

			InternetConfig internetConfig2 = new InternetConfig();
			internetConfig2.setTime(Constant.Timer);
			internetConfig2.setKey(68);

			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", "5");
			params2.put("user_id", user_id);
			// An empty word_id asks for the first page.
			params2.put("word_id", "");
			params2.put("throng_id", xl_id);
			params2.put("city_id", country_id);
			params2.put("ad_id", ad_id);
			FastHttpHander.ajax(
					"http://www.api.example/AppAndroid/android/emigrate/"
							+ "query/ymjx", params2, internetConfig2,
					Ym_ymjxFragment.this);
			// The empty adapter is installed before the reply arrives, so the list is cleared at
			// once. Reply 68 then adds rows to this same datalist.
			ListAdapter = new AllnewsListAdapter(activity,datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@InjectHttpOk(14)
	private void successayList(ResponseEntity r) {
		// Each ad becomes a banner row under the same keys the list rows use (word_id, word_title,
		// img_url).
		List<TAd> wordlist = (List<TAd>) Handler_Json.JsonToBean(TAd.class,
				r.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TAd temp = (TAd) wordlist.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("word_id", temp.getAd_id());
				map.put("word_title", temp.getAd_title());
				map.put("img_url", temp.getImg_url());
				System.out.println("img_url=" + temp.getImg_url());
				toupic.add(map);
			}
			jxjhomeBanner = new BannerAdapter(activity, toupic);
			jxjbaner.setAdapter(jxjhomeBanner);
		}
		// The dots are built even when the reply did not parse, so dot setup does not depend on
		// wordlist being non-null.
		initImgItdi(head);
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		// The pager starts at a high position so the modulo in onPageSelected can map any page
		// onto a dot.
		jxjbaner.setCurrentItem(50000);
		// With a single banner there is nothing to rotate, so the timer is not started.
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
	}
	@InjectHttpOk(68)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// If the reply holds no rows, tmpranking_id keeps the old value and the paging cursor is
		// unchanged.
		String tmpranking_id = word_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
				r.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TNews temp = (TNews) wordlist.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("word_id", temp.getWord_id());
				map.put("xiaoshi", temp.getXiaoshi());
				map.put("comment_num", temp.getComment_num() == null ? "" : temp.getComment_num());
				map.put("collect_num", temp.getCollect_num());
				map.put("img_url", temp.getImg_url());
				map.put("word_desc", temp.getWord_desc() == null ? "" : temp.getWord_desc());
				map.put("word_title", temp.getWord_title());
				map.put("word_img", temp.getWord_img());
				map.put("country", temp.getCity_name());
				map.put("read_num", temp.getRead_num());
				map.put("type_name", temp.getType_name());
				map.put("w_type", temp.getW_type());
				
				// After the loop this holds the last row's id. For rows with ids 7, 8, 9, word_id
				// becomes 9 for the next load-more request.
				tmpranking_id = temp.getWord_id();
				datalist.add(map);
			}
			word_id = tmpranking_id;
		}
		// A new adapter is built over the current datalist, which the caller already emptied
		// before sending the request.
		ListAdapter = new AllnewsListAdapter(activity,datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		System.out.println("datalist.size=" + datalist.size());
		// Both refresh gestures are ended and the progress view is hidden, the same as in the
		// failure path.
		endpd();
		endProgress();
	}

	@InjectHttpOk(69)
	private void successWordListspull(ResponseEntity r) throws ParseException {
		// Same mapping as key 68, but rows are appended and the existing adapter is notified (or
		// created if no key-68 reply has built one).
		String tmpranking_id = word_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
				r.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TNews temp = (TNews) wordlist.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("word_id", temp.getWord_id());
				map.put("xiaoshi", temp.getXiaoshi());
				map.put("comment_num", temp.getComment_num() == null ? "" : temp.getComment_num());
				map.put("collect_num", temp.getCollect_num());
				map.put("img_url", temp.getImg_url());
				map.put("word_desc", temp.getWord_desc()  == null ? "" : temp.getWord_desc());
				map.put("word_title", temp.getWord_title());
				map.put("word_img", temp.getWord_img());
				map.put("country", temp.getCity_name());
				map.put("type_name", temp.getType_name());
				map.put("read_num", temp.getRead_num());
				map.put("w_type", temp.getW_type());
				
				tmpranking_id = temp.getWord_id();
				datalist.add(map);
			}
			word_id = tmpranking_id;
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			lx_zyall_list.scrollListBy(50);
		}
		endpd();
	}

	@InjectHttpErr(68)
	private void fail(ResponseEntity r) {
		endpd();
		endProgress();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@InjectHttpErr(69)
	private void fail1(ResponseEntity r) {
		endpd();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity slideEntity = new SlidingEntity();
		slideEntity.setSlidingEnable(true);
		slideEntity.setResume(true);
		eventBus.post(slideEntity);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		mHandler.removeCallbacks(mRun);
	}

	private void autoScrollBanner() {
		// The runnable is created once; each call drops a pending tick and posts a new one.
		if (mRun == null) {
			mRun = new Runnable() {
				@Override
				public void run() {
					// While the user drags, the tick skips advancing but still reschedules, so
					// rotation resumes after the drag ends.
					if (!mIsDragging) {
						jxjbaner.setCurrentItem(jxjbaner.getCurrentItem() + 1);
					}

					// It reschedules itself every 3000 ms through mHandler.
					mHandler.postDelayed(this, AUTO_SCROOL);
				}
			};
		}
		mHandler.removeCallbacks(mRun);
		mHandler.postDelayed(mRun, AUTO_SCROOL);
	}

	/**
	 * Dots are looked up in the given header view. Indices from the banner count up to 4 are
	 * hidden. With 3 banners, dots 3 and 4 are hidden, dot 0 is selected and dots 0 to 2 are added
	 * to ListImageView.
	 */
	private void initImgItdi(View m_List) {

		for (int i = toupic.size(); i < mImageViewID.length; i++) {
			ImageView imageView = (ImageView) m_List
					.findViewById(mImageViewID[i]);
			imageView.setVisibility(View.GONE);
		}

		for (int i = 0; i < toupic.size(); i++) {
			ImageView imageView = (ImageView) m_List
					.findViewById(mImageViewID[i]);
			if (i == 0) {
				imageView.setImageResource(R.drawable.banner_selected);
			} else {
				imageView.setImageResource(R.drawable.banner_normal);
			}

			ListImageView.add(imageView);
		}

	}

	/**
	 * 结束下拉刷新和上拉加载
	 */
	private void endpd() {
		// Both the footer and header refreshes are ended, then each is switched off and on again,
		// leaving both gestures enabled.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}

	/**
	 * Request codes for startActivityForResult. Only TO_SELECT_COUNTRY is handled in
	 * onActivityResult.
	 */
	public static final int TO_SELECT_XL = 1;
	public static final int TO_SELECT_TYPE = 2;
	public static final int TO_SELECT_COUNTRY = 3;
	/**
	 * The filters below are sent with every list request, and an empty string is sent when a
	 * filter is unset.
	 */
	private String ad_id = "";
	/**
	 * Cleared on a new filter and advanced to the last row id by each list reply.
	 */
	private String word_id = "";//加载更多定位用
	private String country = "";//国家名字
	private String country_id = "";// 国家id
	private String xl_id = "";
	private String xl_name = "";
	private String pipei_id = "";
	private LinearLayout linearLayout_select_one;
	private TextView select_one_name;
	private View head;
	private RelativeLayout tmpterstlinearLayout_select_one;
	private FrameLayout content_frame;
	/**
	 * On any message this sets content_frame's bottom margin to the height field.
	 */
	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			params.bottomMargin = height;
			content_frame.setLayoutParams(params);
			};
		};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			
			case TO_SELECT_COUNTRY:
				// A new country restarts paging from the first page, so word_id and ad_id are
				// cleared.
				word_id = "";
				ad_id = "";
				country = data.getStringExtra("country");
				country_id = data.getStringExtra("country_id");
				// An empty country name restores the default label. Otherwise the label shows the
				// name as returned by Function.getsubstring with 6.
				if(country.equals("")){
					select_one_name.setText("国家地区");
				}else{
					String tmp = Function.getsubstring(country, 6);
					select_one_name.setText(tmp);
				}
				// A fresh datalist and adapter clear the list right away. Reply 68 then fills this
				// list through successWordLists, which also hides the progress view shown here.
				datalist = new ArrayList<HashMap<String, Object>>();
				InternetConfig internetConfig1 = new InternetConfig();
				internetConfig1.setTime(Constant.Timer);
				internetConfig1.setKey(68);
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("user_id", user_id);
				params.put("ad_title_id", "5");
				params.put("user_id", user_id);
				params.put("word_id", word_id);
				params.put("throng_id", xl_id);
				params.put("city_id", country_id);
				params.put("ad_id", ad_id);
				FastHttpHander.ajax("http://www.api.example/AppAndroid/android/emigrate/"+ "query/ymjx", params, internetConfig1,Ym_ymjxFragment.this);
				
				ListAdapter = new AllnewsListAdapter(activity,datalist);
				lx_zyall_list.setAdapter(ListAdapter);
				progress_container.setVisibility(View.VISIBLE);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
