/*
 * Shows a pageable list of TProfession entries fetched from the profession query endpoint,
 * filtered by country, degree level and subject ids. Every request carries user_id, the paging
 * cursor ps_detail_id and the three filter ids. Key 29 replies fill the current datalist and
 * rebuild the adapter, while key 28 replies append the next page to the same list and only notify
 * the adapter. The three buttons open selector activities whose results, matched by request code
 * in onActivityResult, store a new filter, clear the cursor and the list, and issue a fresh key 29
 * query. Both success handlers and the error path call endpd to close the refresh and progress
 * states.
 */
package com.nordelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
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
import com.nordelor.adapter.zhuanyeListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.Zhuanye_OneActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TProfession;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectZyxkActivity;
import com.nordelor.select.SelectZyxlActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Uses activity, inflater, isBack, progress_container, setProgress and endProgress from
 * BaseFragment without declaring them.
 */
public class Lx_zhuanyeFragment extends BaseFragment{
	
	//列表view
	
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") }, down = true, pull = true)
	private ListView lx_zy_list;
	
	/**
	 * One map per TProfession, keyed by its field names. Filter changes replace this with a new
	 * empty list instead of clearing it, and both success handlers append to whichever list is
	 * current.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	
	/**
	 * Starts null and is rebuilt whenever datalist is replaced or a key 29 reply arrives; the key
	 * 28 handler only calls notifyDataSetChanged on it and skips that while it is still null.
	 */
	private zhuanyeListAdapter ListAdapter = null;
	
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the three selectors apart
	 * only by these, so the values must stay distinct.
	 */
	public static final int TO_SELECT_XL = 1;
	
	public static final int TO_SELECT_COUNTRY = 3;
	
	public static final int TO_SELECT_XK = 4;
	
	/**
	 * Paging cursor holding the ps_detail_id of the last row received, sent with key 28 requests;
	 * the empty string restarts from the first page. For example, a reply whose last item has id
	 * 57 sets it to 57, so the next pull sends ps_detail_id=57.
	 */
	private String ps_detail_id = "";
	
	/**
	 * Label handed back to the country selector as its name extra; country_id beside it is the
	 * value sent as city_id.
	 */
	private String country ="";
	
	private String country_id = "";
	
	/**
	 * Degree-level filter sent as e_external_id; the reset path sets it to the empty string
	 * together with the all-levels button text.
	 */
	private String xl_id = "";
	
	private String xl_name = "";
	
	/**
	 * Subject filter sent as acadmic_id, with xk_name as the label passed to its selector.
	 */
	private String xk_id = "";
	
	private String xk_name = "";
	
	/**
	 * Read from App in initView and sent with every query.
	 */
	private String user_id ;

	//学历
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button choose_xl_zy;
	//学科
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button choose_xk_zy;
	//国家地区
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button choose_country_zy;

	private FrameLayout content_frame;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;

		View root = inflater.inflate(R.layout.lx_zhuanye, container, false);
		// Binds the @InjectView fields and their click, item and pull listeners from root, so none
		// of those callbacks fire before this runs.
		Handler_Inject.injectFragment(this, root);

