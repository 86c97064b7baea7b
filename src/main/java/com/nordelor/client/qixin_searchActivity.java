/*
 * Collects search filters (a ranking, a country or city, and a paired ranking type and media type)
 * and hands them back to the activity that started this screen. The rank and country buttons open
 * picker activities; their choices come back through onActivityResult, which also clears any
 * choices that depend on them. The type and media buttons share the cached mtlist: when it is
 * empty they first fetch it using rank_id and country_id, then open a two-level popup built from
 * it. The search button copies the chosen ids into the launching Intent and finishes with
 * RESULT_OK.
 */
package com.nordelor.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.json.MtToRank;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectQxTypeActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;
import com.nordelor.view.CategoryListAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The injection library inflates this layout and binds the annotated views; each binder routes
 * that view's taps to click.
 */
@InjectLayer(R.layout.lx_qixin_search)
public class qixin_searchActivity  extends FragmentActivity{
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton qxs_back;
	private int height=0;
	private int count_word=0;
	private String ad_id="";
	private String word_id="";
	/**
	 * Read from the App object in init and not otherwise used in this class.
	 */
	private String user_id;
	@InjectView
	private LinearLayout linearLayout_qx_all;
	/**
	 * Display height in pixels, stored by init.
	 */
	private int allHeight;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button qx_country_button;
	@InjectView
	private LinearLayout qx_top_head4;
	@InjectView
	private LinearLayout qx_search_l;
	@InjectView (binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button qx_rank_button;
	@InjectView
	private LinearLayout qx_top_head3;
	@InjectView (binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button qx_type_button;
	@InjectView (binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button qx_mt_button;
	@InjectView (binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button qx_search_button;
	@InjectView (binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton qx_clear_button;
	
	/**
	 * Selection state: every id and name starts as the empty string, and the clear action and the
	 * dependent resets write it back.
	 */
	private String country="";
	private String country_id="";
	/**
	 * type_id and type_name are set only by a leaf tap in either popup and are returned as
	 * ranking_pid.
	 */
	private String type_id="";
	private String type_name="";
	private String mt_id="";
	private String mt_name="";
	private String ranktype_id="";
	private String ranktype_name="";
	/**
	 * Chosen in SelectQxTypeActivity; sent as ranking_pid to the city and media-rank requests, and
	 * returned as ranking_type.
	 */
	private String rank_id="";
	private String rank_name="";
	private String search_type="";
	
	
	private  LinearLayout layout;
	private ListView rootList;
	/**
	 * Root rows of the popup now open, with duplicate ids removed; flag indexes into this list.
	 */
	private	ArrayList<HashMap<String,Object>> rankList;
	private ListView childList;
	private FrameLayout flChild;
	/**
	 * Leaf rows for the root row last tapped; each row also keeps its parent id under "rid".
	 */
	private ArrayList<HashMap<String,Object>> childitemList;
	private PopupWindow mPopWin;
	private LinearLayout category;
	private LinearLayout ofprice;
	
	/**
	 * Rows from the media-rank response, each pairing a type with a media entry; both popups are
	 * built from it, so a new empty list here makes the next type or media tap fetch it again.
	 */
	private List<MtToRank> mtlist=new ArrayList<MtToRank>();
	
	/**
	 * Set in init; the search button writes the result extras into it.
	 */
	private Intent lastIntent;
	/**
	 * Position of the root row last tapped in the open popup; the leaf handlers read it to find
	 * the parent.
	 */
	private int flag=-1;
	/**
	 * Only TO_SELECT_TYPE (2) and TO_SELECT_COUNTRY (3) are checked in onActivityResult; the
	 * pickers are started with the literals 2 and 3, which match them.
	 */
	public static final int TO_SELECT_MT=1;
	public static final int TO_SELECT_TYPE=2;
	public static final int TO_SELECT_COUNTRY=3;//选择国家
	public static final int TO_SELECT_SCHOOLTYPE=4;
	public static final int TO_SELECT_RANKLTYPE=5;
	
	public static sqliteOper tmpsqliteOper=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	

	public void click(View view) {
		switch (view.getId()) {
		case R.id.qxs_back:// 放弃
			this.finish();
			 break;
		
		// Clearing resets the selections, the cached list, the button texts and the header rows.
		case R.id.qx_clear_button://清空
		country="";
		country_id="";
		type_id="";
		type_name="";
		mt_id="";
		mt_name="";
		ranktype_id="";
		ranktype_name="";
		rank_id="";
		rank_name="";
		mtlist=new ArrayList<MtToRank>();
		this.qx_country_button.setText("全部国家");
		this.qx_type_button.setText("选择排行榜");
		this.qx_mt_button.setText("媒体类别");
		this.qx_rank_button.setText("选择排行");
		this.qx_top_head3.setVisibility(View.GONE);
		this.qx_top_head4.setVisibility(View.GONE);
			
		break;
		// Passes rank_name under both extras; the reply comes back as request 2 and is handled by
		// the TO_SELECT_TYPE branch.
		case R.id.qx_rank_button://选择查询 
			Intent intent=new Intent(this,SelectQxTypeActivity.class);
			intent.putExtra("name", rank_name);
			intent.putExtra("type", rank_name);
			startActivityForResult(intent,2);
			break;
		// Key 20 sends the response to successWordLists; the request is filtered by rank_id, so
		// the city list depends on the ranking chosen.
		case R.id.qx_country_button:
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(20);
    		LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();  
    		paramc.put("ranking_pid", rank_id);
    		FastHttpHander.ajax("http://www.ranking-service.example/ServiceAndroid/android/ranking/getCity/school/", paramc, configc, this);  
    		break;
		case R.id.qx_type_button:
			// Hides the search row until a leaf is picked in the popup, which shows it again.
			qx_search_l.setVisibility(View.GONE);
			final int tmp_count1=mtlist.size();
				// A non-empty cache opens the popup at once with no request.
				if (tmp_count1>0){
					showPopupWindowRank(linearLayout_qx_all.getWidth(),linearLayout_qx_all.getHeight());
				}else{
					InternetConfig configt = new InternetConfig();
					configt.setTime(Constant.Timer);
					configt.setKey(21);
		    		LinkedHashMap<String, String> paramt = new LinkedHashMap<String, String>();  
		    			paramt.put("ranking_pid", rank_id);
		    			paramt.put("city_id",country_id);
		    		FastHttpHander.ajax("http://www.ranking-service.example/ServiceAndroid/android/ranking/getMtRank/school/", paramt, configt, this);  
		    		
				}
		    	
			
			
			break;
			
		// Same endpoint and parameters as the type branch; only key 22 differs, so the response
		// opens the media popup instead.
		case R.id.qx_mt_button:
			qx_search_l.setVisibility(View.GONE);
				final int tmp_count=mtlist.size();
				if (tmp_count>0){
					showPopupWindowMt(linearLayout_qx_all.getWidth(),linearLayout_qx_all.getHeight());
				}else{
					InternetConfig configt = new InternetConfig();
					configt.setTime(Constant.Timer);
					configt.setKey(22);
		    		LinkedHashMap<String, String> paramt = new LinkedHashMap<String, String>();  
		    			paramt.put("ranking_pid", rank_id);
		    			paramt.put("city_id",country_id);
		    		FastHttpHander.ajax("http://www.ranking-service.example/ServiceAndroid/android/ranking/getMtRank/school/", paramt, configt, this);  
				}
				
			
    		
			break;
		case R.id.qx_search_button:
			// ranking_type carries rank_id and ranking_pid carries type_id; empty strings go out
			// for anything not chosen.
			lastIntent.putExtra("city_id",country_id);
			lastIntent.putExtra("mt_id",mt_id);
			lastIntent.putExtra("ranking_type",rank_id);
			lastIntent.putExtra("ranking_pid",type_id);
			this.setResult(RESULT_OK, lastIntent);
			this.finish();
			break;

		default:
			break;
		}

	}

	
	/**
	 * 注入完成后初始化
	 */
	@InjectInit
	private void init(){
		// Runs after injection, so lastIntent is set before any tap can reach the search branch.
		App app = (App) getApplication();
		user_id = app.getUser_id();
		/*获取屏幕高度*/
		WindowManager wm=(WindowManager)getSystemService(Context.WINDOW_SERVICE);
		allHeight=wm.getDefaultDisplay().getHeight();
		/*获取启动本页面的Intent*/
		lastIntent=this.getIntent();
		}
	
	
	/**
	 * The raw response text goes to SelectCityActivity unparsed under "str"; request code 3 brings
	 * the choice back to the TO_SELECT_COUNTRY branch.
	 */
	@InjectHttpOk(value = { 20 })
    private void successWordLists(ResponseEntity r) throws ParseException {
	String tmp=r.getContentAsString();
	Intent intent1=new Intent(this,SelectCityActivity.class);
	intent1.putExtra("name", country);
	intent1.putExtra("str", tmp);
	intent1.putExtra("withworld", "0");
	startActivityForResult(intent1,3);
    }
	
	@InjectHttpErr(value = { 20 })
    private void fail(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", 0).show();
	}
	
	/**
	 * 获取排行榜数据后显示排行榜弹窗
	 */
	@InjectHttpOk(value = { 21 })
    private void successWordLists1(ResponseEntity r) throws ParseException {
	// Replaces the cache with the parsed list, then opens the type-first popup.
	mtlist=(List<MtToRank>)Handler_Json.JsonToBean(MtToRank.class, r.getContentAsString());
	showPopupWindowRank(linearLayout_qx_all.getWidth(),linearLayout_qx_all.getHeight());
    }
                
                
	@InjectHttpOk(value = { 22 })
	private void successWo1rdLists1(ResponseEntity r) throws ParseException {
	mtlist=(List<MtToRank>)Handler_Json.JsonToBean(MtToRank.class, r.getContentAsString());
	showPopupWindowMt(linearLayout_qx_all.getWidth(),linearLayout_qx_all.getHeight());
	}
	@InjectHttpErr(value = { 21 })
 private void fail1(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", 0).show();
	}
	
	//国家与排行榜选择结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The cache is dropped in both cases; an empty country shows the all-countries label,
		// while a named one is shortened with Function.getsubstring(country, 4) for the button and
		// clears the type and media choices.
		if (resultCode == RESULT_OK && requestCode==TO_SELECT_COUNTRY) {
			country=data.getStringExtra("country");
			country_id=data.getStringExtra("country_id");
			mtlist=new ArrayList<MtToRank>();
			if (country.equals("")){
				this.qx_country_button.setText("全部国家");
			}
			else{
				String tmp=Function.getsubstring(country,4);
				this.qx_country_button.setText(tmp);
				type_id="";
				type_name="";
				mt_id="";
				mt_name="";
				ranktype_id="";
				ranktype_name="";
				qx_mt_button.setText("媒体类别");
				qx_type_button.setText("选择排行榜");
			}
		} else if (resultCode == RESULT_OK && requestCode==TO_SELECT_TYPE) {
			// A new ranking always clears the type and media choices; the two header rows are
			// shown only when the returned name is non-empty.
			rank_id=data.getStringExtra("type_id");
			rank_name=data.getStringExtra("type_name");
			mtlist=new ArrayList<MtToRank>();
			type_id="";
			type_name="";
			mt_id="";
			mt_name="";
			qx_type_button.setText("选择排行榜");
			qx_mt_button.setText("媒体类别");
			if (rank_name.equals("")){
				this.qx_rank_button.setText("选择排行榜");
				ranktype_id="";
				ranktype_name="";
				qx_top_head3.setVisibility(View.GONE);
				qx_top_head4.setVisibility(View.GONE);
			}
			else{
				
				this.qx_rank_button.setText(rank_name);
				qx_top_head3.setVisibility(View.VISIBLE);
				qx_top_head4.setVisibility(View.VISIBLE);
			}
		}

		// Reached for every request and result code, including cancelled pickers.
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	/**
	 * Builds a popup whose root rows are the distinct types in mtlist and whose leaf rows are the
	 * media entries of the tapped type. For example, rows (T1,M1), (T1,M2), (T2,M1) give roots T1
	 * and T2, and tapping T1 lists M1 and M2.
	 */
	private void showPopupWindowRank(int width,int height){
		
		
		rankList=new ArrayList<HashMap<String,Object>>();		
		for(int i=0;i<mtlist.size();i++){
			HashMap<String,Object>tmp=new HashMap<String,Object>();
			tmp.put("id", mtlist.get(i).getType_id());
			tmp.put("name", mtlist.get(i).getType_name());
			int tmpint=0;
			//按类别去重后添加到rankList
			for (int j=0;j<rankList.size();j++){
				// Linear scan over the roots already added; the first row with a given type id
				// supplies the displayed name.
				if (mtlist.get(i).getType_id().toString().equals(rankList.get(j).get("id").toString())){
					tmpint=1;
				}
			}
			if (tmpint==0)
				rankList.add(tmp);
		}
	
		layout = (LinearLayout) LayoutInflater
			.from(this).inflate(R.layout.popup_category_l, null);
		rootList = (ListView)layout.findViewById(R.id.rootcategory);
		CategoryListAdapter cla=new CategoryListAdapter(this,rankList);
		rootList.setAdapter(cla);
		cla.notifyDataSetChanged();
		
		
		flChild = (FrameLayout)layout.findViewById(R.id.child_lay);
		childList = (ListView)layout.findViewById(R.id.childcategory);
		// The leaf pane stays invisible until a root row is tapped.
		flChild.setVisibility(View.INVISIBLE);
		// Height is 60 dp per distinct root entry; three types give a 180 dp popup. An empty
		// mtlist gives height 0.
		mPopWin = new PopupWindow(layout, width,
				(int) (rankList.size()*60*getResources().getDisplayMetrics().density),true);
		// Setting a background drawable lets the focusable popup close on an outside touch or the
		// back key on older platform versions.
		mPopWin.setBackgroundDrawable(new BitmapDrawable());
		//左移10
		mPopWin.showAsDropDown(qx_type_button, -10, 0);
		mPopWin.update();
		
		
		rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
					childitemList = new ArrayList<HashMap<String,Object>>();
					flChild.setVisibility(View.VISIBLE);
					for(int i=0;i<mtlist.size();i++){
						//属于所选大分类
						if(mtlist.get(i).getType_id().toString().equals(rankList.get(position).get("id").toString()))
						{
							HashMap<String,Object>items=new HashMap<String,Object>();
							items.put("id", mtlist.get(i).getMt_id());
							items.put("name", mtlist.get(i).getMt_name());
							
							// Stores the parent type id with each leaf row.
							items.put("rid", rankList.get(position).get("id").toString());
							childitemList.add(items);
						}
					}
					
					CategoryListAdapter childcla=new CategoryListAdapter(qixin_searchActivity.this,childitemList);
					childList.setAdapter(childcla);
					childcla.notifyDataSetChanged();
					// Must be set before any leaf tap, because the leaf handler looks up the
					// parent through it.
					flag = position;
					Log.e("flag", "flag=="+position);
				
				}
			});
		
		

		childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, 
					View view, int position, long id) {
				// The type comes from the root row at flag and the media entry from the tapped
				// leaf; both buttons show the new names.
				type_id=rankList.get(flag).get("id").toString();
				type_name=rankList.get(flag).get("name").toString();
				mt_id=childitemList.get(position).get("id").toString();
				mt_name=childitemList.get(position).get("name").toString();
				qx_type_button.setText(type_name);
				qx_mt_button.setText(mt_name);
				mPopWin.dismiss();
				qx_search_l.setVisibility(View.VISIBLE);
				}
			});
	}

	
	/**
	 * Mirrors showPopupWindowRank with the roles swapped: roots are the distinct media ids, leaves
	 * are the types paired with the tapped media entry, and the popup uses popup_category_r
	 * anchored under the media button.
	 */
	private void showPopupWindowMt(int width,int height){
		
		
		rankList=new ArrayList<HashMap<String,Object>>();	
		
		System.out.println();
		for(int i=0;i<mtlist.size();i++){
			HashMap<String,Object>tmp=new HashMap<String,Object>();
			tmp.put("id", mtlist.get(i).getMt_id());
			tmp.put("name", mtlist.get(i).getMt_name());
			int tmpint=0;
			//已存在于rankList中则不再添加
			for (int j=0;j<rankList.size();j++){
				if (mtlist.get(i).getMt_id().toString().equals(rankList.get(j).get("id").toString())){
					tmpint=1;
				}
			}
			if (tmpint==0)
				rankList.add(tmp);
		}
		
		layout = (LinearLayout) LayoutInflater
		.from(this).inflate(R.layout.popup_category_r, null);
		
		
		rootList = (ListView)layout.findViewById(R.id.rootcategory);
		CategoryListAdapter cla=new CategoryListAdapter(this,rankList);
		rootList.setAdapter(cla);
		cla.notifyDataSetChanged();
		
		
		flChild = (FrameLayout)layout.findViewById(R.id.child_lay);
		childList = (ListView)layout.findViewById(R.id.childcategory);
		flChild.setVisibility(View.INVISIBLE);
		mPopWin = new PopupWindow(layout, width,
		(int) (rankList.size()*60*getResources().getDisplayMetrics().density),true);
		mPopWin.setBackgroundDrawable(new BitmapDrawable());
		//左移10
		mPopWin.showAsDropDown(qx_mt_button, -10, 0);
		mPopWin.update();
		
		
		rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
				
				childitemList = new ArrayList<HashMap<String,Object>>();
				flChild.setVisibility(View.VISIBLE);
				for(int i=0;i<mtlist.size();i++){
					//属于所选大分类
					if(mtlist.get(i).getMt_id().toString().equals(rankList.get(position).get("id").toString()))
					{
						HashMap<String,Object>items=new HashMap<String,Object>();
						items.put("id", mtlist.get(i).getType_id());
						items.put("name", mtlist.get(i).getType_name());
						items.put("rid", rankList.get(position).get("id").toString());
						childitemList.add(items);
					}
				}
				
				CategoryListAdapter childcla=new CategoryListAdapter(qixin_searchActivity.this,childitemList);
				childList.setAdapter(childcla);
				childcla.notifyDataSetChanged();
				flag = position;
				Log.e("flag", "flag=="+position);
			
			}
			});
		
		
		
		childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, 
			View view, int position, long id) {
				// The roles are reversed from the rank popup, so the type comes from the leaf and
				// the media entry from the root at flag.
				type_id=childitemList.get(position).get("id").toString();
				type_name=childitemList.get(position).get("name").toString();
				mt_id=rankList.get(flag).get("id").toString();
				mt_name=rankList.get(flag).get("name").toString();
				qx_type_button.setText(type_name);
				qx_mt_button.setText(mt_name);
				mPopWin.dismiss();
				qx_search_l.setVisibility(View.VISIBLE);
		}
		});
		}

}
