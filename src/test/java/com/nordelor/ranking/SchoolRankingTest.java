package com.nordelor.ranking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.R;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_RankingActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.client.main_paimingActivity;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectPmTypeActivity;
import com.nordelor.select.SelectPmxlActivity;

import org.junit.Test;

/**
 * Covers the school rankings reached from Home's index_jxj entry, the list RankingTableTest also
 * starts from. The country, degree and type pickers narrow the five-row list, and a row opens
 * One_RankingActivity with its id and name. A guest may open three rankings; the fourth needs a
 * login, after which the same row opens.
 */
public class SchoolRankingTest extends RankBase {
	static main_paimingActivity rankings() {
		main_LiuxueActivity main = home();
		click(main, R.id.index_jxj);
		Intent i = next(main);
		assertEquals(main_paimingActivity.class.getName(), klass(i));
		main_paimingActivity pm = open(main_paimingActivity.class, i);
		waitRows(pm, R.id.lx_pm_list, 5);
		return pm;
	}

	@Test
	public void filtersNarrowTheListAndARowOpensItsTable() {
		main_paimingActivity pm = rankings();
		click(pm, R.id.choose_country_pm);
		pick(pm, SelectCityActivity.class, 0);
		waitRows(pm, R.id.lx_pm_list, 2);
		assertEquals("世界", text(pm, R.id.select_pm_name_country));
		click(pm, R.id.choose_xl_pm);
		pick(pm, SelectPmxlActivity.class, 1);
		// The degree pick gets no row count of its own; the wait only lets its request finish
		// before the type picker is used.
		idleUntil(() -> !FastHttpHander.isPending());
		click(pm, R.id.choose_type_pm);
		pick(pm, SelectPmTypeActivity.class, 2);
		waitRows(pm, R.id.lx_pm_list, 1);
		assertEquals("研究生", text(pm, R.id.select_pm_name_xl));
		assertEquals("学科排名", text(pm, R.id.select_pm_name_type));
		tap(list(pm, R.id.lx_pm_list), 0);
		Intent one = next(pm);
		assertEquals(One_RankingActivity.class.getName(), klass(one));
		assertEquals("5", one.getStringExtra("ranking_id"));
		assertEquals("学校", one.getStringExtra("rank_name"));
		ListView l = list(pm, R.id.lx_pm_list);
		// Clicking the view at adapter position 0 starts the pull-down reload. The list empties at
		// once, and the reload brings back the five rows seen before any filter.
		l.getAdapter().getView(0, null, l).performClick();
		assertEquals("a pull-down leaves no stale row to tap", 0, rows(l));
		waitRows(pm, R.id.lx_pm_list, 5);
	}

	@Test
	public void aGuestOpensThreeRankingsThenMustLogIn() {
		main_paimingActivity pm = rankings();
		ListView l = list(pm, R.id.lx_pm_list);
		for (int i = 0; i < 3; i++) {
			tap(l, i);
			assertEquals(One_RankingActivity.class.getName(), klass(next(pm)));
		}
		tap(l, 3);
		assertEquals(LoginActivity.class.getName(), klass(next(pm)));
		assertEquals("请登录后继续查看", toast());
		// Logging in directly lifts the limit, so the fourth row now opens.
		login("1", "13800000001");
		tap(l, 3);
		assertEquals(One_RankingActivity.class.getName(), klass(next(pm)));
	}
}
