/*
 * Shows a scrolling list of article and ad entries under an auto-rotating image banner, loaded
 * from a server and filterable by a chosen country. On first display it sends a banner request
 * (key 14) and a first-page list request (key 66). Pull-up sends key 67 to append the next page,
 * while pull-down clears the filters and reloads through key 66, as does a country picked in the
 * selection screen. Replies reach the methods tagged with the matching key, which fill the shared
 * toupic and datalist collections and rebind the adapters, with word_id carried between them as
 * the paging cursor. The banner advances itself through mHandler while the fragment is started and
 * stops in onStop.
 */
package com.nordelor.fragment;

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

public class Ym_ymzyFragment extends BaseFragment{
	private View head;
	/**
	 * Both pull directions are enabled on the list; taps go to onItemClick and pulls reach call
	 * with a kind of 1 or 2.
	 */
	@InjectView(down=true,pull=true,binders={@InjectBinder(listeners=OnItemClick.class,method="onItemClick")})
	ListView lx_zyall_list;
	/**
	 * 自动轮播时间
	 */
	private static final long AUTO_SCROOL = 3 * 1000;
	private ViewPager jxjbaner;
	
	/**
	 * True only while ViewPager reports scroll state 1 (dragging), so the auto-scroll runnable
	 * skips its advance while the user is touching the banner.
	 */
	private boolean mIsDragging;
	/**
	 * Created lazily by autoScrollBanner and then reused, so removeCallbacks can always find and
	 * cancel the single pending post.
	 */
	private Runnable mRun;
	
	public static final int TO_SELECT_XL=1;

	public static final int TO_SELECT_TYPE=2;

	private RelativeLayout tmpterstlinearLayout_select_one;

	/**
	 * Sent as ad_title_id with the banner request and with every list request.
	 */
	private static final String ymtype="4";

	public static final int TO_SELECT_COUNTRY=3;

	private LinearLayout linearLayout_select_one;
	private FrameLayout content_frame;
	private TextView select_one_name;
	private int[] mImageViewID = {R.id.imageView1_select_one,R.id.imageView2_select_one,R.id.imageView3_select_one,R.id.imageView4_select_one,R.id.imageView5_select_one };
	/**
	 * Dot views for the current banner items, appended by initImgItdi in banner order, so index i
	 * matches toupic item i.
	 */
	private ArrayList<ImageView> ListImageView=new ArrayList<ImageView>();
	private BannerAdapter jxjhomeBanner=null;
	/**
	 * Banner items, each holding word_id, word_title and img_url; its size decides how many dots
	 * show, the page modulo, and whether auto-scroll starts.
	 */
	private ArrayList<HashMap<String,Object>> toupic=new ArrayList<HashMap<String,Object>>();
	private ArrayList<HashMap<String, Object>> adlist=new ArrayList<HashMap<String,Object>>();
	/**
	 * Rows shown in the list; key 66 and 67 replies append to it, so callers that want a fresh
	 * list replace it before sending the request.
	 */
	private ArrayList<HashMap<String, Object>> datalist=new ArrayList<HashMap<String,Object>>();
	private String user_id;
	private AllnewsListAdapter ListAdapter=null;
	private Handler mHandler=new Handler();
	//移动视图的距离
	private int height=0;
	private String ad_id="";
	private String word_id="";
	private String country="";
	private String country_id = "";
	private String xl_id = "";
	private String xl_name = "";
	private String pipei_id = "";

