/*
 * Shows a paged, filterable list of ranking entries fetched over HTTP and opens a detail screen
 * when a row is tapped. Every request sends user_id, ranking_id, city_id and ranking_type_id, and
 * qixin_type picks which list endpoint is called. Replies tagged key 23 rebuild the list from an
 * emptied datalist, while replies tagged key 24 append to it. After each reply, ranking_id holds
 * the id of the last row loaded and serves as the paging anchor. The country and type filters come
 * back from picker activities through onActivityResult, and signed-out users get a limited number
 * of detail views, counted in a local database.
 */
package com.nordelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Inject;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.Lx_qxListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.CustomProgress;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_RankingActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TRankingList;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectQxTypeActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Relies on BaseFragment for activity, inflater, isBack, progress_container, setProgress and
 * endProgress, none of which are declared here.
 */
public class Lx_qixinFragment extends BaseFragment{
	/**
	 * With pull and down set, this list's pull-to-refresh gestures are routed to call, which
	 * receives 1 for load-more and 2 for refresh.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") }, down = true, pull = true)
	ListView lx_qixin_list;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout choose_country_qx;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout choose_type_qx;
	private FrameLayout content_frame;
	private ImageView lx_qixin_boder;
	@InjectView
	private TextView select_qx_name_first,select_qx_name_second;
	private String user_id;
	/**
	 * The adapter wraps this same list object, so clearing or appending here followed by
	 * notifyDataSetChanged is what changes the rows on screen.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private Lx_qxListAdapter ListAdapter = null ;
	/**
	 * "ALL" matches none of the named types in the endpoint chains, so it selects the default list
	 * endpoint.
	 */
	private String qixin_type = "ALL" ;
	/**
	 * Empty means "start from the first row". Each success handler sets it to the id of the last
	 * row received, and load-more sends it back to ask for the rows after that.
	 */
	private String ranking_id = "";
	private String country = "";
	private String country_id = "";
	private String type_id = "";
	private String type_name = "";
	private String rank_name = "全部起薪";
	private CustomProgress pd = null;
	/**
	 * Request codes passed to startActivityForResult in click and checked again in
	 * onActivityResult.
	 */
	public static final int TO_SELECT_TYPE = 2;
	public static final int TO_SELECT_COUNTRY = 3;
	//数据库
	public static sqliteOper tmpsqliteOper = null;	
	/*
     * 起薪浏览记录的项目类型
     */
	public static final String PROJECTTYPE = "qixin";
	private View head;
	private ImageView index_zhiye,index_xuexiao,index_diyu,index_hangye,index_xueke,index_zhuanye;
	
