/*
 * Shows and edits a user's scores on one screen. At init it loads a TScore from the server; the
 * reply is cloned into score as a baseline and stored on App as the live copy, and four lists
 * (waiyu, bzh, xf, gk) are built from that live copy. Row taps open editors or pickers for a
 * result: pickers set xl, province and student type directly, and editors make the lists rebuild
 * from App's TScore. Saving compares live copy and baseline, then either posts every field under
 * key 16 or reports success at once.
 */
package com.nordelor.score;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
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
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.Person_bzhAdapter;
import com.nordelor.adapter.Person_gkAdapter;
import com.nordelor.adapter.Person_waiyuAdapter;
import com.nordelor.adapter.Person_xfAdapter;
import com.nordelor.application.App;
import com.nordelor.client.PersonXlActivity;
import com.nordelor.client.ScoreExitSaveActivity;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TScore;
import com.nordelor.select.SelectGkProvinceActivity;
import com.nordelor.select.SelectGkksActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.ScoreFunction;
import com.nordelor.util.Utility;
import com.nordelor.util.sqliteOper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * ScoreActivity 	 学情
 * */
@InjectLayer(R.layout.score_main)
public class ScoreActivity extends FragmentActivity {
	/**
	 * Request codes passed to startActivityForResult, which onActivityResult branches on, so each
	 * must stay distinct. All the score-editor codes (bzh, waiyu, alevel, ap, gpa, ib, gkscore)
	 * lead to the same list rebuild.
	 */
	public static final int TO_SELECT_EXIT = 10;//exit
	public static final int TO_SELECT_XL = 11;//学历
	public static final int TO_SELECT_GK = 12;
	public static final int TO_SELECT_PROVINCE = 13;//选择省份
	public static final int TO_SELECT_GKKS = 14;//选择高考考生类别
	public static final int TO_SELECT_BZH = 15;//考试成绩
	public static final int TO_SELECT_WAIYU = 16;//外语成绩
	public static final int TO_SELECT_ALEVEL = 17;//学分成绩
	public static final int TO_SELECT_AP = 18;//学分成绩
	public static final int TO_SELECT_GPA = 19;//学分成绩
	public static final int TO_SELECT_IB = 20;//学分成绩	
	public static final int TO_SELECT_GKSCORE = 21;//高考成绩
	/**
	 * Shared database helper. Every lookup in this class assigns a new sqliteOper here, reads one
	 * cursor, then closes the cursor and the helper before moving on.
	 */
	public static sqliteOper tmpsqliteOper = null;// 数据库操作
	/**
	 * Points at the most recently created ScoreActivity; onCreate assigns it before super.onCreate
	 * runs.
	 */
	public static ScoreActivity instance = null;
	/**
	 * The injector routes clicks on the back and commit buttons to click(View).
	 */
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	ImageButton score_back, score_commite;
	@InjectView
	LinearLayout progress_score;
	@InjectView
	RelativeLayout score_top_head3, score_top_head5, 
	                          score_top_head7, score_top_head9;
	/**
	 * score_xl_line opens the xl picker. Heads 2/4/6/8 each collapse or expand the section after
	 * them (heads 3/5/7/9, declared above without a listener).
	 */
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	RelativeLayout score_xl_line,score_top_head2, score_top_head4, 
	                         score_top_head6, score_top_head8;
	@InjectView
	TextView score_xl_t;
	/**
	 * Each list has its own item handler, and each handler reads the tapped row's type_id from the
	 * matching data list.
	 */
	@InjectView(binders = { @InjectBinder(listeners = { OnItemClick.class }, method = "onItemClick_wy") })
	ListView waiyu_list;
	@InjectView(binders = { @InjectBinder(listeners = { OnItemClick.class }, method = "onItemClick_bzh") })
	ListView bzh_list;
	@InjectView(binders = { @InjectBinder(listeners = { OnItemClick.class }, method = "onItemClick_xf") })
	ListView xuefen_list;
	@InjectView(binders = { @InjectBinder(listeners = { OnItemClick.class }, method = "onItemClick_gk") })
	ListView gk_list;
	
