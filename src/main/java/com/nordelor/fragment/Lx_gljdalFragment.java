/*
 * Shows a list of articles and ads under a swipeable banner, with a country filter that narrows
 * the list. After injection, initView adds the banner as a list header, and myinitview sends the
 * banner request (key 14) and the first-page request (key 56). The InjectHttpOk handlers with the
 * matching keys fill toupic and datalist and attach adapters. Pull-to-refresh either loads the
 * next page (key 57) from a cursor made of word_id, ad_id and count_word, or clears everything and
 * reloads. The banner auto-advances through mRun on mHandler between onStart and onStop, and when
 * the network is unavailable a failed list request schedules a full reload three seconds later.
 */
package com.nordelor.fragment;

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

public class Lx_gljdalFragment extends BaseFragment {
	private String user_id;
	
	//主页轮换变量
	private ViewPager jxjbaner;
	/**
	 * True while the user is dragging the banner, so the auto-scroll loop does not move the page
	 * under the user's finger.
	 */
	private boolean mIsDragging;
	/**
	 * Delay in milliseconds between automatic banner steps; fail also uses it as the retry delay.
	 */
	private static final long AUTO_SCROOL = 3000;
	/**
	 * Self-reposting banner step, created lazily by autoScrollBanner and removed in onStop.
	 */
	private Runnable mRun;
	/**
	 * Ids of the five indicator dots in the banner header; at most this many dots can be shown.
	 */
	private int[] mImageViewID = new int[] { R.id.imageView1_select_one,R.id.imageView2_select_one, R.id.imageView3_select_one, R.id.imageView4_select_one, R.id.imageView5_select_one };
	/**
	 * Dots that are shown, in banner order; onPageSelected indexes it with 0 to toupic.size()-1,
	 * so it must hold exactly one dot per banner entry.
	 */
	private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>();
	private BannerAdapter jxjhomeBanner = null;
	//变量定义
	private ArrayList<HashMap<String,Object>> toupic=new ArrayList<HashMap<String,Object>>();
	/**
	 * Banner rows mapped from TAd, in the order the server returned them.
	 */
	private ArrayList<HashMap<String,Object>> adlist=new ArrayList<HashMap<String,Object>>();
	/**
	 * Every list row loaded so far, across pages; the list adapter reads this same list, so
	 * appending and notifying shows new rows.
	 */
	private ArrayList<HashMap<String,Object>> datalist=new ArrayList<HashMap<String,Object>>();
	private AllnewsListAdapter ListAdapter=null;
	//子类Handler,和线程Runnable
	private Handler mHandler = new Handler();
	private static final String gltype = "13";
	private View head;
	private FrameLayout content_frame;
	
	@InjectView(down=true,pull=true,binders={@InjectBinder(listeners=OnItemClick.class, method="onItemClick")})
	ListView lx_zyall_list;
	/**
	 * Bottom margin that handler2 applies to content_frame.
	 */
	private int height = 0;
	private RelativeLayout tmpterstlinearLayout_select_one;
	private TextView select_one_name;
	//标示选择国家
	private String country = "";
	private String country_id = "";
	/**
	 * Request code passed with startActivityForResult and checked again in onActivityResult; only
	 * TO_SELECT_COUNTRY is used here.
	 */
	public static final int TO_SELECT_XL = 1;
	public static final int TO_SELECT_TYPE = 2;
	public static final int TO_SELECT_COUNTRY = 3;
	/**
	 * Sent as throng_id in every list request; the only assignment here resets it to an empty
	 * string.
	 */
	private String throngId = "";
	private String xl_name = "";
	private LinearLayout linearLayout_select_one;
	
	/**
	 * Applies height as the bottom margin of content_frame whenever it receives any message,
	 * whatever the message holds.
	 */
	Handler handler2 = new Handler()
	{
		public void handleMessage(Message msg)
		{
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			rl.bottomMargin = height;
			content_frame.setLayoutParams(rl);
		}
	};
	
