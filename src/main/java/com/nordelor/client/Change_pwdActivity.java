/*
 * Password-change screen whose layout and views are injected by annotations. init fills the
 * account label from App and attaches a hint-clearing focus listener to the three password fields.
 * click checks the inputs in a fixed order and shows the first failing message. When all checks
 * pass, it swaps the button for a progress bar and posts the login id with the old and new
 * passwords under request key 83. The handlers tagged 83 restore the button. On status "200" the
 * success handler rewrites the stored user record, updates App's password and closes the screen.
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
import com.nordelor.util.Constant;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.LinkedHashMap;

/**
 * 修改密码
 */
@InjectLayer(R.layout.change_pwd)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class Change_pwdActivity extends FragmentActivity {
	// Static and replaced by a new helper on each successful change, then closed straight after
	// use.
	public static sqliteOper tmpsqliteOper = null;
	@InjectView
	private LinearLayout progress_changepwd;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private ImageButton changepwd_back;

	@InjectView
	private EditText change_newpwd;
	@InjectView
	private EditText change_newpwd_again;

	// Filled just before the request is sent and read by successWordLists, so it must stay
	// unchanged until the response arrives.
	private String newpwd;
	@InjectView
	private EditText change_orauserPassword;
	@InjectView
	private TextView change_userName;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private Button button_changepwd;
	// Copied from App in init and sent as login_id.
	private String user_name;
	private String user_id;
	private String orapwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.changepwd_back:
			this.finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.button_changepwd:
			// Checks run in order and stop at the first failure, all on trimmed text. An empty old
			// password fails first. A new password of "abc" (3 chars) fails the 6–20 rule.
			// "abcdef" against a confirmation of "abcdeg" fails the equality check. Because of
			// trimming, " abcdef " counts as 6 characters.
			if (change_orauserPassword.getText().toString().trim().equals("")) {
				Toast.makeText(Change_pwdActivity.this, "原密码不得为空",
						Toast.LENGTH_SHORT).show();
			} else {
				if (change_newpwd.getText().toString().trim().equals("")) {
					Toast.makeText(Change_pwdActivity.this, "请输入新密码",
							Toast.LENGTH_SHORT).show();
				} else {
					if (change_newpwd.getText().toString().trim().length() > 20
							|| change_newpwd.getText().toString().trim()
									.length() < 6) {
						Toast.makeText(Change_pwdActivity.this,
								"新密码长度只能在6-20之间", Toast.LENGTH_SHORT).show();
					} else {
						if (change_newpwd_again.getText().toString().trim()
								.equals("")) {
							Toast.makeText(Change_pwdActivity.this,
									"请再次输入新密码", Toast.LENGTH_SHORT).show();
						} else {
							if (!change_newpwd_again.getText().toString()
									.trim()
									.equals(change_newpwd.getText().toString()
											.trim())) {
								Toast.makeText(Change_pwdActivity.this,
										"两次输入的新密码不相同", Toast.LENGTH_SHORT)
										.show();
							} else {
								// Hiding the button blocks a second submit while the request is
								// pending; both the success and error handlers show it again.
								progress_changepwd.setVisibility(View.VISIBLE);
								button_changepwd.setVisibility(View.GONE);
								orapwd = change_orauserPassword.getText()
										.toString().trim();
								newpwd = change_newpwd.getText().toString()
										.trim();
								InternetConfig config = new InternetConfig();
								config.setTime(Constant.Timer);
								// Key 83 links this request to the methods annotated
								// @InjectHttpOk(83) and @InjectHttpErr(83); changing it means
								// changing those too.
								config.setKey(83);
								// LinkedHashMap keeps the parameters in insertion order.
								LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
								params.put("login_id", user_name);
								params.put("password", orapwd);
								params.put("new_password", newpwd);
								FastHttpHander
										.ajax("https://www.app.example/AppAndroid/android/login/changePassword/",
												params, config,
												Change_pwdActivity.this);
							}
						}
					}
				}

			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide animation, and the event still passes to super.onKeyDown
		// afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			this.finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@InjectHttpOk(83)
	private void successWordLists(final ResponseEntity entity)
			throws ParseException {
		DWZAjax wordlist;
		// A null result from JsonToBean takes the server-error branch below.
		wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				entity.getContentAsString());
		progress_changepwd.setVisibility(View.GONE);
		button_changepwd.setVisibility(View.VISIBLE);
		if (wordlist != null) {
			App app = (App) getApplication();
			// Success requires getStatusCode() to be non-null and to print exactly "200"; any
			// other code shows the server's message instead.
			if (wordlist.getStatusCode().toString().equals("200")) {
				// The stored user row is deleted and then re-inserted with App's id and name and
				// the new password, and the helper is closed before App's in-memory password is
				// updated.
				tmpsqliteOper = new sqliteOper(Change_pwdActivity.this);
				tmpsqliteOper.delete_user();
				tmpsqliteOper.ins_user(app.getUser_id(), app.getUser_name(),
						newpwd);
				tmpsqliteOper.close();
				app.setUser_pwd(newpwd);
				Toast.makeText(Change_pwdActivity.this, "修改成功！！",
						Toast.LENGTH_SHORT).show();
				Change_pwdActivity.this.finish();
				overridePendingTransition(R.animator.in_from_left,
						R.animator.out_from_right);
			} else {
				Toast.makeText(Change_pwdActivity.this,
						wordlist.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(Change_pwdActivity.this, "服务器错误，请稍后重试",
					Toast.LENGTH_SHORT).show();
		}
	}

	@InjectHttpErr(83)
	private void fail(final ResponseEntity entity) {
		progress_changepwd.setVisibility(View.GONE);
		button_changepwd.setVisibility(View.VISIBLE);
		Toast.makeText(Change_pwdActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
				.show();
	}

	// Static and shared by all three fields, because each EditText keeps its own hint in its tag.
	// On focus the hint is stored in the tag and cleared. On blur it is restored from the tag, so
	// a blur must follow a focus, or getTag() is null.
	public static View.OnFocusChangeListener onFocusAutoClearHintListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			EditText textView = (EditText) v;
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

	// Reads change_userName, so it relies on the injected views already being assigned when it
	// runs.
	@InjectInit
	private void init() {
		App app = (App) getApplication();
		user_name = app.getUser_name();
		user_id = app.getUser_id();
		change_userName.setText("账号:  " + user_name);
		change_orauserPassword
				.setOnFocusChangeListener(onFocusAutoClearHintListener);
		change_newpwd
				.setOnFocusChangeListener(onFocusAutoClearHintListener);
		change_newpwd_again
		.setOnFocusChangeListener(onFocusAutoClearHintListener);
	}
}
