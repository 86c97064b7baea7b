/*
 * Shows four tab fragments in a ViewPager under a RadioGroup tab strip, with an indicator image
 * that slides under the checked tab, plus a bottom menu and a popup menu. On start it lays out the
 * strip, then either builds the pager at once or first requests a user id over HTTP and builds it
 * when that reply or its error arrives. Two shared fields drive the strip: width, the screen width
 * from which every tab offset is computed, and mCurrentCheckedRadioLeft, the indicator's last
 * position, which each animation starts from. Returning from the share screen can send a second
 * HTTP request whose reply message is shown as a toast.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.nordelor.fragment.Lx_bkhwshFragment;
import com.nordelor.fragment.Lx_bkmcjsFragment;
import com.nordelor.fragment.Lx_bkxqzdFragment;
import com.nordelor.fragment.Lx_bkygfqFragment;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TUser;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

@InjectLayer(value = R.layout.main_baike)
@SuppressLint("NewApi")
public class main_BaiKeActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Indicator under the tabs, one quarter of the screen wide; it is only moved by translate
	 * animations that keep their end state, so its drawn position is the last animation's end.
	 */
	@InjectView
	private ImageView bk_mImageView;

	@InjectView
	private RadioButton bk_btn1, bk_btn2, bk_btn3, bk_btn4;

	@InjectView
	private RadioGroup bk_mRadioGroup;

	@InjectView
	private HorizontalScrollView bk_mHorizontalScrollView;

	/**
	 * Its page index matches the tab order: bk_btn1 is page 0 through bk_btn4 as page 3.
	 */
	@InjectView
	ViewPager bk_pager;

	/**
	 * Filled by the injection library; the fields marked InjectBinder send their clicks to
	 * clickbutton.
	 */
	@InjectAll
	Views views;

	/**
	 * Screen width in pixels, set in init_ui and read by every offset calculation, so init_ui must
	 * run before initall or any tab change.
	 */
	private int width;

	private long mExitTime;

	/**
	 * 当前checked单选框的left值
	 */
	private float mCurrentCheckedRadioLeft;

	/**
	 * init_ui runs first so the tab widths and width exist before initall can run, either here or
	 * from a response handler.
	 */
	@InjectInit
	private void init() {
		App app = (App) getApplication();
		EventBus eventBus = EventBus.getDefault();
		init_ui();
		eventBus.register(this);
		// An empty user id means no id has been fetched for this device yet. Request one keyed by
		// d_id; the pager is built when the response arrives or fails, or
		// straight away in initall if an id is already stored.
		if (app.getUser_id().equals("")) {
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			// The key ties this request to successWordLists and fail3, which are both annotated
			// with 3.
			config.setKey(3);
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("d_id", app.getD_id());
			// Request key 3 routes the reply to the @InjectHttpOk(3) handler below; a failed
			// request builds the pager too.
			FastHttpHander.ajax("http://www.app-server.example/GcoolAndroid/android/login/getUserId/", param, config, this);
		} else {
			initall();
		}
	}

	/**
	 * The back key opens main_LiuxueActivity and finishes this one.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent toNext = new Intent(main_BaiKeActivity.this, main_LiuxueActivity.class);
			startActivity(toNext);
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Stores the fetched user id on the App before building the tabs. The tabs are built
	 * whether the reply parses or not.
	 */
	@InjectHttpOk(3)
	private void successWordLists(final ResponseEntity r) throws ParseException {
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class, r.getContentAsString());
		if (wordlist != null) {
			App app = (App) getApplication();
			app.setUser_id(wordlist.getUser_id());
		}
		initall();
	}

	@InjectHttpErr(3)
	private void fail3(ResponseEntity r) {
		initall();
	}

	// 底部menu按钮功能实现
	public void clickbutton(View v) {
		App app = (App) getApplication();
		// The four content buttons do nothing until a user id is stored, so taps made while the id
		// request is pending are ignored; bottom_fifth reaches this method but matches no case.
		switch (v.getId()) {
		case R.id.bottom_first://留学
			if (!app.getUser_id().equals("")) {
				Intent toNext = new Intent(main_BaiKeActivity.this, main_LiuxueActivity.class);
				startActivity(toNext);
				finish();
			}
			break;
		case R.id.bottom_second://我要备考
			if (!app.getUser_id().equals("")) {
				Intent toNext = new Intent(main_BaiKeActivity.this, main_WybeikaoActivity.class);
				startActivity(toNext);
				finish();
			}
			break;
		case R.id.bottom_third://微留学
			if (!app.getUser_id().equals("")) {
				Intent toNext = new Intent(main_BaiKeActivity.this, main_WeiliuxueActivity.class);
				startActivity(toNext);
				finish();
			}
			break;
		case R.id.bottom_fourth://移民
			if (!app.getUser_id().equals("")) {
				Intent toNext = new Intent(main_BaiKeActivity.this, main_YiMinActivity.class);
				startActivity(toNext);
				finish();
			}
			break;
		case R.id.baike_person://个人中心
			// Login state is judged by user name, not user id, so a device with an id but no name
			// still goes to login.
			if (app.getUser_name().equals("")) {
				// 如果未登录，跳到登录页面
				Intent intent = new Intent(main_BaiKeActivity.this, LoginActivity.class);
				intent.putExtra("object_type", "");
				intent.putExtra("object_id", "");
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			} else {
				// 如果已登录，显示个人信息
				Intent toNext = new Intent(main_BaiKeActivity.this, PersonActivity.class);
				startActivity(toNext);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}
			break;
		case R.id.baike_right_button://弹出菜单
			// A second tap on the right button closes an open popup; otherwise a new one is built.
			if (PopWin != null) {
				PopWin.dismiss();
				PopWin = null;
			} else {
				showPopupWindow();
			}
			break;
		}
	}

	/**
	 * Only sizes and colours views; it does not attach listeners or build the pager.
	 */
	public void init_ui() {
		WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		// Uses the default display width, so on a 1080-pixel screen each tab and the indicator
		// become 270 pixels wide.
		width = wm.getDefaultDisplay().getWidth();
		views.bottom_first_i.setImageResource(R.drawable.bottom_qqtj);
		views.bottom_second_i.setImageResource(R.drawable.bottom_wybk);
		views.bottom_third_i.setImageResource(R.drawable.bottom_mxyx);
		views.bottom_fourth_i.setImageResource(R.drawable.bottom_ymjy);
		views.bottom_fifth_i.setImageResource(R.drawable.bottom_baike_p);
		// The same LayoutParams object is given to all four buttons, so they share one width of
		// width / 4.
		ViewGroup.LayoutParams para = bk_btn1.getLayoutParams();
		para.width = width / 4;
		bk_btn1.setLayoutParams(para);
		bk_btn2.setLayoutParams(para);
		bk_btn3.setLayoutParams(para);
		bk_btn4.setLayoutParams(para);
		ViewGroup.LayoutParams para1 = bk_mImageView.getLayoutParams();
		para1.width = width / 4;
		bk_mImageView.setLayoutParams(para1);
		// Only colours the first tab; checking it is left to initall once the listeners are
		// attached.
		bk_btn1.setTextColor(getResources().getColor(R.color.radiobg_press));

	}

	/**
	 * Runs once the user id question is settled; the fragment order here must match the tab order
	 * used by onCheckedChanged and onPageSelected.
	 */
	public void initall() {
		ArrayList<Fragment> fragmentArray = new ArrayList<Fragment>();
		// 初始化tab活动页
		fragmentArray.add(new Lx_bkmcjsFragment());
		fragmentArray.add(new Lx_bkxqzdFragment());
		fragmentArray.add(new Lx_bkhwshFragment());
		fragmentArray.add(new Lx_bkygfqFragment());
		bk_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentArray));
		bk_pager.setCurrentItem(0);
		bk_mRadioGroup.setOnCheckedChangeListener(this);
		bk_pager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Checked after both listeners are attached, so the strip and the pager start in step on
		// the first tab.
		bk_btn1.setChecked(true);
		// With bk_btn1 checked this is 0, the start point for the first slide animation.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();

	}

	/**
	 * Empty handler: FragmentEntity events posted to the bus reach this activity, which was
	 * registered in init, and are ignored.
	 */
	public void onEventMainThread(FragmentEntity event) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in init so the bus stops holding this activity once it is
		// destroyed.
		EventBus eventBus = EventBus.getDefault();
		eventBus.unregister(this);
	}

	/**
	 * Bottom menu and header controls; each field name matches a view id in the layout.
	 */
	class Views {
		@InjectBinder(listeners = {
				OnClick.class }, method = "clickbutton")
		public View bottom_first;

		public ImageView bottom_first_i;

		@InjectBinder(listeners = {
				OnClick.class }, method = "clickbutton")
		public View bottom_second;

		public ImageView bottom_second_i;

		@InjectBinder(listeners = {
				OnClick.class }, method = "clickbutton")
		public View bottom_third;

		public ImageView bottom_third_i;

		@InjectBinder(listeners = {
				OnClick.class }, method = "clickbutton")
		public View bottom_fourth;

		public ImageView bottom_fourth_i;

		@InjectBinder(listeners = {
				OnClick.class }, method = "clickbutton")
		public View bottom_fifth;

		public ImageView bottom_fifth_i;

		@InjectBinder(listeners = {
				OnClick.class }, method = "clickbutton")
		public View baike_person;

		@InjectBinder(listeners = {
				OnClick.class }, method = "clickbutton")
		public View baike_right_button;
	}

	/**
	 * Tapping a tab slides the indicator from its last position to the new tab's left edge,
	 * switches the pager page and restyles the tabs.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 动画效果
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation;
		float i = (float) this.width;
		Log.i("zj", "checkedid=" + checkedId);
		if (checkedId == R.id.bk_btn1) {
			// TranslateAnimation takes a from-X and a to-X; with width 1080 and the indicator last
			// at 540, this slides from 540 back to 0.
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, i * 0 / 4, 0, 0);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			// Keeping the end state holds the indicator under the new tab; the view itself never
			// moves, which is why the start point comes from mCurrentCheckedRadioLeft rather than
			// from the view.
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			bk_mImageView.startAnimation(animationSet);
			bk_pager.setCurrentItem(0);
			Setcolor(bk_btn1);

		} else if (checkedId == R.id.bk_btn2) {
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, i * 1 / 4, 0, 0);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(bk_btn2);
			bk_mImageView.startAnimation(animationSet);
			bk_pager.setCurrentItem(1);
		} else if (checkedId == R.id.bk_btn3) {
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, i * 2 / 4, 0, 0);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(bk_btn3);
			bk_mImageView.startAnimation(animationSet);
			bk_pager.setCurrentItem(2);
		} else if (checkedId == R.id.bk_btn4) {
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, i * 3 / 4, 0, 0);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(bk_btn4);
			bk_mImageView.startAnimation(animationSet);
			bk_pager.setCurrentItem(3);
		}
		// Must be refreshed after each animation, or the next slide would start from the wrong tab
		// and jump.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();

		// Scrolls so the checked tab sits one tab width from the left: for tab 3 at 540 with width
		// 1080 the target is 540 - 270 = 270.
		bk_mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - (int) (i * 1 / 4), 0);

	}

	/**
	 * 获取当前被选中的单选按钮的left值
	 * 
	 * @return 选中按钮的left值
	 */
	private float getCurrentCheckedRadioLeft() {
		// Returns the checked tab's index times width / 4: bk_btn3 on a 1080-pixel screen gives 2
		// * 1080 / 4 = 540.
		float left = 0;
		float i = (float) this.width;
		if (bk_btn1.isChecked()) {
			left = i * 0 / 4;
		} else if (bk_btn2.isChecked()) {
			left = i * 1 / 4;
		} else if (bk_btn3.isChecked()) {
			left = i * 2 / 4;
		} else if (bk_btn4.isChecked()) {
			left = i * 3 / 4;
		}
		// When no tab is checked this stays 0, the first tab's position.
		return left;

	}

	/**
	 * Unchecks and greys all four tabs, then checks and highlights only the given one, so exactly
	 * one tab is styled as selected afterwards.
	 */
	private void Setcolor(RadioButton tmp) {
		bk_btn1.setTextColor(getResources().getColor(R.color.radiobg_normal));
		bk_btn1.setChecked(false);
		bk_btn2.setTextColor(getResources().getColor(R.color.radiobg_normal));
		bk_btn2.setChecked(false);
		bk_btn3.setTextColor(getResources().getColor(R.color.radiobg_normal));
		bk_btn3.setChecked(false);
		bk_btn4.setTextColor(getResources().getColor(R.color.radiobg_normal));
		bk_btn4.setChecked(false);
		tmp.setTextColor(getResources().getColor(R.color.radiobg_press));
		tmp.setChecked(true);
	}

	/**
	 * Keeps the tab strip in step when the user swipes pages instead of tapping tabs; only
	 * onPageSelected does any work.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Page indexes 0 to 3 map to bk_btn1 to bk_btn4 and use the same slide and scroll as
		 * onCheckedChanged; any other index leaves the tabs unchanged but still refreshes the
		 * stored position.
		 */
		public void onPageSelected(int arg0) {
			// 动画效果
			float i = (float) main_BaiKeActivity.this.width;
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation;
			if (arg0 == 0) {
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, i * 0 / 4, 0, 0);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				bk_mImageView.startAnimation(animationSet);
				Setcolor(bk_btn1);
			} else if (arg0 == 1) {
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, i * 1 / 4, 0, 0);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(bk_btn2);
				bk_mImageView.startAnimation(animationSet);
			} else if (arg0 == 2) {
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, i * 2 / 4, 0, 0);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(bk_btn3);
				bk_mImageView.startAnimation(animationSet);
			} else if (arg0 == 3) {
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, i * 3 / 4, 0, 0);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(bk_btn4);
				bk_mImageView.startAnimation(animationSet);
			}
			mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();

			bk_mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - (int) (i * 1 / 4), 0);
		}
	}

	/**
	 * 文件分享的分享结果
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 根据上面发送过去的请求码来区别
		if (resultCode == RESULT_OK) {
			// Request code 1 is the share screen opened from the popup; code 2 is the feedback
			// screen, whose result needs no action.
			switch (requestCode) {
			case 1:
				App app = (App) getApplication();
				user_id = app.getUser_id();
				String share_result = data.getStringExtra("share_result");
				data.getStringExtra("share_type");
				String share_type_i = data.getStringExtra("share_type_i");
				// The share is reported only for a logged-in user and only when share_result
				// equals the literal compared below.
				if (!app.getUser_name().equals("")) {
					if (share_result.equals("分享成功")) {
						InternetConfig config = new InternetConfig();
						config.setTime(Constant.Timer);
						// Key 82 sends the reply to successWordLists1 and an error to failshare.
						config.setKey(82);
						LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
						param.put("share_type_code", share_type_i);
						param.put("user_id", app.getUser_id());
						param.put("share_kind_code", "BKE");
						param.put("jf_desc", "留学百科");
						FastHttpHander.ajax("http://www.app-server.example/GcoolAndroid/android/share/share", param, config,
								this);
					}
				}
				break;
			case 2:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Parses the reply as a DWZAjax and shows its message in a short toast; nothing is shown when
	 * parsing yields null.
	 */
	@InjectHttpOk(82)
	private void successWordLists1(final ResponseEntity r) throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, r.getContentAsString());
		if (wordlist != null) {
			Toast.makeText(this, wordlist.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A failed share report is ignored, with no message to the user.
	 */
	@InjectHttpErr(82)
	private void failshare(final ResponseEntity r) {
	}

	private RelativeLayout pop_fenxiang, pop_zhaoshang;

	/**
	 * The open popup, or null; clickbutton uses it to decide between closing and opening.
	 */
	private PopupWindow PopWin;

	private LinearLayout layout;

	private String user_id;

	/**
	 * Inflates a new menu layout on every call and attaches a click listener to each of its five
	 * entries; each entry dismisses the popup before opening its screen.
	 */
	private void showPopupWindow() {
		layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popmenu, null);
		final int pop_width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		final int pop_height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		pop_fenxiang = (RelativeLayout) layout.findViewById(R.id.pop_fenxiang);
		RelativeLayout pop_fankui = (RelativeLayout) layout.findViewById(R.id.pop_fankui);
		PopWin = new PopupWindow(layout, pop_width, pop_height, true);
		// 设置此参数获得焦点，否则无法点击
		PopWin.setFocusable(true);
		// A transparent background together with outside touch lets a tap outside the popup close
		// it.
		PopWin.setBackgroundDrawable(new ColorDrawable(0));
		PopWin.setOutsideTouchable(true);
		// Offsets are in pixels, placing the menu 90 to the left of and 20 above the right
		// button's lower left corner.
		PopWin.showAsDropDown(views.baike_right_button, -90, -20);
		PopWin.update();
		pop_fenxiang.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent = new Intent(main_BaiKeActivity.this, Pop_ShareActivity.class);
				intent.putExtra("s_title", "智酷留学");
				intent.putExtra("s_img", Function.apk("/file/version/share/shouye.png"));
				intent.putExtra("s_url", "http://www.app-site.example");
				intent.putExtra("s_content", "留学百科在手，出国留学无忧。");
				// Request code 1 makes the share result come back to onActivityResult, where a
				// reported share is sent to the server.
				startActivityForResult(intent, 1);
			}
		});
		pop_fankui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent = new Intent(main_BaiKeActivity.this, Pop_FankuiActivity.class);
				// Codes 2, 3 and 4 open screens whose results onActivityResult does not act on.
				startActivityForResult(intent, 2);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}
		});
		RelativeLayout pop_guanyu = (RelativeLayout) layout.findViewById(R.id.pop_guanyu);
		pop_guanyu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent = new Intent(main_BaiKeActivity.this, Pop_GuanyuActivity.class);
				startActivityForResult(intent, 3);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}
		});
		RelativeLayout pop_zhaoshang = (RelativeLayout) layout.findViewById(R.id.pop_zhaoshang);
		pop_zhaoshang.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopWin.dismiss();
				Intent intent = new Intent(main_BaiKeActivity.this, Pop_ZhaoshangActivity.class);
				startActivityForResult(intent, 4);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}
		});
		RelativeLayout pop_bangzhu = (RelativeLayout) layout.findViewById(R.id.pop_bangzhu);
		pop_bangzhu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopWin.dismiss();
				// This entry also clears the field, so the next right-button tap opens a fresh
				// popup instead of dismissing this one.
				PopWin = null;
				Intent intent = new Intent(main_BaiKeActivity.this, Pop_BangzhuActivity.class);
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}
		});
	}
}
