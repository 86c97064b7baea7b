/*
 * Fetches the current user's collected TJxj items once and shows them in a list; tapping a row
 * opens either a full detail screen or an ad screen. Users who are not logged in are limited by a
 * local SQLite record of views: after five recorded views, a tap sends them to the login screen
 * instead of opening the item. The single request uses key 107, which routes the result to
 * successWordLists or fail. As in the other list fragments, isBack makes sure only the first view
 * creation fetches; later creations reattach ListAdapter.
 */
package com.nordelor.fragment;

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
import android.widget.Toast;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Inject;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.Lx_jxjListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_JxjActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TJxj;
import com.nordelor.util.Constant;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Collect_jiangxuejinFragment extends BaseFragment {

	/**
	 * Item clicks are bound to onItemClick by its string name.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	ListView collect_list;

	private String user_id;

	private FrameLayout content_frame;

	private static final String AD_TYPE = "JXJXM";

	private ArrayList<HashMap<String, Object>> adlist = new ArrayList<HashMap<String, Object>>();
	/**
	 * Rows built from the response, which onItemClick indexes into; initView clears it before the
	 * first request.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private Lx_jxjListAdapter ListAdapter = null;
	private int height = 0;
	/**
	 * Count of non-ad items received; the shown code only ever increases it.
	 */
	private int count_word = 0;

	private String ad_id = "";
	private String word_id = "";

	private String country = "";
	private String country_id = "";

	private String xl_id = "";
	private String xl_name = "";

	private String pipei_id = "";

	private String type_id = "";
	private String type_name = "";

	/**
	 * Static helper, recreated on each tap by a user who is not logged in and closed again within
	 * that same tap.
	 */
	public static sqliteOper tmpsqliteOper = null;
	/**
	 * Category under which local view records are stored and counted.
	 */
	public static final String PROJECTTYPE="jxj";

	/**
	 * An empty user name counts as not logged in. For such users the tap is allowed only while the
	 * cursor from get_project_count for PROJECTTYPE has fewer than five rows. For example, with
	 * four records the tap inserts one more and opens the item; with five, it redirects to login.
	 * Logged-in users skip the check entirely.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		
		// The row id, not the position, is the index into datalist.
		position = (int) id;
		HashMap<String, Object> one = null;
		one = datalist.get(position);
		
		App app = (App) activity.getApplication();
		
		if (app.getUser_name().equals("")) {
			tmpsqliteOper = new sqliteOper(activity);
			Cursor c=tmpsqliteOper.get_project_count(PROJECTTYPE, "");
			if(c.getCount()>=5){
				//请登录后继续查看
				c.close();
				tmpsqliteOper.close();
				Toast.makeText(activity, "请登录后继续查看",Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("object_type", "");
				intent.putExtra("object_id", "");
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}else{
				//添加本地cookie
				tmpsqliteOper.insert_project_count(PROJECTTYPE, one.get("word_id").toString());
				c.close();
				tmpsqliteOper.close();
				// w_type "1" opens One_JxjActivity with nine extras, each of which must be
				// non-null in the row; any other w_type opens One_AdActivity with only word_id.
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
					activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
				}else{
					Intent intent = new Intent(activity, One_AdActivity.class);
					intent.putExtra("word_id", one.get("word_id").toString());
					startActivity(intent);
					activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
				}
			}
		}else{
			// The same routing as the branch above, but without checking or recording views.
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
				activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}else{
				Intent intent = new Intent(activity, One_AdActivity.class);
				intent.putExtra("word_id", one.get("word_id").toString());
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}		
		}
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.inflater = inflater;		
		View rootView = inflater.inflate(R.layout.collect_main, container, false);		
		Handler_Inject.injectFragment(this, rootView); //注解
		
		return rootView;

	}

	/**
	 * On first entry, resets datalist and requests the collection for user_id under key 107;
	 * otherwise reattaches the existing adapter.
	 */
	@InjectInit
	private void  initView(){
		App app = (App) activity.getApplication();
		user_id = app.getUser_id();
		if(isBack){	//首次进入界面，用于控制刷新

			datalist=new ArrayList<HashMap<String, Object>>();

			InternetConfig config4 = new InternetConfig();
			config4.setTime(Constant.Timer);
			config4.setKey(107);

			LinkedHashMap<String, String> params4 = new LinkedHashMap<String, String>();
			params4.put("user_id", user_id);

			FastHttpHander.ajax("http://www.learnapp.example/LearnAndroid/android/collect/getJxj", params4, config4, this);

			setProgress(collect_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false; // 首次进入，控制刷新

		}else{
			collect_list.setAdapter(ListAdapter);
		}
		
		
	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);

	}

	

	/**
	 * Maps TJxj project fields onto the row keys that onItemClick reads, with project_id becoming
	 * word_id, and turns a null project_desc into "". Rows are appended to datalist, and a new
	 * adapter is attached even when rc2 is null.
	 */
	@InjectHttpOk(107)
	private void successWordLists(ResponseEntity r)throws ParseException {
		String tmpword_id=word_id;
		List<TJxj> rc2 = null;

		rc2 = (List<TJxj>) Handler_Json.JsonToBean(TJxj.class,r.getContentAsString());
        
		TJxj tmp1;
		HashMap<String, Object> tmp = null;
		
		if(rc2!=null){

			for (int i = 0; i < rc2.size(); i++) {
				
				tmp1 = (TJxj) rc2.get(i);

				tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getProject_id());
				tmp.put("word_title", tmp1.getProject_title());
				tmp.put("read_count", tmp1.getRead_count());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc", tmp1.getProject_desc()==null?"":tmp1.getProject_desc());
				tmp.put("cost", tmp1.getCost());
				tmp.put("jzrq", tmp1.getJzrq());
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("zzqx", tmp1.getZzqx());
				tmp.put("w_type", tmp1.getW_type());
				// Only items whose w_type is not "2" move word_id and count count_word; ads are
				// listed but do not move the cursor.
				if(!tmp1.getW_type().equals("2")){
					tmpword_id=tmp1.getProject_id();
					count_word++;
				}
				
				datalist.add(tmp);

			}
			
			word_id=tmpword_id;		
		}
		
		ListAdapter = new Lx_jxjListAdapter(activity,datalist);  
		collect_list.setAdapter(ListAdapter);  
		
		endpd();
		

	}
	
	
	/**
	 * Hides the progress view and shows a toast, leaving the list as it was.
	 */
	@InjectHttpErr(107)
	private void fail(ResponseEntity r) { // 处理失败信息
		
		endpd();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		
	}
	
	/**
	 * On every resume, posts a SlidingEntity on the default EventBus with both sliding and resume
	 * set to true.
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


	/**
	 * Only hides the progress view, since this list has no pull-to-refresh.
	 */
	private void endpd(){
		endProgress();
	}

	/**
	 * On any message, sets content_frame's bottom margin to height; the cast requires
	 * content_frame to sit inside a RelativeLayout.
	 */
	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			lp.bottomMargin = height;
			content_frame.setLayoutParams(lp);
		}
	};

}
