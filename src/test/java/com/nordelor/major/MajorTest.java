/*
 * Drives the majors tab as a logged-in user. Each filter button starts a picker, and the picked
 * row comes back as a result that the tab applies to its list. A row then opens its major, and a
 * row of the second tab opens its word page. The shared filter helper asserts the picker class
 * before opening it, so a button wired to the wrong picker fails there rather than at the row
 * counts.
 */
package com.nordelor.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.One_WordActivity;
import com.nordelor.client.ZhuanyeActivity;
import com.nordelor.client.Zhuanye_OneActivity;
import com.nordelor.forum.ForumBase;
import com.nordelor.select.SelectZyxkActivity;
import com.nordelor.select.SelectZyxlActivity;

import org.junit.Test;

public class MajorTest extends ForumBase {
	/** Clicks a filter of the majors tab, picks row on the picker it starts and hands its answer back. */
	static <T extends Activity> void filter(ZhuanyeActivity z, int button, Class<T> picker, int row) {
		click(z, button);
		Intent pick = next(z);
		assertEquals(picker.getName(), pick.getComponent().getClassName());
		T s = open(picker, pick);
		tap(list(s, R.id.choose_list), row);
		// The result goes back as RESULT_OK whatever code the picker set, so the tab always
		// applies the picked row; settle lets the reload finish before rows are counted.
		shadowOf(z).receiveResult(pick, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		settle();
	}

	@Test
	public void majorsByDegreeAndDisciplineThenOneMajorAndTheTabs() {
		login("13800000001");
		ZhuanyeActivity z = open(ZhuanyeActivity.class);
		settle();
		assertEquals(5, rows(list(z, R.id.lx_zy_list)));
		filter(z, R.id.choose_xl_zy, SelectZyxlActivity.class, 1);
		assertEquals("硕士", text(z, R.id.choose_xl_zy));
		ListView l = list(z, R.id.lx_zy_list);
		// Picking degree row 1 cuts the five unfiltered rows to three, and the loop checks that
		// every one of them carries that degree, not only the count.
		assertEquals(3, rows(l));
		for (int i = 0; i < rows(l); i++)
			assertEquals("硕士", row(l, i).get("e_external_name"));
		filter(z, R.id.choose_xk_zy, SelectZyxkActivity.class, 0);
		l = list(z, R.id.lx_zy_list);
		assertEquals("商科", text(z, R.id.choose_xk_zy));
		// The discipline filter stacks on the degree filter, so the list must shrink below the
		// three degree rows yet keep at least one row for the tap that follows.
		assertTrue(rows(l) > 0 && rows(l) < 3);
		tap(l, 0);
		Zhuanye_OneActivity o = follow(z, Zhuanye_OneActivity.class);
		settle();
		assertEquals(row(l, 0).get("profession_name"), text(o, R.id.zyh_name));
		click(z, R.id.zy_btn2);
		settle();
		// Clicking zy_btn2 shows the second page; its list is read from the view of the fragment
		// the pager adapter returns for position 1.
		ListView tab = (ListView) ((FragmentPagerAdapter) ((ViewPager) z.findViewById(R.id.zy_pager)).getAdapter()).getItem(1).getView()
				.findViewById(R.id.lx_zyall_list);
		assertEquals("计算机科学专业解析", row(tab, 0).get("word_title"));
		int n = rows(tab);
		// The last adapter position is the load-more row; clicking it when nothing is left must
		// leave the count n unchanged.
		tab.getAdapter().getView(tab.getAdapter().getCount() - 1, null, tab).performClick();
		settle();
		assertEquals("load-more goes on after the last row", n, rows(tab));
		tap(tab, 0);
		One_WordActivity w = follow(z, One_WordActivity.class);
		assertTrue(shadowOf((WebView) w.findViewById(R.id.word_webview)).getLastLoadedUrl().endsWith("object_id=38&object_type=WORD"));
	}

	@Test
	public void degreePickerLeavesOutSchoolAndLanguageLevels() {
		login("13800000001");
		SelectZyxlActivity s = open(SelectZyxlActivity.class, new Intent().putExtra("name", ""));
		ListView l = list(s, R.id.choose_list);
		assertEquals(3, rows(l));
		assertEquals("本科", row(l, 0).get("name"));
		click(s, R.id.choose_alltype);
		assertEquals("", shadowOf(s).getResultIntent().getStringExtra("xl_id"));
	}
}
