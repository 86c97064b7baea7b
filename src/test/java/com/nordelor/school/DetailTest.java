/*
 * Checks a school's detail screen: its scholarship, application, ranking and employment tabs, and
 * the features locked behind points or a login. harvard opens the first library row logged in as
 * USER. Tests unlock items through LockActivity or RankLockActivity, deliver the result by hand,
 * and check both the shown views and the balance in BackendServer. Guests are sent to
 * LoginActivity, and a user with too few points is refused without a charge.
 */
package com.nordelor.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.LockActivity;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.Main_SchoolActivity;
import com.nordelor.client.MatchOne_SchoolActivity;
import com.nordelor.client.One_JxjActivity;
import com.nordelor.client.One_schoolNewActivity;
import com.nordelor.client.RankLockActivity;

import org.junit.Test;

import backend.BackendServer;

public class DetailTest extends SchoolBase {
	/**
	 * Logs in as USER, opens row 0 and waits for the detail answer.
	 */
	static One_schoolNewActivity harvard() {
		Main_SchoolActivity a = library(USER);
		tap(list(a), 0);
		One_schoolNewActivity d = follow(a, One_schoolNewActivity.class);
		settle();
		return d;
	}

	@Test
	public void tabsAndUnlocks() {
		One_schoolNewActivity d = harvard();
		assertEquals("Harvard University", text(d, R.id.yxh_name));
		assertEquals("测试录取几率", text(d, R.id.yxh_cslqjl_button));
		assertEquals("4%录取率", text(d, R.id.yxh_lqbl));
		click(d, R.id.yxh_tab_jxj);
		settle();
		ListView j = (ListView) d.findViewById(R.id.school_jxj_list);
		assertEquals(1, rows(j));
		// The school's one scholarship row leads to One_JxjActivity.
		tap(j, 0);
		assertEquals(One_JxjActivity.class.getName(), next(d).getComponent().getClassName());

		click(d, R.id.yxh_tab_shenqing);
		settle();
		assertEquals(View.VISIBLE, d.findViewById(R.id.yxh_sqlock).getVisibility());
		click(d, R.id.yxh_sqlock);
		Intent li = next(d);
		LockActivity lock = open(LockActivity.class, li);
		click(lock, R.id.jifen_yes);
		// RESULT_OK is delivered by hand, so what is checked is the detail screen's handling of a
		// successful unlock: the toast, the shown info and the balance of 90.
		shadowOf(d).receiveResult(li, Activity.RESULT_OK, shadowOf(lock).getResultIntent());
		settle();
		assertEquals("解锁成功", toast());
		assertEquals(View.VISIBLE, d.findViewById(R.id.yxh_sq_info).getVisibility());
		assertEquals("申请费约80美元", text(d, R.id.yxh_sq_fy));
		assertEquals("90", BackendServer.user(USER).getString("points"));

		click(d, R.id.yxh_tab_paiming);
		settle();
		ListView pm = (ListView) d.findViewById(R.id.schoolone_pm_list);
		// Row 3 of the ranking list is locked (if_lock 1); row 0 is a section title.
		assertEquals("学术声誉", row(pm, 3).get("lock_title"));
		assertEquals("1", row(pm, 3).get("if_lock"));
		tap(pm, 0);
		assertNull("a section title opens nothing", shadowOf(d).getNextStartedActivity());
		tap(pm, 3);
		Intent ri = next(d);
		// The rank unlock is keyed by the item's rdata_id.
		assertEquals("1003", ri.getStringExtra("rdata_id"));
		RankLockActivity rl = open(RankLockActivity.class, ri);
		settle();
		assertEquals("学校信息解锁", text(rl, R.id.lock_title));
		click(rl, R.id.jifen_yes);
		// The balance falls from 90 to 85 and the row's if_lock becomes 0 once the result is
		// delivered.
		settle();
		shadowOf(d).receiveResult(ri, Activity.RESULT_OK, shadowOf(rl).getResultIntent());
		assertEquals("0", row(pm, 3).get("if_lock"));
		assertEquals("85", BackendServer.user(USER).getString("points"));

		click(d, R.id.yxh_tab_jiuye);
		settle();
		ListView jy = (ListView) d.findViewById(R.id.schoolone_jy_list);
		assertEquals("毕业生就业率约91%，平均起薪约6万美元", text(d, R.id.yxh_jy_jiuye));
		// In the employment list, row 0 opens nothing and locked row 2 starts RankLockActivity.
		assertEquals("1", row(jy, 2).get("if_lock"));
		tap(jy, 0);
		assertNull(shadowOf(d).getNextStartedActivity());
		tap(jy, 2);
		assertEquals(RankLockActivity.class.getName(), next(d).getComponent().getClassName());
	}