	/**
	 * Opens the detail screen for the tapped row, passing its ranking_id, title, type name and
	 * image path. Signed-out users are first checked against a local count of rows they have
	 * already viewed.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Uses the row id rather than index as the datalist position.
		int position = (int) id;
		HashMap<String, Object> one = datalist.get(position);
		
		App app = (App) activity.getApplication();
		String user_name = app.getUser_name();
		// An empty user name is treated as signed out.
		if (user_name.equals("")) {
			int count = 0;
			// 未登录时查询已浏览的数量
			tmpsqliteOper = new sqliteOper(activity);
			// Each row in this cursor is one recorded view of type PROJECTTYPE, so the row count
			// is the number of views so far.
			Cursor tmpCursor = tmpsqliteOper.get_project_count(PROJECTTYPE, "");
			count = tmpCursor.getCount();
			// With three views already recorded, a fourth tap sends the user to login instead of
			// the detail screen. The cursor and database are closed before leaving in both
			// branches.
			if (count >= 3) {
				tmpCursor.close();
				tmpsqliteOper.close();
				Toast.makeText(activity, "请登录后继续查看", Toast.LENGTH_SHORT).show();
				Intent intent=new Intent(activity,LoginActivity.class);
				intent.putExtra("object_type", "");
				intent.putExtra("object_id", "");
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {
				// The view is recorded before the detail screen opens, so a tap on the third
				// allowed row brings the count to 3 and the next tap is blocked.
				tmpsqliteOper.insert_project_count(PROJECTTYPE, one
						.get("ranking_id").toString());
				tmpCursor.close();
				tmpsqliteOper.close();
				Intent intent = new Intent(activity,
						One_RankingActivity.class);
				intent.putExtra("ranking_id", one.get("ranking_id").toString());
				intent.putExtra("rank_title", one.get("ranking_title")
						.toString());
				intent.putExtra("rank_name", one.get("type_name").toString());
				intent.putExtra("img_url", one.get("img_path").toString());
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		} else {
			// Signed-in users skip the count and are not recorded.
			Intent intent = new Intent(activity, One_RankingActivity.class);
			intent.putExtra("ranking_id", one.get("ranking_id").toString());
			intent.putExtra("rank_title", one.get("ranking_title").toString());
			intent.putExtra("rank_name", one.get("type_name").toString());
			intent.putExtra("img_url", one.get("img_path").toString());
			startActivity(intent);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
		}
	}
	
	
	/**
	 * Starts the type or country picker. Each result comes back through onActivityResult under
	 * TO_SELECT_TYPE or TO_SELECT_COUNTRY.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.choose_type_qx:
			// The picker receives the current type_name and qixin_type.
			Intent intent=new Intent(activity,SelectQxTypeActivity.class);
			intent.putExtra("name", type_name);
			intent.putExtra("type", qixin_type);
			startActivityForResult(intent, TO_SELECT_TYPE);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		case R.id.choose_country_qx:
			// The picker receives the current country name, an empty "str" extra and "withworld"
			// set to "0".
			Intent intent3=new Intent(activity,SelectCityActivity.class);
			intent3.putExtra("name", country);
			intent3.putExtra("str", "");
			intent3.putExtra("withworld", "0");
			startActivityForResult(intent3, TO_SELECT_COUNTRY);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		
		default:
			
			
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stores the inflater on the base class before injection.
		this.inflater = inflater;
		pd = CustomProgress.createProgrssDialog(activity);
		View view =  inflater.inflate(R.layout.lx_qixin, container, false);
		// Binds the annotated views and their click, item-click and pull-refresh listeners to the
		// inflated layout. initView reads those bound fields.
		Handler_Inject.injectFragment(this, view);
		return view;
	}
	/**
	 * Loads the first page only when isBack is set, then clears it. A later view re-creation only
	 * re-attaches the existing adapter, so rows already loaded stay on screen without a new
	 * request.
	 */
	@InjectInit
	private void initView(){
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
			if (isBack) {
				InternetConfig internetConfig = new InternetConfig();
				internetConfig.setTime(Constant.Timer);
				internetConfig.setKey(23);
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("user_id", user_id);
				params.put("ranking_id", ranking_id);
				params.put("city_id", country_id);
				params.put("ranking_type_id", type_id);
					// This first load always goes to the default endpoint whatever qixin_type
					// holds.
					FastHttpHander.ajax(
							"http://www.ranking-service.example/android/ranking/getList/startingSalary/",
							params, internetConfig, this);
				// Shows the base class's progress view over the list until endpd or a reply hides
				// it.
				setProgress(lx_qixin_list);
				progress_container.setVisibility(View.VISIBLE);
				isBack = false;
			} else {
				// ListAdapter can still be null here if no key-23 reply has arrived yet. Setting a
				// null adapter leaves the list empty.
				lx_qixin_list.setAdapter(ListAdapter);
			}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");

	}

