package com.nordelor.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.R;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_RankingActivity;
import com.nordelor.client.RankLockActivity;
import com.nordelor.client.Rd_descActivity;
import com.nordelor.select.SelectQixin_paixuActivity;
import com.nordelor.view.CHScrollView2;

import java.time.Duration;

import org.junit.Test;

import backend.BackendServer;

/**
 * Opens the first school ranking as an eight-row table and checks its locked column 3. A guest is
 * sent to log in, and a logged-in user spends points through RankLockActivity to open one row.
 * With too few points nothing opens, and the sort picker puts open cells before locked ones. Other
 * tests check the description page and the collect icon, and that the horizontal scrollers of the
 * header and the rows move together. Users come either through LoginActivity or directly from
 * RankBase.login.
 */
public class RankingTableTest extends RankBase {
	/** The world ranking (column 3 locked), opened from the school rankings. */
	static One_RankingActivity table() {
		Activity pm = SchoolRankingTest.rankings();
		tap(list(pm, R.id.lx_pm_list), 0);
		One_RankingActivity one = open(One_RankingActivity.class, next(pm));
		waitRows(one, R.id.mListView, 8);
		return one;
	}

	static String cell(Activity one, int row, int id) {
		return ((TextView) cell(list(one, R.id.mListView), row, id)).getText().toString();
	}