	/**
	 * Uses id, not position, as the index into datalist, because position counts the banner header
	 * row.
	 */
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		// the header view reports a negative id
		if (id < 0)
			return;
		HashMap<String,Object> one = datalist.get((int) id);
		// A w_type of "1" opens the article screen with its image, id and title. Any other type
		// opens the ad screen with only the id.
		if(one.get("w_type").toString().equals("1")){
    		Intent it = new Intent(activity, One_WordActivity.class);
    		it.putExtra("img_url", one.get("img_url").toString());
    		it.putExtra("word_id", one.get("word_id").toString());
    		it.putExtra("word_title", one.get("word_title").toString());
    		startActivity(it);
			activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
		}else{
			Intent it = new Intent(activity, One_AdActivity.class);
    		it.putExtra("word_id", one.get("word_id").toString());
    		startActivity(it);
			activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
		}
	}
	private String pipei_id = "";
	public void click(View v) {
		switch (v.getId()) {
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		this.inflater = inflater;
		View outerView = inflater.inflate(R.layout.lx_zyjx, container, false);
		Handler_Inject.injectFragment(this, outerView);
		return outerView;
	}

	@InjectInit
	private void initView()
	{
		// The user id is read once here and sent as user_id with every list request.
		this.user_id = ((App)activity.getApplication()).getUser_id();
		head = inflater.inflate(R.layout.banner_select_one, null);
		// The banner becomes row 0 of the list, so it scrolls with the articles.
		lx_zyall_list.addHeaderView(head, null, true);
		jxjbaner=(ViewPager) head.findViewById(R.id.baner_select_one);
		tmpterstlinearLayout_select_one = (RelativeLayout) head.findViewById(R.id.tmpterstlinearLayout_select_one);
		select_one_name = (TextView) head.findViewById(R.id.select_one_name);
		linearLayout_select_one = (LinearLayout) head.findViewById(R.id.linearLayout_select_one);
		//选择国家
		tmpterstlinearLayout_select_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(activity, SelectCityActivity.class);
				// Passes the current country name so the picker can show it; it is empty until a
				// country is picked.
				it.putExtra("name", country);
				it.putExtra("str", "");
				it.putExtra("withworld", "0");
				startActivityForResult(it, TO_SELECT_COUNTRY);
				activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		});
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		myinitview();
	}
	
	/**
	 * Either starts a full fresh load or, when the fragment's data is already loaded, reattaches
	 * the kept adapters to the views.
	 */
	private void myinitview(){
		//获取网络数据
		if(isBack)
		{
			// Clears the banner rows, the list rows and the paging cursor, so the reload does not
			// append to old rows.
			datalist=new ArrayList<HashMap<String,Object>>();
			toupic=new ArrayList<HashMap<String,Object>>();
			count_word = 0;
			ad_id = "";
			word_id = "";
			//获得轮播图片和广告
			InternetConfig Config11 = new InternetConfig();
			Config11.setTime(Constant.Timer);
			Config11.setKey(14);
			LinkedHashMap<String, String> maps11 = new LinkedHashMap<String, String>();
			maps11.put("ad_title_id", "13");
			// The reply arrives at successayList (key 14).
			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/ad/query/banner/", maps11, Config11, this);
			
			InternetConfig Config1 = new InternetConfig();
			Config1.setTime(Constant.Timer);
			Config1.setKey(56);
			LinkedHashMap<String, String> maps1 = new LinkedHashMap<String, String>();
			maps1.put("user_id", user_id);
			maps1.put("ad_title_id", "13");
			// Putting user_id a second time replaces the first value in the LinkedHashMap and
			// keeps one entry in its first position.
			maps1.put("user_id", user_id);
			maps1.put("word_id", word_id);
			// count_word goes to the server as chazhi: the number of non-ad rows already loaded,
			// zero for a first page.
			maps1.put("chazhi", String.valueOf(count_word));
			maps1.put("throng_id", throngId);
			maps1.put("city", country_id);
			maps1.put("ad_id", ad_id);
			// The reply arrives at successWordLists (key 56), or at fail on error.
			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/success/query", maps1, Config1, this);
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		}
		else
		{
			// Stops any pending banner step before the banner is reattached, so no old loop keeps
			// running.
			mHandler.removeCallbacks(mRun);
			mHandler.removeCallbacksAndMessages(mRun);
			// A new list is needed because initImgItdi appends dots; reusing the old one would
			// double them and shift the indexes in onPageSelected.
			ListImageView = new ArrayList<ImageView>();
			lx_zyall_list.setAdapter(ListAdapter);
			jxjbaner.setAdapter(jxjhomeBanner);
			initImgItdi(head);
			jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}
	
	@InjectPullRefresh
	private void call(int palte){
		switch (palte) {
		case 1:
			InternetConfig Config1 = new InternetConfig();
			Config1.setTime(Constant.Timer);
			// Key 57 sends the reply to successWordListspull, which appends to the current rows.
			Config1.setKey(57);
			LinkedHashMap<String, String> maps1 = new LinkedHashMap<String, String>();
			maps1.put("user_id", user_id);
			maps1.put("ad_title_id", "13");
			maps1.put("user_id", user_id);
			// Continues from the cursor left by the last page: the last article id, the last ad id
			// and the count of articles so far.
			maps1.put("word_id", word_id);
			maps1.put("chazhi", String.valueOf(count_word));
			maps1.put("throng_id", throngId);
			maps1.put("city_id", country_id);
			maps1.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/success/query", maps1, Config1, this);
			break;
		case 2:
			// A header pull drops all rows, the paging cursor and the country filter, and shows
			// the default label again before it asks for page one.
			datalist=new ArrayList<HashMap<String,Object>>();
			ListAdapter = new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			count_word = 0;
			ad_id="";
			throngId = "";
			country_id = "";
			country = "";
			xl_name = "";
			select_one_name.setText("国家地区");
			InternetConfig Config2 = new InternetConfig();
			Config2.setTime(Constant.Timer);
			// Key 56 sends the reply to successWordLists, the same handler as the first load.
			Config2.setKey(56);
			LinkedHashMap<String, String> maps2 = new LinkedHashMap<String, String>();
			maps2.put("user_id", user_id);
			maps2.put("ad_title_id", "13");
			maps2.put("user_id", user_id);
			maps2.put("word_id", "");
			maps2.put("throng_id", throngId);
			maps2.put("city_id", country_id);
			maps2.put("ad_id", ad_id);
			maps2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax("http://www.app.example/AppAndroid/android/success/query", maps2, Config2, this);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	}
	
    //获取轮播数据
	@InjectHttpOk(14)
	private void successayList(ResponseEntity r){
		List<TAd> wordlist = (List<TAd>) Handler_Json.JsonToBean(TAd.class, r.getContentAsString());
		if(wordlist != null){
			for(int i=0; i<wordlist.size(); i++)
			{
				TAd tmp1 = wordlist.get(i);
				HashMap<String,Object> tmp = new HashMap<String,Object>();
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
		// Starts far into the page range so the user can swipe backward at once. The dot shown is
		// the position modulo the count; with 5 banners, 50000 % 5 = 0 selects the first dot.
		jxjbaner.setCurrentItem(50000);
		// A single banner gets no auto-scroll, since advancing would show the same image.
		if(toupic.size()>1)
			autoScrollBanner();
	}
	
	@InjectHttpErr(14)
	private void fail11(ResponseEntity r){
	}
	
	private String word_id = "";
	private String ad_id = "";
    private int count_word = 0;
	//获取词数据
	@InjectHttpOk(56)
	private void successWordLists(ResponseEntity r) throws ParseException{
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());
		if(wordlist != null){
			for(int i=0; i<wordlist.size(); i++)
			{
				TNews tmp1 = wordlist.get(i);
				HashMap<String,Object> tmp = new HashMap<String,Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num",tmp1.getComment_num()==null?"":tmp1.getComment_num());
				tmp.put("collect_num",tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc",tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("w_type", tmp1.getW_type());
				// The w_type is read without a null check, so the server must always send it.
				if(tmp1.getW_type().equals("2"))
					tmpad_id = tmp1.getWord_id();
				else{
					tmpword_id = tmp1.getWord_id();
					count_word++;
				}
				datalist.add(tmp);
			}
			word_id = tmpword_id;
			ad_id = tmpad_id;
		}
		// A new adapter is built over datalist on every reply, including when the parse gives
		// null.
		ListAdapter = new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		endProgress();
		endpd();
	}
	
	//获取词数据
	@InjectHttpOk(57)
	private void successWordListspull(ResponseEntity r) throws ParseException{
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());
		if(wordlist != null){
			for(int i=0; i<wordlist.size(); i++)
			{
				TNews tmp1 = wordlist.get(i);
				HashMap<String,Object> tmp = new HashMap<String,Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num",tmp1.getComment_num()==null?"":tmp1.getComment_num());
				tmp.put("collect_num",tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc",tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("w_type", tmp1.getW_type());
				if(tmp1.getW_type().equals("2"))
					tmpad_id = tmp1.getWord_id();
				else{
					tmpword_id = tmp1.getWord_id();
					count_word++;
				}
				datalist.add(tmp);
			}
			word_id = tmpword_id;
			ad_id = tmpad_id;
			// The adapter already holds datalist, so the new rows show without building a new
			// adapter; one is built only if no first page has loaded yet.
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else
				ListAdapter.notifyDataSetChanged();
			// Scrolls the list down 50 pixels so some of the appended rows come into view.
			lx_zyall_list.scrollListBy(50);
		}
		endProgress();
		endpd();
	}
	
	private int netint = 0;
	/**
	 * Handles a failed list request of either kind by ending both spinners and, when the network
	 * is down, planning a full reload.
	 */
	@InjectHttpErr({56,57})
	private void fail(ResponseEntity r)
	{
		endpd();
		endProgress();
		ConnectivityManager cm   =   
		    (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);           
		// An active network that is not available, or no active network at all, both count as
		// offline; an available network ends here with nothing more.
		if(cm.getActiveNetworkInfo()!=null)
		{
			if(!cm.getActiveNetworkInfo().isAvailable())
			{
				if(isBack != true)
				{
					// netint limits the failure toast to the first failure in this fragment
					// instance; later failures stay silent.
					if(netint == 0)
					{
						Toast.makeText(activity, "网络连接失败",Toast.LENGTH_SHORT).show();
						netint=1;
					}
					// Setting isBack makes the delayed myinitview start over from scratch.
					isBack = true;
				}
				// Each offline failure schedules another full reload after AUTO_SCROOL ms, so
				// while offline it keeps retrying every three seconds.
				new Handler().postDelayed(new Runnable() {
				    public void run() {
						myinitview();
				    }
				}, AUTO_SCROOL);    
			}
		}else{
			if(isBack != true)
			{
				if(netint == 0)
				{
					Toast.makeText(activity, "网络连接失败",Toast.LENGTH_SHORT).show();
					netint=1;
				}
				isBack = true;
			}
			new Handler().postDelayed(new Runnable() {
			    public void run() {
					myinitview();
			    }
			}, AUTO_SCROOL);  
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Posts a SlidingEntity with sliding enabled and the resume flag set on the default
		// EventBus, for whichever subscriber handles it.
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity entity = new SlidingEntity();
		entity.setSlidingEnable(true);
		entity.setResume(true);
		eventBus.post(entity);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Restarts the banner loop each time the fragment becomes visible; onStop removes it.
	 */
	public void onStart() {
		super.onStart();
		if(toupic.size()>1)
			autoScrollBanner();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		mHandler.removeCallbacks(mRun);
	}
	
	/**
	 * 自动从动imageView
	 */
	private void autoScrollBanner() {
		// The runnable is built only once and any pending post is removed before posting, so
		// repeated calls from onStart and the banner load start at most one loop. It keeps itself
		// going by posting again every AUTO_SCROOL ms through mHandler.
		if (null == mRun) {
			mRun = new Runnable() {
				@Override
				public void run() {
					// A step taken during a drag only skips moving the page; the repost below
					// keeps the loop alive.
					if (!mIsDragging) {
						int currentPage = jxjbaner.getCurrentItem();
						jxjbaner.setCurrentItem(++currentPage);
					}
					mHandler.postDelayed(this, AUTO_SCROOL);
				}
			};
		}
		mHandler.removeCallbacks(mRun);
		mHandler.postDelayed(mRun, AUTO_SCROOL);
	}
	
	/**
	 * 添加图片到轮播器
	 */
	private void initImgItdi(View view) {
		// Hides the unused slots from the banner count up to five. With 3 banners, slots 3 and 4
		// are hidden.
		for (int i = toupic.size(); i < mImageViewID.length; i++) {
			((ImageView) view.findViewById(mImageViewID[i])).setVisibility(View.GONE);
		}
		for (int i = 0; i < toupic.size(); i++) {
			ImageView imageView = (ImageView) view.findViewById(mImageViewID[i]);
			// The first dot starts selected, matching page 0 before any page change.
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
		public void onPageScrollStateChanged(int arg0) {
			// State 1 is the dragging state; settling and idle both clear the flag, so auto-scroll
			// starts again once the finger lifts.
			if (1 == arg0)
				mIsDragging = true;
			else
				mIsDragging = false;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Maps the endless page index back onto the real banners. With 3 banners, page 50001
			// gives 50001 % 3 = 0, so the first dot is selected.
			for (int i = 0; i < toupic.size(); i++) {
				ImageView imageView = ListImageView.get(i);
				if (arg0 % toupic.size() == i) {
					imageView.setImageResource(R.drawable.banner_selected);
				} else {
					imageView.setImageResource(R.drawable.banner_normal);
				}
			}
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Cancelled or other results change nothing.
		if(resultCode == activity.RESULT_OK)
		{
			if(requestCode == TO_SELECT_COUNTRY)
			{
				// A new country restarts paging from zero but keeps throngId.
				count_word = 0;
				ad_id="";
				country = data.getStringExtra("country");
				country_id = data.getStringExtra("country_id");
				// An empty country means no filter is chosen, so the default label is shown again.
				if(country.equals(""))
					select_one_name.setText("国家地区");
				else{
					// Long names are shortened by Function.getsubstring with a limit of 6 before
					// they go in the label.
					String tmp = Function.getsubstring(country, 6);
					select_one_name.setText(tmp);
				}
				// A new empty list and adapter clear the old rows before page one for the new
				// country arrives at successWordLists.
				datalist=new ArrayList<HashMap<String,Object>>();
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
				InternetConfig Config2 = new InternetConfig();
				Config2.setTime(Constant.Timer);
				Config2.setKey(56);
				LinkedHashMap<String, String> maps2 = new LinkedHashMap<String, String>();
				maps2.put("user_id", user_id);
				maps2.put("ad_title_id", "13");
				maps2.put("user_id", user_id);
				maps2.put("word_id", "");
				maps2.put("throng_id", throngId);
				maps2.put("city_id", country_id);
				maps2.put("ad_title_id", "13");
				maps2.put("ad_id", ad_id);
				maps2.put("chazhi", String.valueOf(count_word));
				FastHttpHander.ajax("http://www.app.example/AppAndroid/android/success/query", maps2, Config2, this);
				progress_container.setVisibility(View.VISIBLE);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Ends both header and footer refresh animations, then turns each pull off and on again, so
	 * both pulls end enabled.
	 */
	private void endpd()
	{
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}
}
