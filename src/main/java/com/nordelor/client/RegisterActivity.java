/*
 * Registers a new account and holds the SMS-code helpers that Get_pwdActivity also calls. sendCode
 * asks the verification service to text a code and toasts the outcome. checkCode verifies the
 * typed code and, only on success, posts login_id and password to the given address under request
 * key 1, so the calling activity's key-1 handlers take the reply. Here submit validates the form,
 * hides the button and calls checkCode. A "200" reply hands the new credentials to LoginActivity's
 * open instance, then closes this screen.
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
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.json.DWZAjax;
import com.nordelor.util.Constant;
import com.valravo.api.VerificationCode;
import com.valravo.listener.UcsReason;
import com.valravo.listener.VerificationCodeListener;

import java.util.LinkedHashMap;

/**
 * 注册: the phone number is checked with an SMS code, then the account is created and logged in
 * through LoginActivity.
 */
@InjectLayer(R.layout.register_user)
@SuppressLint("NewApi")
public class RegisterActivity extends FragmentActivity {
	// 短信验证码服务的应用参数
	static final String SMS_SID = "nordelor";
	static final String SMS_APPID = "nordelor";
	static final String SMS_APPNAME = "nordelor";
	static final int SMS_SECONDS = 300;

	@InjectView
	private LinearLayout progress_register;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private ImageButton register_back;
	@InjectView
	private EditText register_phone, register_code, register_pwd, register_pwd_again;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private Button register_getcode, button_register;
	private String phone, pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.register_back:
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;
		case R.id.register_getcode:
			if (register_phone.getText().toString().trim().equals("")) {
				Toast.makeText(RegisterActivity.this, "手机号不得为空", Toast.LENGTH_SHORT).show();
			} else {
				sendCode(this, register_phone.getText().toString().trim());
			}
			break;
		case R.id.button_register:
			// Validation stops at the first failure: phone, code and password present, trimmed
			// length 6 to 20, confirmation present and equal. A 21-character password, for
			// example, fails at the length step.
			if (register_phone.getText().toString().trim().equals("")) {
				Toast.makeText(RegisterActivity.this, "手机号不得为空", Toast.LENGTH_SHORT).show();
			} else if (register_code.getText().toString().trim().equals("")) {
				Toast.makeText(RegisterActivity.this, "验证码不得为空", Toast.LENGTH_SHORT).show();
			} else if (register_pwd.getText().toString().trim().equals("")) {
				Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
			} else if (register_pwd.getText().toString().trim().length() > 20
					|| register_pwd.getText().toString().trim().length() < 6) {
				Toast.makeText(RegisterActivity.this, "密码长度只能在6-20之间", Toast.LENGTH_SHORT).show();
			} else if (register_pwd_again.getText().toString().trim().equals("")) {
				Toast.makeText(RegisterActivity.this, "请再次输入密码", Toast.LENGTH_SHORT).show();
			} else if (!register_pwd_again.getText().toString().trim()
					.equals(register_pwd.getText().toString().trim())) {
				Toast.makeText(RegisterActivity.this, "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
			} else {
				// The button stays hidden until successRegister, fail, or checkCode's wrong-code
				// branch shows it again.
				progress_register.setVisibility(View.VISIBLE);
				button_register.setVisibility(View.GONE);
				phone = register_phone.getText().toString().trim();
				pwd = register_pwd.getText().toString().trim();
				checkCode(this, phone, register_code.getText().toString().trim(),
						"http://www.appsite.example/AppAndroid/android/login/register", pwd, progress_register, button_register);
			}
			break;
		default:
			break;
		}
	}

	/** 校验验证码, then sends phone and password to url with key 1 (also used by Get_pwdActivity) */
	static void checkCode(final FragmentActivity activity, final String phone, String code, final String url,
			final String pwd, final View progress, final View button) {
		// progress and button are the caller's views, so the wrong-code branch, which gets no HTTP
		// reply, can restore them. The outcome is handled on the UI thread because both branches
		// touch views or show toasts.
		VerificationCode.doVerificationCode(activity, phone, code, SMS_SID, SMS_APPID, new VerificationCodeListener() {
			@Override
			public void onVerificationCode(int verifyType, final UcsReason reason) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only reason 300250 lets the request go out; every other reason is
						// reported as a wrong code.
						if (reason.getReason() == 300250) {
							InternetConfig config = new InternetConfig();
							config.setTime(Constant.Timer);
							// Key 1 routes the reply to the @InjectHttpOk(1) and @InjectHttpErr(1)
							// methods of the activity passed to ajax; both callers declare them.
							config.setKey(1);
							// LinkedHashMap keeps the two fields in insertion order.
							LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
							params.put("login_id", phone);
							params.put("password", pwd);
							FastHttpHander.ajax(url, params, config, activity);
						} else {
							progress.setVisibility(View.GONE);
							button.setVisibility(View.VISIBLE);
							Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}

	/** 发送验证码 (also used by Get_pwdActivity) */
	static void sendCode(final FragmentActivity activity, String phone) {
		VerificationCode.getVerificationCode(activity, "", SMS_SID, SMS_APPID, SMS_APPNAME, SMS_SECONDS, 1, phone,
				new VerificationCodeListener() {
					@Override
					public void onVerificationCode(int verifyType, final UcsReason reason) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Reason 300250 is reported as sent and 300256 as a bad phone
								// format; any other reason is reported as a failed send.
								if (reason.getReason() == 300250) {
									Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
								} else if (reason.getReason() == 300256) {
									Toast.makeText(activity, "手机号格式不正确", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Parses the key-1 reply as DWZAjax, and a null parse shows the server-error toast. The
	 * server's message is shown for every parsed reply, whatever its status.
	 */
	@InjectHttpOk(1)
	private void successRegister(ResponseEntity entity) {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, entity.getContentAsString());
		progress_register.setVisibility(View.GONE);
		button_register.setVisibility(View.VISIBLE);
		if (wordlist != null) {
			Toast.makeText(RegisterActivity.this, wordlist.getMessage(), Toast.LENGTH_SHORT).show();
			if (wordlist.getStatusCode().toString().equals("200")) {
				// 注册成功后由登录界面用新账号登录 (it saves COOL_USER, fills App and returns to its caller)
				LoginActivity login = LoginActivity.instance;
				((EditText) login.findViewById(R.id.login_userName)).setText(phone);
				((EditText) login.findViewById(R.id.login_userPassword)).setText(pwd);
				// Clicking LoginActivity's own button runs its validation and login with the
				// filled fields, rather than repeating that path here.
				login.click(login.findViewById(R.id.button_login));
				finish();
				overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			}
		} else {
			Toast.makeText(RegisterActivity.this, "服务器错误，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Network failures under key 1 only restore the button, and the form keeps its input for a
	 * retry.
	 */
	@InjectHttpErr(1)
	private void fail(ResponseEntity entity) {
		progress_register.setVisibility(View.GONE);
		button_register.setVisibility(View.VISIBLE);
		Toast.makeText(RegisterActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@InjectInit
	private void init() {
		register_phone.setOnFocusChangeListener(LoginActivity.onFocusAutoClearHintListener);
		register_code.setOnFocusChangeListener(LoginActivity.onFocusAutoClearHintListener);
		register_pwd.setOnFocusChangeListener(LoginActivity.onFocusAutoClearHintListener);
		register_pwd_again.setOnFocusChangeListener(LoginActivity.onFocusAutoClearHintListener);
	}
}
