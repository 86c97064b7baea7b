/*
 * Shows a form of paired entry fields, one row per course, loads rows already held in the App's
 * score object into those fields, and writes the filled rows back to that object. init fills the
 * parallel ID lists xflist and fslist from GetRlist and copies the stored GPA entries into the
 * fields, row by row. The back key, the back button and the submit button all rebuild the stored
 * list through savedata. Cancel empties both the stored list and every field. Hidden row groups
 * are revealed one way by their "more" links.
 */
package com.nordelor.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.json.ScoreDetail;
import com.nordelor.util.GetRlist;

import java.util.ArrayList;

/**
 * The layout is named by this annotation rather than set in onCreate, and the annotated views are
 * bound to their fields without findViewById.
 */
@InjectLayer(R.layout.score_item_gpa)
public class ScoreXfGPAActivity extends FragmentActivity{

	/*退出对话框的请求码*/
	public static final int TO_SELECT_EXIT = 0x000A; 
	public static ScoreXfGPAActivity instance = null;
	@InjectView
	EditText  fs1,fs2,fs3,fs4,fs5,fs6,fs7,fs8,fs9,fs10,
			fs11,fs12,fs13,fs14,fs15,fs16,fs17,fs18,fs19,fs20,
			fs21,fs22,fs23,fs24,fs25,fs26,fs27,fs28,fs29,fs30,
			fs31,fs32,fs33,fs34,fs35,fs36,fs37,fs38,fs39,fs40,
			fs41,fs42,fs43,fs44,fs45,fs46,fs47,fs48,fs49,fs50,
			fs51,fs52,fs53,fs54,fs55,fs56,fs57,fs58,fs59,fs60,
			fs61,fs62,fs63,fs64,fs65,fs66,fs67,fs68,fs69,fs70;
	@InjectView
	EditText  xf1,xf2,xf3,xf4,xf5,xf6,xf7,xf8,xf9,xf10,
			xf11,xf12,xf13,xf14,xf15,xf16,xf17,xf18,xf19,xf20,
			xf21,xf22,xf23,xf24,xf25,xf26,xf27,xf28,xf29,xf30,	
			xf31,xf32,xf33,xf34,xf35,xf36,xf37,xf38,xf39,xf40,
			xf41,xf42,xf43,xf44,xf45,xf46,xf47,xf48,xf49,xf50,
			xf51,xf52,xf53,xf54,xf55,xf56,xf57,xf58,xf59,xf60,
			xf61,xf62,xf63,xf64,xf65,xf66,xf67,xf68,xf69,xf70;
	@InjectView
	TextView xf_title_name;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton scxf_back;
	/*取消，提交*/
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button scxf_cancel_button, scxf_commite_button;

	/*下拉菜单*/
	@InjectView
	LinearLayout score_gpa_Linear1,score_gpa_Linear2,score_gpa_Linear3,score_gpa_Linear4,score_gpa_Linear5,score_gpa_Linear6;
	
	/*更多*/
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	TextView score_gpa_more1,score_gpa_more2,score_gpa_more3,score_gpa_more4,score_gpa_more5,score_gpa_more6;

	/*学分和分数输入框的id列表*/
	private ArrayList<Integer> xflist = new ArrayList<Integer>();
	/**
	 * Both lists are indexed together: position i in xflist and position i in fslist are the two
	 * fields of the same row, so they must stay aligned.
	 */
	private ArrayList<Integer> fslist = new ArrayList<Integer>();
	
	private String xl_id; 
	private String xl_name; 
		