	private String user_id,user_name;	
	/**
	 * Baseline TScore from the last load. The live copy sits on App, and
	 * ScoreFunction.IfScoreChange compares the two to decide whether a save must go to the server.
	 */
	private TScore score  = new TScore();

	
	/**
	 * Row models for the four lists. Every row has type_id and desc_name, and waiyu and bzh score
	 * rows also carry score. myinit replaces these list objects, so an adapter only shows the new
	 * rows after it is rebuilt.
	 */
	private ArrayList<HashMap<String, Object>> score_waiyudatalist = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> score_bzhdatalist = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> score_xfdatalist = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> score_gkdatalist = new ArrayList<HashMap<String, Object>>();
	private Person_waiyuAdapter PwyAdapter = null;
	private Person_bzhAdapter PbzhAdapter = null;
	private Person_xfAdapter PxfAdapter = null;
	private Person_gkAdapter PgkAdapter = null;
	
	
	/**
	 * Current selections. gk_id is derived from the province in the TO_SELECT_PROVINCE branch and
	 * chooses the gk score editor. province_id and gk_ks_id must both be non-empty before that
	 * editor opens.
	 */
	private String xl_id = "", xl_name = "", gk_name = "",gk_id="",sf_id = "", sf_name = "",
	       province_id = "", province_name = "",gk_ks_id = "", gk_ks_name = "";
	private String tmp_xl = "";//从服务器获得的学历值
	/**
	 * Set to 1 when the exit dialog asked to save. A save that succeeds, or is not needed, then
	 * finishes the activity. The commit button resets it to 0.
	 */
	private int ifexit = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
	}
	/**外语分数点击事件*/
	public void onItemClick_wy(AdapterView<?> parent, View v,
			int position, long rsid) {
		// The adapter's row id is used as the index into score_waiyudatalist, so ids must match
		// list positions. Nothing opens until App's TScore has a non-empty xl. After that, only
		// the header row (type_id "0") opens the editor; score rows (type_id "1") do nothing.
		int id = (int) rsid;
		App app = (App) getApplication();
		HashMap<String, Object> one = score_waiyudatalist.get(id);
		if (app.getScore().getXl().equals("")) {
			Toast.makeText(ScoreActivity.this, "请先设置学历", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (one.get("type_id").toString().equals("0")) {
				Intent intent = new Intent(ScoreActivity.this, ScoreWaiyuActivity.class);
				startActivityForResult(intent, TO_SELECT_WAIYU);
			}
		}

	}
	/**标准化分数点击事件*/
	public void onItemClick_bzh(AdapterView<?> parent, View v,
			int position, long rsid) {
		// Same rules as the waiyu list: the row id is the index, xl is required, and only the
		// type_id "0" header opens ScoreBzhActivity.
		int id = (int) rsid;
		HashMap<String, Object> one = score_bzhdatalist.get(id);
		App app = (App) getApplication();
		if (app.getScore().getXl().equals("")) {
			Toast.makeText(ScoreActivity.this, "请先设置学历", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (one.get("type_id").toString().equals("0")) {
				Intent intent = new Intent(ScoreActivity.this, ScoreBzhActivity.class);
				startActivityForResult(intent, TO_SELECT_BZH);
			}
		}
		
	}
	/**学分分数点击事件*/
	public void onItemClick_xf(AdapterView<?> parent, View v,
			int position, long rsid) {
		// type_id values 1 to 4 belong to the fixed rows myinit creates, in the order GPA, ALEVEL,
		// AP, IB. Each opens its own editor under its own request code; any other type_id opens
		// nothing.
		int id = (int) rsid;
		HashMap<String, Object> one = score_xfdatalist.get(id);
		App app = (App) getApplication();
		if (app.getScore().getXl().equals("")) {
			Toast.makeText(ScoreActivity.this, "请先设置学历", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (one.get("type_id").toString().equals("1")) {
				Intent intent = new Intent(ScoreActivity.this, ScoreXfGPAActivity.class);
				startActivityForResult(intent, TO_SELECT_GPA);
			} 
			else if (one.get("type_id").toString().equals("2")) {
				Intent intent = new Intent(ScoreActivity.this, ScoreXfAlevelActivity.class);
				startActivityForResult(intent, TO_SELECT_ALEVEL);
			}
			else if (one.get("type_id").toString().equals("3")) {
				Intent intent = new Intent(ScoreActivity.this, ScoreXfAPActivity.class);
				startActivityForResult(intent, TO_SELECT_AP);
			}
			else if (one.get("type_id").toString().equals("4")) {
				Intent intent = new Intent(ScoreActivity.this, ScoreXfIBActivity.class);
				startActivityForResult(intent, TO_SELECT_IB);
			}
		}

		
	}
	
	/**高考成绩点击事件*/
	public void onItemClick_gk(AdapterView<?> parent, View v,
			int position, long rsid) {
		// Unlike the other lists, this one needs no xl. Rows with type_id 0 and 1 open the
		// province and student-type pickers, passing the current name along. Any other row is the
		// gk score row.
		int id = (int) rsid;
		HashMap<String, Object> one = score_gkdatalist.get(id);
		
		if (one.get("type_id").toString().equals("0")) {
			Intent intent = new Intent(ScoreActivity.this, SelectGkProvinceActivity.class);
			intent.putExtra("gk_province", province_name);
			startActivityForResult(intent, TO_SELECT_PROVINCE);
		}
		else if (one.get("type_id").toString().equals("1")) {
			Intent intent = new Intent(ScoreActivity.this, SelectGkksActivity.class);
			intent.putExtra("gk_ks_name", gk_ks_name);
			startActivityForResult(intent, TO_SELECT_GKKS);
		}
		else {
			// The score editor depends on both choices, and the province is checked first, so only
			// one toast shows even when both are missing.
			if(province_id.equals("")){
				Toast.makeText(ScoreActivity.this, "请先设置高考省份", Toast.LENGTH_SHORT)
				.show();
			}
			else if(gk_ks_id.equals("")){
				Toast.makeText(ScoreActivity.this, "请先设置高考考生类别", Toast.LENGTH_SHORT)
				.show();
			}
			else{
				// gk_id picks the editor, and every editor returns under TO_SELECT_GKSCORE.
				// Example: gk_id "4" opens ScoreGkjsActivity, as do "3", "5" and "6". An id
				// outside "1" to "9", including the empty string, opens nothing.
				if(gk_id.equals("1")){
					Intent intent = new Intent(ScoreActivity.this, ScoreGkBzhActivity.class);
					startActivityForResult(intent, TO_SELECT_GKSCORE);
				}
				else if(gk_id.equals("2")){//上海
					Intent intent = new Intent(ScoreActivity.this, ScoreGkShActivity.class);
					startActivityForResult(intent, TO_SELECT_GKSCORE);
				}
				else if(gk_id.equals("3")||gk_id.equals("4")||gk_id.equals("5")||gk_id.equals("6")){//江苏
					Intent intent = new Intent(ScoreActivity.this, ScoreGkjsActivity.class);
					startActivityForResult(intent, TO_SELECT_GKSCORE);
				}
				else if(gk_id.equals("7")){//湖南省
					Intent intent = new Intent(ScoreActivity.this, ScoreGkHnActivity.class);
					startActivityForResult(intent, TO_SELECT_GKSCORE);
				}
				else if(gk_id.equals("8")){//浙江
					Intent intent = new Intent(ScoreActivity.this, ScoreGkZjActivity.class);
					startActivityForResult(intent, TO_SELECT_GKSCORE);
				}
				else if(gk_id.equals("9")){//云南
					Intent intent = new Intent(ScoreActivity.this, ScoreGkYnActivity.class);
					startActivityForResult(intent, TO_SELECT_GKSCORE);
				}
			}
		}
		
	}

	/**
	 * 按钮点击事件
	 * */
	public void click(View v) {
		// Dispatches by view id for every view bound with method "click".
		switch (v.getId()) {
		case R.id.score_back:
			// Back does not leave directly. The exit dialog answers in onActivityResult with
			// exit_id "1" (save, then finish) or "2" (finish without saving).
			Intent intentexit = new Intent(ScoreActivity.this, ScoreExitSaveActivity.class);
			startActivityForResult(intentexit, TO_SELECT_EXIT);
			break;
		case R.id.score_commite:
			App app2 = (App) getApplication();
			// Saving requires an xl on App's TScore. If IfScoreChange returns 1, the live copy
			// differs from the baseline: the baseline takes the live xl and all fields are posted.
			// Otherwise success is shown without any request. In both cases ifexit is then reset
			// to 0.
			if (app2.getScore().getXl().equals("")) {
				Toast.makeText(ScoreActivity.this, "请先设置学历",
						Toast.LENGTH_SHORT).show();
			}
			else{
				if (ScoreFunction.IfScoreChange(app2.getScore(), score) == 1) {
					score.setXl(app2.getScore().getXl());				
					savedataHasChanged();
					ifexit = 0;
				} else {
					savedataNoChanged();
					ifexit = 0;
				}
			}
			break;
		case R.id.score_xl_line:
			Intent intent = new Intent(ScoreActivity.this, PersonXlActivity.class);
			startActivityForResult(intent, TO_SELECT_XL);
			break;

		// Each header toggles the section below it. A visible section goes GONE and the header
		// gets score_bg; a hidden one turns VISIBLE and the header gets score_bg_2. Heads 4/5, 6/7
		// and 8/9 repeat the same pattern.
		case R.id.score_top_head2:
			if (score_top_head3.getVisibility() == View.VISIBLE) {
				score_top_head2.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.score_bg));
				score_top_head3.setVisibility(View.GONE);
			} else {
				score_top_head2.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.score_bg_2));
				score_top_head3.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.score_top_head4:
			if (score_top_head5.getVisibility() == View.VISIBLE) {
				score_top_head4.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.score_bg));
				score_top_head5.setVisibility(View.GONE);
			} else {
				score_top_head4.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.score_bg_2));
				score_top_head5.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.score_top_head6:
			if (score_top_head7.getVisibility() == View.VISIBLE) {
				score_top_head6.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.score_bg));
				score_top_head7.setVisibility(View.GONE);
			} else {
				score_top_head6.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.score_bg_2));
				score_top_head7.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.score_top_head8:
			if (score_top_head9.getVisibility() == View.VISIBLE) {
				score_top_head8.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.score_bg));
				score_top_head9.setVisibility(View.GONE);
			} else {
				score_top_head8.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.score_bg_2));
				score_top_head9.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}
	
	
	@InjectInit
	private void init() {
		// Marked @InjectInit, so the injector calls it after binding views. It starts the load and
		// shows the progress view, which stays until successayscore_get or fail hides it.
		App app = (App) getApplication();
		user_name = app.getUser_name();
		user_id = app.getUser_id();

		// Key 17 ties this request to @InjectHttpOk(17) and to the shared @InjectHttpErr handler.
		// The timeout comes from Constant.Timer.
		InternetConfig config = new InternetConfig();
		config.setTime(Constant.Timer);
		config.setKey(17);
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("user_id", user_id);
		FastHttpHander
				.ajax("http://www.score-api.example/ScoreAndroid/android/centre/getScore/",
						param, config, ScoreActivity.this);
		progress_score.setVisibility(View.VISIBLE);
		
		// The placeholder rows are built now so the lists have data before the reply arrives.
		// Adapters are only attached later, by myinit1 or fail.
		myinit();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The xl picker must return non-null xl_id and xl_name. An empty name shows the
		// placeholder label. The id goes both to App's user record and to the live TScore, which
		// the save check reads.
		if(resultCode == RESULT_OK && requestCode == TO_SELECT_XL){
			xl_id = data.getStringExtra("xl_id");
			System.out.println("xl_id="+xl_id);
			xl_name = data.getStringExtra("xl_name");
			if(xl_name.equals("")){
				score_xl_t.setText("设置");
			}
			else{
			score_xl_t.setText(xl_name);
			}
			
			App app=(App)getApplication();
			app.setUser_xl(xl_id);
			app.getScore().setXl(xl_id);
		}
		else if(resultCode == RESULT_OK && requestCode == TO_SELECT_GKKS){
			// The student-type picker answers under the keys wlx_xl_id and wlx_xl_name, the same
			// keys the province picker uses. Row 1 of the gk list is relabelled, the adapter
			// rebuilt and the list resized, then the id is stored on the live TScore.
			gk_ks_id = data.getStringExtra("wlx_xl_id");
			gk_ks_name = data.getStringExtra("wlx_xl_name");
			
			if(gk_ks_id.equals("")){
				score_gkdatalist.get(1).put("desc_name", "高考考生类别未设置，点击设置");
			}
			else{
				score_gkdatalist.get(1).put("desc_name", "高考考生类别为"+gk_ks_name+"，点击修改");
			}
			PgkAdapter = new Person_gkAdapter(ScoreActivity.this,
					score_gkdatalist);
			gk_list.setAdapter(PgkAdapter);
			PgkAdapter.notifyDataSetChanged();
			Utility.setListViewHeightBasedOnChildren(gk_list);
			
			App app=(App)getApplication();
			app.getScore().setStudent_type_id(gk_ks_id);
		}
		else if (resultCode == RESULT_OK && requestCode == TO_SELECT_PROVINCE) {
			// tmpgk_id keeps the type in effect before this pick, so a type change can be
			// detected. Nothing inside the check runs when the same province comes back.
			String tmpgk_id = gk_id;
     	if(!province_id.equals(data.getStringExtra("wlx_xl_id"))){
			province_id = data.getStringExtra("wlx_xl_id");
			province_name = data.getStringExtra("wlx_xl_name");
			// Clearing the province also resets the gk score row and blanks gk_id and gk_name,
			// because the scores depend on the type.
			if(province_id.equals("")){
				score_gkdatalist.get(0).put("desc_name", "高考省份未设置，点击设置");
				score_gkdatalist.get(2).put("desc_name", "高考分数未设置，点击设置");
				App app = (App) getApplication();
				gk_id = "";
				gk_name = "";
			}
			else{
				tmpsqliteOper = new sqliteOper(ScoreActivity.this);
				Cursor cursor = tmpsqliteOper
						.Select_gkbyprovinceid(province_id);
				// gk_id depends on how many rows the province has in the local gk table. None
				// gives "1", exactly one gives that row's trimmed ID, and more than one gives "3".
				// Example: previous gk_id "1", and the new province has one row with ID "8". gk_id
				// becomes "8", which differs, so row 2 resets to "not set".
				if (cursor.getCount() == 0) {
					gk_id = "1";
				} else if(cursor.getCount() == 1) {
					cursor.moveToFirst();
					gk_id = cursor.getString(cursor
							.getColumnIndex("ID")).trim();
	    		}
				else{
					gk_id = "3";
				}
				cursor.close();
				tmpsqliteOper.close();
				score_gkdatalist.get(0).put("desc_name", "高考省份为"+province_name+"，点击修改");
				if(!gk_id.equals(tmpgk_id)){
					score_gkdatalist.get(2).put("desc_name", "高考分数未设置，点击设置");
				}
			}
			// The new province and type go to the live TScore, so the change check sees them and
			// the save posts them.
			App app = (App) getApplication();
			app.getScore().setProvince_id(province_id);
			app.getScore().setGk_type(gk_id);
			PgkAdapter = new Person_gkAdapter(ScoreActivity.this,
					score_gkdatalist);
			gk_list.setAdapter(PgkAdapter);
			PgkAdapter.notifyDataSetChanged();
			Utility.setListViewHeightBasedOnChildren(gk_list);
			
			
     	}
     	// Runs for every province result, changed or not, so the live gk_type matches gk_id after
     	// any pick.
     	App app = (App) getApplication();
		app.getScore().setGk_type(gk_id);
		} 
		else 
			if(resultCode == RESULT_OK && requestCode == TO_SELECT_EXIT){  //exit
			// exit_id "1" saves with the same xl check and change test as the commit button.
			// ifexit = 1 makes that save finish the activity when it completes. If xl is missing,
			// the toast shows and the screen stays, with ifexit left at 1. "2" finishes without
			// saving, and any other value does nothing.
			String exit = data.getStringExtra("exit_id").trim();
			if (exit.equals("1")) {//存储
				ifexit = 1;
				App app2 = (App) getApplication();
				if (app2.getScore().getXl().equals("")) {
					Toast.makeText(ScoreActivity.this, "请先设置学历",
							Toast.LENGTH_SHORT).show();
				}else if (ScoreFunction.IfScoreChange(app2.getScore(), score) == 1) {
					score.setXl(app2.getScore().getXl());				
					savedataHasChanged();
				} else {
					savedataNoChanged();
					
				}
			}
			if (exit.equals("2")) {//不存储
				finish();
			}
		}
		else if(resultCode == RESULT_OK && requestCode == TO_SELECT_BZH){  //bzh
			// Editors return only a result code, so the lists are rebuilt from App's TScore.
			// myinit must run first, because myinit1 writes into the rows myinit creates and
			// appends to its lists.
			myinit();
			myinit1();
			
		}
		else if(resultCode == RESULT_OK && requestCode == TO_SELECT_WAIYU){ //waiyu
			myinit();
			myinit1();
		}
		else if(resultCode == RESULT_OK && requestCode == TO_SELECT_ALEVEL){ //alevel
			myinit();
			myinit1();
		}
		else if(resultCode == RESULT_OK && requestCode == TO_SELECT_AP){ //ap
			myinit();
			myinit1();
		}
		else if(resultCode == RESULT_OK && requestCode == TO_SELECT_GPA){ //gpa
			myinit();
			myinit1();
		}
		else if(resultCode == RESULT_OK && requestCode == TO_SELECT_IB){ //ib
			myinit();
			myinit1();
		}
		else if(resultCode == RESULT_OK && requestCode == TO_SELECT_GKSCORE){ //gk_score
			myinit();
			myinit1();
		}

		
	}
	
	@InjectHttpOk(16)
	private void successayList(ResponseEntity r) {
		progress_score.setVisibility(View.GONE);
		DWZAjax returncommite = (DWZAjax) Handler_Json.JsonToBean(
				DWZAjax.class, r.getContentAsString());
		if (returncommite.getStatusCode().equals("200")) {
			Toast.makeText(ScoreActivity.this, returncommite.getMessage(),
					Toast.LENGTH_SHORT).show();
			myinit();
			myinit1();
			if(ifexit == 1){
				finish();
			}
			
		} else {
			Toast.makeText(ScoreActivity.this, returncommite.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@InjectHttpErr({ 16, 17 })
	private void fail(ResponseEntity r) {
		progress_score.setVisibility(View.GONE);
		
		PwyAdapter = new Person_waiyuAdapter(ScoreActivity.this,
				score_waiyudatalist);
		waiyu_list.setAdapter(PwyAdapter);
		Utility.setListViewHeightBasedOnChildren(waiyu_list);
		
		PbzhAdapter = new Person_bzhAdapter(ScoreActivity.this,
				score_bzhdatalist);
		bzh_list.setAdapter(PbzhAdapter);
		Utility.setListViewHeightBasedOnChildren(bzh_list);
		
		PxfAdapter = new Person_xfAdapter(ScoreActivity.this,
				score_xfdatalist);
		xuefen_list.setAdapter(PxfAdapter);
		Utility.setListViewHeightBasedOnChildren(xuefen_list);
		
		PgkAdapter = new Person_gkAdapter(ScoreActivity.this,
				score_gkdatalist);
		gk_list.setAdapter(PgkAdapter);
		Utility.setListViewHeightBasedOnChildren(gk_list);
		
		Toast.makeText(ScoreActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
	/**
	 * 按科目获取分数(json)
	 * */
	@InjectHttpOk(17)
	private void successayscore_get(ResponseEntity r) {
		progress_score.setVisibility(View.GONE);

		TScore returncommite = (TScore) Handler_Json.JsonToBean(TScore.class,
				r.getContentAsString());
		myinit();
		App app = (App) getApplication();
		if (returncommite != null) {
			score = returncommite.clone();
			app.setScore(returncommite);
			tmpsqliteOper = new sqliteOper(ScoreActivity.this);
			xl_id = app.getScore().getXl();
			tmp_xl = app.getScore().getXl();
			System.out.println("tmp_xl="+tmp_xl);
			Cursor cursor = tmpsqliteOper
					.getSCORE_XLNAME(app.getScore().getXl());
			if (cursor.getCount() != 0) {				
					cursor.moveToFirst();
					xl_name = cursor
							.getString(cursor
									.getColumnIndex("e_internal_name"))
							.trim();
					score_xl_t.setText(xl_name);
				
			}
			else{
				score_xl_t.setText("设置");
			}
			cursor.close();
			tmpsqliteOper.close();
			
			//展示各科分数
			myinit1();

		} else {
			// If nothing parses, App gets an empty TScore. The lists stay as reset above, and no
			// adapter is rebuilt in this branch.
			app.setScore(new TScore());
		}

	}

	/**显示分数列表*/
	private void myinit1() {
		// Fills the lists myinit just created from App's live TScore. Calling it twice without
		// myinit would append duplicate waiyu and bzh rows. Each foreign-language and bzh score
		// that is non-empty adds one row, in fixed order, so those getters must not return null.
		// It ends by rebinding all four adapters.
		App app = (App) getApplication();
		//waiyu
		if(!app.getScore().getTf().equals("")){
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "托福");
			tmpwaiyu.put("score", app.getScore().getTf());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if(!app.getScore().getYs().equals("")){
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "雅思");
			tmpwaiyu.put("score", app.getScore().getYs());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getTfj().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "TOEFL JUNIOR");
			tmpwaiyu.put("score", app.getScore().getTfj());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getTef().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "TEF");
			tmpwaiyu.put("score", app.getScore().getTef());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getDele().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "DELE");
			tmpwaiyu.put("score", app.getScore().getDele());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getDsh().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "DSH");
			tmpwaiyu.put("score", app.getScore().getDsh());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getTestdaf().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "Testdaf");
			tmpwaiyu.put("score", app.getScore().getTestdaf());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getTpkn().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "TPKN");
			tmpwaiyu.put("score", app.getScore().getTpkn());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getCaple().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "CAPLE");
			tmpwaiyu.put("score", app.getScore().getCaple());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getJlpt().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "JLPT");
			tmpwaiyu.put("score", app.getScore().getJlpt());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getTopik().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "TOPIK");
			tmpwaiyu.put("score", app.getScore().getTopik());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getCeli().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "CELI");
			tmpwaiyu.put("score", app.getScore().getCeli());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getCils().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "CILS");
			tmpwaiyu.put("score", app.getScore().getCils());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getPlida().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "PLIDA");
			tmpwaiyu.put("score", app.getScore().getPlida());
			score_waiyudatalist.add(tmpwaiyu);
		}
		if (!app.getScore().getCnavt().equals("")) {
			HashMap<String, Object> tmpwaiyu = new HashMap<String, Object>();
			tmpwaiyu.put("type_id", "1");
			tmpwaiyu.put("desc_name", "CNaVT");
			tmpwaiyu.put("score", app.getScore().getCnavt());
			score_waiyudatalist.add(tmpwaiyu);
		}
		// Size 2 or more means at least one score row follows the header, so the header switches
		// to the edit wording. Example: tf "100" alone gives header plus TOEFL row, size 2, so the
		// header is relabelled. With no scores the size is 1 and the header is kept.
		if(score_waiyudatalist.size()>=2){
		    score_waiyudatalist.get(0).put("desc_name", "您已设置如下项目，点击此处修改");
		}

		
		//bzh
		if(!app.getScore().getAct().equals("")){
			HashMap<String, Object> tmpbzh = new HashMap<String, Object>();
			tmpbzh.put("type_id", "1");
			tmpbzh.put("desc_name", "ACT");
			tmpbzh.put("score", app.getScore().getAct());
			score_bzhdatalist.add(tmpbzh);
		}
		if(!app.getScore().getSati().equals("")){
			HashMap<String, Object> tmpbzh = new HashMap<String, Object>();
			tmpbzh.put("type_id", "1");
			tmpbzh.put("desc_name", "SATI");
			tmpbzh.put("score", app.getScore().getSati());
			score_bzhdatalist.add(tmpbzh);
		}
		if(!app.getScore().getGre().equals("")){
			HashMap<String, Object> tmpbzh = new HashMap<String, Object>();
			tmpbzh.put("type_id", "1");
			tmpbzh.put("desc_name", "GRE");
			tmpbzh.put("score", app.getScore().getGre());
			score_bzhdatalist.add(tmpbzh);
		}
		if(!app.getScore().getGmat().equals("")){
			HashMap<String, Object> tmpbzh = new HashMap<String, Object>();
			tmpbzh.put("type_id", "1");
			tmpbzh.put("desc_name", "GMAT");
			tmpbzh.put("score", app.getScore().getGmat());
			score_bzhdatalist.add(tmpbzh);
		}
		if(!app.getScore().getLsat().equals("")){
			HashMap<String, Object> tmpbzh = new HashMap<String, Object>();
			tmpbzh.put("type_id", "1");
			tmpbzh.put("desc_name", "LSAT");
			tmpbzh.put("score", app.getScore().getLsat());
			score_bzhdatalist.add(tmpbzh);
		}
		if(!app.getScore().getMcat().equals("")){
			HashMap<String, Object> tmpbzh = new HashMap<String, Object>();
			tmpbzh.put("type_id", "1");
			tmpbzh.put("desc_name", "MCAT");
			tmpbzh.put("score", app.getScore().getMcat());
			score_bzhdatalist.add(tmpbzh);
		}
		
		// GRE SUBJECT and SAT2 have no single total. One row with fixed text appears if any of
		// their sub-scores is non-empty.
		if(!app.getScore().getGres_sw().equals("")||!app.getScore().getGres_hx().equals("")
				||!app.getScore().getGres_sh().equals("")||!app.getScore().getGres_sx().equals("")
				||!app.getScore().getGres_wl().equals("")||!app.getScore().getGres_xlx().equals("")
				||!app.getScore().getGres_yy().equals("")){
			HashMap<String, Object> tmpbzh = new HashMap<String, Object>();
			tmpbzh.put("type_id", "1");
			tmpbzh.put("desc_name", "GRE SUBJECT");
			tmpbzh.put("score", "已设置");
			score_bzhdatalist.add(tmpbzh);
		}
		
		if(!app.getScore().getSati2_wx().equals("")||!app.getScore().getSati2_mgls().equals("")
				||!app.getScore().getSati2_sjls().equals("")||!app.getScore().getSati2_sxol().equals("")
				||!app.getScore().getSati2_sxtl().equals("")||!app.getScore().getSati2_hx().equals("")
				||!app.getScore().getSati2_wl().equals("")||!app.getScore().getSati2_stx().equals("")
				||!app.getScore().getSati2_ht().equals("")||!app.getScore().getSati2_ft().equals("")
				||!app.getScore().getSati2_dt().equals("")||!app.getScore().getSati2_rt().equals("")
				||!app.getScore().getSati2_hgt().equals("")||!app.getScore().getSati2_xby().equals("")
				||!app.getScore().getSati2_fy().equals("")||!app.getScore().getSati2_dy().equals("")
				||!app.getScore().getSati2_xy().equals("")||!app.getScore().getSati2_ydl().equals("")
				||!app.getScore().getSati2_ldy().equals("")||!app.getScore().getSati2_xbyt().equals("")){
			HashMap<String, Object> tmpbzh = new HashMap<String, Object>();
			tmpbzh.put("type_id", "1");
			tmpbzh.put("desc_name", "SAT2");
			tmpbzh.put("score", "已设置");
			score_bzhdatalist.add(tmpbzh);
		}
		if(!app.getScore().getSsatlo().equals("")){
			HashMap<String, Object> tmpbzh = new HashMap<String, Object>();
			tmpbzh.put("type_id", "1");
			tmpbzh.put("desc_name", "SSAT LOWER LEVEL");
			tmpbzh.put("score", app.getScore().getSsatlo());
			score_bzhdatalist.add(tmpbzh);
		}
		if(!app.getScore().getSsatlu().equals("")){
			HashMap<String, Object> tmpbzh = new HashMap<String, Object>();
			tmpbzh.put("type_id", "1");
			tmpbzh.put("desc_name", "SSAT UPPER LEVEL");
			tmpbzh.put("score", app.getScore().getSsatlu());
			score_bzhdatalist.add(tmpbzh);
		}
		// Same header rule as the waiyu list.
		if(score_bzhdatalist.size()>=2){
		    score_bzhdatalist.get(0).put("desc_name", "您已设置如下项目，点击此处修改");
		}
		
		//xuefen
		if(app.getScore().getAlevel()==null||app.getScore().getAlevel()==new ArrayList()){
			score_xfdatalist.get(1).put("desc_name", "ALEVEL 未设置，点击设置");
		}
		else{
			if(app.getScore().getAlevel().size() == 0){
				score_xfdatalist.get(1).put("desc_name", "ALEVEL 未设置，点击设置");
			}
			else{
				score_xfdatalist.get(1).put("desc_name", "ALEVEL 已设定，点击此处修改");
			}
		}
		if(app.getScore().getGpa()==null||app.getScore().getGpa()==new ArrayList()){
			score_xfdatalist.get(0).put("desc_name", "各科分数 未设置，点击设置");
		}
		else{
			if(app.getScore().getGpa().size() == 0){
				score_xfdatalist.get(0).put("desc_name", "各科分数 未设置，点击设置");
			}
			else{
				score_xfdatalist.get(0).put("desc_name", "各科分数 已设定，点击此处修改");
			}
		}
		if(app.getScore().getAp()==null||app.getScore().getAp()==new ArrayList()){
			score_xfdatalist.get(2).put("desc_name", "AP 未设置，点击设置");
		}
		else{
			if(app.getScore().getAp().size() == 0){
				score_xfdatalist.get(2).put("desc_name", "AP 未设置，点击设置");
			}
			else{
				score_xfdatalist.get(2).put("desc_name", "AP 已设定，点击此处修改");
			}
		}
		
		// IB also counts as set when either core field is non-empty, even with no IB items.
		if(app.getScore().getIb()==null||app.getScore().getIb()==new ArrayList()){
			if(app.getScore().getIb_core_one().equals("")&&app.getScore().getIb_core_two().equals("")){
				score_xfdatalist.get(3).put("desc_name", "IB 未设置，点击设置");
			}
			else{
				score_xfdatalist.get(3).put("desc_name", "IB 已设定，点击此处修改");
			}
		}
		else{
			if(app.getScore().getIb().size() == 0){
				if(app.getScore().getIb_core_one().equals("")&&app.getScore().getIb_core_two().equals("")){
					score_xfdatalist.get(3).put("desc_name", "IB 未设置，点击设置");
				}
				else{
					score_xfdatalist.get(3).put("desc_name", "IB 已设定，点击此处修改");
				}
			}
			else{
				score_xfdatalist.get(3).put("desc_name", "IB 已设定，点击此处修改");
			}
		}
		
		//gk_score
		if(!app.getScore().getGk_bzh_zf().equals("")||!app.getScore().getGk_sh_zf().equals("")
				||!app.getScore().getGk_jswk_zf().equals("")||!app.getScore().getGk_jslk_zf().equals("")
				||!app.getScore().getGk_jsytwk_zf().equals("")||!app.getScore().getGk_jsytlk_zf().equals("")
				||!app.getScore().getGk_hn_zf().equals("")||!app.getScore().getGk_zj_zf().equals("")
				||!app.getScore().getGk_yn_zf().equals("")){
			// Row 2 is marked set when any type's total is non-empty, whatever gk_type is current.
			score_gkdatalist.get(2).put("desc_name", "高考分数已设置，点击修改");
		}
		
		
		// An empty gk_type leaves gk_id as it was.
		if(!app.getScore().getGk_type().equals("")){
			gk_id = app.getScore().getGk_type();
		}
		// Province and student-type names are looked up in the local database by id. An id with no
		// matching row falls back to the "not set" text, but the id itself is still kept in the
		// field.
		if(!app.getScore().getProvince_id().equals("")){
			province_id = app.getScore().getProvince_id();
			tmpsqliteOper = new sqliteOper(ScoreActivity.this);
			Cursor gkc = tmpsqliteOper.Select_gkprovincebyid(app.getScore().getProvince_id());
			if (gkc.getCount() != 0) {				
				gkc.moveToFirst();
				province_name = gkc
						.getString(gkc
								.getColumnIndex("name"))
						.trim();
				score_gkdatalist.get(0).put("desc_name", "高考省份为"+province_name+"，点击修改");
			}
			else{
				score_gkdatalist.get(0).put("desc_name", "高考省份未设置，点击设置");
			}
			gkc.close();
			tmpsqliteOper.close();
		}
		if(!app.getScore().getStudent_type_id().equals("")){
			gk_ks_id = app.getScore().getStudent_type_id();
			tmpsqliteOper = new sqliteOper(ScoreActivity.this);
			Cursor gkc = tmpsqliteOper.Select_gkksbyid(gk_ks_id);
			if (gkc.getCount() != 0) {				
				gkc.moveToFirst();
				gk_ks_name = gkc
						.getString(gkc
								.getColumnIndex("name"))
						.trim();
				score_gkdatalist.get(1).put("desc_name", "高考考生类型为"+gk_ks_name+"，点击修改");
			}
			else{
				score_gkdatalist.get(1).put("desc_name", "高考考生类型未设置，点击设置");
			}
			gkc.close();
			tmpsqliteOper.close();
		}
		
		// New adapters are built over the new lists, because myinit replaced the list objects the
		// old adapters held. Each list is then sized to its rows through Utility.
		PwyAdapter = new Person_waiyuAdapter(ScoreActivity.this,
				score_waiyudatalist);
		waiyu_list.setAdapter(PwyAdapter);
		PwyAdapter.notifyDataSetChanged();
		Utility.setListViewHeightBasedOnChildren(waiyu_list);
		
		PbzhAdapter = new Person_bzhAdapter(ScoreActivity.this,
				score_bzhdatalist);
		bzh_list.setAdapter(PbzhAdapter);
		PbzhAdapter.notifyDataSetChanged();
		Utility.setListViewHeightBasedOnChildren(bzh_list);
		
		PxfAdapter = new Person_xfAdapter(ScoreActivity.this,
				score_xfdatalist);
		xuefen_list.setAdapter(PxfAdapter);
		PxfAdapter.notifyDataSetChanged();
		Utility.setListViewHeightBasedOnChildren(xuefen_list);
		
		PgkAdapter = new Person_gkAdapter(ScoreActivity.this,
				score_gkdatalist);
		gk_list.setAdapter(PgkAdapter);
		PgkAdapter.notifyDataSetChanged();
		Utility.setListViewHeightBasedOnChildren(gk_list);
	}
	/**刷新列表*/
	private void myinit(){
		// Creates fresh list objects instead of clearing the old ones, then adds placeholder rows
		// with the type_ids the click handlers test. The adapters keep the old lists until myinit1
		// or fail rebinds them.
		score_waiyudatalist = new ArrayList<HashMap<String, Object>>();
		score_bzhdatalist = new ArrayList<HashMap<String, Object>>();
		score_xfdatalist =  new ArrayList<HashMap<String, Object>>();
		score_gkdatalist = new ArrayList<HashMap<String, Object>>();
		
		HashMap<String, Object> tmp = new HashMap<String, Object>();
		tmp.put("type_id", "0");
		tmp.put("desc_name", "您没有设置任何外语分数，点击设置");
		score_waiyudatalist.add(tmp);
		HashMap<String, Object> tmp1 = new HashMap<String, Object>();
		tmp1.put("type_id", "0");
		tmp1.put("desc_name", "您没有设置任何标准化考试分数，点击设置");
		score_bzhdatalist.add(tmp1);
		HashMap<String, Object> xftmp1 = new HashMap<String, Object>();
		xftmp1.put("type_id", "1");
		xftmp1.put("desc_name", "GPA 未设置，点击设置");
		score_xfdatalist.add(xftmp1);
		HashMap<String, Object> xftmp2 = new HashMap<String, Object>();
		xftmp2.put("type_id", "2");
		xftmp2.put("desc_name", "ALEVEL 未设置，点击设置");
		score_xfdatalist.add(xftmp2);
		HashMap<String, Object> xftmp3 = new HashMap<String, Object>();
		xftmp3.put("type_id", "3");
		xftmp3.put("desc_name", "AP 未设置，点击设置");
		score_xfdatalist.add(xftmp3);
		HashMap<String, Object> xftmp4 = new HashMap<String, Object>();
		xftmp4.put("type_id", "4");
		xftmp4.put("desc_name", "IB 未设置，点击设置");
		score_xfdatalist.add(xftmp4);
		HashMap<String, Object> gktmp1 = new HashMap<String, Object>();
		gktmp1.put("type_id", "0");
		gktmp1.put("desc_name", "高考省份未设置，点击设置");
		score_gkdatalist.add(gktmp1);
		HashMap<String, Object> gktmp2 = new HashMap<String, Object>();
		gktmp2.put("type_id", "1");
		gktmp2.put("desc_name", "高考考生类型未设置，点击设置");
		score_gkdatalist.add(gktmp2);
		HashMap<String, Object> gktmp3 = new HashMap<String, Object>();
		gktmp3.put("type_id", "2");
		gktmp3.put("desc_name", "高考分数 未设置，点击设置");
		score_gkdatalist.add(gktmp3);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(ScoreActivity.this, ScoreExitSaveActivity.class);
			startActivityForResult(intent, TO_SELECT_EXIT);
		}
		// Back is used up: the screen stays for the dialog's answer, as with score_back.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}


	/**
	 * 向服务器保存用户所填科目分数数据 （json) 返回结果
	 * */
    private void savedataHasChanged() {
	// Posts every field of the live TScore as form parameters under request key 16, so the reply
	// reaches successayList or fail. The xl sent is the xl_id field, which the load or the xl
	// picker set. The LinkedHashMap keeps parameters in insertion order.
	progress_score.setVisibility(View.VISIBLE);
	App app = (App) getApplication();

	InternetConfig config1 = new InternetConfig();
	config1.setTime(com.nordelor.util.Constant.Timer);
	config1.setKey(16);
	LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	params.put("user_id", user_id);
	params.put("xl", xl_id);
	params.put("is_pt", app.getScore().getIs_pt());
	params.put("is_985", app.getScore().getIs_985());
	params.put("is_211", app.getScore().getIs_211());
	params.put("is_yl", app.getScore().getIs_yl());
	
	//托福
	params.put("tf", app.getScore().getTf());
	params.put("tf_tl", app.getScore().getTf_tl());
	params.put("tf_yd", app.getScore().getTf_yd());
	params.put("tf_xz", app.getScore().getTf_xz());
	params.put("tf_ky", app.getScore().getTf_ky());
	
	//雅思
	params.put("ys", app.getScore().getYs());
	params.put("ys_tl", app.getScore().getYs_tl());
	params.put("ys_yd", app.getScore().getYs_yd());
	params.put("ys_xz", app.getScore().getYs_xz());
	params.put("ys_ky", app.getScore().getYs_ky());
	
	//tfj
	params.put("tfj_tl", app.getScore().getTfj_tl());
	params.put("tfj_yy", app.getScore().getTfj_yy());
	params.put("tfj_yd", app.getScore().getTfj_yd());
	params.put("tfj", app.getScore().getTfj());
	
	//other waiyu
	params.put("tef", app.getScore().getTef());
	params.put("tcf", app.getScore().getTcf());
	params.put("dele", app.getScore().getDele());
	params.put("dsh", app.getScore().getDsh());
	params.put("testdaf", app.getScore().getTestdaf());
	params.put("tpkn", app.getScore().getTpkn());
	params.put("caple", app.getScore().getCaple());
	params.put("jlpt", app.getScore().getJlpt());
	params.put("topik", app.getScore().getTopik());
	params.put("celi", app.getScore().getCeli());
	params.put("cils", app.getScore().getCils());
	params.put("plida", app.getScore().getPlida());
	params.put("cnavt", app.getScore().getCnavt());
	
	//act
	params.put("act", app.getScore().getAct());
	params.put("act_sx", app.getScore().getAct_sx());
	params.put("act_yy", app.getScore().getAct_yy());
	params.put("act_yd", app.getScore().getAct_yd());
	params.put("act_tl", app.getScore().getAct_tl());
	params.put("act_xz", app.getScore().getAct_xz());
	
	//sati
	params.put("sati", app.getScore().getSati());
	params.put("sati_yd", app.getScore().getSati_yd());
	params.put("sati_xz", app.getScore().getSati_xz());
	params.put("sati_sx", app.getScore().getSati_sx());
	
	//gre
	params.put("gre", app.getScore().getGre());
	params.put("gre_p", app.getScore().getGre_p());
	params.put("gre_yw", app.getScore().getGre_yw());
	params.put("gre_ywp", app.getScore().getGre_ywp());
	params.put("gre_sx", app.getScore().getGre_sx());
	params.put("gre_sxp", app.getScore().getGre_sxp());
	params.put("gre_xz", app.getScore().getGre_xz());
	
	//gres
	params.put("gres_hx", app.getScore().getGres_hx());
	params.put("gres_hxp", app.getScore().getGres_hxp());
	params.put("gres_sx", app.getScore().getGres_sx());
	params.put("gres_sxp", app.getScore().getGres_sxp());
	params.put("gres_sw", app.getScore().getGres_sw());
	params.put("gres_swp", app.getScore().getGres_swp());
	params.put("gres_sh", app.getScore().getGres_sh());
	params.put("gres_shp", app.getScore().getGres_shp());
	params.put("gres_wl", app.getScore().getGres_wl());
	params.put("gres_wlp", app.getScore().getGres_wlp());
	params.put("gres_xlx", app.getScore().getGres_xlx());
	params.put("gres_xlxp", app.getScore().getGres_xlxp());
	params.put("gres_yy", app.getScore().getGres_yy());
	params.put("gres_yyp", app.getScore().getGres_yyp());
	
	//gmat
	params.put("gmat", app.getScore().getGmat());
	params.put("gmat_p", app.getScore().getGmat_p());
	params.put("gmat_xz", app.getScore().getGmat_xz());
	
	//lsat
	params.put("lsat", app.getScore().getLsat());
	params.put("lsat_p", app.getScore().getLsat_p());
		
	//mcat
	params.put("mcat", app.getScore().getMcat());
	params.put("mcat_p", app.getScore().getMcat_p());
	
	//sati2
	params.put("sati2_wx", app.getScore().getSati2_wx());
	params.put("sati2_mgls", app.getScore().getSati2_mgls());
	params.put("sati2_sjls", app.getScore().getSati2_sjls());
	params.put("sati2_sxol", app.getScore().getSati2_sxol());
	params.put("sati2_sxtl", app.getScore().getSati2_sxtl());
	params.put("sati2_stx", app.getScore().getSati2_stx());
	params.put("sati2_hx", app.getScore().getSati2_hx());
	params.put("sati2_wl", app.getScore().getSati2_wl());
	params.put("sati2_ht", app.getScore().getSati2_ht());
	params.put("sati2_ft", app.getScore().getSati2_ft());
	params.put("sati2_dt", app.getScore().getSati2_dt());
	params.put("sati2_rt", app.getScore().getSati2_rt());
	params.put("sati2_hgt", app.getScore().getSati2_hgt());
	params.put("sati2_xbyt", app.getScore().getSati2_xbyt());
	params.put("sati2_fy", app.getScore().getSati2_fy());
	params.put("sati2_dy", app.getScore().getSati2_dy());
	params.put("sati2_xy", app.getScore().getSati2_xy());
	params.put("sati2_ydl", app.getScore().getSati2_ydl());
	params.put("sati2_ldy", app.getScore().getSati2_ldy());
	params.put("sati2_xby", app.getScore().getSati2_xby());
	
	//ssatlo
	params.put("ssatlo", app.getScore().getSsatlo());
	params.put("ssatlo_ch", app.getScore().getSsatlo_ch());
	params.put("ssatlo_chp", app.getScore().getSsatlo_chp());
	params.put("ssatlo_p", app.getScore().getSsatlo_p());
	params.put("ssatlo_sx", app.getScore().getSsatlo_sx());
	params.put("ssatlo_sxp", app.getScore().getSsatlo_sxp());
	params.put("ssatlo_yd", app.getScore().getSsatlo_yd());
	params.put("ssatlo_ydp", app.getScore().getSsatlo_ydp());


	//ssatlu
	
	params.put("ssatlu", app.getScore().getSsatlu());
	params.put("ssatlu_ch", app.getScore().getSsatlu_ch());
	params.put("ssatlu_chp", app.getScore().getSsatlu_chp());
	params.put("ssatlu_p", app.getScore().getSsatlu_p());
	params.put("ssatlu_sx", app.getScore().getSsatlu_sx());
	params.put("ssatlu_sxp", app.getScore().getSsatlu_sxp());
	params.put("ssatlu_yd", app.getScore().getSsatlu_yd());
	params.put("ssatlu_ydp", app.getScore().getSsatlu_ydp());

	//ib
	params.put("ib_core_one", app.getScore().getIb_core_one());	
	params.put("ib_core_two", app.getScore().getIb_core_two());	
	
	//gk
	params.put("gk_type", app.getScore().getGk_type());
	params.put("student_type_id", app.getScore().getStudent_type_id());
	params.put("province_id", app.getScore().getProvince_id());
	params.put("gk_bzh_zf", app.getScore().getGk_bzh_zf());
	params.put("gk_bzh_yw", app.getScore().getGk_bzh_yw());
	params.put("gk_bzh_sx", app.getScore().getGk_bzh_sx());
	params.put("gk_bzh_zh", app.getScore().getGk_bzh_zh());
	params.put("gk_bzh_wy", app.getScore().getGk_bzh_wy());
	params.put("gk_sh_zf", app.getScore().getGk_sh_zf());
	params.put("gk_sh_cs", app.getScore().getGk_sh_cs());
	params.put("gk_sh_yw", app.getScore().getGk_sh_yw());
	params.put("gk_sh_sx", app.getScore().getGk_sh_sx());
	params.put("gk_sh_zh", app.getScore().getGk_sh_zh());
	params.put("gk_sh_wy", app.getScore().getGk_sh_wy());
	params.put("gk_jswk_zf", app.getScore().getGk_jswk_zf());
	params.put("gk_jswk_yw", app.getScore().getGk_jswk_yw());
	params.put("gk_jswk_sx", app.getScore().getGk_jswk_sx());
	params.put("gk_jswk_wy", app.getScore().getGk_jswk_wy());
	params.put("gk_jslk_zf", app.getScore().getGk_jslk_zf());
	params.put("gk_jslk_yw", app.getScore().getGk_jslk_yw());
	params.put("gk_jslk_sx", app.getScore().getGk_jslk_sx());
	params.put("gk_jslk_wy", app.getScore().getGk_jslk_wy());
	params.put("gk_jsytwk_zf", app.getScore().getGk_jsytwk_zf());
	params.put("gk_jsytwk_yw", app.getScore().getGk_jsytwk_yw());
	params.put("gk_jsytwk_sx", app.getScore().getGk_jsytwk_sx());
	params.put("gk_jsytwk_wy", app.getScore().getGk_jsytwk_wy());
	params.put("gk_jsytlk_zf", app.getScore().getGk_jsytlk_zf());
	params.put("gk_jsytlk_yw", app.getScore().getGk_jsytlk_yw());
	params.put("gk_jsytlk_sx", app.getScore().getGk_jsytlk_sx());
	params.put("gk_jsytlk_wy", app.getScore().getGk_jsytlk_wy());
	params.put("gk_hn_zf", app.getScore().getGk_hn_zf());
	params.put("gk_hn_yw", app.getScore().getGk_hn_yw());
	params.put("gk_hn_sx", app.getScore().getGk_hn_sx());
	params.put("gk_hn_zw", app.getScore().getGk_hn_zw());
	params.put("gk_hn_wy", app.getScore().getGk_hn_wy());
	params.put("gk_hn_lh", app.getScore().getGk_hn_lh());
	params.put("gk_hn_ds", app.getScore().getGk_hn_ds());
	params.put("gk_hn_zh", app.getScore().getGk_hn_zh());
	params.put("gk_hn_hkjf", app.getScore().getGk_hn_hkjf());
	params.put("gk_zj_zf", app.getScore().getGk_zj_zf());
	params.put("gk_zj_yw", app.getScore().getGk_zj_yw());
	params.put("gk_zj_sx", app.getScore().getGk_zj_sx());
	params.put("gk_zj_zh", app.getScore().getGk_zj_zh());
	params.put("gk_zj_wy", app.getScore().getGk_zj_wy());
	params.put("gk_zj_zx", app.getScore().getGk_zj_zx());
	params.put("gk_yn_zf", app.getScore().getGk_yn_zf());
	params.put("gk_yn_yw", app.getScore().getGk_yn_yw());
	params.put("gk_yn_sx", app.getScore().getGk_yn_sx());
	params.put("gk_yn_zh", app.getScore().getGk_yn_zh());
	params.put("gk_yn_wy", app.getScore().getGk_yn_wy());
	params.put("gk_yn_hk", app.getScore().getGk_yn_hk());
	
	

	// The four item lists are sent as JSON text under gpa1, alevel1, ap1 and ib1, and only when
	// non-null.
	if(app.getScore().getGpa()!=null&&app.getScore().getGpa()!=new ArrayList()){
		params.put("gpa1", JSON.toJSONString(app.getScore().getGpa()));
	}
	if(app.getScore().getAlevel()!=null&&app.getScore().getAlevel()!=new ArrayList()){
		params.put("alevel1", JSON.toJSONString(app.getScore().getAlevel()));
	}
	if(app.getScore().getAp()!=null&&app.getScore().getAp()!=new ArrayList()){
		params.put("ap1", JSON.toJSONString(app.getScore().getAp()));
	}
	if(app.getScore().getIb()!=null&&app.getScore().getIb()!=new ArrayList()){
		params.put("ib1", JSON.toJSONString(app.getScore().getIb()));
	}
	FastHttpHander.ajax("http://www.score-api.example/ScoreAndroid/android/centre/changeScore/", params, config1, this);
   }
	/**
	 * 分数未改变时不请求服务器，直接提示提交成功
	 * */
	private void savedataNoChanged() {
		// Nothing changed, so no request is made: progress is hidden and success is shown at once.
		// When the save came from the exit dialog (ifexit 1), the activity finishes here.
		progress_score.setVisibility(View.GONE);
		Toast.makeText(ScoreActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
		if(ifexit == 1){
			finish();
		}
	}

}
