/*
 * Robolectric checks of the app's start against the backend server. One follows StartActivity's
 * next intent to main_LiuxueActivity, then waits for the recommended list to fill and for App to
 * hold a guest user id. The other seeds a user and a school comparison through sqliteOper and
 * starts again. It then checks that App gets that user back, that the comparison rows are gone
 * while the version row keeps ID "1", and that Home sends no password outside https.
 */
package com.nordelor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.util.sqliteOper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

public class StartTest extends AppTest {
	@Test
	public void startOpensHomeWithFeed() {
		StartActivity start = open(StartActivity.class);
		Intent home = next(start);
		assertEquals(main_LiuxueActivity.class.getName(), home.getComponent().getClassName());
		main_LiuxueActivity main = open(main_LiuxueActivity.class, home);
		idleUntil(() -> main.findViewById(R.id.lx_tuijian_list) != null
				&& rows((ListView) main.findViewById(R.id.lx_tuijian_list)) > 0);
		assertTrue("guest id from the backend", !((App) main.getApplication()).getUser_id().equals(""));
	}

	@Test
	public void secondStartKeepsDatabaseAndRestoresUser() {
		open(StartActivity.class);
		sqliteOper db = new sqliteOper(RuntimeEnvironment.getApplication());
		db.ins_user("7", "13800000001", "123456");
		db.insert_school_compare("1", "哈佛大学");
		db.close();
		StartActivity again = open(StartActivity.class);
		App app = (App) RuntimeEnvironment.getApplication();
		assertEquals("13800000001", app.getUser_name());
		assertEquals("7", app.getUser_id());
		db = new sqliteOper(app);
		// Zero rows shows that the second start empties the comparison table it finds, while the
		// user row survives it.
		assertEquals(0, db.Select_school_compare().getCount());
		Cursor v = db.Select_version();
		v.moveToFirst();
		assertEquals("1", v.getString(v.getColumnIndex("ID")));
		db.close();
		// Home checks the restored user with its password over https only
		main_LiuxueActivity main = open(main_LiuxueActivity.class, next(again));
		idleUntil(() -> ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
		assertEquals("[]", BackendServer.cleartextPasswords().toString());
	}
}
