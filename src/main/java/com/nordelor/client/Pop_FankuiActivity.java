/*
 * Feedback screen: the user types a message, and the send button posts it with the App's user id
 * and reply type "YJ". While request 87 is pending, a progress view replaces the button, and both
 * reply handlers swap them back. On success the status code decides between clearing the box with
 * a confirmation and showing the server's message.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

import java.text.ParseException;
import java.util.LinkedHashMap;

/**** 反馈 *****/
@InjectLayer(R.layout.fankui)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class Pop_FankuiActivity extends FragmentActivity {
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private ImageButton fankui_back;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private Button fankui_button;
	@InjectView
	private EditText fankui_edit;
	@InjectView
	private LinearLayout progress_fankui;
	private String word_id = "";
	private String user_id;
	private String user_name = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide; other keys go straight to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);

	}


	/**
	 * click 响应click函数的操作
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.fankui_back:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.fankui_button:
			// Blank or whitespace-only text is rejected with a toast, and nothing is sent.
			if (fankui_edit.getText().toString().trim().equals("")) {
				Toast.makeText(Pop_FankuiActivity.this, "请填写反馈意见",
						Toast.LENGTH_SHORT).show();
			} else {
				App app = (App) getApplication();
				// Hiding the button while the progress view shows stops a second send until a
				// reply handler restores it.
				progress_fankui.setVisibility(View.VISIBLE);
				fankui_button.setVisibility(View.GONE);
				InternetConfig config = new InternetConfig();
				config.setTime(Constant.Timer);
				config.setKey(87);
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("user_id", app.getUser_id());
				map.put("reply_type", "YJ");
				map.put("reply_message", fankui_edit.getText().toString().trim());
				FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/reply/send",
						map, config, this);

			}

			break;
		}
	}

	@InjectHttpOk(87)
	private void successWordLists(ResponseEntity r) throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		// Hides the keyboard only when some view has focus, since getCurrentFocus can return null.
		// A status code of "200" clears the box and confirms. Any other code shows the server's
		// message, and a reply that does not parse shows a generic server-error toast.
		progress_fankui.setVisibility(View.GONE);
		fankui_button.setVisibility(View.VISIBLE);
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (wordlist != null) {
			if (wordlist.getStatusCode().toString().equals("200")) {
				fankui_edit.setText("");
				Toast.makeText(Pop_FankuiActivity.this, "提交成功！！",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(Pop_FankuiActivity.this,
						wordlist.getMessage(), Toast.LENGTH_SHORT).show();

			}

		} else {
			Toast.makeText(Pop_FankuiActivity.this,
					"服务器错误，请稍后重试", Toast.LENGTH_SHORT).show();

		}
	}

	@InjectHttpErr(87)
	private void fail(ResponseEntity r) {
		// A network failure restores the button so the user can retry; the typed text stays in the
		// box.
		progress_fankui.setVisibility(View.GONE);
		fankui_button.setVisibility(View.VISIBLE);
		Toast.makeText(Pop_FankuiActivity.this, "网络连接失败",
				Toast.LENGTH_SHORT).show();
	}

	@InjectInit
	private void init() {
		App app = (App) getApplication();
		user_name = app.getUser_name();
		if (user_name.equals("")) {
			user_id = "";
		}
	}
}
