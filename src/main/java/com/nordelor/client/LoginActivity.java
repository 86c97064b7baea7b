/*
 * Collects a login id and password and posts them to the server, together with the object id and
 * type from the launching intent. When the reply carries a non-empty login id, the user is saved
 * locally and in the App object, and the screen returns to its caller. click validates the fields
 * and sends the request with key 3, which routes the reply to successWordLists or fail. Both
 * restore the buttons that are hidden while the request is in flight. The public static instance
 * exposes the latest created screen.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.nordelor.json.TUser;
import com.nordelor.util.Constant;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.LinkedHashMap;

@InjectLayer(R.layout.login)
@SuppressLint("NewApi")
public class LoginActivity extends FragmentActivity {
	/**
	 * Assigned at the start of onCreate and never reset in this class.
	 */
	public static LoginActivity instance = null;
	/**
	 * Holds the helper created on the last successful login; it is closed right after the insert.
	 */
	public static sqliteOper tmpsqliteOper = null;

	/**
	 * Hides an EditText's hint while it has focus by storing the hint in the view's tag and
	 * reading it back on blur. It requires a non-null hint, a focus gain before each loss, and a
	 * tag that nothing else uses.
	 */
	public static View.OnFocusChangeListener onFocusAutoClearHintListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			final EditText textView = (EditText) v;
			String hint;
			if (hasFocus) {
				hint = textView.getHint().toString();
				textView.setTag(hint);
				textView.setHint("");
			} else {
				hint = textView.getTag().toString();
				textView.setHint(hint);
			}
		}

	};

	@InjectView
	private EditText login_userName, login_userPassword;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button button_login, button_reg;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private TextView getuserpwd;

	@InjectView
	private LinearLayout progress_login;
	private Intent lastIntent;
	private String login_id = "", login_pwd = "";
	private String object_id = "", object_type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = LoginActivity.this;
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void click(View view) {

		switch (view.getId()) {
		// If either trimmed field is blank, a toast is shown and no request is sent. Otherwise the
		// buttons are swapped for the progress view and the trimmed values are posted with key 3.
		case R.id.button_login:
			if (login_userName.getText().toString().trim().equals("")) {
				Toast.makeText(LoginActivity.this, "用户名不得为空", Toast.LENGTH_SHORT).show();
				break;

			} else if (login_userPassword.getText().toString().trim().equals("")) {
				Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}

			progress_login.setVisibility(View.VISIBLE);
			button_login.setVisibility(View.GONE);
			button_reg.setVisibility(View.GONE);

			App app = (App) this.getApplication();

			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(3);

			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();

			login_pwd = login_userPassword.getText().toString().trim();
			login_id = login_userName.getText().toString().trim();

			paramc.put("login_id", login_id);
			// These come from intent extras read in init, and getStringExtra leaves them null when
			// the launcher did not set them.
			paramc.put("object_type", object_type);
			paramc.put("object_id", object_id);
			paramc.put("password", login_pwd);
			FastHttpHander.ajax("http://www.appsite.example/AppAndroid/android/login/getUserId/", paramc, configc, this);
			break;

		case R.id.button_reg:
			button_reg.setEnabled(false);
			Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
			startActivity(intent);
			overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			button_reg.setEnabled(true);
			break;

		case R.id.getuserpwd:
			getuserpwd.setEnabled(false);
			Intent intent1 = new Intent(LoginActivity.this, Get_pwdActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			getuserpwd.setEnabled(true);
			break;

		default:
			break;

		}
	}

	@InjectInit
	private void init() {
		lastIntent = getIntent();
		App app = (App) this.getApplication();
		login_userName.setOnFocusChangeListener(onFocusAutoClearHintListener);
		login_userPassword.setOnFocusChangeListener(onFocusAutoClearHintListener);
		object_id = getIntent().getStringExtra("object_id");
		object_type = getIntent().getStringExtra("object_type");

	}

	/**
	 * The buttons are restored first, whatever the outcome. Only a parsed reply with a non-empty
	 * login id counts as a login; an empty id or an unparsable body each shows an error toast and
	 * keeps the screen open.
	 */
	@InjectHttpOk(3)
	private void successWordLists(ResponseEntity entity) throws ParseException {
		progress_login.setVisibility(View.GONE);

		button_login.setVisibility(View.VISIBLE);
		button_reg.setVisibility(View.VISIBLE);
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class, entity.getContentAsString());
		if (wordlist != null) {
			if (!wordlist.getLogin_id().toString().equals("")) {
				App app = (App) this.getApplication();
				app.setUser_imgpath(wordlist.getImg_url());
				Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
				// The old stored user is deleted before the insert, so the local table keeps only
				// the latest login with the typed password.
				tmpsqliteOper = new sqliteOper(this);
				tmpsqliteOper.delete_user();
				tmpsqliteOper.ins_user(wordlist.getUser_id().toString().trim(), wordlist.getLogin_id().toString().trim(), login_pwd);
				tmpsqliteOper.close();

				app.setUser_id(wordlist.getUser_id().toString().trim());
				System.out.println("wordlist.getLogin_id().toString().trim()="+wordlist.getLogin_id().toString().trim());
				app.setUser_name(wordlist.getLogin_id().toString().trim());
				app.setUser_pwd(login_pwd);
				// toString is called on each of these fields, so the reply must supply every one
				// of them as non-null.
				app.setUser_birthday(wordlist.getBirthday().toString().trim());
				app.setUser_sex(wordlist.getSex().toString().trim());
				app.setUser_tel(wordlist.getMobile().toString().trim());
				app.setUser_realname(wordlist.getUser_name().toString().trim());
				app.setUser_province(wordlist.getProvince_id().toString().trim());
				app.setUser_will(wordlist.getCity_id().toString().trim());
				app.setUser_mail(wordlist.getUser_mail().toString().trim());
				// The caller gets the collect status and unlock count back with RESULT_OK.
				lastIntent.putExtra("ifcollect", wordlist.getCollect_status());
				lastIntent.putExtra("ifunlock", wordlist.getUnlock_count());
				setResult(RESULT_OK, lastIntent);
				finish();
				overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			} else {
				Toast.makeText(LoginActivity.this, "手机号不存在", Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(LoginActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * A network error restores the login buttons, shows a failure toast and keeps the entered
	 * text.
	 */
	@InjectHttpErr(3)
	private void fail(ResponseEntity entity) {
		progress_login.setVisibility(View.GONE);
		button_login.setVisibility(View.VISIBLE);
		button_reg.setVisibility(View.VISIBLE);
		Toast.makeText(LoginActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();

	}

}
