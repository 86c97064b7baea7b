/*
 * Builds a news feed screen: a ListView whose header holds an auto-scrolling ad banner with dot
 * indicators, a scrolling notice row and four shortcut buttons. On a first load, initView fires
 * three requests whose config keys (80 notice, 14 banner ads, 1 first news page) route each
 * response to the @InjectHttpOk or @InjectHttpErr method with the same key. Pull-to-refresh
 * reaches call(int), which either pages further with key 4 or restarts from the first page with
 * key 1. The word_id, ad_id and count_word fields act as a paging cursor that the success handlers
 * advance. Failed news or banner requests with no usable network schedule a full reload through
 * myinitview three seconds later.
 */
package com.nordelor.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.nordelor.adapter.AllnewsListAdapter;
import com.nordelor.adapter.BannerAdapter;
import com.nordelor.application.App;
import com.nordelor.client.Main_SchoolActivity;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_NewsActivity;
import com.nordelor.client.main_jxjActivity;
import com.nordelor.client.main_paimingActivity;
import com.nordelor.client.main_qixinActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.event.entity.SlidingToggleEntity;
import com.nordelor.json.TAd;
import com.nordelor.json.TNews;
import com.nordelor.json.TVersion;
import com.nordelor.util.Constant;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Lx_tuijianFragment extends BaseFragment implements OnClickListener {

	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"), down = true, pull = true)
	ListView lx_tuijian_list;

	/**
	 * 广告位
	 */
	private ViewPager baner;

	/**
	 * 列表头部（广告位）
	 */
	private View head;
	private ImageButton index_jxj;
	private ImageButton index_qx;

	private ImageButton index_pm;

	private ImageButton index_gl;

	/**
	 * 轮播间隔（毫秒）
	 */
	private static final long AUTO_SCROOL = 3000;
	/**
	 * 广告位圆点
	 */
	private int[] mImageViewID = { R.id.imageView1, R.id.imageView2,
			R.id.imageView3, R.id.imageView4, R.id.imageView5 };
	/**
	 * 广告位是否正在被拖动
	 */
	private boolean mIsDragging;
	/**
	 * Dot views in banner order, one per entry of toupic; onPageSelected indexes it with the same
	 * positions, so the two lists must stay aligned.
	 */
	private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>();
	private BannerAdapter homeBanner = null;

	/**
	 * 广告
	 */
	private ArrayList<HashMap<String, Object>> toupic = new ArrayList<HashMap<String, Object>>();
	/**
	 * 话题数据集
	 */
	private ArrayList<HashMap<String, Object>> lxtjdatalist = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	/*
	 * 广告数据集合
	 */
	private ArrayList<HashMap<String, Object>> adlist = new ArrayList<HashMap<String, Object>>();
	private AllnewsListAdapter lxtuijianListAdapter = null;
	/**
	 * Created lazily by autoScrollBanner and kept for the fragment's life, so onStop and initView
	 * can cancel it through mHandler.
	 */
	private Runnable mRun = null;
	private Handler mHandler = new Handler();
	private int height = 0;
	/**
	 * 条目
	 */
	private int count_word = 0;
	private int datasize = 0;
	private static final String AD_TYPE = "NEWS";
	/**
	 * Id of the last non-ad row received, sent as the cursor for load-more; cleared only by a full
	 * refresh in call(2).
	 */
	private String word_id = "";
	/**
	 * Id of the last ad row (w_type "2") received; it is sent with every news query and never
	 * cleared here.
	 */
	private String ad_id = "";
	private String user_id;

	// title 的滚动
	private RelativeLayout scorll_rl;
	private TextView score_text;
	/**
	 * Last non-empty notice text; when the view is rebuilt without reloading, an empty value means
	 * the notice row is hidden.
	 */
	private String sctext = "";

	/**
	 * Set to 1 after the first network-failure toast, so the toast is shown once per fragment
	 * instance even though retries keep failing.
	 */
	private int netint = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.lx_tuijian, container, false);

		Handler_Inject.injectFragment(this, rootView);

		return rootView;
	}

	/**
	 * The row id is used directly as an index into lxtjdatalist, so this relies on the adapter's
	 * ids matching data positions; header rows get a negative id from the list's header wrapper
	 * and are ignored.
	 */
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		if (arg3 < 0) {
			return;
		}
		HashMap<String, Object> one = lxtjdatalist.get((int) arg3);
		// A w_type of "1" opens the news page with id, image and title; any other value opens the
		// ad page with only the id.
		if (one.get("w_type").toString().equals("1")) {
			Intent intent = new Intent(activity, One_NewsActivity.class);
			intent.putExtra("word_id", one.get("word_id").toString());
			intent.putExtra("img_url", one.get("img_url").toString());
			intent.putExtra("word_title", one.get("word_title").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		} else {
			Intent intent = new Intent(activity, One_AdActivity.class);
			intent.putExtra("word_id", one.get("word_id").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}

	}

	/**
	 * Runs after injection, and again each time the view is recreated, because head is inflated
	 * anew on every call.
	 */
	@InjectInit
	private void initView() {
		
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		
		head = inflater.inflate(R.layout.banner_lx, null);

		// The header is added before any setAdapter call in this method, and the banner, notice
		// row and buttons are then looked up inside it.
		lx_tuijian_list.addHeaderView(head, null, true);

		// Found through the list, which can reach the banner only because head was just added as
		// its header.
		baner = (ViewPager) lx_tuijian_list.findViewById(R.id.tuijian_baner);

		scorll_rl = (RelativeLayout) head.findViewById(R.id.scorll_rl);
		score_text = (TextView) head.findViewById(R.id.score_text);

		index_jxj = (ImageButton) head.findViewById(R.id.index_jxj);
		index_jxj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(activity,
						main_paimingActivity.class);
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);

			}
		});

		index_qx = (ImageButton) head.findViewById(R.id.index_qx);
		index_qx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, Main_SchoolActivity.class);
				intent.putExtra("intenttype", "school");
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);

			}
		});

		index_pm = (ImageButton) head.findViewById(R.id.index_pm);
		index_pm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, main_jxjActivity.class);
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		});
		index_gl = (ImageButton) head.findViewById(R.id.index_gl);
		index_gl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(activity, main_qixinActivity.class);
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);

			}
		});

		// isBack set means a first load: fire all three requests. Otherwise the view was recreated
		// with data already held, so the existing adapters and dots are rebound with no network.
		if (isBack) {
			InternetConfig configt = new InternetConfig();
			configt.setTime(Constant.Timer);
			// Key 80 sends the response to successayListst, or to failst on error.
			configt.setKey(80);
			FastHttpHander.ajax(
					"http://www.app-host.example/ServiceAndroid/android/version/getMessage",
					configt, this);
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			// Key 14 sends ads to successayList; both fail and fail11 are declared for its errors.
			config.setKey(14);
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("ad_title_id", "1");
			FastHttpHander
					.ajax("http://www.app-host.example/ServiceAndroid/android/ad/query/banner/",
							param, config, this);

			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			// Key 1 with an empty word_id and chazhi of count_word asks for the first page and
			// lands in successWordLists.
			config1.setKey(1);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("word_id", "");
			params.put("chazhi", String.valueOf(count_word));
			params.put("ad_id", ad_id);
			params.put("ad_title_id", "1");
			FastHttpHander
					.ajax("http://www.app-host.example/ServiceAndroid/android/news/query/",
							params, config1, this);
			// The progress view stays up until endpd runs from a news response or failure.
			setProgress(lx_tuijian_list);
			progress_container.setVisibility(View.VISIBLE);
			// Cleared so that a later recreation of the view takes the rebind branch instead of
			// reloading.
			isBack = false;
		} else {
			if (sctext.equals("")) {
				scorll_rl.setVisibility(View.GONE);
				score_text.setSelected(true);
			} else {
				score_text.setSelected(false);
			}
			mHandler.removeCallbacks(mRun);
			mHandler.removeCallbacksAndMessages(mRun);
			// Replaced rather than kept, because initImgItdi appends and the dots must be the ones
			// inside the newly inflated head.
			ListImageView = new ArrayList<ImageView>();
			lx_tuijian_list.setAdapter(lxtuijianListAdapter);
			baner.setAdapter(homeBanner);
			initImgItdi(head);
			baner.setOnPageChangeListener(new PageChangeListenerImpl());

		}

		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}

	/**
	 * Same as the first-load branch of initView, but it also empties the list, banner data and
	 * count_word first, so a retry after a failure starts from nothing instead of appending to
	 * stale rows; fail sets isBack before scheduling it.
	 */
	private void myinitview() {
		if (isBack) {

			lxtjdatalist = new ArrayList<HashMap<String, Object>>();
			lxtuijianListAdapter = new AllnewsListAdapter(activity, lxtjdatalist);
			lx_tuijian_list.setAdapter(lxtuijianListAdapter);
			count_word = 0;
			toupic = new ArrayList<HashMap<String, Object>>();
			InternetConfig configt = new InternetConfig();
			configt.setTime(Constant.Timer);
			configt.setKey(80);
			FastHttpHander.ajax(
					"http://www.app-host.example/ServiceAndroid/android/version/getMessage",
					configt, this);
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(14);
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("ad_title_id", "1");
			FastHttpHander
					.ajax("http://www.app-host.example/ServiceAndroid/android/ad/query/banner/",
							param, config, this);

			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(1);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("word_id", "");
			params.put("chazhi", String.valueOf(count_word));
			params.put("ad_id", ad_id);
			params.put("ad_title_id", "1");
			FastHttpHander
					.ajax("http://www.app-host.example/ServiceAndroid/android/news/query/",
							params, config1, this);
			setProgress(lx_tuijian_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		} else {
			if (sctext.equals("")) {
				scorll_rl.setVisibility(View.GONE);
				score_text.setSelected(true);
			} else {
				score_text.setSelected(false);
			}
			mHandler.removeCallbacks(mRun);
			mHandler.removeCallbacksAndMessages(mRun);
			ListImageView = new ArrayList<ImageView>();
			lx_tuijian_list.setAdapter(lxtuijianListAdapter);
			baner.setAdapter(homeBanner);
			initImgItdi(head);
			baner.setOnPageChangeListener(new PageChangeListenerImpl());

		}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}

	/**
	 * 控制下拉刷新
	 * 
	 * @param type
	 */
	@InjectPullRefresh
	private void call(int type) {
		// Type 1 loads more with key 4, sending the cursor word_id and chazhi = count_word. For
		// example, a first page of ten rows with two ads leaves count_word at 8, so the next
		// request sends chazhi 8 and the last news id. Type 2 resets list, cursor and count, then
		// asks for page one with key 1.
		switch (type) {
		case 1:// 加载更多
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(4);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("chazhi", String.valueOf(count_word));
			params.put("ad_id", ad_id);
			params.put("ad_title_id", "1");

			FastHttpHander
					.ajax("http://www.app-host.example/ServiceAndroid/android/news/query/",
							params, config1, this);

			break;
		case 2:
			lxtjdatalist = new ArrayList<HashMap<String, Object>>();
			lxtuijianListAdapter = new AllnewsListAdapter(activity, lxtjdatalist);
			lx_tuijian_list.setAdapter(lxtuijianListAdapter);
			count_word = 0;
			word_id = "";
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(1);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("word_id", "");
			params2.put("chazhi", String.valueOf(count_word));
			params2.put("ad_id", ad_id);
			params2.put("ad_title_id", "1");

			FastHttpHander
					.ajax("http://www.app-host.example/ServiceAndroid/android/news/query/",
							params2, config2, this);
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Posts a toggle event on the default EventBus for whatever listens for SlidingToggleEntity.
	 */
	public void click(View view) {
		EventBus eventbus = EventBus.getDefault();
		SlidingToggleEntity slidingEntity = new SlidingToggleEntity();
		eventbus.post(slidingEntity);
	}

	/**
	 * A non-empty message shows the notice row and selects the text, which is what lets a marquee
	 * TextView scroll; an empty message hides the row.
	 */
	@InjectHttpOk(80)
	private void successayListst(ResponseEntity r) {

		TVersion wordlist = (TVersion) Handler_Json
				.JsonToBean(TVersion.class, r.getContentAsString());
		if (wordlist != null) {
			if (!wordlist.getVersion_message().equals("")) {
				sctext = wordlist.getVersion_message();
				scorll_rl.setVisibility(View.VISIBLE);
				score_text.setText(wordlist.getVersion_message());
				score_text.setSelected(true);
			} else {
				scorll_rl.setVisibility(View.GONE);
				score_text.setSelected(false);
			}
		} else {
			scorll_rl.setVisibility(View.GONE);
			score_text.setSelected(true);
		}

	}

	@InjectHttpErr(80)
	private void failst(ResponseEntity r) {
		scorll_rl.setVisibility(View.GONE);
	}

	/**
	 * 话题请求
	 * 
	 * @param r
	 * @throws ParseException
	 */
	@InjectHttpOk(1)
	private void successWordLists(ResponseEntity r) throws ParseException {

		// Cursor updates go to temporaries and are stored only after the whole list is read, so a
		// null parse leaves word_id and ad_id untouched.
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
				tmp.put("comment_num", tmp1.getComment_num() == null ? ""
						: tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());

				tmp.put("read_num", tmp1.getRead_num());

				tmp.put("img_url", tmp1.getImg_url());

				tmp.put("word_desc", tmp1.getWord_desc() == null ? "" : tmp1
						.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());

				tmp.put("country", tmp1.getCity_name());

				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type", tmp1.getW_type());
				// Rows of type "2" move only the ad cursor; every other row moves the news cursor
				// and adds one to count_word. For [news a, ad b, news c] the result is word_id c,
				// ad_id b and count_word up by 2.
				if (tmp1.getW_type().equals("2")) {
					tmpad_id = tmp1.getWord_id();

				} else {
					tmpword_id = tmp1.getWord_id();
					count_word++;
				}
				lxtjdatalist.add(tmp);

			}
			word_id = tmpword_id;
			ad_id = tmpad_id;

		}
		// The adapter is rebuilt even when parsing fails, so the list always shows what
		// lxtjdatalist holds after a refresh.
		lxtuijianListAdapter = new AllnewsListAdapter(activity, lxtjdatalist);
		lx_tuijian_list.setAdapter(lxtuijianListAdapter);

		// Ends the header and footer refresh states and the progress view whatever the outcome.
		endpd();

	}

	/**
	 * 话题请求 pull
	 * 
	 * @throws ParseException
	 */

	@InjectHttpOk(4)
	private void successWordListspull(ResponseEntity r) throws ParseException {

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
				tmp.put("comment_num", tmp1.getComment_num() == null ? ""
						: tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());

				tmp.put("img_url", tmp1.getImg_url());

				tmp.put("read_num", tmp1.getRead_num());

				tmp.put("word_desc", tmp1.getWord_desc() == null ? "" : tmp1
						.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());

				tmp.put("country", tmp1.getCity_name());

				tmp.put("type_name", tmp1.getType_name());

				tmp.put("w_type", tmp1.getW_type());
				if (tmp1.getW_type().equals("2")) {
					tmpad_id = tmp1.getWord_id();

				} else {
					tmpword_id = tmp1.getWord_id();
					count_word++;
				}
				lxtjdatalist.add(tmp);

			}
			word_id = tmpword_id;
			ad_id = tmpad_id;
			if (lxtuijianListAdapter == null) {
				lxtuijianListAdapter = new AllnewsListAdapter(activity, lxtjdatalist);
				lx_tuijian_list.setAdapter(lxtuijianListAdapter);
			} else {
				lxtuijianListAdapter.notifyDataSetChanged();
			}

			// Moves the list 50 pixels so the newly appended rows come into view.
			lx_tuijian_list.scrollListBy(50);
		}

		endpd();

	}

	/**
	 * Shared error path for the news pages (1, 4) and the banner (14).
	 */
	@InjectHttpErr({ 1, 14,4 })
	private void fail(ResponseEntity r) {
		endpd();
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// An active and available network means the failure was not connectivity, so nothing more
		// is done.
		if (connectivityManager.getActiveNetworkInfo() != null) {
			if (connectivityManager.getActiveNetworkInfo().isAvailable()) {

			} else {

				// On the first failure the toast is shown once, guarded by netint, and isBack is
				// set so that myinitview does a full reload instead of a rebind.
				if (!isBack) {

					if (netint == 0) {
						// 0 is Toast.LENGTH_SHORT.
						Toast.makeText(activity, "网络连接失败", 0).show();
						netint = 1;
					}
					isBack = true;
				}
				// Retries after 3000 ms; a retry that fails the same way lands here again and
				// schedules the next one, so reloading repeats every three seconds while offline.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						myinitview();

					}
				}, 3000);

			}

		} else {
			if (!isBack) {

				if (netint == 0) {
					Toast.makeText(activity, "网络连接失败", 0).show();
					netint = 1;

				}

				isBack = true;
			}

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					myinitview();
				}
			}, 3000);

		}
	}

	/*
	 * 广告数据请求
	 */
	@InjectHttpOk(14)
	private void successayList(ResponseEntity r) {

		// Ads are stored under the same keys the news rows use, so BannerAdapter reads word_id,
		// word_title and img_url.
		List<TAd> wordlist = (List<TAd>) Handler_Json.JsonToBean(TAd.class,
				r.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TAd tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getAd_id());
				tmp.put("word_title", tmp1.getAd_title());
				tmp.put("img_url", tmp1.getImg_url());
				// Appends to toupic, which only myinitview clears before reloading.
				toupic.add(tmp);
			}

			homeBanner = new BannerAdapter(activity, toupic);
			baner.setAdapter(homeBanner);
		}
		// Runs even when parsing failed, hiding every dot beyond the number of ads held.
		initImgItdi(head);
		// A single ad gets no auto-scroll, since there is nothing to rotate to.
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
		baner.setOnPageChangeListener(new PageChangeListenerImpl());
		// Starts far from page 0 so the user can swipe either way; each page's ad is the page
		// number modulo the ad count.
		baner.setCurrentItem(50000);
	}

	@InjectHttpErr(14)
	private void fail11(ResponseEntity r) {

	}

	@Override
	public void onResume() {
		super.onResume();

		// Tells subscribers that sliding is enabled and that this screen has resumed.
		EventBus eventbus = EventBus.getDefault();
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eventbus.post(slidingEntity);

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStart() {
		super.onStart();
		// Restarts the rotation that onStop cancelled, but only once more than one ad is loaded.
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Drops the pending tick so the banner stops moving while the fragment is not visible.
		mHandler.removeCallbacks(mRun);
	}

	/**
	 * 轮播服务
	 */
	private void autoScrollBanner() {
		// mRun is created once; a second call (e.g. from onStart after the ad response) drops the
		// pending tick first, so it does not start a second timer.
		if (mRun == null) {
			mRun = new Runnable() {
				@Override
				public void run() {
					// While the user drags, the tick skips advancing the page but still
					// reschedules itself.
					if (!mIsDragging) {
						int item = baner.getCurrentItem();
						baner.setCurrentItem(++item);
					}
					// Reposts through mHandler, so its removeCallbacks calls stop later ticks.
					mHandler.postDelayed(this, AUTO_SCROOL);
				}
			};

		}
		mHandler.removeCallbacks(mRun);
		mHandler.postDelayed(mRun, AUTO_SCROOL);
	}

	/**
	 * 控制广告位圆点的切换
	 */
	class PageChangeListenerImpl implements OnPageChangeListener {
		// 滑动状态变化的回调
		@Override
		public void onPageScrollStateChanged(int arg0) {
			// State 1 is ViewPager.SCROLL_STATE_DRAGGING; idle and settling both clear the flag so
			// rotation resumes.
			if (1 == arg0) {
				mIsDragging = true;
			} else {
				mIsDragging = false;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// 选中页面后的回调
		@Override
		public void onPageSelected(int arg0) {
			// The selected page is reduced modulo the ad count to pick the dot. With 3 ads, page
			// 50001 gives 50001 % 3 = 0, so the first dot is marked and the others are reset.
			for (int i = 0; i < toupic.size(); i++) {

				ImageView itemImage = ListImageView.get(i);
				if (arg0 % toupic.size() == i) {
					itemImage.setImageResource(R.drawable.banner_selected);
				} else {
					itemImage.setImageResource(R.drawable.banner_normal);
				}
			}
		}
	}

	@Override
	public void onClick(View arg0) {

	}

	/**
	 * 加载圆点
	 * 
	 * @param layout
	 */
	private void initImgItdi(View layout) {
		// Dots past the ad count are hidden; with 2 ads, ids at indexes 2 to 4 are gone. Dot 0
		// starts selected and every shown dot is appended to ListImageView in ad order.
		for (int i = toupic.size(); i < mImageViewID.length; i++) {
			layout.findViewById(mImageViewID[i]).setVisibility(View.GONE);
		}
		for (int i = 0; i < toupic.size(); i++) {

			ImageView imageView = (ImageView) layout.findViewById(mImageViewID[i]);
			if (i == 0) {
				imageView.setImageResource(R.drawable.banner_selected);
			} else {
				imageView.setImageResource(R.drawable.banner_normal);
			}
			ListImageView.add(imageView);
		}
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

	private FrameLayout content_frame;

	/**
	 * Completes both the footer and header refresh, toggles each off and on again, then hides the
	 * progress view; every news success and every request failure calls it.
	 */
	private void endpd() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		endProgress();
	}
}
