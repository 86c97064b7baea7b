package com.nordelor.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.PersonActivity;
import com.nordelor.client.StartActivity;

import org.robolectric.RuntimeEnvironment;

/** Logs in as user 1 and opens the score screen from the person screen's score line. */
public abstract class ScoreBase extends AppTest {
	static App app() {
		return (App) RuntimeEnvironment.getApplication();
	}

	/** Starts the app (it copies the bundled database) and logs in through LoginActivity. */
	static void login() {
		open(StartActivity.class);
		LoginActivity l = open(LoginActivity.class);
		((EditText) l.findViewById(R.id.login_userName)).setText("13800000001");
		((EditText) l.findViewById(R.id.login_userPassword)).setText("123456");
		click(l, R.id.button_login);
		idleUntil(() -> l.isFinishing());
		assertEquals("1", app().getUser_id());
	}

	static ScoreActivity openScore() {
		PersonActivity p = open(PersonActivity.class);
		click(p, R.id.person_score_line);
		Intent i = next(p);
		assertEquals(ScoreActivity.class.getName(), i.getComponent().getClassName());
		ScoreActivity s = open(ScoreActivity.class, i);
		idleUntil(() -> !FastHttpHander.isPending());
		return s;
	}

	static void clickRow(Activity a, int listId, int pos) {
		ListView l = (ListView) a.findViewById(listId);
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, l.getAdapter().getItemId(pos));
	}

	/** Starts the screen the last click started and returns it. */
	static <T extends Activity> T follow(Activity from, Class<T> c) {
		Intent i = next(from);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return open(c, i);
	}

	/** Hands the finished screen's result back to the screen that started it. */
	static void back(Activity from, Activity to, Intent started) {
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}
}
