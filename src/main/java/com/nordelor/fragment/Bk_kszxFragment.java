/*
 * Shows a list of exam news mixed with ad rows, under a header that holds a rotating image banner
 * and two filter buttons for region and exam type. Each request goes through FastHttpHander with a
 * key, and the framework hands the response to the @InjectHttpOk or @InjectHttpErr method with the
 * same key: 14 for the banner, 70 for a first page, 71 for the next page. Paging state lives in
 * word_id, ad_id and count_word, which every key-70 and key-71 request sends. Pull-down refresh
 * and returning from a filter screen reset that state and send key 70 again. Banner auto-scroll
 * runs as the single runnable mRun, which autoScrollBanner starts and onStop removes.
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
import com.nordelor.select.SelectbktypeActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/***
 * 考试资讯
 */
public class Bk_kszxFragment extends BaseFragment {
	/**
	 * Item taps go to onItemClick, and refresh gestures arrive in call(int) as type 1 or 2.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") }, down = true, pull = true)
	ListView lx_zyall_list;

	@InjectView
	private LinearLayout liner_bk;

	// 图片id
	private int[] mImageViewID = { R.id.imageView1_select_two,
			R.id.imageView2_select_two, R.id.imageView3_select_two,
			R.id.imageView4_select_two, R.id.imageView5_select_two };
	// 图片指示器
	private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>();
	/**
	 * Delay in milliseconds between automatic banner advances, so 3000 is one page every three
	 * seconds.
	 */
	private static final long AUTO_SCROOL = 3000L;
	private ViewPager jxjbaner;
	private BannerAdapter jxjhomeBanner = null;
	/**
	 * Banner entries, appended by successayList; their count sets how many indicator dots show and
	 * is the divisor in onPageSelected.
	 */
	private ArrayList<HashMap<String, Object>> toupic = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> adlist = new ArrayList<HashMap<String, Object>>(); // 广告的list
	/**
	 * Rows behind the list, one map per item keyed as in successWordLists. Resets replace the list
	 * instead of clearing it, so the adapter has to be rebuilt to point at the new one.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>(); // 数据的list
	private AllnewsListAdapter ListAdapter = null;
	/**
	 * True while the user drags the banner; the auto-scroll loop skips its advance during that
	 * time.
	 */
	private boolean mIsDragging;
	/**
	 * The one auto-scroll runnable; null means no loop is running, which autoScrollBanner checks
	 * before starting one.
	 */
	private Runnable mRun;
	private Handler mHandler = new Handler();
	private String user_id;
	private View head;
	/** 搜索的控件* */
	private RelativeLayout choose_first;
	private RelativeLayout choose_second;
	private TextView select_two_name_second;
	private TextView select_two_name_first;
	private LinearLayout linearLayout_select_two;
	private int height = 0;
	/**
	 * Sent as chazhi; it counts the non-ad rows received since the last reset and goes back to 0
	 * on refresh or a filter change.
	 */
	private int count_word = 0; // 记录已加载的资讯条数
	private String ad_id = ""; // 记录广告最后一条的id；
	private String word_id = ""; // 记录资讯最后一条的id；

	private String country = ""; // 国家地区名字
	private String country_id = "";// 国家地区id
	private static final String adtype = "6"; // 广告标识
	private String beikao_type_name = ""; // 备考类别名称
	private String beikao_type_id = ""; // 备考类别id
	private FrameLayout content_frame;

	// 跳转关联
	public static final int TO_SELECT_XL = 1;
	public static final int TO_SELECT_TYPE = 2;
	public static final int TO_SELECT_COUNTRY = 3;

