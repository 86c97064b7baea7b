/*
 * Hosts either the school library page or the match results page in a one-page ViewPager, chosen
 * by the "intenttype" extra. A badge shows how many schools are in the local compare table. init
 * registers a "compare" broadcast receiver and this object on EventBus, then makes sure a user id
 * is known. If App has none, it requests one by d_id under key 3, and both the success and error
 * callbacks continue into initall. A share reported back as successful by a logged-in user is
 * posted under key 82, and the server's message is toasted.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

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
import com.nordelor.fragment.Yx_jzlcsFragment;
import com.nordelor.fragment.Yx_mainFragment;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TUser;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 院校信息（院校库和匹配结果）
 */
@InjectLayer(R.layout.school_main)
@SuppressLint({ "NewApi" })
public class Main_SchoolActivity extends FragmentActivity {
	public static sqliteOper tmpsqliteOper = null;

	// Kept in a field so onDestroy unregisters the same receiver instance that init registered.
	MyBroadcast broadcastReceiver = null;

	private String user_id;

	@InjectView
	ViewPager yx_pager;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton school_back, yx_right_button, school_lm_fenxiang;

	@InjectView
	TextView schoolactivity_title;
	@InjectView
	TextView detail_shopping_new;

	@InjectInit
	private void init() {
		App app = ((App) getApplication());
		broadcastReceiver = new MyBroadcast();
		user_id = app.getUser_id();
		IntentFilter filter = new IntentFilter("compare");
		registerReceiver(broadcastReceiver, filter);
		EventBus eb = EventBus.getDefault();
		eb.register(this);
		// An empty user id means none is known yet; getUser_id must not return null here.
		if (app.getUser_id().equals("")) {// 若没有user_id值，先得到其值
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			// Key 3 routes the reply to the methods marked InjectHttpOk(3) and InjectHttpErr(3).
			configc.setKey(3);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("d_id", app.getD_id());

			FastHttpHander.ajax(
					"http://www.school-app.example/AppServer/android/login/getUserId/",
					paramc, configc, this);
		} else {
			initall();
		}
	}

	// 后台参数获取user_id的值
	@InjectHttpOk(3)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// If the body does not parse to a TUser, the stored id is left unchanged and the page is
		// still built.
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class,
				r.getContentAsString());
		if (wordlist != null) {
			App app = ((App) getApplication());
			app.setUser_id(wordlist.getUser_id());
		}
		initall();
	}

	@InjectHttpErr(3)
	private void fail3(ResponseEntity r) {
		// On a failed id request the screen is built anyway with whatever id App holds.
		initall();
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.yx_right_button:// 对比
			// Both compare slots are sent as empty ids and names.
			Intent intent = new Intent(this, SchoolComapreSelectActivity.class);
			intent.putExtra("school_1", "");// 院校id
			intent.putExtra("school_2", "");// 院校id
			intent.putExtra("school_name_1", "");// 院校名称
			intent.putExtra("school_name_2", "");// 院校名称
			startActivity(intent);
			overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
			break;
		case R.id.school_back:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.school_lm_fenxiang:
			Intent intent3 = new Intent(this, Pop_ShareActivity.class);
			intent3.putExtra("s_content",
					"留学选校，远航知道，录取标准，一键给你，app在手，选校无忧。");
			intent3.putExtra("s_title", "远航教育");
			intent3.putExtra("s_img",
					Function.apk("/file/version/share/yuanxiaoku.jpg"));
			intent3.putExtra("s_url", "http://www.school-app.example");
			// Request code 1 is the one checked in onActivityResult.
			startActivityForResult(intent3, 1);
			break;
		}
	}

	public void initall() {
		ArrayList<Fragment> tmpf = new ArrayList<Fragment>();
		// The extra must be present, since a null here throws; any value other than "school"
		// selects the match results page.
		if (getIntent().getStringExtra("intenttype").toString().trim()
				.equals("school")) {// 院校库
			schoolactivity_title.setText("院校库");
			tmpf.add(new Yx_mainFragment());
		} else {// 匹配结果
			tmpf.add(new Yx_jzlcsFragment());
			schoolactivity_title.setText("匹配结果");
		}
		tmpsqliteOper = new sqliteOper(this);
		Cursor a = tmpsqliteOper.Select_school_compare();
		// The badge shows the row count of the compare table, e.g. 3 rows display "3", and 0 rows
		// hide it.
		int tmp = a.getCount();
		if (tmp == 0) {
			detail_shopping_new.setVisibility(View.GONE);
		} else {
			detail_shopping_new.setVisibility(View.VISIBLE);
			detail_shopping_new.setText(String.valueOf(tmp));
		}
		// The cursor is closed before the helper that produced it.
		a.close();
		tmpsqliteOper.close();

		yx_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
				tmpf));
		yx_pager.setCurrentItem(0);
	}

	/**
	 * FragmentEntity对应的事件响应方法
	 */
	public void onEventMainThread(FragmentEntity ee) {

	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in init; unregistering a receiver that was never registered
		// throws.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
		EventBus eb = EventBus.getDefault();
		eb.unregister(this);
	}

	/**
	 * 分享页面返回结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK, and request code 1 is the share screen started from click.
		if (resultCode == -1 && requestCode == 1) {
			App app = ((App) getApplication());
			String share_result = data.getStringExtra("share_result");
			data.getStringExtra("share_type");
			String share_type_i = data.getStringExtra("share_type_i");
			// Only a non-empty user name and the exact success text from the share screen lead to
			// a report.
			if (!app.getUser_name().equals("")
					&& share_result.equals("分享成功")) {// 已登录、且分享成功
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				configc.setKey(82);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("share_type_code", share_type_i);// 分享类型码
				paramc.put("user_id", app.getUser_id());// 用户id
				// A fixed category code and label tag the report as a share from this screen.
				paramc.put("share_kind_code", "YXK");// 分享类别码
				paramc.put("jf_desc", "院校库");// 分享类型

				FastHttpHander.ajax(
						"http://www.school-app.example/AppServer/android/share/share",
						paramc, configc, this);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	// 分享
	@InjectHttpOk(82)
	private void successWordLists1(ResponseEntity r) throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			// The server's message is shown as-is; an unparsable body shows nothing.
			Toast.makeText(this, wordlist.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@InjectHttpErr(82)
	private void failshare(ResponseEntity r) {

	}

	/**
	 * 广播接收器
	 */
	public class MyBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// compare_num is parsed only to test for zero, and the raw string is what gets
			// displayed; a missing or non-numeric value throws here.
			int tmpint = Integer.parseInt(intent.getStringExtra("compare_num"));
			if (tmpint == 0) {
				detail_shopping_new.setVisibility(View.GONE);
			} else {
				detail_shopping_new.setVisibility(View.VISIBLE);
				detail_shopping_new.setText(intent
						.getStringExtra("compare_num"));
			}
		}
	}
}
