/*
 * Entry screen with two paths. The begin button opens School_Jzlcs_questionActivity. The
 * underlined out button requests the user's unlock state under key 114, with a progress view in
 * place of the button. A positive unlock_count opens Main_SchoolActivity with intenttype "jzlcs";
 * otherwise LockActivity is launched as request 20 with the cost and balance. If it returns
 * RESULT_OK with exit_id "1", a points-spend request goes out under key 115, and status 200 opens
 * the same screen.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

@InjectLayer(R.layout.jzlcs_main)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class School_jzlcs_homeActivity extends FragmentActivity {
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton jzlcs_main_back;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button jzlcs_begin_button;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private TextView jzlcs_out_button;
	@InjectView
	private LinearLayout progress_jzlcs_out;
	// Sent as object_type in the key-115 spend request, which carries no object_id.
	private String object_type = "SCHOOL";
	private String user_id = "";
	private String user_name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide; the super call still runs afterwards for every
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.jzlcs_main_back:
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;
		case R.id.jzlcs_begin_button:
			Intent intent3 = new Intent(this, School_Jzlcs_questionActivity.class);
			startActivity(intent3);
			overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		// The button is swapped for the progress view until successWordLists or failunlock swaps
		// them back, so it cannot be tapped again while the request is pending.
		case R.id.jzlcs_out_button:
			jzlcs_out_button.setVisibility(View.GONE);
			progress_jzlcs_out.setVisibility(View.VISIBLE);
			final App app = (App) this.getApplication();
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			// Key 114 routes the response to successWordLists or failunlock.
			configc.setKey(114);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("user_id", app.getUser_id());
			FastHttpHander.ajax("http://www.appserver.example/ServerAndroid/android/school/matchingJzlOne", paramc, configc, this);
			break;
		}
	}

	@InjectInit
	private void init() {
		App app = (App) this.getApplication();
		user_name = app.getUser_name();
		user_id = app.getUser_id();
		// setFlags replaces the paint's existing flags with only the underline flag rather than
		// adding to them.
		jzlcs_out_button.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@InjectHttpOk(114)
	private void successWordLists(ResponseEntity r) throws ParseException {
		TIntegral wordlist = (TIntegral) Handler_Json.JsonToBean(TIntegral.class,r.getContentAsString());

		if (wordlist != null) {
			if (wordlist.getUnlock_count() != null) {
				// Example: "3" means already unlocked, so Main_SchoolActivity opens directly. "0"
				// means points are needed, so LockActivity opens for confirmation.
				if (Integer.parseInt(wordlist.getUnlock_count().trim()) > 0) {
					Intent intent = new Intent(School_jzlcs_homeActivity.this,
							Main_SchoolActivity.class);
					intent.putExtra("intenttype", "jzlcs");
					startActivity(intent);
					overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
				} else {
					// If either value is missing, nothing opens, but the button is still restored
					// below.
					if (wordlist.getObject_integral() != null
							&& wordlist.getUser_integral() != null) {
						Intent intentlock = new Intent(School_jzlcs_homeActivity.this,
								LockActivity.class);
						intentlock.putExtra("s_sxjf", wordlist.getObject_integral().trim());
						intentlock.putExtra("s_wdjf", wordlist.getUser_integral().trim());
						intentlock.putExtra("s_lock_title", "院校精准匹配");
						// Request code 20 is matched in onActivityResult to trigger the spend
						// request.
						startActivityForResult(intentlock, 20);
					}
				}

			}
		}
		// Runs after every response, whether or not a screen was opened, so the button always
		// comes back.
		jzlcs_out_button.setVisibility(View.VISIBLE);
		progress_jzlcs_out.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 20) {
				String exit_id = data.getStringExtra("exit_id").trim();
				// Only exit_id "1" sends the spend request; any other value does nothing.
				if (exit_id.equals("1")) {
					App app = (App) this.getApplication();
					InternetConfig configc = new InternetConfig();
					configc.setTime(Constant.Timer);
					// Key 115 is handled by successWordListunlock and failunlock; unlike key 114,
					// no progress view is shown for it.
					configc.setKey(115);
					LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
					paramc.put("object_type", object_type);
					String s_jf_desc = "院校精准匹配";
					paramc.put("jf_desc", s_jf_desc);
					paramc.put("user_id", app.getUser_id());
					FastHttpHander.ajax("http://www.appserver.example/ServerAndroid/android/usermatching/change", paramc, configc, this);
				}
			}
		}
	}

	@InjectHttpOk(115)
	private void successWordListunlock(ResponseEntity r) throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,r.getContentAsString());

		if (wordlist != null) {
			// The status code is compared as the text "200"; the server message is toasted for any
			// parsed response.
			if (wordlist.getStatusCode().equals("" + 200)) {
				Intent intent = new Intent(School_jzlcs_homeActivity.this,
						Main_SchoolActivity.class);
				intent.putExtra("intenttype", "jzlcs");
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}
			Toast.makeText(this, wordlist.getMessage(), 0).show();
		}

	}

	// One error handler serves both requests. Restoring the button matters for 114; for 115 the
	// button is already visible.
	@InjectHttpErr({ 115, 114 })
	private void failunlock(ResponseEntity r) {
		Toast.makeText(this, "网络连接失败", 0).show();
		jzlcs_out_button.setVisibility(View.VISIBLE);
		progress_jzlcs_out.setVisibility(View.GONE);
	}

}