	/*用户名和用户id*/
	private String user_name;
	private String user_id;	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/*监听返回键*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK) {			        
			//返回键值保存
			savedata(); 
			// Returns the Intent that started this activity as the result data, so the caller gets
			// back its own extras.
			this.setResult(RESULT_OK,lastIntent);
			this.finish();
		}
		// super still runs after finish, so the default back handling is not suppressed.
		return super.onKeyDown(keyCode, event);
	}
	
	/*单击界面事件*/
	public void click(View view) {
		switch (view.getId()) {
		case R.id.scxf_back://返回
			//返回键值保存
			savedata(); 
			this.setResult(RESULT_OK,lastIntent);
			this.finish();
			break;
		case R.id.scxf_cancel_button://取消（清除）
			App app=(App) getApplication();
			// A new empty list replaces the stored one, so earlier entries are dropped even for
			// rows whose fields are not on screen.
			app.getScore().setGpa(new ArrayList< ScoreDetail>());
			for (int i = 0; i < xflist.size(); i++) {
				EditText tmpedit = (EditText) findViewById(xflist.get(i));
				EditText tmpedit1= (EditText) findViewById(fslist.get(i));
				tmpedit.setText("");
				tmpedit1.setText("");
			}
			Toast.makeText(this, "已清除", Toast.LENGTH_SHORT).show();
			break;
		case R.id.scxf_commite_button://提交保存数据
			savedata();
			break;
		case R.id.score_gpa_more1:
			// Each "more" link shows its group and hides itself; nothing in this class hides a
			// group again.
			score_gpa_Linear1.setVisibility(View.VISIBLE);
			score_gpa_more1.setVisibility(View.GONE);
			break;
		case R.id.score_gpa_more2:
			score_gpa_Linear2.setVisibility(View.VISIBLE);
			score_gpa_more2.setVisibility(View.GONE);
			break;
		case R.id.score_gpa_more3:
			score_gpa_Linear3.setVisibility(View.VISIBLE);
			score_gpa_more3.setVisibility(View.GONE);
			break;
		case R.id.score_gpa_more4:
			score_gpa_Linear4.setVisibility(View.VISIBLE);
			score_gpa_more4.setVisibility(View.GONE);
			break;
		case R.id.score_gpa_more5:
			score_gpa_Linear5.setVisibility(View.VISIBLE);
			score_gpa_more5.setVisibility(View.GONE);
			break;
		case R.id.score_gpa_more6:
			score_gpa_Linear6.setVisibility(View.VISIBLE);
			score_gpa_more6.setVisibility(View.GONE);
			break;
		}
	}
	/**
	 * Kept from init so back navigation can hand the same Intent back through setResult.
	 */
	private Intent lastIntent;
	@InjectInit
	private void init() {
		ScoreXfGPAActivity.instance = ScoreXfGPAActivity.this;
		lastIntent=getIntent();
		App app=(App) getApplication();
		user_name=app.getUser_name();
		user_id=app.getUser_id();//设置用户id
		String word_id=getIntent().getStringExtra("word_id");
		xflist=GetRlist.xflist();
		fslist=GetRlist.fslist();
		//显示已经入库的数据
		for (int i = 0; i < app.getScore().getGpa().size(); i++) {			
			EditText tmpeditxf = (EditText) findViewById(xflist.get(i));
			EditText tmpeditfs = (EditText) findViewById(fslist.get(i));
			tmpeditfs.setText(app.getScore().getGpa().get(i).getKind_1());
			tmpeditxf.setText(app.getScore().getGpa().get(i).getKind_2());
		}
	}
	
	private void inint1() {
		
	}
	
	/**
	 * 保存数据
	 */
	private void savedata() {
		App app=(App) getApplication();
		// Saving always starts from an empty list, so the stored rows match the fields exactly
		// instead of adding to the previous save.
		app.getScore().setGpa(new ArrayList< ScoreDetail>());
		boolean a=false;
		for (int i = 0; i < xflist.size(); i++) {
			ScoreDetail tmp = new ScoreDetail();
			EditText tmpeditxf = (EditText) findViewById(xflist.get(i));
			EditText tmpeditfs = (EditText) findViewById(fslist.get(i));
			// The emptiness check uses the untrimmed text, so a score of only spaces still passes
			// and is stored as an empty string after trim. A row with a credit but no score is
			// skipped.
			if(!a&&!tmpeditfs.getText().toString().equals(""))//只保存分数已填写的行
			{
				/*填写内容部分的封装*/
				tmp.setKind_1(tmpeditfs.getText().toString().trim());
				tmp.setKind_2(tmpeditxf.getText().toString().trim());
				tmp.setUser_id(user_id);
				tmp.setType("GPA");
				app.getScore().getGpa().add(tmp);
			}
		}	
	}

	//返回键操作，退出对话框选择
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode==RESULT_OK && requestCode==TO_SELECT_EXIT)
		{
			// exit_id "1" saves and then closes, "2" closes without saving; any other value leaves
			// the activity open.
			if(data.getStringExtra("exit_id").trim().equals("1"))//进入保存退出
			{
				savedata();
				this.finish();
			}
			if(data.getStringExtra("exit_id").trim().equals("2"))//直接退出
			{
				this.finish();
			}
		}
	}

}
