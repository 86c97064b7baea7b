/*
 * Shared steps for the scholarship tests. jxj reaches the scholarship screen from home, and list
 * and row read its list with headers skipped. pick and lock drive the picker and points screens
 * and hand their results back, while login and score set up a user directly. Each step that sends
 * a request ends with settle, so the screen is read only after the answer is applied. points reads
 * a balance from BackendServer for before-and-after comparisons.
 */
package com.nordelor.scholarship;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.client.LockActivity;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_JxjActivity;
import com.nordelor.client.StartActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.client.main_jxjActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import backend.BackendServer;

/** Helpers of the scholarship tests: the way in from Home, list rows, pickers, login, points. */
public abstract class JxjBase extends AppTest {
	/**
	 * Two test users; the tests show RICH starting with 100 points and POOR with 5.
	 */
	static final String RICH = "13800000001", POOR = "13800000002";

	@SuppressWarnings("unchecked")
	static HashMap<String, Object> row(ListView l, int i) {
		// i counts data rows; the header count is added to reach the adapter position.
		return (HashMap<String, Object>) l.getAdapter().getItem(i + l.getHeaderViewsCount());
	}

	static void settle() {
		idleUntil(() -> !FastHttpHander.isPending());
	}

	static Intent next(Activity a, Class<?> c) {
		Intent i = next(a);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Home, then its header shortcut index_pm: the scholarship screen with its first page. */
	static main_jxjActivity jxj() {
		// The main screen's Intent is taken from the start screen without a class check. The wait
		// is for the index_pm view to exist before it is clicked.
		main_LiuxueActivity main = open(main_LiuxueActivity.class, next(open(StartActivity.class)));
		idleUntil(() -> main.findViewById(R.id.index_pm) != null);
		click(main, R.id.index_pm);
		main_jxjActivity a = open(main_jxjActivity.class, next(main, main_jxjActivity.class));
		// At least one row means the first page's answer has been applied.
		idleUntil(() -> rows(list(a)) > 0);
		return a;
	}

	static ListView list(Activity a) {
		// The same helper serves the match screen, whose list has another id.
		return (ListView) a.findViewById(a instanceof main_jxjActivity ? R.id.lx_jxj_list : R.id.match_jxj_list);
	}

	/** Drives the picker the screen just started: taps its row i and hands the choice back. */
	static void pick(Activity a, Class<? extends Activity> picker, int i) {
		Intent pi = next(a, picker);
		Activity p = open(picker, pi);
		// Tapping the row is expected to set the picker's result; that result is then delivered to
		// a directly.
		tap((ListView) p.findViewById(R.id.choose_list), i);
		shadowOf(a).receiveResult(pi, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		settle();
	}

	/** Logs in through LoginActivity, as the app's login gate does. */
	static void login(String phone) {
		// Every test user logs in with the same password. Waiting until the login screen finishes
		// marks a completed login.
		Intent i = new Intent().putExtra("object_type", "").putExtra("object_id", "");
		LoginActivity l = open(LoginActivity.class, i);
		((EditText) l.findViewById(R.id.login_userName)).setText(phone);
		((EditText) l.findViewById(R.id.login_userPassword)).setText("123456");
		click(l, R.id.button_login);
		idleUntil(l::isFinishing);
	}

	/** The list's row i (logged in) opened in One_JxjActivity, its first answer in. */
	static One_JxjActivity one(main_jxjActivity a, int i) {
		tap(list(a), i);
		One_JxjActivity o = open(One_JxjActivity.class, next(a, One_JxjActivity.class));
		settle();
		return o;
	}

	/** The LockActivity the screen just started: shows it, presses its confirm button, hands back what it returns. */
	static LockActivity lock(Activity a) {
		// The confirm button is pressed whether or not the user has enough points; the result code
		// shows which case occurred.
		Intent li = next(a, LockActivity.class);
		LockActivity l = open(LockActivity.class, li);
		click(l, R.id.jifen_yes);
		shadowOf(a).receiveResult(li, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
		settle();
		return l;
	}

	static int points(String phone) {
		return Integer.parseInt(BackendServer.user(phone).getString("points"));
	}

	/** Saves a TOEFL score for the user, as the score screen does (centre/changeScore). */
	static void score(String user_id, String tf) throws Exception {
		// The score is saved by a direct request to the backend rather than through the app, so
		// later matches have a score to use.
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.scholarapp.example/AppService/android/centre/changeScore").openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(("user_id=" + user_id + "&tf=" + tf).getBytes(StandardCharsets.UTF_8));
		}
		// Only a 200 reply is accepted.
		assertEquals(200, c.getResponseCode());
	}
}
