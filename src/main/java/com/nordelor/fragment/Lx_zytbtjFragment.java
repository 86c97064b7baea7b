/*
 * Lists articles from the tbtj query endpoint page by page and opens a tapped one in
 * One_WordActivity. Requests carry key 44 (the first load when isBack is set, and the header
 * refresh) or key 45 (load-more with the word_id cursor). successWordLists and
 * successWordListspull take the matching replies, and fail takes errors from both. Replies become
 * HashMap rows in datalist, and word_id advances to the id of the last row so the next load-more
 * continues after it. refreshing marks that the next key-44 reply must start a new list.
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
import android.widget.ListView;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Lx_zytbtjFragment extends BaseFragment {
	/**
	 * Article rows as string-keyed maps. onItemClick indexes into it, and both success handlers
	 * add to the list this field holds when the reply arrives.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private AllnewsListAdapter ListAdapter = null;
	private int height = 0;
	private int count_word = 0;
	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"), down = true, pull = true)
	ListView lx_zyall_list;
	private String ad_id = "";
	/**
	 * Cursor for load-more: empty until a reply carries rows, then the word_id of the last of
	 * them.
	 */
	private String word_id = "";
	private String country = "";
	private String country_id = "";
	private String type_id = "";
	private String type_name = "";
	private String xl_id = "";
	private String xl_name = "";
	private FrameLayout content_frame;
	private String user_id;
	/**
	 * Set by a header refresh and cleared by the next key-44 reply, whatever that reply contains.
	 */
	private boolean refreshing = false;

	public void onItemClick (AdapterView<?> parent, View view,int position, long id) {
		// The row id is taken as a datalist index, so it must equal the row's position in
		// datalist.
		int index=(int)id;
		 HashMap<String, Object> one=datalist.get(index);
		 Intent intent = new Intent(activity, One_WordActivity.class);
		 // The article page reads the row's word_id, img_url and word_title.
		 intent.putExtra("word_id", one.get("word_id").toString());
		 intent.putExtra("img_url", one.get("img_url").toString());
		 intent.putExtra("word_title", one.get("word_title").toString());
		 startActivity(intent);
		 activity.overridePendingTransition(R.animator.in_from_right,
				 R.animator.out_from_left);
	}
	
	 Handler handler2 = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {

	            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
	            margin.bottomMargin = height;
	            content_frame.setLayoutParams(margin);
	        }
	    };
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.lx_zyjx, container, false);
		Handler_Inject.injectFragment(this, view);
		return view;
	}
	@InjectInit
	private void initView(){
		App it=(App)activity.getApplication();
		user_id=it.getUser_id();
		// isBack is inherited from BaseFragment. When it is set, a key-44 request goes out with
		// the current cursor and the progress overlay is shown; otherwise the adapter from an
		// earlier reply is put back, null if none arrived.
		if(isBack)
		{
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(44);
			LinkedHashMap<String, String> parm=new LinkedHashMap<String, String>();
			parm.put("user_id", user_id);
			parm.put("word_id", word_id);
			FastHttpHander.ajax("http://www.service.example/AppAndroid/android/wordpro/query/tbtj", parm, config,this);
			setProgress(lx_zyall_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack=false;
		}else{
			lx_zyall_list.setAdapter(ListAdapter);
		}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}

	@InjectPullRefresh
	private void call(int type){
		// Type 1 asks for the next page with key 45; type 2 reloads with key 44 and an empty
		// word_id. Any other value sends nothing.
		switch (type) {
		case 1:
			//定义一个FastHttpHander configuration Config;
            InternetConfig config = new InternetConfig();
            config.setTime(Constant.Timer);
            config.setKey(45);
            //定义所有请求参数
            LinkedHashMap<String, String> parm=new LinkedHashMap<String, String>();
            parm.put("user_id", user_id);
            parm.put("word_id", word_id);
            FastHttpHander.ajax("http://www.service.example/AppAndroid/android/wordpro/query/tbtj", parm, config,this);
			break;
		case 2:
			// Flagged so the append-style success handler starts from an empty list.
			refreshing = true;
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(44);
			LinkedHashMap<String, String> parm1=new LinkedHashMap<String, String>();
			parm1.put("user_id", user_id);
			parm1.put("word_id", "");
			FastHttpHander.ajax("http://www.service.example/AppAndroid/android/wordpro/query/tbtj", parm1, config1,this);		
			break;
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@InjectHttpOk(44)
	private void successWordLists(ResponseEntity r) throws ParseException{
		// word_id moves to the last row received, the cursor of the next load-more.
		String tmpranking_id=word_id;
		// Cleared before the reply is parsed, so a refresh whose reply parses to null ends with an
		// empty list while word_id keeps its old value.
		if (refreshing) {
			datalist = new ArrayList<HashMap<String, Object>>();
			refreshing = false;
		}
        List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,r.getContentAsString());
        // With a null parse nothing is added, but the adapter below is still rebuilt and the
        // indicators are stopped.
        if (wordlist!=null) {
        	for (int i = 0; i < wordlist.size(); i++) {
				HashMap<String, Object> mapresultwork = new HashMap<String, Object>();
				TNews tmp1 = wordlist.get(i);
				// Example: rows with word_id "x" then "y" leave word_id at "y"; an empty list
				// leaves it at its previous value.
				tmpranking_id = tmp1.getWord_id();
				mapresultwork.put("word_id", tmp1.getWord_id());
				mapresultwork.put("xiaoshi", tmp1.getXiaoshi());
				// comment_num and word_desc are stored as "" when null; every other field goes in
				// exactly as returned.
				mapresultwork.put("comment_num", tmp1.getComment_num()==null?"":tmp1.getComment_num());
				mapresultwork.put("collect_num", tmp1.getCollect_num());
				mapresultwork.put("img_url", tmp1.getImg_url());
				mapresultwork.put("word_desc", tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				mapresultwork.put("word_title", tmp1.getWord_title());
				mapresultwork.put("word_img", tmp1.getWord_img());
				mapresultwork.put("country", tmp1.getCity_name());
				mapresultwork.put("type_name", tmp1.getType_name());
				mapresultwork.put("read_num", tmp1.getRead_num());
				mapresultwork.put("w_type", tmp1.getW_type());
				datalist.add(mapresultwork);
			}
			word_id=tmpranking_id;
        }
        // A fresh adapter is built on each key-44 reply, so the adapter always wraps the datalist
        // that successWordListspull appends to.
        ListAdapter = new AllnewsListAdapter(activity, datalist);    
		lx_zyall_list.setAdapter(ListAdapter);
        endpd();
	    endProgress();
	}
	
	/**
	 * Adds a key-45 page to the end of datalist, refreshes or creates the adapter, and moves the
	 * list down by 50 pixels. A null parse leaves datalist and word_id untouched but still ends
	 * the refresh indicators.
	 */
	@InjectHttpOk(45)
	private void successWordListspull(ResponseEntity r) throws ParseException{
		String tmpranking_id=word_id;
        List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,r.getContentAsString());
        if (wordlist!=null) {
        	for (int i = 0; i < wordlist.size(); i++) {
				HashMap<String, Object> mapresultwork = new HashMap<String, Object>();
				TNews tmp1 = wordlist.get(i);
				tmpranking_id = tmp1.getWord_id();
				mapresultwork.put("word_id", tmp1.getWord_id());
				mapresultwork.put("xiaoshi", tmp1.getXiaoshi());
				mapresultwork.put("comment_num", tmp1.getComment_num()==null?"":tmp1.getComment_num());
				mapresultwork.put("collect_num", tmp1.getCollect_num());
				mapresultwork.put("img_url", tmp1.getImg_url());
				mapresultwork.put("word_desc", tmp1.getWord_desc()==null?"":tmp1.getWord_desc());
				mapresultwork.put("word_title", tmp1.getWord_title());
				mapresultwork.put("word_img", tmp1.getWord_img());
				mapresultwork.put("country", tmp1.getCity_name());
				mapresultwork.put("type_name", tmp1.getType_name());
				mapresultwork.put("read_num", tmp1.getRead_num());
				mapresultwork.put("w_type", tmp1.getW_type());
				datalist.add(mapresultwork);
			}
			word_id=tmpranking_id;
			// Works only while ListAdapter wraps this same datalist; a pull before any successful
			// full load creates the adapter here.
			if (ListAdapter == null) {
				ListAdapter = new AllnewsListAdapter(activity, datalist);
				lx_zyall_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			//列表下移50像素，显示新加载的数据
			lx_zyall_list.scrollListBy(50);   
        }
        // Only the refresh indicators are stopped, since a load-more does not show the progress
        // overlay.
        endpd();
    }
	/*************
	 * 手机网络超时监听
	 */
	@InjectHttpErr({ 44, 45 })
	private void fail(ResponseEntity r) {
		// Handles failures for both keys: ends the refresh indicators and the progress overlay,
		// then shows a short toast. The list, cursor and refreshing flag are left as they are.
		endpd();
	    endProgress();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume posts a SlidingEntity on the default EventBus with sliding enabled and
		// resume set.
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		EventBus.getDefault().post(slidingEntity);
	}
	/****
	 * 关闭所有刷新
	 */
	private void endpd(){
		// Completes footer and header refresh, then disables and re-enables each, so both are
		// enabled afterwards.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable(); 
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}
}
