/*
 * Shows a scholarship list screen: an auto-scrolling banner with dot indicators, three filter
 * pickers (country, education level, type) in the list header, and a paged list of scholarship and
 * advert rows. Data comes from HTTP calls made with FastHttpHander; each call carries a numeric
 * key, and the @InjectHttpOk/@InjectHttpErr method with the same key handles the reply. Paging
 * state (count_word, word_id, ad_id) is advanced by the list responses and sent back with the next
 * request, so a filter change or a reset must clear it before reloading. A "match" button checks
 * the user's points, may route through a lock screen and an unlock call, then opens the matching
 * screen. Guests may open only a limited number of rows, tracked in a local SQLite table, before
 * being sent to login.
 */
package com.nordelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Inject;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.BannerAdapter;
import com.nordelor.adapter.Lx_jxjListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.LockActivity;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.Match_jxjActivity;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_JxjActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TAd;
import com.nordelor.json.TIntegral;
import com.nordelor.json.TJxj;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectJxjtypeActivity;
import com.nordelor.select.SelectJxjxlActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Lx_jiangxuejinFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Delay in milliseconds between automatic banner advances, used both for the first post and
	 * for each repost in autoScrollBanner.
	 */
	private static final long AUTO_SCROLL = 3 * 1000;
	/**
	 * Up to five dot indicator views in the banner header; initImgItdi indexes this array by
	 * banner position, so banner entry i uses the dot at index i.
	 */
	private int[] mImageViewID = { R.id.imageView1_jxj, R.id.imageView2_jxj,
			R.id.imageView3_jxj, R.id.imageView4_jxj, R.id.imageView5_jxj };
	private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>();
	private ViewPager jxjbaner;
	private BannerAdapter jxjhomeBanner = null;// 头条广告适配器
	/**
	 * Filled by the key 14 reply; its size decides how many dots are shown and whether
	 * auto-scrolling starts (more than one entry).
	 */
	private ArrayList<HashMap<String, Object>> toupic = new ArrayList<HashMap<String, Object>>();// 头条广告数据
	private ArrayList<HashMap<String, Object>> adlist = new ArrayList<HashMap<String, Object>>();// 图文数据
	/**
	 * Rows shown by the list adapter; each map holds string fields under keys such as word_id,
	 * w_type and cost, read back by onItemClick.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();// 奖学金数据
	private Lx_jxjListAdapter ListAdapter = null;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button jxj_pipei;
	/**
	 * Set by PageChangeListenerImpl while the user drags the pager; the auto-scroll runnable skips
	 * its advance while this is true.
	 */
	private boolean mIsDragging;
	private Runnable mRun;
	private Handler mHandler = new Handler();
	/**
	 * Key under which guest views are counted in the local SQLite table.
	 */
	public final static String PROJECTTYPE = "jxj";
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") }, down = true, pull = true)
	ListView lx_jxj_list;
	private FrameLayout content_frame;
	private View head;
	@InjectView
	private LinearLayout progress_jxjlist_pipei;

	/**
	 * Opened and closed inside onItemClick for each guest click.
	 */
	public static sqliteOper tmpsqliteOper = null;
	private int height = 0;
	/**
	 * Number of non-advert rows loaded so far; sent as "chazhi" so the server can continue after
	 * them. Reset to 0 whenever the list is rebuilt from scratch.
	 */
	private int count_word = 0;
	/**
	 * Project id of the last advert row (w_type "2") received; sent back as ad_id with the next
	 * page request.
	 */
	private String ad_id = "";
	/**
	 * Project id of the last non-advert row received; sent as project_id when requesting the next
	 * page.
	 */
	private String word_id = "";
	private String country = "";
	private String country_id = "";
	private String user_id;
	private String xl_id = "";
	private String xl_name = "";
	/**
	 * Project id of the last row in the most recent key 19 matching reply, sent as word_id with
	 * the next matching request.
	 */
	private String pipei_id = "";
	private String type_id = "";
	private String type_name = "";

	private RelativeLayout choose_country_jxj;
	private RelativeLayout choose_schooling_jxj;
	private RelativeLayout choose_type_jxj;

	private TextView select_jxj_name_country;
	private TextView select_jxj_name_schooling;
	private TextView select_jxj_name_type;
	
	/**界面跳转标识位**/
	public final static int TO_SELECT_XL = 1;
	public final static int TO_SELECT_TYPE = 2;
	public final static int TO_SELECT_COUNTRY = 3;
	private static final String AD_TYPE = "JXJXM";
	/**
	 * Sent as object_type with the key 119 unlock request.
	 */
	private String object_type = "PROJECT";

	// 按 height 调整 content_frame 的底部边距
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Applies the height field as the bottom margin of content_frame; this cast requires
			// content_frame to sit inside a RelativeLayout.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content_frame
					.getLayoutParams();
			layoutParams.bottomMargin = height;
			content_frame.setLayoutParams(layoutParams);
		}
	};

	/**
	 * Opens the detail screen for a tapped row. The id, cast to an int, is used as the index into
	 * datalist; header rows report a negative id and are ignored. Rows with w_type "1" open
	 * One_JxjActivity with all their fields as extras; any other w_type opens One_AdActivity with
	 * only word_id. Logged-in users go straight through; guests are counted first.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (id < 0) {
			return;
		}
		int index = (int) id;
		HashMap<String, Object> one = datalist.get(index);
		App _demo = (App) activity.getApplication();
		String user_name = _demo.getUser_name();
		// An empty user name is treated as a guest.
		if (user_name.equals("")) {

			tmpsqliteOper = new sqliteOper(activity);
			Cursor returnCur = tmpsqliteOper.get_project_count(
					Lx_jiangxuejinFragment.PROJECTTYPE, "");
			// When the cursor for this project type already holds five or more rows, the guest is
			// sent to login instead; e.g. after five opened rows the sixth tap shows the toast and
			// the login screen. The cursor and helper are closed on both branches.
			if (returnCur.getCount() >= 5) {

				returnCur.close();
				tmpsqliteOper.close();
				Toast.makeText(activity, "请登录后继续查看", 0).show();
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("object_type", "");
				intent.putExtra("object_id", "");

				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {
				// Records this view before opening it, so the count checked above grows by one per
				// opened row.
				tmpsqliteOper.insert_project_count(
						Lx_jiangxuejinFragment.PROJECTTYPE, one.get("word_id")
								.toString());
				returnCur.close();
				tmpsqliteOper.close();
				if (one.get("w_type").toString().equals("1")) {
					Intent intent = new Intent(activity, One_JxjActivity.class);
					intent.putExtra("word_id", one.get("word_id").toString());
					intent.putExtra("cost", one.get("cost").toString());
					intent.putExtra("jzrq", one.get("jzrq").toString());
					intent.putExtra("city_name", one.get("city_name")
							.toString());
					intent.putExtra("zzqx", one.get("zzqx").toString());
					intent.putExtra("img_url", one.get("img_url").toString());
					intent.putExtra("read_count", one.get("read_count")
							.toString());
					intent.putExtra("word_title", one.get("word_title")
							.toString());
					intent.putExtra("type_name", one.get("type_name")
							.toString());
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

		} else {
			if (one.get("w_type").toString().equals("1")) {
				Intent intent = new Intent(activity, One_JxjActivity.class);
				intent.putExtra("word_id", one.get("word_id").toString());
				intent.putExtra("cost", one.get("cost").toString());
				intent.putExtra("jzrq", one.get("jzrq").toString());
				intent.putExtra("city_name", one.get("city_name").toString());
				intent.putExtra("zzqx", one.get("zzqx").toString());
				intent.putExtra("img_url", one.get("img_url").toString());
				intent.putExtra("read_count", one.get("read_count").toString());
				intent.putExtra("word_title", one.get("word_title").toString());
				intent.putExtra("type_name", one.get("type_name").toString());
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
	}

	/**
	 * Handles the match button. Guests are sent to login; logged-in users trigger a points check
	 * whose reply arrives at the key 118 handler.
	 */
	public void click(View view) {

		switch (view.getId()) {
		case R.id.jxj_pipei:

			App _demo = (App) activity.getApplication();
			String user_name = _demo.getUser_name();
			if (user_name.equals("")) {

				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("object_type", "");
				intent.putExtra("object_id", "");
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {

				// The button is hidden and the spinner shown until the 118 reply or error handler
				// swaps them back, which stops repeated taps from sending duplicate requests.
				jxj_pipei.setVisibility(View.GONE);

				progress_jxjlist_pipei.setVisibility(View.VISIBLE);

				// Key 118 routes the reply to successWordLists1 and failures to failunlock.
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(118);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("user_id", _demo.getUser_id());
				FastHttpHander
						.ajax("http://www.scholarapp.example/AppService/android/jxj/matchingIntegral",
								paramc, configc, this);
			}

		default:
			break;
		}

	}

	/**
	 * Decides where the match button leads. If the unlock count parses above zero, the matching
	 * screen opens at once; otherwise, when both point values are present, LockActivity is started
	 * with request code 20 and its result is handled in onActivityResult. For example,
	 * unlock_count "0" with object_integral "10" and user_integral "25" opens the lock screen with
	 * s_sxjf "10" and s_wdjf "25".
	 */
	@InjectHttpOk(118)
	private void successWordLists1(ResponseEntity entity) throws ParseException {
		TIntegral wordlist = (TIntegral) Handler_Json.JsonToBean(TIntegral.class,
				entity.getContentAsString());
		if (wordlist != null) {
			System.out.println("wordlist.getUnlock_count()="
					+ wordlist.getUnlock_count());
			if (wordlist.getUnlock_count() != null) {
				if (Integer.parseInt(wordlist.getUnlock_count().trim()) > 0) {
					Intent intent = new Intent(activity, Match_jxjActivity.class);
					startActivity(intent);
					activity.overridePendingTransition(R.animator.in_from_right,
							R.animator.out_from_left);
				} else {
					if (wordlist.getObject_integral() != null&&wordlist.getUser_integral() != null) {
						Intent intentlock = new Intent(activity,LockActivity.class);
						intentlock.putExtra("s_sxjf", wordlist.getObject_integral().trim());
						intentlock.putExtra("s_wdjf", wordlist.getUser_integral().trim());
						intentlock.putExtra("s_lock_title","奖学金批量匹配");
						startActivityForResult(intentlock, 20);
					}
				}
			}
		}
		
		// The button and spinner are restored whichever screen was opened, including when the
		// reply could not be parsed.
		jxj_pipei.setVisibility(View.VISIBLE);

		progress_jxjlist_pipei.setVisibility(View.GONE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept on the fragment because initView reads this.inflater to inflate the list header.
		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.lx_jxj, container, false);
		Handler_Inject.injectFragment(this, rootView);
		
		return rootView;
	}

	/**
	 * Builds the list header (banner and filter pickers) and either loads data or restores what is
	 * already held. Runs with the injected views set, so jxj_pipei and lx_jxj_list are expected to
	 * be non-null here.
	 */
	@InjectInit
	private void initView() {
		jxj_pipei.bringToFront();
		App _demo = (App) activity.getApplication();
		user_id = _demo.getUser_id();
		this.head = inflater.inflate(R.layout.banner_jxj, null);
		// The header becomes position 0 of the list, which is why onItemClick must ignore negative
		// ids.
		lx_jxj_list.addHeaderView(head, null, true);

		jxjbaner = (ViewPager) head.findViewById(R.id.baner_jxj);
		choose_country_jxj = (RelativeLayout) head.findViewById(R.id.choose_country_jxj);
		choose_schooling_jxj = (RelativeLayout) head.findViewById(R.id.choose_schooling_jxj);
		choose_type_jxj = (RelativeLayout) head.findViewById(R.id.choose_type_jxj);
		
		select_jxj_name_country = (TextView) head.findViewById(R.id.select_jxj_name_country);
		select_jxj_name_schooling = (TextView) head.findViewById(R.id.select_jxj_name_schooling);
		select_jxj_name_type = (TextView) head.findViewById(R.id.select_jxj_name_type);
		
		// Each picker opens its selection screen with the current choice and a distinct request
		// code, so onActivityResult can tell the three results apart.
		choose_country_jxj.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
                Intent intent = new Intent(activity,SelectCityActivity.class);
        		intent.putExtra("name", country);
        		intent.putExtra("str","");
        		intent.putExtra("withworld", "0");
        		startActivityForResult(intent, TO_SELECT_COUNTRY);
        		activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
            }  
        });  
		
		choose_schooling_jxj.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	Intent intent = new Intent(activity,
        				SelectJxjxlActivity.class);
        		intent.putExtra("name", xl_name);
        		startActivityForResult(intent, TO_SELECT_XL);
        		activity.overridePendingTransition(R.animator.in_from_right,
        				R.animator.out_from_left);
            }  
        });  
		
		choose_type_jxj.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	Intent intent = new Intent(activity,
        				SelectJxjtypeActivity.class);
        		intent.putExtra("type_name", type_name);
        		startActivityForResult(intent, TO_SELECT_TYPE);
        		activity.overridePendingTransition(R.animator.in_from_right,
        				R.animator.out_from_left);
            }  
        });  
		
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());

		// First load: requests the banner (key 14) and the first page of the list (key 11, sent
		// with the current paging state, which is empty at this point), then clears isBack so
		// later runs take the restore branch.
		if (isBack == true) {

			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(14);
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("ad_title_id", "11");

			FastHttpHander.ajax("http://www.scholarapp.example/AppService/android/ad/query/banner/",
					param, config, this);

			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(11);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ad_title_id", "11");
			params.put("user_id", user_id);
			params.put("project_id", word_id);
			params.put("chazhi", String.valueOf(count_word));
			params.put("xl", xl_id);
			params.put("city", country_id);
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.scholarapp.example/AppService/android/jxj/query/",
					params, config1, this);

			this.setProgress(lx_jxj_list);
			// Shows the loading view; endpd hides it again once a list reply or error arrives.
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		} else {
			// Restore branch: stops any pending auto-scroll, then reattaches the adapters and dots
			// built earlier. ListImageView is recreated because initImgItdi appends to it and the
			// header views were just reinflated.
			mHandler.removeCallbacks(mRun);
			mHandler.removeCallbacksAndMessages(mRun);

			ListImageView = new ArrayList<ImageView>();
			lx_jxj_list.setAdapter(ListAdapter);
			jxjbaner.setAdapter(jxjhomeBanner);
			initImgItdi(head);
			jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
		}
		// Sets the release label shown by the shared pull-to-refresh manager.
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}

	/**
	 * Pull-to-refresh callback. Type 1 fetches the next page (key 12), which is appended to the
	 * current rows; type 2 clears all filters and paging state and reloads from the start (key
	 * 11). Other values do nothing.
	 */
	@InjectPullRefresh
	private void call(int type) {
		switch (type) {
		case 1:

			// 奖学金数据
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(12);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ad_title_id", "11");
			params.put("user_id", user_id);
			params.put("project_id", word_id);
			params.put("chazhi", String.valueOf(count_word));
			params.put("xl", xl_id);
			params.put("city", country_id);
			params.put("type_id", type_id);
			params.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.scholarapp.example/AppService/android/jxj/query/",
					params, config1, this);
			break;

		// The reset must clear count_word, word_id-related ids and filters before the request,
		// because the key 11 reply appends to datalist and advances these values from whatever
		// they hold.
		case 2:

			// A new empty list and adapter are shown at once, so the old rows disappear while the
			// reload is in flight.
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new Lx_jxjListAdapter(activity, datalist);
			lx_jxj_list.setAdapter(ListAdapter);
			count_word = 0;
			pipei_id = "";
			ad_id = "";
			xl_id = "";
			country_id = "";
			country = "";
			xl_name = "";
			type_id="";
			type_name="";
			select_jxj_name_schooling.setText("全部学历");
			select_jxj_name_country.setText("国家地区");
			select_jxj_name_type.setText("选择类别");
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(11);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);
			params2.put("ad_title_id", "11");
			params2.put("user_id", user_id);
			params2.put("project_id", "");
			params2.put("xl", xl_id);
			params2.put("city", country_id);
			params2.put("type_id", "");
			params2.put("ad_id", ad_id);
			params2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax("http://www.scholarapp.example/AppService/android/jxj/query/",
					params2, config2, this);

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
	 * Turns the banner reply into maps for BannerAdapter, then builds the dots and starts
	 * auto-scrolling when there is more than one entry. Entries are appended to toupic, so a
	 * second reply would add to the existing banners.
	 */
	@InjectHttpOk(14)
	private void successayList(ResponseEntity entity) {
		List<TAd> wordlist = (List) Handler_Json.JsonToBean(TAd.class,
				entity.getContentAsString());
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

		// Dots are built even when the reply could not be parsed; with an empty toupic every dot
		// is hidden.
		initImgItdi(head);
		jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());

		// Starts the pager far from position zero; onPageSelected maps any position back to a
		// banner with position % toupic.size().
		jxjbaner.setCurrentItem(50000);
		if (toupic.size() > 1) {
			autoScrollBanner();
		}
	}

	/**
	 * Handles the matching reply (key 19). Unlike the list replies it replaces datalist rather
	 * than appending, and records the project id of the last row in pipei_id for the next matching
	 * request.
	 */
	@InjectHttpOk(19)
	private void successWordList1s(ResponseEntity entity) throws ParseException {
		datalist = new ArrayList<HashMap<String, Object>>();
		String tmppipei_id = pipei_id;
		List<TJxj> wordlist = (List) Handler_Json.JsonToBean(TJxj.class,
				entity.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TJxj tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getProject_id());
				tmp.put("word_title", tmp1.getProject_title());
				tmp.put("read_count", tmp1.getRead_count());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc",
						tmp1.getProject_desc() == null ? "" : tmp1
								.getProject_desc());
				tmp.put("cost", tmp1.getCost());
				tmp.put("jzrq", tmp1.getJzrq());
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("zzqx", tmp1.getZzqx());
				tmp.put("w_type", tmp1.getW_type());
				// Overwritten on each pass, so after the loop it holds the last row's id; with an
				// empty reply pipei_id keeps its previous value.
				tmppipei_id = tmp1.getProject_id();
				datalist.add(tmp);
			}
			pipei_id = tmppipei_id;
		}
		ListAdapter = new Lx_jxjListAdapter(activity, datalist);
		lx_jxj_list.setAdapter(ListAdapter);
		endpd();
	}

	/**
	 * Appends a page of rows from the key 11 reply to datalist and advances the paging state. A
	 * new adapter is set each time; callers that want a fresh list replace datalist before sending
	 * the request.
	 */
	@InjectHttpOk(11)
	private void successWordLists(ResponseEntity entity) throws ParseException {
		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TJxj> wordlist = (List) Handler_Json.JsonToBean(TJxj.class,
				entity.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TJxj tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getProject_id());
				tmp.put("word_title", tmp1.getProject_title());
				tmp.put("read_count", tmp1.getRead_count());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc",
						tmp1.getProject_desc() == null ? "" : tmp1
								.getProject_desc());
				tmp.put("cost", tmp1.getCost());
				tmp.put("jzrq", tmp1.getJzrq());
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("zzqx", tmp1.getZzqx());
				tmp.put("w_type", tmp1.getW_type());

				// Rows with w_type "2" are adverts and only move ad_id; all others move word_id
				// and bump count_word. For example, starting at count_word 0, a reply of [A w_type
				// 1, B w_type 2, C w_type 1] leaves word_id C, ad_id B and count_word 2.
				if (tmp1.getW_type().equals("2")) {
					tmpad_id = tmp1.getProject_id();
				} else {
					tmpword_id = tmp1.getProject_id();
					count_word = count_word + 1;
				}
				datalist.add(tmp);
			}
			// Both ids are written only after the whole loop, so a reply with no rows of one kind
			// keeps that kind's previous id.
			word_id = tmpword_id;
			ad_id = tmpad_id;
		}
		ListAdapter = new Lx_jxjListAdapter(activity, datalist);
		lx_jxj_list.setAdapter(ListAdapter);
		endpd();
	}

	/**
	 * Same parsing and paging as the key 11 handler, but for pull-to-refresh pages: the existing
	 * adapter is notified instead of replaced, keeping the scroll position, and it is created only
	 * if none exists yet.
	 */
	@InjectHttpOk(12)
	private void successWordListspull(ResponseEntity entity)
			throws ParseException {

		String tmpword_id = word_id;
		String tmpad_id = ad_id;
		List<TJxj> wordlist = (List) Handler_Json.JsonToBean(TJxj.class,
				entity.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TJxj tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getProject_id());
				tmp.put("word_title", tmp1.getProject_title());
				tmp.put("read_count", tmp1.getRead_count());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc",
						tmp1.getProject_desc() == null ? "" : tmp1
								.getProject_desc());
				tmp.put("cost", tmp1.getCost());
				tmp.put("jzrq", tmp1.getJzrq());
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("zzqx", tmp1.getZzqx());
				tmp.put("w_type", tmp1.getW_type());
				if (tmp1.getW_type().equals("2")) {
					tmpad_id = tmp1.getProject_id();
				} else {
					tmpword_id = tmp1.getProject_id();
					count_word = count_word + 1;
				}
				datalist.add(tmp);
			}

			word_id = tmpword_id;
			ad_id = tmpad_id;
			if (ListAdapter == null) {
				ListAdapter = new Lx_jxjListAdapter(activity, datalist);
				lx_jxj_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}

			// Moves the list down 50 pixels after new rows arrive.
			lx_jxj_list.scrollListBy(50);
		}
		endpd();
	}

	/**
	 * List request failures still call endpd so the refresh indicators and loading view are
	 * cleared.
	 */
	@InjectHttpErr({ 11, 12 })
	private void fail(ResponseEntity entity) {
		endpd();
		Toast.makeText(activity, "网络连接失败", 0).show();
	}

	@InjectHttpErr(19)
	private void fail1(ResponseEntity entity) {
		endpd();
		Toast.makeText(activity, "网络连接失败", 0).show();
	}

	/**
	 * Posts a SlidingEntity with sliding enabled and resume set on the default EventBus each time
	 * the fragment resumes.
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
	 * Restarts auto-scrolling when the fragment becomes visible again and there is more than one
	 * banner; onStop removes the pending runnable.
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
		mHandler.removeCallbacks(mRun);
	}

	/**
	 * Creates the scroll runnable once and reuses it; removing it before posting keeps at most one
	 * pending copy, so repeated calls from onStart and the banner reply do not speed up scrolling.
	 */
	private void autoScrollBanner() {
		if (mRun == null) {
			mRun = new Runnable() {
				@Override
				public void run() {
					if (!mIsDragging) {
						jxjbaner.setCurrentItem(jxjbaner.getCurrentItem() + 1);
					}
					// The runnable reposts itself every AUTO_SCROLL ms until onStop or initView
					// removes it, even while a drag holds back the advance.
					mHandler.postDelayed(this, AUTO_SCROLL);
				}
			};
		}
		mHandler.removeCallbacks(mRun);
		mHandler.postDelayed(mRun, AUTO_SCROLL);
	}

	/**
	 * Tracks dragging for the auto-scroll runnable and moves the highlighted dot to the selected
	 * page.
	 */
	class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// Any state other than dragging, including settling, clears the flag.
			if (ViewPager.SCROLL_STATE_DRAGGING == state) {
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
			for (int i = 0; i < toupic.size(); i++) {
				ImageView image = ListImageView.get(i);
				// Maps the unbounded pager position to a banner index; e.g. with 3 banners,
				// position 50001 gives 50001 % 3 = 0, so the first dot is highlighted.
				if (position % toupic.size() == i) {
					image.setImageResource(R.drawable.banner_selected);
				} else {
					image.setImageResource(R.drawable.banner_normal);
				}
			}

		}

	}

	/**
	 * Sends a matching request (key 19) for the current education and country filters, continuing
	 * after pipei_id; the reply replaces the list in successWordList1s.
	 */
	@Override
	public void onClick(View v) {
		InternetConfig configc = new InternetConfig();
		configc.setTime(Constant.Timer);
		configc.setKey(19);
		LinkedHashMap<String, String> paramsc = new LinkedHashMap<String, String>();

		paramsc.put("user_id", user_id);
		paramsc.put("word_id", pipei_id);
		paramsc.put("xl", xl_id);
		paramsc.put("city", country_id);

		FastHttpHander.ajax("http://www.scholarapp.example/AppService/android/jxj/matching/",
				paramsc, configc, this);
		progress_container.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the dots beyond the number of banners and collects the visible ones, in order, into
	 * ListImageView, with the first marked as selected. For example, with 3 banners, dots 3 and 4
	 * are hidden and dots 0 to 2 are added.
	 */
	private void initImgItdi(View layout) {
		for (int i = toupic.size(); i < mImageViewID.length; i++) {
			ImageView point = (ImageView) layout.findViewById(mImageViewID[i]);
			point.setVisibility(View.GONE);
		}
		for (int i = 0; i < toupic.size(); i++) {
			ImageView point = (ImageView) layout.findViewById(mImageViewID[i]);
			if (i == 0) {
				point.setImageResource(R.drawable.banner_selected);
			} else {
				point.setImageResource(R.drawable.banner_normal);
			}
			ListImageView.add(point);
		}
	}

	/**
	 * Handles the three filter pickers and the lock screen. A filter result stores the chosen id
	 * and name, resets paging, shows an empty list and requests the first page (key 11) with all
	 * current filters. A lock screen result (request code 20) with exit_id "1" sends the unlock
	 * request (key 119). Results other than RESULT_OK are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (resultCode == Activity.RESULT_OK&&requestCode == TO_SELECT_COUNTRY) {// 国家
			// Paging is reset so the new first page is not requested as a continuation of the old
			// filter's rows.
			count_word = 0;
			ad_id = "";
			country = data.getStringExtra("country");
			country_id = data.getStringExtra("country_id");
			if (country.equals("")) {
				select_jxj_name_country.setText("国家地区");
			} else{
				// An empty name restores the default label; otherwise the name is passed through
				// Function.getsubstring with 4 before display.
				String tmp = Function.getsubstring(country, 4);
				select_jxj_name_country.setText(tmp);
			}
			// datalist is replaced here, before the reply, because the key 11 handler appends to
			// it.
			datalist = new ArrayList<HashMap<String, Object>>();
			// 奖学金数据
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(11);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();

			params2.put("user_id", user_id);
			params2.put("ad_title_id", "11");
			params2.put("user_id", user_id);
			params2.put("project_id", "");
			params2.put("type_id", type_id);
			params2.put("xl", xl_id);
			params2.put("city", country_id);
			params2.put("ad_title_id", "11");
			params2.put("ad_id", ad_id);
			params2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax("http://www.scholarapp.example/AppService/android/jxj/query/",
					params2, config2, this);
			ListAdapter = new Lx_jxjListAdapter(activity, datalist);
			lx_jxj_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);
		} else if (resultCode == Activity.RESULT_OK&&requestCode == TO_SELECT_XL){// 教育程度
			count_word = 0;
			ad_id = "";
			xl_id = data.getStringExtra("xl_id");
			xl_name = data.getStringExtra("xl_name");
			if (xl_name.equals("")) {
				select_jxj_name_schooling.setText("全部学历");
			} else{
				String tmp = Function.getsubstring(xl_name, 4);
				select_jxj_name_schooling.setText(tmp);
			}
			datalist = new ArrayList<HashMap<String, Object>>();
			// 奖学金数据
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(11);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();

			params2.put("user_id", user_id);
			params2.put("project_id", "");
			params2.put("xl", xl_id);
			params2.put("city", country_id);
			params2.put("ad_title_id", "11");
			params2.put("type_id", type_id);
			params2.put("chazhi", String.valueOf(count_word));
			params2.put("ad_id", ad_id);
			params2.put("chazhi", String.valueOf(count_word));
			FastHttpHander.ajax("http://www.scholarapp.example/AppService/android/jxj/query/",
					params2, config2, this);
			ListAdapter = new Lx_jxjListAdapter(activity, datalist);
			lx_jxj_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);
		} else if (resultCode == Activity.RESULT_OK&&requestCode == TO_SELECT_TYPE){// 类型
			count_word = 0;
			ad_id = "";
			// The type picker returns its choice under the xl_id and xl_name extras.
			type_id = data.getStringExtra("xl_id");
			type_name = data.getStringExtra("xl_name");
			if (type_name.equals("")) {
				select_jxj_name_type.setText("全部类别");
			} else{
				String tmp = Function.getsubstring(type_name, 4);
				select_jxj_name_type.setText(tmp);
			}
			datalist = new ArrayList<HashMap<String, Object>>();
			// 奖学金数据
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(11);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();

			params2.put("user_id", user_id);
			params2.put("project_id", "");
			params2.put("xl", xl_id);
			params2.put("city", country_id);
			params2.put("ad_title_id", "11");
			params2.put("type_id", type_id);
			params2.put("chazhi", String.valueOf(count_word));
			params2.put("ad_id", ad_id);
			FastHttpHander.ajax("http://www.scholarapp.example/AppService/android/jxj/query/",
					params2, config2, this);
			ListAdapter = new Lx_jxjListAdapter(activity, datalist);
			lx_jxj_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);
		} else if (resultCode == Activity.RESULT_OK && requestCode == 20) {

			// exit_id "1" means the user chose to unlock; any other value leaves the match flow
			// here.
			String exit_id = data.getStringExtra("exit_id");

			if (exit_id.trim().equals("1")) {// 解锁

				App _demo = (App) activity.getApplication();

				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(119);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("object_type", object_type);
				paramc.put("jf_desc", "奖学金批量匹配");
				paramc.put("user_id", _demo.getUser_id());
				FastHttpHander.ajax("http://www.scholarapp.example/AppService/android/usermatching/change",
						paramc, configc, this);
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Ends both pull-to-refresh directions and hides the loading view. Header and footer are
	 * disabled and then enabled again, leaving both usable for the next pull.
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

	/**
	 * Handles the unlock reply: status code "200" opens the matching screen, and the server's
	 * message is shown as a toast whether or not the unlock succeeded.
	 */
	@InjectHttpOk(119)
	private void successWordListunlock(ResponseEntity entity)
			throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				entity.getContentAsString());
		if (wordlist != null) {

			if (wordlist.getStatusCode().equals("200")) {
				Intent intent = new Intent(activity, Match_jxjActivity.class);
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);

			}

			Toast.makeText(activity, wordlist.getMessage(), 0).show();
		}

	}

	/**
	 * Shared failure handler for the points check and the unlock call; it restores the match
	 * button and hides its spinner, since the 118 success path is the only other place that does
	 * so.
	 */
	@InjectHttpErr({ 119, 118 })
	private void failunlock(ResponseEntity entity) {
		Toast.makeText(activity, "网络连接失败", 0).show();
		jxj_pipei.setVisibility(View.VISIBLE);

		progress_jxjlist_pipei.setVisibility(View.GONE);
	}

}
