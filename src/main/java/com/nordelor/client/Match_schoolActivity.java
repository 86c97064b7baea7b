/*
 * Runs a school-matching search screen: three filter buttons open picker screens for
 * start-for-result, and their results set the country, education-level and subject ids used as
 * request parameters. The search button and pull gestures post those filters plus a paging cursor
 * (school_id) to the matching endpoint. Key 34 responses land in successWordLists and key 35
 * responses in successWordListspull, and either error goes to fail. Each returned school becomes a
 * map row, flagged by whether its id is in the local compare table, and is appended to datalist
 * for the list adapter. A broadcast receiver registered in init and unregistered in onDestroy
 * keeps the compare-count badge current.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.nordelor.adapter.Yx_mainListAdapter;
import com.nordelor.application.App;
import com.nordelor.json.TSchool;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectJxjxlActivity;
import com.nordelor.select.SelectZyxkActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(R.layout.match_school)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class Match_schoolActivity extends FragmentActivity{
	
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	Button match_xl_school;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	Button match_xk_school;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	Button match_country_school;

    @InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
    Button match_school_button;
    @InjectView(binders = { @InjectBinder(listeners = { OnItemClick.class }, method = "onItemClick") }, pull = true, down = true)
    ListView match_school_list;
    @InjectView
    private LinearLayout progress_match_school;
    
    @InjectView
    private ImageView match_jxj_pic;
    
    @InjectView
    private TextView school_match_num;
	
	 @InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
     private ImageButton school_back_match;
	 
    // The row id is used as the index into datalist, so the extras come from the same map the
    // adapter renders. compare_type is passed on as the "0"/"1" string set when the row was built.
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, Object> one = datalist.get((int) id);
        Intent intent = new Intent(this, One_schoolActivity.class);
        intent.putExtra("school_id", one.get("school_id").toString());
        intent.putExtra("school_name", one.get("school_ename").toString());
        intent.putExtra("compare_type", one.get("compare_type").toString());
        startActivity(intent);
    }

    // Holds rows in arrival order across pages. It is replaced, not cleared, on reset or filter
    // change, so a fresh adapter must be set each time.
    private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
    private Yx_mainListAdapter ListAdapter = null;
	private String user_id, user_name, word_id;
	// Static and reassigned on every response, so it only ever refers to the most recently opened
	// helper.
	static public sqliteOper tmpsqliteOper = null;
	
	 MyBroadcast broadcastReceiver = null;
	 
   
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}


    // The back key closes the screen with the slide-out animation.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys go straight to the default handling; back finishes first so the reverse slide
        // animation plays.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        finish();
        super.overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
        return super.onKeyDown(keyCode, event);
    } 
    
    // Request codes for the picker screens, matched in onActivityResult to decide which filter the
    // returned extras update.
    public static final int TO_SELECT_COUNTRY = 3;
    public static final int TO_SELECT_XK = 2;
    public static final int TO_SELECT_XL = 1;
    
    public void click(View view) {
    	switch (view.getId()) {
		case R.id.school_back_match:
			finish();
			super.overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;
		case R.id.match_xl_school:
			
			Intent intent = new Intent(this,SelectJxjxlActivity.class);
			intent.putExtra("name", xl_name);
			startActivityForResult(intent, TO_SELECT_XL);
			 super.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		case R.id.match_xk_school:
			
			Intent intent2 = new Intent(this,SelectZyxkActivity.class);
			intent2.putExtra("name", xk_name);
			startActivityForResult(intent2, TO_SELECT_XK);
			 super.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		case R.id.match_country_school:
			Intent intent3 = new Intent(this,SelectCityActivity.class);
			
			intent3.putExtra("name", country);
			intent3.putExtra("str", "");
			intent3.putExtra("withworld", "0");
			
			startActivityForResult(intent3, TO_SELECT_COUNTRY);
			 super.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;

    	case R.id.match_school_button:
    		// Disabled until endpd runs from the success or error handler, so repeated taps cannot
    		// stack requests.
    		match_school_button.setEnabled(false);
    		 InternetConfig configc = new InternetConfig();
			 configc.setTime(Constant.Timer);
			 configc.setKey(34);
			 
			 LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			 paramc.put("user_id", user_id);
			 // school_id is the paging cursor: empty after a reset, otherwise the id of the last
			 // school received, so a repeated search continues from there and appends.
			 paramc.put("school_id", school_id);
			 paramc.put("city_id", country_id);
			 paramc.put("e_external_id", xl_id);
			 paramc.put("acadmic_id", xk_id);
			 
			 // The key 34 set above sends the response to successWordLists or, on error, to fail.
			 FastHttpHander.ajax(
					 "http://www.campus-match.example/AppAndroid/android/school/matching",
					 paramc, configc,this);
			 progress_match_school.setVisibility(View.VISIBLE);
			break;
			
		default:
			break;
		}
    }
    
    // All filters start empty and are sent as empty strings until a picker returns a value.
    private String country="";
    private String country_id="";
    private String xl_id = "";
    private String xl_name = "";
    private String xk_id = "";
    private String xk_name = "";
    private String school_id = "";
    
  
    @InjectInit
    private void init() {
        App app = (App) getApplication();
        user_name = app.getUser_name();
        user_id = app.getUser_id();
        
        System.out.println("user_id="+app.getUser_id());
        
       
        
        
        broadcastReceiver = new MyBroadcast();
        // Listens for the "compare" action; MyBroadcast reads its compare_num extra.
        IntentFilter filter = new IntentFilter("compare");
       
	       //注册广播接收器
	       this.registerReceiver(broadcastReceiver, filter);
	       
               //打开对比数据库
              tmpsqliteOper = new sqliteOper(this);
              
    	      // Counts the saved compare rows once at startup: 0 hides the badge and 5 shows "5".
    	      // Later changes come through the broadcast.
    	      Cursor c1 = tmpsqliteOper.Select_school_compare();
    	      
    	      int tmp = c1.getCount();
    	      if(tmp ==0){
    	    	  school_match_num.setVisibility(View.GONE);
    	      }else{
    	    	  school_match_num.setVisibility(View.VISIBLE);
    	    	  school_match_num.setText(String.valueOf(tmp));
    	      }
    	    	  
    	      c1.close();
    	      // The helper is closed right after counting; the response handlers open a new one
    	      // when they need the table.
    	      tmpsqliteOper.close();
    	      
    	      
    	      ListAdapter = new Yx_mainListAdapter(this, datalist);
    	      match_school_list.setAdapter(ListAdapter);
    	      
    	      PullToRefreshManager.getInstance().setRelease_label("松开后刷新");

    }
    
  
    
    /**
     * 列表刷新回调：1 加载下一页，2 重置筛选条件并重新加载
     *
     * @param type
     */
    @InjectPullRefresh
    private void call(int type) {
        // Type 1 fetches the next page under key 35 with the current filters and cursor. Type 2
        // clears all filters and the cursor, restores the default labels and reloads under key 34.
        switch (type) {
            case 1://加载更多
            	   InternetConfig config = new InternetConfig();
       			 config.setTime(Constant.Timer);
       			 config.setKey(35);
       			 
       			 LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
       			 param.put("user_id", user_id);
       			 param.put("school_id", school_id);
       			 param.put("city_id", country_id);
       			 param.put("e_external_id", xl_id);
       			 param.put("acadmic_id", xk_id);
       			 
       			 FastHttpHander.ajax(
       					 "http://www.campus-match.example/AppAndroid/android/school/matching",
       					 param, config,this);
               
                break;
                
            case 2://重置并刷新
            
            	// The field is replaced before the request is sent, so the key 34 handler appends
            	// into this new list. The adapter is rebuilt at the end of this branch to show it.
            	datalist = new  ArrayList<HashMap<String, Object>>();
            	Match_schoolActivity.this.school_id="";
            	  Match_schoolActivity.this.country_id ="";
            	  Match_schoolActivity.this.xl_id="";
            	  Match_schoolActivity.this.xk_id="";
            	  
            	  Match_schoolActivity.this.match_country_school.setText("国家地区");
            	  Match_schoolActivity.this.match_xk_school.setText("全部学科");
            	  Match_schoolActivity.this.match_xl_school.setText("全部学历");
            	
            	 InternetConfig configc = new InternetConfig();
       			 configc.setTime(Constant.Timer);
       			 configc.setKey(34);
       			 
       			 LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
       			 paramc.put("user_id", user_id);
       			 paramc.put("school_id", school_id);
       			 paramc.put("city_id", country_id);
       			 paramc.put("e_external_id", xl_id);
       			 paramc.put("acadmic_id", xk_id);
       			 
       			 FastHttpHander.ajax(
       					 "http://www.campus-match.example/AppAndroid/android/school/matching",
       					 paramc, configc,this);
       			progress_match_school.setVisibility(View.VISIBLE);
       			progress_match_school.bringToFront();
       			
       		    ListAdapter = new Yx_mainListAdapter(this, datalist);
	    	    match_school_list.setAdapter(ListAdapter);
                break;
                
            default:
                break;
        }
    }
    
  
    
    
    @InjectHttpOk(34)
    private void successWordLists(ResponseEntity r) throws ParseException {
	        // Starts from the current cursor, so an empty or unparsable reply leaves paging where
	        // it was.
	        String tmpranking_id = school_id;

            List<TSchool> wordlist = (List<TSchool>) Handler_Json.JsonToBean(TSchool.class, r.getContentAsString());
            if (wordlist != null) {
            	
            	 // The compare table is read once per response and rescanned for each school
            	 // instead of being queried per row.
            	 tmpsqliteOper = new sqliteOper(Match_schoolActivity.this);
         	    Cursor cursor = tmpsqliteOper.Select_school_compare();
         	   
                for(int i=0;i<wordlist.size();i++) {
                    TSchool tmp1=wordlist.get(i);
                    HashMap<String, Object> tmp = new  HashMap<String, Object>();
                    tmp.put("school_id", tmp1.getSchool_id());
                    tmp.put("school_name", tmp1.getSchool_name());
                    tmp.put("school_ename", tmp1.getSchool_ename());
                    tmp.put("school_feature_name", tmp1.getSchool_feature_name());
                    tmp.put("is_double", tmp1.getIs_double());
                    tmp.put("school_nature_name", tmp1.getSchool_nature_name());
                    tmp.put("img_path", tmp1.getImg_url());
                    tmp.put("w_type", "1");
                    tmp.put("paiming", tmp1.getPm());
                    tmp.put("is_jxj", tmp1.getIs_jxj());
                    tmp.put("city_name", tmp1.getCity_name());
                    
                    // After the loop this holds the last school's id. For ids A, B and C in order,
                    // the next request sends school_id=C.
                    tmpranking_id = tmp1.getSchool_id();
                    
                    Boolean com1 = false;
                	 // A full linear scan of the cursor with trimmed IDs. If the table holds " 12
                	 // ", the school with id "12" is flagged, and an empty table flags none.
                	 if(cursor.getCount()!=0){
                		
                	    	cursor.moveToFirst();
                	    	do{
                	    		String tmpid = cursor.getString(cursor.getColumnIndex("ID")).trim();
                	    		
                	    		if(tmpid.equals(tmp1.getSchool_id())){
                	    			com1 = true;
                	    		}
                	    	   }while (cursor.moveToNext());
                	    	}
                	 // The flag is stored as a "0"/"1" string because onItemClick forwards it with
                	 // toString.
                	 if(com1 == false){
                		  tmp.put("compare_type", "0");
                	  }else{
                		  tmp.put("compare_type", "1");
                	  }
                    
                    datalist.add(tmp);
                    
                }
                 //关闭对比数据库
                cursor.close();
           	 	tmpsqliteOper.close();
            }
            // Set outside the null check, but on a null reply tmpranking_id still equals the old
            // cursor, so nothing changes.
            Match_schoolActivity.this.school_id=tmpranking_id;
            
            // Finishes any pull animation and re-enables the search button before the list is
            // rebuilt with all rows, old and new.
            endpd();
        	progress_match_school.setVisibility(View.GONE);
		    ListAdapter = new Yx_mainListAdapter(this, datalist);
	    	match_school_list.setAdapter(ListAdapter);
	    
    }
    
	    
	    // Handles the load-more reply. It builds rows exactly like the key 34 handler but keeps
	    // the existing adapter.
	    @InjectHttpOk(35)
	    private void successWordListspull(ResponseEntity r) throws ParseException {
	    	String tmpranking_id = school_id;

            List<TSchool> wordlist = (List<TSchool>) Handler_Json.JsonToBean(TSchool.class, r.getContentAsString());
            if (wordlist != null) {
            	
            	 tmpsqliteOper = new sqliteOper(Match_schoolActivity.this);
         	    Cursor cursor = tmpsqliteOper.Select_school_compare();
         	   
                for(int i=0;i<wordlist.size();i++) {
                    TSchool tmp1=wordlist.get(i);
                    HashMap<String, Object> tmp = new  HashMap<String, Object>();
                    tmp.put("school_id", tmp1.getSchool_id());
                    tmp.put("school_name", tmp1.getSchool_name());
                    tmp.put("school_ename", tmp1.getSchool_ename());
                    tmp.put("school_feature_name", tmp1.getSchool_feature_name());
                    tmp.put("is_double", tmp1.getIs_double());
                    tmp.put("school_nature_name", tmp1.getSchool_nature_name());
                    tmp.put("img_path", tmp1.getImg_url());
                    tmp.put("w_type", "1");
                    tmp.put("paiming", tmp1.getPm());
                    tmp.put("is_jxj", tmp1.getIs_jxj());
                    tmp.put("city_name", tmp1.getCity_name());
                    
                    tmpranking_id = tmp1.getSchool_id();
                    
                    Boolean com1 = false;
                	 if(cursor.getCount()!=0){
                		 cursor.moveToFirst();
                	    	do{
                	    		String tmpid = cursor.getString(cursor.getColumnIndex("ID")).trim();
                	    		
                	    		if(tmpid.equals(tmp1.getSchool_id())){
                	    			com1 = true;
                	    		}
                	    	   }while (cursor.moveToNext());
                	    	}
                	 if(com1 == false){
                		  tmp.put("compare_type", "0");
                	  }else{
                		  tmp.put("compare_type", "1");
                	  }
                    
                    datalist.add(tmp);
                    
                }
                //关闭对比数据库
                cursor.close();
           	 	tmpsqliteOper.close();
                // Updated only when the reply parsed, which keeps the previous cursor on a null
                // result.
                Match_schoolActivity.this.school_id=tmpranking_id;
                
                // The adapter still wraps the same datalist instance, so notifying it is enough to
                // show the appended rows.
                ListAdapter.notifyDataSetChanged();
                // Nudges the list down 50 pixels so the first new rows come into view after the
                // footer closes.
                match_school_list.scrollListBy(50);
            }
            endpd();

        }
        

    // Shared by both request keys, so a failed search or a failed load-more both close the pull
    // states and re-enable the button.
    @InjectHttpErr({34,35})
    private void fail(ResponseEntity r){
        endpd();
        progress_match_school.setVisibility(View.GONE);
        Toast.makeText(this, "网络连接失败",Toast.LENGTH_SHORT).show();
    }	

    // Completes both the footer and the header refresh whichever one started, then toggles both
    // off and on to reset them. It must run on every outcome, or the search button stays disabled.
    private void endpd(){
        PullToRefreshManager.getInstance().onFooterRefreshComplete();
        PullToRefreshManager.getInstance().onHeaderRefreshComplete();
        PullToRefreshManager.getInstance().headerUnable();
        PullToRefreshManager.getInstance().headerEnable();
        PullToRefreshManager.getInstance().footerUnable();
        PullToRefreshManager.getInstance().footerEnable();
        match_school_button.setEnabled(true);
    }
	    
	    
    
    @Override
   	public void onActivityResult(int requestCode, int resultCode, Intent data) {
   		//判断是哪个Activity发过来的
   		if(resultCode==RESULT_OK&&requestCode==TO_SELECT_COUNTRY)
   		{
   			// Empty country text restores the default label. Otherwise the name goes through
   			// Function.getsubstring with 4 before it is shown.
   			country = data.getStringExtra("country");
	   			country_id = data.getStringExtra("country_id");
	   			if(country.equals("")){
	   				match_country_school.setText("国家地区");
	   			}else{
	   				
					String tmp =Function.getsubstring(country, 4);
					match_country_school.setText(tmp);
					
	   			}
   				// Changing a filter drops the rows already loaded and the paging position. The next search fills a new
   				// list instead of mixing results from the old and new filters.
   				datalist = new  ArrayList<HashMap<String, Object>>();
   				school_id = "";
   				ListAdapter = new Yx_mainListAdapter(this, datalist);
   				match_school_list.setAdapter(ListAdapter);
   			
   		}else if(resultCode==RESULT_OK&&requestCode==TO_SELECT_XL)
   		{
   			// Same pattern as the country branch: store the id, label the button, and drop the old
   			// rows and cursor.
   			xl_id = data.getStringExtra("xl_id");
	   			xl_name = data.getStringExtra("xl_name");
	   			if(xl_name.equals("")){
	   				match_xl_school.setText("全部学历");
	   				
	   			}else{
	   				
					String tmp =Function.getsubstring(xl_name, 4);
					match_xl_school.setText(tmp);
					
	   			}
   				datalist = new  ArrayList<HashMap<String, Object>>();
   				school_id = "";
   				ListAdapter = new Yx_mainListAdapter(this, datalist);
   				match_school_list.setAdapter(ListAdapter);
   			
   		}else if(resultCode==RESULT_OK&&requestCode==TO_SELECT_XK)
   		{
   			// Subject picker result: same pattern, keyed by xk_id and xk_name.
   			xk_id = data.getStringExtra("xk_id");
   			xk_name = data.getStringExtra("xk_name");
   			if(xk_name.equals("")){
   				match_xk_school.setText("全部学科");
   				
   			}else{
   				
				String tmp =Function.getsubstring(xk_name, 4);
				match_xk_school.setText(tmp);
				
   			}

			
				// Dropping the rows and the cursor here means the next search starts a fresh,
				// unpaged list for the new subject.
				datalist = new  ArrayList<HashMap<String, Object>>();
				school_id = "";
				ListAdapter = new Yx_mainListAdapter(this, datalist);
				match_school_list.setAdapter(ListAdapter);
			
   		}
   	}
    
    @Override
   	protected void onDestroy(){
    	// Pairs with the registration in init; without it the receiver would outlive the activity.
    	Match_schoolActivity.this.unregisterReceiver(broadcastReceiver);
   		super.onDestroy();
   	
   	}
    
    //接收对比数量变化的广播
    public class MyBroadcast extends BroadcastReceiver{
      
          //收到广播时，更新对比数量
          @Override
          public void onReceive(Context context, Intent intent) {
        	  // The extra must be a numeric string, or parseInt throws a NumberFormatException. 0
        	  // hides the badge, and any other value is shown as sent.
        	  int tmpint=Integer.parseInt(intent.getStringExtra("compare_num"));
        	  if(tmpint ==0){
        		  Match_schoolActivity.this.school_match_num.setVisibility(View.GONE);
        	  }else{
        		  Match_schoolActivity.this.school_match_num.setVisibility(View.VISIBLE);
        		  Match_schoolActivity.this.school_match_num.setText(intent.getStringExtra("compare_num"));
        	  }
        	  
              
          }
      }
}