		return root;
	}
	
	/**
	 * Opens Zhuanye_OneActivity with the tapped row's ps_detail_id as a String extra. The row is
	 * looked up in datalist with the id argument cast to int.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int index, long arg3) {
		int i = (int) arg3;
		
		HashMap<String, Object> item = datalist.get(i);
		
		Intent intent = new Intent(activity, Zhuanye_OneActivity.class);
		intent.putExtra("ps_detail_id", item.get("ps_detail_id").toString());
		startActivity(intent);
		activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
	}
	
	/**
	 * Each button opens its selector with the current label as the name extra and its own request
	 * code, which onActivityResult uses to apply the returned choice.
	 */
	public void click(View v) {
		switch (v.getId()) {
		case R.id.choose_country_zy: //选择国家
			Intent toSelectIntent2 = new Intent(activity, SelectCityActivity.class);
			
			toSelectIntent2.putExtra("name", country);
			toSelectIntent2.putExtra("str", "");
			toSelectIntent2.putExtra("withworld", "0");
			startActivityForResult(toSelectIntent2, TO_SELECT_COUNTRY);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		case R.id.choose_xl_zy: //选择学历
			Intent toSelectIntent = new Intent(activity, SelectZyxlActivity.class);
			
			toSelectIntent.putExtra("name", xl_name);
			
			startActivityForResult(toSelectIntent, TO_SELECT_XL);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		case R.id.choose_xk_zy: //选择学科
			Intent toSelectIntent1 = new Intent(activity, SelectZyxkActivity.class);
			
			toSelectIntent1.putExtra("name", xk_name);

			startActivityForResult(toSelectIntent1, TO_SELECT_XK);
			activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		default:
			break;
		}

	}
	
	@InjectInit
	private void initView() {
		
		// Called through @InjectInit. On a pass where isBack is true it issues the first key 29
		// query with an empty cursor, shows the progress view and clears isBack. On other passes
		// it only reattaches the existing adapter, so rows already loaded reappear without a new
		// request.
		App app = (App) activity.getApplication(); 
		user_id = app.getUser_id();
		
		if(isBack){
			InternetConfig internetConfig = new InternetConfig();
			
			internetConfig.setTime(Constant.Timer);
			
			internetConfig.setKey(29);
			
			// LinkedHashMap keeps the parameters in insertion order.
			LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
			paramMap.put("user_id",user_id);  //登录者ID
			paramMap.put("ps_detail_id", "");
			paramMap.put("city_id", country_id);
			paramMap.put("e_external_id", xl_id);
			paramMap.put("acadmic_id", xk_id);
			
			FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/professsion/query/", paramMap, internetConfig,
					this);
			
			setProgress(lx_zy_list);
			
			progress_container.setVisibility(View.VISIBLE);
			
			isBack = false;
		}else{
			lx_zy_list.setAdapter(ListAdapter);
		}
		
		// Sets the release text on the shared PullToRefreshManager on every init.
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}
	
	@InjectPullRefresh
	private void call(int which) {

		// When which is 1, the next page after the current cursor is fetched. When which is 2,
		// every filter and the cursor are cleared, the button labels and the list are reset, and
		// the list reloads from the first page with key 29.
		switch (which) {

		case 1:

			InternetConfig internetConfig = new InternetConfig();
			
			internetConfig.setTime(Constant.Timer);
			
			// Key 28 routes the reply to successWordListspull, the append-only handler, and to
			// failpull on error.
			internetConfig.setKey(28);
			
			LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
			paramMap.put("user_id",user_id);  //登录者ID
			paramMap.put("ps_detail_id", ps_detail_id);
			paramMap.put("city_id", country_id);
			paramMap.put("e_external_id", xl_id);
			paramMap.put("acadmic_id", xk_id);
			
			FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/professsion/query/", paramMap, internetConfig,
					this);

			break;

		case 2:

			// Clearing the ids before paramMap2 is built makes the reload unfiltered, and the
			// empty ps_detail_id restarts paging.
			country_id = "";
			country = "";
			xl_id = "";
			xl_name = "";
			xk_id = "";
			xk_name = "";
			ps_detail_id = "";
			
			choose_country_zy.setText("全部国家");
			choose_xl_zy.setText("全部学历");
			choose_xk_zy.setText("全部学科");
			
			// A fresh list and adapter are set before the request so the old rows disappear; the
			// key 29 handler then fills this new list.
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new zhuanyeListAdapter(activity, datalist);
			lx_zy_list.setAdapter(ListAdapter);
			
			InternetConfig internetConfig1 = new InternetConfig();
			
			internetConfig1.setTime(Constant.Timer);
			
			internetConfig1.setKey(29);
			
			LinkedHashMap<String, String> paramMap2 = new LinkedHashMap<String, String>();
			paramMap2.put("user_id",user_id);  //登录者ID
			paramMap2.put("ps_detail_id", ps_detail_id);
			paramMap2.put("city_id", country_id);
			paramMap2.put("e_external_id", xl_id);
			paramMap2.put("acadmic_id", xk_id);
			
			FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/professsion/query/", paramMap2, internetConfig1,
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
	
	//初始加载200返回
	@InjectHttpOk(29)
	private void successWordLists(ResponseEntity r) throws ParseException {
		
		// Parses the key 29 reply into TProfession objects, appends one map per item to datalist,
		// moves ps_detail_id to the last item's id and always rebuilds the adapter. An empty reply
		// leaves the cursor unchanged because tmpranking_id starts as the old value. A null parse
		// result skips the loop but still sets an adapter over the existing rows.
		String tmpranking_id = ps_detail_id;
		
		// Runs before parsing so the refresh and progress states close even when the reply yields
		// no items.
		endpd();
		
		List<TProfession> wordlist  = (List) Handler_Json.JsonToBean(TProfession.class,r.getContentAsString());
		
		if(wordlist != null){
			for (int i = 0; i < wordlist.size(); i++) {
				
				TProfession tmp1 = wordlist.get(i);
				
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("ps_detail_id", tmp1.getPs_detail_id());
				tmp.put("school_name", tmp1.getSchool_name());
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("college_name", tmp1.getCollege_name());
				tmp.put("profession_name", tmp1.getProfession_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("school_ename", tmp1.getSchool_ename());
				tmp.put("college_ename", tmp1.getCollege_ename());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("profession_ename", tmp1.getProfession_ename());
				tmp.put("ps_cost", tmp1.getPs_cost());
				tmp.put("end_time", tmp1.getEnd_time());
				tmp.put("e_external_name", tmp1.getE_external_name());
				
				// Overwritten on each pass, so it ends as the id of the reply's last item.
				tmpranking_id = tmp1.getPs_detail_id();
				
				datalist.add(tmp);
				
			}
			
			ps_detail_id = tmpranking_id;
		
		}
		
		ListAdapter = new zhuanyeListAdapter(activity, datalist);
		lx_zy_list.setAdapter(ListAdapter);
	}
	
	//上划刷新200返回
	@InjectHttpOk(28)
	private void successWordListspull(ResponseEntity r) throws ParseException {
		
		// Uses the same mapping and cursor advance as the key 29 handler, but keeps the current
		// adapter so earlier rows stay in place. When parsing gives null, only endpd takes effect.
		String tmpranking_id = ps_detail_id;
		
		endpd();
		
		List<TProfession> wordlist  = (List) Handler_Json.JsonToBean(TProfession.class,r.getContentAsString());
		
		if(wordlist != null){
			
			for (int i = 0; i < wordlist.size(); i++) {
				
				TProfession tmp1 = wordlist.get(i);
				
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("ps_detail_id", tmp1.getPs_detail_id());
				tmp.put("school_name", tmp1.getSchool_name());
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("college_name", tmp1.getCollege_name());
				tmp.put("profession_name", tmp1.getProfession_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("school_ename", tmp1.getSchool_ename());
				tmp.put("college_ename", tmp1.getCollege_ename());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("profession_ename", tmp1.getProfession_ename());
				tmp.put("ps_cost", tmp1.getPs_cost());
				tmp.put("end_time", tmp1.getEnd_time());
				tmp.put("e_external_name", tmp1.getE_external_name());
				
				tmpranking_id = tmp1.getPs_detail_id();
				
				datalist.add(tmp);
				
			}
			
			ps_detail_id = tmpranking_id;
			
			if (ListAdapter != null) {
				ListAdapter.notifyDataSetChanged();
			}
		
			//listview上移50像素
			lx_zy_list.scrollListBy(50);
		}
		
	}
	
	/**
	 * Pull errors share the initial-load error path.
	 */
	@InjectHttpErr(28)
	private void failpull(ResponseEntity r) {
		fail(r);
	}
	
	@InjectHttpErr(29)
	private void fail(ResponseEntity r) {
		
		// Closes the refresh and progress states before the toast so both pull ends are enabled
		// again.
		endpd();
		
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onResume() {

		super.onResume();
		
		// Every resume posts a SlidingEntity with both its sliding and resume flags set to true on
		// the default EventBus.
		EventBus localEventBus = EventBus.getDefault();
		
		SlidingEntity slidingEntity = new SlidingEntity();
		
		slidingEntity.setSlidingEnable(true);
		
		slidingEntity.setResume(true);
		
		localEventBus.post(slidingEntity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A RESULT_OK result clears the cursor, stores the returned id and name and updates the
		// button label. It then replaces datalist and its adapter with empty ones and issues a key
		// 29 query that keeps the other two filters as they stand. Any other result code leaves
		// everything unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_COUNTRY) {
			
			datalist = new ArrayList<HashMap<String, Object>>();
			ps_detail_id = "";
			
			
			country_id = data.getStringExtra("country_id");
			country = data.getStringExtra("country");
			
			// Requires the country extra to be present, since equals is called on it. An empty
			// value shows the choose prompt, and any other value passes through
			// Function.getsubstring with 4 before display.
			if(country.equals("")){
				choose_country_zy.setText("选择国家");
			}else{
				String tmp = Function.getsubstring(country, 4);
				choose_country_zy.setText(tmp);
			}
			
			InternetConfig internetConfig1 = new InternetConfig();
			
			internetConfig1.setTime(Constant.Timer);
			
			internetConfig1.setKey(29);
			
			LinkedHashMap<String, String> paramMap2 = new LinkedHashMap<String, String>();
			paramMap2.put("user_id",user_id);  //登录者ID
			paramMap2.put("ps_detail_id", "");
			paramMap2.put("city_id", country_id);
			paramMap2.put("e_external_id", xl_id);
			paramMap2.put("acadmic_id", xk_id);
			
			FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/professsion/query/", paramMap2, internetConfig1,
					this);
			
			
			// The empty adapter replaces the old rows while the request is pending, and the
			// progress view covers the list until endpd runs.
			ListAdapter = new zhuanyeListAdapter(activity, datalist);
			lx_zy_list.setAdapter(ListAdapter);
			setProgress(lx_zy_list);
			progress_container.setVisibility(View.VISIBLE);
			
		}
		
		if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_XL) {
			
			ps_detail_id = "";
			
			xl_id = data.getStringExtra("xl_id");
			xl_name = data.getStringExtra("xl_name");
			
			
			// Like the country branch, this expects the xl_name extra to be present. An empty name
			// restores the all-levels text.
			if(xl_name.equals("")){
				choose_xl_zy.setText("全部学历");
			}else{
				String tmp = Function.getsubstring(xl_name, 4);
				choose_xl_zy.setText(tmp);
			}
			
			datalist = new ArrayList<HashMap<String, Object>>();
			
			InternetConfig internetConfig2 = new InternetConfig();
			
			internetConfig2.setTime(Constant.Timer);
			
			internetConfig2.setKey(29);
			
			LinkedHashMap<String, String> paramMap2 = new LinkedHashMap<String, String>();
			paramMap2.put("user_id",user_id);  //登录者ID
			paramMap2.put("ps_detail_id", "");
			paramMap2.put("city_id", country_id);
			paramMap2.put("e_external_id", xl_id);
			paramMap2.put("acadmic_id", xk_id);
			
			FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/professsion/query/", paramMap2, internetConfig2,
					this);
			
			
			ListAdapter = new zhuanyeListAdapter(activity, datalist);
			lx_zy_list.setAdapter(ListAdapter);
			setProgress(lx_zy_list);
			progress_container.setVisibility(View.VISIBLE);
			
		}
		
		if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_XK) {
			
			ps_detail_id = "";
			
			xk_id = data.getStringExtra("xk_id");
			xk_name = data.getStringExtra("xk_name");
			
			
			if(xk_name.equals("")){
				choose_xk_zy.setText("全部学科");
			}else{
				String tmp = Function.getsubstring(xk_name, 4);
				choose_xk_zy.setText(tmp);
			}
			
			datalist = new ArrayList<HashMap<String, Object>>();
			
			InternetConfig internetConfig2 = new InternetConfig();
			
			internetConfig2.setTime(Constant.Timer);
			
			internetConfig2.setKey(29);
			
			LinkedHashMap<String, String> paramMap2 = new LinkedHashMap<String, String>();
			paramMap2.put("user_id",user_id);  //登录者ID
			paramMap2.put("ps_detail_id", "");
			paramMap2.put("city_id", country_id);
			paramMap2.put("e_external_id", xl_id);
			paramMap2.put("acadmic_id", xk_id);
			
			FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/professsion/query/", paramMap2, internetConfig2,
					this);
			
			setProgress(lx_zy_list);
			ListAdapter = new zhuanyeListAdapter(activity, datalist);
			lx_zy_list.setAdapter(ListAdapter);
			progress_container.setVisibility(View.VISIBLE);
			
		}
	}
	
	/**
	 * Completes both footer and header refresh, then disables and re-enables each end so both are
	 * usable after the call. It also hides the progress view through endProgress. Every reply
	 * handler calls it.
	 */
	private void endpd() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		this.endProgress();
	}
}
