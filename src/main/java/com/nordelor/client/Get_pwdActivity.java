/*
 * Resets a forgotten password on one screen. The code button has RegisterActivity.sendCode text a
 * code to the entered phone. The submit button validates the form, swaps the button for a progress
 * bar and passes phone, code and new password to RegisterActivity.checkCode with the reset
 * address. checkCode posts the form only when the code verifies and uses request key 1, so the
 * reply reaches successReset or fail here, and both of them restore the button.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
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
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.json.DWZAjax;

/**
 * 找回密码: the phone number is checked with an SMS code, then its password is reset.
 */
@InjectLayer(R.layout.get_pwd)
@SuppressLint("NewApi")
public class Get_pwdActivity extends FragmentActivity {
	@InjectView
	private LinearLayout progress_getpwd;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private ImageButton getpwd_back;
	@InjectView
	private EditText getpwd_phone, getpwd_code, getpwd_newpwd, getpwd_newpwd_again;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private Button getpwd_getcode, button_getpwd;
	private String phone, newpwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.getpwd_back:
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;
		// Only emptiness is checked here; any other rejection of the number is reported by
		// sendCode's own toasts.
		case R.id.getpwd_getcode:
			if (getpwd_phone.getText().toString().trim().equals("")) {
				Toast.makeText(Get_pwdActivity.this, "手机号不得为空", Toast.LENGTH_SHORT).show();
			} else {
				RegisterActivity.sendCode(this, getpwd_phone.getText().toString().trim());
			}
			break;
		case R.id.button_getpwd:
			// Checks run in a fixed order and stop at the first failure with one toast: phone,
			// code, new password present, trimmed length 6 to 20, confirmation present, then
			// equal. A 5-character password, for example, stops at the length step before the
			// confirmation is read.
			if (getpwd_phone.getText().toString().trim().equals("")) {
				Toast.makeText(Get_pwdActivity.this, "手机号不得为空", Toast.LENGTH_SHORT).show();
			} else if (getpwd_code.getText().toString().trim().equals("")) {
				Toast.makeText(Get_pwdActivity.this, "验证码不得为空", Toast.LENGTH_SHORT).show();
			} else if (getpwd_newpwd.getText().toString().trim().equals("")) {
				Toast.makeText(Get_pwdActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
			} else if (getpwd_newpwd.getText().toString().trim().length() > 20
					|| getpwd_newpwd.getText().toString().trim().length() < 6) {
				Toast.makeText(Get_pwdActivity.this, "新密码长度只能在6-20之间", Toast.LENGTH_SHORT).show();
			} else if (getpwd_newpwd_again.getText().toString().trim().equals("")) {
				Toast.makeText(Get_pwdActivity.this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
			} else if (!getpwd_newpwd_again.getText().toString().trim()
					.equals(getpwd_newpwd.getText().toString().trim())) {
				Toast.makeText(Get_pwdActivity.this, "两次输入的新密码不相同", Toast.LENGTH_SHORT).show();
			} else {
				// The button stays hidden until a callback shows it again, which keeps one submit
				// in flight. checkCode receives both views so it can restore them itself on a
				// wrong code, because no HTTP reply follows in that case.
				progress_getpwd.setVisibility(View.VISIBLE);
				button_getpwd.setVisibility(View.GONE);
				phone = getpwd_phone.getText().toString().trim();
				newpwd = getpwd_newpwd.getText().toString().trim();
				RegisterActivity.checkCode(this, phone, getpwd_code.getText().toString().trim(),
						"http://www.appsite.example/AppAndroid/android/login/resetPassword", newpwd, progress_getpwd, button_getpwd);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes with the same slide-out as the back icon, and the event then still
		// reaches the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Parses the key-1 reply as DWZAjax, and a null parse shows the server-error toast. The
	 * server's message is shown whatever the status, and only status "200" closes the screen, so a
	 * failed reset keeps the form filled for another try.
	 */
	@InjectHttpOk(1)
	private void successReset(ResponseEntity entity) {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, entity.getContentAsString());
		progress_getpwd.setVisibility(View.GONE);
		button_getpwd.setVisibility(View.VISIBLE);
		if (wordlist != null) {
			Toast.makeText(Get_pwdActivity.this, wordlist.getMessage(), Toast.LENGTH_SHORT).show();
			if (wordlist.getStatusCode().toString().equals("200")) {
				finish();
				overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			}
		} else {
			Toast.makeText(Get_pwdActivity.this, "服务器错误，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Network failures under key 1 only restore the button, and the typed input stays.
	 */
	@InjectHttpErr(1)
	private void fail(ResponseEntity entity) {
		progress_getpwd.setVisibility(View.GONE);
		button_getpwd.setVisibility(View.VISIBLE);
		Toast.makeText(Get_pwdActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@InjectInit
	private void init() {
		getpwd_phone.setOnFocusChangeListener(LoginActivity.onFocusAutoClearHintListener);
		getpwd_code.setOnFocusChangeListener(LoginActivity.onFocusAutoClearHintListener);
		getpwd_newpwd.setOnFocusChangeListener(LoginActivity.onFocusAutoClearHintListener);
		getpwd_newpwd_again.setOnFocusChangeListener(LoginActivity.onFocusAutoClearHintListener);
	}
}
