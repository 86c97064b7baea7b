package com.nordelor.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.One_JxjActivity;
import com.nordelor.client.One_NewsActivity;
import com.nordelor.client.One_RankingActivity;
import com.nordelor.client.One_WlxActivity;
import com.nordelor.client.One_WordActivity;
import com.nordelor.client.One_schoolNewActivity;
import com.nordelor.client.PersonActivity;
import com.nordelor.client.Person_CollectActivity;
import com.nordelor.client.main_LiuxueActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * Seeds one collected item of each of five kinds for user "1" and reaches My Collections from
 * Home. It checks that each tab lists its single item and opens the right detail screen with the
 * right id, and that each screen's collect button removes the item on the backend and then
 * restores it. The four arrays are read by the same index i, so SEEDED, SCREENS, TABS and BUTTONS
 * must keep the same tab order.
 */
public class CollectTest extends HomeTest {
	static final String[] SEEDED = { "WORD:1", "PROJECT:101", "PROJECT:1", "SCHOOL:1", "RANKING:1" };
	static final List<Class<?>> SCREENS = Arrays.asList(One_WordActivity.class, One_WlxActivity.class, One_JxjActivity.class,
			One_schoolNewActivity.class, One_RankingActivity.class);
	static final int[] TABS = { R.id.pc_btn1, R.id.pc_btn2, R.id.pc_btn3, R.id.pc_btn4, R.id.pc_btn5 };
	static final int[] BUTTONS = { R.id.word_collect, R.id.wlx_collect, R.id.jxj_collect, R.id.school_collect, R.id.qx_collect };

	/**
	 * Returns the resource id the ImageView's drawable was created from; the tests read fav_2 as
	 * collected and fav_1 as not collected.
	 */
	static int icon(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Clicks the collect button and waits for the saved answer's toast. */
	static void toggle(Activity a, int id, String toast) {
		click(a, id);
		// The wait also needs the button to be shown, so an icon read right after comes from a
		// visible button.
		idleUntil(() -> toast.equals(toast()) && a.findViewById(id).isShown());
	}

	/** The logged-in user's Person_CollectActivity, reached from Home's person icon. */
	static Person_CollectActivity collections() {
		main_LiuxueActivity h = user();
		click(h, R.id.person);
		PersonActivity p = open(PersonActivity.class, next(h));
		click(p, R.id.person_collect_line);
		return open(Person_CollectActivity.class, next(p));
	}

	/** The intents each tab's single row opens. */
	static List<Intent> tabs(Person_CollectActivity c) {
		List<Intent> l = new ArrayList<Intent>();
		for (int i = 0; i < 5; i++) {
			click(c, TABS[i]);
			// This is the tag FragmentPagerAdapter gives the fragment at position i. list returns
			// null until that fragment exists and has a view, so the wait keeps polling.
			String tag = "android:switcher:" + R.id.person_collect_pager + ":" + i;
			idleUntil(() -> list(c, tag) != null && rows(list(c, tag)) == 1);
			// Passing the header count as the position clicks the first data row.
			item(list(c, tag), list(c, tag).getHeaderViewsCount());
			l.add(next(c));
		}
		return l;
	}

	static ListView list(FragmentActivity a, String tag) {
		android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
		return f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.collect_list);
	}

	static void seed() {
		for (String c : SEEDED)
			BackendServer.collect("1", c.split(":")[0], c.split(":")[1]);
	}

	@Test
	public void myCollectionsOpenEachKind() {
		seed();
		List<Intent> l = tabs(collections());
		// The two PROJECT items open under word_id, like the word itself, so the first three
		// screens share that extra name.
		String[] ids = { "word_id", "word_id", "word_id", "school_id", "ranking_id" };
		for (int i = 0; i < 5; i++) {
			assertEquals(SCREENS.get(i).getName(), l.get(i).getComponent().getClassName());
			assertEquals(SEEDED[i].split(":")[1], l.get(i).getStringExtra(ids[i]));
		}
	}

	@Test
	public void collectAndUncollectEachKind() {
		seed();
		List<Intent> l = tabs(collections());
		for (int i = 0; i < 5; i++) {
			Activity a = (Activity) open(SCREENS.get(i).asSubclass(Activity.class), l.get(i));
			int b = BUTTONS[i];
			// Waits until the screen has loaded and shows the item as collected, so the first
			// toggle uncollects it.
			idleUntil(() -> a.findViewById(b).isShown() && icon(a, b) == R.drawable.fav_2);
			toggle(a, b, "已取消收藏");
			assertEquals(R.drawable.fav_1, icon(a, b));
			assertTrue(!BackendServer.collects("1").contains(SEEDED[i]));
			toggle(a, b, "收藏成功");
			assertEquals(R.drawable.fav_2, icon(a, b));
			assertTrue(BackendServer.collects("1").contains(SEEDED[i]));
		}
	}

	@Test
	public void guestCollectsAfterLogin() {
		main_LiuxueActivity h = home();
		ListView l = (ListView) h.findViewById(R.id.lx_tuijian_list);
		item(l, l.getHeaderViewsCount());
		One_NewsActivity n = open(One_NewsActivity.class, next(h));
		click(n, R.id.news_collect);
		Intent login = next(n);
		// As a guest, the collect button starts a login that carries the item's type and id. The
		// test collects that id on the backend before returning the login result, so after the
		// result the screen shows fav_2.
		assertEquals("WORD", login.getStringExtra("object_type"));
		BackendServer.collect("1", "WORD", login.getStringExtra("object_id"));
		shadowOf(n).receiveResult(login, Activity.RESULT_OK, login(login));
		assertEquals(R.drawable.fav_2, icon(n, R.id.news_collect));
		toggle(n, R.id.news_collect, "已取消收藏");
		assertEquals(R.drawable.fav_1, icon(n, R.id.news_collect));
		// Zero holds because this test seeds no other collection.
		assertEquals(0, BackendServer.collects("1").size());
	}
}