	/**
	 * Rows are found in datalist by id rather than by position, because position counts the banner
	 * header. A tap on the header comes through with a negative id and is ignored. This lookup
	 * works only while AllnewsListAdapter gives each row its index as its id.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int pos = (int) id;
		if (pos < 0) {
			return;
		}
		HashMap<String, Object> tmp = datalist.get(pos);

		// w_type "1" opens the article screen with image, id and title; every other type opens the
		// ad screen with only the id.
		if (tmp.get("w_type").toString().equals("1")) {
			Intent mIntent = new Intent(activity, One_WordActivity.class);
			mIntent.putExtra("img_url", tmp.get("img_url").toString());
			mIntent.putExtra("word_id", tmp.get("word_id").toString());
			mIntent.putExtra("word_title", tmp.get("word_title").toString());
			startActivity(mIntent);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		} else {
			Intent mIntent = new Intent(activity, One_AdActivity.class);
			mIntent.putExtra("word_id", tmp.get("word_id").toString());
			startActivity(mIntent);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}
	}

	public void click(View view) {
		switch (view.getId()) {

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Kept because initView inflates the banner header with it after injection.
		inflater = layoutInflater;
		View view = layoutInflater.inflate(R.layout.lx_beikao_main,
				container, false);
		// Binds the @InjectView fields on this view; initView reads them, so binding has to happen
		// before it runs.
		Handler_Inject.injectFragment(this, view);
		return view;
	}

	@InjectInit
	private void initView() {
		liner_bk.setVisibility(View.GONE);
		App app = ((App) activity.getApplication());
		user_id = app.getUser_id();

		// The header is added to the list before any adapter is set and becomes row 0, which is
		// why onItemClick cannot use position directly.
		head = inflater.inflate(R.layout.banner_select_two, null);
		lx_zyall_list.addHeaderView(head, null, true);
		jxjbaner = (ViewPager) head.findViewById(R.id.baner_select_two);
		choose_first = (RelativeLayout) head.findViewById(R.id.choose_first);
		choose_second = (RelativeLayout) head.findViewById(R.id.choose_second);
		select_two_name_first = (TextView) head
				.findViewById(R.id.select_two_name_first);
		select_two_name_second = (TextView) head
				.findViewById(R.id.select_two_name_second);
		linearLayout_select_two = (LinearLayout) head
				.findViewById(R.id.linearLayout_select_two);

		select_two_name_second.setText("考试类别");

		// Opens region selection with the current name; the choice comes back in onActivityResult
		// under TO_SELECT_COUNTRY.
		choose_first.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mIntent = new Intent(Bk_kszxFragment.this.activity,
						SelectCityActivity.class);
				mIntent.putExtra("name", country);
				mIntent.putExtra("str", "");
				mIntent.putExtra("withworld", "0");
				startActivityForResult(mIntent, TO_SELECT_COUNTRY);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		});

		// Opens exam-type selection; the choice comes back in onActivityResult under TO_SELECT_XL.
		choose_second.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mIntent = new Intent(Bk_kszxFragment.this.activity,
						SelectbktypeActivity.class);
				mIntent.putExtra("beikao_type_name", beikao_type_name);
				startActivityForResult(mIntent, TO_SELECT_XL);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		});
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());

		// First pass: fetch the banner and the first page, then clear isBack so that later view
		// rebuilds take the else branch.
		if (isBack) {
			// 广告图片
			InternetConfig config_banner = new InternetConfig();
			config_banner.setTime(Constant.Timer);
			config_banner.setKey(14);
			// Key 14, answered by successayList.
			LinkedHashMap<String, String> params_banner = new LinkedHashMap<String, String>();
			params_banner.put("ad_title_id", "6");
			FastHttpHander.ajax("http://www.news.example/NewsAndroid/android/ad/query/banner/", params_banner,
					config_banner, this);

			// 列表数据
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(70);
			// Key 70, answered by successWordLists; on this first pass the cursors are still empty
			// and chazhi is "0".
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ad_title_id", "6");
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("chazhi", String.valueOf(count_word));
			params.put("city_id", country_id);
			params.put("beikao_type_id", beikao_type_id);
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.news.example/NewsAndroid/android/beikao/query/kszx", params, config1,
					this);
			// The progress view stays up until endProgress runs in the key-70 success or error
			// handler.
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		} else {
			// Later pass: the data survived but the views are new, so the existing adapters are
			// attached again and the dots are rebuilt from toupic.
			mHandler.removeCallbacks(mRun);
			mHandler.removeCallbacksAndMessages(mRun);
			// A fresh list, so initImgItdi fills it with the new header's dots; onPageSelected
			// reads entries 0 to toupic.size()-1 from it.
			ListImageView = new ArrayList<ImageView>();
			lx_zyall_list.setAdapter(ListAdapter);
			jxjbaner.setAdapter(jxjhomeBanner);

			initImgItdi(head);
			jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		}
		// 下拉文字描述设置
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}

	@InjectPullRefresh
	private void call(int type) {
		switch (type) {
		case 1:// 上拉加载更多
			// Key 71 appends the next page after the current word_id and ad_id.
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(71);
			LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
			params1.put("user_id", user_id);
			params1.put("ad_title_id", "6");
			params1.put("user_id", user_id);
			params1.put("word_id", word_id);
			params1.put("chazhi", String.valueOf(count_word));
			params1.put("city_id", country_id);
			params1.put("beikao_type_id", beikao_type_id);
			params1.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.news.example/NewsAndroid/android/beikao/query/kszx", params1, config1,
					this);
			break;

		case 2:// 下拉刷新
				// 重置查询条件
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			count_word = 0;
			ad_id = "";
			word_id = "";
			country = "";
			country_id = "";
			beikao_type_id = "";
			select_two_name_second.setText("考试类别");
			select_two_name_first.setText("国家地区");

			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(70);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", "6");
			params2.put("user_id", user_id);
			params2.put("word_id", "");
			params2.put("city_id", country_id);
			params2.put("beikao_type_id", country_id);
			params2.put("ad_id", ad_id);
			params2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax("http://www.news.example/NewsAndroid/android/beikao/query/kszx", params2, config2,
					this);

			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Turns each TAd into a map using the same keys as list rows and appends it to toupic, then
	 * gives the pager a new BannerAdapter.
	 */
	@InjectHttpOk(14)
	private void successayList(ResponseEntity r) {
		List<TAd> wordlist = (List) Handler_Json.JsonToBean(TAd.class,
				r.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TAd tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getAd_id());
				tmp.put("word_title", tmp1.getAd_title());
				tmp.put("img_url", tmp1.getImg_url());
				System.out.println("img_url=" + tmp1.getImg_url());

				toupic.add(tmp);
			}
			jxjhomeBanner = new BannerAdapter(activity, toupic);
			jxjbaner.setAdapter(jxjhomeBanner);

		}
		// Runs even when parsing returned null; in that case it only hides the dots beyond what
		// toupic already holds.
		initImgItdi(head);
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		// The dot shown follows position % toupic.size(). With 3 banners, 50000 % 3 = 2, so the
		// third dot lights once this page is selected.
		jxjbaner.setCurrentItem(50000);
		// A single banner has nothing to rotate, so the loop starts only for two or more; onStart
		// applies the same test.
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
	}

	@InjectHttpOk(70)
	private void successWordLists(ResponseEntity r1) throws ParseException {
		String tmpword_id = word_id;
		String tmpad_id = ad_id;

		List<TNews> wordlist = (List) Handler_Json.JsonToBean(TNews.class,
				r1.getContentAsString());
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
				tmp.put(
						"word_desc",
						tmp1.getWord_desc() == null ? "" : tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("country", tmp1.getCity_name());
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

		}

		// The adapter is rebuilt even when parsing failed, and then the progress view and both
		// refresh states are ended.
		ListAdapter = new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		endProgress();
		endpd();
	}

	@InjectHttpOk(71)
	private void successWordListspull(ResponseEntity r1) throws ParseException {
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> wordlist = (List) Handler_Json.JsonToBean(TNews.class,
				r1.getContentAsString());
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
				tmp.put(
						"word_desc",
						tmp1.getWord_desc() == null ? "" : tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("country", tmp1.getCity_name());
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

			// ListAdapter is only created in the key-70 handler or after a filter change, so it is
			// created here when no first page has loaded yet.
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Scrolls the list by 50 pixels so some of the newly added rows come into view.
			lx_zyall_list.scrollListBy(50);
		}
		// The refresh states end even when parsing returned null, so the footer does not stay
		// stuck loading.
		endProgress();
		endpd();

	}

	/**
	 * 加载失败提醒
	 */
	@InjectHttpErr(70)
	private void fail(ResponseEntity abb) {
		endpd();
		endProgress();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@InjectHttpErr(71)
	private void fail1(ResponseEntity abb) {
		endpd();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On every resume, sends a SlidingEntity with sliding enabled and the resume flag set to
		// subscribers of the default EventBus.
		EventBus utils2 = EventBus.getDefault();
		SlidingEntity entity2 = new SlidingEntity();
		entity2.setSlidingEnable(true);
		entity2.setResume(true);
		utils2.post(entity2);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		// Restarts auto-scroll after onStop cleared mRun.
		super.onStart();
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
	}

	@Override
	public void onStop() {
		// Removes mRun from both queues it is posted to and drops it, so onStart starts a new loop.
		super.onStop();
		mHandler.removeCallbacks(mRun);
		jxjbaner.removeCallbacks(mRun);
		mRun = null;
	}

	/**
	 * 图片设置自己动
	 */
	private void autoScrollBanner() {
		// The first run is posted through mHandler after AUTO_SCROOL; after that the runnable
		// posts itself again through the ViewPager. A drag skips one advance but does not stop the
		// loop.
		if (mRun == null) {
			mRun = new Runnable() {
				public void run() {
					if (!mIsDragging) {
						jxjbaner.setCurrentItem(jxjbaner.getCurrentItem() + 1);
					}
					// Reschedules through the ViewPager; onStop removes it from there too.
					jxjbaner.postDelayed(this, AUTO_SCROOL);
				}
			};
			mHandler.postDelayed(mRun, AUTO_SCROOL);
		}
	}

	/**
	 * 图片初始化
	 */
	private void initImgItdi(View layout) {
		// 设置显示隐藏的图片
		for (int i = toupic.size(); i < mImageViewID.length; i++) {
			// Hides the dots from index toupic.size() onward; with 2 banners, dots 2, 3 and 4 are
			// hidden.
			ImageView imageView = (ImageView) layout
					.findViewById(mImageViewID[i]);
			imageView.setVisibility(View.GONE);
		}
		// 设置图片指示器
		for (int i = 0; i < toupic.size(); i++) {
			// Each visible dot is added to ListImageView in order, with the first one shown as
			// selected.
			ImageView imageView = (ImageView) layout
					.findViewById(mImageViewID[i]);
			if (i == 0) {
				imageView.setImageResource(R.drawable.banner_selected);
			} else {
				imageView.setImageResource(R.drawable.banner_normal);
			}
			ListImageView.add(imageView);
		}
	}

	class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// State 1 is dragging; idle and settling both clear the flag, so auto-scroll resumes
			// once the user lets go.
			if (1 == state)
				mIsDragging = true;
			else
				mIsDragging = false;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Exactly one dot is lit, the one at position % toupic.size().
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A new region resets the cursors, shows the name shortened by Function.getsubstring with
		// 4 or the default label if it is empty, and reloads the first page.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == TO_SELECT_COUNTRY) {
			// 返回国家地区
			count_word = 0;
			ad_id = "";
			word_id = "";
			country = data.getStringExtra("country");
			country_id = data.getStringExtra("country_id");

			if (country.equals("")) {
				select_two_name_first.setText("国家地区");
			} else {
				String tmp = Function.getsubstring(country, 4);
				select_two_name_first.setText(tmp);
			}

			// A new row list and adapter, so the rows from the old filter disappear while the
			// key-70 request runs.
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(70);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", "6");
			params2.put("user_id", user_id);
			params2.put("word_id", "");
			params2.put("city_id", country_id);
			params2.put("beikao_type_id", beikao_type_id);
			params2.put("ad_id", ad_id);
			params2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax("http://www.news.example/NewsAndroid/android/beikao/query/kszx", params2, config2,
					this);
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);

		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == TO_SELECT_XL) {
			// 返回考试类别
			count_word = 0;
			ad_id = "";
			word_id = "";
			// A new exam type resets the cursors the same way; the name is kept so the type
			// chooser can be opened on it next time.
			beikao_type_id = data.getStringExtra("xl_id");
			beikao_type_name = data.getStringExtra("xl_name");
			if (beikao_type_name.equals("")) {
				select_two_name_second.setText("考试类别");
			} else {
				String tmp = Function.getsubstring(beikao_type_name, 4);
				select_two_name_second.setText(tmp);
			}

			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);

			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(70);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", "6");
			params2.put("user_id", user_id);
			params2.put("word_id", "");
			params2.put("city_id", country_id);
			params2.put("beikao_type_id", beikao_type_id);
			params2.put("ad_id", ad_id);
			params2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax("http://www.news.example/NewsAndroid/android/beikao/query/kszx", params2, config2,
					this);
			progress_container.setVisibility(View.VISIBLE);

		}
		// Reached for every request and result code, including cancelled results, which leave the
		// filters unchanged.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 加载完成
	private void endpd() {
		// Ends both header and footer refresh, then turns each off and on again, leaving pull and
		// load-more enabled.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}

	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			ll.bottomMargin = height;
			content_frame.setLayoutParams(ll);
		}
	};

}
