/*
 * Edits the xl value and two school-preference groups held on the App's shared score object, then
 * hands the chosen xl id and name back to the activity that launched this one. The injection
 * annotations build the layout, bind the views, send clicks to click, and run init once the views
 * exist. init reads the score to mark the current icons and looks up the xl name in the local
 * database. Choosing xl starts SelectScorexlActivity for a result, and onActivityResult writes the
 * pick back into the App. Both exit paths return the launching intent with xl_id and xl_name
 * extras.
 */
package com.nordelor.client;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.select.SelectScorexlActivity;
import com.nordelor.util.sqliteOper;

@InjectLayer(R.layout.person_xl)
public class PersonXlActivity extends FragmentActivity {
	
	private String user_name;
	private String user_id;
	
	/**
	 * Both start empty, so leaving before any pick returns empty strings rather than null; init
	 * then overwrites xl_id from the score.
	 */
	private String xl_name = "";
	private String xl_id = "";
	/**
	 * Holds the intent that started this activity; it is reused as the result intent, so extras it
	 * already carries go back too.
	 */
	private Intent lastIntent;
	
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton personxl_back;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private RelativeLayout set_xl_line;
	@InjectView
	private TextView set_xl_t;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private RelativeLayout schoolzd_985_line;
	@InjectView
	private ImageView schoolzd_985_i;
	@InjectView
	private TextView schoolzd_985_t;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private RelativeLayout schoolzd_211_line;
	@InjectView
	private ImageView schoolzd_211_i;
	@InjectView
	private TextView schoolzd_211_t;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private RelativeLayout schoolzd_pt_line;
	@InjectView
	private ImageView schoolzd_pt_i;
	@InjectView
	private TextView schoolzd_pt_t;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private RelativeLayout schoolyl_y_line;
	@InjectView
	private ImageView schoolyl_y_i;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private RelativeLayout schoolyl_n_line;
	@InjectView
	private ImageView schoolyl_n_i;
	
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	public final static int TO_SELECT_XL = 1;
	
	
	/**
	 * Static helper that init creates and also closes after its single name lookup.
	 */
	public static sqliteOper tmpsqliteOper = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Does the same as the personxl_back case in click: it puts the current id and name on
		// lastIntent, returns RESULT_OK and plays the leftward exit animation.
		lastIntent.putExtra("xl_id", xl_id);
		lastIntent.putExtra("xl_name", xl_name);
		setResult(RESULT_OK, lastIntent);
		finish();
		overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 点击事件分发
	 * **/
	public void click(View view){
		Intent intent;
		App app = (App)getApplication();
		switch(view.getId()){
			case R.id.personxl_back:
				lastIntent.putExtra("xl_id", xl_id);
				lastIntent.putExtra("xl_name", xl_name);
				setResult(RESULT_OK, lastIntent);
				finish();
				overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
				break;
			
			case R.id.set_xl_line:
				intent = new Intent(PersonXlActivity.this, SelectScorexlActivity.class);
				intent.putExtra("xl", xl_name);
				startActivityForResult(intent, TO_SELECT_XL);
				break;
				
			case R.id.schoolzd_985_line:
				// Clearing all three flags and icons first leaves exactly one of pt, 985 or 211
				// set to "1" after a click.
				cleanselectschool();
				
				app.getScore().setIs_985("1");
				
				schoolzd_985_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
				break;
				
			case R.id.schoolzd_211_line:
				cleanselectschool();
				
				app.getScore().setIs_211("1");
				
				schoolzd_211_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
				break;
				
			case R.id.schoolzd_pt_line:
				cleanselectschool();
				
				app.getScore().setIs_pt("1");

				schoolzd_pt_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
				break;
				
			case R.id.schoolyl_y_line:
				cleanselectyl();
				
				app.getScore().setIs_yl("1");
				
				schoolyl_y_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
				break;
				
			case R.id.schoolyl_n_line:
				cleanselectyl();
				
				// An empty string means no for yl, and init reads it the same way; any other value
				// counts as yes.
				app.getScore().setIs_yl("");
				
				schoolyl_n_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
				break;
				
		}
	}
	
	@InjectInit
	private void init(){
		App app = (App)getApplication();
		lastIntent = getIntent();
        user_name =  app.getUser_name();
        user_id =  app.getUser_id();
        
		tmpsqliteOper = new sqliteOper(PersonXlActivity.this);
		xl_id = app.getScore().getXl();

		
		// Each school icon is marked only when its flag is the single non-empty one. For example,
		// is_985 "1" with pt and 211 empty marks only 985, while two non-empty flags mark none.
		if(!app.getScore().getIs_pt().equals("")
				&& app.getScore().getIs_985().equals("")
				&& app.getScore().getIs_211().equals("")){
			schoolzd_pt_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
		}
		
		if(app.getScore().getIs_pt().equals("")
				&& !app.getScore().getIs_985().equals("")
				&& app.getScore().getIs_211().equals("")){
			schoolzd_985_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
		}

		if(app.getScore().getIs_pt().equals("")
				&& app.getScore().getIs_985().equals("")
				&& !app.getScore().getIs_211().equals("")){
			schoolzd_211_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
		}

		if(app.getScore().getIs_yl().equals("")){
			schoolyl_n_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
		}else{
			schoolyl_y_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
		}
		
		//查询学历名称
		Cursor score_xl = tmpsqliteOper.getSCORE_XLNAME(app.getScore().getXl());
		if(score_xl.getCount() != 0){
			score_xl.moveToFirst();
			xl_name = score_xl.getString(score_xl.getColumnIndex("e_internal_name")).trim();
			
			set_xl_t.setText(xl_name);
		}else{
			set_xl_t.setText("设置");
		}
		// The cursor is closed before its helper.
		score_xl.close();
		tmpsqliteOper.close();
	}
	
	//接收活动返回的数据
    @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Any other result code, such as a cancel, leaves the fields and the App unchanged.
            if(RESULT_OK == resultCode) {
                switch(requestCode) {
                case TO_SELECT_XL:
                	xl_id = data.getStringExtra("wlx_xl_id");
                	xl_name = data.getStringExtra("wlx_xl_name");
                	// An empty name shows the placeholder label, but the id is still saved below.
                	if(xl_name.equals("")){
                    	set_xl_t.setText("设置");
                	}else{
                    	set_xl_t.setText(xl_name);
                	}
                	
                	App app = (App) getApplication();
    				// The id is written to both the user and the score, so init reads it from
    				// getScore().getXl() the next time this screen opens.
    				app.setUser_xl(xl_id);
    				
    				app.getScore().setXl(xl_id);
                    break;
                default:
                    break;
                }
            }
        }
    
    /**
     * Resets all three school flags to empty and their icons to the unselected drawable.
     */
    private void cleanselectschool(){
    	App app = (App)getApplication();

		app.getScore().setIs_pt("");
		app.getScore().setIs_985("");
		app.getScore().setIs_211("");
		
    	schoolzd_pt_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_0));
    	schoolzd_985_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_0));
    	schoolzd_211_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_0));
    }
    
    /**
     * Resets only the icons, because each caller sets the yl flag itself right afterwards.
     */
    private void cleanselectyl(){
    	schoolyl_y_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_0));
    	schoolyl_n_i.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_0));
    }

}
