/*
 * Shows a news feed in a pull-to-refresh ListView whose header holds an image banner of ads that
 * advances on its own. On first initialisation, init sends two HTTP requests. Key 14 fetches
 * banner ads; its handler fills toupic and mImageUrls and then builds the pager. Key 1 fetches the
 * first page of news into lxtjdatalist. Pull actions call call(), which either appends a further
 * page (key 4) or clears the list and reloads it (key 1), using word_id, ad_id and count_word as a
 * paging cursor that each response updates. Every success or failure handler for the list requests
 * finishes through endpd, which closes the refresh indicators and the progress view.
 */
package com.nordelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.image.ImageDownloader;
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
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_NewsActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.event.entity.SlidingToggleEntity;
import com.nordelor.json.TAd;
import com.nordelor.json.TNews;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.view.JazzyViewPager;
import com.nordelor.view.OutlineContainer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class testFragment extends BaseFragment{
	private View head;
	private JazzyViewPager baner;
	/**
	 * Injected with the pull and down refresh flags set, and with its row clicks bound to
	 * onItemClick.
	 */
	@InjectView(pull=true,down=true,binders=@InjectBinder(method="onItemClick",listeners=OnItemClick.class))
	ListView lx_tuijian_list;
		private boolean mIsDragging;
		/**
		 * MSG_CHANGE_PHOTO is the what value of the banner auto-advance message; PHOTO_CHANGE_TIME
		 * is the delay in milliseconds before the first advance.
		 */
		private static final int MSG_CHANGE_PHOTO = 1;
		private static final int PHOTO_CHANGE_TIME = 3000;
		private final static String AD_TYPE ="NEWS";
		private Runnable mRun;
		private FrameLayout content_frame;
		private ImageDownloader downloader;
		private ImageView[] mImageViews;
		private ImageView[] mIndicators;
		/**
		 * Five indicator dot views in the banner header. initbanner indexes this array by banner
		 * position, so toupic must hold at most five entries.
		 */
		private int[] mImageViewID={R.id.imageView1,R.id.imageView2,R.id.imageView3,R.id.imageView4,R.id		.imageView5};
		private final static long AUTO_SCROOL = 3000;
		private ArrayList<ImageView> ListImageView=new ArrayList<ImageView>();
		

		private BannerAdapter homeBanner=null;
		private AllnewsListAdapter lxtuijianListAdapter=null;
		private Handler mHandler = new Handler();
		private int height = 0;
		/**
		 * Counts the non-ad items (w_type other than "2") received since the last reset, and is
		 * sent as the chazhi parameter. call(2) resets it to zero.
		 */
		private int count_word=0;
		private int datasize=0;
		/**
		 * Together these form the paging cursor: word_id is the id of the last non-ad item
		 * received and ad_id the id of the last ad item, and both are sent with the next request.
		 * A full reload empties word_id but keeps ad_id.
		 */
		private String word_id="";
		private String ad_id="";
		private String sctext="";
		private String user_id;
		/**
		 * Holds one map per banner ad, in the same order as mImageUrls. MyAdapter looks up a
		 * page's ad id in toupic by pager position, so the two lists must stay parallel;
		 * lxtjdatalist holds the rows backing the news list.
		 */
		private ArrayList<HashMap<String, Object>> toupic = new ArrayList<HashMap<String, Object>>(); 
		private ArrayList<HashMap<String, Object>> lxtjdatalist = new ArrayList<HashMap<String, Object>>();
	
	/**
	 * Created in init; it drives banner auto-advance by posting delayed messages to itself.
	 */
	protected Handler mHandlerbanner=null;
	private JazzyViewPager mViewPager = null;
	private List<String> mImageUrls = new ArrayList<String>();
	private LinearLayout mIndicator = null;
	private String mImageUrl = null;

	/**
	 * Any message sent here sets the bottom margin of content_frame to zero. The cast requires
	 * content_frame to sit in a RelativeLayout.
	 */
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			layoutParams.bottomMargin = 0;
			content_frame.setLayoutParams(layoutParams);
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept on the inherited field because init inflates the banner header with it later.
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.test , container, false);
		Handler_Inject.injectFragment(this, v);	
		return v;
	}
	
	
	
	@InjectInit
	private void init() {
		
		 // advances the banner one page, wrapping to the first, and reschedules itself
		 mHandlerbanner = new Handler(){
		    	@Override
		    	public void handleMessage(Message msg) {
		    		super.handleMessage(msg);
		    		switch (msg.what) {
					case MSG_CHANGE_PHOTO:
						 // With three banners, index 2 becomes -1 and the pager moves to page 0;
						 // any other index moves one page forward. The message then reposts
						 // itself, so the loop runs until removeCallbacksAndMessages clears it.
						 int index = mViewPager.getCurrentItem();
						 if (index == mImageUrls.size() -1) {
				    			index = -1;
				    		}
						 mViewPager.setCurrentItem(index + 1);
			    			 mHandlerbanner.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, 3000);
						break;
					}
		    	}
		    };
		head = this.inflater.inflate(R.layout.banner_test, null);
		// The header is added before any adapter is set; on older Android versions a header cannot
		// be added after setAdapter.
		lx_tuijian_list.addHeaderView(head, null, true); 
		
		
			// baner and mViewPager both refer to the same pager view.
			baner = (JazzyViewPager) head.findViewById(R.id.test_baner);
			//悬浮布局的背景容器
			mIndicator = (LinearLayout) head.findViewById(R.id.linearLayout1test);
			mViewPager = (JazzyViewPager) head.findViewById(R.id.test_baner);
			// When isBack is set, both requests are sent and the flag is cleared. Otherwise the
			// data kept in fields is reused without network calls.
			if(this.isBack){
			InternetConfig config =new InternetConfig();
			config.setTime(Constant.Timer);
			// Key 14 routes the response to successayList on success or to fail on error, through
			// the injection annotations.
			config.setKey(14);
			LinkedHashMap<String, String>param=new LinkedHashMap<String, String>();
			param.put("ad_title_id", "1");
			FastHttpHander.ajax("http://www.newsapp.example/AppAndroid/android/ad/query/banner/", param, config, this);

			config =new InternetConfig();
			config.setTime(Constant.Timer);
			// Key 1 is the full-load request handled by successWordLists. word_id is sent empty,
			// as in the reset branch of call.
			config.setKey(1);
			param=new LinkedHashMap<String, String>();
			param.put("user_id", user_id);
			param.put("word_id", "");
			param.put("chazhi", String.valueOf(count_word));
			param.put("ad_id", ad_id);
			param.put("ad_title_id", "1");
			FastHttpHander.ajax("http://www.newsapp.example/AppAndroid/android/news/query/", param, config, this);
			// The progress view shown here is hidden by endProgress inside endpd.
			setProgress(lx_tuijian_list);
			progress_container.setVisibility(View.VISIBLE);
			
			this.isBack=false;
		}
		else{
			// The banner is rebuilt in the newly inflated header with tmp 1. Pending advance
			// messages are dropped first, and auto-advance is not restarted on this path.
			lx_tuijian_list.setAdapter(lxtuijianListAdapter);
			
			mHandlerbanner.removeCallbacksAndMessages(null);
			initbanner(head,1);
		}

		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");	
	}
	

	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows with a negative id, such as the banner header, are ignored. Any other id is used
		// directly as the index into lxtjdatalist.
		if (id < 0) return;
		int pos = (int) id;
		HashMap<String, Object> one = lxtjdatalist.get(pos);
		// w_type "1" opens the news screen. Any other value, including the ad type "2", opens the
		// ad screen; both pass the item's word_id.
		if(one.get("w_type").toString().equals("1")){
		Intent intent =new Intent(activity,One_NewsActivity.class);
		intent.putExtra("word_id", one.get("word_id").toString());
		startActivity(intent);
		activity.overridePendingTransition(R.animator.in_from_right,
				R.animator.out_from_left);
		}
		else{
			Intent intent =new Intent(activity,One_AdActivity.class);
			intent.putExtra("word_id", one.get("word_id").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}
		
	}


	 @InjectPullRefresh
	 private void call(int type) {
	 	// Type 1 appends the next page by sending the current cursor under key 4, and
	 	// successWordListspull adds the response to the existing rows. Type 2 starts the feed over
	 	// under key 1.
	 	switch (type) {
	 	case 1:
	  		
	  		InternetConfig config1 =new InternetConfig();
	  		config1.setTime(Constant.Timer);
	  		config1.setKey(4);
	  		LinkedHashMap<String, String>param1=new LinkedHashMap<String, String>();
	  		param1.put("user_id", user_id);
	  		param1.put("word_id", word_id);
	  		param1.put("chazhi", String.valueOf(count_word));
	  		param1.put("ad_id", ad_id);
	  		param1.put("ad_title_id", "1");
	  		FastHttpHander.ajax("http://www.newsapp.example/AppAndroid/android/news/query/", param1, config1, this);

			
			break;
			case 2:
				// The list is emptied in place, so the current adapter keeps holding it; a new
				// adapter is set when the key 1 response arrives.
				lxtjdatalist.clear();
				if(lxtuijianListAdapter!=null){lxtuijianListAdapter.notifyDataSetChanged();}
		  		// Resetting count_word and word_id makes the request start over; ad_id keeps its
		  		// last value.
		  		count_word=0;
		  		word_id="";
		  		InternetConfig config =new InternetConfig();
		  		config.setTime(Constant.Timer);
		  		config.setKey(1);
		  		LinkedHashMap<String, String>param=new LinkedHashMap<String, String>();
		  		param.put("user_id", user_id);
		  		param.put("word_id", "");
		  		param.put("chazhi", String.valueOf(count_word));
		  		param.put("ad_id", ad_id);
		  		param.put("ad_title_id", "1");
		  		FastHttpHander.ajax("http://www.newsapp.example/AppAndroid/android/news/query/", param, config, this);
				
				break;
			}
		 }
	 
	 @Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		public void click(View v) {
				// Posts a toggle event on the default EventBus for whichever subscriber handles
				// sliding.
				EventBus eventBus = EventBus.getDefault();
				SlidingToggleEntity slidingEntity = new SlidingToggleEntity();
				eventBus.post(slidingEntity);
			}

		
		@InjectHttpOk(value = { 1 })
		private void successWordLists(ResponseEntity r) throws ParseException {
			// Cursor updates are staged in locals and written back only after the whole list has
			// been parsed. Example: items with types 1, 2, 1 and ids a, b, c leave word_id at c
			// and ad_id at b, and add 2 to count_word.
			String tmpword_id,tmpad_id;
			tmpword_id=word_id;
			tmpad_id=ad_id;
			List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());
			if(wordlist!=null){
	        	for(int i=0;i<wordlist.size();i++)
	        	{
	        		TNews tmp1=wordlist.get(i);
	        		HashMap<String, Object> tmp=new HashMap<String, Object>();
	        		tmp.put("word_id", tmp1.getWord_id());
	        		tmp.put("xiaoshi", tmp1.getXiaoshi());
	        		// Null comment counts and descriptions are stored as empty strings; other
	        		// fields are copied as they are.
	        		tmp.put("comment_num", (tmp1.getComment_num()==null?"":tmp1.getComment_num()));
	        		tmp.put("collect_num", tmp1.getCollect_num());
	        		tmp.put("read_num", tmp1.getRead_num());
	        		tmp.put("img_url", tmp1.getImg_url());
	        		tmp.put("word_desc", (tmp1.getWord_desc()==null?"":tmp1.getWord_desc()));
	        		tmp.put("word_title", tmp1.getWord_title());
	        		tmp.put("word_img", tmp1.getWord_img());
	        		tmp.put("country", tmp1.getCity_name());
	        		tmp.put("type_name", tmp1.getType_name());
	        		tmp.put("w_type", tmp1.getW_type());
	        		if(tmp1.getW_type().equals("2")){tmpad_id=tmp1.getWord_id();}
	        		else{tmpword_id=tmp1.getWord_id();count_word++;}
	        		lxtjdatalist.add(tmp);
	        		
		        	}
	        	word_id=tmpword_id;
	        	ad_id=tmpad_id;
			}
			
			// A new adapter is set even when parsing returned null; the list then shows whatever
			// rows lxtjdatalist still holds.
			lxtuijianListAdapter = new AllnewsListAdapter(activity,lxtjdatalist);
			lx_tuijian_list.setAdapter(lxtuijianListAdapter);
			endpd();
		}
		
		@InjectHttpOk(value = { 4 })
		private void successWordListspull(ResponseEntity r) throws ParseException {
			String tmpword_id,tmpad_id;
			tmpword_id=word_id;
			tmpad_id=ad_id;
			List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());
			if(wordlist!=null){
	        	for(int i=0;i<wordlist.size();i++)
	        	{
	        		TNews tmp1=wordlist.get(i);
	        		HashMap<String, Object> tmp=new HashMap<String, Object>();
	        		tmp.put("word_id", tmp1.getWord_id());
	        		tmp.put("xiaoshi", tmp1.getXiaoshi());
	        		tmp.put("comment_num", (tmp1.getComment_num()==null?"":tmp1.getComment_num()));
	        		tmp.put("collect_num", tmp1.getCollect_num());
	        		tmp.put("img_url", tmp1.getImg_url());
	        		tmp.put("read_num", tmp1.getRead_num());
	        		tmp.put("word_desc", (tmp1.getWord_desc()==null?"":tmp1.getWord_desc()));
	        		tmp.put("word_title", tmp1.getWord_title());
	        		tmp.put("word_img", tmp1.getWord_img());
	        		tmp.put("country", tmp1.getCity_name());
	        		tmp.put("type_name", tmp1.getType_name());
	        		tmp.put("w_type", tmp1.getW_type());
	        		if(tmp1.getW_type().equals("2")){tmpad_id=tmp1.getWord_id();}
	        		else{tmpword_id=tmp1.getWord_id();count_word++;}
	        		lxtjdatalist.add(tmp);
		        	}
	        	word_id=tmpword_id;
	        	ad_id=tmpad_id;
	    	        	// Creates an adapter only if none exists yet; otherwise it refreshes the
	    	        	// current adapter, which shares lxtjdatalist.
	    	        	if (lxtuijianListAdapter == null) {
	    	        		lxtuijianListAdapter = new AllnewsListAdapter(activity, lxtjdatalist);
	    	        		lx_tuijian_list.setAdapter(lxtuijianListAdapter);
	    	        	} else {
	    	        		lxtuijianListAdapter.notifyDataSetChanged();
	    	        	}
	        			// Scrolls the list by 50 pixels so the appended rows start coming into
	        			// view. This happens only when parsing returned a list.
	        			lx_tuijian_list.scrollListBy(50);
			}
			endpd();
		}


		@InjectHttpErr({ 1, 14, 4})
		private void fail(ResponseEntity r) {
				endpd();
				Toast.makeText(activity, "网络连接失败", 0).show();
			}

		//banner
		@InjectHttpOk(value = { 14 })
		private void successayList(ResponseEntity r) {
			// Each ad's image URL passes through Function.url before it goes into mImageUrls.
			// initbanner is called with tmp 0 even when parsing returned null, which schedules
			// auto-advance.
			List<TAd> wordlist = (List<TAd>) Handler_Json.JsonToBean(TAd.class, r.getContentAsString());
		if(wordlist!=null){
        	for(int i=0;i<wordlist.size();i++)
        	{
        		TAd tmp1=wordlist.get(i);
        		HashMap<String, Object> tmp=new HashMap<String, Object>();
        		tmp.put("word_id", tmp1.getAd_id());
        		tmp.put("word_title", tmp1.getAd_title());
        		tmp.put("img_url", tmp1.getImg_url());
        		mImageUrls.add(Function.url(tmp1.getImg_url()));
        		toupic.add(tmp);
	        	}
		
		}
		initbanner(head,0);
	}
	

		@Override
		public void onResume() {
			super.onResume();
			// Each resume posts a SlidingEntity that enables sliding and marks a resume.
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
		private void endpd() {
			// Completes both the footer and header refresh, then turns each direction off and on
			// again before hiding the progress view.
			PullToRefreshManager.getInstance().onFooterRefreshComplete();
			PullToRefreshManager.getInstance().onHeaderRefreshComplete();
			PullToRefreshManager.getInstance().headerUnable();
			PullToRefreshManager.getInstance().headerEnable();
			
			PullToRefreshManager.getInstance().footerUnable();
			PullToRefreshManager.getInstance().footerEnable();
			endProgress();
		}

//banner
private void initbanner(View layout,int tmp) {
	// With zero or one banner, the indicator container is hidden.
	if(toupic.size()<=1){
		mIndicator.setVisibility(View.GONE);
	}
	// Dot slots beyond the number of banners are hidden; with three banners, slots 3 and 4 are
	// hidden and slots 0 to 2 stay visible.
	for(int i=toupic.size();i<mImageViewID.length;i++){
		ImageView imageView = (ImageView) layout.findViewById(mImageViewID[i]);
		imageView.setVisibility(View.GONE);
		
	}
		// The first dot starts selected to match page 0. Dots are appended to ListImageView, which
		// setImageBackground reads by position.
		for(int i=0;i<toupic.size();i++){
			ImageView imageView = (ImageView) layout.findViewById(mImageViewID[i]);
			if(i==0){imageView.setImageResource(R.drawable.banner_selected);}
			else{imageView.setImageResource(R.drawable.banner_normal);}
			ListImageView.add(imageView);						
		}
	
	// Creates one new ImageView per URL; MyAdapter's page count is the length of this array.
	mImageViews = new ImageView[mImageUrls.size()];
	for (int i = 0; i < mImageViews.length; i++) {

  		ImageView imageView = new ImageView(activity);
  		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
  		mImageViews[i] = imageView;
  	}
  	mViewPager	.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeOut);
  	mViewPager.setCurrentItem(0);
  	
  	// Only tmp 0, the path taken after banner data arrives, schedules the first advance.
  	if(tmp==0){
  	mHandlerbanner.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);}
  	mViewPager .setAdapter(new MyAdapter());
    mViewPager.setOnPageChangeListener(new MyPageChangeListener());
    
   // swallow touches when there is nothing to swipe between
   mViewPager .setOnTouchListener(new View.OnTouchListener() {
		
		public boolean onTouch(View v, MotionEvent event) {
			 if (mImageUrls.size() == 0 || mImageUrls.size() == 1) {
				 System.out.println("11111111111111111");
	                return true;
	            }
			 System.out.println("22222222222222222");
			return false;
		}
	}); 
    
}	
	
