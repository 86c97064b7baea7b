/*
 * Shows a list of items with an auto-advancing image banner and a country filter in its list
 * header, all filled from the travel API through FastHttpHander. Setup runs through injection into
 * initView and then myinitview, which either rebinds the adapters already held or, when isBack is
 * set, sends the banner request (key 0x0e) and the first-page list request (key 0x3c). The list
 * handlers share a paging cursor in word_id, ad_id and count_word; each response advances it, and
 * pull refresh index 2 and country selection reset it. List failures without a usable network
 * retry myinitview after AUTO_SCROOL milliseconds, and onStart and onStop start and stop the
 * banner's Runnable loop.
 */
package com.nordelor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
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

public class Lx_glqzznFragment extends BaseFragment {

	public static final int TO_SELECT_XL = 0x01;// 选择旅行主题
	public static final int TO_SELECT_TYPE = 0x02;// 选择旅行类型
	public static final int TO_SELECT_COUNTRY = 0x03;// 选择国家
	/**
	 * Also the delay, in milliseconds, before fail retries myinitview.
	 */
	private static final long AUTO_SCROOL = 3000; // 自动滚动时间
	private FrameLayout content_frame;
	/**
	 * 自动滚动的接口
	 */
	private Runnable mRun;

	/**
	 * 头部
	 */
	private View head;
	private RelativeLayout tmpterstlinearLayout_select_one;

	/***列表头部**********/
	private ViewPager jxjbaner; // banner轮换条
	/**
	 * 国家地区的nameTextView
	 */
	private TextView select_one_name;
	/**
	 * 底部小红点
	 */
	private LinearLayout linearLayout_select_one;
	/**
	 * Only five dot ids, so initImgItdi can show a dot for at most five banners.
	 */
	private int[] mImageViewID = { R.id.imageView1_select_one,
			R.id.imageView2_select_one, R.id.imageView3_select_one,
			R.id.imageView4_select_one, R.id.imageView5_select_one }; // 小点ID
	/**
	 * Filled by initImgItdi in dot order; onPageSelected reads its first toupic.size() entries,
	 * which is why myinitview empties it before the dots are rebuilt.
	 */
	private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>(); // 小点容器
	private BannerAdapter jxjhomeBanner = null;
	/**
	 * Banner entries keyed word_id, word_title and img_url; its size sets how many dots show and
	 * whether auto scroll starts.
	 */
	private ArrayList<HashMap<String, Object>> toupic = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> adlist = new ArrayList<HashMap<String, Object>>();

