/*
 * Edits one exam score set held in the application's shared score object: init fills the six boxes
 * from it, and savedata writes them back. A save needs five subject boxes to be non-empty and
 * numeric. It then blanks every exam score field of every type in the shared object and stores the
 * five subjects with their computed sum as the total. The back key and the back button both save
 * first and finish only when the save returns 0; otherwise they open ScoreExitcloseActivity with a
 * message. The clear button empties only the boxes.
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
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;

@InjectLayer(R.layout.score_item_gkzj)
public class ScoreGkZjActivity extends FragmentActivity {
    /**
     * Assigned in init; nothing in this class clears it.
     */
    public static ScoreGkZjActivity instance = null;
    /**
     * The launching intent, captured in init and passed back as result data when leaving after a
     * successful save.
     */
    private Intent lastIntent;
    
    public static final int TO_SELECT_EXIT = 10;//退出对话框的返回
    
    /**
     * Total box: filled from the shared object but not read by savedata, which stores the
     * recomputed sum instead.
     */
    @InjectView
	EditText gk_zj_zf;
    @InjectView
    EditText gk_zj_yw;
    @InjectView
	EditText gk_zj_sx;
    @InjectView
	EditText gk_zj_zh;
    @InjectView
	EditText gk_zj_wy;
    @InjectView
	EditText gk_zj_zx;
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
    Button gkzj_cancel_button;
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
    Button gkzj_commite_button;
    
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
    ImageButton scgkzj_back;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
     
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
	    	// Back is always consumed by returning true, so the framework's default back action
	    	// does not run; only a save returning 0 leads to finish.
	    	if(keyCode == KeyEvent.KEYCODE_BACK){
	    		//判空，如果全部填写，再考虑，否则，不用返回
	    		int status = savedata();
	    		if(0 == status){
		    		setResult(RESULT_OK,lastIntent);
		    		finish();
	    		}else{
	    			// A status of 1 keeps the activity open beneath the exit dialog.
	    			Intent exit_intent = new Intent(this,ScoreExitcloseActivity.class);
		 			exit_intent.putExtra("DESC","某个科目分数未填写");
		 			startActivity(exit_intent);
	    		}
	    		return true;
	    	}
    	 
    	// Only keys other than back reach the default key handling.
    	return super.onKeyDown(keyCode, event);
    }

	public void click(View v) {
		switch (v.getId()) {
		case R.id.scgkzj_back:{
			
			
			//判空，如果全部填写，再考虑，否则，不用返回
    		int status = savedata();
    		if(0 == status){
	    		setResult(RESULT_OK,lastIntent);
	    		finish();
    		}else{
    			Intent exit_intent = new Intent(this,ScoreExitcloseActivity.class);
	 			exit_intent.putExtra("DESC","某个科目分数未填写");
	 			startActivity(exit_intent);
    		}
		}
			break;
			
		// Empties only the on-screen boxes; the shared score object keeps the last saved values.
		case R.id.gkzj_cancel_button:
			//清空操作――――――－
			gk_zj_zf.setText("");
			gk_zj_yw.setText("");
			gk_zj_sx.setText("");
			gk_zj_zh.setText("");
			gk_zj_wy.setText("");
			gk_zj_zx.setText("");
			Toast.makeText(this,"已清空", Toast.LENGTH_SHORT).show();
		break;
			
		case R.id.gkzj_commite_button:
			// Saves without leaving; the returned status is not used.
			savedata();
			break;
		} 
	}
 
	/**
	 * Runs through InjectInit; records this instance and the launching intent, then shows the last
	 * saved values in the six boxes.
	 */
	@InjectInit
    private void init() {
		instance = this;
		lastIntent = getIntent();
		App app_zj_init = (App)this.getApplication();
		gk_zj_zf.setText(app_zj_init.getScore().getGk_zj_zf());
    	gk_zj_yw.setText(app_zj_init.getScore().getGk_zj_yw());
    	gk_zj_sx.setText(app_zj_init.getScore().getGk_zj_sx());
    	gk_zj_zh.setText(app_zj_init.getScore().getGk_zj_zh());
    	gk_zj_wy.setText(app_zj_init.getScore().getGk_zj_wy());
    	gk_zj_zx.setText(app_zj_init.getScore().getGk_zj_zx());
		
    }
	
	/**
	 * Returns 0 after storing, or 1 when any subject box is blank after trimming or fails to parse
	 * as a double; on 1 the shared object is untouched. The total box plays no part.
	 */
	private int savedata(){
		//先读取原先的全局变量
		App contest_app = (App)this.getApplication();
		int i = 0;
		
    	// Spaces alone count as empty because of trim(); each check only sets the flag, so any
    	// single blank box is enough.
    	if(gk_zj_yw.getText().toString().trim().equals("")){
    		i=1;
    	}
		if(gk_zj_sx.getText().toString().trim().equals("")){
    		i=1;
    	}
		if(gk_zj_zh.getText().toString().trim().equals("")){
    		i=1;
    	}
		if(gk_zj_wy.getText().toString().trim().equals("")){
    		i=1;
    	}
		if(gk_zj_zx.getText().toString().trim().equals("")){
    		i=1;
    	}
		
    	if(i==0){
    		// Each field must parse as a double, otherwise nothing is stored and 1 is returned.
    		// Example: 120+130+100+90+50 gives 490.0.
    		double db;
    		try{
    			db = Double.valueOf(gk_zj_yw.getText().toString().trim())+Double.valueOf(gk_zj_sx.getText().toString().trim())+Double.valueOf(gk_zj_zh.getText().toString().trim())+Double.valueOf(gk_zj_wy.getText().toString().trim())+Double.valueOf(gk_zj_zx.getText().toString().trim());
    		}catch(NumberFormatException e){
    			return 1;
    		}
    		//批量数据清空――――――
    		cleangkscore();
    		//再加入本次数据――――――
    		contest_app.getScore().setGk_zj_yw(gk_zj_yw.getText().toString().trim());
    		contest_app.getScore().setGk_zj_sx(gk_zj_sx.getText().toString().trim());
    		contest_app.getScore().setGk_zj_zh(gk_zj_zh.getText().toString().trim());
    		contest_app.getScore().setGk_zj_wy(gk_zj_wy.getText().toString().trim());
    		contest_app.getScore().setGk_zj_zx(gk_zj_zx.getText().toString().trim());
    		//数据转化，double转换为String
    		String m_zf = Double.toString(db);
    		//加入到全局变量――――――
    		contest_app.getScore().setGk_zj_zf(m_zf);//重置高考总成绩――――
    	
    	}
		
		return i;
	}
	
	/**
	 * For request code TO_SELECT_EXIT with RESULT_OK: exit_id "1" saves, ignoring the status, and
	 * finishes; "2" finishes without saving; anything else is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent){
		/**
		 * @desc 接受退出对话框的确定返回值
		 */
			if(resultCode == RESULT_OK && requestCode == TO_SELECT_EXIT) {
				if(intent.getStringExtra("exit_id").trim().equals("1")){
					savedata();
					finish();
				}
				
			    if(intent.getStringExtra("exit_id").trim().equals("2")){
			    	
			    	finish();
				}
				
			}
			 
		}

	/**
	 * Blanks every score field of every exam type in the shared score object, this screen's own zj
	 * fields included.
	 */
	private void cleangkscore(){
    	App app_qq = (App)this.getApplication();
    	app_qq.getScore().setGk_bzh_sx("");
    	app_qq.getScore().setGk_bzh_wy("");
    	app_qq.getScore().setGk_bzh_yw("");
    	app_qq.getScore().setGk_bzh_zf("");
    	app_qq.getScore().setGk_bzh_zh("");
    	
    	app_qq.getScore().setGk_hn_ds("");
    	app_qq.getScore().setGk_hn_hkjf("");
    	app_qq.getScore().setGk_hn_lh("");
    	app_qq.getScore().setGk_hn_sx("");
    	app_qq.getScore().setGk_hn_wy("");
    	app_qq.getScore().setGk_hn_yw("");
    	app_qq.getScore().setGk_hn_zf("");
    	app_qq.getScore().setGk_hn_zw("");
    	app_qq.getScore().setGk_hn_zh("");
    	
    	app_qq.getScore().setGk_jslk_sx("");
    	app_qq.getScore().setGk_jslk_wy("");
    	app_qq.getScore().setGk_jslk_yw("");
    	app_qq.getScore().setGk_jslk_zf("");
    	
    	app_qq.getScore().setGk_jswk_sx("");
    	app_qq.getScore().setGk_jswk_wy("");
    	app_qq.getScore().setGk_jswk_yw("");
    	app_qq.getScore().setGk_jswk_zf("");
    	
    	app_qq.getScore().setGk_jsytlk_sx("");
    	app_qq.getScore().setGk_jsytlk_wy("");
    	app_qq.getScore().setGk_jsytlk_yw("");
    	app_qq.getScore().setGk_jsytlk_zf("");
    	
    	app_qq.getScore().setGk_jsytwk_sx("");
    	app_qq.getScore().setGk_jsytwk_wy("");
    	app_qq.getScore().setGk_jsytwk_yw("");
    	app_qq.getScore().setGk_jsytwk_zf("");
    	
    	app_qq.getScore().setGk_sh_sx("");
    	app_qq.getScore().setGk_sh_wy("");
    	app_qq.getScore().setGk_sh_yw("");
    	app_qq.getScore().setGk_sh_zf("");
    	app_qq.getScore().setGk_sh_zh("");
    	app_qq.getScore().setGk_sh_cs("");
    	
    	app_qq.getScore().setGk_yn_hk("");
    	app_qq.getScore().setGk_yn_sx("");
    	app_qq.getScore().setGk_yn_yw("");
    	app_qq.getScore().setGk_yn_wy("");
    	app_qq.getScore().setGk_yn_zf("");
    	app_qq.getScore().setGk_yn_zh("");
    	
    	app_qq.getScore().setGk_zj_sx("");
    	app_qq.getScore().setGk_zj_yw("");
    	app_qq.getScore().setGk_zj_wy("");
    	app_qq.getScore().setGk_zj_zf("");
    	app_qq.getScore().setGk_zj_zh("");
    	app_qq.getScore().setGk_zj_zx("");
    }
	
}