	@Test
	public void guestGoesToLoginThenUnlocks() {
		Main_SchoolActivity a = library(null);
		// A guest pressing school_pipei gets a toast and LoginActivity.
		click(a, R.id.school_pipei);
		assertEquals("请登录后进行匹配", toast());
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		tap(list(a), 0);
		One_schoolNewActivity d = follow(a, One_schoolNewActivity.class);
		settle();
		click(d, R.id.yxh_cslqjl_button);
		assertEquals(LoginActivity.class.getName(), next(d).getComponent().getClassName());
		click(d, R.id.yxh_tab_paiming);
		settle();
		ListView pm = (ListView) d.findViewById(R.id.schoolone_pm_list);
		// Even an unlocked ranking row sends a guest to LoginActivity when tapped.
		assertEquals("0", row(pm, 1).get("if_lock"));
		tap(pm, 1);
		assertEquals(LoginActivity.class.getName(), next(d).getComponent().getClassName());

		click(d, R.id.yxh_tab_shenqing);
		settle();
		assertEquals(View.GONE, d.findViewById(R.id.yxh_sq_info).getVisibility());
		click(d, R.id.yxh_sqlock);
		Intent li = next(d);
		LoginActivity l = open(LoginActivity.class, li);
		// Once the login result reaches d, the application lock offers LockActivity showing 100
		// points owned.
		login(l, USER);
		shadowOf(d).receiveResult(li, Activity.RESULT_OK, shadowOf(l).getResultIntent());
		click(d, R.id.yxh_tab_shenqing);
		settle();
		click(d, R.id.yxh_sqlock);
		Intent ki = next(d);
		LockActivity lock = open(LockActivity.class, ki);
		assertEquals("100", text(lock, R.id.wdjf));
		click(lock, R.id.jifen_yes);
		shadowOf(d).receiveResult(ki, Activity.RESULT_OK, shadowOf(lock).getResultIntent());
		settle();
		assertEquals(View.VISIBLE, d.findViewById(R.id.yxh_sq_info).getVisibility());
	}

	@Test
	public void poorUserCannotUnlock() {
		// This user has 5 points.
		Main_SchoolActivity a = library("13800000002");
		tap(list(a), 0);
		One_schoolNewActivity d = follow(a, One_schoolNewActivity.class);
		settle();
		click(d, R.id.yxh_tab_shenqing);
		settle();
		click(d, R.id.yxh_sqlock);
		LockActivity lock = follow(d, LockActivity.class);
		assertEquals(View.VISIBLE, lock.findViewById(R.id.jifen_buzu_line).getVisibility());
		// Confirming finishes the lock with RESULT_CANCELED; the info stays hidden and the balance
		// stays at 5.
		click(lock, R.id.jifen_yes);
		assertTrue(lock.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
		assertEquals(View.GONE, d.findViewById(R.id.yxh_sq_info).getVisibility());
		assertEquals("5", BackendServer.user("13800000002").getString("points"));
	}

	@Test
	public void admissionChanceAfterPoints() {
		One_schoolNewActivity d = harvard();
		click(d, R.id.yxh_cslqjl_button);
		Intent li = next(d);
		// The lock title travels in s_lock_title, and the test costs 10 points.
		assertEquals("测试录取几率", li.getStringExtra("s_lock_title"));
		LockActivity lock = open(LockActivity.class, li);
		assertEquals("10", text(lock, R.id.sxjf));
		click(lock, R.id.jifen_yes);
		shadowOf(d).receiveResult(li, Activity.RESULT_OK, shadowOf(lock).getResultIntent());
		// After the paid result, the detail starts MatchOne_SchoolActivity itself; with no score
		// saved it asks for one.
		MatchOne_SchoolActivity m = follow(d, MatchOne_SchoolActivity.class);
		settle();
		assertEquals("请先在个人中心填写你的成绩，再进行测试。", text(m, R.id.rd_desc));
		assertEquals("90", BackendServer.user(USER).getString("points"));
		// A second press opens the result screen directly and charges nothing.
		click(d, R.id.yxh_cslqjl_button);
		assertEquals(MatchOne_SchoolActivity.class.getName(), next(d).getComponent().getClassName());
		assertEquals("90", BackendServer.user(USER).getString("points"));
	}
}
