/*
 * Shows a list of items fetched from a remote query endpoint and supports a first load, a full
 * reload and loading further rows. Each request carries key 42 (first load or reload) or key 43
 * (next rows), and the injector routes each reply to the success handler with that key, while both
 * keys share the fail handler. Both success handlers turn every TNews into a HashMap row appended
 * to datalist, which backs AllnewsListAdapter. They leave word_id at the last row's id, so the
 * next request asks for rows after it, and tapping a row opens One_WordActivity for it.
 */
package com.nordelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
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
import com.nordelor.application.App;
import com.nordelor.client.One_WordActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TNews;
import com.nordelor.util.Constant;
import com.nordelor.view.MyListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Lx_zytsFragment extends BaseFragment{
	/**
	 * The injector binds item clicks on this list to onItemClick and turns on both pull-down and
	 * pull-up refresh.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"), down = true, pull = true)
	MyListView lx_zyall_list;
	private FrameLayout content_frame;
	/**
	 * Shared by both success handlers and onItemClick; handlers only append to it, and only call
	 * case 2 replaces it with an empty list.
	 */
	private ArrayList<HashMap<String, Object>> datalist =new ArrayList<HashMap<String, Object>>();
	private AllnewsListAdapter ListAdapter =null;
	/**
	 * Bottom margin that handler2 applies to content_frame; nothing shown changes it from 0.
	 */
	private int height=0;
	private String user_id;
	private int count_word=0;
	private String ad_id="";
	/**
	 * Paging cursor: empty until the first reply, then the id of the last row received; sent with
	 * key-42 requests from initView and with every key-43 request.
	 */
	private String word_id="";
	private String country="";
	private String country_id="";
	private String type_id="";
	private String type_name="";
	private String xl_id="";
	private String xl_name="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.lx_zyjx, container, false);
		// Injection runs on the inflated view so the annotated list and the @InjectInit method can
		// bind to it.
		Handler_Inject.injectFragment(this, v);
		return v;
	}
	@InjectInit
	private void initView() {
		App app=(App) activity.getApplication();
		user_id=app.getUser_id();
		// When isBack (from BaseFragment) is set, the list is loaded from the server and the flag
		// cleared; otherwise the adapter kept from an earlier load is put back on the list.
		if(isBack){
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			// Key 42 sends the reply to successWordLists.
			config.setKey(42);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);//用户ID
			params.put("word_id", word_id);//信息ID
			FastHttpHander.ajax("http://www.app-host.example/ServiceAndroid/android/wordpro/query/zyts", params, config,this);
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack=false;
		}else{
			lx_zyall_list.setAdapter(ListAdapter);
		}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}
	@InjectPullRefresh
	private void call(int type) {
		// Type 1 asks for rows after word_id under key 43; type 2 clears the list and asks again
		// under key 42 with an empty word_id instead of the cursor.
		switch (type) {
		case 1:
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(43);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);//用户ID
			params.put("word_id", word_id);//信息ID
			FastHttpHander.ajax("http://www.app-host.example/ServiceAndroid/android/wordpro/query/zyts", params, config,this);
			break;
		case 2:
			// Needed because successWordLists appends rather than replaces; without this a reload
			// would show every row twice.
			datalist=new ArrayList<HashMap<String,Object>>();
			ListAdapter=new AllnewsListAdapter(activity, datalist);
			lx_zyall_list.setAdapter(ListAdapter);
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(42);
			LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
			params2.put("user_id", user_id);//用户ID
			params2.put("word_id", "");//信息ID
			FastHttpHander.ajax("http://www.app-host.example/ServiceAndroid/android/wordpro/query/zyts", params2, config2,this);
			break;

		default:
			break;
		}

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@InjectHttpOk(42)
	private void successWordLists(ResponseEntity r) throws ParseException{
		List<TNews> wordlist;
		String tmpranking_id=word_id;
		String	wrodstr=r.getContentAsString();
		// A null parse result skips the loop and leaves word_id unchanged.
		wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, wrodstr);
		if(wordlist!=null){
			for(int i=0;i<wordlist.size();i++){
				TNews tmp1=wordlist.get(i);
				// Example: rows with ids 7, 8, 9 leave tmpranking_id at 9; an empty list leaves it
				// at the old word_id.
				tmpranking_id = tmp1.getWord_id();
				HashMap<String, Object> tmp = new HashMap<String, Object>();  	
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				// Null comment_num and word_desc become empty strings; the other fields are stored
				// as returned.
				tmp.put("comment_num", tmp1.getComment_num()==null?"":tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc", tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country", tmp1.getCity_name());
				tmp.put("type_name",tmp1.getType_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("w_type", tmp1.getW_type());
				datalist.add(tmp);
			}
			// word_id is now the last row received, the cursor of the next load-more.
			word_id=tmpranking_id;
		}

		// A new adapter is set even when parsing gave null, so the list always matches datalist
		// after a key-42 reply.
		ListAdapter=new AllnewsListAdapter(activity, datalist);
		lx_zyall_list.setAdapter(ListAdapter);
		System.out.println("datalist.size="+datalist.size());
		// endpd closes any pull gesture started by call, and endProgress hides the loading view
		// shown by initView.
		endpd();
		endProgress();
	}
	/**
	 * Pull-up handler: it appends to the existing datalist and notifies the current adapter, or
	 * creates one if no key-42 response has.
	 */
	@InjectHttpOk(43)
	private void successWordListspull(ResponseEntity r) throws ParseException{
		List<TNews> wordlist;
		String tmpranking_id=word_id;
		String	wrodstr=r.getContentAsString();
		wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, wrodstr);
		if(wordlist!=null){
			for(int i=0;i<wordlist.size();i++){
				TNews tmp1=wordlist.get(i);
				tmpranking_id = tmp1.getWord_id();
				HashMap<String, Object> tmp = new HashMap<String, Object>();  	
				tmp.put("word_id", tmp1.getWord_id());
				tmp.put("xiaoshi", tmp1.getXiaoshi());
				tmp.put("comment_num", tmp1.getComment_num()==null?"":tmp1.getComment_num());
				tmp.put("collect_num", tmp1.getCollect_num());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc", tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				tmp.put("word_title", tmp1.getWord_title());
				tmp.put("word_img", tmp1.getWord_img());
				tmp.put("country",tmp1.getCity_name());
				tmp.put("read_num", tmp1.getRead_num());
				tmp.put("type_name",tmp1.getType_name());
				tmp.put("w_type", tmp1.getW_type());
				datalist.add(tmp);
			}
			word_id=tmpranking_id;
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			lx_zyall_list.scrollListBy(50);
		}
		// Runs even when parsing gave null so the pull view stops; no endProgress here because
		// key-43 requests never show the progress view.
		endpd();
	}
	@InjectHttpErr(value = { 42,43 })
	private void fail(ResponseEntity r){
		endpd();
		endProgress();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each resume posts a SlidingEntity with sliding enabled and the resume flag set on the
		// default EventBus.
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity s = new SlidingEntity();
		s.setSlidingEnable(true);
		s.setResume(true);
		eventBus.post(s);

	}

	/**
	 * Completes both header and footer refresh, then switches each off and back on again.
	 */
	private void endpd(){
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}
	public void onItemClick(AdapterView<?> parent, View v, int selectPosition, long id) {
		// Indexes datalist with the id passed in, not selectPosition, so this relies on the
		// adapter returning a row's index as its item id.
		HashMap<String, Object> tmp=datalist.get((int)id);
		Intent it3 = new Intent(activity, One_WordActivity.class);
		// The article page reads the row's word_id, img_url and word_title.
		it3.putExtra("word_id", tmp.get("word_id").toString());
		it3.putExtra("img_url", tmp.get("img_url").toString());
		it3.putExtra("word_title", tmp.get("word_title").toString());
		startActivity(it3);                             
		// Plays the slide-in-from-right transition for the opened page.
		activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
	}
	/**
	 * On any message, sets content_frame's bottom margin to height; the cast means content_frame
	 * must sit in a RelativeLayout.
	 */
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams b = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
			b.bottomMargin = height;
			content_frame.setLayoutParams(b);
		}
	};
}
