/*
 * Runs a home screen with five pages: a row of five radio buttons, with a sliding indicator image,
 * sits above a ViewPager of five fragments, and checking a tab and swiping a page keep each other
 * in step. On start it fills in the device id and sizes the tab row. It then asks the server for
 * the user record, by login and password when a user name is stored or by device id otherwise. A
 * reply copies profile fields into App and download URLs into Constant, checks a minimum version,
 * and builds the pages in initall unless an update is forced. Failed lookups retry every three
 * seconds while the network is missing or unavailable. The bottom bar switches to sibling
 * activities, and a drop-down menu opens share, feedback and other screens; a successful share is
 * reported back to the server.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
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
import com.nordelor.fragment.Lx_gljdalFragment;
import com.nordelor.fragment.Lx_gljmjsFragment;
import com.nordelor.fragment.Lx_glqzznFragment;
import com.nordelor.fragment.Lx_glsqmjFragment;
import com.nordelor.fragment.Lx_tuijianFragment;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TUser;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressLint("NewApi")
@InjectLayer(R.layout.main_lx)
public class main_LiuxueActivity extends FragmentActivity implements
        RadioGroup.OnCheckedChangeListener {

	/**
	 * The five tab buttons in left-to-right order; a button's index matches both its pager page
	 * and the multiplier of width / 5 used for the indicator offset.
	 */
	@InjectView
	private RadioButton btn1;
	@InjectView
	private RadioButton btn2;
	@InjectView
	private RadioButton btn3;
	@InjectView
	private RadioButton btn4;
	@InjectView
	private RadioButton btn5;
	/**
	 * Bottom bar and header views bound by the injection framework; the clickable ones route to
	 * clickbutton.
	 */
	@InjectAll
	Views views;
	/**
	 * Set when the menu is shown and cleared by each dismissal path in this class; right_button
	 * decides between dismissing and showing by whether it is null.
	 */
	private PopupWindow PopWin;
	private LinearLayout layout;
	private RelativeLayout pop_fenxiang;
	private RelativeLayout pop_fankui;
	private RelativeLayout pop_zhaoshang;
	private int handmsg = 0;
	private Handler handler;

	@InjectView
	private RadioGroup mRadioGroup;
	@InjectView
	ViewPager pager;
	@InjectView
	private ImageView mImageView;
	@InjectView
	private HorizontalScrollView mHorizontalScrollView;
	/**
	 * X offset in pixels of the indicator's current slot, used as the start of the next slide;
	 * every assignment comes from getCurrentCheckedRadioLeft.
	 */
	private float mCurrentCheckedRadioLeft;

	/**
	 * Pages handed to the pager adapter in tab order, filled by initall.
	 */
	private ArrayList<Fragment> fragmentArray = new ArrayList<Fragment>();
	/**
	 * Screen width in pixels, set in init_ui; every tab width and indicator position is a fifth or
	 * a multiple of a fifth of it.
	 */
	private int width;
	private String user_name;
	private String user_id;
	/**
	 * Time of the last Back press that showed the exit toast; a second press within 2000 ms of it
	 * finishes the activity.
	 */
	private long mExitTime;
	public static main_LiuxueActivity instance = null;

	/**
	 * Newest version id from the server, compared with the local versionCode in initall to offer
	 * an optional update; it stays 0 when the server sends an empty id, so no prompt appears.
	 */
	private int newvid = 0;
	private String shownewtext = "";
	private Bitmap btm = null;
	private int haveshowdl = 0;
	/**
	 * Set to 1 after the first network-failure toast, so later retries stay silent.
	 */
	private int netint = 0;

	/**
	 * Runs after injection: keeps a static reference, caches the user ids, sizes the tab row and
	 * starts the user lookup whose reply drives page creation.
	 */
	@InjectInit
	private void init() {
		instance = this;
		App app = (App) getApplication();
		user_id = app.getUser_id();
		user_name = app.getUser_name();
		// The device id is needed by the anonymous lookup, so it is read once from
		// TelephonyManager and kept in App.
		if (app.getD_id().equals("")) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String d_id = tm.getDeviceId();
			app.setD_id(d_id);
		}
		// Paired with the unregister call in onDestroy.
		EventBus eventBus = EventBus.getDefault();
		eventBus.register(this);
		init_ui();
		getuser();
	}

	/**
	 * Chooses the lookup by whether App holds a user name: key 2 sends login id and password and
	 * its reply lands in successWord1Lists; key 3 sends only the device id and lands in
	 * successWordLists. Failures of either go to fail.
	 */
	private void getuser() {
		App app = (App) getApplication();
		if (!app.getUser_name().equals("")) {
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			// The key links this request to the @InjectHttpOk and @InjectHttpErr handlers that
			// carry the same number.
			configc.setKey(2);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("login_id", user_name);
			paramc.put("password", app.getUser_pwd());
			FastHttpHander
					.ajax("https://www.studyapp.example/StudyAndroid/android/login/getUserId/",
							paramc, configc, this);
		} else {
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(3);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("d_id", app.getD_id());
			FastHttpHander
					.ajax("http://www.studyapp.example/StudyAndroid/android/login/getUserId/",
							paramc, configc, this);
		}
	}

	/**
	 * Handles the device-id lookup (key 3). It copies profile fields into App and sets the APK
	 * path and image base in Constant, then either forces an update or builds the pages. Nothing
	 * happens when the body does not parse into a TUser.
	 */
	@InjectHttpOk(3)
	private void successWordLists(ResponseEntity entity) throws ParseException {
		App app = (App) getApplication();
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class,
				entity.getContentAsString());
		if (wordlist != null) {
			// An empty id leaves newvid at its earlier value, 0 on first use, so initall offers no
			// optional update.
			if (!wordlist.getMobileV().getMv_id().equals("")) {
				newvid = Integer
						.parseInt(wordlist.getMobileV().getMv_id());
			}
			app.setUser_birthday(wordlist.getBirthday().toString().trim());
			app.setUser_sex(wordlist.getSex().toString().trim());
			app.setUser_tel(wordlist.getMobile().toString().trim());
			app.setUser_realname(wordlist.getUser_name().toString().trim());
			app.setUser_province(wordlist.getProvince_id().toString()
					.trim());
			app.setUser_will(wordlist.getCity_id().toString().trim());
			app.setUser_mail(wordlist.getUser_mail().toString().trim());
			shownewtext = wordlist.getMobileV().getVersion_note();
			// Example: base B, version_num 7 and version_name N give B/file/version/7/N; without a
			// base the apk_tmp fallback is used and the version-number segment is left out.
			if (!wordlist.getVersion().getVersion_android_url().equals("")) {
				Constant.URL.apk = wordlist.getVersion()
						.getVersion_android_url()
						+ "/file/version/"
						+ wordlist.getMobileV().getVersion_num() + "/"
						+ wordlist.getMobileV().getVersion_name();
			} else {
				Constant.URL.apk = Constant.URL.apk_tmp
						+ "/file/version/"
						+ wordlist.getMobileV().getVersion_name();
			}
			app.setUser_id(wordlist.getUser_id());
			if (!wordlist.getVersion().getVersion_img_url().equals("")) {
				Constant.URL.pic_url = wordlist.getVersion()
						.getVersion_img_url();
			}
			// later_mv_id is a minimum version: empty skips the check; otherwise a lower local
			// versionCode opens UpdateActivity in mandatory mode (showtype 0), and initall is not
			// run, so the pager stays empty. Example: local 5 with later_mv_id 6 forces the
			// update; local 6 proceeds.
			if (wordlist.getMobileV().getLater_mv_id().equals("")) {
				initall();
			} else {
				if (getlocalVersion() < Integer.parseInt(wordlist.getMobileV()
						.getLater_mv_id())) {
					Intent intent = new Intent(main_LiuxueActivity.this,
							UpdateActivity.class);
					intent.putExtra("showtext", "此版本过低无法使用，请下载新版本");
					intent.putExtra("showtype", "0");
					startActivity(intent);
				} else {
					initall();
				}
			}

		}
	}

	/**
	 * Handles the login lookup (key 2). The reply counts only when its login id matches the cached
	 * user name: then profile fields, avatar URL and URLs are stored and the same minimum-version
	 * check runs. On a mismatch or an unparsable body the stored credentials are cleared and the
	 * lookup is repeated by device id.
	 */
	@InjectHttpOk(2)
	private void successWord1Lists(ResponseEntity entity) throws ParseException {
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class,
				entity.getContentAsString());
		if (wordlist != null) {
			if (!wordlist.getMobileV().getMv_id().equals("")) {
				newvid = Integer
						.parseInt(wordlist.getMobileV().getMv_id());
			}
			shownewtext = wordlist.getMobileV().getVersion_note();
			if (wordlist.getLogin_id().toString().trim().equals(user_name)) {
				App app = (App) getApplication();
				app.setUser_id(wordlist.getUser_id());
				app.setUser_netimgpath(wordlist.getImg_url());
				app.setUser_birthday(wordlist.getBirthday().toString().trim());
				app.setUser_sex(wordlist.getSex().toString().trim());
				app.setUser_tel(wordlist.getMobile().toString().trim());
				app.setUser_realname(wordlist.getUser_name().toString().trim());
				app.setUser_province(wordlist.getProvince_id().toString()
						.trim());
				app.setUser_will(wordlist.getCity_id().toString().trim());
				app.setUser_mail(wordlist.getUser_mail().toString().trim());
				// This path also updates apk_tmp, and its APK path has no version-number segment,
				// unlike the key-3 path.
				if (!wordlist.getVersion().getVersion_android_url()
						.equals("")) {
					Constant.URL.apk_tmp = wordlist.getVersion()
							.getVersion_android_url();
					Constant.URL.apk = wordlist.getVersion()
							.getVersion_android_url()
							+ "/file/version/"
							+ wordlist.getMobileV().getVersion_name();
				}
				if (!wordlist.getVersion().getVersion_img_url().equals("")) {
					Constant.URL.pic_url = wordlist.getVersion()
							.getVersion_img_url();
				}
				if (wordlist.getMobileV().getLater_mv_id().equals("")) {
					initall();
				} else {
					if (getlocalVersion() < Integer.parseInt(wordlist
							.getMobileV().getLater_mv_id())) {
						Intent intent = new Intent(main_LiuxueActivity.this,
								UpdateActivity.class);
						intent.putExtra("showtext", "此版本过低无法使用，请下载新版本");
						intent.putExtra("showtype", "0");
						startActivity(intent);
					} else {
						initall();
					}
				}

			} else {
				App app = (App) getApplication();
				// With the name cleared, later getuser calls and the person button take the
				// anonymous and login paths.
				app.setUser_name("");
				app.setUser_pwd("");
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(3);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("d_id", app.getD_id());
				FastHttpHander
						.ajax("http://www.studyapp.example/StudyAndroid/android/login/getUserId/",
								paramc, configc, this);
			}
		} else {
			App app = (App) getApplication();
			app.setUser_name("");
			app.setUser_pwd("");
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(3);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("d_id", app.getD_id());
			FastHttpHander
					.ajax("http://www.studyapp.example/StudyAndroid/android/login/getUserId/",
							paramc, configc, this);
		}
	}

	/**
	 * Shared failure handler for both lookups. If there is no active network, or the active one is
	 * reported unavailable, it toasts once and retries getuser after 3000 ms. If the network is
	 * available, it builds the pages with whatever data is already held.
	 */
	@InjectHttpErr({ 3, 2 })
	private void fail(ResponseEntity entity) {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null) {
			if (!cm.getActiveNetworkInfo().isAvailable()) {
				if (netint == 0) {
					Toast.makeText(main_LiuxueActivity.this, "网络连接失败",
							Toast.LENGTH_SHORT).show();
					netint = 1;
				}
				// The isFinishing check ends the retry loop once the activity is closing.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (!isFinishing())
							getuser();
					}
				}, 3000);
			} else {
				initall();
			}
		} else {
			if (netint == 0) {
				Toast.makeText(main_LiuxueActivity.this, "网络连接失败",
						Toast.LENGTH_SHORT).show();
				netint = 1;
			}
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (!isFinishing())
						getuser();
				}
			}, 3000);
		}
	}

	/**
	 * Field names match the layout view ids the framework binds; the five _i images are the bottom
	 * bar icons set in init_ui.
	 */
	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_second;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_third;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_fourth;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_fifth;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_first;
		public ImageView bottom_first_i;
		public ImageView bottom_second_i;
		public ImageView bottom_third_i;
		public ImageView bottom_fourth_i;
		public ImageView bottom_fifth_i;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View person;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View right_button;
	}

	/**
	 * Bottom entries two to five switch to a sibling activity and finish this one, but only once a
	 * user id is known, so taps before the lookup succeeds do nothing. The person button opens
	 * login or profile by whether a user name is stored, and right_button toggles the menu.
	 */
	public void clickbutton(View view) {
		App app = (App) getApplication();
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.bottom_second:
			if (!app.getUser_id().equals("")) {
				Intent intent = new Intent(main_LiuxueActivity.this,
						main_WybeikaoActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.bottom_third:
			if (!app.getUser_id().equals("")) {
				Intent intent = new Intent(main_LiuxueActivity.this,
						main_WeiliuxueActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.bottom_fourth:
			if (!app.getUser_id().equals("")) {
				Intent intent = new Intent(main_LiuxueActivity.this,
						main_YiMinActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.bottom_fifth:
			if (!app.getUser_id().equals("")) {
				Intent intent = new Intent(main_LiuxueActivity.this,
						main_BaiKeActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.person:
			if (app.getUser_name().equals("")) {
				Intent intent = new Intent(main_LiuxueActivity.this,
						LoginActivity.class);
				intent.putExtra("object_type", "");
				intent.putExtra("object_id", "");
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {
				Intent intent = new Intent(main_LiuxueActivity.this,
						PersonActivity.class);
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
			break;
		case R.id.right_button:
			if (PopWin != null) {
				PopWin.dismiss();
				PopWin = null;
			} else {
				// Posting makes the menu appear after the current click has been handled, not
				// inside it.
				handler = new Handler();
				handler.post(new Runnable() {
					@Override
					public void run() {
						showPopupWindow();
					}
				});
			}
			break;
		}
	}

	/**
	 * Example: a 1080 px wide screen gives each tab and the indicator 216 px. One LayoutParams
	 * object is set on all five buttons, so they share that width. Tab one starts with the pressed
	 * colour and icon.
	 */
	public void init_ui() {
		pager.setPageMargin(5);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams para = btn1.getLayoutParams();
		para.width = width / 5;
		btn1.setLayoutParams(para);

		btn2.setLayoutParams(para);

		btn3.setLayoutParams(para);

		btn4.setLayoutParams(para);

		btn5.setLayoutParams(para);

		ViewGroup.LayoutParams para1 = mImageView.getLayoutParams();
		para1.width = width / 5;
		mImageView.setLayoutParams(para1);

		btn1.setTextColor(getResources().getColor(R.color.radiobg_press));
		views.bottom_first_i.setImageResource(R.drawable.bottom_qqtj_p);
		views.bottom_second_i.setImageResource(R.drawable.bottom_wybk);
		views.bottom_third_i.setImageResource(R.drawable.bottom_mxyx);
		views.bottom_fourth_i.setImageResource(R.drawable.bottom_ymjy);
		views.bottom_fifth_i.setImageResource(R.drawable.bottom_baike);
	}

	/**
	 * Builds the five pages, wires both listeners, checks tab one and records the indicator start.
	 * It then offers an optional update (showtype 1) when newvid exceeds the local versionCode and
	 * App's flag is still 0, setting the flag so later calls skip it.
	 */
	public void initall() {
		App app = (App) getApplication();
		fragmentArray.add(new Lx_tuijianFragment());
		fragmentArray.add(new Lx_gljmjsFragment());
		fragmentArray.add(new Lx_gljdalFragment());
		fragmentArray.add(new Lx_glsqmjFragment());
		fragmentArray.add(new Lx_glqzznFragment());

		pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
				fragmentArray));
		pager.setCurrentItem(0);
		// Listeners are attached before btn1 is checked, so that check already runs
		// onCheckedChanged and moves the pager to page 0.
		mRadioGroup.setOnCheckedChangeListener(this);
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		btn1.setChecked(true);
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();

		if (getlocalVersion() < newvid && app.getHaveshowdl() == 0) {
			app.setHaveshowdl(1);
			Intent intent = new Intent(main_LiuxueActivity.this,
					UpdateActivity.class);
			intent.putExtra("showtext", shownewtext);
			intent.putExtra("showtype", "1");
			startActivity(intent);
		}
	}

	/**
	 * Receives FragmentEntity events posted on the bus and ignores them.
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
	 * Slides the indicator from its recorded offset to the checked tab's slot, recolours through
	 * Setcolor and moves the pager to the same index. Example with width 1080: checking btn3
	 * animates to 432 and shows page 2. The offset becomes 432, and the scroll view moves to 432 -
	 * 216 = 216, keeping one tab visible to the left.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AnimationSet animationSet = new AnimationSet(true);
		float floatwidth = width;
		if (checkedId == R.id.btn1) {
			TranslateAnimation translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, floatwidth * 0 / 5, 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			// fillAfter keeps the image drawn at the end position, since a view animation does not
			// move the view itself.
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			mImageView.startAnimation(animationSet);
			pager.setCurrentItem(0);
			Setcolor(btn1);
		} else if (checkedId == R.id.btn2) {
			TranslateAnimation translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, (1.0f * floatwidth / 5), 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(btn2);
			mImageView.startAnimation(animationSet);
			pager.setCurrentItem(1);
		} else if (checkedId == R.id.btn3) {
			TranslateAnimation translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, (2.0f * floatwidth / 5), 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(btn3);
			mImageView.startAnimation(animationSet);
			pager.setCurrentItem(2);
		} else if (checkedId == R.id.btn4) {
			TranslateAnimation translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, (3.0f * floatwidth / 5), 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(btn4);
			mImageView.startAnimation(animationSet);
			pager.setCurrentItem(3);
		} else if (checkedId == R.id.btn5) {
			TranslateAnimation translateAnimation = new TranslateAnimation(
					mCurrentCheckedRadioLeft, (4.0f * floatwidth / 5), 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(btn5);
			mImageView.startAnimation(animationSet);
			pager.setCurrentItem(4);

		}
		// Read after Setcolor has checked the new button, so the next animation starts from this
		// slot.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		mHorizontalScrollView.smoothScrollTo(
				(int) mCurrentCheckedRadioLeft
						- (int) (1.0f * floatwidth / 5), 0);
	}

	/**
	 * Returns k * width / 5 for the first checked button k (counting from 0), or 0 when none is
	 * checked; with width 1080 and btn4 checked that is 648.
	 */
	private float getCurrentCheckedRadioLeft() {
		float c = 0;
		float floatwidth = width;
		if (btn1.isChecked()) {
			c = 0 * floatwidth / 5;
		} else if (btn2.isChecked()) {
			c = 1 * floatwidth / 5;
		} else if (btn3.isChecked()) {
			c = 2 * floatwidth / 5;
		} else if (btn4.isChecked()) {
			c = 3 * floatwidth / 5;
		} else if (btn5.isChecked()) {
			c = 4 * floatwidth / 5;
		}
		return c;
	}

	/**
	 * Mirrors onCheckedChanged for swipes: same slide and recolouring, but it leaves the pager
	 * alone because the pager has already moved.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			float floatwidth = width;
			AnimationSet animationSet = new AnimationSet(true);
			if (arg0 == 0) {
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, floatwidth * 0 / 5, 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				mImageView.startAnimation(animationSet);
				Setcolor(btn1);
			} else if (arg0 == 1) {
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, (1.0f * floatwidth / 5), 0f,
						0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(btn2);
				mImageView.startAnimation(animationSet);
			} else if (arg0 == 2) {
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, (2.0f * floatwidth / 5), 0f,
						0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(btn3);
				mImageView.startAnimation(animationSet);
			} else if (arg0 == 3) {
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, (3.0f * floatwidth / 5), 0f,
						0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(btn4);
				mImageView.startAnimation(animationSet);
			} else if (arg0 == 4) {
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, (4.0f * floatwidth / 5), 0f,
						0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(btn5);
				mImageView.startAnimation(animationSet);
			}
			// Setcolor has just checked the matching button, so this reads the new slot.
			mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
			mHorizontalScrollView.smoothScrollTo(
					(int) mCurrentCheckedRadioLeft
							- (int) (1.0f * floatwidth / 5), 0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Greys and unchecks all five buttons, then checks and highlights the given one, so only one
	 * tab shows the pressed colour.
	 */
	private void Setcolor(RadioButton tmp) {
		btn1.setTextColor(getResources().getColor(R.color.radiobg_normal));
		btn1.setChecked(false);

		btn2.setTextColor(getResources().getColor(R.color.radiobg_normal));
		btn2.setChecked(false);

		btn3.setTextColor(getResources().getColor(R.color.radiobg_normal));
		btn3.setChecked(false);

		btn4.setTextColor(getResources().getColor(R.color.radiobg_normal));
		btn4.setChecked(false);

		btn5.setTextColor(getResources().getColor(R.color.radiobg_normal));
		btn5.setChecked(false);

		tmp.setTextColor(getResources().getColor(R.color.radiobg_press));
		tmp.setChecked(true);
	}

	/**
	 * Back (key code 4) first returns from any other page to page 0. On page 0, a press shows the
	 * exit toast and stores the time, and a second press within 2000 ms finishes the activity.
	 * Example: presses at t=0 and t=1500 exit; at t=0 and t=2500 the second only shows the toast
	 * again. Other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == 4) {
			if (System.currentTimeMillis() - mExitTime > 2000) {
				if (pager.getCurrentItem() != 0) {
					pager.setCurrentItem(0);
					// Checking btn1 with the listener attached slides the indicator back to the
					// first slot and recolours the tabs.
					mRadioGroup.setOnCheckedChangeListener(this);
					pager.setOnPageChangeListener(new MyOnPageChangeListener());
					btn1.setChecked(true);
					mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
				} else {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					mExitTime = System.currentTimeMillis();
				}
			} else {
				if (pager.getCurrentItem() != 0) {
					pager.setCurrentItem(0);
					mRadioGroup.setOnCheckedChangeListener(this);
					pager.setOnPageChangeListener(new MyOnPageChangeListener());
					btn1.setChecked(true);
					mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
				} else {
					finish();
				}
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Returns this package's versionCode, or 0 when the lookup throws; with 0, any positive
	 * minimum version from the server forces the update screen.
	 */
	public int getlocalVersion() {
		int localversion = 0;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			localversion = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return localversion;
	}

	/**
	 * Opens UpdateActivity, without extras, only when the given version is newer than the
	 * installed one.
	 */
	public void updateVersion(int version) {
		if (version > getlocalVersion()) {
			Intent intent = new Intent(main_LiuxueActivity.this,
					UpdateActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Request 1 is the share screen started from the menu. When it returns a success result and a
	 * user name is stored, the share is reported with key 82, and the server's reply message is
	 * shown by successWordLists1.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1) {
			App app = (App) getApplication();
			user_id = app.getUser_id();
			String share_result = data.getStringExtra("share_result");
			String share_type = data.getStringExtra("share_type");
			String share_type_i = data.getStringExtra("share_type_i");
			if (!app.getUser_name().equals("")
					&& share_result.equals("分享成功")) {
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(82);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("share_type_code", share_type_i);
				paramc.put("user_id", app.getUser_id());
				paramc.put("share_kind_code", "SY");
				paramc.put("jf_desc", "星途留学首页");
				FastHttpHander
						.ajax("http://www.studyapp.example/StudyAndroid/android/share/share",
								paramc, configc, this);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows the server's message from the share report; an unparsable body shows nothing.
	 */
	@InjectHttpOk(82)
	private void successWordLists1(ResponseEntity entity) throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				entity.getContentAsString());
		if (wordlist != null) {
			Toast.makeText(main_LiuxueActivity.this, wordlist.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Errors from the share report are dropped without notice.
	 */
	@InjectHttpErr(82)
	private void failshare(ResponseEntity entity) {

	}

	/**
	 * Inflates the menu and shows it below right_button, shifted by -90 and -20 px. Each of the
	 * five entries dismisses the menu and clears PopWin before opening its screen; only the share
	 * entry waits for a result, under request code 1.
	 */
	private void showPopupWindow() {
		layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.popmenu, null);
		pop_fenxiang = (RelativeLayout) layout.findViewById(R.id.pop_fenxiang);
		pop_fankui = (RelativeLayout) layout.findViewById(R.id.pop_fankui);
		RelativeLayout pop_guanyu = (RelativeLayout) layout
				.findViewById(R.id.pop_guanyu);

		PopWin = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		PopWin.setFocusable(true);
		// A background drawable together with setOutsideTouchable lets a tap outside close the
		// window.
		PopWin.setBackgroundDrawable(new ColorDrawable(0));
		PopWin.setOutsideTouchable(true);
		PopWin.showAsDropDown(views.right_button, -90, -20);
		PopWin.update();
		pop_fenxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				PopWin = null;
				Intent intent = new Intent(main_LiuxueActivity.this,
						Pop_ShareActivity.class);
				intent.putExtra("s_title", "星途留学");
				intent.putExtra("s_img", Function.apk("/file/version/share/shouye.png"));
				intent.putExtra("s_url", "http://www.studyportal.example");
				intent.putExtra("s_content", "留学资讯、院校起底、录取标准、奖学金、毕业起薪 申请技巧，星途全知道。");
				startActivityForResult(intent, 1);
			}
		});

		pop_fankui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				PopWin = null;
				Intent intent = new Intent(main_LiuxueActivity.this,
						Pop_FankuiActivity.class);
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		});
		pop_guanyu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				PopWin = null;
				Intent intent = new Intent(main_LiuxueActivity.this,
						Pop_GuanyuActivity.class);
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		});

		RelativeLayout pop_zhaoshang = (RelativeLayout) layout
				.findViewById(R.id.pop_zhaoshang);
		pop_zhaoshang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				PopWin = null;
				Intent intent = new Intent(main_LiuxueActivity.this,
						Pop_ZhaoshangActivity.class);
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		});

		RelativeLayout pop_bangzhu = (RelativeLayout) layout
				.findViewById(R.id.pop_bangzhu);
		pop_bangzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWin.dismiss();
				PopWin = null;
				Intent intent = new Intent(main_LiuxueActivity.this,
						Pop_BangzhuActivity.class);
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		});
	}

	/**
	 * Closes the menu when the screen leaves the foreground, so it is not left attached to a
	 * paused window.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		dismissPopupWindow();
	}

	/**
	 * A null check makes repeated calls harmless; clearing the field lets right_button open the
	 * menu again.
	 */
	private void dismissPopupWindow() {
		if (PopWin != null) {
			PopWin.dismiss();
			PopWin = null;
		}

	}

}
