/*
 * Shows a ranking as a table: a name column, plus up to 20 data columns that scroll sideways in
 * step. init asks for the first page under key 18. successWordLists builds the column headers, the
 * row maps in datas and the adapter, and keeps the last row's rdata_id as a cursor. A footer pull
 * (call type 1) sends that cursor under key 39, and successWordList1s appends the rows it gets
 * back. A header pull (type 2) clears the cursor and datas and loads again under key 18. Cells can
 * be locked by login state and column lock count; tapping one opens an unlock screen, whose result
 * clears that row's locks. Sorting, sharing and collecting go through child screens and their
 * request codes in onActivityResult.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TRanking;
import com.nordelor.json.TRankingColumn;
import com.nordelor.select.SelectQixin_paixuActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.GetRankTitleList;
import com.nordelor.view.CHScrollView2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
@InjectLayer(R.layout.lx_qx_rank)
public class One_RankingActivity extends FragmentActivity  {

	// The four image buttons send their taps to click(View), which tells them apart by view id.
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton qx_back_act, qx_one_fenxiang, qx_collect,desc_button;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class}, method = "click") })
	private Button qx_paixu_button;
	
	// Both pull directions are enabled on the list; the framework passes those gestures to
	// call(int) as type 1 or 2.
	@InjectView(binders = { @InjectBinder(listeners = { OnItemClick.class }, method = "onItemClick") }, down = true, pull = true)
	private ListView mListView;

	public static int flag = -1;
	// Holds the header scroller plus one scroller for each row view that is inflated;
	// onScrollChanged moves all of them together.
	protected List<CHScrollView2> mHScrollViews = new ArrayList<CHScrollView2>();
    private ScrollAdapter mAdapter;    //自定义适配器对象
    private ArrayList colslist=new ArrayList();
    // Column ids from key 18 responses; they are the keys used to check or clear every lock cell
    // in a row.
    private ArrayList lockinfo=new ArrayList();
    // View ids of the header TextViews; entry i shows the name of column i.
    private ArrayList<Integer> titlelist=new ArrayList<Integer>();
    // Parallel lists passed to the sort picker: entry i of the names and entry i of the ids
    // describe the same column.
    private ArrayList<String> str_titileList=new ArrayList<String>();
    private ArrayList<String> int_titileList=new ArrayList<String>();

    // Only calls super; the layout and views come from injection, and loading starts in init.
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
    private String user_name="";

	
	// The back key closes the screen with the back transition.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		finish();
		overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		return super.onKeyDown(keyCode, event);
	}

	// Handles taps on the toolbar buttons and the sort button.
	public void click(View view) {
		switch (view.getId()) {
		case R.id.qx_back_act:
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;
		// Share text starts with the ranking kind (school list when rank_name is "学校") and the
		// title; the share screen returns under request 2.
		case R.id.qx_one_fenxiang: 
			Intent intent3 = new Intent(this, Pop_ShareActivity.class);
			if (rank_name.trim().equals("学校")) {
				intent3.putExtra("s_content", "【远航学堂】院校排名榜: " + rank_tile);
			} else {
				intent3.putExtra("s_content", "【远航学堂】起薪榜: " + rank_tile);
			}
			intent3.putExtra("s_title", "远航学堂");
			// An empty img_url extra falls back to the default share image; any other value goes
			// through Function.url.
			if (getIntent().getStringExtra("img_url").toString().equals("")) {
					intent3.putExtra("s_img", Function.apk("/file/version/share/qixin.jpg"));
			} else {
					intent3.putExtra("s_img", Function.url(getIntent().getStringExtra("img_url").toString()));
			}
			intent3.putExtra("s_url", "http://www.studyabroad.example");
			startActivityForResult(intent3, 2);

			//将参数传入进去，跳转
			break;
		case R.id.desc_button:

			// 弹出框功能
			Intent intent1 = new Intent(this, Rd_descActivity.class);

			intent1.putExtra("rank_tile",rank_tile);
			intent1.putExtra("rank_desc",rank_desc);
			startActivity(intent1);

			break;
		// A guest (empty user name) goes to login under request 99, whose OK result re-runs init.
		// Otherwise the button is hidden until the key 103 reply or error shows it again, so taps
		// can't stack requests.
		case R.id.qx_collect:
			App a = (App) getApplication() ; 
			if (a.getUser_name().equals("")) {
				Intent intentc = new Intent(One_RankingActivity.this, LoginActivity.class);
				intentc.putExtra("object_type", object_type);
				intentc.putExtra("object_id", ranking_id); 
				startActivityForResult(intentc, 99);
			}else{
				 //进行网络请求收藏
				qx_collect.setVisibility(View.INVISIBLE);
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(103);
				LinkedHashMap <String, String>  paramc = new LinkedHashMap<String, String>() ;
				paramc.put("object_type", object_type);
				paramc.put("object_id", ranking_id);
				paramc.put("user_id",  a.getUser_id());
				// Sends the current state ("0" or "1" from the key 18 reply, "" before it); the
				// server reply decides the new state.
				paramc.put("collect_status",  ifcollect); 
				FastHttpHander.ajax("http://api.studyabroad.example/MobileAndroid/android/collect/save", paramc,
							configc, this); 
			}
			break;
		// Opens the picker only once key 18 has filled the column names; it returns px_id and
		// px_name under request 1.
		case R.id.qx_paixu_button:
			if(str_titileList.size()>0){
				                 /**自己写的界面跳转**/
							  Intent intent = new Intent(this, SelectQixin_paixuActivity.class);
							  intent.putStringArrayListExtra("str_titileList", str_titileList);
							  intent.putStringArrayListExtra("int_titileList", int_titileList); 
							  startActivityForResult(intent, 1);
			}
			break;
		}
	}

	private String user_id;
	private String ranking_id;
	private String rank_name;
	private String rank_tile;
	private String rank_desc;
	// Display name of the column chosen in the sort picker.
	private String px_name;
	// Id of the column to sort by; "" selects the default order in sort().
	private String px_id = "";

	// Orders the rows by the column px_id, ascending, numbers by their value; locked cells go last
	// so that their values stay hidden. 默认排序 (px_id "") keeps the server's order, which each
	// row's title cell holds as its cid.
	private void sort() {
		// Clock values are compared as strings, so "0" (open) sorts before "1" (locked). Example:
		// both cells open, "12.5%" against "8%" gives 12.5 > 8, so y comes first. Two locked cells
		// tie and fall through to the cid.
		Collections.sort(datas, new Comparator<Map<String, showtext>>() {
			public int compare(Map<String, showtext> x, Map<String, showtext> y) {
				int c = 0;
				if (!px_id.equals("")) {
					showtext a = x.get(px_id), b = y.get(px_id);
					c = a.getClock().compareTo(b.getClock());
					if (c == 0 && a.getClock().equals("0"))
						c = value(a.getCname(), b.getCname());
				}
				// The title cid is the row's index when it was loaded, so ties keep arrival order.
				return c != 0 ? c : Integer.parseInt(x.get("title").getCid()) - Integer.parseInt(y.get("title").getCid());
			}
		});
		// Needs mAdapter. The picker that leads here opens only after the key 18 handler, which
		// builds the adapter in the same pass that fills the names.
		mAdapter.notifyDataSetChanged();
	}

	// Strips every character except digits, dots and minus, then compares as doubles; "5,200元"
	// becomes 5200. If the stripped text is empty or malformed, such as "-" or "1.2.3",
	// parseDouble throws and the raw strings are compared instead.
	private static int value(String a, String b) {
		try {
			return Double.compare(Double.parseDouble(a.replaceAll("[^0-9.\\-]", "")), Double.parseDouble(b.replaceAll("[^0-9.\\-]", "")));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}
	// Runs after injection binds the views, and again after a successful login. It resets the
	// lists and the cursor, reads the ranking id, title and name from the intent, and requests the
	// first page with an empty rdata_id.
	@InjectInit
	private void init() { 
		qx_collect.setVisibility(View.INVISIBLE);
		App a = (App) getApplication() ; 
		user_name=a.getUser_name();
		user_id=a.getUser_id(); 
		colslist=new ArrayList();
		lockinfo=new ArrayList();
	   
		titlelist=new ArrayList<Integer>(); 
		
		str_titileList=new ArrayList<String>();
		int_titileList=new ArrayList<String>();
		rdata_id="";
		datas = new ArrayList<Map<String, showtext>>();
		
		ranking_id = getIntent().getStringExtra("ranking_id");
		rank_tile = getIntent().getStringExtra("rank_title");
		
		rank_name = getIntent().getStringExtra("rank_name");
		
		// Must be loaded before the key 18 reply, which indexes it once per column.
		titlelist=GetRankTitleList.titlelist();
			
		InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			// Key 18 sends the reply to successWordLists, or to failcollect1 on error.
			configc.setKey(18);
			LinkedHashMap <String, String>  paramc = new LinkedHashMap<String, String>() ;
			paramc.put("user_id", user_id);
			paramc.put("ranking_id", ranking_id);
			paramc.put("rdata_id", rdata_id);
			FastHttpHander.ajax("http://api.studyabroad.example/MobileAndroid/android/ranking/getData/", paramc, configc, One_RankingActivity.this);
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
		// The spinner shows until the key 18 reply; the header row stays hidden until then.
		progress_ranking_show.setVisibility(View.VISIBLE);
		rank_headtitle.setVisibility(View.GONE);

		
	}
	  @InjectView
	  private LinearLayout progress_ranking_show;
	  @InjectView
	    private TextView rank_headtitle;
	private String rdata_id="";

	@InjectPullRefresh
	private void call(int type) {
		switch (type) {
		case 1:
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(39);
			LinkedHashMap <String, String>  paramc = new LinkedHashMap<String, String>() ;
			paramc.put("user_id", user_id);
			paramc.put("ranking_id", ranking_id);
			System.out.println("rdata_id="+rdata_id);
			paramc.put("rdata_id", rdata_id);
			FastHttpHander.ajax("http://api.studyabroad.example/MobileAndroid/android/ranking/getData/", paramc, configc, One_RankingActivity.this);
			scx=mListView.getScrollX();
			scy=mListView.getScrollY();
			//网络请求 增加数据
			break;
		case 2:
			// Clearing the cursor makes the server return the first page; the key 18 handler then
			// builds a fresh adapter.
			rdata_id="";
			datas = new ArrayList<Map<String, showtext>>(); 
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(18);
			LinkedHashMap <String, String>  param = new LinkedHashMap<String, String>() ;
			param.put("user_id", user_id); 
			param.put("ranking_id", ranking_id);
			param.put("rdata_id", rdata_id);
			FastHttpHander.ajax("http://api.studyabroad.example/MobileAndroid/android/ranking/getData/", param, config, One_RankingActivity.this);
		     //网络请求 刷新数据
			PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
			break;

		default:
			break;
		}
	}

	@InjectHttpOk(39)
	private void successWordList1s(ResponseEntity entity) throws ParseException {
		TRanking  rank=(TRanking)Handler_Json.JsonToBean(TRanking.class, entity.getContentAsString());	
		App  app=(App) getApplication();		
		// Starts from the current cursor, so an empty page leaves it unchanged.
		String  tmprdata_id=rdata_id;
		 
		// The hashmap field holds a JSON array. Each element is a map with object_name, rdata_id,
		// is_unlock, and one value per column id.
		List<Object>  asfa = com.alibaba.fastjson.JSON.parseArray(rank.getHashmap());    
		for(int i=0;i<asfa.size();i++)
		{
			Map  a = (Map)asfa.get(i);		  
			Map<String, showtext> data = new HashMap<String, showtext>();
			showtext titleshowtext=new showtext();
			titleshowtext.setCname(a.get("object_name").toString());
			titleshowtext.setRdate(a.get("rdata_id").toString());
			// With 20 rows already loaded, the first appended row gets cid "20", which places it
			// after them in the default order.
			titleshowtext.setCid(String.valueOf(datas.size()));
			data.put("title", titleshowtext);  
			  for(int j=0;j<rank.getRcolumn().size();j++)
			  {
				  showtext  tmpshowtext=new showtext();
					 // A guest's cell is locked exactly when its column's lock_count is not "0".
					 // For a logged-in user, a row whose is_unlock is not "0" opens every cell;
					 // otherwise the same column rule applies.
					 if(app.getUser_name().equals("")){ 
					  if(!((TRankingColumn)rank.getRcolumn().get(j)).getLock_count().equals("0"))
					  {
						  tmpshowtext.setClock("1"); 
					  }else{
						  tmpshowtext.setClock("0"); 
					  }  
				  }else { 
					  if(!a.get("is_unlock").toString().trim().equals("0")) {
						  tmpshowtext.setClock("0"); 
					  }else if(!((TRankingColumn)rank.getRcolumn().get(j)).getLock_count().equals("0")){
						  tmpshowtext.setClock("1");  
					  }else{
						  tmpshowtext.setClock("0"); 
					  }}
				  tmpshowtext.setRdate(a.get("rdata_id").toString());
				  tmpshowtext.setCid(((TRankingColumn)rank.getRcolumn().get(j)).getColumn_id().toString());			 
				  // Each row must carry a value for every column id, because toString is called on
				  // it.
				  tmpshowtext.setCname(a.get(((TRankingColumn)rank.getRcolumn().get(j)).getColumn_id().toString()).toString());
				  data.put(((TRankingColumn)rank.getRcolumn().get(j)).getColumn_id().toString(), tmpshowtext);
			  } 	
			 tmprdata_id=a.get("rdata_id").toString(); 
			datas.add(data); 
		}	
		// The last row's rdata_id becomes the cursor for the next footer pull.
		rdata_id=tmprdata_id;
		// Rows are appended to the list the adapter already holds, so ordering it again and
		// notifying it is enough; no new adapter is built.
		sort();
		mListView.scrollTo(mListView.getScrollX(), mListView.getScrollY());
		endpd();
	}	
	
	// Completes both header and footer refresh, then disables and re-enables each so the pull
	// views accept the next gesture. Called on success and on the key 18 and key 39 failures.
	private void endpd(){
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}
	private int scx;
	private int scy;
	private  String[] cols = { "title", "data_1", "data_2", "data_3", "data_4", "data_5", "data_6", "data_7",
			"data_8", "data_9", "data_10", "data_11", "data_12", "data_13", "data_14", "data_15", "data_16",
			"data_17", "data_18", "data_19", "data_20" };
	// View ids for the name cell and 20 data cells; successWordLists copies the first n+1, so a
	// ranking's columns must fit in these 20.
	private int[]  cols1 = { R.id.item_titlev, R.id.item_datav1, R.id.item_datav2, R.id.item_datav3,
			R.id.item_datav4, R.id.item_datav5, R.id.item_datav6, R.id.item_datav7, R.id.item_datav8,
			R.id.item_datav9, R.id.item_datav10, R.id.item_datav11, R.id.item_datav12, R.id.item_datav13,
			R.id.item_datav14, R.id.item_datav15, R.id.item_datav16, R.id.item_datav17, R.id.item_datav18,
			R.id.item_datav19, R.id.item_datav20 };
	private String ordertype="0";	
	// Collect state sent to the server: "" before the first key 18 reply, then "0" or "1".
	private String ifcollect="";	

	@InjectHttpOk(18)
	private void successWordLists(ResponseEntity entity) throws ParseException {
		progress_ranking_show.setVisibility(View.GONE);
		rank_headtitle.setVisibility(View.VISIBLE);
		App  app=(App) getApplication();
		String  tmprdata_id="";
		CHScrollView2 headerScroll=(CHScrollView2) findViewById(R.id.item_scroll_title); 
		  
		
		TRanking  rank=(TRanking)Handler_Json.JsonToBean(TRanking.class, entity.getContentAsString());	
		List<Object>  asfa = com.alibaba.fastjson.JSON.parseArray(rank.getHashmap());  
		int  i;
		 if(rank!=null){
			 App a = (App) getApplication() ;
			 // Guests always see the empty icon; for users, collect_count 0 gives fav_1 and "0",
			 // and anything else gives fav_2 and "1".
			 if(a.getUser_name().equals("")){
				 qx_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_1));  
			}else{	 	
				   i=Integer.parseInt(rank.getCollect_count());
					if(i==0){
						ifcollect="0";
						  qx_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_1));  
					}else{
						ifcollect="1";
						qx_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_2));  
		          } 	
			 }
			 qx_collect.setVisibility(View.VISIBLE);
		 }
		
		// The table is built only when there is at least one column; otherwise only the refresh is
		// ended.
		if(rank.getRcolumn().size()>0){
			rank_desc=rank.getRanking_desc();
			// Arrays sized n+1: slot 0 is the name column and slot i+1 is column i.
			String[] colstmp=new String[rank.getRcolumn().size()+1];
			String[] colstmp_xiala=new String[rank.getRcolumn().size()+1];
			int[]  inttmp=new int[rank.getRcolumn().size()+1];
		for(i=0;i<(rank.getRcolumn().size()+1); i++) {
			inttmp[i]=cols1[i];
			
		}
		colstmp[0]="title";
		colstmp_xiala[0]="默认排序";
		for(i=0;i<asfa.size();i++)
		{
			Map  a = (Map)asfa.get(i);
		} 
		
			// A new list, so a refresh replaces the old rows instead of appending to them.
			datas = new ArrayList<Map<String, showtext>>();
		
			TextView headtext=(TextView) findViewById(R.id.crazy_title0);
			headtext.setText(rank_name);
			str_titileList=new ArrayList<String>();
			int_titileList=new ArrayList<String>();
		for(i=0;i<rank.getRcolumn().size();i++)
		{
			    // Header view i gets column i's name and is made visible; headers past the column
			    // count keep their layout state.
			    TextView tmptile=(TextView) findViewById(titlelist.get(i));			   
			    tmptile.setText(((TRankingColumn)rank.getRcolumn().get(i)).getColumn_name());
				tmptile.setVisibility(View.VISIBLE);
				lockinfo.add(((TRankingColumn)rank.getRcolumn().get(i)).getColumn_id());
				colstmp[i+1]=(((TRankingColumn)rank.getRcolumn().get(i)).getColumn_id()).toString();		
				//设置 获取 str_titileList
				str_titileList.add(((TRankingColumn)rank.getRcolumn().get(i)).getColumn_name().toString());
				int_titileList.add(((TRankingColumn)rank.getRcolumn().get(i)).getColumn_id().toString());
				
				colstmp_xiala[i+1]=((TRankingColumn)rank.getRcolumn().get(i)).getColumn_name().toString();
				
		}
		
		for(i=0;i<asfa.size();i++)			{
			Map  a = (Map)asfa.get(i);		
			Map<String, showtext> data = new HashMap<String, showtext>();
			
			showtext  titleshowtext=new showtext();
			titleshowtext.setCname(a.get("object_name").toString());
			titleshowtext.setRdate(a.get("rdata_id").toString());
			titleshowtext.setCid(String.valueOf(datas.size()));
			data.put("title", titleshowtext);
			showtext  tmpshowtext;
		  for(int j=0;j<rank.getRcolumn().size();j++)
		  {
			  tmpshowtext=new showtext();
				 if(app.getUser_name().equals("")){ 
				  if(!((TRankingColumn)rank.getRcolumn().get(j)).getLock_count().equals("0"))
				  {
					  tmpshowtext.setClock("1");					  
				  }else{
					  tmpshowtext.setClock("0"); 
				  }  
			  }else { 
				  if(!a.get("is_unlock").toString().trim().equals("0")) {
					  tmpshowtext.setClock("0"); 
				  }else if(!((TRankingColumn)rank.getRcolumn().get(j)).getLock_count().equals("0")){
					  tmpshowtext.setClock("1"); 
				  }else{
					  tmpshowtext.setClock("0"); 
				  }}
				  tmpshowtext.setRdate(a.get("rdata_id").toString());
				  tmpshowtext.setCid(((TRankingColumn)rank.getRcolumn().get(j)).getColumn_id().toString());			 
				  tmpshowtext.setCname(a.get(((TRankingColumn)rank.getRcolumn().get(j)).getColumn_id().toString()).toString());
				  data.put(((TRankingColumn)rank.getRcolumn().get(j)).getColumn_id().toString(), tmpshowtext);
		     		} 			
		         tmprdata_id=a.get("rdata_id").toString(); 
				datas.add(data); 
					}
		rdata_id=tmprdata_id; 
		// Registers the header so it scrolls with the rows.
		mHScrollViews.add(headerScroll);
		// Maps key colstmp[i] of each row to view inttmp[i] in the item layout.
		mAdapter = new ScrollAdapter(this, datas, R.layout.common_item_hlistview,colstmp,inttmp ); 
		
		mListView.setAdapter(mAdapter);
		// Applies the current px_id, so a refresh keeps the chosen order.
		sort();
		}
		endpd();
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			// px_id becomes the key sort() looks up in each row.
			px_id = data.getStringExtra("px_id");
			px_name = data.getStringExtra("px_name");
			sort();
			Toast.makeText(One_RankingActivity.this, "px_name="+px_name, Toast.LENGTH_SHORT).show();
		}

		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			App a = (App) getApplication() ;
			String share_result = data.getStringExtra("share_result");
			String share_type = data.getStringExtra("share_type");
			String share_type_i = data.getStringExtra("share_type_i"); 
			Toast.makeText(this, share_type+" "+share_result, Toast.LENGTH_SHORT).show();
			// 进行分享成功 申请积分
			// 分享成功登录后，积分增加, 分享未登，积分不增加
			if (!a.getUser_name().equals("")) {
				
				// Points are requested (key 82) only for a logged-in user whose share came back
				// with the success text.
				if (share_result.equals("分享成功")) {
					InternetConfig configc = new InternetConfig();
					configc.setTime(Constant.Timer);
					configc.setKey(82);
					LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
					 
					paramc.put("share_type_code", share_type_i);
					paramc.put("user_id", a.getUser_id());

					// The kind code follows rank_name, as in the share text.
					if(rank_name.trim().equals("学校")){
						paramc.put("share_kind_code", "PMB_DY"); 
					}else{
						paramc.put("share_kind_code", "QXB_DY"); 
					} 
					paramc.put("jf_desc", rank_tile); 
					FastHttpHander.ajax("http://api.studyabroad.example/MobileAndroid/android/share/share", paramc, configc, this);
				}
			}
		}
		if (resultCode == Activity.RESULT_OK && requestCode == 99) {
			// Re-running init after login reloads the rows with per-user lock state and collect
			// status.
			init();
		}
		if (resultCode == Activity.RESULT_OK && requestCode == 20) {
			String exit_id = data.getStringExtra("exit_id");
			// When exit_id is "1", the row whose title rdate matches unlockrdate_id has every
			// lockinfo column set to open, and the list redraws.
			if(exit_id.trim().equals("1")){
				//循环查找对应的RDATA  然后把clock改为0
				for(int i=0;i<datas.size();i++)
				{
					  showtext  titleshowtext1=new showtext();
					   titleshowtext1=datas.get(i).get("title");
					   
						if(titleshowtext1.getRdate().toString().trim().equals(unlockrdate_id)) {
							for(int j=0;j<lockinfo.size();j++)
							{
								datas.get(i).get(lockinfo.get(j).toString()).setClock("0");
							   
							}
						}
						
						mAdapter.notifyDataSetChanged();
							
				}
				
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@InjectHttpOk(82)
	private void successWordListsshare(ResponseEntity entity) throws ParseException {
		DWZAjax s = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, entity.getContentAsString());
		if (s != null) {
			Toast.makeText(this, s.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@InjectHttpErr(82)
	private void failshare(ResponseEntity entity) {

	}
	
	@InjectHttpOk(103)
	private void successWordListscollect(ResponseEntity entity) throws ParseException {
		DWZAjax s = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, entity.getContentAsString());
		if (s != null) {
			if(s.getData().equals("1")){
				qx_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_2)); 
				ifcollect="1";
			}else if(s.getData().equals("2")){ 
				
				qx_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_1)); 
				ifcollect="0"; 
			}else if(s.getData().equals("3")){
				
			}else if(s.getData().equals("4")){
				
			}
			Toast.makeText(this, s.getMessage(), Toast.LENGTH_SHORT).show();
			qx_collect.setVisibility(View.VISIBLE);
		}
	}

	@InjectHttpErr(103)
	private void failcollect(ResponseEntity entity) { 
		Toast.makeText(this, "网络连接失败" , Toast.LENGTH_SHORT).show();
		 qx_collect.setVisibility(View.VISIBLE);
 
	}
	@InjectHttpErr(18)
	private void failcollect1(ResponseEntity entity) { 
		Toast.makeText(this, "网络连接失败" , Toast.LENGTH_SHORT).show();
		endpd();
	} 
	@InjectHttpErr(39)
	private void failmore(ResponseEntity entity) { 
		Toast.makeText(this, "网络连接失败" , Toast.LENGTH_SHORT).show();
		endpd();
	} 

	// A new row scroller is moved to the last registered scroller's X offset, posted so it runs
	// after layout. Example: with the table scrolled to 300, the new row scrolls to (300, 0). It
	// is then registered.
	public void addHViews(final CHScrollView2 hScrollView) { 
		if (!mHScrollViews.isEmpty()) {
			int size = mHScrollViews.size();
			CHScrollView2 scrollView = mHScrollViews.get(size - 1);
			final int scrollX = scrollView.getScrollX();

			if (scrollX != 0) {
				mListView.post(new Runnable() {
					public void run() {
						hScrollView.scrollTo(scrollX, 0);

					}
				});
			}
		}
		mHScrollViews.add(hScrollView);
	}

	// Moves every registered scroller except mTouchView to the given offset, so the view being
	// dragged isn't pushed back.
	public void onScrollChanged(int l, int t, int oldl, int oldt) { 
		// 除正在拖动的视图外，其余横向列表同步滚动
		for (CHScrollView2 scrollView : mHScrollViews) { 
			 if (mTouchView != scrollView) 
				 scrollView.smoothScrollTo(l, t); 
			 
		} 

	}
	
	public float Down_x=0;
	public float diff=2;
	public HorizontalScrollView  mTouchView;
	public long  Down_t=0;
	public long  timeout=100;

	// SimpleAdapter whose row values are showtext cells; getView does all the binding.
	class ScrollAdapter extends SimpleAdapter {
		private Context context;
		private List<? extends Map<String, ?>> datas;
		private int res;
		private String[] from;
		private int[] to; 
		
		public ScrollAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to); 
			this.context = context;
			this.datas = data;
			this.res = resource;
			this.from = from;
			this.to = to; 

		}

		/**
		 * Inflates a row only when convertView is null. In that case it registers the row's
		 * scroller once, attaches the lock listener to each cell, and caches the cell views in the
		 * tag. Recycled rows reuse the cached cells.
		 */
		public View getView(int position, View convertView, ViewGroup parent) { 
			View v = convertView;
			if (v == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				v = inflater.inflate(res, null);
				CHScrollView2 scrollView1 = (CHScrollView2) v
						.findViewById(R.id.item_chscroll_scroll);
				addHViews(scrollView1);
				

				View[] views = new View[to.length ];
				for (int i = 0; i < to.length ; i++) {
					View tt = v.findViewById(to[i]);
					tt.setOnClickListener(clickListener);
					views[i] = tt;
				}
				
				
				v.setTag(views);
		    
			} 
			final View[] holders = (View[]) v.getTag();
	 
			final int len = holders.length; 
			for (int i = 0; i < len; i++) {
				// Key from[i] fills cell view i; a row missing any key has no cell to read.
				showtext  tmpshowtext=(showtext) datas.get(position).get(from[i]); 
				// Locked cells show the unlock prompt in the main color; open cells show their
				// value in black.
				if(tmpshowtext.getClock().equals("1")){
				((TextView)holders[i]).setText("点击解锁"); 
				((TextView)holders[i]).setTextColor(getResources().getColor(R.color.main_color));
				}else{
					((TextView)holders[i]).setTextColor(getResources().getColor(R.color.font_black));
				((TextView)holders[i]).setText(tmpshowtext.getCname());
				} 
				
				((TextView) holders[i]).setTag(tmpshowtext.getRdate());
				((TextView) holders[i]).setVisibility(View.VISIBLE); 
			}
			 
			return v; 

		}

	}

	// Guests go to login (request 99). For a user, the tapped row is found by its rdata_id, and
	// the unlock screen opens under request 20 only if some lockinfo column in that row is still
	// locked. Taps on fully open rows do nothing.
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			 App a = (App) getApplication() ; 
			if (!a.getUser_name().equals("")) {  
				unlockrdate_id=v.getTag().toString();
				//查找该行是否还有未解锁的列
				int judge = 0;
				for(int i=0;i<datas.size();i++)
				{ 
					  showtext  titleshowtext=new showtext();
					   titleshowtext=datas.get(i).get("title");
						if(titleshowtext.getRdate().toString().trim().equals(unlockrdate_id)) {
							for(int j=0;j<lockinfo.size();j++)
							{
							   if(!datas.get(i).get(lockinfo.get(j).toString()).getClock().equals("0")){
								   judge=1;
								   break;
							   }
							}
						}
						// Stops at the first matching row that still has a lock.
						if(judge==1){
							break;
						}
				}
				
				
					// 传到下一个界面一些必要信息，
					if (judge==1) {
						Intent intentlock = new Intent(One_RankingActivity.this, RankLockActivity.class);
						intentlock.putExtra("ranking_id", ranking_id);
						intentlock.putExtra("rdata_id", unlockrdate_id);
						intentlock.putExtra("s_lock_title", "");
						
						startActivityForResult(intentlock, 20);
						} 
				
			} else {
				Intent intentc = new Intent(One_RankingActivity.this, LoginActivity.class);
				intentc.putExtra("object_type", object_type);
				intentc.putExtra("object_id", ranking_id);					
				startActivityForResult(intentc, 99);
			}
		}
		
	
	};
	// rdata_id of the last tapped row; request 20 reads it to know which row to open.
	private String unlockrdate_id = "";
	// Rows keyed by "title" and by column id; the adapter holds this same list, so appended rows
	// show after notify.
	List<Map<String, showtext>> datas = new ArrayList<Map<String, showtext>>();
	// Sent with collect requests and to login, so the login screen knows the object.
	public static final String object_type = "RANKING";
	
	
	// One cell. cid is the column id (the load index for the title cell), cname is the shown text,
	// clock is "1" when locked and "0" when open, and rdate is the row's rdata_id.
	private class showtext{
		
		private String cid="";
		private String cname="";
		private String clock="";
		private String rdate="";
		public String getCid() {
			return cid;
		}
		public void setCid(String cid) {
			this.cid = cid;
		}
		public String getCname() {
			return cname;
		}
		public void setCname(String cname) {
			this.cname = cname;
		}
		public String getClock() {
			return clock;
		}
		public void setClock(String clock) {
			this.clock = clock;
		}
		public String getRdate() {
			return rdate;
		}
		public void setRdate(String rdate) {
			this.rdate = rdate;
		} 
		
	}
}
