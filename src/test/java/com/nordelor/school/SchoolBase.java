/*
 * Shared helpers for the school tests, built on AppTest's open, next, click and idleUntil. library
 * walks from the start screen to home, logs in when a phone is given, and follows the header
 * shortcut, waiting until the list has rows and no request is pending. Tests then read rows
 * through list and row. settle is the usual wait after any action that loads data, and later
 * advances the main looper for delayed posts.
 */
package com.nordelor.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.Main_SchoolActivity;
import com.nordelor.client.StartActivity;
import com.nordelor.client.main_LiuxueActivity;

import java.time.Duration;
import java.util.HashMap;

/** Helpers of the school tests: login, the library reached from the home shortcut, rows and screens. */
abstract class SchoolBase extends AppTest {
	/**
	 * The phone used to log in and also the key for reading the user back from BackendServer.
	 */
	static final String USER = "13800000001";

	/** Logs in on the login screen (opened here, or the one a screen started). */
	static void login(String phone) {
		login(open(LoginActivity.class), phone);
	}

	static void login(LoginActivity l, String phone) {
		((EditText) l.findViewById(R.id.login_userName)).setText(phone);
		((EditText) l.findViewById(R.id.login_userPassword)).setText("123456");
		click(l, R.id.button_login);
		// A successful login finishes the screen, so waiting for that confirms the session exists
		// before the caller goes on.
		idleUntil(() -> l.isFinishing());
	}

	/** Home (from the start), a login if a phone is given, the header shortcut index_qx, then the library's first page. */
	static Main_SchoolActivity library(String phone) {
		main_LiuxueActivity main = open(main_LiuxueActivity.class, next(open(StartActivity.class)));
		// Home builds its header asynchronously, so the shortcut may not exist yet when the screen
		// opens.
		idleUntil(() -> main.findViewById(R.id.index_qx) != null);
		if (phone != null)
			login(phone);
		click(main, R.id.index_qx);
		Main_SchoolActivity a = follow(main, Main_SchoolActivity.class);
		// The view must exist, the request must have returned and the adapter must hold rows
		// before the screen is handed back, so callers can count rows immediately.
		idleUntil(() -> a.findViewById(R.id.lx_yx_list) != null && !FastHttpHander.isPending() && rows(list(a)) > 0);
		return a;
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.lx_yx_list);
	}

	@SuppressWarnings("unchecked")
	static HashMap<String, Object> row(ListView l, int i) {
		// Adapter positions include header rows, so i is shifted by their count and data rows are
		// indexed from 0.
		return (HashMap<String, Object>) l.getAdapter().getItem(i + l.getHeaderViewsCount());
	}

	static <T extends Activity> T follow(Activity from, Class<T> c) {
		Intent i = next(from);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return open(c, i);
	}

	/** The list's footer (load more) and header (refresh) rows of the pull-to-refresh stand-in. */
	static void more(ListView l) {
		// The last adapter position is the footer row, and clicking its freshly built view asks
		// for the next page.
		l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).performClick();
		settle();
	}

	static void refresh(ListView l) {
		// Position 0 is the header row, and clicking it reloads from the first page.
		l.getAdapter().getView(0, null, l).performClick();
		settle();
	}

	static void settle() {
		idleUntil(() -> !FastHttpHander.isPending());
	}

	/** Runs the delayed posts (the compare broadcasts wait 500-600 ms). */
	static void later() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
