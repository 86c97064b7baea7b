/*
 * The account tests build on this base. It reaches the home screen through StartActivity, fills
 * and submits the login form, checks which screen a click starts, and reads the user row the app
 * saved. login only submits the form, so callers wait on isFinishing themselves when they need the
 * answer.
 */
package com.nordelor.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.StartActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.util.sqliteOper;

import org.robolectric.RuntimeEnvironment;

/** Base of the account tests: the home screen, logging in through LoginActivity, the saved user. */
public abstract class AccountTest extends AppTest {
	/** The intent of a login gate, as the home screen's person icon builds it. */
	static final Intent GATE = new Intent().putExtra("object_type", "").putExtra("object_id", "");

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** The home screen, reached from the start (which copies the bundled database). */
	static main_LiuxueActivity home() {
		// StartActivity must run first, because it copies the database and its next intent is the
		// one the home screen is opened with.
		return open(main_LiuxueActivity.class, next(open(StartActivity.class)));
	}

	static LoginActivity login(String phone, String pwd) {
		LoginActivity login = open(LoginActivity.class, new Intent(GATE));
		type(login, R.id.login_userName, phone);
		type(login, R.id.login_userPassword, pwd);
		click(login, R.id.button_login);
		return login;
	}

	/** Opens the screen that clicking the view of a screen starts. */
	static <T extends Activity> T go(Activity a, int id, Class<T> c) {
		click(a, id);
		Intent i = next(a);
		// The test fails here if the click started a screen other than c.
		assertEquals(c.getName(), i.getComponent().getClassName());
		return open(c, i);
	}

	static App app() {
		return (App) RuntimeEnvironment.getApplication();
	}

	/** A column of the saved user (COOL_USER), null when none is saved. */
	static String saved(String column) {
		sqliteOper db = new sqliteOper(app());
		Cursor c = db.getUserinfo();
		// When moveToFirst is false there is no saved row, so the result is null; only the first
		// row is ever read.
		String s = c.moveToFirst() ? c.getString(c.getColumnIndex(column)) : null;
		c.close();
		db.close();
		return s;
	}
}
