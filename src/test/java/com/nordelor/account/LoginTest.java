package com.nordelor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.PersonActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.util.sqliteOper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AccountTest {
	@Test
	public void personIconLogsInAndSavesUser() {
		main_LiuxueActivity home = open(main_LiuxueActivity.class);
		click(home, R.id.person);
		Intent i = next(home);
		assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
		LoginActivity login = open(LoginActivity.class, i);
		type(login, R.id.login_userName, "13800000001");
		type(login, R.id.login_userPassword, "123456");
		click(login, R.id.button_login);
		idleUntil(login::isFinishing);
		assertEquals("登录成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("0", shadowOf(login).getResultIntent().getStringExtra("ifcollect"));
		App app = (App) RuntimeEnvironment.getApplication();
		assertEquals("1", app.getUser_id());
		assertEquals("张明", app.getUser_realname());
		Cursor c = new sqliteOper(login).getUserinfo();
		assertTrue(c.moveToFirst());
		assertEquals("13800000001", c.getString(c.getColumnIndex("USER_NAME")));
		assertEquals("123456", c.getString(c.getColumnIndex("USER_PASSWORD")));
		click(home, R.id.person);
		assertEquals(PersonActivity.class.getName(), next(home).getComponent().getClassName());
	}
}
