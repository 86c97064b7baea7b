/*
 * Shows a single article in a WebView and lets the user share it or mark it as a favorite. The
 * injection library's annotations inflate the layout, bind the views and route taps to click. They
 * run init, which reads the intent extras and starts the page load. For a logged-in user, init
 * also asks the server for the current favorite state. Each HTTP request carries a numeric key,
 * and its answer reaches the handler annotated with that same key: 82 for share points, 103 for a
 * favorite toggle, 104 for the state lookup. The favorite state is kept in ifcollect as "0" or "1"
 * and is sent back with each toggle.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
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
import com.nordelor.application.App;
import com.nordelor.json.DWZAjax;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.LinkedHashMap;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
@InjectLayer(R.layout.word_info)
public class One_WordActivity extends FragmentActivity {

	private String word_id = "";
	private String user_name = "";
	private String user_id;
	private String img_url = "";
	private String word_title = "";
	private static final String object_type = "WORD";
	// Empty until a state lookup, a toggle or a login result sets it to "0" or "1", so the first
	// lookup sends an empty collect_status.
	private String ifcollect = "";
	// All three buttons send their taps to click, which tells them apart by view id.
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton word_back, word_fenxiang, word_collect;
	@InjectView
	private WebView word_webview;

	// Layout and view setup happen through the injection annotations, so only the superclass call
	// is needed here.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key closes the screen with the reverse slide animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
		}
		// The key event still goes on to the superclass after finish, so Back is handled twice.
		return super.onKeyDown(keyCode, event);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.word_back:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		// Falls back to a default text and image when the article title or image URL is empty.
		// Request code 1 is matched in onActivityResult to award share points.
		case R.id.word_fenxiang:
			Intent intent3 = new Intent(One_WordActivity.this,
					Pop_ShareActivity.class);
			if (word_title.equals("")) {
				intent3.putExtra("s_content", "学途在手 留学无忧");
			} else {
				intent3.putExtra("s_content", word_title);
			}
			intent3.putExtra("s_title", "学途留学");
			if (img_url.equals("")) {
				intent3.putExtra("s_img",
						Function.apk("/file/version/share/shouye.png"));
			} else {
				intent3.putExtra("s_img", img_url);
			}
			intent3.putExtra("s_url", "http://www.study-portal.example");
			startActivityForResult(intent3, 1);
			break;
		case R.id.word_collect:
			App app = (App) getApplication();
			// An empty user name means no one is logged in. The login screen gets the object type
			// and id and replies under request code 99.
			if (app.getUser_name().equals("")) {
				Intent intentc = new Intent(One_WordActivity.this,
						LoginActivity.class);
				intentc.putExtra("object_type", object_type);
				intentc.putExtra("object_id", word_id);
				startActivityForResult(intentc, 99);
			} else {
				// Hides the button while the toggle request runs, so it can't be tapped again.
				// Both the 103 success handler and the 103 error handler show it again.
				word_collect.setVisibility(View.INVISIBLE);
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(103);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("object_type", object_type);
				paramc.put("object_id", word_id);
				paramc.put("user_id", app.getUser_id());
				// Sends the state as currently known. The 103 reply then reports which way the
				// server switched it.
				paramc.put("collect_status", ifcollect);
				FastHttpHander.ajax(
						"http://www.abroad-study.example/Server/android/collect/save", paramc,
						configc, One_WordActivity.this);
			}
			break;
		default:
			break;
		}
	}

	@InjectInit
	private void init() {
		App app = (App) getApplication();
		word_id = getIntent().getStringExtra("word_id");
		img_url = getIntent().getStringExtra("img_url");
		word_title = getIntent().getStringExtra("word_title");
		user_name = app.getUser_name();
		user_id = app.getUser_id();
		// The favorite button stays hidden until the 104 lookup answers, so a stale icon is never
		// shown.
		if (!app.getUser_name().equals("")) {
			// 获取收藏信息
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(104);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("object_type", object_type);
			paramc.put("object_id", word_id);
			paramc.put("user_id", app.getUser_id());
			paramc.put("collect_status", ifcollect);
			FastHttpHander.ajax("http://www.abroad-study.example/Server/"
					+ "android/object/getCollect", paramc, configc,
					One_WordActivity.this);
			word_collect.setVisibility(View.INVISIBLE);
		}

		final ProgressBar bar = (ProgressBar) findViewById(R.id.mywordProgressBar);
		// Only a non-empty image URL goes through Function.url. The empty value stays as is so
		// that click can still detect it and use the default image.
		if (!img_url.equals("")) {
			img_url = Function.url(img_url);
		}

		String url = "http://www.abroad-study.example/Server/android/object/getOne/?object_id="
				+ word_id + "&object_type=WORD";
		System.out.println(url);
		WebSettings webSettings = word_webview.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptEnabled(true);
		word_webview.setWebChromeClient(new WebChromeClient() {
			// At 100 the bar is hidden. Any lower value makes it visible again, which covers a
			// later page load inside the same WebView.
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					bar.setVisibility(View.INVISIBLE);
				} else {
					if (View.INVISIBLE == bar.getVisibility()) {
						bar.setVisibility(View.VISIBLE);
					}
					bar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		word_webview.loadUrl(url);
		word_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Points are requested only when the share screen returned OK and a logged-in user's share
		// result equals the success text.
		if (resultCode == RESULT_OK && requestCode == 1) {
			App app = (App) getApplication();
			String share_result = data.getStringExtra("share_result");
			String share_type = data.getStringExtra("share_type");
			String share_type_i = data.getStringExtra("share_type_i");
			if (!app.getUser_name().equals("")
					&& share_result.equals("分享成功")) {
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(82);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("share_type_code", share_type);
				paramc.put("share_kind_code", "XW_DY");
				paramc.put("user_id", app.getUser_id());
				paramc.put("jf_desc", "文章类");
				FastHttpHander.ajax("http://www.abroad-study.example/Server/android/share/share",
						paramc, configc, One_WordActivity.this);
			}
		}
		if (resultCode == RESULT_OK && requestCode == 99) {
			// The login screen may send the favorite state of this article as a numeric string.
			// Any positive value is stored as "1", so " 2 " is trimmed, parsed as 2 and becomes
			// "1" with the filled icon. Zero or a negative value becomes "0".
			String collectResult = data.getStringExtra("ifcollect");
			if (collectResult != null) {
				ifcollect = collectResult.trim();
				if (Integer.parseInt(ifcollect) > 0) {
					ifcollect = "1";
					word_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_2));
				} else {
					ifcollect = "0";
					word_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_1));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Shows the server's message for the share-points request.
	@InjectHttpOk(82)
	private void successWordListsshare(ResponseEntity r) throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			Toast.makeText(One_WordActivity.this, wordlist.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@InjectHttpErr(82)
	private void failshare(ResponseEntity r) {

	}
	// 收藏
	@InjectHttpOk(103)
	private void successWordListscollect(ResponseEntity r) throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			if (wordlist.getData().equals("1")) {
				word_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.fav_2));
				ifcollect = "1";
			} else if (wordlist.getData().equals("2")) {
				word_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.fav_1));
				ifcollect = "0";
			} else if (wordlist.getData().equals("3")) {
			} else if (wordlist.getData().equals("4")) {
			}
			Toast.makeText(One_WordActivity.this, wordlist.getMessage(),
					Toast.LENGTH_SHORT).show();
			// This is only reached when the reply parses, so a reply that can't be parsed leaves
			// the button hidden.
			word_collect.setVisibility(View.VISIBLE);
		}
	}

	// On network failure the button is shown again with its state unchanged.
	@InjectHttpErr(103)
	private void failcollect(ResponseEntity r) {
		Toast.makeText(One_WordActivity.this, "网络连接失败",
				Toast.LENGTH_SHORT).show();
		word_collect.setVisibility(View.VISIBLE);
	}
	// 获取收藏
	@InjectHttpOk(104)
	private void successWordListgetcollect(ResponseEntity r)
			throws ParseException {
		if (r.getContentAsString() != null) {
			int i = Integer.parseInt(r.getContentAsString());
			if (i == 0) {
				ifcollect = "0";
				word_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.fav_1));
			} else {
				ifcollect = "1";
				word_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.fav_2));
			}
			word_collect.setVisibility(View.VISIBLE);
		}
	}

	// On a failed lookup the button is shown with its default icon, and ifcollect keeps its
	// previous value.
	@InjectHttpErr(104)
	private void failgetcollect(ResponseEntity r) {
		Toast.makeText(One_WordActivity.this, "网络连接失败",
				Toast.LENGTH_SHORT).show();
		word_collect.setVisibility(View.VISIBLE);
	}
}
