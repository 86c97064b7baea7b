/*
 * Shows a dialog that spends points to unlock one ranking entry, identified by the "rdata_id"
 * extra. On init it requests the entry's cost and the user's balance under request key 122. The
 * success handler fills both counters and sets canUnlock only when the balance covers the cost.
 * The confirm button then posts an unlock request under key 123 if canUnlock is 1; otherwise it
 * just closes. A successful unlock returns RESULT_OK with "exit_id" set to "1" on the launching
 * intent.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.nordelor.json.TIntegral;
import com.nordelor.util.Constant;

import java.text.ParseException;
import java.util.LinkedHashMap;

@InjectLayer(R.layout.lock_dialog1)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class SchoolOneLockActivity extends FragmentActivity {
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button jifen_yes;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageView jifen_cancel;
	@InjectView
	private LinearLayout jifen_zu_line;
	@InjectView
	private LinearLayout jifen_buzu_line;
	private Intent lastIntent;
	private String type;
	private String desc;
	private String user_id;
	private String user_name;
	@InjectView
	private TextView sxjf;
	@InjectView
	private TextView wdjf;
	@InjectView
	private TextView lock_title;
	private String s_sxjf = "";
	private String s_wdjf = "";
	private String s_lock_title = "";
	private String ranking_id = "";
	private String rdata_id = "";
	// Gate for the confirm button. It is 0 until successWordLists111 finds the balance sufficient,
	// and then 1. It stays 0 if the cost request fails or either number comes back blank, so
	// confirm then only closes the dialog.
	private int canUnlock = 0;
	// Sent as object_type in both requests, alongside rdata_id as object_id.
	private static final String object_type = "RANKING";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.jifen_cancel:
			finish();
			break;
		case R.id.jifen_yes:
			// canUnlock is set only by the key-122 response, so a tap before that response arrives
			// closes the dialog instead of unlocking.
			if (canUnlock == 1) {
				App app = (App) this.getApplication();
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				// Key 123 routes the response to successWordListunlock or failunlock.
				configc.setKey(123);
				LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				paramc.put("object_id", rdata_id);
				paramc.put("object_type", object_type);
				String s_jf_desc = "学校排名项解锁";
				paramc.put("jf_desc", s_jf_desc);
				paramc.put("user_id", app.getUser_id());
				FastHttpHander
						.ajax("http://www.appserver.example/ServerAndroid/android/unlock/change", paramc,
								configc, this);
				// Hiding the button right after sending stops repeated taps from posting more
				// unlock requests; INVISIBLE keeps its layout space so the dialog does not resize.
				jifen_yes.setVisibility(View.INVISIBLE);
				
			} else {
				finish();
			}
			break;
		}
	}

	@InjectInit
	private void init() {
		App app = (App) this.getApplication();
		ranking_id = this.getIntent().getStringExtra("ranking_id");
		// rdata_id is the entry sent as object_id in both the cost request and the unlock request.
		rdata_id = this.getIntent().getStringExtra("rdata_id");
		InternetConfig configc = new InternetConfig();
		configc.setTime(Constant.Timer);
		// Key 122 ties this response to successWordLists111 and fail1.
		configc.setKey(122);
		LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
		paramc.put("object_id", rdata_id);
		paramc.put("object_type", object_type);
		paramc.put("user_id", app.getUser_id());
		FastHttpHander.ajax("http://www.appserver.example/ServerAndroid/android/ranking/getlock", paramc,
				configc, this);
		lastIntent = getIntent();
		user_name = app.getUser_name();
		user_id = app.getUser_id();
		// The insufficient-points line stays hidden until the cost check shows the balance is too
		// low.
		jifen_buzu_line.setVisibility(View.GONE);
	}

	@InjectHttpErr(122)
	private void fail1(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", 0).show();
	}

	@InjectHttpOk(122)
	private void successWordLists111(ResponseEntity r) throws ParseException {
		TIntegral wordlist = (TIntegral) Handler_Json.JsonToBean(TIntegral.class,r.getContentAsString());

		if (wordlist != null) {
			// The counters and the gate are updated only when the response carries unlock_count.
			if (wordlist.getUnlock_count() != null) {
				sxjf.setText(wordlist.getObject_integral().trim());
				wdjf.setText(wordlist.getUser_integral().trim());
				lock_title.setText("排名项积分解锁\n横排全部解锁");
				s_sxjf = wordlist.getObject_integral().trim();
				s_wdjf = wordlist.getUser_integral().trim();
				// If either value is blank, both texts are still shown but canUnlock keeps its
				// earlier value.
				if (s_sxjf.equals("") || s_wdjf.equals("")) {

				} else {
					// Example: a cost of "50" against a balance of "30" gives 50 > 30, so the
					// shortage line shows and unlocking stays off. A cost of "30" against "30"
					// allows it, because equality passes. Non-numeric text throws
					// NumberFormatException here.
					if (Integer.parseInt(s_sxjf) > Integer.parseInt(s_wdjf)) {
						jifen_buzu_line.setVisibility(View.VISIBLE);
						canUnlock = 0;
					} else {
						jifen_buzu_line.setVisibility(View.GONE);
						canUnlock = 1;
					}
				}
			}
		}
	}
	@InjectHttpOk(123)
	private void successWordListunlock(ResponseEntity r) throws ParseException {
		// The status code is compared as the text "200". The server's message is toasted for any
		// parsed response, including after finish() on success.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,r.getContentAsString());

		if (wordlist != null) {
			if (wordlist.getStatusCode().equals("" + 200)) {
				// lastIntent is the intent that started this activity, reused as the result data.
				lastIntent.putExtra("exit_id", "1");
				this.setResult(Activity.RESULT_OK, lastIntent);
				finish();
			}
			Toast.makeText(this, wordlist.getMessage(), 0).show();
		}

	}
	
	@InjectHttpErr(123)
	private void failunlock(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", 0).show();
	}
}
