/*
 * Shared steps for the score tests. login starts the app and signs in as 13800000001, then checks
 * that the app holds user id "1". openScore reaches ScoreActivity through PersonActivity's score
 * line and waits for its load. Navigation follows a fixed pattern: a click records the next
 * intent, follow asserts its target and opens it, and back hands the finished screen's result to
 * the screen that opened it, so each step needs the previous screen to have finished. The list
 * helpers read adapter items as maps keyed by names such as desc_name.
 */
package com.nordelor.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.PersonActivity;
import com.nordelor.client.PersonXlActivity;
import com.nordelor.client.StartActivity;
import com.nordelor.select.SelectScorexlActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Logs in as user 1 and opens the score screen from the person screen's score line. */
public abstract class ScoreBase extends AppTest {
	static App app() {
		return (App) RuntimeEnvironment.getApplication();
	}

	/** Starts the app (it copies the bundled database) and logs in through LoginActivity. */
	static void login() {
		open(StartActivity.class);
		LoginActivity l = open(LoginActivity.class);
		type(l, R.id.login_userName, "13800000001");
		type(l, R.id.login_userPassword, "123456");
		click(l, R.id.button_login);
		idleUntil(() -> l.isFinishing());
		// Confirms the login took effect before any score screen is opened.
		assertEquals("1", app().getUser_id());
	}

	static ScoreActivity openScore() {
		PersonActivity p = open(PersonActivity.class);
		click(p, R.id.person_score_line);
		ScoreActivity s = follow(p, ScoreActivity.class);
		// The score screen loads saved scores when it opens, and waiting here makes its rows
		// reflect them.
		idleUntil(() -> !FastHttpHander.isPending());
		return s;
	}

	static ScoreActivity loggedInScore() {
		login();
		return openScore();
	}

	/** Picks the education row at pos in PersonXlActivity and returns to the score screen. */
	static PersonXlActivity level(ScoreActivity s, int pos) {
		click(s, R.id.score_xl_line);
		PersonXlActivity x = follow(s, PersonXlActivity.class);
		click(x, R.id.set_xl_line);
		SelectScorexlActivity sel = follow(x, SelectScorexlActivity.class);
		// Callers pass position 3 for 本科.
		clickRow(sel, R.id.choose_list, pos);
		back(sel, x);
		return x;
	}

	/** Sets the education level 本科. */
	static void education(ScoreActivity s) {
		PersonXlActivity x = level(s, 3);
		click(x, R.id.personxl_back);
		back(x, s);
	}

	static void clickRow(Activity a, int listId, int pos) {
		ListView l = (ListView) a.findViewById(listId);
		// Builds the row's view and fires the list's item click, so the screen's own listener runs
		// as it would for a tap.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, l.getAdapter().getItemId(pos));
	}

	static int rows(Activity a, int listId) {
		return ((ListView) a.findViewById(listId)).getAdapter().getCount();
	}

	static Object row(Activity a, int listId, int pos, String key) {
		// No header offset is added, so pos is the raw adapter position.
		return ((Map<?, ?>) ((ListView) a.findViewById(listId)).getAdapter().getItem(pos)).get(key);
	}

	/** Opens the screen the row at pos starts. */
	static <T extends Activity> T openRow(Activity a, int listId, int pos, Class<T> c) {
		clickRow(a, listId, pos);
		return follow(a, c);
	}

	static void type(Activity a, int id, String v) {
		((EditText) a.findViewById(id)).setText(v);
	}

	/** Starts the screen the last click started and returns it. */
	static <T extends Activity> T follow(Activity from, Class<T> c) {
		Intent i = next(from);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return open(c, i);
	}

	/** Presses the device Back key (down and up). */
	static void pressBack(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Hands the finished screen's result back to the screen that started it. */
	static void back(Activity from, Activity to) {
		// The screen must already have finished; otherwise there is no result to deliver and the
		// test fails here.
		assertEquals(true, from.isFinishing());
		// Delivers the intent that started from, with its result code and data, as
		// onActivityResult would receive them.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}
}
