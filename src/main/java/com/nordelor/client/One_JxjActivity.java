/*
 * Shows one scholarship project's detail screen and drives its collect, share, match and
 * issuing-organisation unlock actions through asynchronous HTTP calls. The injection library
 * builds the layout, binds the clickable views to click, and routes each response to the method
 * whose InjectHttpOk or InjectHttpErr number matches the key set on that request's InternetConfig.
 * Request codes passed to startActivityForResult (1 share, 99 login, 20 organisation lock, 30
 * match lock) tie each returning screen to a branch of onActivityResult, which may start a
 * follow-up request. The fields ifcollect and lockinfo carry state from earlier responses into
 * later clicks and responses. Each request hides its trigger or shows a spinner, and its handlers
 * restore that view.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.image.ImageDownloader;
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
import com.nordelor.application.App;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TIntegral;
import com.nordelor.json.TJxjLock;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.LinkedHashMap;

/**
 * The layout is inflated from this annotation and every InjectView field is filled by view id, so
 * onCreate only calls super and all setup happens in init.
 */
@InjectLayer(R.layout.one_jxj)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class One_JxjActivity extends FragmentActivity {

	@InjectView
	private WebView jxj_webview;

	@InjectView
	private TextView jxj_one_type_t;
	@InjectView
	private TextView jxj_one_qixian_t;
	@InjectView
	private TextView jxj_one_kanguo_t;
	@InjectView
	private TextView jxj_one_jiezhi_t;
	@InjectView
	private TextView jxj_one_country_t;
	@InjectView
	private TextView jxj_one_cost_t;

	// Clicks on this view, and on every other view bound to the same method, go to click, which
	// dispatches on the view id.
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button jxj_one_pipei;// 匹配

	// Project id taken from the launching intent; it becomes the object_id or project_id of every
	// request and is forwarded to the login and match screens.
	private String word_id = "";

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton jxj_back_act;
	@InjectView
	ImageView jxj_one_img;

	@InjectView
	private TextView jxj_one_name;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	RelativeLayout jxj_ffjg_linear;

	@InjectView
	private TextView jxj_ffjg_info;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton jxj_one_fenxiang;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton jxj_collect;

	private String user_name = "";
	// Collect state as "1" or "0", set from the key 111 and 103 responses or the login result, and
	// sent back as collect_status on the next collect request; it stays empty until one of those
	// arrives.
	private String ifcollect = "";
	private String ifunlock = "";
	// Organisation text built by the key 85 and 111 responses and shown by showlockinfo once the
	// project is unlocked.
	private String lockinfo = "";

	@InjectView
	private LinearLayout jxj_ffjg_alllinear;	
	@InjectView
	private LinearLayout progress_jxj_one_pipei;
	@InjectView
	private LinearLayout progress_jxjlock;

	private String word_title = "";

	private ImageDownloader downloader;
	private String user_id;
	// Object type sent with the unlock, match and login requests; some branches pass the same
	// literal directly.
	private static final String object_type = "PROJECT";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// Back finishes with the slide-out animation; the key is still handed to the superclass
	// afterwards.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);

	}

	// Actions that need a user start LoginActivity with request code 99 when the user name is
	// empty, so login returns to onActivityResult and the action is not performed here.
	public void click(View v) {
		App myapp = (App) getApplication();
		Intent intent;
		InternetConfig ic;
		LinkedHashMap<String, String> param;
		switch (v.getId()) {

		case R.id.jxj_back_act:
			finish();
			this.overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		// 奖学金分享
		case R.id.jxj_one_fenxiang:
			// The share screen is started for result so a successful share can be reported to the
			// server under request code 1.
			Intent in = new Intent(this, Pop_ShareActivity.class);
			in.putExtra("s_title", "海外学苑");
			// An empty img_url extra selects the bundled default share image; any other value is
			// turned into a full address by Function.url.
			if (getIntent().getStringExtra("img_url").toString().equals(""))
			in.putExtra("s_img", Function.apk("/file/version/share/jxj.jpg"));

			else
			 in.putExtra("s_img",Function.url(getIntent().getStringExtra("img_url").toString()));
			in.putExtra("s_url", "http://www.studyportal.example");
			String scontent= "【海外学苑】奖学金:"
					+ getIntent().getStringExtra("word_title").toString() ;

             in.putExtra("s_content", scontent);
			startActivityForResult(in, 1);
			break;

		// 收藏
		case R.id.jxj_collect:
			App app1 = (App) getApplication();
			if (app1.getUser_name().equals("")) {
				Intent intent3 = new Intent(this, LoginActivity.class);
				intent3.putExtra("object_type", object_type);
				intent3.putExtra("object_id", word_id);
				startActivityForResult(intent3, 99);
			} else {
				// Hiding the collect button until the key 103 response or error arrives keeps a
				// second request from being sent while one is pending.
				jxj_collect.setVisibility(View.INVISIBLE);
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(103);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("object_type", "PROJECT");
				paramc.put("object_id", word_id);
				paramc.put("user_id", app1.getUser_id());
				// The current state goes to the server, and its reply code decides the new icon.
				paramc.put("collect_status",ifcollect);
				FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/collect/save", paramc, configc,
						this);
			}

			break;
		// 匹配
		case R.id.jxj_one_pipei:
			if (myapp.getUser_name().equals("")) {
				intent = new Intent(this, LoginActivity.class);
				intent.putExtra("object_type", "PROJECT");
				intent.putExtra("object_id", word_id);
				startActivityForResult(intent, 99);
				this.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {
					// The match button is swapped for a spinner; both key 120 handlers swap them
					// back.
					jxj_one_pipei.setVisibility(View.GONE);
					progress_jxj_one_pipei.setVisibility(View.VISIBLE);
					// 判断是否达到积分
					ic = new InternetConfig();
					ic.setTime(Constant.Timer);
					ic.setKey(120);
					param = new LinkedHashMap<String, String>();
					param.put("object_id", word_id);
					param.put("user_id", myapp.getUser_id());
					// Checks whether the user may run a match for this project; the reply is
					// handled by successWordLists111.
					FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/jxj/matchingOneIntegral", param,
							ic, this);					
			}
			break;
		// 颁发机构信息
		case R.id.jxj_ffjg_linear:
			if (myapp.getUser_name().equals("")) {
				Intent	intentc = new Intent(this, LoginActivity.class);
				intentc.putExtra("object_type", "PROJECT");
				intentc.putExtra("object_id", word_id);
				startActivityForResult(intentc, 99);
				this.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}else{
			// 判断是否达到积分
			ic = new InternetConfig();
			// Key 85 fetches the organisation details and unlock status; the panel is hidden
			// behind a spinner until successWordLists or fail1 runs.
			ic.setTime(Constant.Timer);
			ic.setKey(85);
			param = new LinkedHashMap<String, String>();
			param.put("project_id", word_id);
			param.put("user_id", myapp.getUser_id());
			FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/jxj/getLock/", param,
					ic, this);
			jxj_ffjg_alllinear.setVisibility(View.GONE);
			progress_jxjlock.setVisibility(View.VISIBLE);
			}

			break;
		}
	}

	// Runs after the views are injected, so the WebView and text views are usable here.
	@InjectInit
	private void init() {
		App app = (App) getApplication();
		user_name = app.getUser_name();
		user_id = app.getUser_id();
		downloader = new ImageDownloader(this);
		Intent intent = getIntent();
		word_id = intent.getStringExtra("word_id");
		word_title =  getIntent().getStringExtra("word_title");



			// Key 111 requests the collect count, unlock count and organisation details in one
			// call; successWordListgetcollect sets the collect icon from it and may reveal the
			// organisation text at once.
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(111);
			LinkedHashMap<String, String>paramc = new LinkedHashMap<String, String>();
			paramc.put("project_id", word_id);
			paramc.put("user_id", app.getUser_id());
			FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/jxj/getJxjOne/", paramc, configc,
					this);
		
		// The collect button and organisation panel stay hidden until the key 111 response or
		// error makes them visible again.
		jxj_collect.setVisibility(View.INVISIBLE);


		jxj_ffjg_alllinear.setVisibility(View.GONE);
		progress_jxjlock.setVisibility(View.VISIBLE);
      // The header fields come from intent extras, so the caller must supply every one of these
      // keys.
      String url1 = Function.url(getIntent().getStringExtra("img_url").toString());
		downloader.loadImage(url1, jxj_one_img);
		jxj_one_name.setText(getIntent().getStringExtra("word_title").toString());
		jxj_one_cost_t.setText(getIntent().getStringExtra("zzqx").toString());
		jxj_one_jiezhi_t.setText(getIntent().getStringExtra("jzrq").toString());
		jxj_one_country_t.setText(getIntent().getStringExtra("city_name").toString());
		jxj_one_kanguo_t.setText(getIntent().getStringExtra("read_count").toString());
		jxj_one_qixian_t.setText(getIntent().getStringExtra("cost").toString());
		jxj_one_type_t.setText(getIntent().getStringExtra("type_name").toString());

		// The project body is rendered by the web page for this id, with JavaScript enabled and a
		// single-column layout.
		String urla = "http://www.studyapp.example/AppAndroid/android/object/getOne/?object_id="
				+ word_id + "&object_type=" + "PROJECT";
		System.out.println(urla);
		WebSettings webSettings = jxj_webview.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptEnabled(true);
		jxj_webview.loadUrl(urla);
		jxj_webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	}

	// Handles the key 120 match check: an unlock count above zero opens the match screen directly,
	// otherwise the lock screen shows the required and owned points.
	@InjectHttpOk(120)
	private void successWordLists111(ResponseEntity r) throws ParseException {
		String da = r.getContentAsString();
		TIntegral wordlist = (TIntegral) Handler_Json.JsonToBean(
				TIntegral.class, da);
		if (wordlist != null) {
			if (wordlist.getUnlock_count() != null) {
				// Example: unlock_count " 2 " trims to 2, so MatchOne_jxjActivity opens with
				// word_id; "0" falls through to the lock screen; a value that is not a whole
				// number makes Integer.parseInt throw.
				if (Integer.parseInt(wordlist.getUnlock_count().trim()) > 0) {
					Intent intent = new Intent(this,
							MatchOne_jxjActivity.class);
					intent.putExtra("word_id", word_id);
					startActivity(intent);
				} else {
					// Both point values must be present, or no lock screen appears and only the
					// button is restored.
					if (wordlist.getObject_integral() != null
							&& wordlist.getUser_integral() != null) {
						Intent intentlock = new Intent(this,
								LockActivity.class);
						intentlock.putExtra("s_sxjf", wordlist
								.getObject_integral().trim());
						intentlock.putExtra("s_wdjf", wordlist
								.getUser_integral().trim());
						// Request code 30 sends the lock screen's answer to the match branch of
						// onActivityResult.
						intentlock.putExtra("s_lock_title", word_title
								+ "奖学金" + "匹配");
						startActivityForResult(intentlock, 30);
					}
				}
			}
		}
		// Runs on every parsed response, including a null bean, so the spinner never stays
		// visible.
		jxj_one_pipei.setVisibility(View.VISIBLE);
		progress_jxj_one_pipei.setVisibility(View.GONE);
	}

	// Handles the key 85 organisation request; it always rebuilds lockinfo, then either shows it
	// or asks for an unlock through the lock screen with request code 20.
	@InjectHttpOk(85)
	private void successWordLists(ResponseEntity r) throws ParseException {
		String da = r.getContentAsString();
		TJxjLock wordlist = (TJxjLock) Handler_Json.JsonToBean(
				TJxjLock.class, da);
		if (wordlist != null) {
			// 获取颁发机构信息
			String tmpstr = "";
			// Each line joins a label with a field of the bean, so a missing field appears as the
			// text null.
			tmpstr = tmpstr + "颁发机构：" + wordlist.getOrganization_name()
					+ "\n";
			tmpstr = tmpstr + "联系方式：" + wordlist.getContact() + "\n";
			tmpstr = tmpstr + "申请材料：" + wordlist.getSqtj() + "\n";
			lockinfo = tmpstr;

			if (wordlist.getUnlock_count() != null) {
				if (Integer.parseInt(wordlist.getUnlock_count().trim()) > 0) {
					showlockinfo();
				} else {
					if (wordlist.getObject_integral() != null
							&& wordlist.getUser_integral() != null) {
						Intent intentlock = new Intent(this,
								LockActivity.class);
						intentlock.putExtra("s_sxjf", wordlist
								.getObject_integral().trim());
						intentlock.putExtra("s_wdjf", wordlist
								.getUser_integral().trim());
						intentlock.putExtra("s_lock_title", getIntent().getStringExtra("word_title").toString());
						startActivityForResult(intentlock, 20);
					}
				}
			}
			
			
		}	
		// The panel is made visible again in every case; when the project is still locked the
		// clickable row stays in place so the user can try again.
		jxj_ffjg_alllinear.setVisibility(View.VISIBLE);
		progress_jxjlock.setVisibility(View.GONE);
	}

	// Swaps the clickable unlock row for the organisation text; it is called from the key 85, 110
	// and 111 responses and from the login result.
	private void showlockinfo() {
		jxj_ffjg_alllinear.setVisibility(View.VISIBLE);
		progress_jxjlock.setVisibility(View.GONE);
		jxj_ffjg_info.setText(lockinfo);
		jxj_ffjg_linear.setVisibility(View.GONE);
		jxj_ffjg_info.setVisibility(View.VISIBLE);
	}

	// On failure only the panel is restored; lockinfo keeps whatever an earlier response stored.
	@InjectHttpErr(85)
	private void fail1(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		jxj_ffjg_alllinear.setVisibility(View.VISIBLE);
		progress_jxjlock.setVisibility(View.GONE);

	}

	// Each branch needs RESULT_OK plus its request code; a cancelled screen triggers no request.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {	
		// 分享
		if (resultCode == RESULT_OK && requestCode == 1) {
			App myapp = (App) getApplication();
			String share_result = data.getStringExtra("share_result");
			String share_type = data.getStringExtra("share_type");
			data.getStringExtra("share_type_i");
			// The share is reported as key 82 only for a logged-in user and only when share_result
			// matches the expected result string.
			if (!(myapp.getUser_name().equals("")) && share_result.equals("分享成功")) {
				InternetConfig ic;
				LinkedHashMap<String, String> param;
				ic = new InternetConfig();
				ic.setTime(Constant.Timer);
				ic.setKey(82);
				param = new LinkedHashMap<String, String>();
				param.put("share_type_code", share_type);
				param.put("user_id", myapp.getUser_id());
				param.put("share_kind_code", "JXJ_DY");
				param.put("jf_desc", getIntent().getStringExtra("word_title").toString());
				FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/share/share", param, ic,
						this);
			}
		}		
		// 登录返回
		if (resultCode == RESULT_OK && requestCode == 99) {
			// The login screen returns the collect count and unlock count for this project: a
			// collect value above zero becomes "1" with the filled icon, anything else "0".
			ifcollect = data.getStringExtra("ifcollect").toString().trim();
			if (ifcollect != null) {
				if (Integer.parseInt(ifcollect) > 0) {
					ifcollect = "1";
					jxj_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_2));
				} else {
					ifcollect = "0";
					jxj_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_1));
				}
			}
			ifunlock = data.getStringExtra("ifunlock");
			// An empty or missing ifunlock leaves the locked row in place; a value above zero
			// reveals the organisation text.
			if (ifunlock != null && !ifunlock.equals("")) {
				if (Integer.parseInt(ifunlock) > 0) {
					// 已解锁，显示机构信息
					showlockinfo();
				}
			}
		}
		// 解锁
		if (resultCode == RESULT_OK && requestCode == 20) {
			// An exit_id of "1" confirms spending points; key 110 then unlocks the organisation
			// details and successWordListunlock shows them on status "200".
			if (data.getStringExtra("exit_id").trim().equals("1"))// 确认解锁
			{

				App myapp = (App) getApplication();
				InternetConfig ic;
				LinkedHashMap<String, String> param;
				ic = new InternetConfig();
				ic.setTime(Constant.Timer);
				ic.setKey(110);
				param = new LinkedHashMap<String, String>();
				param.put("object_id", word_id);
				param.put("object_type", object_type);
				param.put("jf_desc", word_title);
				param.put("user_id", myapp.getUser_id());
				FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/unlock/change/", param, ic, this);
			}
		}
		// 匹配
		if (resultCode == RESULT_OK && requestCode == 30) {
			// Same confirmation for matching; key 117 spends the points and
			// successWordListunlock111 opens the match screen on status "200".
			if (data.getStringExtra("exit_id").trim().equals("1"))// 确认解锁
			{

				App myapp = (App) getApplication();
				InternetConfig ic;
				LinkedHashMap<String, String> param;
				ic = new InternetConfig();
				ic.setTime(Constant.Timer);
				ic.setKey(117);
				param = new LinkedHashMap<String, String>();
				param.put("object_id", word_id);
				param.put("object_type", object_type);
				param.put("jf_desc", word_title + "奖学金匹配");
				param.put("user_id", myapp.getUser_id());
				FastHttpHander.ajax("http://www.studyapp.example/AppAndroid/android/usertest/change", param, ic,
						this);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Shows the server's message for a reported share; the key 82 failure handler does nothing.
	@InjectHttpOk(82)
	private void successWordListsshare(ResponseEntity r) throws ParseException {
		String da = r.getContentAsString();
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				da);
		if (wordlist != null) {
			Toast.makeText(this, wordlist.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@InjectHttpErr(82)
	private void failshare(ResponseEntity r) {
	}

	// Reply code "1" sets collected (filled icon, ifcollect "1") and "2" sets not collected (empty
	// icon, ifcollect "0"); "3" and "4" keep the current state but still show the message.
	@InjectHttpOk(103)
	private void successWordListscollect(ResponseEntity r)
			throws ParseException {
		String da = r.getContentAsString();
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				da);
		if (wordlist != null) {
			if (wordlist.getData().equals("1")) {
				jxj_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.fav_2));
				ifcollect = "1";
			} else if (wordlist.getData().equals("2"))
			{
				jxj_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.fav_1));
				ifcollect = "0";
			}
			else if (wordlist.getData().equals("3"))
			{				
			}
			else if (wordlist.getData().equals("4"))
			{
			}
			Toast.makeText(this, wordlist.getMessage(), Toast.LENGTH_SHORT)
					.show();
			// Restoring the button only after a parsed reply pairs with the hide in click;
			// failcollect restores it on a network error.
			jxj_collect.setVisibility(View.VISIBLE);
		}
	}

	@InjectHttpErr(103)
	private void failcollect(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		jxj_collect.setVisibility(View.VISIBLE);
	}

	// 获取收藏及颁发机构信息
	@InjectHttpOk(111)
	private void successWordListgetcollect(ResponseEntity r)
			throws ParseException {
		// The count fields must hold whole numbers, since both are read with Integer.parseInt.
		String da = r.getContentAsString();
		TJxjLock wordlist = (TJxjLock) Handler_Json.JsonToBean(
				TJxjLock.class, da);
		App myapp = (App) getApplication();
		if (wordlist != null) {

			// 获取颁发机构信息
			String tmpstr = "";
			tmpstr = tmpstr + "颁发机构：" + wordlist.getOrganization_name()
					+ "\n";
			tmpstr = tmpstr + "联系方式：" + wordlist.getContact() + "\n";
			tmpstr = tmpstr + "申请材料：" + wordlist.getSqtj() + "\n";
			lockinfo = tmpstr;

			int count = Integer.parseInt(wordlist.getCollect_count());
			// Collect and unlock state are applied only for a logged-in user; a guest keeps the
			// default icon and the locked row.
			if (!(myapp.getUser_name().equals(""))) {
				if (count == 0) {
					ifcollect = "0";
					jxj_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_1));
				} else {
					
					ifcollect = "1";
					jxj_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_2));
				}

				int count1 = Integer.parseInt(wordlist.getUnlock_count());
				if (count1 > 0) {
					showlockinfo();
				}
			}			
		}		
		// These three lines run whatever the response held, ending the loading state init started.
		jxj_collect.setVisibility(View.VISIBLE);
		jxj_ffjg_alllinear.setVisibility(View.VISIBLE);
		progress_jxjlock.setVisibility(View.GONE);
	}

	@InjectHttpErr(111)
	private void failgetcollect(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		jxj_collect.setVisibility(View.VISIBLE);
		jxj_ffjg_alllinear.setVisibility(View.VISIBLE);
		progress_jxjlock.setVisibility(View.GONE);

	}

	// 项目解封
	@InjectHttpOk(110)
	private void successWordListunlock(ResponseEntity r)
			throws ParseException {
		// Key 110 reply: status "200" reveals the organisation text, and the server's message is
		// shown either way.
		String da = r.getContentAsString();
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				da);
		if (wordlist != null) {
			if (wordlist.getStatusCode().equals("200")) {
				showlockinfo();
			}
			Toast.makeText(this, wordlist.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@InjectHttpErr(110)
	private void failunlock(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		jxj_ffjg_alllinear.setVisibility(View.VISIBLE);
		progress_jxjlock.setVisibility(View.GONE);

	}

	// 匹配项目解封
	@InjectHttpOk(117)
	private void successWordListunlock111(ResponseEntity r)
			throws ParseException {
		// Key 117 reply: status "200" opens the match screen for word_id; the message is shown
		// either way.
		String da = r.getContentAsString();
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				da);
		if (wordlist != null) {
			if (wordlist.getStatusCode().equals("200")) {
				Intent intent = new Intent(this, MatchOne_jxjActivity.class);
				intent.putExtra("word_id", word_id);			
				startActivity(intent);	
				
			}
			Toast.makeText(this, wordlist.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	// One handler serves both match requests, 120 and 117, and restores the match button either
	// way.
	@InjectHttpErr({ 117, 120 })
	private void failunlock111(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		jxj_one_pipei.setVisibility(View.VISIBLE);
		progress_jxj_one_pipei.setVisibility(View.GONE);
	}
}
