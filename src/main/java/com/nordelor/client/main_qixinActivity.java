/*
 * Shows the starting-salary screen and lets the user share it. init caches the user id from App
 * and loads qx_pager with a single Lx_qixinFragment through FragmentAdapter. The share button
 * launches Pop_ShareActivity for a result with request code 1. When that activity returns
 * RESULT_OK with the success text and a user name is set, a share record tagged QXB is posted
 * under key 82, with the reply handled by successWordLists1 or failshare. The back button and the
 * back key both close the screen with a slide animation.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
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
import com.nordelor.adapter.FragmentAdapter;
import com.nordelor.application.App;
import com.nordelor.fragment.Lx_qixinFragment;
import com.nordelor.json.DWZAjax;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 起薪
 *
 */
@InjectLayer(R.layout.main_qixin)
@SuppressLint("NewApi")
public class main_qixinActivity extends FragmentActivity{
	
	/**
	 * Pager for the screen's one page; initall needs it injected before it sets the adapter.
	 */
	@InjectView
	ViewPager qx_pager;
	//返回
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	ImageButton main_qx_back;
	
	//分享
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	ImageButton qx_lm_fenxiang;
	
	/**
	 * Filled in init from App, although the share post takes the id from App again.
	 */
	private String user_id;
	
	/**
	 * Hook the injection framework calls for setup. Because initall touches qx_pager, the views
	 * must be injected first.
	 */
	@InjectInit
	private void init(){
		App app = (App) this.getApplication();//全局变量
		user_id = app.getUser_id();
		initall();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event ) {
        // Super.onKeyDown still runs after finish, so the key is not consumed here. The animation
        // is the same one the back button uses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
        }
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 点击事件：返回与分享
	 * 
	 * @param v
	 */
	public void click(View v) {
		// Both buttons call this method through their @InjectView binders, and the view id decides
		// what happens.
		switch (v.getId()) {
			case R.id.main_qx_back://返回
				this.finish();
				overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
				break;
			case R.id.qx_lm_fenxiang://弹出框分享
				// Pop_ShareActivity receives the text, title, image and link in these extras.
				// Request code 1 is what onActivityResult later matches.
				Intent shareIntent = new Intent(this, Pop_ShareActivity.class);
				shareIntent.putExtra("s_content", "留学钱途，数据解读，智酷在手，前景无忧。");
				shareIntent.putExtra("s_title", "智酷留学");
				shareIntent.putExtra("s_img", Function.apk("/file/version/share/qixin.jpg"));
				shareIntent.putExtra("s_url", "http://www.share-home.example");
				startActivityForResult(shareIntent,1);
				break;
			default:
				break;
		}
	}

	public void initall() {
		
		// 获取fragment集合
		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
		
		// With only one page, item 0 is the only index the pager can show.
		fragmentsList.add(new Lx_qixinFragment());
		

		FragmentAdapter fragmentAdapter = new FragmentAdapter(
				getSupportFragmentManager(), fragmentsList);
		qx_pager.setAdapter(fragmentAdapter);

		// 默认显示第一项
		qx_pager.setCurrentItem(0);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)  
    {  
        // Code 1 with RESULT_OK marks the return from the share popup started in click; other
        // results only reach super.
        if(resultCode==RESULT_OK&&requestCode==1){
        	App app = (App) this.getApplication();//全局变量
        	
    		String share_result = intent.getStringExtra("share_result");
    		String share_type = intent.getStringExtra("share_type");
    		String share_type_i = intent.getStringExtra("share_type_i");
    		
    		// The server is told about the share only if a user name is set and share_result holds
    		// the success text. The share_type_i extra is sent as share_type_code.
    		if((!app.getUser_name().equals(""))&&share_result.equals("分享成功")){
    			InternetConfig internetConfig = new InternetConfig();
    			internetConfig.setTime(Constant.Timer);
    			// Key 82 links this call to the @InjectHttpOk(82) and @InjectHttpErr(82) methods
    			// below.
    			internetConfig.setKey(82);
    			LinkedHashMap<String,String> turnlhm = new LinkedHashMap<String,String>();
    			turnlhm.put("share_type_code",share_type_i);
    			turnlhm.put("user_id",app.getUser_id());
    			// QXB tags the share as coming from this screen; the scholarship and ranking
    			// screens send JXJ and PMB.
    			turnlhm.put("share_kind_code","QXB");
    			turnlhm.put("jf_desc","起薪榜");
    			FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/share/share", turnlhm, internetConfig, this);// 网络请求FastHttpHander
    		}
        }
        super.onActivityResult(requestCode, resultCode, intent);  
    }
	
	
	/*-----------------------------网络请求-----------------------------*/
	/** 分享请求成功，显示返回消息*/
	@InjectHttpOk(82)
	private void successWordLists1(ResponseEntity r) throws ParseException {
		// The reply is turned into a DWZAjax and its message appears in a short toast. A null
		// result skips the toast.
		DWZAjax dwza = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,r.getContentAsString());
		if(dwza!=null){
			Toast.makeText(this, dwza.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}
	
	// 请求失败
	@InjectHttpErr(82)
	private void failshare(ResponseEntity r) {
	}
}
