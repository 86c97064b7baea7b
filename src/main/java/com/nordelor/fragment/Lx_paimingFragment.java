/*
 * Shows a paged list of school rankings fetched from a server, filtered by education level,
 * category and country, each picked on a separate screen started for result. Requests with key 25
 * load a fresh list and are handled by successWordLists; requests with key 26 append the next
 * batch and are handled by successWordListspull; both keys fall back to fail on error. The fields
 * datalist, ranking_id and the three filter ids are shared state: every request sends the current
 * filters, and ranking_id as it stands when the request is built. Users who are not logged in may
 * open a limited number of rankings, counted in a local SQLite table, before being sent to the
 * login screen.
 */
package com.nordelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.nordelor.adapter.Lx_qxListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_RankingActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TRankingList;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectPmTypeActivity;
import com.nordelor.select.SelectPmxlActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Lx_paimingFragment extends BaseFragment
{
	/**
	 * Rows shown by the list, one map per ranking, keyed by the names the adapter and onItemClick
	 * read (for example "ranking_id", "ranking_title", "img_path").
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	/**
	 * Stays null until the first response or reset attaches one; successWordListspull checks for
	 * null before notifying it.
	 */
	private Lx_qxListAdapter ListAdapter = null;
	
    /**
     * Bottom margin that handler2 applies to content_frame.
     */
    private int height = 0 ;
    private int count_word = 0 ;
    
    public static final int INTENT_SEARCH = 1;
    
    private String ad_id = "" ;
    
    /**
     * Id of the last ranking received, updated after each successful response and sent as
     * "ranking_id" in the next request; set back to "" whenever a filter changes.
     */
    private String ranking_id = "" ;
    // 其他变量
    private String country = "" ;
    /**
     * country is the display name, shown shortened on the label and passed back to the picker;
     * country_id is what is sent to the server as "city_id".
     */
    private String country_id = "";
    /**
     * Each filter is kept as an id/name pair: the id goes into the request, the name fills the
     * label and is handed to the picker.
     */
    private String type_id = "" ;  //类别
    private String type_name = "" ;  
    private String xl_id = "" ;   //学历
    private String xl_name = ""  ;
    /**
     * Read from App in initView and included in every request, including those from
     * onActivityResult and call.
     */
    private String user_id ;  //登录状态id
    
    /**
     * The three choose_* layouts all route taps to click, which tells them apart by view id.
     */
    @InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout choose_xl_pm;
    
    @InjectView
	private TextView select_pm_name_xl;
    
    @InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout choose_type_pm;
    
    @InjectView
	private TextView select_pm_name_type;
    
    @InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout choose_country_pm;
    
    @InjectView
	private TextView select_pm_name_country;

	/**
	 * down and pull enable both pull gestures on this list, which are delivered to call; row taps
	 * go to onItemClick.
	 */
	@InjectView(binders = { 
			@InjectBinder(listeners = OnItemClick.class, method = "onItemClick") }, down = true, pull = true)
	ListView lx_pm_list;
	
	private FrameLayout content_frame;
	// 筛选界面跳转常量
	public final static int           TO_SELECT_XL=1;
	public final static int           TO_SELECT_TYPE=2;
	public final static int			 TO_SELECT_COUNTRY=3;
	
    /**
     * Any message posted here sets content_frame's bottom margin to the current height.
     */
    Handler  handler2 = new Handler() {
        public void handleMessage(Message msg) {
        	RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			lp.bottomMargin = height;
			content_frame.setLayoutParams(lp);
        }
    };
    
//  点列表项触发事件
    public void onItemClick(AdapterView<?> parent, View view, final int index, final long id)
	{
		// Looks the row up by the id the ListView reports, so the adapter's item ids must match
		// positions in datalist.
		HashMap<String, Object> one = datalist.get( (int)id );
		App app = (App)activity.getApplication();
		// An empty user name counts as not logged in; only then are views counted and limited.
		if ( app.getUser_name().equals(""))
		{
			tmpsqliteOper = new sqliteOper(activity) ;
			Cursor cursor = tmpsqliteOper.get_project_count(PROJECTTYPE, "");
			// If the query for PROJECTTYPE returns three or more rows, the user is sent to log in;
			// with two rows, this click records another view and opens the ranking.
			if (cursor.getCount()>=3)
			{
				cursor.close() ;
				tmpsqliteOper.close() ;
				Toast.makeText(activity, "请登录后继续查看", 0).show();
				Intent intent = new Intent(activity,LoginActivity.class);
				intent.putExtra("object_type", "");
				intent.putExtra("object_id", "");
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
			else{
				// The view is recorded before the detail screen opens; cursor and helper are
				// closed in both branches.
				tmpsqliteOper.insert_project_count(PROJECTTYPE, one.get("ranking_id").toString());
				cursor.close() ;
				tmpsqliteOper.close() ;
				Intent intent = new Intent(activity,One_RankingActivity.class);
				intent.putExtra("ranking_id",one.get("ranking_id").toString());
				intent.putExtra("rank_title",one.get("ranking_title").toString());
				intent.putExtra("img_url",one.get("img_path").toString());
				intent.putExtra("rank_name", "学校") ;
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		}
		else{
			// Logged-in users open the ranking directly, with nothing written to the local count.
			Intent intent = new Intent(activity,One_RankingActivity.class);
			intent.putExtra("ranking_id",one.get("ranking_id").toString());
			intent.putExtra("rank_title",one.get("ranking_title").toString());
			intent.putExtra("img_url",one.get("img_path").toString());
			intent.putExtra("rank_name", "学校") ;
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
		}
	}
    
    /**
     * Opens the picker for the tapped filter, passing its current name, and waits for a result
     * under that filter's request code.
     */
    public void click(View v)
    {
    	Intent intent ;
    	switch(v.getId())
    	{
    	case R.id.choose_xl_pm:
    		intent = new Intent(activity,SelectPmxlActivity.class) ;
			// 传到intent中进行查询条件的处理
		    intent.putExtra("xl", xl_name) ;
			startActivityForResult(intent, TO_SELECT_XL);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
    		break;
    	case R.id.choose_type_pm:
    		intent = new Intent(activity,SelectPmTypeActivity.class) ;
  			// 传到intent中进行查询条件的处理
		    intent.putExtra("type_name", type_name) ;
			startActivityForResult(intent, TO_SELECT_TYPE);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
    		break;
    	case R.id.choose_country_pm:
    		intent = new Intent(activity,SelectCityActivity.class) ;
			// 传到intent中进行查询条件的处理
		    intent.putExtra("name", country) ;
		    intent.putExtra("str", "") ;
		    intent.putExtra("withworld", "1") ;
			startActivityForResult(intent, TO_SELECT_COUNTRY);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
    		break;
    	}
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// 加载布局
		this.inflater = inflater ;
		View Layout = inflater.inflate(R.layout.lx_pm, container, false);
		// Binds the annotated fields and listeners against the inflated layout; the injected views
		// are null until this has run.
		Handler_Inject.injectFragment(this, Layout);
		return Layout;
	}

	@InjectInit
	private void initView()
	{
		App app= (App)activity.getApplication();
		user_id = app.getUser_id() ;
		// isBack decides between fetching the list and reattaching the adapter already held, so
		// data survives a recreated view without a new request.
		if (isBack) {
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			// Key 25 routes the response to successWordLists or fail.
			config.setKey(25);
			LinkedHashMap<String, String> hashKey = new LinkedHashMap<String, String>();
			hashKey.put("user_id", user_id);
			hashKey.put("ranking_id", ranking_id);
			hashKey.put("city_id", country_id);
			hashKey.put("ranking_type_id", type_id);
			hashKey.put("xl", xl_id);
			FastHttpHander
					.ajax("http://www.schoolrank.example/AppAndroid/android/ranking/getPM/school/", hashKey, config, this);
			// 进行数据加载
			setProgress(lx_pm_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		} else {
			// Reuses the existing adapter and its rows instead of issuing a request.
			lx_pm_list.setAdapter(ListAdapter);
		}
		// 设置下拉刷新时显示的为中文“松开后刷新”
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}
	/**
	 * 下拉刷新时进行接口的调用并给上面的datalist进行赋值，之后进行显示。此外这边受着实际情况的不同可以进行一系列的其他界面的操作
	 * @param index
	 *            刷新模式的区分
	 */
	@InjectPullRefresh
	private void call(int index) {
		// Index 1 (load more) keeps filters and ranking_id; index 2 (refresh) clears everything;
		// any other value does nothing.
		switch (index)
		{
		case 1://加载更多，沿用当前筛选条件继续加载
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			// Key 26 sends the response to successWordListspull, which appends instead of
			// rebuilding.
			config1.setKey(26);
			LinkedHashMap<String, String> hashKey1 = new LinkedHashMap<String, String>();
			hashKey1.put("user_id", user_id);
			hashKey1.put("ranking_id", ranking_id);
			hashKey1.put("city_id", country_id);
			hashKey1.put("ranking_type_id", type_id);
			hashKey1.put("xl", xl_id);
			FastHttpHander.ajax("http://www.schoolrank.example/AppAndroid/android/ranking/getPM/school/", hashKey1, config1,
					this);
			break;
		case 2://刷新第一页，都使用空值，初始化所有值
			// Both ids and display names are cleared so the labels and the next picker both show
			// the unfiltered state.
			country_id = "";
			type_id = "";
			xl_id = "";
			
			country = "";
			type_name = "";
			xl_name = "";
			
			// A new empty list and adapter clear the old rows from the screen at once, before the
			// response arrives.
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new Lx_qxListAdapter(activity, datalist);
			lx_pm_list.setAdapter(ListAdapter);
//			去网络请求加载
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(25);
			select_pm_name_country.setText("选择国家") ;
			select_pm_name_xl.setText("全部学历") ;
			select_pm_name_type.setText("全部类别") ;
			
			LinkedHashMap<String, String> hashKey2 = new LinkedHashMap<String, String>();
			hashKey2.put("user_id", user_id);
			// Sends an empty ranking_id although the field keeps its old value until a non-null
			// response overwrites it.
			hashKey2.put("ranking_id", "");
			hashKey2.put("city_id", country_id);
			hashKey2.put("ranking_type_id", type_id);
			hashKey2.put("xl", xl_id);
			FastHttpHander
					.ajax("http://www.schoolrank.example/AppAndroid/android/ranking/getPM/school/", hashKey2, config2, this);
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 解析json数据进行排名列表信息的加载
	 * @param ritem
	 * @throws ParseException
	 */
	@InjectHttpOk(25)
	private void successWordLists(ResponseEntity ritem) throws ParseException {

		// Starts from the current ranking_id, so a null or empty response leaves it unchanged.
		String tmpranking_id = ranking_id ;
		List<TRankingList> wordlist = (List<TRankingList>) Handler_Json.JsonToBean(TRankingList.class,
				ritem.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TRankingList tmp1 = (TRankingList) wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("ranking_id", tmp1.getRanking_id());
				tmp.put("ranking_title", tmp1.getRanking_title());
				tmp.put("mt_name", tmp1.getMedia_name());
				tmp.put("ranking_descs", tmp1.getRanking_desc());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("type_name", tmp1.getRanking_type_name());
				tmp.put("img_path", tmp1.getImg_path());
				// After the loop this holds the last row's id: a response with ids 101, 102, 103
				// leaves ranking_id at 103 for the next load-more request.
				tmpranking_id = tmp1.getRanking_id() ;

				datalist.add(tmp);
			}
			ranking_id = tmpranking_id ;
		}

		// The adapter is rebuilt even when parsing yields null, and the refresh indicators are
		// always ended.
		ListAdapter = new Lx_qxListAdapter(activity, datalist);
		lx_pm_list.setAdapter(ListAdapter);
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		// Each gesture is disabled and enabled again, so both header and footer are active once a
		// response has been handled.
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		endProgress();
	}

	/**
	 * 加载更多并进行刷新
	 * @param ritem
	 * @throws ParseException
	 */
	@InjectHttpOk(26)
	private void successWordListspull(ResponseEntity ritem)
			throws ParseException {

		// Mirrors successWordLists, but appends to the existing rows instead of rebuilding the
		// adapter.
		String tmpranking_id = ranking_id ;
		List<TRankingList> wordlist = (List<TRankingList>) Handler_Json.JsonToBean(TRankingList.class,
				ritem.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {

				TRankingList tmp1 = (TRankingList) wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();

				tmp.put("ranking_id", tmp1.getRanking_id());
				tmp.put("ranking_title", tmp1.getRanking_title());
				tmp.put("mt_name", tmp1.getMedia_name());
				tmp.put("ranking_descs", tmp1.getRanking_desc());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("type_name", tmp1.getRanking_type_name());
				tmp.put("img_path", tmp1.getImg_path());
				
				tmpranking_id = tmp1.getRanking_id() ;
				
				datalist.add(tmp);
			}
			ranking_id = tmpranking_id ;

			if (ListAdapter == null) {
				ListAdapter = new Lx_qxListAdapter(activity, datalist);
				lx_pm_list.setAdapter(ListAdapter);
			} else {
				// An existing adapter is only notified; a new one is made only if none was
				// attached yet.
				ListAdapter.notifyDataSetChanged();
			}
			// 加载后的自动下移
			lx_pm_list.scrollListBy(50);
		}

		// Runs even when parsing returned null, so the footer spinner never stays stuck.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		endProgress();
	}	

	/**
	 * 网络接口的回调，如果出现失败则进行相应的显示误操作
	 * @param ritem
	 */
	@InjectHttpErr(26)
	private void failpull(ResponseEntity ritem) {
		// Load-more failures share the same cleanup and message as first-page failures.
		fail(ritem);
	}

	@InjectHttpErr(25)
	private void fail(ResponseEntity ritem) {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		endProgress();
		// Toast duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(activity, "网络连接失败", 0).show();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Posts a SlidingEntity with sliding enabled and resume set to the default EventBus each
		// time the fragment resumes.
		EventBus eventbus=EventBus.getDefault();
		SlidingEntity entity=new SlidingEntity();
		entity.setSlidingEnable(true);
		entity.setResume(true);
		eventbus.post(entity);
	}
	/**
	 * 当回调成功之后将选择的值给记住，并重新加载列表
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results other than RESULT_OK are ignored, so cancelling a picker keeps the current
		// filters and rows.
		if ( resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_COUNTRY)
		{
//			得到查询条件
			country_id =  data.getStringExtra("country_id");
			country = data.getStringExtra("country");
			// The picker must return both extras; a missing "country" makes equals throw.
			if (country.equals(""))
			{
				select_pm_name_country.setText("选择国家") ;
			}
			else{
				// A non-empty name is shown through Function.getsubstring with limit 4 instead of
				// in full.
				String tmp = Function.getsubstring( country , 4) ;
				select_pm_name_country.setText(tmp) ;
			}
			
			// Like the education and category branches, this one rebuilds the adapter over the
			// new list here; the key-25 callback attaches another when the response arrives.
			ranking_id = ""; 
			// Clearing ranking_id and replacing datalist before the request means the key-25
			// handler fills a fresh list.
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(25);
			
			LinkedHashMap<String, String> hashKey1 = new LinkedHashMap<String, String>();
			hashKey1.put("user_id", user_id);
			hashKey1.put("ranking_id", ranking_id);
			hashKey1.put("city_id", country_id);
			hashKey1.put("ranking_type_id", type_id);
			hashKey1.put("xl", xl_id);
			FastHttpHander.ajax("http://www.schoolrank.example/AppAndroid/android/ranking/getPM/school/", hashKey1, config1,
					this);
			
			ListAdapter = new Lx_qxListAdapter(activity, datalist);
			lx_pm_list.setAdapter(ListAdapter);
			
//			进行数据加载
			progress_container.setVisibility(View.VISIBLE);
			
		}
		else if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_XL)
		{
			// Only the education filter changes; country and category keep their current ids in
			// the request.
			xl_id =  data.getStringExtra("xl_id") ;
			xl_name = data.getStringExtra("xl_name");
			if (xl_name.equals(""))
			{
				select_pm_name_xl.setText("全部学历") ;
			}
			else{
				select_pm_name_xl.setText(xl_name) ;
			}
			
			ranking_id = ""; 
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(25);
			
			LinkedHashMap<String, String> hashKey1 = new LinkedHashMap<String, String>();
			hashKey1.put("user_id", user_id);
			hashKey1.put("ranking_id", ranking_id);
			hashKey1.put("city_id", country_id);
			hashKey1.put("ranking_type_id", type_id);
			hashKey1.put("xl", xl_id);
			FastHttpHander.ajax("http://www.schoolrank.example/AppAndroid/android/ranking/getPM/school/", hashKey1, config1,
					this);
			
			ListAdapter = new Lx_qxListAdapter(activity, datalist);
			lx_pm_list.setAdapter(ListAdapter);
			
			progress_container.setVisibility(View.VISIBLE);
		}
		else if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_TYPE)
		{
			// Same reset and reload as the other two branches, changing only the category pair.
			type_id =  data.getStringExtra("type_id") ;
			type_name = data.getStringExtra("type_name");
			
			if (type_name.equals(""))
			{
				select_pm_name_type.setText("全部类别") ;
			}
			else
				select_pm_name_type.setText(type_name) ;
			
			ranking_id = ""; 
			datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(25);
			
			LinkedHashMap<String, String> hashKey1 = new LinkedHashMap<String, String>();
			hashKey1.put("user_id", user_id);
			hashKey1.put("ranking_id", ranking_id);
			hashKey1.put("city_id", country_id);
			hashKey1.put("ranking_type_id", type_id);
			hashKey1.put("xl", xl_id);
			FastHttpHander.ajax("http://www.schoolrank.example/AppAndroid/android/ranking/getPM/school/", hashKey1, config1,
					this);
			
			ListAdapter = new Lx_qxListAdapter(activity, datalist);
			lx_pm_list.setAdapter(ListAdapter);
			
			progress_container.setVisibility(View.VISIBLE);
		}
	}
	// 未登录时用于记录已查看的排名数
	public static  sqliteOper    tmpsqliteOper = null ;
	/**
	 * Key under which not-logged-in views of this list are stored and counted in the local table.
	 */
	public final static String  PROJECTTYPE="paiming" ;
}
