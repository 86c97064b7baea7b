/*
 * Hosts a two-page ViewPager whose pages are chosen by two radio tabs with a sliding indicator
 * image, plus a bottom bar that jumps to sibling activities and a popup menu of extra screens.
 * Before the pages are built, init checks the login state stored in App: with no user id it asks
 * the server for one by d_id (key 3); with a user name it re-checks the stored credentials (key
 * 2); otherwise it builds the pages at once. Each success and failure handler for keys 2 and 3
 * ends in initall, so the pages appear only after that request finishes. Tab clicks and page
 * swipes go through the same animate-and-Setcolor path, with mCurrentCheckedRadioLeft holding the
 * indicator's last offset. A share reported back from Pop_ShareActivity can send a points request
 * (key 82).
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectAll;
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
import com.nordelor.event.entity.FragmentEntity;
import com.nordelor.fragment.Lx_weiliuxueFragment;
import com.nordelor.fragment.Lx_wlxlxxzFragment;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TUser;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The layout comes from InjectLayer, and init uses v and the injected views without null checks,
 * so it depends on injection having filled them first.
 */
@InjectLayer(R.layout.main_wlx)
@SuppressLint("NewApi")
public class main_WeiliuxueActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	@InjectAll
	Views v;
	/**
	 * clickbutton treats a non-null PopWin as an open popup and a null one as closed.
	 */
	private PopupWindow PopWin;
	private LinearLayout layout;
	private RelativeLayout pop_fenxiang;
	private RelativeLayout pop_zhaoshang;
	/**
	 * Copies of the App login values taken at init; successWord1Lists compares the server's
	 * login_id against user_name.
	 */
	private String user_id;
	private String user_name;
	@InjectInit
	private void init() {
		v.bottom_first_i.setImageResource(R.drawable.bottom_qqtj);
		v.bottom_second_i.setImageResource(R.drawable.bottom_wybk);
		v.bottom_third_i.setImageResource(R.drawable.bottom_mxyx_p);
		v.bottom_fourth_i.setImageResource(R.drawable.bottom_ymjy);
		v.bottom_fifth_i.setImageResource(R.drawable.bottom_baike);
		App a = (App)getApplication();
		user_id=a.getUser_id();
		user_name=a.getUser_name();
		// Registered here and unregistered in onDestroy; onEventMainThread is the receiver for
		// FragmentEntity events.
		EventBus eventBus = EventBus.getDefault();
		eventBus.register(this);
		// Tab and indicator widths are set before the request, so the tab bar is sized even while
		// the pages are still waiting.
		init_ui();
		// No stored user id: ask the server for one by d_id. Key 3 routes the reply to
		// successWordLists or fail.
		if(a.getUser_id().equals("")){ //不存在登录用户，有渠道发来的用户如果有渠道登录id//获取登录id
			InternetConfig	configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(3);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("d_id",a.getD_id());
			FastHttpHander.ajax("http://www.app-host.example/AppAndroid/android/login/getUserId/",paramc, configc,this);
		}else{
			// A user id with a user name: send login_id and password again to confirm them. Key 2
			// routes the reply to successWord1Lists or fail1.
			if(!a.getUser_name().equals("")){//验证登录用户是否可用
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(2);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("login_id",user_name);
				paramc.put("password",a.getUser_pwd());
				FastHttpHander.ajax("https://www.app-host.example/AppAndroid/android/login/getUserId/",paramc, configc,this);
			}else{
				// A user id with an empty user name needs no request, so the pages are built
				// immediately.
				initall();
			}
		}
	}
	/**
	 * Stores the returned user_id in App only when the JSON parses to a TUser; either way the
	 * pages are built.
	 */
	@InjectHttpOk(3)
	private void successWordLists(ResponseEntity r) throws ParseException{
		String json = r.getContentAsString();
		TUser wordlist=(TUser) Handler_Json.JsonToBean(TUser.class, json);
		if (wordlist != null) {
			App a = (App)getApplication();
			a.setUser_id(wordlist.getUser_id());
			initall();
		}else{
			initall();
		}
	}
	/**
	 * A login_id that, once trimmed, differs from user_name, or a reply that does not parse,
	 * clears the stored name and password, so a later tap on wlx_person opens LoginActivity
	 * instead of PersonActivity.
	 */
	@InjectHttpOk(2)
	private void successWord1Lists(ResponseEntity r) throws ParseException{
		String json = r.getContentAsString();
		TUser wordlist=(TUser) Handler_Json.JsonToBean(TUser.class, json);
		if (wordlist != null) {
			if(wordlist.getLogin_id().toString().trim().equals(user_name)){
				initall();
			}else{
				App a = (App)getApplication();
				a.setUser_name("");
				a.setUser_pwd("");
				initall();
			}
		}else{
			App a = (App)getApplication();
			a.setUser_name("");
			a.setUser_pwd("");
			initall();
		}
	}
	/**
	 * A network failure shows the toast "网络连接失败" and still builds the pages, so the screen works
	 * without the login check.
	 */
	@InjectHttpErr(3)
	private void fail(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败",Toast.LENGTH_SHORT).show();
		initall();
	}
	@InjectHttpErr(2)
	private void fail1(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败",Toast.LENGTH_SHORT).show();
		initall();
	}
	private long mExitTime;
	/**
	 * Horizontal offset in pixels where the indicator image last came to rest; each
	 * TranslateAnimation starts from it.
	 */
	private float mCurrentCheckedRadioLeft;
	/**
	 * Screen width in pixels; each tab and the indicator take half of it.
	 */
	private int	width;

	private ArrayList<Fragment> fragmentArray = new ArrayList<Fragment>();

	@InjectView
	private RadioGroup wlx_mRadioGroup;
	@InjectView
	private HorizontalScrollView wlx_mHorizontalScrollView;
	@InjectView
	private ImageView wlx_mImageView;
	@InjectView
	private RadioButton wlx_btn1,wlx_btn2;
	@InjectView
	ViewPager wlx_pager;

	/**
	 * Sizes both tabs and the indicator to half the screen width, for example 540 px each on a
	 * 1080 px screen. The same LayoutParams object is applied to both buttons.
	 */
	public void init_ui(){
		wlx_pager.setPageMargin(5);
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE); 
		width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams para= wlx_btn1.getLayoutParams(); 
		para.width=width/2;
		wlx_btn1.setLayoutParams(para);
		wlx_btn2.setLayoutParams(para);
		ViewGroup.LayoutParams para1= wlx_mImageView.getLayoutParams();
		para1.width=width/2;
		wlx_mImageView.setLayoutParams(para1);
		// The first tab gets the pressed text color before any check event fires.
		wlx_btn1.setTextColor(this.getResources().getColor(R.color.radiobg_press));
	}

	/**
	 * Adds the two fragments and sets up the pager. The group listener is attached before wlx_btn1
	 * is checked, so that check runs onCheckedChanged and moves to page 0. Afterwards the stored
	 * offset is 0.
	 */
	public void initall(){
		fragmentArray.add(new Lx_weiliuxueFragment());
		fragmentArray.add(new Lx_wlxlxxzFragment());
		wlx_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentArray));
		wlx_pager.setCurrentItem(0);
		wlx_mRadioGroup.setOnCheckedChangeListener(this);
		wlx_pager.setOnPageChangeListener(new MyOnPageChangeListener());
		wlx_btn1.setChecked(true);
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
	}

	/**
	 * Slides the indicator from its stored offset to the chosen tab: 0 for wlx_btn1 and width/2
	 * for wlx_btn2, so 540 on a 1080 px screen. FillAfter keeps the image at its end position,
	 * because a TranslateAnimation does not move the view's layout. Each slide lasts 100 ms.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AnimationSet _AnimationSet = new AnimationSet(true);
		TranslateAnimation _TranslateAnimation = null;
		float floatwidth=(float)width;
		if (checkedId == R.id.wlx_btn1) {
			_TranslateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft,
					(floatwidth*0f)/2f, 0f, 0f);
			_AnimationSet.addAnimation(_TranslateAnimation);
			_AnimationSet.setFillBefore(false);
			_AnimationSet.setFillAfter(true);
			_AnimationSet.setDuration(100);
			wlx_mImageView.startAnimation(_AnimationSet); // 开始上面这个动画
			wlx_pager.setCurrentItem(0);
			Setcolor(wlx_btn1);
		} else if (checkedId == R.id.wlx_btn2) {
			_TranslateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft,
					(floatwidth*1f)/2f, 0f, 0f);
			_AnimationSet.addAnimation(_TranslateAnimation);
			_AnimationSet.setFillBefore(false);
			_AnimationSet.setFillAfter(true);
			_AnimationSet.setDuration(100);
			Setcolor(wlx_btn2);
			wlx_mImageView.startAnimation(_AnimationSet); // 开始上面这个动画
			wlx_pager.setCurrentItem(1);
		}
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		// Scrolls to the new offset minus half the width: 540 - 540 = 0 for the second tab, and 0
		// - 540 = -540 for the first.
		wlx_mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - (int)((floatwidth*1f)/2f), 0);
	}

	/**
	 * Works out the offset from whichever button is checked rather than reading it from the view.
	 * If neither is checked it returns 0.
	 */
	private  float getCurrentCheckedRadioLeft() {
		float f=0f;
		float floatwidth=(float)width;
		if (wlx_btn1.isChecked()) {
			f=(floatwidth*0f)/2f;
		} else if(wlx_btn2.isChecked()) {
			f=(floatwidth*1f)/2f;
		} 
		return f;
	}
	/**
	 * Sets both buttons to the normal color and unchecks them, then gives only tmp the pressed
	 * color and checks it, so exactly one tab looks active.
	 */
	private void  Setcolor(RadioButton tmp){
		wlx_btn1.setTextColor(this.getResources().getColor(R.color.radiobg_normal));
		wlx_btn1.setChecked(false);
		wlx_btn2.setTextColor(this.getResources().getColor(R.color.radiobg_normal));
		wlx_btn2.setChecked(false);
		tmp.setTextColor(this.getResources().getColor(R.color.radiobg_press));
		tmp.setChecked(true);
	}

	/**
	 * Mirrors onCheckedChanged for swipes: page 0 or 1 gets the same indicator targets and tab
	 * colors, without calling setCurrentItem because the pager is already on that page. Other page
	 * numbers leave the indicator where it is.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			float floatwidth=(float)width;
			AnimationSet _AnimationSet = new AnimationSet(true);
			TranslateAnimation _TranslateAnimation = null;
			if (arg0 == 0) {
				_TranslateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft,
						(floatwidth*0f)/2f, 0f, 0f);
				_AnimationSet.addAnimation(_TranslateAnimation);
				_AnimationSet.setFillBefore(false);
				_AnimationSet.setFillAfter(true);
				_AnimationSet.setDuration(100);
				wlx_mImageView.startAnimation(_AnimationSet); // 开始上面这个动画
				Setcolor(wlx_btn1);
			} else if (arg0 == 1) {
				_TranslateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft,
						(floatwidth*1f)/2f, 0f, 0f);
				_AnimationSet.addAnimation(_TranslateAnimation);
				_AnimationSet.setFillBefore(false);
				_AnimationSet.setFillAfter(true);
				_AnimationSet.setDuration(100);
				Setcolor(wlx_btn2);
				wlx_mImageView.startAnimation(_AnimationSet); // 开始上面这个动画
			}
			mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
			wlx_mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - (int)((floatwidth*1f)/2f), 0);
		}
		/**
		 * Only the final page selection moves the indicator. Scroll progress and state changes do
		 * nothing.
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {  
		}
		@Override
		public void onPageScrollStateChanged(int arg0) { 
		}
	}

	/**
	 * Field names match view ids. Clicks on the bottom views and on wlx_person and
	 * wlx_right_button all go to clickbutton.
	 */
	class Views{
		@InjectBinder(listeners = OnClick.class, method = "clickbutton")
		public View bottom_first,bottom_second,bottom_third,bottom_fourth,bottom_fifth;
		@InjectBinder(listeners = OnClick.class, method = "clickbutton")
		public View wlx_person,wlx_right_button;
		public ImageView bottom_first_i,bottom_second_i,bottom_third_i,bottom_fourth_i,bottom_fifth_i;
	}

	/**
	 * Bottom tabs start the matching sibling activity and finish this one. bottom_third has no
	 * case, so tapping it does nothing; init gives its icon the pressed image.
	 */
	public void clickbutton(View c){
		Bundle b = new Bundle();
		switch (c.getId()) {
		case R.id.bottom_first:
			Intent intent = new Intent(main_WeiliuxueActivity.this,main_LiuxueActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.bottom_second:
			Intent intent2 = new Intent(main_WeiliuxueActivity.this,main_WybeikaoActivity.class);
			startActivity(intent2);
			finish();
			break;
		case R.id.bottom_fourth:
			Intent intent3 = new Intent(main_WeiliuxueActivity.this,main_YiMinActivity.class);
			startActivity(intent3);
			finish();
			break;
		case R.id.bottom_fifth:
			Intent intent4 = new Intent(main_WeiliuxueActivity.this,main_BaiKeActivity.class);
			startActivity(intent4);
			finish();
			break;
		// An empty stored user name counts as logged out. LoginActivity gets empty object_type and
		// object_id extras.
		case R.id.wlx_person:{
			App a = (App)getApplication();
			if(a.getUser_name().equals("")){
				Intent cintent = new Intent(this,LoginActivity.class);
				cintent.putExtra("object_type", "");
				cintent.putExtra("object_id","");
				startActivity(cintent);
			}else{
				Intent i = new Intent(this,PersonActivity.class);
				startActivity(i);
			}
		}
		break;
		// Each tap on the right button opens or closes the popup, depending on whether PopWin is
		// null.
		case R.id.wlx_right_button:
			if(PopWin!=null)
			{
				PopWin.dismiss();
				PopWin=null;
			}else{
				showPopupWindow();
			}
			break;
		}
	}

	/**
	 * Receives FragmentEntity events while registered and takes no action on them.
	 */
	public void onEventMainThread(FragmentEntity event) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus eventBus = EventBus.getDefault();
		eventBus.unregister(this);
	}
	/**
	 * Back goes to main_LiuxueActivity and finishes this activity rather than returning to any
	 * earlier screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		Intent intent = new Intent(main_WeiliuxueActivity.this,main_LiuxueActivity.class);
		startActivity(intent);    
		finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only request code 1, the share screen started from the popup, is handled. It shows the share
	 * type and result, and asks for points only when a user name is stored and the result text
	 * equals "分享成功". Key 82 routes the reply.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {   
		if (resultCode == RESULT_OK) {     
			switch(requestCode) {
			case 1:{
				App a = (App)getApplication();
				String share_result="";
				String share_type="";
				String share_type_i="";
				share_result=data.getStringExtra("share_result");
				share_type=data.getStringExtra("share_type");
				share_type_i=data.getStringExtra("share_type_i");
				Toast.makeText(this, share_type+" "+share_result, Toast.LENGTH_SHORT).show();
				if(!a.getUser_name().equals("")&&share_result.equals("分享成功")){//分享积分
					InternetConfig	configc = new InternetConfig();
					configc.setTime(Constant.Timer);
					configc.setKey(82);
					LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
					paramc.put("share_type_code",share_type_i);
					paramc.put("user_id",a.getUser_id());
					paramc.put("share_kind_code","WLX");
					paramc.put("jf_desc","微留学");
					FastHttpHander.ajax("http://www.app-host.example/AppAndroid/android/share/share", paramc,configc , this);
				}
				break;
			}
			}
		}       
		super.onActivityResult(requestCode, resultCode, data);  

	}
	/**
	 * Shows the server's message text when the share reply parses to a DWZAjax. Otherwise nothing
	 * is shown.
	 */
	@InjectHttpOk(82)
	private void successWordLists1(ResponseEntity r) throws ParseException{
		String json = r.getContentAsString();
		DWZAjax wordlist=(DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, json);
		if (wordlist != null) {
			Toast.makeText(this, wordlist.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * A failed points request is ignored without any message.
	 */
	@InjectHttpErr(82)
	private void failshare(ResponseEntity r) {}

	/**
	 * Inflates the menu and shows it below wlx_right_button, moved by the given offsets. Each item
	 * dismisses it and opens its screen. Share uses request code 1, which onActivityResult
	 * handles. Feedback, about and zhaoshang use codes 2 to 4 with a slide transition, and help
	 * uses plain startActivity and also sets PopWin to null.
	 */
	private void showPopupWindow() {
		layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popmenu, null);
		pop_fenxiang=(RelativeLayout) layout.findViewById(R.id.pop_fenxiang);
		RelativeLayout pop_fankui=(RelativeLayout) layout.findViewById(R.id.pop_fankui);
		PopWin = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,true); 
		PopWin.setFocusable(true);
		// A background drawable is set together with setOutsideTouchable so that a touch outside
		// the popup can close it.
		PopWin.setBackgroundDrawable(new ColorDrawable(0));
		PopWin.setOutsideTouchable(true);
		PopWin.showAsDropDown(v.wlx_right_button, -90, -20); 
		PopWin.update();
		pop_fenxiang.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent3 = new Intent(main_WeiliuxueActivity.this,Pop_ShareActivity.class);
				intent3.putExtra("s_title", "乐途留学");
				intent3.putExtra("s_img",Function.apk("/file/version/share/shouye.png"));
				intent3.putExtra("s_url", "http://www.share-host.example");
				intent3.putExtra("s_content", "微留学 开思路，看世界，上乐途。");
				// Request code 1 ties the share result back to the points logic in
				// onActivityResult.
				startActivityForResult(intent3, 1);
			}
		});
		pop_fankui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent3 = new Intent(main_WeiliuxueActivity.this,Pop_FankuiActivity.class);
				startActivityForResult(intent3,2);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		}); 
		
		
		RelativeLayout pop_guanyu=(RelativeLayout) layout.findViewById(R.id.pop_guanyu);
		pop_guanyu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent3 = new Intent(main_WeiliuxueActivity.this,Pop_GuanyuActivity.class);
				startActivityForResult(intent3, 3);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		});
		RelativeLayout pop_zhaoshang=(RelativeLayout) layout.findViewById(R.id.pop_zhaoshang);
		pop_zhaoshang.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent3 = new Intent(main_WeiliuxueActivity.this,Pop_ZhaoshangActivity.class);
				startActivityForResult(intent3, 4);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		});
		
		RelativeLayout pop_bangzhu=(RelativeLayout) layout.findViewById(R.id.pop_bangzhu);
		pop_bangzhu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopWin.dismiss();
				PopWin=null;
				Intent intent3 = new Intent(main_WeiliuxueActivity.this,Pop_BangzhuActivity.class);
				startActivity(intent3);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		});
	}
}
