/*
 * Tests logging in. A successful login from the home screen's person icon sets the App fields and
 * saves the credentials. Empty fields and wrong phone or password are refused, and stopping the
 * server gives a network failure.
 */
package com.nordelor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nordelor.R;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.PersonActivity;
import com.nordelor.client.main_LiuxueActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountTest {
	@Test
	public void personIconLogsInAndSavesUser() {
		main_LiuxueActivity home = home();
		click(home, R.id.person);
		Intent i = next(home);
		assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("", i.getStringExtra("object_type") + i.getStringExtra("object_id"));
		LoginActivity login = login("13800000001", "123456");
		// The login answer arrives on another thread, so the test waits until the screen finishes
		// before it reads the result.
		idleUntil(login::isFinishing);
		assertEquals("登录成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("0", shadowOf(login).getResultIntent().getStringExtra("ifcollect"));
		assertEquals("1", app().getUser_id());
		assertEquals("张明", app().getUser_realname());
		assertEquals("13800000001", saved("USER_NAME"));
		assertEquals("123456", saved("USER_PASSWORD"));
		// Once the user is logged in, the same icon leads to PersonActivity instead of the login
		// gate.
		click(home, R.id.person);
		assertEquals(PersonActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void emptyFieldsUnknownPhoneAndWrongPasswordAreRefused() {
		home();
		LoginActivity login = login("", "");
		assertEquals("用户名不得为空", toast());
		type(login, R.id.login_userName, "13800000001");
		click(login, R.id.button_login);
		assertEquals("密码不能为空", toast());
		// An unknown phone and a wrong password for a known phone must both give the same toast.
		String[][] tries = { { "13899999999", "123456" }, { "13800000001", "654321" } };
		for (String[] t : tries) {
			// Resetting first means the wait below can only match the toast of this try, not the
			// one left by the previous try.
			ShadowToast.reset();
			type(login, R.id.login_userName, t[0]);
			type(login, R.id.login_userPassword, t[1]);
			click(login, R.id.button_login);
			idleUntil(() -> "手机号不存在".equals(toast()));
		}
		assertFalse(login.isFinishing());
		assertEquals("", app().getUser_name());
		assertNull(saved("USER_NAME"));
	}

	@Test
	public void networkFailureShowsToastAndButtonsAgain() {
		home();
		// Stopping the server before the click makes the request fail; the login button must then
		// be shown again and the screen must stay open.
		server.stop();
		LoginActivity login = login("13800000001", "123456");
		idleUntil(() -> "网络连接失败".equals(toast()));
		assertTrue(login.findViewById(R.id.button_login).isShown());
		assertFalse(login.isFinishing());
	}
}
