/*
 * Shows one project's details and lets the user sign up or cancel, collect it and share it. Text
 * views are filled from the launching Intent's extras, and a WebView loads the project's full
 * page. Each request goes through FastHttpHander.ajax with an InternetConfig key, and the reply
 * comes back to the @InjectHttpOk or @InjectHttpErr method with the same key: 8 sign-up, 9 cancel,
 * 82 share report, 103 collect toggle, 104 collect lookup. The fields is_baoming, ifcollect,
 * user_name and user_id carry state between click handling, those callbacks and onActivityResult.
 * Login and sharing run in other activities, whose results return under request codes 1, 99 and 2.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.LinkedHashMap;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
@InjectLayer(R.layout.one_wlx)
public class One_WlxActivity extends FragmentActivity {
	// Each view is bound to the layout view whose id matches its field name, and its clicks are
	// routed to click(View), which switches on those same ids.
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton wlx_back, wlx_lm_fenxiang, wlx_collect;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button wlx_one_baoming;

	@InjectView
	private TextView wlx_one_jubanfang_t, wlx_one_feiyong_t, wlx_one_kanguo_t,
			wlx_one_chufa_t, wlx_one_fanhui_t, wlx_one_name, wlx_one_country_t,
			wlx_one_dishi_t, wlx_one_jiezhi_t, wlx_one_shouhuo_t,
			wlx_one_shichang_t, wlx_one_kongwei;

	@InjectView
	private WebView wlx_webview;
	@InjectView
	private ImageView wlx_one_img;
	private ImageDownloader downloader;
	// Project id from the "word_id" extra, sent as object_id or project_id in every request this
	// screen makes.
	private String word_id = "";
	private String user_name = "";
	// "0" means the user is not signed up. It chooses which request the sign-up button sends and
	// which label it shows, and init overwrites it from the "is_my" extra.
	private String is_baoming = "0";
	private String user_id;
	private static final String object_type = "PROJECT";
	// "1" after a lookup or toggle finds the project collected, "0" otherwise. It stays empty
	// until then and is sent as collect_status with the collect requests.
	private String ifcollect = "";

	// Only calls super; the layout and views come from the injection annotations, and setup
	// happens in init().
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.wlx_back:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.wlx_lm_fenxiang:
			Intent share_pop = new Intent(One_WlxActivity.this,
					Pop_ShareActivity.class);
			String s_content = "【示例应用】微留学:"
					+ getIntent().getStringExtra("project_title");
			share_pop.putExtra("s_title", "示例应用");
			// The shared image is the project's img_url passed through Function.url when it is not
			// blank, otherwise a default share image path passed through Function.apk.
			if ( !getIntent().getStringExtra("img_url").toString().trim().equals("") )
			{
				share_pop.putExtra("s_img", Function.url(getIntent().getStringExtra("img_url").toString()));
			}
			else
			{
				share_pop.putExtra("s_img", Function.apk("/file/version/share/shouye.png"));
			}
			
			share_pop.putExtra("s_url", "http://www.site.example");
			share_pop.putExtra("s_content", s_content);

			// Request code 2 sends the share outcome to onActivityResult, which reports a
			// successful share to the server.
			startActivityForResult(share_pop, 2);
			break;
		case R.id.wlx_collect:

			// 判断是否已经登录
			App app1 = (App) getApplication();
			// An empty user name means nobody is logged in. Login then starts with code 99 and the
			// object's type and id, and the ifcollect extra it returns sets the icon.
			if (app1.getUser_name().equals("")) {
				Intent pop_login = new Intent(One_WlxActivity.this,
						LoginActivity.class);
				// start login page
				pop_login.putExtra("object_type", object_type);
				pop_login.putExtra("object_id", word_id);
				startActivityForResult(pop_login, 99);
			} else {
				// 隐藏收藏按钮
				wlx_collect.setVisibility(View.INVISIBLE);

				// The button stays hidden until the 103 success or error handler shows it again,
				// so it cannot be tapped while the toggle is in flight.
				InternetConfig ic3 = new InternetConfig();
				ic3.setTime(Constant.Timer);
				ic3.setKey(103);
				LinkedHashMap<String, String> params3 = new LinkedHashMap<String, String>();
				params3.put("object_type", object_type);
				params3.put("object_id", word_id);
				params3.put("user_id", app1.getUser_id());
				// The current state is sent, and the server's data code in successWordListscollect
				// decides the new icon.
				params3.put("collect_status", ifcollect);

				FastHttpHander.ajax("http://www.app.example/GcoolAndroid/android/collect/save", params3, ic3, this);
			}
			break;
		case R.id.wlx_one_baoming:
			// user_name is cached in init and refreshed after a code-1 login; empty means not
			// logged in.
			if (!user_name.equals("")) {
				// 报名动作
				wlx_one_baoming.setEnabled(false);
				// "0" sends a sign-up (key 8); any other value sends a cancellation (key 9).
				if (is_baoming.equals("0")) {
					InternetConfig ic = new InternetConfig();
					ic.setTime(Constant.Timer);
					ic.setKey(8);
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("user_id", user_id);
					params.put("project_id", word_id);
					FastHttpHander.ajax("http://www.app.example/GcoolAndroid/android/wlx/signup/", params, ic, this);
				} else {
					InternetConfig ic = new InternetConfig();
					ic.setTime(Constant.Timer);
					ic.setKey(9);
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("user_id", user_id);
					params.put("project_id", word_id);
					FastHttpHander.ajax("http://www.app.example/GcoolAndroid/android/wlx/cancel/signup", params,
							ic, this);
				}

			} else {
				Intent pop_login = new Intent(One_WlxActivity.this,
						LoginActivity.class);
				// start login page
				startActivityForResult(pop_login, 1);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);

			}
		}

	}

	/**
	 * 物理返回效果
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves with the same slide-out animation as the on-screen back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	// Run via @InjectInit once the views are bound; all the screen's content is set up here.
	@InjectInit
	private void init() throws ParseException {

		downloader = new ImageDownloader(this);

		App app = (App) getApplication();

		// Read before the collect lookup below, because that request sends it as object_id.
		word_id = this.getIntent().getStringExtra("word_id");

		String img_url = Function.url(getIntent().getStringExtra("img_url")
				.toString());

		// 获取收藏情况
		// 判断是否已经登录
		if (!app.getUser_name().equals("")) {
			// For a logged-in user the collect state is fetched under key 104, and the button
			// stays hidden until that reply or its error arrives.
			InternetConfig ic3 = new InternetConfig();
			ic3.setTime(Constant.Timer);
			ic3.setKey(104);
			LinkedHashMap<String, String> params3 = new LinkedHashMap<String, String>();
			params3.put("object_type", object_type);
			params3.put("object_id", word_id);
			params3.put("user_id", app.getUser_id());
			params3.put("collect_status", ifcollect);
			FastHttpHander.ajax("http://www.app.example/GcoolAndroid/android/object/getCollect", params3, ic3, this);

			// 隐藏收藏按钮
			wlx_collect.setVisibility(View.INVISIBLE);
		}

		downloader.loadImage(img_url, wlx_one_img);

		word_id = getIntent().getStringExtra("word_id");

		wlx_one_name.setText(getIntent().getStringExtra("project_title"));
		wlx_one_jubanfang_t.setText(getIntent().getStringExtra("promulgator"));
		wlx_one_feiyong_t.setText(getIntent().getStringExtra("cost"));
		wlx_one_country_t.setText(getIntent().getStringExtra("city_name"));
		wlx_one_dishi_t.setText(getIntent().getStringExtra("town_name"));
		// The endtime_day count gets a 天 (days) suffix.
		wlx_one_jiezhi_t.setText(getIntent().getStringExtra("endtime_day")
				+ "天");

		wlx_one_shouhuo_t.setText(getIntent().getStringExtra("receipt_name"));

		wlx_one_chufa_t.setText(getIntent().getStringExtra("begin_time"));
		wlx_one_fanhui_t.setText(getIntent().getStringExtra("end_time"));

		wlx_one_kanguo_t.setText(getIntent().getStringExtra("read_count"));

		// 时长
		if (!getIntent().getStringExtra("begin_time").equals("")
				&& !getIntent().getStringExtra("end_time").equals("")) {

			// Duration comes from Function.daysBetween on the two dates and is shown with a 天
			// suffix; if either date is blank the field is cleared.
			int days = Function.daysBetween(getIntent().getStringExtra(
					"begin_time"), getIntent().getStringExtra("end_time"));

			wlx_one_shichang_t.setText(String.valueOf(days) + "天");
		} else {
			wlx_one_shichang_t.setText("");
		}

		// 剩余名额
		if (Function.isNumeric(getIntent().getStringExtra("signup_count"))
				&& Function.isNumeric(getIntent().getStringExtra("total_count")) ) {
			// Both counts must be numeric. For example, total 20 and signed up 20 shows 已满员
			// (full), while signed up 12 shows 有空位 (places free). If either is not numeric the
			// field keeps its layout text.
			int allcount = Integer.parseInt(getIntent().getStringExtra(
					"total_count"));
			int hadcount = Integer.parseInt(getIntent().getStringExtra(
					"signup_count"));
			if (hadcount >= allcount) {
				wlx_one_kongwei.setText("已满员");
			} else {
				wlx_one_kongwei.setText("有空位");
			}
		}

		// "is_my" of "0" labels the button 我要报名 (sign up); any other value labels it 取消报名
		// (cancel).
		is_baoming = getIntent().getStringExtra("is_my");
		if (is_baoming.equals("0")) {
			wlx_one_baoming.setText("我要报名");
		} else {
			wlx_one_baoming.setText("取消报名");
		}

		// Cached for click(); onActivityResult refreshes both after a code-1 login.
		user_name = app.getUser_name();

		user_id = app.getUser_id();

		// 屏幕长按禁止
		wlx_webview.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				// Returning true consumes the long press, so the WebView's own long-press handling
				// never runs.
				return true;
			}
		});

		// The project's full page is fetched by object id with the type fixed to PROJECT.
		String url = "http://www.app.example/GcoolAndroid/android/object/getOne/?object_id="
				+ word_id + "&object_type=PROJECT";
		System.out.println(url);

		WebSettings webSettings = wlx_webview.getSettings();
		// 适配到当前屏幕
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// JavaScript is enabled so that the loaded page's scripts run.
		webSettings.setJavaScriptEnabled(true);
		wlx_webview.loadUrl(url);
		wlx_webview
				.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

	}

	/**
	 * 报名结果
	 * 
	 * @param entity
	 * @throws ParseException
	 */
	@InjectHttpOk(8)
	private void successWordLists(ResponseEntity entity) throws ParseException {
		// Status 200 means signed up. Status 400 means already signed up and is handled the same
		// way, apart from its toast. Any other status shows the server's message and leaves
		// is_baoming as it was. The button is re-enabled in every case, including when the body
		// does not parse.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, entity.getContentAsString());

		if (wordlist != null) {
			if (wordlist.getStatusCode().toString().equals("200")) {
				is_baoming = "1";
				wlx_one_baoming.setText("取消报名");
				Toast.makeText(One_WlxActivity.this, "报名成功！！",
						Toast.LENGTH_SHORT).show();
			} else if (wordlist.getStatusCode().toString().equals("400")) {
				is_baoming = "1";
				Toast.makeText(One_WlxActivity.this, "您已经报名",
						Toast.LENGTH_SHORT).show();
				wlx_one_baoming.setText("取消报名");
			} else {
				Toast.makeText(One_WlxActivity.this, wordlist.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
		wlx_one_baoming.setEnabled(true);
	}

	/**
	 * 取消报名
	 * 
	 * @param entity
	 * @throws ParseException
	 */
	@InjectHttpOk(9)
	private void successWordLists1(ResponseEntity entity) throws ParseException {
		// Status 200 resets the state to not signed up. Status 300 means the cancellation was
		// refused, so the state stays "1". Any other status only shows the server's message.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, entity.getContentAsString());

		if (wordlist != null) {
			if (wordlist.getStatusCode().toString().equals("200")) {
				is_baoming = "0";
				wlx_one_baoming.setText("我要报名");
				Toast.makeText(One_WlxActivity.this, "取消成功！！",
						Toast.LENGTH_SHORT).show();
			} else if (wordlist.getStatusCode().toString().equals("300")) {
				is_baoming = "1";
				Toast.makeText(One_WlxActivity.this, "无法取消，请咨询客服",
						Toast.LENGTH_SHORT).show();
				wlx_one_baoming.setText("取消报名");
			} else {
				Toast.makeText(One_WlxActivity.this, wordlist.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
		wlx_one_baoming.setEnabled(true);
	}

	// ajax fail
	// 报名
	@InjectHttpErr(8)
	private void fail(ResponseEntity entity) {
		// A network failure leaves is_baoming unchanged and re-enables the button so the user can
		// retry.
		wlx_one_baoming.setEnabled(true);
		Toast.makeText(One_WlxActivity.this, "报名失败", Toast.LENGTH_SHORT).show();
	}

	// 取消报名
	@InjectHttpErr(9)
	private void fail1(ResponseEntity entity) {
		wlx_one_baoming.setEnabled(true);
		Toast.makeText(One_WlxActivity.this, "取消失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 在此进行登录返回操作
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			// After a code-1 login the cached user is refreshed and the label is set to 我要报名;
			// is_baoming itself is not touched here.
			App app = (App) getApplication();
			user_name = app.getUser_name();
			user_id = app.getUser_id();
			wlx_one_baoming.setEnabled(true);
			wlx_one_baoming.setText("我要报名");
		}

		// A share is reported under key 82 only when a user is logged in and share_result equals
		// 分享成功 (share succeeded). The report sends share_type_i as share_type_code and the project
		// title as jf_desc.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			App app = (App) getApplication();
			String share_result = data.getStringExtra("share_result");
			
			data.getStringExtra("share_type");
			String share_type_i = data.getStringExtra("share_type_i");

			// 判断是否已经登录
			if (!app.getUser_name().equals("")
					&& share_result.equals("分享成功")) {
				// 提交分享结果
				InternetConfig ic3 = new InternetConfig();
				ic3.setTime(Constant.Timer);
				ic3.setKey(82);
				LinkedHashMap<String, String> params3 = new LinkedHashMap<String, String>();
				params3.put("share_type_code", share_type_i);
				params3.put("user_id", app.getUser_id());
				params3.put("share_kind_code", "WLX_DY");
				params3.put("jf_desc", getIntent()
						.getStringExtra("project_title"));

				FastHttpHander.ajax("http://www.app.example/GcoolAndroid/android/share/share", params3, ic3, this);

			}
			
		}
		
		// 登录返回收藏状态
		if (resultCode == Activity.RESULT_OK && requestCode == 99) {

			// The returned count is trimmed and parsed, and any value above zero counts as
			// collected. For example, "3" becomes "1" with the fav_2 icon, and "0" keeps "0" with
			// fav_1. A missing extra leaves the state unchanged.
			String collect = data.getStringExtra("ifcollect");
			if (collect != null) {
				ifcollect = collect.trim();
				if (Integer.parseInt(ifcollect) > 0) {
					ifcollect = "1";
					wlx_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_2));
				} else {
					ifcollect = "0";
					wlx_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.fav_1));
				}
			}
		}

		// Called after the request-code checks, so the base activity still receives every result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * ajax sucess share
	 * 
	 * @param entity
	 * @throws ParseException
	 */
	@SuppressLint("NewApi")
	@InjectHttpOk(82)
	private void successWordListsshare(ResponseEntity entity)
			throws ParseException {
		// The share report only shows the server's message; its error handler at key 82 does
		// nothing.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, entity.getContentAsString());

		if (wordlist != null) {
			Toast.makeText(One_WlxActivity.this, wordlist.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@InjectHttpErr(82)
	private void failshare(ResponseEntity entity) {
	}


	/**
	 * ajax收藏
	 * 
	 * @param entity
	 * @throws ParseException
	 */
	@SuppressLint("NewApi")
	@InjectHttpOk(103)
	private void successWordListscollect(ResponseEntity entity)
			throws ParseException {
		// Data "1" means now collected (fav_2, "1") and "2" means now uncollected (fav_1, "0").
		// "3" and "4" change neither icon nor state. The message is shown and the hidden button is
		// restored.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, entity.getContentAsString());
		if (wordlist != null) {

			if (wordlist.getData().equals("1")) {
				wlx_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.fav_2));
				ifcollect = "1";
			} else if (wordlist.getData().equals("2")) {
				wlx_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.fav_1));
				ifcollect = "0";
			} else if (wordlist.getData().equals("3")) {
			} else if (wordlist.getData().equals("4")) {
			}
			Toast.makeText(One_WlxActivity.this, wordlist.getMessage(),
					Toast.LENGTH_SHORT).show();
			wlx_collect.setVisibility(View.VISIBLE);
		}

	}

	@InjectHttpErr(103)
	private void failcollect(ResponseEntity entity) {
		// On a network failure the button comes back with its icon and ifcollect unchanged.
		Toast.makeText(One_WlxActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
				.show();
		wlx_collect.setVisibility(View.VISIBLE);
	}

	
	@InjectHttpOk(104)
	private void successWordListgetcollect(ResponseEntity entity) throws ParseException {
		System.out.println("entity.getContentAsString()=" + entity.getContentAsString());
		if (entity.getContentAsString() != null) 
		{
			// The lookup reply is a bare integer. 0 means not collected, and any other value means
			// collected; for example, a body of "2" gives "1" and the fav_2 icon.
			int i = Integer.parseInt( entity.getContentAsString() );
			
			if ( i == 0)
			{
				ifcollect = "0";
				wlx_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.fav_1));
				
			}
			else
			{
				ifcollect = "1";
				wlx_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.fav_2));
				
			}
			
			wlx_collect.setVisibility(View.VISIBLE);
		}
	}
	
	@InjectHttpErr(104)
	private void failgetcollect(ResponseEntity entity) {
		// The button reappears with the icon from the layout, and ifcollect stays empty.
		Toast.makeText(One_WlxActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
				.show();
		wlx_collect.setVisibility(View.VISIBLE);
	}
	

}
