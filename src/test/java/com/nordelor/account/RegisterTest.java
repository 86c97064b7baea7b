/*
 * Tests the login screen's register and password-recovery buttons. Each one asks for an SMS code,
 * and the test reads that code back through BackendServer.lastCode to fill in the rest of the
 * form. A malformed phone gets no code, and a wrong code creates no user.
 */
package com.nordelor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.nordelor.R;
import com.nordelor.client.Get_pwdActivity;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.RegisterActivity;

import org.junit.Test;

import backend.BackendServer;

public class RegisterTest extends AccountTest {
	/**
	 * fromLogin sets this field so that a test can wait for the login screen to finish after
	 * registering.
	 */
	LoginActivity login;

	/** The intent a button of the login screen builds. */
	Intent fromLogin(int button) {
		// Each call runs the start screen again and opens a new LoginActivity, which replaces the
		// one held in the field.
		home();
		login = open(LoginActivity.class, new Intent(GATE));
		click(login, button);
		return next(login);
	}

	@Test
	public void registerWithSmsCodeLogsIn() {
		Intent i = fromLogin(R.id.button_reg);
		assertEquals(RegisterActivity.class.getName(), i.getComponent().getClassName());
		RegisterActivity reg = open(RegisterActivity.class, i);
		type(reg, R.id.register_phone, "13900000009");
		click(reg, R.id.register_getcode);
		idleUntil(() -> "验证码已发送".equals(toast()));
		type(reg, R.id.register_code, BackendServer.lastCode("13900000009"));
		type(reg, R.id.register_pwd, "abcdef");
		type(reg, R.id.register_pwd_again, "abcdef");
		click(reg, R.id.button_register);
		// Registering logs the new user in, so the login screen that is waiting finishes.
		idleUntil(login::isFinishing);
		assertEquals("abcdef", BackendServer.user("13900000009").getString("password"));
		assertEquals("13900000009", app().getUser_name());
		assertEquals("abcdef", saved("USER_PASSWORD"));
		// A second registration checks that a number starting 199 is also accepted and gets a
		// code.
		RegisterActivity again = open(RegisterActivity.class, fromLogin(R.id.button_reg));
		type(again, R.id.register_phone, "19900000009");
		click(again, R.id.register_getcode);
		idleUntil(() -> BackendServer.lastCode("19900000009") != null);
	}

	@Test
	public void recoverPasswordWithSmsCode() {
		Intent i = fromLogin(R.id.getuserpwd);
		assertEquals(Get_pwdActivity.class.getName(), i.getComponent().getClassName());
		Get_pwdActivity get = open(Get_pwdActivity.class, i);
		type(get, R.id.getpwd_phone, "13800000002");
		click(get, R.id.getpwd_getcode);
		idleUntil(() -> "验证码已发送".equals(toast()));
		type(get, R.id.getpwd_code, BackendServer.lastCode("13800000002"));
		type(get, R.id.getpwd_newpwd, "654321");
		type(get, R.id.getpwd_newpwd_again, "654321");
		click(get, R.id.button_getpwd);
		idleUntil(get::isFinishing);
		assertEquals("密码重置成功", toast());
		// After the reset, the new password works for logging in, and the logged-in id is "2".
		idleUntil(login("13800000002", "654321")::isFinishing);
		assertEquals("2", app().getUser_id());
	}

	@Test
	public void badPhoneAndWrongCodeAreRefused() {
		RegisterActivity reg = open(RegisterActivity.class, fromLogin(R.id.button_reg));
		// A number starting 129 is refused before any code is sent.
		type(reg, R.id.register_phone, "12900000009");
		click(reg, R.id.register_getcode);
		idleUntil(() -> "手机号格式不正确".equals(toast()));
		assertNull(BackendServer.lastCode("12900000009"));
		type(reg, R.id.register_phone, "13900000009");
		click(reg, R.id.register_getcode);
		idleUntil(() -> "验证码已发送".equals(toast()));
		String code = BackendServer.lastCode("13900000009");
		// Chooses a code that must differ from the one sent: 111111 if the sent code happens to be
		// 000000, otherwise 000000.
		type(reg, R.id.register_code, code.equals("000000") ? "111111" : "000000");
		type(reg, R.id.register_pwd, "abcdef");
		type(reg, R.id.register_pwd_again, "abcdef");
		click(reg, R.id.button_register);
		idleUntil(() -> "验证码错误".equals(toast()));
		assertNull(BackendServer.user("13900000009"));
	}
}
