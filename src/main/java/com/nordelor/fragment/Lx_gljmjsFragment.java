/*
 * Shows a list of news and ad entries under a header holding a looping image banner and a country
 * filter, with data fetched by FastHttpHander and routed back by request key. Key 14 loads the
 * banner, key 58 loads a fresh first page and key 59 appends the next page. The paging cursor
 * (word_id, ad_id, count_word) and the datalist are shared by every list request and reply. When
 * isBack is set the whole screen is refetched; otherwise the existing adapters are simply
 * reattached to the new views.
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

public class Lx_gljmjsFragment extends BaseFragment {
	/**
	 * One page-indicator dot per banner slot, so at most five banners get a dot; initImgItdi hides
	 * the dots past the banner count.
	 */
	private int[] mImageViewID = { R.id.imageView1_select_one, R.id.imageView2_select_one, R.id.imageView3_select_one, R.id.imageView4_select_one, R.id.imageView5_select_one };
	private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>();
	private View head;
	private ViewPager jxjbaner = null;
	private RelativeLayout tmpterstlinearLayout_select_one;
	private TextView select_one_name;
	private LinearLayout linearLayout_select_one;
	@InjectView(down=true, pull=true, binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"))
	ListView lx_zyall_list;
	private BannerAdapter jxjhomeBanner = null;
	/**
	 * Banner items, each map holding word_id, word_title and img_url; its size drives the dot
	 * count, the modulo in onPageSelected and whether auto-scroll starts.
	 */
	private ArrayList<HashMap<String, Object>> toupic = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> adlist = new ArrayList<HashMap<String, Object>>();
	/**
	 * Rows behind the list adapter; onItemClick indexes into it directly.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private String user_id;
	private AllnewsListAdapter ListAdapter = null;
	private Handler mHandler = new Handler();
	private static final long AUTO_SCROOL = 3 * 1000L;
	private boolean mIsDragging;
	private Runnable mRun;
	private int height = 0;
	/**
	 * Count of non-ad rows received since the last reset, sent to the server as chazhi.
	 */
	private int count_word = 0;
	/**
	 * Id of the last ad row (w_type "2") received; with word_id it marks where the next page
	 * starts.
	 */
	private String ad_id = "";
	private String word_id = "";
	private String country = "";
	private String country_id = "";
	private String xl_id = "";
	private String xl_name = "";
	private String pipei_id = "";
	public static final int TO_SELECT_TYPE = 2;
	public static final int TO_SELECT_COUNTRY = 3;
	private FrameLayout content_frame;
	public static final int TO_SELECT_XL = 1;
	/**
	 * Sent as ad_title_id on every banner and list request.
	 */
	private static final String gltype = "12";
	private int netint = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view1 = inflater.inflate(R.layout.lx_zyjx, container, false);
		// Binds the annotated list view and its item-click listener against this layout, which
		// initView relies on.
		Handler_Inject.injectFragment(this, view1);
		return view1;
	}

	@InjectInit
	private void initView() {
		App app1 = (App) activity.getApplication();
		user_id = app1.getUser_id();

		head = inflater.inflate(R.layout.banner_select_one, null);
		// The banner header takes list position 0, so header clicks reach onItemClick with a
		// negative id.
		lx_zyall_list.addHeaderView(head, null, true);
		jxjbaner = (ViewPager) head.findViewById(R.id.baner_select_one);
		tmpterstlinearLayout_select_one = (RelativeLayout) head.findViewById(R.id.tmpterstlinearLayout_select_one);
		select_one_name = (TextView) head.findViewById(R.id.select_one_name);
		linearLayout_select_one = (LinearLayout) head.findViewById(R.id.linearLayout_select_one);
		tmpterstlinearLayout_select_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SelectCityActivity.class);
				intent.putExtra("name", country);
				intent.putExtra("str", "");
				intent.putExtra("withworld", "0");
				// The reply comes back in onActivityResult under TO_SELECT_COUNTRY.
				startActivityForResult(intent, TO_SELECT_COUNTRY);
				activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}
		});
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		myinitview();
	}

	private void myinitview() {
		// isBack true means a full reload: the cursor and both lists are cleared before the banner
		// (key 14) and first page (key 58) requests go out, and the flag is then cleared so later
		// view recreations take the reattach branch.
		if (isBack) {
			datalist = new ArrayList<HashMap<String, Object>>();
			toupic = new ArrayList<HashMap<String, Object>>();
			count_word = 0;
			ad_id = "";
			word_id = "";
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(14);
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("ad_title_id", gltype);
			FastHttpHander.ajax("http://www.appserver.example/AppAndroid/android/ad/query/banner/", param, config, Lx_gljmjsFragment.this);

			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(58);
			final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ad_title_id", gltype);
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("chazhi", String.valueOf(count_word));
			params.put("throng_id", xl_id);
			params.put("city_id", country_id);
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.appserver.example/AppAndroid/android/expose/query", params, config1, this);
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		} else {
			// Reattach branch: stops the pending auto-scroll runnable and rebuilds the dot list
			// for the new header, since the old ImageViews belong to the discarded view.
			mHandler.removeCallbacks(mRun);
			mHandler.removeCallbacksAndMessages(mRun);
			ListImageView = new ArrayList<ImageView>();
			lx_zyall_list.setAdapter(ListAdapter);
			jxjbaner.setAdapter(jxjhomeBanner);
			initImgItdi(head);
			jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		}
		// Sets the release label on the shared PullToRefreshManager instance.
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}

	@InjectPullRefresh
	private void call(int key) {
		switch (key) {
		// Key 1 asks for the page after the current cursor under key 59, whose reply appends to
		// datalist.
		case 1:
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(59);
			final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ad_title_id", gltype);
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("chazhi", String.valueOf(count_word));
			params.put("throng_id", xl_id);
			params.put("city_id", country_id);
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.appserver.example/AppAndroid/android/expose/query", params, config1, this);
			break;
		// Key 2 clears the cursor and both filters, resets the header label, empties the list at
		// once and refetches the first page under key 58.
		case 2:
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			count_word = 0;
			ad_id = "";
			xl_id = "";
			country_id = "";
			country = "";
			xl_name = "";
			select_one_name.setText("国家地区");
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(58);
			final LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", gltype);
			params2.put("user_id", user_id);
			params2.put("word_id", "");
			params2.put("throng_id", xl_id);
			params2.put("city_id", country_id);
			params2.put("ad_id", ad_id);
			params2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax("http://www.appserver.example/AppAndroid/android/expose/query", params2, config2, this);
			break;
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@InjectHttpOk(14)
	private void successayList(ResponseEntity r) {
		// A null parse result leaves the banner adapter unset, but the dots and page listener are
		// still initialised.
		List<TAd> wordlist = (List<TAd>) Handler_Json.JsonToBean(TAd.class, r.getContentAsString());
		if (wordlist != null) {

			for (int i = 0; i < wordlist.size(); ++i) {
				TAd tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getAd_id());
				tmp.put("word_title", tmp1.getAd_title());
				tmp.put("img_url", tmp1.getImg_url());
				System.out.println("img_url="+tmp1.getImg_url());
				toupic.add(tmp);
			}
			jxjhomeBanner = new BannerAdapter(activity, toupic);
			jxjbaner.setAdapter(jxjhomeBanner);
		}
		initImgItdi(head);
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		// start far from the edges so the banner can be scrolled endlessly both ways
		jxjbaner.setCurrentItem(50000);
		// Auto-scroll is pointless with a single banner, so it only starts for two or more.
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
	}

	@InjectHttpOk(58)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// Copies start from the current cursor, so a page with no ads (or no articles) keeps the
		// previous ad_id (or word_id).
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());
		if (wordlist != null) {

			for (int i = 0; i < wordlist.size(); ++i) {
				TNews tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num", tmp1.getComment_num()==null?"":tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc", tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type", tmp1.getW_type());
				// Rows with w_type "2" move only the ad cursor; any other row moves word_id and
				// bumps count_word. For rows typed 1, 2, 1 with ids a, b, c, word_id becomes c,
				// ad_id becomes b and count_word rises by 2.
				if(tmp1.getW_type().equals("2")){
					tmpad_id=tmp1.getWord_id();
				}else{
					tmpword_id=tmp1.getWord_id();
					count_word++;
				}
				// Appends rather than replaces; callers that start a fresh first page clear
				// datalist beforehand.
				datalist.add(tmp);
			}
			word_id = tmpword_id;
			ad_id = tmpad_id;
		}
		// A fresh adapter is set even when parsing failed, so the list shows whatever datalist
		// currently holds.
		ListAdapter = new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		// Hides the progress view and resets the pull-to-refresh header and footer.
		endProgress();
		endpd();
	}

	@InjectHttpErr(14)
	private void fail11(ResponseEntity r) {
	}

	@InjectHttpOk(59)
	private void successWordListspull(ResponseEntity r) throws ParseException {
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); ++i) {
				TNews tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num", tmp1.getComment_num()==null?"":tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc", tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("w_type", tmp1.getW_type());
				if(tmp1.getW_type().equals("2")){
					tmpad_id=tmp1.getWord_id();
				}else{
					tmpword_id=tmp1.getWord_id();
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
			// Scrolls the list by 50 pixels after the append.
			lx_zyall_list.scrollListBy(50);
		}
		endProgress();
		endpd();
	}

	@InjectHttpErr({ 58, 59 })
	private void fail(ResponseEntity r) {
		endpd();
		endProgress();
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the toast is shown only on the first failure (netint stays 1
		// afterwards), isBack is set so myinitview refetches everything, and a retry runs after 3
		// seconds. When a usable network exists, nothing is retried.
		if (manager.getActiveNetworkInfo() == null) {
			if (isBack == false) {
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
			}, 3000);
		} else if (!manager.getActiveNetworkInfo().isAvailable()) {
			if (isBack == false) {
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
			}, 3000);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header row reports a negative id, so it is ignored here.
		if (id < 0) {
			return;
		}
		// The id is taken as the index into datalist, so positions are counted without the header.
		int checkid = (int) id;
		HashMap<String, Object> selhs = datalist.get(checkid);
		// w_type "1" opens the article screen with its image, id and title; any other type opens
		// the ad screen with just the id.
		if (selhs.get("w_type").toString().equals("1")) {
			Intent intent = new Intent(activity, One_WordActivity.class);
			intent.putExtra("img_url", selhs.get("img_url").toString());
			intent.putExtra("word_id", selhs.get("word_id").toString());
			intent.putExtra("word_title", selhs.get("word_title").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);

		} else {
			Intent intent = new Intent(activity, One_AdActivity.class);
			intent.putExtra("word_id", selhs.get("word_id").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
		}
		
	}

	public void click(View v) {
		v.getId();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tells EventBus subscribers that this screen has resumed and that sliding is enabled.
		EventBus bus = EventBus.getDefault();
		SlidingEntity vo = new SlidingEntity();
		vo.setSlidingEnable(true);
		vo.setResume(true);
		bus.post(vo);
	}

	@Override
		public void onPause() {
			super.onPause();
		}

	@Override
	public void onStart() {
		super.onStart();
		// Restarts auto-scroll after onStop cleared mRun, again only with two or more banners.
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		this.mHandler.removeCallbacks(mRun);
		jxjbaner.removeCallbacks(mRun);
		// Nulling mRun lets autoScrollBanner build a new runnable on the next onStart.
		mRun = null;
	}

	class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			for (int i = 0; i < toupic.size(); i++) {
				ImageView imageView = ListImageView.get(i);
				// Highlights the dot at index modulo banner count, so the very large page numbers
				// used for looping map back to a slot.
				if (index % toupic.size() == i) {
					imageView.setImageResource(R.drawable.banner_selected);
				} else {
					imageView.setImageResource(R.drawable.banner_normal);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

			// Auto-scroll skips advancing while the user is dragging the banner.
			if (ViewPager.SCROLL_STATE_DRAGGING == state) {
				mIsDragging = true;
			} else {
				mIsDragging = false;
			}

		}

	}

	private void autoScrollBanner() {
		// The null check keeps a second call from starting a second ticking loop.
		if (mRun == null) {
			mRun = new Runnable() {
				@Override
				public void run() {
					if (!mIsDragging) {
						jxjbaner.setCurrentItem(jxjbaner.getCurrentItem() + 1);
					}
					// Reposts itself every three seconds even while dragging; it only skips the
					// page advance.
					jxjbaner.postDelayed(this, AUTO_SCROOL);
				}
			};
			this.mHandler.postDelayed(mRun, AUTO_SCROOL);
		}
	}

	private void initImgItdi(View layout) {

		// Slots past the banner count are hidden; for two banners, dots 2 to 4 are hidden and dots
		// 0 and 1 are shown.
		for (int i = toupic.size(); i < mImageViewID.length; i++) {
			ImageView imageView = (ImageView) layout.findViewById(mImageViewID[i]);
			imageView.setVisibility(View.GONE);
		}
		for (int i = 0; i < toupic.size(); i++) {
			ImageView imageView = (ImageView) layout.findViewById(mImageViewID[i]);
			if (i == 0)
				imageView.setImageResource(R.drawable.banner_selected);
			else
				imageView.setImageResource(R.drawable.banner_normal);
			// ListImageView is only appended to here, so callers replace it first when the header
			// view is new.
			ListImageView.add(imageView);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case TO_SELECT_COUNTRY:
				count_word = 0;
				ad_id = "";
				country = data.getStringExtra("country");
				country_id = data.getStringExtra("country_id");
				// An empty country means no filter, and the default label is restored.
				if (country.equals("")) {
					select_one_name.setText("国家地区");
				} else {
					String tmp =Function.getsubstring(country,6);
					select_one_name.setText(tmp);
				}
				// Changing the country starts over: the cursor is reset, the list is emptied and
				// the first page for the new city_id is fetched under key 58, while xl_id is kept.
				datalist = new ArrayList<HashMap<String, Object>>();
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
				InternetConfig config2 = new InternetConfig();
				config2.setTime(Constant.Timer);
				config2.setKey(58);
				final LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
				params2.put("user_id", user_id);
				params2.put("ad_title_id", gltype);
				params2.put("user_id", user_id);
				params2.put("word_id", "");
				params2.put("throng_id", xl_id);
				params2.put("city_id", country_id);
				System.out.println("country_id=" + country_id);
				params2.put("ad_title_id", gltype);
				params2.put("ad_id", ad_id);
				params2.put("chazhi", String.valueOf(count_word));
				FastHttpHander.ajax("http://www.appserver.example/AppAndroid/android/expose/query", params2, config2, this);
				progress_container.setVisibility(View.VISIBLE);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Applies the stored height as the bottom margin of content_frame.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			params.bottomMargin = height;
			content_frame.setLayoutParams(params);
		}

	};

	private void endpd() {
		// Completes both header and footer refresh states, then disables and re-enables each so
		// both gestures can be used again.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();

		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}
}
