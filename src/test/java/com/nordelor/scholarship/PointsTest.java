/*
 * Checks spending points on scholarship features: the batch match and its filters, unlocking
 * issuer details, and the single-item fit test. Each is charged once through LockActivity and is
 * free on a second visit. A user with too few points is charged nothing. Balances are read from
 * BackendServer around each step, and results of LockActivity and the pickers are delivered with
 * receiveResult.
 */
package com.nordelor.scholarship;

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
import com.nordelor.client.MatchOne_jxjActivity;
import com.nordelor.client.Match_jxjActivity;
import com.nordelor.client.One_JxjActivity;
import com.nordelor.client.main_jxjActivity;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectJxjxlActivity;

import org.junit.Test;

public class PointsTest extends JxjBase {
	/** A guest is sent to log in; the batch match is paid once through LockActivity, then shown with its filters. */
	@Test
	public void batchMatchPaidOnce() throws Exception {
		main_jxjActivity a = jxj();
		// As a guest the button starts LoginActivity; the login itself then runs through login, so
		// only the Intent's target is checked.
		click(a, R.id.jxj_pipei);
		next(a, LoginActivity.class);
		login(RICH);
		// A score for user_id 1 is saved before the match is paid for.
		score("1", "100");
		click(a, R.id.jxj_pipei);
		settle();
		LockActivity lk = lock(a);
		assertEquals("奖学金批量匹配", text(lk, R.id.lock_title));
		// 20 points required against 100 owned, so after the charge RICH has 100 - 20 = 80.
		assertEquals("20", text(lk, R.id.sxjf));
		assertEquals("100", text(lk, R.id.wdjf));
		Match_jxjActivity m = open(Match_jxjActivity.class, next(a, Match_jxjActivity.class));
		assertEquals(80, points(RICH));
		settle();
		ListView l = list(m);
		assertEquals(10, rows(l));
		click(m, R.id.match_xl_line);
		// A cancelled degree picker leaves the list unfiltered, so the next page that follows
		// takes 10 rows to 12.
		shadowOf(m).receiveResult(next(m, SelectJxjxlActivity.class), Activity.RESULT_CANCELED, null);
		l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).performClick();
		settle();
		assertEquals(12, rows(l));
		click(m, R.id.match_xl_line);
		pick(m, SelectJxjxlActivity.class, 2);
		assertEquals("本科", text(m, R.id.match_xl_button));
		// Degree row 2 leaves 5 rows, all with that degree. Country row 3 then leaves 1 row, with
		// both filters applying together.
		assertEquals(5, rows(l));
		for (int i = 0; i < rows(l); i++)
			assertEquals("本科", row(l, i).get("xl"));
		click(m, R.id.match_country_line);
		pick(m, SelectCityActivity.class, 3);
		assertEquals("加拿大", text(m, R.id.match_country_button));
		assertEquals(1, rows(l));
		assertEquals("加拿大", row(l, 0).get("city_name"));
		assertEquals("the degree filter stays", "本科", row(l, 0).get("xl"));
		click(m, R.id.match_country_line);
		pick(m, SelectCityActivity.class, 1);
		// A country with no match yields a single row of w_type 4, which opens nothing when
		// tapped.
		assertEquals("the no-match row", "4", row(l, 0).get("w_type"));
		tap(l, 0);
		assertNull(shadowOf(m).getNextStartedActivity());

		// The second batch match goes straight to Match_jxjActivity, and the balance stays at 80.
		click(a, R.id.jxj_pipei);
		settle();
		next(a, Match_jxjActivity.class);
		assertEquals(80, points(RICH));
	}

	/** The issuer, contact and materials, unlocked with points; a second visit is not charged again. */
	@Test
	public void unlockIssuerOnce() {
		main_jxjActivity a = jxj();
		login(RICH);
		One_JxjActivity o = one(a, 1);
		click(o, R.id.jxj_ffjg_linear);
		settle();
		LockActivity lk = lock(o);
		// The issuer costs 8 points: 100 - 8 = 92.
		assertEquals("8", text(lk, R.id.sxjf));
		assertEquals(92, points(RICH));
		assertEquals(View.VISIBLE, o.findViewById(R.id.jxj_ffjg_info).getVisibility());
		assertTrue(text(o, R.id.jxj_ffjg_info).contains("graduate@oxford.example"));

		// Reopening the same item shows the details at once; clicking starts nothing and charges
		// nothing.
		o = one(a, 1);
		assertTrue(text(o, R.id.jxj_ffjg_info).contains("牛津大学研究生院"));
		click(o, R.id.jxj_ffjg_linear);
		settle();
		assertNull(shadowOf(o).getNextStartedActivity());
		assertEquals(92, points(RICH));
	}

	/** The fit test for one scholarship, paid once, its verdict shown by MatchOne_jxjActivity. */
	@Test
	public void fitTestForOne() throws Exception {
		main_jxjActivity a = jxj();
		login(RICH);
		score("1", "100");
		One_JxjActivity o = one(a, 0);
		click(o, R.id.jxj_one_pipei);
		settle();
		LockActivity lk = lock(o);
		// The fit test costs 10 points (100 - 10 = 90). MatchOne_jxjActivity receives word_id 1,
		// the id of row 0.
		assertEquals("哈佛大学国际学生助学金奖学金匹配", text(lk, R.id.lock_title));
		Intent mi = next(o, MatchOne_jxjActivity.class);
		assertEquals("1", mi.getStringExtra("word_id"));
		assertEquals(90, points(RICH));
		MatchOne_jxjActivity m = open(MatchOne_jxjActivity.class, mi);
		settle();
		assertTrue(text(m, R.id.rd_desc).contains("哈佛大学国际学生助学金要求约100分"));

		click(o, R.id.jxj_one_pipei);
		settle();
		next(o, MatchOne_jxjActivity.class);
		assertEquals(90, points(RICH));
	}

	/** Too few points: LockActivity says so, confirming returns nothing and nothing is spent. */
	@Test
	public void tooFewPointsSpendsNothing() {
		main_jxjActivity a = jxj();
		login(POOR);
		One_JxjActivity o = one(a, 1);
		click(o, R.id.jxj_ffjg_linear);
		settle();
		LockActivity lk = lock(o);
		// With 5 points the shortfall line shows and confirming returns RESULT_CANCELED, so the
		// issuer details stay hidden.
		assertEquals(View.VISIBLE, lk.findViewById(R.id.jifen_buzu_line).getVisibility());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(lk).getResultCode());
		assertEquals(5, points(POOR));
		assertEquals(View.GONE, o.findViewById(R.id.jxj_ffjg_info).getVisibility());
		click(a, R.id.jxj_pipei);
		settle();
		lk = lock(a);
		// The batch match also asks 20; after confirming nothing is started and POOR still has 5.
		assertEquals("20", text(lk, R.id.sxjf));
		assertEquals(View.VISIBLE, lk.findViewById(R.id.jifen_buzu_line).getVisibility());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(5, points(POOR));
	}
}
