/*
 * Shows the immigration section as four fragment pages in a ViewPager, with a row of four radio
 * buttons and an indicator image that slides under the selected tab. Startup first checks the
 * stored user with the server, then calls initall to build the pager. The stored user is
 * reconciled through request key 3 (device id) or key 2 (login check), and every reply or failure
 * path ends in initall. The tab buttons and page swipes both pass through Setcolor and
 * getCurrentCheckedRadioLeft, which share mCurrentCheckedRadioLeft and width. A popup menu opens
 * other screens, and a successful share is reported back with request key 82.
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
import com.nordelor.fragment.Ym_lxymFragment;
import com.nordelor.fragment.Ym_ymjxFragment;
import com.nordelor.fragment.Ym_ymzxFragment;
import com.nordelor.fragment.Ym_ymzyFragment;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TUser;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 移民资讯界面
 * */

@SuppressLint("NewApi")
@InjectLayer(R.layout.main_ym)
public class main_YiMinActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Tab buttons paired with pages 0 to 3; init_ui sizes each to a quarter of the screen width.
	 */
	@InjectView
	private RadioButton ym_btn1, ym_btn2, ym_btn3, ym_btn4;
	@InjectView
	private RadioGroup ym_mRadioGroup;
	/**
	 * Filled by the injection framework; the clickable views inside route their clicks to
	 * clickbutton.
	 */
	@InjectAll
	Views v;
	@InjectView
	ViewPager ym_pager;
	/**
	 * Pages in the same order as the buttons, so page index i belongs to ym_btn(i+1); filled by
	 * initall.
	 */
	private ArrayList<Fragment> fragmentArray = new ArrayList<Fragment>();;
	// 图片
	@InjectView
	private ImageView ym_mImageView;
	@InjectView
	private HorizontalScrollView ym_mHorizontalScrollView;
	/**
	 * Start x of the next indicator animation, always a multiple of width/4, e.g. 0, 270, 540 or
	 * 810 on a 1080-pixel screen.
	 */
	private float mCurrentCheckedRadioLeft;// 当前被选中的RadioButton距离左侧的距离
	/**
	 * Set in init_ui; every tab offset and scroll target is derived from it.
	 */
	private int width;// 屏幕宽度
	/**
	 * When non-null, clickbutton treats the menu as open and dismisses it on the next right-button
	 * tap instead of opening a new one.
	 */
	private PopupWindow PopWin;
	private LinearLayout layout;
	private RelativeLayout pop_fenxiang,pop_zhaoshang;
	private long mExitTime;
	/**
	 * Snapshot taken in init; successWord1Lists compares the server login id against user_name.
	 */
	private String user_id,user_name;
	// 里面包含的参数有监控器类以及监控器方法
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "clickbutton")
		public View bottom_first,bottom_second, bottom_third,bottom_fifth,bottom_fourth,
				ym_right_button,ym_person;
		// 图片
		public ImageView bottom_first_i, bottom_second_i, bottom_third_i,
		bottom_fifth_i,bottom_fourth_i;
	}

	/**
	 * Registers with EventBus (undone in onDestroy) and sizes the views. It then takes one of
	 * three paths: with no user id it requests one by device id (key 3); with a stored user name
	 * it checks the login (key 2); otherwise it builds the pager at once. The network paths call
	 * initall from both their success and error handlers.
	 */
	@InjectInit
	private void init() {
		App app = (App) getApplication();
		user_id = app.getUser_id();
		user_name = app.getUser_name();
		EventBus eventBus = EventBus.getDefault();
		eventBus.register(this);
		init_ui();
		// An empty user id means none has been obtained for this device yet.
		if(app.getUser_id().equals("")){
			InternetConfig
			 configc = new InternetConfig();
			 configc.setTime(Constant.Timer);
			 // Key 3 routes the reply to successWordLists or fail.
			 configc.setKey(3);
			 LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			 paramc.put("d_id", app.getD_id());
			 FastHttpHander.ajax("http://www.server.example/AppAndroid/android/login/getUserId/", paramc, configc, this);
		}else{
			if(!app.getUser_name().equals("")){
				InternetConfig
				 configc = new InternetConfig();
				 configc.setTime(Constant.Timer);
				 // Key 2 routes the reply to successWord1Lists or fail1.
				 configc.setKey(2);
				 LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				 paramc.put("login_id", user_name);
				 paramc.put("password", app.getUser_pwd());
				 FastHttpHander.ajax("https://www.server.example/AppAndroid/android/login/getUserId/", paramc, configc, this);
			}else{
				initall();
			}
		}
	}
	/**
	 * Stores the returned user id only if the JSON parsed into a TUser, then builds the pager
	 * either way.
	 */
	@InjectHttpOk(3)
	private void successWordLists(ResponseEntity r) throws ParseException {
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class,r.getContentAsString());
		if(wordlist!=null){
			App app = (App) getApplication();
			app.setUser_id(wordlist.getUser_id());
		}
		initall();
	}
	/**
	 * Keeps the stored credentials only when the returned login id, trimmed, equals the stored
	 * name. On a mismatch or a parse failure it clears name and password, so ym_person later opens
	 * LoginActivity. The pager is built on every branch.
	 */
	@InjectHttpOk(2)
	private void successWord1Lists(ResponseEntity r) throws ParseException {
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class,r.getContentAsString());
		if(wordlist!=null){
			if(wordlist.getLogin_id().toString().trim().equals(user_name)){
				initall();
			}else{
				App app = (App) getApplication();
				app.setUser_name("");
				app.setUser_pwd("");
				initall();
			}
		}else{
			App app = (App) getApplication();
			app.setUser_name("");
			app.setUser_pwd("");
			initall();
		}
	}

	/**
	 * On a network error the stored user data is left unchanged and the pager is still built, so
	 * the screen never stays empty.
	 */
	@InjectHttpErr(3)
	private void fail(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		initall();
	}
	@InjectHttpErr(2)
	private void fail1(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		initall();
	}
	/**
	 * The bottom bar entries that lead elsewhere start their activity and finish this one, so this
	 * screen does not stay under them. bottom_fourth has no case, so tapping it does nothing here.
	 */
	public void clickbutton(View v) {
		Bundle bundle = new Bundle();
		// 按键监听
		switch (v.getId()) {
		case R.id.bottom_first:
			Intent intent = new Intent(this,
					main_LiuxueActivity.class);
			startActivity(intent);
			this.finish();
			break;
		case R.id.bottom_second:
			Intent intent1 = new Intent(this,
					main_WybeikaoActivity.class);
			startActivity(intent1);
			this.finish();
			break;
		case R.id.bottom_third:
			Intent intent2 = new Intent(this,
					main_WeiliuxueActivity.class);
			startActivity(intent2);
			this.finish();
			break;
		case R.id.bottom_fifth:
			Intent intent3 = new Intent(this,
					main_BaiKeActivity.class);
			startActivity(intent3);
			this.finish();
			break;
		// An empty user name means not logged in. The user goes to login with empty object extras,
		// or else to the personal page, and this activity stays open underneath.
		case R.id.ym_person: {
			App app = (App) getApplication();
			if(app.getUser_name().equals("")){
				Intent intent4 = new Intent(this,LoginActivity.class);//跳转界面
				intent4.putExtra("object_type", "");
				intent4.putExtra("object_id", "");
				startActivity(intent4);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}else{
				Intent intent4 = new Intent(this,PersonActivity.class);//跳转界面
				startActivity(intent4);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
			break;
		}
		// Toggles the popup menu by checking PopWin.
		case R.id.ym_right_button: {
			if (PopWin != null) {
				PopWin.dismiss();
				PopWin = null;
			} else {
				showPopupWindow();
			}
			break;
		}
		}
	}

	/**
	 * Must run before any tab change, because width is set here. With width 1080, each button and
	 * the indicator become 270 pixels wide.
	 */
	public void init_ui() {
		ym_pager.setPageMargin(5);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams para;

		// One LayoutParams object from ym_btn1 is reused for all four buttons, so they share a
		// single width value.
		para = ym_btn1.getLayoutParams();

		para.width = width / 4;

		ym_btn1.setLayoutParams(para);
		ym_btn2.setLayoutParams(para);
		ym_btn3.setLayoutParams(para);
		ym_btn4.setLayoutParams(para);

		ViewGroup.LayoutParams para1 = ym_mImageView
				.getLayoutParams();
		para1.width = width / 4;
		ym_mImageView.setLayoutParams(para1);

		// Marks the first tab as selected and sets the bottom bar icons; bottom_fourth_i gets a
		// resource different from the other four.
		ym_btn1.setTextColor(getResources().getColor(R.color.radiobg_press));
		v.bottom_first_i.setImageResource(R.drawable.bottom_qqtj);
		v.bottom_second_i.setImageResource(R.drawable.bottom_wybk);
		v.bottom_third_i.setImageResource(R.drawable.bottom_mxyx);
		v.bottom_fourth_i.setImageResource(R.drawable.bottom_ymjy_p);
		v.bottom_fifth_i.setImageResource(R.drawable.bottom_baike);
	}

	/**
	 * Builds the four pages and attaches the adapter before wiring listeners, so tab changes
	 * always have a page to switch to.
	 */
	public void initall() {
		
		// tab切换
		fragmentArray.add(new Ym_ymzxFragment());
		fragmentArray.add(new Ym_lxymFragment());
		fragmentArray.add(new Ym_ymzyFragment());
		fragmentArray.add(new Ym_ymjxFragment());
		// Fragment适配器
		ym_pager
				.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentArray));
		// The radio group listener is attached before ym_btn1 is checked, so that check can run
		// onCheckedChanged and move the indicator to position 0.
		ym_pager.setCurrentItem(0);
		// 单选按钮监听
		ym_mRadioGroup.setOnCheckedChangeListener(this);
		// 绑定滑动监听
		ym_pager.setOnPageChangeListener(new MyOnPageChangeListener());
		// 设置默认第一个选中
		ym_btn1.setChecked(true);
		// Evaluates to 0 because ym_btn1 is now checked.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
	}

	/**
	 * Receives FragmentEntity events delivered by EventBus on the main thread; the body is empty,
	 * so these events have no effect here.
	 */
	public void onEventMainThread(FragmentEntity event) {
	}

	/**
	 * Unregisters from EventBus to match the register call in init, so the bus keeps no reference
	 * to a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus eventBus = EventBus.getDefault();
		eventBus.unregister(this);
	}

	/**
	 * Maps the checked button to index k from 0 to 3. It animates the indicator from the previous
	 * left to width*k/4 over 100 ms, shows page k and highlights the button. The scroll view is
	 * then moved to that left minus one quarter; for ym_btn3 on 1080 pixels that is 540 - 270 =
	 * 270.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AnimationSet _AnimationSet = new AnimationSet(true);
		TranslateAnimation _TranslateAnimation;
		float floatwidth = (float) width;
		if (checkedId == R.id.ym_btn1) {
			_TranslateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, floatwidth * 0 / 4, 0, 0);
			_AnimationSet.addAnimation(_TranslateAnimation);
			// fillAfter keeps the image at its end point. A translate animation does not move the
			// view's layout position, so the next animation must start from
			// mCurrentCheckedRadioLeft.
			_AnimationSet.setFillBefore(false);
			_AnimationSet.setFillAfter(true);
			_AnimationSet.setDuration(100);
			ym_mImageView.startAnimation(_AnimationSet);
			ym_pager.setCurrentItem(0);
			Setcolor(ym_btn1);
		} else if (checkedId == R.id.ym_btn2) {
			_TranslateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, floatwidth * 1 / 4, 0, 0);
			_AnimationSet.addAnimation(_TranslateAnimation);
			_AnimationSet.setFillBefore(false);
			_AnimationSet.setFillAfter(true);
			_AnimationSet.setDuration(100);
			Setcolor(ym_btn2);
			ym_mImageView.startAnimation(_AnimationSet);
			ym_pager.setCurrentItem(1);
		} else if (checkedId == R.id.ym_btn3) {
			_TranslateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, floatwidth * 2 / 4, 0, 0);
			_AnimationSet.addAnimation(_TranslateAnimation);
			_AnimationSet.setFillBefore(false);
			_AnimationSet.setFillAfter(true);
			_AnimationSet.setDuration(100);
			Setcolor(ym_btn3);
			ym_mImageView.startAnimation(_AnimationSet);
			ym_pager.setCurrentItem(2);
		} else if (checkedId == R.id.ym_btn4) {
			_TranslateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, floatwidth * 3 / 4, 0, 0);
			_AnimationSet.addAnimation(_TranslateAnimation);
			_AnimationSet.setFillBefore(false);
			_AnimationSet.setFillAfter(true);
			_AnimationSet.setDuration(100);
			Setcolor(ym_btn4);
			ym_mImageView.startAnimation(_AnimationSet);
			ym_pager.setCurrentItem(3);
		} 

		// For ym_btn1 the target is 0 - 270, a negative value, which HorizontalScrollView clamps
		// to 0.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		ym_mHorizontalScrollView.smoothScrollTo(
				(int) mCurrentCheckedRadioLeft
						- (int) (floatwidth * 1 / 4), 0);
	}

	/**
	 * Returns width*k/4 for the first checked button in order, or 0 when none is checked.
	 */
	private float getCurrentCheckedRadioLeft() {
		float left = 0;
		float floatwidth = (float) width;
		if (ym_btn1.isChecked()) {
			left = floatwidth * 0 / 4;
		} else if (ym_btn2.isChecked()) {
			left = floatwidth * 1 / 4;
		} else if (ym_btn3.isChecked()) {
			left = floatwidth * 2 / 4;
		} else if (ym_btn4.isChecked()) {
			left = floatwidth * 3 / 4;
		}
		return left;
	}

	/**
	 * Resets all four buttons to the normal colour and unchecked, then checks and highlights tmp.
	 * Both listeners call it, so the highlighting matches whether the tab changed by tap or by
	 * swipe.
	 */
	private void Setcolor(RadioButton tmp) {
		ym_btn1.setTextColor(getResources().getColor(R.color.radiobg_normal));
		ym_btn1.setChecked(false);
		ym_btn2.setTextColor(getResources().getColor(R.color.radiobg_normal));
		ym_btn2.setChecked(false);
		ym_btn3.setTextColor(getResources().getColor(R.color.radiobg_normal));
		ym_btn3.setChecked(false);
		ym_btn4.setTextColor(getResources().getColor(R.color.radiobg_normal));
		ym_btn4.setChecked(false);
		tmp.setTextColor(getResources().getColor(R.color.radiobg_press));
		tmp.setChecked(true);
	}
	/**
	 * Back opens the study-abroad main activity and finishes this one instead of leaving the app;
	 * the key event is still passed on to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this,
					main_LiuxueActivity.class);
			startActivity(intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Handles page swipes the same way onCheckedChanged handles taps, except it does not set the
	 * pager page, since the pager has already moved.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		
		/**
		 * Position 0 to 3 selects the matching button, animates the indicator to width*position/4
		 * and updates the scroll, as in onCheckedChanged.
		 */
		public void onPageSelected(int position) {
			float floatwidth = (float) width;

			AnimationSet _AnimationSet = new AnimationSet(true);
			TranslateAnimation _TranslateAnimation;
			if (position == 0) {
				_TranslateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, floatwidth * 0 / 4, 0, 0);
				_AnimationSet.addAnimation(_TranslateAnimation);
				_AnimationSet.setFillBefore(false);
				_AnimationSet.setFillAfter(true);
				_AnimationSet.setDuration(100);
				ym_mImageView.startAnimation(_AnimationSet);
				Setcolor(ym_btn1);
			} else if (position == 1) {
				_TranslateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, floatwidth * 1 / 4, 0, 0);
				_AnimationSet.addAnimation(_TranslateAnimation);
				_AnimationSet.setFillBefore(false);
				_AnimationSet.setFillAfter(true);
				_AnimationSet.setDuration(100);
				Setcolor(ym_btn2);
				ym_mImageView.startAnimation(_AnimationSet);
			} else if (position == 2) {
				_TranslateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, floatwidth * 2 / 4, 0, 0);
				_AnimationSet.addAnimation(_TranslateAnimation);
				_AnimationSet.setFillBefore(false);
				_AnimationSet.setFillAfter(true);
				_AnimationSet.setDuration(100);
				Setcolor(ym_btn3);
				ym_mImageView.startAnimation(_AnimationSet);
			} else if (position == 3) {
				_TranslateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, floatwidth * 3 / 4, 0, 0);
				_AnimationSet.addAnimation(_TranslateAnimation);
				_AnimationSet.setFillBefore(false);
				_AnimationSet.setFillAfter(true);
				_AnimationSet.setDuration(100);
				Setcolor(ym_btn4);
				ym_mImageView.startAnimation(_AnimationSet);
			} 
			// Recomputed after Setcolor has checked the button, so it already holds the new tab's
			// offset.
			mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
			ym_mHorizontalScrollView.smoothScrollTo(
					(int) mCurrentCheckedRadioLeft
							- (int) (floatwidth * 1 / 4), 0);

		}

	

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}
	/**
	 * Only request code 1, the share screen started from the popup, is handled, and only with
	 * RESULT_OK. A share is reported to the server (key 82) when a user is logged in and
	 * share_result equals the success text; codes 2 to 4 are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) 
            { 
            case 1:
            	App app = (App) getApplication();
            	String share_result = data.getStringExtra("share_result");
            	data.getStringExtra("share_type");
            	String share_type_i = data.getStringExtra("share_type_i");
            	if(!app.getUser_name().equals("")&&share_result.equals("分享成功")){
					InternetConfig
					 configc = new InternetConfig();
					 configc.setTime(Constant.Timer);
					 configc.setKey(82);
					 LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
					 // share_type_i comes from the share screen's result extras and is sent
					 // unchanged as the share type.
					 paramc.put("share_type_code", share_type_i);
					 paramc.put("user_id", app.getUser_id());
					 paramc.put("share_kind_code", "YM");
					 paramc.put("jf_desc", "移民资讯");
					 FastHttpHander.ajax("http://www.server.example/AppAndroid/android/share/share", paramc, configc, this);
				}
                break; 
            } 
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Shows the server's message as a toast when the reply parses into a DWZAjax.
	 */
	@InjectHttpOk(82)
	private void successWordLists1(ResponseEntity r) throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,r.getContentAsString());
		if(wordlist!=null){
			Toast.makeText(this, wordlist.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * A failed share report shows nothing to the user.
	 */
	@InjectHttpErr(82)
	private void failshare(ResponseEntity r) {
	}
	/**
	 * Inflates the menu layout into a focusable PopupWindow. The transparent background drawable
	 * together with outside-touchable lets a tap outside close the menu. The menu is shown below
	 * ym_right_button, offset -90 and -20 pixels. Each item dismisses the menu before opening its
	 * screen.
	 */
	private void showPopupWindow() {

		// 一个自定义的布局，作为显示的内容  
		layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.popmenu, null);
		// 设置按钮的点击事件 
		pop_fenxiang = (RelativeLayout) layout.findViewById(R.id.pop_fenxiang);
		RelativeLayout pop_fankui = (RelativeLayout) layout.findViewById(R.id.pop_fankui);

		PopWin = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		PopWin.setFocusable(true);
		PopWin.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		PopWin.setOutsideTouchable(true);
		PopWin.showAsDropDown(v.ym_right_button, -90, -20);
		PopWin.update();
		// Passes the title, image address, link and text that the share screen needs.
		pop_fenxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent3 = new Intent(main_YiMinActivity.this,Pop_ShareActivity.class);
				intent3.putExtra("s_title", "远航留学");
				intent3.putExtra("s_img", Function.apk("/file/version/share/shouye.png"));
				intent3.putExtra("s_url", "http://www.site.example");
				intent3.putExtra("s_content", "移民后留学好？ 留学后移民好？远航给您支招。");
				// Request code 1 is the only case onActivityResult acts on, which is how a
				// finished share gets reported.
				startActivityForResult(intent3, 1); 
			}
		});
		pop_fankui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent3 = new Intent(main_YiMinActivity.this,Pop_FankuiActivity.class);
				startActivityForResult(intent3, 2);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		});
		RelativeLayout pop_guanyu = (RelativeLayout) layout.findViewById(R.id.pop_guanyu);
		pop_guanyu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent3 = new Intent(main_YiMinActivity.this,Pop_GuanyuActivity.class);
				startActivityForResult(intent3, 3);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		});
		pop_zhaoshang = (RelativeLayout) layout.findViewById(R.id.pop_zhaoshang);
		pop_zhaoshang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent3 = new Intent(main_YiMinActivity.this,Pop_ZhaoshangActivity.class);
				startActivityForResult(intent3, 4);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		});
		RelativeLayout pop_bangzhu = (RelativeLayout) layout.findViewById(R.id.pop_bangzhu);
		pop_bangzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				PopWin = null;
				Intent intent3 = new Intent(main_YiMinActivity.this,Pop_BangzhuActivity.class);
				startActivity(intent3);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
		});
	}
}
