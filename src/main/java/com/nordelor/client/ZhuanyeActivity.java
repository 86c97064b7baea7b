/*
 * Shows four tabbed pages in a ViewPager below a row of four radio buttons, with an indicator
 * image that slides under the checked button. On injection, init sizes the buttons and indicator
 * to a quarter of the screen width. If the app holds no user id, it first asks the server for one
 * and builds the pager only after that request succeeds or fails; otherwise it builds the pager at
 * once. Tapping a button and swiping a page both slide the indicator from its last left edge to
 * the new one, recolour the buttons and scroll the button strip. The field
 * mCurrentCheckedRadioLeft carries the indicator position between these handlers.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.pc.ioc.event.EventBus;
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
import com.nordelor.fragment.Lx_zhuanyeFragment;
import com.nordelor.fragment.Lx_zyjxFragment;
import com.nordelor.fragment.Lx_zytbtjFragment;
import com.nordelor.fragment.Lx_zytsFragment;
import com.nordelor.json.TUser;
import com.nordelor.util.Constant;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

@InjectLayer(R.layout.zhuanye_main)
@SuppressLint("NewApi")
public class ZhuanyeActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
	
	private long mExitTime;
	
	@InjectInit
	private void init() {
		App app = (App) getApplication();
		EventBus eventBus = EventBus.getDefault();
		// Runs before initall, whether initall is reached here or from the HTTP callbacks, because
		// getCurrentCheckedRadioLeft and the pager handlers read the width set here.
		init_ui();
		eventBus.register(this);
		
		// With no stored id, one is requested for this device, and successWordLists (or fail, if
		// the request fails) builds the pager.
		if (app.getUser_id().equals("")) {
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			// Key 3 routes the reply to the methods annotated @InjectHttpOk(3) and
			// @InjectHttpErr(3) below.
			configc.setKey(3);

			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			// The device id held by App is the only parameter sent.
			paramc.put("d_id", app.getD_id());
			FastHttpHander.ajax("http://www.app-server.example/ClientAndroid/android/login/getUserId/", paramc, configc, this);
		} else {
			initall();
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back go straight to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		
		finish();
		// Set right after finish so the slide transition replaces the default exit animation; the
		// event is still passed to the superclass afterwards.
		overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * This handles replies for key 3 only. A null parse result leaves the user id unset; the
	 * pager is built either way.
	 */
	@InjectHttpOk(3)
	private void successWordLists(ResponseEntity entity) throws ParseException {
		// Parses the reply body into a TUser bean.
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class, entity.getContentAsString());

		if (wordlist != null) {
			App app = (App) getApplication();
			app.setUser_id(wordlist.getUser_id());
		}
		initall();
	}

	/**
	 * On failure the pager is still built, so the screen works while the stored user id stays
	 * empty.
	 */
	@InjectHttpErr(3)
	private void fail(ResponseEntity entity) {
		initall();
	}

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton zhuanye_back;
	
	/**
	 * Handles only the back button, which closes the screen with the same transition as the back
	 * key.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.zhuanye_back:
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;

		default:
			break;
		}
	}

	/**
	 * Screen width in pixels, read once in init_ui. Each tab and the indicator take width / 4, so
	 * tab i starts at i * width / 4; on a 1080 px screen that gives 0, 270, 540 and 810.
	 */
	private int width;

	@InjectView
	private RadioGroup zy_mRadioGroup;

	@InjectView
	private RadioButton zy_btn1, zy_btn2, zy_btn3, zy_btn4;

	@InjectView
	private ImageView zy_mImageView;
	
	@InjectView
	private HorizontalScrollView mHorizontalScrollView;

	public void init_ui() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		// The one LayoutParams object taken from zy_btn1 is applied to all four buttons, so they
		// share a single instance and a single width.
		ViewGroup.LayoutParams para = zy_btn1.getLayoutParams();
		para.width = width / 4;
		zy_btn1.setLayoutParams(para);
		zy_btn2.setLayoutParams(para);
		zy_btn3.setLayoutParams(para);
		zy_btn4.setLayoutParams(para);
		ViewGroup.LayoutParams para1 = zy_mImageView.getLayoutParams();
		para1.width = width / 4;
		zy_mImageView.setLayoutParams(para1);
		// Shows the first button in the pressed colour, to match initall checking it.
		zy_btn1.setTextColor(getResources().getColor(R.color.radiobg_press));
	}
	
	@InjectView
	ViewPager zy_pager;

	/**
	 * Needs init_ui to have run first. The listeners are attached only after the adapter is set,
	 * and mCurrentCheckedRadioLeft is read last so that it reflects the first button being
	 * checked, which gives 0.
	 */
	public void initall() {
		
		ArrayList<Fragment> fragmentArray = new ArrayList<Fragment>();
		fragmentArray.add(new Lx_zhuanyeFragment());//第1个标签
		fragmentArray.add(new Lx_zyjxFragment());//第2个标签
		fragmentArray.add(new Lx_zytsFragment());//第3个标签
		fragmentArray.add(new Lx_zytbtjFragment());//第4个标签
			
		zy_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentArray));
		zy_pager.setCurrentItem(0);
		zy_mRadioGroup.setOnCheckedChangeListener(this);
		zy_pager.setOnPageChangeListener(new MyOnPageChangeListener());
		zy_btn1.setChecked(true);
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
	}
	
	/**
	 * Keeps the radio buttons in step with swipes; only onPageSelected does any work.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int position) {	
			// Copied to a float so the quarter-width divisions keep their fractions.
			float floatwidth = width;
			
			AnimationSet animationSet = new AnimationSet(true);
			// Each branch slides the indicator from the previous left edge to position * width / 4
			// over 100 ms. Fill-after keeps it at the end point, because the view's layout
			// position does not move. For example, going from page 0 to page 2 on a 1080 px screen
			// slides it from 0 to 540.
			if (position == 0) {
				TranslateAnimation translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 0f * floatwidth / 4f, 0, 0);
		           animationSet.addAnimation(translateAnimation);
		           animationSet.setFillBefore(false);
		           animationSet.setFillAfter(true);
		           animationSet.setDuration(100);
		           zy_mImageView.startAnimation(animationSet);
		           Setcolor(zy_btn1);
					}
			 else if (position == 1) {
				 TranslateAnimation translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 1f * floatwidth / 4f, 0, 0);
		           animationSet.addAnimation(translateAnimation);
		           animationSet.setFillBefore(false);
		           animationSet.setFillAfter(true);
		           animationSet.setDuration(100);
		           Setcolor(zy_btn2);
		           zy_mImageView.startAnimation(animationSet);
			} else if (position == 2) {
				 TranslateAnimation translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 2f * floatwidth / 4f, 0, 0);
		           animationSet.addAnimation(translateAnimation);
		           animationSet.setFillBefore(false);
		           animationSet.setFillAfter(true);
		           animationSet.setDuration(100);
		           Setcolor(zy_btn3);
		           zy_mImageView.startAnimation(animationSet);
			} else if (position == 3) {
				TranslateAnimation translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 3f * floatwidth / 4f, 0, 0);
		           animationSet.addAnimation(translateAnimation);
		           animationSet.setFillBefore(false);
		           animationSet.setFillAfter(true);
		           animationSet.setDuration(100);
		           Setcolor(zy_btn4);
		           zy_mImageView.startAnimation(animationSet);
			}
			
			// Read after Setcolor has checked this page's button, so the next slide starts from
			// here.
			mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
			// Scrolls the strip so the checked tab sits one tab width from the left edge; for tab
			// 3 on a 1080 px screen, that is 540 - 270 = 270.
			mHorizontalScrollView.smoothScrollTo((int)mCurrentCheckedRadioLeft - (int)(1f*floatwidth/4), 0);
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {

		}

	}
	/**
	 * Receives FragmentEntity events through the registration in init; the body is empty, so these
	 * events change nothing here.
	 */
	public void onEventMainThread(FragmentEntity event) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus eventBus = EventBus.getDefault();
		// Balances the register call in init.
		eventBus.unregister(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Mirrors onPageSelected for button taps and also moves the pager to the matching page.
		// The slide starts from mCurrentCheckedRadioLeft before that field is updated at the end.
		AnimationSet animationSet = new AnimationSet(true);
		float floatwidth = width;
		Log.i("zj", "checkedid=" + checkedId);
		if (checkedId == R.id.zy_btn1) {
			TranslateAnimation translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 0f * floatwidth / 4f, 0, 0);
           animationSet.addAnimation(translateAnimation);
           animationSet.setFillBefore(false);
           animationSet.setFillAfter(true);
           animationSet.setDuration(100);
           zy_mImageView.startAnimation(animationSet);
           zy_pager.setCurrentItem(0);
           Setcolor(zy_btn1);
		} else if (checkedId == R.id.zy_btn2) {
			TranslateAnimation translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 1f * floatwidth / 4f, 0, 0);
           animationSet.addAnimation(translateAnimation);
           animationSet.setFillBefore(false);
           animationSet.setFillAfter(true);
           animationSet.setDuration(100);
           Setcolor(zy_btn2);
           zy_mImageView.startAnimation(animationSet);
           zy_pager.setCurrentItem(1);
		} else if (checkedId == R.id.zy_btn3) {
			TranslateAnimation translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 2f * floatwidth / 4f, 0, 0);
           animationSet.addAnimation(translateAnimation);
           animationSet.setFillBefore(false);
           animationSet.setFillAfter(true);
           animationSet.setDuration(100);
           Setcolor(zy_btn3);
           zy_mImageView.startAnimation(animationSet);
           zy_pager.setCurrentItem(2);
		} else if (checkedId == R.id.zy_btn4) {
			TranslateAnimation translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 3f * floatwidth / 4f, 0, 0);
           animationSet.addAnimation(translateAnimation);
           animationSet.setFillBefore(false);
           animationSet.setFillAfter(true);
           animationSet.setDuration(100);
           Setcolor(zy_btn4);
           zy_mImageView.startAnimation(animationSet);
           zy_pager.setCurrentItem(3);
		}
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		mHorizontalScrollView.smoothScrollTo((int)mCurrentCheckedRadioLeft - (int)(1f*floatwidth/4), 0);
		
	}
	
	/**
	 * Left edge in pixels of the checked button, used as the start of the next indicator slide.
	 */
	private float mCurrentCheckedRadioLeft;//当前单选框左端位置
	
	/**
	 * Returns index * width / 4 for the first checked button, testing them in order; if none is
	 * checked, it returns 0.
	 */
	private float getCurrentCheckedRadioLeft() {
		float left = 0;
		float floatwidth = width;
		
		if (zy_btn1.isChecked()) {
			left = 0f*floatwidth/4f;
		}else if (zy_btn2.isChecked()) {
			left = 1f*floatwidth/4f;
		}else if (zy_btn3.isChecked()) {
			left = 2f*floatwidth/4f;
		} else if (zy_btn4.isChecked()) {
			left = 3f*floatwidth/4;
		}
		return left;
		
	}
	
	/**
	 * Sets all four buttons to the normal colour and unchecks them, then checks and highlights
	 * tmp, so only tmp ends up checked and in the pressed colour.
	 */
	private void Setcolor(RadioButton tmp){
		zy_btn1.setTextColor(getResources().getColor(R.color.radiobg_normal));
		zy_btn1.setChecked(false);
		zy_btn2.setTextColor(getResources().getColor(R.color.radiobg_normal));
		zy_btn2.setChecked(false);
		zy_btn3.setTextColor(getResources().getColor(R.color.radiobg_normal));
		zy_btn3.setChecked(false);
		zy_btn4.setTextColor(getResources().getColor(R.color.radiobg_normal));
		zy_btn4.setChecked(false);
		tmp.setTextColor(getResources().getColor(R.color.radiobg_press));
		tmp.setChecked(true);
	}
	
}
