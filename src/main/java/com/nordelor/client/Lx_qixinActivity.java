/*
 * Runs a four-tab screen: a RadioGroup of four equal-width buttons sits above a ViewPager of four
 * Lx_qixinFragment pages, with an underline image sliding beneath the checked tab. A tab tap
 * (onCheckedChanged) and a page swipe (MyOnPageChangeListener.onPageSelected) run the same steps.
 * Each animates the underline from mCurrentCheckedRadioLeft to index × width/4 and recolours the
 * buttons through Setcolor. It then re-reads the checked button's left edge into
 * mCurrentCheckedRadioLeft and scrolls the strip. initall must run first because it sets width,
 * which every offset uses.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.adapter.FragmentAdapter;
import com.nordelor.event.entity.FragmentEntity;
import com.nordelor.fragment.Lx_qixinFragment;

import java.util.ArrayList;

@InjectLayer(R.layout.lx_qixin_main)
@SuppressLint({ "NewApi" })
public class Lx_qixinActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageView qxact_back;
	@InjectView
	private RadioGroup qx_mRadioGroup;
	@InjectView
	private HorizontalScrollView mHorizontalScrollView;
	@InjectView
	private RadioButton qx_btn1, qx_btn2, qx_btn3,qx_btn4;
	@InjectView
	private ImageView qx_mImageView;
	@InjectView
	ViewPager qx_pager;

	// Screen width in pixels, read once in initall; each tab and the underline are width/4 wide,
	// e.g. 1080 gives 270-pixel tabs.
	private int width;
	// X offset where the underline currently rests, used as the start of the next translate
	// animation; with width 1080 the third tab gives 540.
	private float mCurrentCheckedRadioLeft;

	private String user_name;
	private String user_id;

	// Called by the injection framework once the views are bound, so all the fields used by
	// initall are set.
	@InjectInit
	private void init() {
		initall();
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.qxact_back:
			this.finish();
			break;

		default:
			break;
		}
	}
	

	@SuppressWarnings("deprecation")
	public void initall() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// getWidth on Display is deprecated, hence the suppression on this method.
		width = wm.getDefaultDisplay().getWidth();

		ViewGroup.LayoutParams para;
		// One LayoutParams object, narrowed to width/4, is applied to all four buttons, so they
		// share one instance and one width.
		para = qx_btn1.getLayoutParams();
		para.width = width / 4;
		qx_btn1.setLayoutParams(para);
		qx_btn2.setLayoutParams(para);
		qx_btn3.setLayoutParams(para);
		qx_btn4.setLayoutParams(para);
		ViewGroup.LayoutParams qx_para1;
		qx_para1 = qx_mImageView.getLayoutParams();
		qx_para1.width = width / 4;
		qx_mImageView.setLayoutParams(qx_para1);
		// Highlights the first tab's text before any listener exists, matching the initial page 0.
		qx_btn1.setTextColor(getResources().getColor(R.color.radiobg_press));
		ArrayList<Fragment> tmpf = new ArrayList<Fragment>();
		tmpf.add(new Lx_qixinFragment());
		tmpf.add(new Lx_qixinFragment());
		tmpf.add(new Lx_qixinFragment());
		tmpf.add(new Lx_qixinFragment());
		qx_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
				tmpf));
		qx_pager.setCurrentItem(0);
		// The listener is attached before qx_btn1 is checked below, so that check can run
		// onCheckedChanged and animate from 0 to 0 on page 0.
		qx_mRadioGroup.setOnCheckedChangeListener(this);
		qx_pager.setOnPageChangeListener(new MyOnPageChangeListener());
		qx_btn1.setChecked(true);
		// Seeds the underline start from the now-checked first tab, which is 0.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
	}
	

	/**
	 * FragmentEntity对应的事件响应方法
	 */
	public void onEventMainThread(FragmentEntity ee) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus eb = EventBus.getDefault();
		eb.unregister(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The true argument makes the set's child animations share its interpolator.
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation;
		float tmpwidth = (float) width;
		if (checkedId == R.id.qx_btn1) {
			translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, tmpwidth * 0f / 4, 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			// The translate only moves where the image is drawn, not its layout position;
			// fill-after keeps it at the end point after the 100 ms run. The resting X is
			// therefore tracked in mCurrentCheckedRadioLeft rather than read from the view.
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			qx_mImageView.startAnimation(animationSet);
			// When this changes the page, the pager's listener runs the same underline and colour
			// steps for the same index.
			qx_pager.setCurrentItem(0);
			Setcolor(qx_btn1);
		} else if (checkedId == R.id.qx_btn2) {
			translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, 1f * tmpwidth / 4, 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(qx_btn2);
			qx_mImageView.startAnimation(animationSet);
			qx_pager.setCurrentItem(1);
		} else if (checkedId == R.id.qx_btn3) {
			translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, 2f * tmpwidth / 4, 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(qx_btn3);
			qx_mImageView.startAnimation(animationSet);
			qx_pager.setCurrentItem(2);
		} else if (checkedId == R.id.qx_btn4) {
			translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, 3f * tmpwidth / 4, 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(qx_btn4);
			qx_mImageView.startAnimation(animationSet);
			qx_pager.setCurrentItem(3);
		}
		// 记录当前 下划线的起始位置
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		// Scrolls so that one tab width shows left of the checked tab, e.g. width 1080 on the
		// third tab scrolls to 540 − 270 = 270. For the first tab the target is −270, which the
		// scroll view clamps to 0.
		mHorizontalScrollView.smoothScrollTo(
				(int) mCurrentCheckedRadioLeft - (int) (1f * tmpwidth / 4), 0);
	}

	/**
	 * 获取当前被选中的RadioButton的左边（La）
	 */
	private float getCurrentCheckedRadioLeft() {
		float tmpwidth = (float) width;
		// Buttons are tested in order 1 to 4; the first checked one gives index × width/4, and
		// with none checked the result stays 0.
		float tmpf = 0;
		if (qx_btn1.isChecked()) {
			tmpf = 0f * tmpwidth / 4;
		} else if (qx_btn2.isChecked()) {
			tmpf = 1f * tmpwidth / 4;
		} else if (qx_btn3.isChecked()) {
			tmpf = 2f * tmpwidth / 4;
		} else if (qx_btn4.isChecked()){
			tmpf = 3f * tmpwidth / 4;
		}
		return tmpf;
	}

	// All four labels first get the normal colour, then tmp gets the pressed colour and is
	// checked, so only tmp's label ends up highlighted.
	private void Setcolor(RadioButton tmp) {
		qx_btn1.setTextColor(getResources().getColor(R.color.radiobg_normal));
		qx_btn1.setChecked(false);
		qx_btn2.setTextColor(getResources().getColor(R.color.radiobg_normal));
		qx_btn3.setChecked(false);
		qx_btn3.setTextColor(getResources().getColor(R.color.radiobg_normal));
		qx_btn4.setChecked(false);
		qx_btn4.setTextColor(getResources().getColor(R.color.radiobg_normal));
		tmp.setTextColor(getResources().getColor(R.color.radiobg_press));
		tmp.setChecked(true);
	}

	/**
	 * ViewPager 页面更改监听事件
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * arg0 is the selected page index 0–3, mapped to the tab of the same position; unlike the
		 * tab path, this one does not move the pager.
		 */
		public void onPageSelected(int arg0) {			 
			float tmpwidth = (float) width;
			AnimationSet animationSet = new AnimationSet(true);
			if (arg0 == 0) {
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, tmpwidth * 0f / 4, 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				qx_mImageView.startAnimation(animationSet);
				Setcolor(qx_btn1);
			} else if (arg0 == 1) {
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, 1f * tmpwidth / 4, 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(qx_btn2);
				qx_mImageView.startAnimation(animationSet);
			} else if (arg0 == 2) {
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, 2f * tmpwidth / 4, 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(qx_btn3);
				qx_mImageView.startAnimation(animationSet);
			} else if (arg0 == 3) {
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, 3f * tmpwidth / 4, 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(qx_btn4);
				qx_mImageView.startAnimation(animationSet);
			}
			// 记录当前 下划线的起始位置
			mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
			// Uses the same one-tab-left scroll as the tab path, so both paths leave the strip in
			// the same place.
			mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft
					- (int) (1f * tmpwidth / 4), 0);
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	}

}
