/*
 * Hosts a four-page tab screen: a ViewPager of four fragments kept in step with a row of four
 * radio buttons and a sliding indicator image, plus a bottom bar that swaps to other activities.
 * On start it reads the stored user from App and then either requests a user id, re-checks the
 * stored login, or builds the pages at once. Each HTTP reply reaches the handler whose annotation
 * number equals the key set on its InternetConfig, and those handlers mostly end by calling
 * initall. Tab changes from the radio group or from a swipe run the same steps: animate the
 * indicator from mCurrentCheckedRadioLeft, recolor through Setcolor, then recompute the offset and
 * scroll the strip. A popup menu opens share, feedback and other pages, and a successful share
 * result sends one more POST.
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
import com.nordelor.fragment.Bk_bkjqFragment;
import com.nordelor.fragment.Bk_ksxzFragment;
import com.nordelor.fragment.Bk_kszxFragment;
import com.nordelor.fragment.Bk_symwFragment;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TUser;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressLint("NewApi")
@InjectLayer(R.layout.main_wybk)
public class main_WybeikaoActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Filled by initall with the four page fragments in tab order, so index 0..3 matches
	 * wybk_btn1..wybk_btn4 and the pager positions used below.
	 */
	private ArrayList<Fragment> fragmentArray = new ArrayList<Fragment>();
	private RelativeLayout pop_zhaoshang, pop_fenxiang;
	/**
	 * X offset where the indicator image currently sits; each new TranslateAnimation starts from
	 * here, because fillAfter only draws the image at its end point and never moves its real
	 * layout position.
	 */
	private float mCurrentCheckedRadioLeft;// 当前被选中的RadioButton距离左侧的距离  
	/**
	 * Non-null is read by clickbutton as "popup open", so the right button toggles between
	 * dismissing it and building a new one.
	 */
	private PopupWindow PopWin;
	private long mExitTime;
	private String user_id, user_name;
	private LinearLayout layout;

	@InjectInit
	private void init() {
		App app = (App) getApplication();
		user_id = app.getUser_id();
		user_name = app.getUser_name();
		EventBus eventBus = EventBus.getDefault();
		eventBus.register(this);
		init_ui();
		if (app.getUser_id().equals("")) {
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			// Key 3 routes the reply to successWordLists or fail.
			config.setKey(3);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("d_id", app.getD_id());
			FastHttpHander.ajax(
					"http://www.studyhub.example/GcoolAndroid/android/login/getUserId/",
					params, config, this);
		} else {
			if (!app.getUser_name().equals("")) {
				InternetConfig config = new InternetConfig();
				config.setTime(Constant.Timer);
				// Key 2 routes the reply to successWord1Lists or fail1.
				config.setKey(2);
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("login_id", user_name);
				params.put("password", app.getUser_pwd());
				FastHttpHander
						.ajax("https://www.studyhub.example/GcoolAndroid/android/login/getUserId/",
								params, config, this);
			} else {
				initall();
			}
		}

	}

	// Post数据结果
	@InjectHttpOk(3)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// Parses the reply into a TUser; when parsing yields an object, its user id is stored in
		// App before the pages are built. A null result leaves the pages unbuilt.
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class,
				r.getContentAsString());
		if (wordlist != null) {
			App app = (App) getApplication();
			app.setUser_id(wordlist.getUser_id());
			initall();
		}
	}

	@InjectHttpOk(2)
	private void successWord1Lists(ResponseEntity r) throws ParseException {
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class,
				r.getContentAsString());
		// Keeps the stored login only when the returned login_id, trimmed, equals the stored
		// user_name. On a mismatch or an unparsable reply the stored name and password are
		// blanked, which makes wybk_person open LoginActivity instead of PersonActivity. Every
		// branch here goes on to initall.
		if (wordlist != null) {
			if (wordlist.getLogin_id().toString().trim().equals(user_name)) {
				initall();
			} else {
				App app = (App) getApplication();
				app.setUser_name("");
				app.setUser_pwd("");
				initall();
			}
		} else {
			App app = (App) getApplication();
			app.setUser_name("");
			app.setUser_pwd("");
			initall();
		}
	}

	// Post连接错误结果
	@InjectHttpErr(3)
	private void fail(ResponseEntity r) {
		// Even after a network error the pages are still built, so the screen works with whatever
		// user data App already holds.
		Toast.makeText(main_WybeikaoActivity.this, "网络连接失败",
				Toast.LENGTH_SHORT).show();
		initall();

	}

	@InjectHttpErr(2)
	private void fail1(ResponseEntity r) {
		Toast.makeText(main_WybeikaoActivity.this, "网络连接失败",
				Toast.LENGTH_SHORT).show();
		initall();

	}

	/**
	 * Fields of Views are matched to layout views by name; the seven with InjectBinder send their
	 * clicks to clickbutton.
	 */
	@InjectAll
	Views v;

	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_first;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_second;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_third;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_fourth;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_fifth;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View wybk_person;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View wybk_right_button;
		public ImageView bottom_first_i;
		public ImageView bottom_second_i;
		public ImageView bottom_third_i;
		public ImageView bottom_fourth_i;
		public ImageView bottom_fifth_i;
	}

	/**
	 * Bottom-bar buttons start another main activity and finish this one, so only one of them
	 * stays on the back stack. bottom_second has no case here, so clicking it does nothing;
	 * init_ui gives it the distinct bottom_wybk_p image.
	 */
	public void clickbutton(View v) {
		Bundle b = new Bundle();
		switch (v.getId()) {
		case R.id.bottom_first:
			Intent in = new Intent(this, main_LiuxueActivity.class);
			startActivity(in);
			finish();

			break;

		case R.id.bottom_third:

			Intent in2 = new Intent(this, main_WeiliuxueActivity.class);
			startActivity(in2);
			finish();

			break;

		case R.id.bottom_fourth:

			Intent in3 = new Intent(this, main_YiMinActivity.class);
			startActivity(in3);
			finish();

			break;
		case R.id.bottom_fifth:

			Intent in4 = new Intent(this, main_BaiKeActivity.class);
			startActivity(in4);
			finish();

			break;
		case R.id.wybk_person:
			// An empty stored user name is taken as "not logged in"; LoginActivity gets empty
			// object_type and object_id extras.
			App app = (App) getApplication();
			if (app.getUser_name().equals("")) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("object_type", "");
				intent.putExtra("object_id", "");
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			} else {
				Intent intent = new Intent(this, PersonActivity.class);
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}

			break;
		case R.id.wybk_right_button:

			if (PopWin != null) {
				PopWin.dismiss();
				PopWin = null;
			} else {
				showPopupWindow();
			}
			break;

		}

	}

	@InjectView
	ViewPager wybk_pager;
	@InjectView
	private HorizontalScrollView wybk_mHorizontalScrollView;
	@InjectView
	private ImageView wybk_mImageView;
	@InjectView
	private RadioGroup wybk_mRadioGroup;
	@InjectView
	private RadioButton wybk_btn1;
	@InjectView
	private RadioButton wybk_btn2;
	@InjectView
	private RadioButton wybk_btn3;
	@InjectView
	private RadioButton wybk_btn4;

	private int width;

	/**
	 * Sizes the tab strip so four tabs fill the screen width: for example a 1080 px wide display
	 * gives each radio button and the indicator 270 px. The same LayoutParams object is given to
	 * all four buttons. Also marks the first tab and sets the bottom-bar icons.
	 */
	public void init_ui() {
		wybk_pager.setPageMargin(5);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Width is kept in a field because the tab offsets in onCheckedChanged, onPageSelected and
		// getCurrentCheckedRadioLeft are all multiples of width / 4.
		width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams para;
		para = wybk_btn1.getLayoutParams();
		para.width = width / 4;

		wybk_btn1.setLayoutParams(para);
		wybk_btn2.setLayoutParams(para);
		wybk_btn3.setLayoutParams(para);
		wybk_btn4.setLayoutParams(para);
		ViewGroup.LayoutParams para1;
		para1 = wybk_mImageView.getLayoutParams();
		para1.width = width / 4;
		wybk_mImageView.setLayoutParams(para1);

		wybk_btn1.setTextColor(getResources().getColor(R.color.radiobg_press));
		v.bottom_first_i.setImageResource(R.drawable.bottom_qqtj);
		v.bottom_second_i.setImageResource(R.drawable.bottom_wybk_p);
		v.bottom_third_i.setImageResource(R.drawable.bottom_mxyx);
		v.bottom_fourth_i.setImageResource(R.drawable.bottom_ymjy);
		v.bottom_fifth_i.setImageResource(R.drawable.bottom_baike);

	}

	/**
	 * Adds four fragments each time it runs and attaches a fresh adapter, then selects page 0 and
	 * wires the two listeners. Checking wybk_btn1 after the radio listener is set lets the first
	 * selection go through onCheckedChanged.
	 */
	public void initall() {
		// 填充各个ViewPager页面的布局
		fragmentArray.add(new Bk_kszxFragment());
		fragmentArray.add(new Bk_bkjqFragment());
		fragmentArray.add(new Bk_ksxzFragment());
		fragmentArray.add(new Bk_symwFragment());
		wybk_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
				fragmentArray));
		wybk_pager.setCurrentItem(0);
		wybk_mRadioGroup.setOnCheckedChangeListener(this);
		wybk_pager.setOnPageChangeListener(new MyOnPageChangeListener());
		wybk_btn1.setChecked(true);
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();

	}

	/**
	 * Handler for FragmentEntity events posted on the EventBus registered in init; it takes no
	 * action.
	 */
	public void onEventMainThread(FragmentEntity entity) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus eventBus = EventBus.getDefault();
		// Pairs with the register call in init so the bus stops holding this activity after it is
		// destroyed.
		eventBus.unregister(this);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation;
		float floatwidth = width;
		if (checkedId == R.id.wybk_btn1) {
			translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, (floatwidth * 0 / 4), 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			wybk_mImageView.startAnimation(animationSet);
			wybk_pager.setCurrentItem(0);
			Setcolor(wybk_btn1);

		} else if (checkedId == R.id.wybk_btn2) {
			translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, (1 * floatwidth / 4), 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(wybk_btn2);
			wybk_mImageView.startAnimation(animationSet);
			wybk_pager.setCurrentItem(1);
		} else if (checkedId == R.id.wybk_btn3) {
			translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, (2 * floatwidth / 4), 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);

			Setcolor(wybk_btn3);
			wybk_mImageView.startAnimation(animationSet);
			wybk_pager.setCurrentItem(2);
		} else if (checkedId == R.id.wybk_btn4) {

			translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, (3 * floatwidth / 4), 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(wybk_btn4);
			wybk_mImageView.startAnimation(animationSet);
			wybk_pager.setCurrentItem(3);
		}
		// The offset is read again after Setcolor has checked the chosen button. Scrolling to that
		// offset minus one tab width keeps the tab to its left in view: with width 1080 and tab 3
		// chosen, the offset is 540 and the strip scrolls to 270; for tab 1 the target is -270,
		// which smoothScrollTo clamps to 0.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		wybk_mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft
				- (int) (1 * floatwidth / 4), 0);
	}

	/**
	 * Returns i * width / 4 for the first checked button in order btn1..btn4, or 0 if none is
	 * checked.
	 */
	private float getCurrentCheckedRadioLeft() {
		float f = 0;
		float floatwidth = width;
		if (wybk_btn1.isChecked()) {
			f = (0 * floatwidth / 4);
		} else if (wybk_btn2.isChecked()) {
			f = (1 * floatwidth / 4);
		} else if (wybk_btn3.isChecked()) {
			f = (2 * floatwidth / 4);
		} else if (wybk_btn4.isChecked()) {
			f = (3 * floatwidth / 4);
		}
		return f;
	}

	/**
	 * ViewPager的OnPageChangeListener监听器，ViewPager页面变化时操作RadioGroup中的内容
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		// 当页面滚动时调用
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		// 滚动状态改变时调用
		public void onPageScrollStateChanged(int arg0) {
		}

		// 当某个页面被选中时调用
		public void onPageSelected(int position) {
			// Mirrors onCheckedChanged for swipes: the same animation and recoloring for page
			// 0..3, but without calling setCurrentItem, since the pager is already on that page.
			float floatwidth = width;
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation;
			if (position == 0) {
				translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, (floatwidth * 0 / 4), 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				wybk_mImageView.startAnimation(animationSet);
				Setcolor(wybk_btn1);
			} else if (position == 1) {
				translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, (1 * floatwidth / 4), 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(wybk_btn2);
				wybk_mImageView.startAnimation(animationSet);
			} else if (position == 2) {
				translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, (2 * floatwidth / 4), 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(wybk_btn3);
				wybk_mImageView.startAnimation(animationSet);
			} else if (position == 3) {

				translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, (3 * floatwidth / 4), 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(wybk_btn4);
				wybk_mImageView.startAnimation(animationSet);
			}
			mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
			wybk_mHorizontalScrollView.smoothScrollTo(
					(int) mCurrentCheckedRadioLeft
							- (int) (1 * floatwidth / 4), 0);

		}

	}

	/**
	 * Resets all four buttons to the normal color and unchecked, then checks tmp and gives it the
	 * pressed color, so exactly one tab is checked when it returns.
	 */
	private void Setcolor(RadioButton tmp) {
		wybk_btn1.setTextColor(getResources().getColor(R.color.radiobg_normal));
		wybk_btn1.setChecked(false);
		wybk_btn2.setTextColor(getResources().getColor(R.color.radiobg_normal));
		wybk_btn2.setChecked(false);
		wybk_btn3.setTextColor(getResources().getColor(R.color.radiobg_normal));
		wybk_btn3.setChecked(false);
		wybk_btn4.setTextColor(getResources().getColor(R.color.radiobg_normal));
		wybk_btn4.setChecked(false);
		tmp.setTextColor(getResources().getColor(R.color.radiobg_press));
		tmp.setChecked(true);
	}

	/**
	 * The back key opens main_LiuxueActivity and finishes this screen; super.onKeyDown is still
	 * called afterward.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, main_LiuxueActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 belongs to the share page launched from the popup. The follow-up POST is
		// sent only when a user name is stored and share_result equals the fixed success text.
		if (resultCode == RESULT_OK && requestCode == 1) {

			App app = (App) getApplication();
			String share_result = data.getStringExtra("share_result");
			String share_type = data.getStringExtra("share_type");
			String share_type_i = data.getStringExtra("share_type_i");
			if (!app.getUser_name().equals("")
					&& share_result.equals("分享成功")) {
				InternetConfig config = new InternetConfig();
				config.setTime(Constant.Timer);
				// Key 82 routes the reply to successWordLists1 or failshare.
				config.setKey(82);
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("share_type_code", share_type_i);
				params.put("user_id", app.getUser_id());
				params.put("share_kind_code", "BKAO");
				params.put("jf_desc", "外语备考");
				FastHttpHander.ajax(
						"http://www.studyhub.example/GcoolAndroid/android/share/share",
						params, config, this);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	@InjectHttpOk(82)
	private void successWordLists1(ResponseEntity r) throws ParseException {
		// Shows the server's message from the parsed DWZAjax reply; an unparsable reply shows
		// nothing.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			Toast.makeText(main_WybeikaoActivity.this, wordlist.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	// Post连接错误结果
	@InjectHttpErr(82)
	private void failshare(ResponseEntity r) {
	}

	/**
	 * Inflates a new menu layout on every call and shows it under the right button, offset by -90
	 * and -20 px. Each item dismisses the popup before starting its page; share uses request code
	 * 1, which onActivityResult checks.
	 */
	private void showPopupWindow() {
		layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.popmenu, null);
		pop_fenxiang = (RelativeLayout) layout.findViewById(R.id.pop_fenxiang);
		RelativeLayout pop_fankui = (RelativeLayout) layout.findViewById(R.id.pop_fankui);
		PopWin = new PopupWindow(layout, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		PopWin.setFocusable(true);
		// A background drawable is set so that outside touches and the back key can close the
		// popup.
		PopWin.setBackgroundDrawable(new ColorDrawable(0));
		PopWin.setOutsideTouchable(true);
		PopWin.showAsDropDown(v.wybk_right_button, -90, -20);
		PopWin.update();
		pop_fenxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent = new Intent(main_WybeikaoActivity.this,
						Pop_ShareActivity.class);
				intent.putExtra("s_title", "智酷留学");
				intent.putExtra("s_img", Function.apk(
						"/file/version/share/shouye.png"));
				intent.putExtra("s_url", "http://www.studyhub-site.example");
				intent.putExtra(
						"s_content",
						"托福、雅思、SAT、GRE、GMAT考试资讯、备考技巧、捞干货，装智酷。");
				startActivityForResult(intent, 1);

			}

		});
		pop_fankui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent = new Intent(main_WybeikaoActivity.this,
						Pop_FankuiActivity.class);
				startActivityForResult(intent, 2);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);

			}

		});
		RelativeLayout pop_guanyu = (RelativeLayout) layout.findViewById(R.id.pop_guanyu);
		pop_guanyu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent = new Intent(main_WybeikaoActivity.this,
						Pop_GuanyuActivity.class);
				startActivityForResult(intent, 3);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);

			}

		});
		RelativeLayout pop_zhaoshang = (RelativeLayout) layout.findViewById(R.id.pop_zhaoshang);
		pop_zhaoshang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent = new Intent(main_WybeikaoActivity.this,
						Pop_ZhaoshangActivity.class);
				startActivityForResult(intent, 4);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);

			}

		});
		RelativeLayout pop_bangzhu = (RelativeLayout) layout.findViewById(R.id.pop_bangzhu);
		pop_bangzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				// This item also clears PopWin, so the next right-button click opens a new popup
				// instead of dismissing.
				PopWin = null;
				Intent intent = new Intent(main_WybeikaoActivity.this,
						Pop_BangzhuActivity.class);
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);

			}

		});
	}
}