/**
 * Keeps the indicator dots in step with the page selected, whether by swipe or by auto-advance.
 */
private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
	 @Override
     public void onPageScrollStateChanged(int arg0) {

     }

     @Override
     public void onPageScrolled(int arg0, float arg1, int arg2) {
     }

     @Override
     public void onPageSelected(int arg0) {
    	 setImageBackground(arg0);
     }
	
}
/**
 * Serves the ImageViews built in initbanner as pages, loading each image when its page is created.
 */
private class MyAdapter extends PagerAdapter {

	@Override
	public int getCount() {
		return mImageViews.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// When the page view is an OutlineContainer, the object is compared with its first child;
		// otherwise it is compared with the view itself.
		if (view instanceof OutlineContainer) {
			return ((OutlineContainer) view).getChildAt(0) == obj;
		} else {
			return view == obj;
		}

	}
      
    public Object instantiateItem(View container, final int position) {
    	// A new ImageDownloader is created for every page and stored in the shared downloader
    	// field.
    	downloader = new ImageDownloader(activity);
    	downloader.loadImage(mImageUrls.get(position), mImageViews[position]);
    	
    	mImageViews[position].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
    	// FIT_XY here replaces the CENTER_CROP scale type set in initbanner.
    	mImageViews[position].setScaleType(ImageView.ScaleType.FIT_XY);

    	((ViewPager) container).addView(mImageViews[position], 0);
      	
    	// Registers the page with the pager by position; destroyItem later finds the view again
    	// through findViewFromObject.
    	mViewPager.setObjectForPosition(mImageViews[position], position);
    	mImageViews[position].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent tmp = new Intent(activity, One_AdActivity.class);
				// The final position captured here opens the ad at the same index in toupic, which
				// relies on toupic and mImageUrls being parallel.
				tmp.putExtra("word_id", toupic.get(position).get("word_id").toString());
				startActivity(tmp);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);		
			}
		});
    	
		return mImageViews[position];
    }
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(mViewPager.findViewFromObject(position));
	}
	
	
}
private void setImageBackground(int selectItemsIndex) {
	// Marks the dot at selectItemsIndex as selected and all others as normal. It loops over
	// toupic's size and reads dots from ListImageView by the same index.
	for(int i = 0; i < toupic.size(); i++) {
		ImageView imageView = ListImageView.get(i);
		if(i == selectItemsIndex) {
    		imageView.setImageResource(R.drawable.banner_selected);
    	
    	} else {
    		imageView.setImageResource(R.drawable.banner_normal);
    
    	}
	}
}
	}
