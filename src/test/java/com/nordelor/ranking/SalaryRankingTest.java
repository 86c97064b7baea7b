package com.nordelor.ranking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_RankingActivity;
import com.nordelor.client.StartActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.client.main_qixinActivity;
import com.nordelor.client.qixin_searchActivity;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectQxTypeActivity;
import com.nordelor.util.sqliteOper;

import org.junit.Test;

/**
 * Covers the salary rankings reached from Home's index_gl entry. The type and country pickers
 * narrow the seven-row list, the type picker's all button widens it again, and a row opens
 * One_RankingActivity with its id and name. Other tests check the older search screen's pickers
 * and that a guest's viewing limit is counted apart from the school rankings.
 */
public class SalaryRankingTest extends RankBase {
	static main_qixinActivity salaries() {
		main_LiuxueActivity main = home();
		click(main, R.id.index_gl);
		Intent i = next(main);
		assertEquals(main_qixinActivity.class.getName(), klass(i));
		main_qixinActivity qx = open(main_qixinActivity.class, i);
		waitRows(qx, R.id.lx_qixin_list, 7);
		return qx;
	}

	@Test
	public void theTypePickedChoosesTheListAndARowOpensItsTable() {
		main_qixinActivity qx = salaries();
		click(qx, R.id.choose_type_qx);
		pick(qx, SelectQxTypeActivity.class, 0);
		waitRows(qx, R.id.lx_qixin_list, 2);
		assertEquals("院校起薪", text(qx, R.id.select_qx_name_second));
		click(qx, R.id.choose_country_qx);
		// The country filter stacks on the type filter, cutting the two rows to one.
		pick(qx, SelectCityActivity.class, 1);
		waitRows(qx, R.id.lx_qixin_list, 1);
		assertEquals("英国", text(qx, R.id.select_qx_name_first));
		click(qx, R.id.choose_type_qx);
		pick(qx, SelectQxTypeActivity.class, -1);
		// The all button, reached with row -1 in pick, widens the list from one row back to two.
		waitRows(qx, R.id.lx_qixin_list, 2);
		tap(list(qx, R.id.lx_qixin_list), 1);
		Intent one = next(qx);
		assertEquals(One_RankingActivity.class.getName(), klass(one));
		assertEquals("12", one.getStringExtra("ranking_id"));
		assertEquals("院校起薪", one.getStringExtra("rank_name"));
	}

	/** The older salary search screen: its type and country pickers get what they read. */
	@Test
	public void searchScreenPickers() {
		// StartActivity is run only for what it sets up; the search screen is then opened directly
		// rather than from Home.
		next(open(StartActivity.class));
		qixin_searchActivity q = open(qixin_searchActivity.class);
		click(q, R.id.qx_rank_button);
		pick(q, SelectQxTypeActivity.class, 0);
		assertEquals("院校起薪", text(q, R.id.qx_rank_button));
		click(q, R.id.qx_country_button);
		pick(q, SelectCityActivity.class, 1);
		assertEquals("英国", text(q, R.id.qx_country_button));
	}

	@Test
	public void theGuestLimitIsCountedApartFromSchoolRankings() {
		main_qixinActivity qx = salaries();
		sqliteOper db = new sqliteOper(qx);
		// Marks three school rankings, plus salary rankings 6 and 7, as already seen by the guest
		// in the local database.
		for (int i = 1; i <= 3; i++)
			db.insert_project_count("paiming", "" + i);
		db.insert_project_count("qixin", "6");
		db.insert_project_count("qixin", "7");
		ListView l = list(qx, R.id.lx_qixin_list);
		tap(l, 2);
		assertEquals(One_RankingActivity.class.getName(), klass(next(qx)));
		tap(l, 3);
		// Row 2 still opens while row 3 asks for a login, so the three school entries do not count
		// against the salary limit. The toast is the same one the school rankings show.
		assertEquals(LoginActivity.class.getName(), klass(next(qx)));
		assertEquals("请登录后继续查看", toast());
	}
}