	/**
	 * Pull-to-refresh callback: 1 fetches the next page as key 24, and 2 clears both filters and
	 * fetches the first page again as key 23.
	 */
	@InjectPullRefresh
	private void call(int type) {
		switch (type) {
		// The current ranking_id, the id of the last row shown, is sent so the next page continues
		// after it.
		case 1:// 加载更多
			InternetConfig internetConfig = new InternetConfig();
			internetConfig.setTime(Constant.Timer);
			internetConfig.setKey(24);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("ranking_id", ranking_id);
			params.put("city_id", country_id);
			params.put("ranking_type_id", type_id);
			// The endpoint comes from qixin_type: SCHOOLSALARY, JOBSALARY, AREASALARY, PROSALARY,
			// HANGYESALARY and ACADMICSALARY each have their own path, and any other value uses
			// the default. The same chain is repeated for refresh and for both picker results.
			if (qixin_type.equals("SCHOOLSALARY")) { // 学校起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/school/",
								params, internetConfig, this);
			} else if (qixin_type.equals("JOBSALARY")) {// 职位起薪

				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/job/",
								params, internetConfig, this);

			} else if (qixin_type.equals("AREASALARY")) {// 地域起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/area/",
								params, internetConfig, this);
			} else if (qixin_type.equals("PROSALARY")) {// 专业起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/profession/",
								params, internetConfig, this);
			} else if (qixin_type.equals("HANGYESALARY")) {// 行业起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/hangye/",
								params, internetConfig, this);
			} else if (qixin_type.equals("ACADMICSALARY")) {//学术起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/acadmic/",
								params, internetConfig, this);
			} else {
				FastHttpHander.ajax(
						"http://www.ranking-service.example/android/ranking/getList/startingSalary/",
						params, internetConfig, this);
			}
			break;
		case 2:// 重新刷新
			// Clearing ranking_id makes the request start from the top. Country and type id are
			// reset and their labels restored, but qixin_type is kept, so the same endpoint is
			// queried.
			ranking_id = "";
			country_id = "";
			country = "";
			type_id = "";
			type_name = "";
			select_qx_name_first.setText("全部国家");
			select_qx_name_second.setText("全部类别");
			// The list is emptied before the request so the key-23 handler starts from nothing
			// instead of appending to the old rows.
			datalist.clear();
			if (ListAdapter != null) ListAdapter.notifyDataSetChanged();
			InternetConfig internetConfig1 = new InternetConfig();
			internetConfig1.setTime(Constant.Timer);
			internetConfig1.setKey(23);
			LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
			params1.put("user_id", user_id);
			params1.put("ranking_id", ranking_id);
			params1.put("city_id", country_id);
			params1.put("ranking_type_id", type_id);
			if (qixin_type.equals("SCHOOLSALARY")) { // 学校起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/school/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("JOBSALARY")) {// 职位起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/job/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("AREASALARY")) {// 地域起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/area/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("PROSALARY")) {// 专业起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/profession/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("HANGYESALARY")) {// 行业起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/hangye/",
								params1, internetConfig1, this);
			} else if(qixin_type.equals("ACADMICSALARY")){//学术起薪
				FastHttpHander
				.ajax("http://www.ranking-service.example/android/ranking/getList/acadmic/",
						params1, internetConfig1, this);
			}else {
				FastHttpHander.ajax(
						"http://www.ranking-service.example/android/ranking/getList/startingSalary/",
						params1, internetConfig1, this);
			}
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
	 * Key 23 marks a fresh list: first load, pull-down refresh, or a new filter. Callers empty
	 * datalist before sending, so this handler fills that list and builds a new
	 * adapter around it.
	 */
	@InjectHttpOk(23)
	private void successWordLists(ResponseEntity responseEntity)
			throws ParseException {
		// Starts from the current anchor so that an empty or unparsable reply leaves ranking_id
		// unchanged.
		String tmpranking_id = ranking_id;
		endpd();
		String result = responseEntity.getContentAsString();
		// 解析排行列表
		List<TRankingList> wordlist = (List<TRankingList>) Handler_Json
				.JsonToBean(TRankingList.class, result);
		// A null parse result adds no rows, but the adapter below is still rebuilt, which shows
		// whatever datalist holds, normally nothing after a clear.
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TRankingList tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("ranking_id", tmp1.getRanking_id());
				tmp.put("ranking_title", tmp1.getRanking_title());
				tmp.put("mt_name", tmp1.getMedia_name());
				tmp.put("ranking_descs", tmp1.getRanking_desc());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("type_name", tmp1.getRanking_type_name());
				tmp.put("img_path", tmp1.getImg_path());
				// Overwritten on every row, so only the last row's id survives. Rows with ids 11,
				// 12 and 13 leave ranking_id at 13 for the next load-more.
				tmpranking_id = tmp1.getRanking_id();
				datalist.add(tmp);
			}

			ranking_id = tmpranking_id;

		}
		// A new adapter is built each time, replacing the one load-more would otherwise notify.
		ListAdapter = new Lx_qxListAdapter(activity, datalist);
		lx_qixin_list.setAdapter(ListAdapter);
	}
	
	/**
	 * Key 24 marks "load more". Items are appended to the existing datalist and the current
	 * adapter is notified, or created if no key-23 response has built one yet.
	 */
	@InjectHttpOk(24)
	private void successWordListspull(ResponseEntity responseEntity)
			throws ParseException {
		String tmpranking_id = ranking_id;
		endpd();
		String result = responseEntity.getContentAsString();
		// 解析排行列表
		List<TRankingList> wordlist = (List<TRankingList>) Handler_Json
				.JsonToBean(TRankingList.class, result);
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TRankingList tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("ranking_id", tmp1.getRanking_id());
				tmp.put("ranking_title", tmp1.getRanking_title());
				tmp.put("mt_name", tmp1.getMedia_name());
				tmp.put("ranking_descs", tmp1.getRanking_desc());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("type_name", tmp1.getRanking_type_name());
				tmp.put("img_path", tmp1.getImg_path());
				tmpranking_id = tmp1.getRanking_id();
				datalist.add(tmp);
			}
			ranking_id = tmpranking_id;
			// Covers a load-more reply arriving before any key-23 reply has created the adapter.
			if (ListAdapter == null) {
				ListAdapter = new Lx_qxListAdapter(activity, datalist);
				lx_qixin_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Scrolls the list 50 pixels after appending. This happens only when the reply parsed.
			lx_qixin_list.scrollListBy(50);
		}
		
	}	

	/**
	 * Shared by both request keys: stops the pull indicators and progress, then shows a toast.
	 * Rows cleared before the failed request are not restored.
	 */
	@InjectHttpErr({ 23, 24 })
	private void fail(ResponseEntity responseEntity) {
		endpd();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posts a SlidingEntity with sliding enabled and the resume flag set on the default
		// EventBus each time the fragment resumes, for whatever subscribes to it.
		EventBus eventbus = EventBus.getDefault();
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eventbus.post(slidingEntity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A new country filter empties the list and adapter, updates the first label and requests
		// the first page as key 23 with the current type filter.
		if(resultCode == Activity.RESULT_OK&&requestCode==TO_SELECT_COUNTRY){
			datalist.clear();
			if (ListAdapter != null) ListAdapter.notifyDataSetChanged();
			country = data.getStringExtra("country");
			country_id = data.getStringExtra("country_id");
			// An empty country name means no country filter and shows the default label. Otherwise
			// the label gets the name shortened by Function.getsubstring with 4.
			if(country.equals("")){
				select_qx_name_first.setText("全部国家");
			}else{
				String tmp=Function.getsubstring(country,4);
				select_qx_name_first.setText(tmp);
			}
			datalist.clear();
			InternetConfig internetConfig1 = new InternetConfig();
			internetConfig1.setTime(Constant.Timer);
			internetConfig1.setKey(23);
			LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
			params1.put("user_id", user_id);
			// Sends an empty anchor rather than the field so the new filter starts from the first
			// row. The field itself is replaced when the key-23 reply arrives.
			params1.put("ranking_id", "");
			params1.put("city_id", country_id);
			params1.put("ranking_type_id", type_id);
			if (qixin_type.equals("SCHOOLSALARY")) { // 学校起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/school/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("JOBSALARY")) {// 职位起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/job/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("AREASALARY")) {// 地域起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/area/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("PROSALARY")) {// 专业起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/profession/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("HANGYESALARY")) {// 行业起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/hangye/",
								params1, internetConfig1, this);
			} else if(qixin_type.equals("ACADMICSALARY")){//学术起薪
				FastHttpHander
				.ajax("http://www.ranking-service.example/android/ranking/getList/acadmic/",
						params1, internetConfig1, this);
			}else {
				FastHttpHander.ajax(
						"http://www.ranking-service.example/android/ranking/getList/startingSalary/",
						params1, internetConfig1, this);
			}
			progress_container.setVisibility(View.VISIBLE);
		}
		if(resultCode== Activity.RESULT_OK&&requestCode==TO_SELECT_TYPE){
			// The picker's "type_id" extra becomes qixin_type, which picks the endpoint below. The
			// ranking_type_id parameter still comes from the type_id field.
			qixin_type = data.getStringExtra("type_id");
			rank_name = data.getStringExtra("type_name");
			if(rank_name.equals("")){
				select_qx_name_second.setText("全部类别");
			}else{
				select_qx_name_second.setText(rank_name);
			}
			// Clearing before the request keeps the key-23 handler from adding the new type's rows
			// onto the old ones.
			datalist.clear();
			if (ListAdapter != null) ListAdapter.notifyDataSetChanged();
			System.out.println("type_id="+type_id);
			InternetConfig internetConfig1 = new InternetConfig();
			internetConfig1.setTime(Constant.Timer);
			internetConfig1.setKey(23);
			LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
			params1.put("user_id", user_id);
			params1.put("ranking_id", "");
			params1.put("city_id", country_id);
			params1.put("ranking_type_id", type_id);
			System.out.println("qixin_type="+qixin_type);
			if (qixin_type.equals("SCHOOLSALARY")) { // 学校起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/school/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("JOBSALARY")) {// 职位起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/job/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("AREASALARY")) {// 地域起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/area/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("PROSALARY")) {// 专业起薪
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/profession/",
								params1, internetConfig1, this);
			} else if (qixin_type.equals("HANGYESALARY")) {// 行业起薪 
				FastHttpHander
						.ajax("http://www.ranking-service.example/android/ranking/getList/hangye/",
								params1, internetConfig1, this);
			} else if(qixin_type.equals("ACADMICSALARY")){//学术起薪
				FastHttpHander
				.ajax("http://www.ranking-service.example/android/ranking/getList/acadmic/",
						params1, internetConfig1, this);
			}else {
				FastHttpHander.ajax(
						"http://www.ranking-service.example/android/ranking/getList/startingSalary/",
						params1, internetConfig1, this);
			}
			
		progress_container.setVisibility(View.VISIBLE);			
		}
	}
	
	/**
	 * Called first by every success and failure handler. It ends both header and footer refresh
	 * states and turns each pull direction off and back on, then hides the base progress view
	 * through endProgress.
	 */
	private void endpd() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		// Each disable is immediately followed by its enable, so both pull directions end up
		// enabled.
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		endProgress();

	}
}
