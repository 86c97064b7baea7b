/*
 * Shows four fragments in a ViewPager under a row of four radio tabs, with an image strip that
 * slides under the checked tab. init sizes the tabs, registers on the EventBus and, when the
 * application holds no user id, asks the server for one with request key 3. Then either the
 * matching success or error callback, or the direct branch, calls initall to build the pager. Tab
 * taps go through onCheckedChanged and page swipes through MyOnPageChangeListener. Both slide the
 * indicator from mCurrentCheckedRadioLeft, recolour the tabs through Setcolor and then recompute
 * that offset.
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
import com.nordelor.fragment.Lx_gljdalFragment;
import com.nordelor.fragment.Lx_gljmjsFragment;
import com.nordelor.fragment.Lx_glqzznFragment;
import com.nordelor.fragment.Lx_glsqmjFragment;
import com.nordelor.json.TUser;
import com.nordelor.util.Constant;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

@InjectLayer(R.layout.gonglue_main)
@SuppressLint("NewApi")
public class GongLueActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Set once in init_ui; every tab width and indicator offset is a quarter of it.
	 */
	private int width; // 屏幕宽度
	@InjectView
	private RadioGroup gl_mRadioGroup;
	@InjectView
	private RadioButton gl_btn1, gl_btn2, gl_btn3, gl_btn4;
	@InjectView
	private HorizontalScrollView gl_mHorizontalScrollView;
	@InjectView
	private ImageView gl_mImageView;
	/**
	 * Left offset in pixels of the indicator's last target, used as the start of the next slide
	 * and refreshed after every tab or page change.
	 */
	private float mCurrentCheckedRadioLeft;
	@InjectView
	ViewPager gl_pager;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton gl_back;
	private long mExitTime;
	private String user_id;

	/**
	 * Runs after view injection. init_ui must run before initall because
	 * getCurrentCheckedRadioLeft divides width, which init_ui sets. equals is called on the stored
	 * id, so the App must hold a non-null value; when it is empty, building the pager waits for
	 * the id request to answer.
	 */
	@InjectInit
	private void init() {

		App app = (App) this.getApplication();

		EventBus eventBus = EventBus.getDefault();

		init_ui();
		eventBus.register(this);
		if (app.getUser_id().equals("")) {
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			// Key 3 pairs this request with the @InjectHttpOk(3) and @InjectHttpErr(3) handlers
			// below.
			configc.setKey(3);

			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();

			paramc.put("d_id", app.getD_id());

			FastHttpHander.ajax("http://www.appsite.example/AppAndroid/android/login/getUserId/", paramc, configc, this);

		} else {
			initall();
		}

	}

	/**
	 * Back finishes with the same slide-out transition as the gl_back button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stores the returned user id when the body parses to a TUser; initall runs in both branches,
	 * so the pager is built even without an id.
	 */
	@InjectHttpOk(3)
	private void successWordLists(ResponseEntity entity) throws ParseException {
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class, entity.getContentAsString());
		if (wordlist != null) {
			App app = (App) this.getApplication();
			app.setUser_id(wordlist.getUser_id());
			initall();
		} else {
			initall();
		}

	}

	/**
	 * A failed request still builds the pager and leaves the stored id empty.
	 */
	@InjectHttpErr(3)
	private void failWordLists(ResponseEntity entity) {
		initall();
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.gl_back:
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;
		default:
			break;
		}
	}

	/**
	 * Gives each of the four tabs and the indicator a quarter of the screen width; on a 1080-pixel
	 * display each gets 270. All four buttons share one LayoutParams object. The first tab starts
	 * in the pressed colour.
	 */
	public void init_ui() {

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		width = wm.getDefaultDisplay().getWidth();

		ViewGroup.LayoutParams para = gl_btn1.getLayoutParams();
		para.width = width / 4;
		gl_btn1.setLayoutParams(para);
		gl_btn2.setLayoutParams(para);
		gl_btn3.setLayoutParams(para);
		gl_btn4.setLayoutParams(para);

		ViewGroup.LayoutParams para1 = gl_mImageView.getLayoutParams();

		para1.width = width / 4;

		gl_mImageView.setLayoutParams(para1);

		gl_btn1.setTextColor(getResources().getColor(R.color.radiobg_press));

	}

	/**
	 * Fragments are added in tab order, so pager index n matches button n+1, which every
	 * index-to-button mapping below relies on. Both listeners are attached and the first tab is
	 * checked before the start offset is read. That offset is 0 because gl_btn1 is then checked.
	 */
	public void initall() {
		ArrayList<Fragment> fragmentArray = new ArrayList<Fragment>();
		fragmentArray.add(new Lx_gljmjsFragment());
		fragmentArray.add(new Lx_gljdalFragment());
		fragmentArray.add(new Lx_glsqmjFragment());
		fragmentArray.add(new Lx_glqzznFragment());
		gl_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentArray));
		gl_pager.setCurrentItem(0);
		gl_mRadioGroup.setOnCheckedChangeListener(this);
		gl_pager.setOnPageChangeListener(new MyOnPageChangeListener());
		gl_btn1.setChecked(true);
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();

	}

	/**
	 * EventBus handler for FragmentEntity events; its body does nothing with them.
	 */
	public void onEventMainThread(FragmentEntity event) {

	}

	/**
	 * Pairs with register in init, so the finished activity no longer receives bus events.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus eventBus = EventBus.getDefault();
		eventBus.unregister(this);
	}

	/**
	 * Maps the checked button to pager index 0–3 and slides the indicator from its last offset to
	 * index × width/4 in 100 ms. For example, with width 1080 and gl_btn3 checked, the slide ends
	 * at 540 and the pager moves to page 2. The scroll view then goes to 540 − 270 = 270, keeping
	 * one tab to the left in view. fillAfter holds the indicator at the end point, because its
	 * layout position never changes and each slide is measured from the left edge.
	 */
	@Override
	public void onCheckedChanged(RadioGroup rg, int checkedId) {

		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation;

		float floatwidth = width;
		Log.i("zj", "checkedid=" + checkedId);
		if (checkedId == R.id.gl_btn1) {
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, floatwidth * 0 / 4, 0, 0);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			gl_mImageView.startAnimation(animationSet);

			gl_pager.setCurrentItem(0);
			Setcolor(gl_btn1);

		}

		else if (checkedId == R.id.gl_btn2) {
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 1 * floatwidth / 4, 0, 0);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(gl_btn2);
			gl_mImageView.startAnimation(animationSet);
			gl_pager.setCurrentItem(1);
		}

		else if (checkedId == R.id.gl_btn3) {

			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 2 * floatwidth / 4, 0, 0);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(gl_btn3);
			gl_mImageView.startAnimation(animationSet);
			gl_pager.setCurrentItem(2);
		} else if (checkedId == R.id.gl_btn4) {
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 3 * floatwidth / 4, 0, 0);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(gl_btn4);
			gl_mImageView.startAnimation(animationSet);
			gl_pager.setCurrentItem(3);
		}
		// Read back from the checked state that Setcolor has just set, giving the start point of
		// the next slide.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		gl_mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - (int) (1 * floatwidth / 4), 0);
	}

	/**
	 * Returns index × width/4 for whichever tab is checked, or 0 when none is.
	 */
	private float getCurrentCheckedRadioLeft() {
		float f = 0;
		float floatwidth = width;
		if (gl_btn1.isChecked()) {
			f = 0 * floatwidth / 4;
		} else if (gl_btn2.isChecked()) {
			f = 1 * floatwidth / 4;
		} else if (gl_btn3.isChecked()) {
			f = 2 * floatwidth / 4;
		} else if (gl_btn4.isChecked()) {
			f = 3 * floatwidth / 4;
		}
		return f;

	}

	/**
	 * Keeps the tabs in step with swipes, using the same slide and recolouring as
	 * onCheckedChanged. It does not set the pager item, because the page has already changed.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {

			float floatwidth = width;
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation;
			if (arg0 == 0) {
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, floatwidth * 0 / 4, 0, 0);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				gl_mImageView.startAnimation(animationSet);
				Setcolor(gl_btn1);
			}

			else if (arg0 == 1) {
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 1 * floatwidth / 4, 0, 0);

				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(gl_btn2);
				gl_mImageView.startAnimation(animationSet);

			} else if (arg0 == 2) {
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 2 * floatwidth / 4, 0, 0);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(gl_btn3);
				gl_mImageView.startAnimation(animationSet);
			} else if (arg0 == 3) {
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 3 * floatwidth / 4, 0, 0);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(gl_btn4);
				gl_mImageView.startAnimation(animationSet);
			}
			// Setcolor has checked the button for arg0, so this yields arg0 × width/4. For page 3
			// at width 1080 that is 810, and the scroll target becomes 540.
			mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
			gl_mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - (int) (1 * floatwidth / 4), 0);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

	/**
	 * Turns all four tabs to the normal colour and unchecks them, then colours and checks only
	 * tmp, so exactly one tab is highlighted. getCurrentCheckedRadioLeft relies on this checked
	 * state.
	 */
	private void Setcolor(RadioButton tmp) {
		gl_btn1.setTextColor(getResources().getColor(R.color.radiobg_normal));
		gl_btn1.setChecked(false);
		gl_btn2.setTextColor(getResources().getColor(R.color.radiobg_normal));
		gl_btn2.setChecked(false);
		gl_btn3.setTextColor(getResources().getColor(R.color.radiobg_normal));
		gl_btn3.setChecked(false);
		gl_btn4.setTextColor(getResources().getColor(R.color.radiobg_normal));
		gl_btn4.setChecked(false);
		tmp.setTextColor(getResources().getColor(R.color.radiobg_press));
		tmp.setChecked(true);

	}

}
