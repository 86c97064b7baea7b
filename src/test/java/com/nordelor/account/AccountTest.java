package com.nordelor.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.client.LoginActivity;

/** Base of the account tests: typing, and logging in through LoginActivity. */
public abstract class AccountTest extends AppTest {
	protected static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Logs in as a user of the stand-in the way the app does. */
	protected static void login(String phone, String pwd) {
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("object_type", "").putExtra("object_id", ""));
		type(login, R.id.login_userName, phone);
		type(login, R.id.login_userPassword, pwd);
		click(login, R.id.button_login);
		idleUntil(login::isFinishing);
	}
}