	@Test
	public void guestLogsInThenSpendsPointsToUnlockARow() {
		One_RankingActivity one = table();
		assertEquals("学校", text(one, R.id.crazy_title0));
		assertEquals("学术声誉", text(one, R.id.crazy_title3));
		assertEquals("帝国理工学院", cell(one, 0, R.id.item_titlev));
		assertEquals("99.4", cell(one, 0, R.id.item_datav2));
		assertEquals("点击解锁", cell(one, 0, R.id.item_datav3));

		// A guest tapping a locked cell is sent to LoginActivity; its result goes back as
		// RESULT_OK, and the wait covers the table's reload with the progress view hidden.
		cell(list(one, R.id.mListView), 0, R.id.item_datav3).performClick();
		Intent li = next(one);
		assertEquals(LoginActivity.class.getName(), klass(li));
		LoginActivity login = open(LoginActivity.class, li);
		((EditText) login.findViewById(R.id.login_userName)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_userPassword)).setText("123456");
		click(login, R.id.button_login);
		idleUntil(login::isFinishing);
		shadowOf(one).receiveResult(li, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		idleUntil(() -> rows(list(one, R.id.mListView)) == 8 && !one.findViewById(R.id.progress_ranking_show).isShown());
		// Logging in unlocks nothing by itself: row 0's column 3 is still locked after the reload.
		assertEquals("点击解锁", cell(one, 0, R.id.item_datav3));

		// A logged-in tap on row 0 starts RankLockActivity for that row's data id, 1001.
		cell(list(one, R.id.mListView), 0, R.id.item_datav1).performClick();
		Intent ri = next(one);
		assertEquals("1001", ri.getStringExtra("rdata_id"));
		RankLockActivity lock = open(RankLockActivity.class, ri);
		idleUntil(() -> text(lock, R.id.wdjf).equals("100"));
		// The lock screen shows the user's 100 points and the 5 points an unlock costs.
		assertEquals("5", text(lock, R.id.sxjf));
		click(lock, R.id.jifen_yes);
		idleUntil(lock::isFinishing);
		assertEquals("解锁成功", toast());
		shadowOf(one).receiveResult(ri, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
		assertEquals("98.1", cell(one, 0, R.id.item_datav3));
		assertEquals("点击解锁", cell(one, 1, R.id.item_datav3));
		// 100 points minus the 5 spent leaves 95 on the backend, and only row 0 has been opened.
		assertEquals("95", BackendServer.user("13800000001").getString("points"));
	}

	@Test
	public void aRowOnceUnlockedLoadsOpenAndAnOpenRowAsksNothing() {
		One_RankingActivity one = table();
		login("1", "13800000001");
		cell(list(one, R.id.mListView), 1, R.id.item_datav1).performClick();
		RankLockActivity lock = open(RankLockActivity.class, next(one));
		idleUntil(() -> text(lock, R.id.wdjf).equals("100"));
		click(lock, R.id.jifen_yes);
		idleUntil(lock::isFinishing);
		// A new screen from the same intent shows row 1's value, 100, so the unlock is kept for
		// the user while row 0 stays locked.
		One_RankingActivity again = open(One_RankingActivity.class, one.getIntent());
		waitRows(again, R.id.mListView, 8);
		assertEquals("点击解锁", cell(again, 0, R.id.item_datav3));
		assertEquals("100", cell(again, 1, R.id.item_datav3));
		cell(list(again, R.id.mListView), 1, R.id.item_datav3).performClick();
		assertNull(shadowOf(again).getNextStartedActivity());

		// The sort: by a column's value; locked cells after the open ones; 默认排序 puts the server's order back
		click(again, R.id.qx_paixu_button);
		pick(again, SelectQixin_paixuActivity.class, 2);
		assertEquals("奥克兰大学", cell(again, 0, R.id.item_titlev));
		click(again, R.id.qx_paixu_button);
		pick(again, SelectQixin_paixuActivity.class, 3);
		// Option 3 sorts by the locked column: row 1, 牛津大学, has the only open value there and
		// comes first, and the locked 帝国理工学院 follows it.
		assertEquals("牛津大学", cell(again, 0, R.id.item_titlev));
		assertEquals("帝国理工学院", cell(again, 1, R.id.item_titlev));
		click(again, R.id.qx_paixu_button);
		pick(again, SelectQixin_paixuActivity.class, 0);
		assertEquals("帝国理工学院", cell(again, 0, R.id.item_titlev));
	}

	@Test
	public void tooFewPointsUnlockNothing() {
		One_RankingActivity one = table();
		login("2", "13800000002");
		// Three points is below the 5 that the first test's unlock cost.
		BackendServer.user("13800000002").put("points", "3");
		cell(list(one, R.id.mListView), 0, R.id.item_datav3).performClick();
		Intent ri = next(one);
		RankLockActivity lock = open(RankLockActivity.class, ri);
		idleUntil(() -> text(lock, R.id.wdjf).equals("3"));
		assertTrue(lock.findViewById(R.id.jifen_buzu_line).isShown());
		click(lock, R.id.jifen_yes);
		assertTrue(lock.isFinishing());
		// Confirming without enough points only closes the lock screen as cancelled; once the
		// pending requests have drained, the backend still holds 3 points.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
		idleUntil(() -> !FastHttpHander.isPending());
		assertEquals("3", BackendServer.user("13800000002").getString("points"));
	}

	@Test
	public void descriptionPageAndCollectIcon() {
		One_RankingActivity one = table();
		click(one, R.id.qx_collect);
		// As a guest, the collect button also leads to LoginActivity.
		assertEquals(LoginActivity.class.getName(), klass(next(one)));
		login("1", "13800000001");
		One_RankingActivity again = open(One_RankingActivity.class, one.getIntent());
		waitRows(again, R.id.mListView, 8);
		click(again, R.id.desc_button);
		Rd_descActivity desc = open(Rd_descActivity.class, next(again));
		assertEquals("QS发布的世界大学综合排名。", text(desc, R.id.rd_desc));
		ImageButton fav = (ImageButton) again.findViewById(R.id.qx_collect);
		assertEquals(R.drawable.fav_1, shadowOf(fav.getDrawable()).getCreatedFromResId());
		fav.performClick();
		idleUntil(fav::isShown);
		assertEquals(R.drawable.fav_2, shadowOf(fav.getDrawable()).getCreatedFromResId());
		// The collected entry is stored as type RANKING with id 1, the same form CollectTest
		// seeds.
		assertEquals("[RANKING:1]", BackendServer.collects("1").toString());
		fav.performClick();
		idleUntil(fav::isShown);
		assertEquals(R.drawable.fav_1, shadowOf(fav.getDrawable()).getCreatedFromResId());
		assertTrue(BackendServer.collects("1").isEmpty());
	}

	@Test
	public void scrollingOneRowScrollsTheHeaderAndTheOtherRows() {
		One_RankingActivity one = table();
		ListView l = list(one, R.id.mListView);
		// Children 2 and 3 are used below, so at least four rows must be laid out.
		idleUntil(() -> l.getChildCount() > 3);
		CHScrollView2 row = (CHScrollView2) l.getChildAt(2).findViewById(R.id.item_chscroll_scroll);
		CHScrollView2 other = (CHScrollView2) l.getChildAt(3).findViewById(R.id.item_chscroll_scroll);
		CHScrollView2 head = (CHScrollView2) one.findViewById(R.id.item_scroll_title);
		// The touch reaches row 2's scroller before it scrolls to 40, as a drag would on a device.
		row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		row.scrollTo(40, 0);
		// the others scroll smoothly: let the time pass and run the frame's computeScroll
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		head.computeScroll();
		other.computeScroll();
		assertEquals(40, head.getScrollX());
		assertEquals(40, other.getScrollX());
	}
}