	/***列表**********/
	@InjectView(down = true, pull = true, binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	ListView lx_zyall_list;
	/**
	 * Rows shown by ListAdapter; onItemClick indexes it by row id, and each entry's w_type picks
	 * which screen opens.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private AllnewsListAdapter ListAdapter = null;
	/**
	 * True only while the pager reports state 1 (dragging), so the auto-scroll step skips
	 * advancing instead of moving the page under the finger.
	 */
	private boolean mIsDragging;
	private Handler mHandler = new Handler();
	private int height = 0;
	/**
	 * On any message, sets content_frame's bottom margin to the current value of height.
	 */
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) content_frame
					.getLayoutParams();
			layoutParams.bottomMargin = height;
			content_frame.setLayoutParams(layoutParams);
		}

	};

	public void click(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Sent as ad_title_id with every banner and list request.
	 */
	private static final String gltype = "15";
	/**
	 * Paging cursor: count_word counts non-ad rows received so far and goes out as chazhi, while
	 * word_id and ad_id hold the last article id and last ad id seen and are sent back on the next
	 * request.
	 */
	private int count_word = 0;
	private String ad_id = "";
	private String word_id = "";
	private String country = "";
	private String country_id = "";
	/**
	 * xl_id and country_id filter the list and go out as throng_id and city_id; country and
	 * xl_name hold the display names.
	 */
	private String xl_id = "";
	private String xl_name = "";
	private String user_id;
	private String pipei_id = "";
	/**
	 * Becomes 1 after the first network-failure toast and nothing here resets it, so that toast
	 * shows at most once per fragment instance.
	 */
	private int netint = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so initView can inflate the list header after injection.
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.lx_zyjx, container, false);// 关联布局
		// Binds lx_zyall_list with its item click, and runs initView, the pull-refresh call and
		// the HTTP handlers matched by their numeric keys.
		Handler_Inject.injectFragment(this, view);
		return view;
	}

	/**
	 * Runs once views are injected: reads the user id from App, builds the banner header and adds
	 * it to the list, wires the country row and the pager listener, then hands off to myinitview.
	 */
	@InjectInit
	private void initView() {
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		head = inflater.inflate(R.layout.banner_select_one, null);
		// Added before any adapter is set, as older ListView versions require; the header takes
		// position 0, which is why onItemClick works from the row id.
		lx_zyall_list.addHeaderView(head, null, true);
		jxjbaner = (ViewPager) head.findViewById(R.id.baner_select_one);
		tmpterstlinearLayout_select_one = (RelativeLayout) head
				.findViewById(R.id.tmpterstlinearLayout_select_one);
		select_one_name = (TextView) head.findViewById(R.id.select_one_name);
		linearLayout_select_one = (LinearLayout) head
				.findViewById(R.id.linearLayout_select_one);
		// Opens the country picker with the current name and withworld "0"; its result returns to
		// onActivityResult under TO_SELECT_COUNTRY.
		tmpterstlinearLayout_select_one
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent go_select_country = new Intent(activity,
								SelectCityActivity.class);
						go_select_country.putExtra("name", country);
						go_select_country.putExtra("str", "");
						go_select_country.putExtra("withworld", "0");
						startActivityForResult(go_select_country,
								TO_SELECT_COUNTRY);
						activity.overridePendingTransition(R.animator.in_from_right,
								R.animator.out_from_left);
					}
				});
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl()); // 滑动监听
		myinitview();
	}

	/**
	 * With isBack false, only stops the banner loop and rebinds the adapters and dots already
	 * held, fetching nothing. With it true, clears banners, rows and cursor, requests the banner
	 * (0x0e) and first list page (0x3c), and shows the progress view until a handler ends it.
	 */
	private void myinitview() {
		if (!isBack) {
			// Pending scroll steps are cleared before dots and adapters are rebound.
			mHandler.removeCallbacks(mRun);
			mHandler.removeCallbacksAndMessages(mRun);
			ListImageView = new ArrayList<ImageView>(); // 小点容器
			// ListAdapter and jxjhomeBanner stay null until their first successful response, so on
			// a first run this binds nothing.
			lx_zyall_list.setAdapter(ListAdapter);
			jxjbaner.setAdapter(jxjhomeBanner);
			initImgItdi(head);// 底部红点
			jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl()); // 滑动监听
		} else {
			toupic = new ArrayList<HashMap<String, Object>>();
			datalist = new ArrayList<HashMap<String, Object>>();
			count_word = 0;
			ad_id = "";
			word_id = "";
			InternetConfig internetConfig = new InternetConfig();
			internetConfig.setTime(Constant.Timer);
			internetConfig.setKey(0x0e);
			LinkedHashMap<String, String> parmas = new LinkedHashMap<String, String>();
			parmas.put("ad_title_id", gltype);
			FastHttpHander
					.ajax("http://api.travelapp.example/TravelAndroid/android/ad/query/banner/",
							parmas, internetConfig, this);
			// 广告的分页
			InternetConfig internetConfig1 = new InternetConfig();
			internetConfig1.setTime(Constant.Timer);
			internetConfig1.setKey(0x3c);
			LinkedHashMap<String, String> parmas1 = new LinkedHashMap<String, String>();
			parmas1.put("user_id", user_id);
			parmas1.put("ad_title_id", gltype);
			// A repeated key in a LinkedHashMap keeps its first position and takes the last value,
			// so user_id is sent once.
			parmas1.put("user_id", user_id);
			parmas1.put("word_id", word_id);
			parmas1.put("chazhi", String.valueOf(count_word));
			parmas1.put("throng_id", xl_id);
			parmas1.put("city_id", country_id);
			parmas1.put("ad_id", ad_id);
			FastHttpHander.ajax(
					"http://api.travelapp.example/TravelAndroid/android/visa/query",
					parmas1, internetConfig1, this);
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			// Cleared after sending, so a later call without a new failure takes the rebind path.
			isBack = false;
		}
		// 回弹时显示“松开后刷新”
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}

	/**
	 * Index 1 fetches the next page with the current cursor and filters under key 0x3d, whose
	 * handler appends. Index 2 drops the rows, filters and country label and fetches a fresh first
	 * page under key 0x3c.
	 */
	@InjectPullRefresh
	private void call(int index) {
		if (index == 1) {
			InternetConfig internetConfig1 = new InternetConfig();
			internetConfig1.setTime(Constant.Timer);
			internetConfig1.setKey(0x3d);
			LinkedHashMap<String, String> parmas1 = new LinkedHashMap<String, String>();
			parmas1.put("user_id", user_id);
			parmas1.put("ad_title_id", gltype);
			parmas1.put("user_id", user_id);
			parmas1.put("word_id", word_id);
			parmas1.put("chazhi", String.valueOf(count_word));
			parmas1.put("throng_id", xl_id);
			parmas1.put("city_id", country_id);
			parmas1.put("ad_id", ad_id);
			FastHttpHander.ajax(
					"http://api.travelapp.example/TravelAndroid/android/visa/query",
					parmas1, internetConfig1, this);
		} else if (index == 2) {
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			// Cursor and filters are reset before the parameters below are built, since they are
			// read right after.
			count_word = 0;
			ad_id = "";
			xl_id = "";
			country_id = "";
			country = "";
			xl_name = "";
			select_one_name.setText("国家地区");
			InternetConfig internetConfig2 = new InternetConfig();
			internetConfig2.setTime(Constant.Timer);
			internetConfig2.setKey(0x3c);
			LinkedHashMap<String, String> parmas2 = new LinkedHashMap<String, String>();
			parmas2.put("user_id", user_id);
			parmas2.put("ad_title_id", gltype);
			parmas2.put("user_id", user_id);
			// word_id goes out empty so the server receives no article cursor on this fresh first
			// page.
			parmas2.put("word_id", "");
			parmas2.put("throng_id", xl_id);
			parmas2.put("city_id", country_id);
			parmas2.put("ad_id", ad_id);
			parmas2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax(
					"http://api.travelapp.example/TravelAndroid/android/visa/query",
					parmas2, internetConfig2, this);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Turns the banner response into toupic entries and a new BannerAdapter, redraws the dots, and
	 * starts auto scroll only with two or more banners. A null parse skips the adapter step and
	 * draws dots for whatever toupic already holds.
	 */
	@InjectHttpOk(0x0e)
	private void successayList(ResponseEntity r) {
		List<TAd> words = (List<TAd>) Handler_Json.JsonToBean(TAd.class,
				r.getContentAsString());
		if (words != null) {
			for (int i = 0; i < words.size(); i++) {
				TAd tnewtmp = words.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("word_id", tnewtmp.getAd_id());
				map.put("word_title", tnewtmp.getAd_title());
				map.put("img_url", tnewtmp.getImg_url());
				System.out.println("img_url=" + tnewtmp.getImg_url());
				toupic.add(map);
			}
			jxjhomeBanner = new BannerAdapter(activity, toupic);
			jxjbaner.setAdapter(jxjhomeBanner);
		}
		initImgItdi(head);// 底部红点
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl()); // 滑动监听
		// onPageSelected maps any page to a dot by modulo, e.g. 3 banners on page 50001 select dot
		// 50001 % 3 = 0.
		jxjbaner.setCurrentItem(50000);
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
	}

	/**
	 * First-page handler (key 0x3c): appends each parsed row to datalist and rebuilds the adapter,
	 * then ends both spinners even when parsing yields null.
	 */
	@InjectHttpOk(0x3c)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// The cursor starts from the current values, so a page with no ads keeps the old ad_id,
		// and a page with no articles keeps the old word_id.
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> words = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
				r.getContentAsString());
		if (words != null) {
			for (int i = 0; i < words.size(); i++) {
				TNews tnewtmp = words.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("word_id", tnewtmp.getWord_id());
				map.put("xiaoshi", tnewtmp.getXiaoshi());// 22小时前
				map.put("comment_num", tnewtmp.getComment_num() == null ? ""
						: tnewtmp.getComment_num());// 评论
				map.put("collect_num", tnewtmp.getCollect_num());// 点赞
				map.put("img_url", tnewtmp.getImg_url());// 头像
				map.put("word_desc", tnewtmp.getWord_desc() == null ? ""
						: tnewtmp.getWord_desc());// 内容
				map.put("word_title", tnewtmp.getWord_title());// 标题
				map.put("word_img", tnewtmp.getWord_img());// 图片
				map.put("country", tnewtmp.getCity_name());// 国家
				map.put("type_name", tnewtmp.getType_name());
				map.put("read_num", tnewtmp.getRead_num()); // 阅读量
				map.put("w_type", tnewtmp.getW_type());
				// w_type "2" rows only move ad_id; every other type moves word_id and counts
				// toward chazhi. E.g. rows typed 1 (id 10), 2 (id 7), 1 (id 12) leave word_id 12,
				// ad_id 7 and count_word up by 2.
				if (tnewtmp.getW_type().equals("2")) {
					tmpad_id = tnewtmp.getWord_id();
				} else {
					tmpword_id = tnewtmp.getWord_id();
					count_word++;
				}
				datalist.add(map);
			}
			word_id = tmpword_id;
			ad_id = tmpad_id;
		}
		ListAdapter = new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		endProgress();
		endpd();
	}

	/**
	 * Next-page handler (key 0x3d): same parsing and cursor rules as successWordLists, but keeps
	 * an existing adapter and only notifies it, so the list is not rebuilt.
	 */
	@InjectHttpOk(0x3d)
	private void successWordListspull(ResponseEntity r) throws ParseException {
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> words = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
				r.getContentAsString());
		if (words != null) {
			for (int i = 0; i < words.size(); i++) {
				TNews tnewtmp = words.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("word_id", tnewtmp.getWord_id());
				map.put("xiaoshi", tnewtmp.getXiaoshi());// 22小时前
				map.put("comment_num", tnewtmp.getComment_num() == null ? ""
						: tnewtmp.getComment_num());// 评论
				map.put("collect_num", tnewtmp.getCollect_num());// 点赞
				map.put("img_url", tnewtmp.getImg_url());// 头像
				map.put("word_desc", tnewtmp.getWord_desc() == null ? ""
						: tnewtmp.getWord_desc());// 内容
				map.put("word_title", tnewtmp.getWord_title());// 标题
				map.put("word_img", tnewtmp.getWord_img());// 图片
				map.put("country", tnewtmp.getCity_name());// 国家
				map.put("type_name", tnewtmp.getType_name());
				map.put("read_num", tnewtmp.getRead_num()); // 阅读量
				map.put("w_type", tnewtmp.getW_type());
				if (tnewtmp.getW_type().equals("2")) {
					tmpad_id = tnewtmp.getWord_id();
				} else {
					tmpword_id = tnewtmp.getWord_id();
					count_word++;
				}
				datalist.add(map);
			}
			word_id = tmpword_id;
			ad_id = tmpad_id;
			// ListAdapter is built here if no first-page load has succeeded before.
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Runs only when parsing produced a list, after the new rows are in the adapter.
			lx_zyall_list.scrollListBy(50);
		}
		endProgress();
		endpd();
	}

	/**
	 * 列表项的点击事件
	 */
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long long_id) {
		// Header taps report a negative id, so the banner row is ignored here.
		if (long_id < 0) {
			return;
		}
		// The row id, not the raw position, indexes datalist, because position counts the banner
		// header at 0.
		position = (int) long_id;
		HashMap<String, Object> map = datalist.get(position);
		// w_type "1" opens the article screen with image, id and title; every other type opens the
		// ad screen with the id alone.
		if (map.get("w_type").toString().equals("1")) {
			Intent newsword = new Intent(activity, One_WordActivity.class);
			newsword.putExtra("img_url", map.get("img_url").toString());
			newsword.putExtra("word_id", map.get("word_id").toString());
			newsword.putExtra("word_title", map.get("word_title").toString());
			startActivity(newsword);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		} else {
			Intent newsad = new Intent(activity, One_AdActivity.class);
			newsad.putExtra("word_id", map.get("word_id").toString());
			startActivity(newsad);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}

	}

	/**
	 * Spinners end first. With an active network that reports available, it returns with no retry.
	 * Otherwise it shows the toast once, sets isBack and after AUTO_SCROOL calls myinitview, which
	 * resends both requests; each new failure repeats this, so retries continue every 3000 ms
	 * until one succeeds.
	 */
	@InjectHttpErr({ 0x3c, 0x3d })
	private void fail(ResponseEntity r) {
		endpd();
		endProgress();
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager.getActiveNetworkInfo() != null) {
			if (!manager.getActiveNetworkInfo().isAvailable()) {
				if (!isBack) {
					if (netint == 0) {
						Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT)
								.show();
						netint = 1;
					}
					isBack = true;
				}
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						myinitview();
					}
				}, AUTO_SCROOL);
			}
			return;
		}
		if (!isBack) {
			if (netint == 0) {
				Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
				netint = 1;
			}
			isBack = true;
		}
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				myinitview();
			}
		}, AUTO_SCROOL);
	}

	/**
	 * Banner failures change nothing: the banner and its dots stay as they were and no retry is
	 * scheduled.
	 */
	@InjectHttpErr(0x0e)
	private void fail11(ResponseEntity r) {
	}

	/**
	 * Posts a SlidingEntity with sliding and resume both set to the default EventBus each time the
	 * fragment resumes, for whichever subscriber listens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eventBus.post(slidingEntity);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Restarts the banner loop that onStop removed, once there are two or more banners.
	 */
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
		// Stops the first post and the later ones on jxjbaner, and drops mRun so onStart starts a
		// new loop.
		mHandler.removeCallbacks(mRun);
		jxjbaner.removeCallbacks(mRun);
		mRun = null;
	}

	/**
	 * Does nothing while mRun exists, so repeated calls don't stack loops. The first step is
	 * posted on mHandler; each step then reposts itself on jxjbaner every AUTO_SCROOL ms and
	 * advances one page unless the user is dragging.
	 */
	private void autoScrollBanner() {
		if (mRun == null) {
			mRun = new Runnable() {

				@Override
				public void run() {

					if (!mIsDragging) {
						jxjbaner.setCurrentItem(jxjbaner.getCurrentItem() + 1);
					}

					jxjbaner.postDelayed(this, AUTO_SCROOL);
				}
			};
			mHandler.postDelayed(mRun, AUTO_SCROOL);
		}

	}

	/**
	 * 下面小点
	 * 
	 * @param view
	 */
	private void initImgItdi(View view) {
		// Hides dots past the banner count, e.g. 3 banners hide dots 3 and 4.
		for (int i = toupic.size(); i < mImageViewID.length; i++) {
			ImageView local = (ImageView) view.findViewById(mImageViewID[i]);
			local.setVisibility(View.GONE);
		}
		// Marks dot 0 selected and the rest normal, appending each to ListImageView in order.
		for (int i = 0; i < toupic.size(); i++) {
			ImageView localImageView = (ImageView) view
					.findViewById(mImageViewID[i]);
			if (i == 0) {
				localImageView.setImageResource(R.drawable.banner_selected);
			} else {
				localImageView.setImageResource(R.drawable.banner_normal);
			}
			ListImageView.add(localImageView);
		}
	}

	/**
	 * 选择国家后返回，按所选国家重新加载列表
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful TO_SELECT_COUNTRY result reloads; every result still reaches super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case TO_SELECT_COUNTRY:
				// Resets the cursor and list but keeps xl_id, then fetches a first page under 0x3c
				// for the chosen country_id.
				count_word = 0;
				ad_id = "";
				country = data.getStringExtra("country");
				country_id = data.getStringExtra("country_id");
				// An empty country means no country filter, so the default label returns.
				if (country.equals("")) {
					select_one_name.setText("国家地区");
				} else {
					String tmp = Function.getsubstring(country, 6);
					select_one_name.setText(tmp);
				}
				datalist = new ArrayList<HashMap<String, Object>>();
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
				InternetConfig internetConfig2 = new InternetConfig();
				internetConfig2.setTime(Constant.Timer);
				internetConfig2.setKey(0x3c);
				LinkedHashMap<String, String> parmas2 = new LinkedHashMap<String, String>();
				parmas2.put("user_id", user_id);
				parmas2.put("ad_title_id", gltype);
				parmas2.put("user_id", user_id);
				parmas2.put("word_id", "");
				parmas2.put("throng_id", xl_id);
				parmas2.put("city_id", country_id);
				parmas2.put("ad_title_id", gltype);
				parmas2.put("ad_id", ad_id);
				parmas2.put("chazhi", String.valueOf(count_word));
				FastHttpHander.ajax(
						"http://api.travelapp.example/TravelAndroid/android/visa/query",
						parmas2, internetConfig2, this);
				progress_container.setVisibility(View.VISIBLE);
				break;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 上拉和下拉加载完成
	 */
	private void endpd() {
		// Called after every list response or failure so neither end stays spinning; each
		// direction is disabled then enabled, leaving both enabled.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}

	/**
	 * Tracks dragging for auto scroll and moves the selected dot as pages change.
	 */
	class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// State 1 is dragging; settling and idle both clear the flag so auto scroll resumes
			// advancing.
			if (1 == state) {
				mIsDragging = true;
			} else {
				mIsDragging = false;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Reads the first toupic.size() entries of ListImageView in order and selects dot
			// position % size, e.g. page 50000 with 3 banners gives 50000 % 3 = 2.
			for (int i = 0; i < toupic.size(); i++) {
				ImageView imageView = ListImageView.get(i);
				if (position % toupic.size() == i) {
					imageView.setImageResource(R.drawable.banner_selected);
				} else {
					imageView.setImageResource(R.drawable.banner_normal);
				}
			}
		}
	}

}
