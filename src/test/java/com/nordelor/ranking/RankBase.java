/*
 * Shared helpers for the ranking tests. pick forwards whatever result code the picker set, instead
 * of forcing RESULT_OK. login sets up a user locally, with no login request. cell builds a row
 * view straight from the adapter.
 */
package com.nordelor.ranking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.client.StartActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.util.sqliteOper;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the ranking tests: the home screen, list rows, pickers and a logged-in user. */
public abstract class RankBase extends AppTest {
	static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** Waits until the list shows n data rows. */
	static void waitRows(Activity a, int id, int n) {
		// The list can be missing or hidden while the screen loads, so both are checked before
		// rows are counted.
		idleUntil(() -> list(a, id) != null && list(a, id).isShown() && rows(list(a, id)) == n);
	}

	/** The home screen as StartActivity opens it (which also copies the bundled database). */
	static main_LiuxueActivity home() {
		main_LiuxueActivity main = open(main_LiuxueActivity.class, next(open(StartActivity.class)));
		idleUntil(() -> main.findViewById(R.id.index_jxj) != null);
		return main;
	}

	/** Drives the picker the screen started: taps its row (or, for -1, its "all" button) and hands the result back. */
	static <T extends Activity> void pick(Activity from, Class<T> picker, int row) {
		Intent i = next(from);
		T p = open(picker, i);
		if (row < 0)
			click(p, R.id.choose_alltype);
		else
			tap(list(p, R.id.choose_list), row);
		// The picker's own result code goes back unchanged, so the screen sees the same code it
		// would get on a device.
		shadowOf(from).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	/** A logged-in user, as StartActivity restores one. */
	static void login(String user_id, String login_id) {
		// Writes the user into the local database and into the App fields directly, so screens see
		// a logged-in user without going through LoginActivity.
		sqliteOper db = new sqliteOper(RuntimeEnvironment.getApplication());
		db.ins_user(user_id, login_id, "123456");
		App app = (App) RuntimeEnvironment.getApplication();
		app.setUser_id(user_id);
		app.setUser_name(login_id);
	}

	static String klass(Intent i) {
		return i.getComponent().getClassName();
	}

	static View cell(ListView l, int row, int id) {
		// The row index is shifted past the header views. getView with no recycled view builds the
		// row as the adapter renders it now, whether or not it is on screen.
		int pos = row + l.getHeaderViewsCount();
		return l.getAdapter().getView(pos, null, l).findViewById(id);
	}
}
