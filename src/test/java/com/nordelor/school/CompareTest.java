/*
 * Exercises the school compare list. Toggling rows adds or removes schools, a counter on the
 * library and on the detail screen tracks their number, and the selection screen lets exactly two
 * be compared. The toggles are shared between library rows, the detail screen and the selection
 * list. The tests therefore check each view after a change made in another, calling later so
 * queued updates run first.
 */
package com.nordelor.school;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.Main_SchoolActivity;
import com.nordelor.client.One_schoolNewActivity;
import com.nordelor.client.SchoolComapreSelectActivity;
import com.nordelor.client.SchoolCompareActivity;

import org.junit.Test;

public class CompareTest extends SchoolBase {
	/** Clicks the compare toggle of a library row. */
	static void toggle(ListView l, int i) {
		// i counts data rows; the match_button inside the row view built by the adapter is the
		// toggle.
		int pos = i + l.getHeaderViewsCount();
		l.getAdapter().getView(pos, null, l).findViewById(R.id.match_button).performClick();
		// later lets queued work run, so the counter is read after the toggle takes effect.
		later();
	}

	@Test
	public void addRemoveAndCompareTwo() {
		Main_SchoolActivity a = library(null);
		ListView l = list(a);
		toggle(l, 0);
		toggle(l, 1);
		assertEquals("2", text(a, R.id.detail_shopping_new));
		tap(l, 2);
		One_schoolNewActivity d = follow(a, One_schoolNewActivity.class);
		settle();
		// Adding from the detail screen raises both counters to 3 and sets row 2's compare_type to
		// 1; a second click brings them back to 2 and 0.
		click(d, R.id.yx_db);
		assertEquals("3", text(d, R.id.one_duibi));
		later();
		assertEquals("3", text(a, R.id.detail_shopping_new));
		assertEquals("1", row(l, 2).get("compare_type"));
		click(d, R.id.yx_db);
		later();
		assertEquals("2", text(a, R.id.detail_shopping_new));
		assertEquals("0", row(l, 2).get("compare_type"));

		click(a, R.id.yx_right_button);
		SchoolComapreSelectActivity s = follow(a, SchoolComapreSelectActivity.class);
		ListView sl = (ListView) s.findViewById(R.id.compare_select_list);
		// Only the two toggled schools are offered.
		assertEquals(2, rows(sl));
		tap(sl, 0);
		tap(sl, 1);
		click(s, R.id.compare_select_button);
		Intent ci = next(s);
		SchoolCompareActivity c = open(SchoolCompareActivity.class, ci);
		settle();
		assertEquals("Harvard University", text(c, R.id.yxc_school_1));
		assertEquals("University of Oxford", text(c, R.id.yxc_school_2));
		assertEquals("英国", text(c, R.id.yxc_szgj_2));
		assertEquals("有", text(c, R.id.yxc_slq_1));
	}

	@Test
	public void chooseTwoOfTheListAndChangeThePair() {
		Main_SchoolActivity a = library(null);
		ListView l = list(a);
		toggle(l, 0);
		toggle(l, 1);
		toggle(l, 2);
		// Toggling row 1 twice removes it, leaving rows 0 and 2 and a count of 2; adding row 3
		// makes three.
		toggle(l, 1);
		assertEquals("0", row(l, 1).get("compare_type"));
		assertEquals("2", text(a, R.id.detail_shopping_new));
		toggle(l, 3);
		tap(l, 0);
		One_schoolNewActivity d = follow(a, One_schoolNewActivity.class);
		// Row 0 is in the list, so its detail shows the cancel label and the count 3.
		assertEquals("取消对比", text(d, R.id.yx_db));
		assertEquals("3", text(d, R.id.one_duibi));
		click(d, R.id.yx_right_button);
		SchoolComapreSelectActivity s = follow(d, SchoolComapreSelectActivity.class);
		ListView sl = (ListView) s.findViewById(R.id.compare_select_list);
		assertEquals(3, rows(sl));
		// Confirming with none chosen is refused, and so is a third tap. Rows 0 and 1 are chosen
		// first; row 1 is then deselected and row 2 chosen.
		click(s, R.id.compare_select_button);
		assertEquals("请选择两所院校", toast());
		tap(sl, 0);
		tap(sl, 1);
		tap(sl, 2);
		assertEquals("最多选择两所院校", toast());
		tap(sl, 1);
		tap(sl, 2);
		assertEquals("0", row(sl, 1).get("type"));
		click(s, R.id.compare_select_button);
		SchoolCompareActivity c = follow(s, SchoolCompareActivity.class);
		settle();
		// The second school is the third entry of the list.
		assertEquals("University of Toronto", text(c, R.id.yxc_school_2));
		click(c, R.id.change_compare_t);
		SchoolComapreSelectActivity s2 = follow(c, SchoolComapreSelectActivity.class);
		ListView sl2 = (ListView) s2.findViewById(R.id.compare_select_list);
		// Reopened from the compare screen, the current pair is marked with type 2, and confirming
		// at once resends it as school ids 1 and 4.
		assertEquals("2", row(sl2, 0).get("type"));
		assertEquals("2", row(sl2, 2).get("type"));
		click(s2, R.id.compare_select_button);
		Intent ci = next(s2);
		assertEquals("1", ci.getStringExtra("school_1"));
		assertEquals("4", ci.getStringExtra("school_2"));

		// A freshly opened library shows its counter hidden after the earlier toggles.
		Main_SchoolActivity b = library(null);
		assertEquals(View.GONE, b.findViewById(R.id.detail_shopping_new).getVisibility());
	}
}
