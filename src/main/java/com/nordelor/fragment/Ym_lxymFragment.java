/*
 * Shows a list of articles and ads under a banner header, with pull-to-refresh, load-more and a
 * country filter. When isBack is true, initView builds the header and requests the banner (key 14)
 * and the first page (key 64); the ioc library routes each response to the @InjectHttpOk or
 * @InjectHttpErr method carrying the same key. Paging works from a cursor: each successful page
 * stores its last item's word_id, and the next load-more request (key 65) sends it back. Refresh
 * and a new country choice empty datalist and request key 64 again. The banner auto-advances
 * through mHandler between onStart and onStop and pauses while the user drags.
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

public class Ym_lxymFragment extends BaseFragment {
   

	private  FrameLayout  content_frame;
	private RelativeLayout tmpterstlinearLayout_select_one;
	/**
	 * Binds the list view with pull and down gestures enabled and routes item clicks to
	 * onItemClick; pull gestures arrive in call(int).
	 */
	@InjectView(down = true, pull = true, binders = { @InjectBinder(listeners = { OnItemClick.class }, method = "onItemClick") })
	ListView lx_zyall_list;
	
	private View head;
	private  TextView select_one_name;
	private String user_id;
	/**
	 * Delay in milliseconds between automatic banner page changes, used both for the first post
	 * and for each re-post.
	 */
	private static final long AUTO_SCROOL = 3000;

	private ViewPager jxjbaner;
	private LinearLayout linearLayout_select_one;

	/**
	 * The five dot views in the banner header; the number of visible dots is capped by this
	 * array's length.
	 */
	private int[] mImageViewID = { R.id.imageView1_select_one,
			R.id.imageView2_select_one, R.id.imageView3_select_one,
			R.id.imageView4_select_one, R.id.imageView5_select_one };

	// ImageView 容器List。
	private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>();

	private BannerAdapter jxjhomeBanner = null; // Banner适配器

	/**
	 * Filled by the banner response; its size decides how many dots show, how page positions map
	 * to dots and whether auto-scroll starts.
	 */
	private ArrayList<HashMap<String, Object>> toupic = new ArrayList<HashMap<String, Object>>(); // 存放轮播广告
	private ArrayList<HashMap<String, Object>> adlist = new ArrayList<HashMap<String, Object>>(); // 存放广告
	/**
	 * Rows for the list adapter, keyed by the names the response handlers put in; replaced with a
	 * new empty list before each first-page request and appended to by both page handlers.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private AllnewsListAdapter ListAdapter = null; // 自定义适配器

	private Runnable mRun;
	private boolean mIsDragging; // 标志位，标志已经开始拖拽。
	private Handler mHandler = new Handler();

	/**
	 * Sent as ad_title_id in both the banner request and every list request.
	 */
	private static final String ymtype = "3";

	private int height = 0;
	private String ad_id = "";
	/**
	 * Paging cursor: the word_id of the last row received, sent as word_id in the next list
	 * request; an empty value asks for the first page.
	 */
	private String word_id = "";
	private String country = "";
	private String country_id = "";

	private String xl_id = "";
	private String xl_name = "";

	public static final int TO_SELECT_XL = 1;
	public static final int TO_SELECT_TYPE = 2;
	/**
	 * Request code for the country picker, matched in onActivityResult.
	 */
	public static final int TO_SELECT_COUNTRY = 3;

	private String pipei_id="";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		// Kept so initView can inflate the banner header after injection has bound the annotated
		// fields to the inflated view.
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.lx_zyjx, group, false);
		Handler_Inject.injectFragment(this, view);
		return view;
	}

		
		@InjectInit
		private void initView(){
			// The user id is read once here and sent with every list request from this fragment.
			App a = (App) activity.getApplication();
			user_id = a.getUser_id();
			head = inflater.inflate(R.layout.banner_select_one,	null);
			// The header takes list position 0, so taps on it reach onItemClick with a negative id
			// and are ignored there.
			lx_zyall_list.addHeaderView(head, null, true);

			jxjbaner = (ViewPager) head.findViewById(R.id.baner_select_one);
			tmpterstlinearLayout_select_one = (RelativeLayout) head.findViewById(R.id.tmpterstlinearLayout_select_one);
			select_one_name = (TextView) head.findViewById(R.id.select_one_name);
			linearLayout_select_one = (LinearLayout) head.findViewById(R.id.linearLayout_select_one);
			// Opens the country picker with the current country name; the result comes back to
			// onActivityResult under TO_SELECT_COUNTRY.
			tmpterstlinearLayout_select_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(activity,
							SelectCityActivity.class);
					intent.putExtra("name", country);
					intent.putExtra("str","");
					intent.putExtra("withworld", "0");
					Ym_lxymFragment.this.startActivityForResult(intent,TO_SELECT_COUNTRY);
					activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
					
				}
			});
			
			
			jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
			// First show: fetch banner and first page, show the progress view, then clear isBack
			// so a later call of initView takes the else branch and reuses the data already held.
			if (isBack == true) {
				InternetConfig config = new InternetConfig();
				config.setTime(Constant.Timer);
				config.setKey(14);
				LinkedHashMap<String, String> parms = new LinkedHashMap<String, String>();
				parms.put("ad_title_id", ymtype);
				FastHttpHander.ajax("http://www.appserver.example/AppAndroid/android/ad/query/banner/", parms, config,this);

				InternetConfig config1 = new InternetConfig();
				config1.setTime(Constant.Timer);
				config1.setKey(64);
				LinkedHashMap<String, String> parms2 = new LinkedHashMap<String, String>();

				parms2.put("user_id", user_id);

				parms2.put("ad_title_id", ymtype);
				parms2.put("user_id", user_id);
				parms2.put("word_id", word_id);

				parms2.put("throng_id", xl_id);
				parms2.put("city_id", country_id);
			
				parms2.put("ad_id", ad_id);
				
				FastHttpHander.ajax("http://www.appserver.example/AppAndroid/android/emigrate/query/lxym", parms2, config1, this);
				setProgress(lx_zyall_list);
				progress_container.setVisibility(View.VISIBLE);
				
				isBack = false;
			} else {
				// Returning with data already loaded: stop any pending banner tick, attach the
				// kept adapters to the new views and rebuild the dot list from scratch so
				// initImgItdi does not append to stale dot views.
				mHandler.removeCallbacks(mRun);
				mHandler.removeCallbacksAndMessages(mRun);
				ListImageView = new ArrayList<ImageView>();
				lx_zyall_list.setAdapter(ListAdapter);
				jxjbaner.setAdapter(jxjhomeBanner);
				initImgItdi(head);
				jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
				
			}
			PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
		}
	
	
	

	@InjectPullRefresh
	private void call(int num) {

		// num 1 loads the next page after the word_id cursor under key 65; num 2 clears the
		// filters and reloads the first page under key 64.
		switch (num) {
		case 1: // 获取更多
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(65);
			LinkedHashMap<String, String> parms2 = new LinkedHashMap<String, String>();
			parms2.put("user_id", user_id);

			parms2.put("ad_title_id", ymtype);
			parms2.put("user_id", user_id);
			parms2.put("word_id", word_id);

			parms2.put("throng_id", xl_id);
			parms2.put("city_id", country_id);
		
			parms2.put("ad_id", ad_id);
			
			FastHttpHander
					.ajax("http://www.appserver.example/AppAndroid/android/emigrate/query/lxym", parms2, config1, this);

			break;

		case 2: // 刷新

			// The country filter, ad_id and the label are reset before the parameters are built,
			// so this request carries empty filters and an empty word_id.
			datalist = new ArrayList<HashMap<String, Object>>();
			ad_id = "";
			xl_id = "";
			country = "";
			country_id = "";
			xl_name = "";
			select_one_name.setText("国家地区");
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(64);
			LinkedHashMap<String, String> parms1 = new LinkedHashMap<String, String>();
			parms1.put("user_id", user_id);
			
			parms1.put("ad_title_id", ymtype);
			parms1.put("user_id", user_id);
			parms1.put("word_id", "");

			parms1.put("throng_id", xl_id);
			parms1.put("city_id", country_id);
		
			parms1.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.appserver.example/AppAndroid/android/emigrate/query/lxym", parms1, config, this);

			// An empty adapter is attached at once, so the old rows disappear; successWordLists
			// later replaces it with one holding the new page.
			ListAdapter = new AllnewsListAdapter(
					activity, datalist);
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

	/**
	 * Copies each ad's id, title and image into toupic, then sets up the dots and starts
	 * auto-scroll when there are at least two ads. toupic is appended to, not replaced, on each
	 * response.
	 */
	@InjectHttpOk(14)
	private void successayList(ResponseEntity r) {
		List<TAd> wordlist = (List<TAd>) Handler_Json.JsonToBean(TAd.class,r.getContentAsString());
		TAd tmp1;
		HashMap<String, Object> tmp;

		if (wordlist != null) {

			for (int i = 0; i < wordlist.size(); i++) {
				tmp1 = (TAd) wordlist.get(i);
				tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getAd_id());
				tmp.put("word_title", tmp1.getAd_title());
				tmp.put("img_url", tmp1.getImg_url());
				System.out.println("img_url=" + tmp1.getImg_url());
				toupic.add(tmp);
			}

			jxjhomeBanner = new BannerAdapter(activity, toupic);
			jxjbaner.setAdapter(jxjhomeBanner);
		}
		initImgItdi(head);
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		// Starts far from page 0 so the user can swipe backwards; onPageSelected maps any position
		// to a dot with position % toupic.size(). With 3 ads, position 50000 gives 50000 % 3 = 2,
		// the third dot.
		jxjbaner.setCurrentItem(50000);

		// Only scroll when there is more than one Ad info.
		if (toupic.size() > 1) {
			autoScrollBanner();
		}

	}

	/**
	 * First-page handler: appends the parsed rows to datalist, with a null comment count or
	 * description stored as "", then attaches a new adapter and ends both the pull state and the
	 * progress view.
	 */
	@InjectHttpOk(64)
	private void successWordLists(ResponseEntity r) throws ParseException {
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,r.getContentAsString());
		TNews tmp1;
		HashMap<String, Object> tmp;
		String tmpranking_id=word_id;
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				tmp1 = (TNews) wordlist.get(i);
				tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi",  tmp1.getXiaoshi());
				tmp.put("comment_num",  tmp1.getComment_num()==null?"":tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());

				tmp.put("word_desc",  tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img",  tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type",tmp1.getW_type());
				tmp.put("read_num", tmp1.getRead_num());
			
				// The cursor follows the loop, so after rows with word_id 101, 102 and 103 the
				// field becomes "103". A null response leaves the cursor unchanged.
				tmpranking_id=tmp1.getWord_id();
				datalist.add(tmp);
			}
			word_id=tmpranking_id;
		}
		
		ListAdapter = new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);

		System.out.println("datalist.size=" + datalist.size());

		endpd();
		endProgress();

	}

	/**
	 * Load-more handler: appends rows like successWordLists, but reuses the existing adapter when
	 * there is one and only notifies it, so the list keeps its scroll position.
	 */
	@InjectHttpOk(65)
	private void successWordListspull(ResponseEntity r) throws ParseException {
		List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,r.getContentAsString());
		TNews tmp1;
		HashMap<String, Object> tmp;
		String tmpranking_id=word_id;
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				tmp1 = (TNews) wordlist.get(i);
				tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num",  tmp1.getComment_num()==null?"":tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());

				tmp.put("word_desc", tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type",tmp1.getW_type());
				tmp.put("read_num", tmp1.getRead_num());
				
				tmpranking_id=tmp1.getWord_id();
				datalist.add(tmp);
			}
			word_id=tmpranking_id;
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}

			// Scrolls the list down by 50 pixels so the newly appended rows start to show.
			lx_zyall_list.scrollListBy(50);
		}

		endpd();
	}

	/**
	 * Failure of a first-page request: the progress view it showed is closed along with the pull
	 * state.
	 */
	@InjectHttpErr(64)
	private void fail(ResponseEntity re) {
		endpd();

		endProgress();
		
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();

		
	}

	/**
	 * Failure of a load-more request, which shows no progress view, so only the pull state is
	 * ended.
	 */
	@InjectHttpErr(65)
	private void fail1(ResponseEntity re) {
		endpd();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();

	}

	

	public void click(View v){
		switch (v.getId()) {

		default:
			break;
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume posts a SlidingEntity with sliding enabled and the resume flag set, for
		// whichever subscriber of the default EventBus handles that type.
		EventBus eb=EventBus.getDefault();
		SlidingEntity slidingEntity=new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eb.post(slidingEntity);
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	
	@Override
	public void onStart() {
		super.onStart();

		// Restarts the banner timer stopped in onStop, under the same rule of at least two ads.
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
		// The runnable is created once and re-posts itself through mHandler every AUTO_SCROOL ms;
		// a second call drops the pending tick first, so it does not start a second timer.
		if (mRun == null) {
			mRun = new Runnable() {
				public void run() {
					if (!mIsDragging) {
						int i = jxjbaner.getCurrentItem(); // 获取当前位置
						jxjbaner.setCurrentItem(i + 1); // 切换到下一页
					}
					// Re-posted through mHandler, so mHandler.removeCallbacks in onStop stops it.
					mHandler.postDelayed(this, AUTO_SCROOL);
				}
			};
		}
		mHandler.removeCallbacks(mRun);
		mHandler.postDelayed(mRun, AUTO_SCROOL);
	}

	
	/**
	 * Tracks drag state for the auto-scroll runnable and moves the selected dot as pages change.
	 */
	class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Any state other than dragging, including settling, lets the next auto-scroll tick
			// advance the page again.
			if (ViewPager.SCROLL_STATE_DRAGGING == state) {
				mIsDragging = true;
			} else {
				mIsDragging = false;
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Display corresponding dot when select a page.
			for (int i = 0; i < toupic.size(); i++) {
				// Dots in ListImageView are indexed in the same order as toupic, so exactly one
				// dot gets the selected image.
				ImageView gudieDot = ListImageView.get(i);
				if (position % toupic.size() == i) {
					gudieDot.setImageResource(R.drawable.banner_selected);
				} else {
					gudieDot.setImageResource(R.drawable.banner_normal);
				}
			}
		}
	}

	/**
	 * With 3 ads, dots 3 and 4 are hidden, dot 0 gets the selected image, and dots 0 to 2 are
	 * appended to ListImageView for onPageSelected.
	 */
	private void initImgItdi(View layout) {
		for (int i = toupic.size(); i < mImageViewID.length; i++) {
			ImageView imageView = (ImageView) layout
					.findViewById(mImageViewID[i]);
			imageView.setVisibility(View.GONE);
		}
		for (int i = 0; i < toupic.size(); i++) {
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

	// 设置 下拉刷新 上拉 的 可用性。
	private void endpd() {

		// Both header and footer refreshes are marked complete, because either gesture may have
		// started the request.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();

		// Each direction is disabled and then enabled again, leaving pull and load-more both
		// available after every response.
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();

		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}


		public void onItemClick(AdapterView<?> parent, View v,
				int position, long id) {

			// The row id replaces the position because the header shifts positions by one; header
			// rows report a negative id and return here. The id is then used as an index into
			// datalist.
			position=(int)id;
			if (position < 0) {
				return;
			}
		
			HashMap<String, Object> one=datalist.get(position);
			// Rows with w_type "1" open One_WordActivity with image, id and title; every other
			// w_type opens One_AdActivity with only the id.
			if(one.get("w_type").toString().equals("1")){
				Intent myIntent = new Intent(activity, One_WordActivity.class);
				
				myIntent.putExtra("img_url", one.get("img_url").toString());
				myIntent.putExtra("word_id", one.get("word_id").toString());

				myIntent.putExtra("word_title", one.get("word_title").toString());

				this.startActivity(myIntent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}else{
				Intent myIntent = new Intent(activity, One_AdActivity.class);
				myIntent.putExtra("word_id", one.get("word_id").toString());
				this.startActivity(myIntent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
			

		
	}
		 /**
		  * On any message, sets the bottom margin of content_frame's RelativeLayout parameters to
		  * height.
		  */
		 Handler handler2=new Handler(){

				@Override
				public void handleMessage(Message msg) {
					RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) content_frame.getLayoutParams();
					   params.bottomMargin =height;
					   content_frame.setLayoutParams(params);
				}
				 
			 
		 };
		

		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {

			// -1 is Activity.RESULT_OK; other codes, or other request codes, only reach the
			// superclass call.
			if(resultCode==-1 && requestCode==TO_SELECT_COUNTRY){
				// A new country restarts paging: clearing ad_id and the word_id cursor makes the
				// request below ask for the first page.
				ad_id = "";
				word_id = "";

			
				country = data.getStringExtra("country");
				country_id=data.getStringExtra("country_id");
				// An empty country shows the default label; otherwise the name is passed through
				// Function.getsubstring with 6 before it is shown.
				if (country.equals("")) {
					select_one_name.setText("国家地区");
				} else {
					String tmp = Function.getsubstring(country, 6);
					select_one_name.setText(tmp);
				}

				// The list is emptied and an empty adapter attached before the response;
				// successWordLists then fills datalist and attaches its own adapter.
				datalist = new ArrayList<HashMap<String, Object>>();
				InternetConfig config1 = new InternetConfig();
				config1.setTime(Constant.Timer);
				config1.setKey(64);
				LinkedHashMap<String, String> parms2 = new LinkedHashMap<String, String>();
				parms2.put("user_id", user_id);
				
				parms2.put("ad_title_id", ymtype);
				parms2.put("user_id", user_id);
				parms2.put("word_id", word_id);

				parms2.put("throng_id", xl_id);
				parms2.put("city_id", country_id);
			
				parms2.put("ad_id", ad_id);
				FastHttpHander
						.ajax("http://www.appserver.example/AppAndroid/android/emigrate/query/lxym", parms2, config1, this);

				ListAdapter = new AllnewsListAdapter(
						activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
				progress_container.setVisibility(View.VISIBLE);
			
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

}