	//Handler消息,实现移动的效果
	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)content_frame.getLayoutParams();
			layoutParams.bottomMargin =height;
			content_frame.setLayoutParams(layoutParams);
		}
	}; 
	/**
	 * Header rows report a negative id, so taps on the banner header return early; the id rather
	 * than position indexes datalist, because position also counts the header row.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(id<0)
			return;
		HashMap<String, Object> one=datalist.get((int)id);
		// A w_type of "1" opens the article screen with image, id and title; any other value opens
		// the ad screen with only the id.
		if(one.get("w_type").toString().equals("1")){
			Intent intent = new Intent(this.activity,One_WordActivity.class);
			intent.putExtra("img_url", one.get("img_url").toString());
			intent.putExtra("word_id",one.get("word_id").toString());
			intent.putExtra("word_title",one.get("word_title").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
		}
		else{
			Intent intent = new Intent(this.activity,One_AdActivity.class);
			intent.putExtra("word_id",one.get("word_id").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
		}
	}


	public void click(View v){
		switch(v.getId()){
			default:
				break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater is kept in a field because initView later inflates the banner header from
		// it.
		this.inflater=inflater;
		View view=inflater.inflate(R.layout.lx_zyjx, container,false);
		//注入
		Handler_Inject.injectFragment(this, view);
		return view;
	}

	@InjectInit
	private void initView(){
		// user_id is read once here and reused by every later request, including page loads and
		// filter reloads.
		App app = (App)activity.getApplication();
    	user_id = app.getUser_id();
		head=inflater.inflate(R.layout.banner_select_one, null);
		// The header is added here, before any setAdapter call in either branch below.
		lx_zyall_list.addHeaderView(head);
		jxjbaner=(ViewPager)head.findViewById(R.id.baner_select_one);
		tmpterstlinearLayout_select_one=(RelativeLayout)head.findViewById(R.id.tmpterstlinearLayout_select_one);
		select_one_name=(TextView)head.findViewById(R.id.select_one_name);
		linearLayout_select_one=(LinearLayout)head.findViewById(R.id.linearLayout_select_one);
    	// The current country name is passed to the selector; the choice comes back to
    	// onActivityResult under TO_SELECT_COUNTRY.
    	tmpterstlinearLayout_select_one.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SelectCityActivity.class);
				intent.putExtra("name",country);
				intent.putExtra("str","");
				intent.putExtra("withworld","0");
				startActivityForResult(intent,TO_SELECT_COUNTRY);
				activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}
		});
    	jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl()); 
		
	    // isBack true means a first load: fetch banner and first page, show the full progress
	    // view, then clear the flag so a rebuilt view takes the else branch and reuses the loaded
	    // data.
	    if(isBack){
	    	
			//取广告
			InternetConfig config_ad=new InternetConfig();
			config_ad.setTime(Constant.Timer);
			config_ad.setKey(14);
			LinkedHashMap<String,String> param_ad=new LinkedHashMap<String,String>();
			param_ad.put("ad_title_id", ymtype);
			FastHttpHander.ajax("http://www.server.example/AppAndroid/android/ad/query/banner/",  param_ad, config_ad, this);
			
			InternetConfig config=new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(66);
			LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
			params.put("user_id", user_id);
			params.put("ad_title_id",ymtype);
			params.put("user_id", user_id);
			params.put("word_id", word_id);
			params.put("throng_id", xl_id);
			params.put("city_id",country_id);
			params.put("ad_id", ad_id);

			FastHttpHander.ajax("http://www.server.example/AppAndroid/android/emigrate/query/ymzy",  params, config, this);
		   setProgress(lx_zyall_list);
		   progress_container.setVisibility(View.VISIBLE);
		   isBack=false;
	    }
	    else{
	    	//删除handler对象避免延时执行
			mHandler.removeCallbacks(mRun);
			// With mRun as token this also drops any queued message carrying that token.
			mHandler.removeCallbacksAndMessages(mRun); 
			//设置界面
			ListImageView=new ArrayList<ImageView>();
			lx_zyall_list.setAdapter(ListAdapter);
			jxjbaner.setAdapter(jxjhomeBanner);

			initImgItdi(head);
			jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl()); 
		
	    }
	    //设置刷新
	    PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}
    
	
	
	/**
	 * Kind 1 sends the stored filters plus the word_id cursor under key 67 so the reply appends;
	 * kind 2 drops the country and type filters, resets the label, and asks for the first page
	 * under key 66 with an empty word_id.
	 */
	@InjectPullRefresh
	private void call(int kind){
		InternetConfig config;
    	LinkedHashMap<String,String> params;
		switch(kind){
			//上拉
			case 1:
				config=new InternetConfig();
				config.setTime(Constant.Timer);
				config.setKey(67);
				params = new LinkedHashMap<String, String>();
				params.put("user_id", user_id);
				params.put("ad_title_id", ymtype);
				params.put("user_id", user_id);
				params.put("word_id", word_id);
				params.put("throng_id", xl_id);
				params.put("city_id",country_id);
				params.put("ad_id", ad_id);
				FastHttpHander.ajax("http://www.server.example/AppAndroid/android/emigrate/query/ymzy",  params, config, this);
				break;
			//下拉	
			case 2:	
				// datalist is replaced before the request so the key 66 reply appends to an empty
				// list, and the new adapter is bound at once so the old rows vanish while the
				// request runs.
				datalist=new ArrayList<HashMap<String,Object>>();
				ad_id="";
				xl_id="";
				country_id = "";
				country = "";
				xl_name = "";
				select_one_name.setText("国家地区");
				config=new InternetConfig();
				config.setTime(Constant.Timer);
				config.setKey(66);
				params=new LinkedHashMap<String,String>();
				params.put("user_id", user_id);
				params.put("ad_title_id", ymtype);
				params.put("user_id", user_id);
				params.put("word_id", "");
				params.put("throng_id", xl_id);
				params.put("city_id",country_id);
				params.put("ad_id", ad_id);
				FastHttpHander.ajax("http://www.server.example/AppAndroid/android/emigrate/query/ymzy",  params, config, this);
				ListAdapter=new AllnewsListAdapter(activity, datalist);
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
	private void successayList(ResponseEntity r)
	{
		List<TAd> wordlist = (List<TAd>) Handler_Json.JsonToBean(TAd.class,
			r.getContentAsString());
		// A null parse result skips the fill, but the dots, listener and start page are still set
		// from whatever toupic already holds.
		if(wordlist!=null)
		{
			for(int i=0;i<wordlist.size();i++){
				TAd tmp1=wordlist.get(i);
				HashMap<String, Object> tmp=new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getAd_id());
				tmp.put("word_title", tmp1.getAd_title());
				tmp.put("img_url", tmp1.getImg_url());
				System.out.println("img_url="+tmp1.getImg_url());
				toupic.add(tmp);
			}
			jxjhomeBanner=new BannerAdapter(activity, toupic);
			jxjbaner.setAdapter(jxjhomeBanner);
		}
		 initImgItdi(head);
		 jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl()); 
		// Starting far from page 0 lets the banner move either way; onPageSelected maps any page
		// to a dot by modulo, e.g. with 3 items page 50001 gives 50001 % 3 = 0, the first dot.
		jxjbaner.setCurrentItem(50000);
		// Auto-scroll only runs with two or more banner items.
		if(toupic.size()>1)
			autoScrollBanner();
	}
	
	@InjectHttpOk(66)
	private void successWordLists(ResponseEntity r) throws ParseException
	{
		// The cursor starts as the current word_id, so an empty or unparsable reply leaves it
		// unchanged.
		String tmpranking_id="";
		tmpranking_id=word_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
			r.getContentAsString());
		if(wordlist!=null)
		{
			for(int i=0;i<wordlist.size();i++){
				TNews tmp1=wordlist.get(i);
				HashMap<String, Object> tmp=new HashMap<String, Object>();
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
				//类型 该值为1时为文章，为2时为链接
				tmp.put("w_type", tmp1.getW_type());
				tmpranking_id=tmp1.getWord_id();
				datalist.add(tmp);
			}
			// After the loop word_id holds the last row's id; e.g. rows with ids 31, 32, 33 leave
			// word_id at 33, which the next pull-up sends to fetch the rows after it.
			word_id=tmpranking_id;
		}
		// A new adapter is bound even when the reply was null, then both the pull indicator and
		// the full progress view are closed.
		ListAdapter=new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		System.out.println("datalist.size="+datalist.size());
		 endpd();
		 endProgress();
	}

	
	@InjectHttpOk(67)
	private void successWordListspull(ResponseEntity r) throws ParseException{
		String tmpranking_id="";
		// Appends to the same datalist as the key 66 reply, so new rows follow the current page;
		// the cursor moves the same way.
		tmpranking_id=word_id;
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
			r.getContentAsString());
		if(wordlist!=null)
		{
			for(int i=0;i<wordlist.size();i++){
				TNews tmp1=wordlist.get(i);
				HashMap<String, Object> tmp=new HashMap<String, Object>();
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
				tmp.put("w_type", tmp1.getW_type());
				tmp.put("read_num", tmp1.getRead_num());
				tmpranking_id=tmp1.getWord_id();
				datalist.add(tmp);
			}
			word_id=tmpranking_id;
			// The bound adapter already wraps datalist, so notifying it is enough; a new one is
			// made only if none was ever bound.
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Scrolls the list 50 pixels so part of the newly appended rows comes into view.
			lx_zyall_list.scrollListBy(50);
		}
		endpd();
	}
    
	@InjectHttpErr(66)
	private void fail(ResponseEntity r) {
		// Key 66 is the request that shows the full progress view, so its failure closes that view
		// too; fail1 for key 67 only ends the pull indicator.
		endpd();
		endProgress();
		Toast t=Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT);  
		t.show(); 
	}
	
	@InjectHttpErr(67)
	private void fail1(ResponseEntity r) {
		endpd();
		
		Toast t=Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT);  
		t.show(); 
	}

	@Override
	public void onResume() {
		super.onResume();
		//发出事件
		EventBus eventBus=EventBus.getDefault();
	    // Each resume posts an event with sliding enabled and the resume flag set to EventBus
	    // subscribers.
	    SlidingEntity slidingEntity = new SlidingEntity();
	    slidingEntity.setSlidingEnable(true);
	    slidingEntity.setResume(true);
	    eventBus.post(slidingEntity);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Restarts auto-scroll when the fragment becomes visible again; onStop cancels it, so the
		// banner does not advance in the background.
		if(toupic.size()>1)
			autoScrollBanner();
	}

	@Override
	public void onStop() {
		super.onStop();
		mHandler.removeCallbacks(mRun);
	}

	class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
			// 只有手动滑动ViewPager时才进行设置
			if (1 == arg0) {
				mIsDragging = true;
			} else {
				mIsDragging = false;
			}	
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// With an empty toupic the loop does not run; otherwise the dot whose index equals the
			// page modulo the item count is marked selected and the rest are reset.
			for (int i = 0; i < toupic.size(); i++) {
				ImageView imageView = ListImageView.get(i);
				// 当前小图标的索引i等于当前选中页模上图片的数量,则令小图标选中
				if (arg0%toupic.size() == i) {
					imageView.setImageResource(R.drawable.banner_selected);
				} else {
					// 否则令小图标制中
					imageView.setImageResource(R.drawable.banner_normal);
				}
			}
			
		}
	}

	private void autoScrollBanner() {	
		if (null == mRun) {
			mRun = new Runnable() {

				@Override
				public void run() {
					int nextItem;
					if (!mIsDragging) {
						nextItem =  jxjbaner.getCurrentItem() + 1;	
						 jxjbaner.setCurrentItem(nextItem);
					}

					 // After the first post on mHandler, the runnable reposts itself every
					 // AUTO_SCROOL milliseconds through mHandler, advancing one page each
					 // time.
					 mHandler.postDelayed(this, AUTO_SCROOL);
				}
			};
		}
		// Removing before posting keeps at most one pending advance, so repeated calls from
		// onStart and the banner reply do not speed up the rotation.
		mHandler.removeCallbacks(mRun);
		mHandler.postDelayed(mRun, AUTO_SCROOL);
	}
	
	/**
	 * Dots beyond the number of banner items are hidden; the rest are styled with the first one
	 * selected and appended to ListImageView. Both loops index mImageViewID, which holds five dot
	 * ids.
	 */
	private void initImgItdi(View v) {
		// 图片数少于指示点数时，把不要的imageview对象隐藏
		for (int index = toupic.size(); index < mImageViewID.length; index++) {
			ImageView img = (ImageView) v.findViewById(mImageViewID[index]);
			img.setVisibility(View.GONE);
		}

		// 初始化小点
		for (int i = 0; i < toupic.size(); i++) {
			ImageView imageView = (ImageView)v.findViewById(mImageViewID[i]);
			// 当前图标的i索引为0,则令其为选中状态
			if (i == 0) {
				imageView.setImageResource(R.drawable.banner_selected);
			} else {
				// 否则制中
				imageView.setImageResource(R.drawable.banner_normal);
			}
			ListImageView.add(imageView);
		}
	}

	/**
	 * 刷新完成后的处理方式
	 */
	private void endpd() {
		// 加载完成后通知界面更新
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		// Each direction is switched off and on again, leaving pull-down and pull-up both enabled
		// for the next gesture.
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed selection reloads; a cancel leaves filters and list unchanged.
		if (resultCode == android.app.Activity.RESULT_OK) {
			switch (requestCode) {
				case TO_SELECT_COUNTRY:
					// Clearing ad_id and word_id restarts paging from the first page for the new
					// country, while xl_id keeps its value.
					ad_id="";
					word_id="";
					// 从选择页面返回的Intent中获取传过来的键值对
					country = data.getStringExtra("country");
					country_id = data.getStringExtra("country_id");
					// An empty country resets the label to the default text; otherwise the name
					// goes through Function.getsubstring with 6 before it is shown.
					if(country.equals("")){
						select_one_name.setText("国家地区");
					}else{
						String tmp=Function.getsubstring(country, 6);
						select_one_name.setText(tmp);
					}
					// Same reset pattern as pull-down: a fresh datalist and adapter, which the key
					// 66 reply then fills; the progress view shown here is closed by
					// successWordLists or fail.
					datalist=new ArrayList<HashMap<String,Object>>();
					InternetConfig config1=new InternetConfig();
					config1.setTime(Constant.Timer);
					config1.setKey(66);
					LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
					params.put("user_id", user_id);
					params.put("ad_title_id", ymtype);
					params.put("user_id", user_id);
					params.put("word_id", word_id);
					params.put("throng_id", xl_id);
					params.put("city_id",country_id);
					params.put("ad_id", ad_id);
					FastHttpHander.ajax("http://www.server.example/AppAndroid/android/emigrate/query/ymzy",  params, config1, this);
					ListAdapter=new AllnewsListAdapter(activity, datalist);
					lx_zyall_list.setAdapter(ListAdapter);
					progress_container.setVisibility(View.VISIBLE);
					break;
			}
		} 
		super.onActivityResult(requestCode, resultCode, data);
	}

}
