/*
 * Covers the precise-match path from the library. A logged-in user opens the match home screen,
 * answers a four-page questionnaire, confirms the points charge on LockActivity and lands on a
 * results list. BackendServer stores the answers as one digit per page, holding the 1-based option
 * chosen or 0 when the page was skipped, so "2301" and "0100" can be traced to the clicks. The
 * results mix school rows, whose w_type is "1", with other kinds in a fixed order. The second test
 * shows that a saved answer is restored when the form reopens and narrows the results.
 */
package com.nordelor.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.R;
import com.nordelor.client.LockActivity;
import com.nordelor.client.Main_SchoolActivity;
import com.nordelor.client.School_Jzlcs_questionActivity;
import com.nordelor.client.School_jzlcs_homeActivity;
import com.nordelor.select.SelectCityActivity;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;

import backend.BackendServer;

public class MatchTest extends SchoolBase {
	@Test
	public void questionnaireThenResults() {
		Main_SchoolActivity a = library(USER);
		click(a, R.id.school_pipei);
		School_jzlcs_homeActivity h = follow(a, School_jzlcs_homeActivity.class);
		click(h, R.id.jzlcs_begin_button);
		School_Jzlcs_questionActivity q = follow(h, School_Jzlcs_questionActivity.class);
		settle();
		assertEquals("1 / 4", text(q, R.id.page_name));
		assertEquals("你计划何时出国？", text(q, R.id.cslqjl_q_title));
		// The fifth option row is hidden on the first question, so that page offers at most four
		// choices.
		assertEquals(View.GONE, q.findViewById(R.id.cslqjl_q5_l).getVisibility());
		click(q, R.id.cslqjl_q2_l);
		click(q, R.id.cslqjl_next);
		click(q, R.id.cslqjl_q3_l);
		click(q, R.id.cslqjl_next);
		// The third page is passed without an answer, which stores 0 for it; the complete button
		// is visible only on the last page.
		click(q, R.id.cslqjl_next);
		assertEquals(View.VISIBLE, q.findViewById(R.id.cslqjl_complete).getVisibility());
		click(q, R.id.cslqjl_q1_l);
		click(q, R.id.cslqjl_complete);
		Intent li = next(q);
		assertEquals("院校精准匹配", li.getStringExtra("s_lock_title"));
		LockActivity lock = open(LockActivity.class, li);
		click(lock, R.id.jifen_yes);
		// Accepting the charge returns RESULT_OK to the questionnaire, which then starts the
		// results screen.
		shadowOf(q).receiveResult(li, Activity.RESULT_OK, shadowOf(lock).getResultIntent());
		Main_SchoolActivity r = follow(q, Main_SchoolActivity.class);
		assertEquals("匹配结果", text(r, R.id.schoolactivity_title));
		ListView l = (ListView) r.findViewById(R.id.lx_yxjzlcs_list);
		settle();
		assertEquals("2301", BackendServer.answers("1"));
		assertEquals("80", BackendServer.user(USER).getString("points"));
		assertEquals(19, rows(l));
		// Rows that are not schools must appear in exactly this order; k advances only on those
		// rows, so the school rows between them are skipped.
		String[] kinds = { "mx", "lx", "xs", "dd", "pp" };
		for (int i = 0, k = 0; i < rows(l); i++)
			if (!row(l, i).get("w_type").equals("1"))
				assertEquals(kinds[k++], row(l, i).get("w_type"));
		assertEquals("11", row(l, 1).get("school_id"));
		// The footer adds the one remaining row, taking 19 to 20.
		more(l);
		assertEquals(20, rows(l));
		assertEquals("Harvard University", row(l, 19).get("school_ename"));
		// The library's picker helper works on the results screen's own country button and narrows
		// 20 rows to 6.
		LibraryTest.pick(r, R.id.choose_country_yxjzlcs, SelectCityActivity.class, 0);
		assertEquals("美国", text(r, R.id.select_yxjzlcs_name_country));
		assertEquals(6, rows(l));
		assertEquals("University of California, Berkeley", row(l, 1).get("school_ename"));

		// Here the home screen's out button starts the results directly, with no LockActivity, and
		// the balance stays at 80.
		click(h, R.id.jzlcs_out_button);
		assertEquals(Main_SchoolActivity.class.getName(), next(h).getComponent().getClassName());
		assertEquals("80", BackendServer.user(USER).getString("points"));
	}

	@Test
	public void answersSavedAndReadBack() {
		Main_SchoolActivity a = library(USER);
		click(a, R.id.school_pipei);
		School_jzlcs_homeActivity h = follow(a, School_jzlcs_homeActivity.class);
		click(h, R.id.jzlcs_begin_button);
		School_Jzlcs_questionActivity q = follow(h, School_Jzlcs_questionActivity.class);
		settle();
		click(q, R.id.cslqjl_next);
		click(q, R.id.cslqjl_q1_l);
		click(q, R.id.cslqjl_q_save);
		settle();
		// Skipping page 1 and choosing option 1 on page 2 gives "0100"; saving also finishes the
		// questionnaire.
		assertEquals("0100", BackendServer.answers("1"));
		assertTrue(q.isFinishing());

		click(h, R.id.jzlcs_begin_button);
		School_Jzlcs_questionActivity q2 = follow(h, School_Jzlcs_questionActivity.class);
		settle();
		// q1_t1 marks the first option as chosen: it is hidden on page 1, which has no saved
		// answer, and visible on page 2, restored from the saved answers.
		assertEquals(View.INVISIBLE, q2.findViewById(R.id.cslqjl_q1_t1).getVisibility());
		click(q2, R.id.cslqjl_next);
		assertEquals("2 / 4", text(q2, R.id.page_name));
		assertEquals(View.VISIBLE, q2.findViewById(R.id.cslqjl_q1_t1).getVisibility());
		click(q2, R.id.cslqjl_q_save);
		assertTrue(q2.isFinishing());
		// Nothing is pending after the second save, even though settle was not called.
		assertFalse(FastHttpHander.isPending());

		// the budget answer (20万以下) leaves the dearer schools out of the results
		click(h, R.id.jzlcs_out_button);
		settle();
		// This time the out button goes through LockActivity before the results.
		Intent li = next(h);
		LockActivity lock = open(LockActivity.class, li);
		click(lock, R.id.jifen_yes);
		shadowOf(h).receiveResult(li, Activity.RESULT_OK, shadowOf(lock).getResultIntent());
		Main_SchoolActivity r = follow(h, Main_SchoolActivity.class);
		settle();
		ListView l = (ListView) r.findViewById(R.id.lx_yxjzlcs_list);
		// The TreeSet orders the ids as strings, which puts "9" after "14" in the expected text,
		// and it collapses any repeated school rows.
		Set<Object> ids = new TreeSet<Object>();
		for (int i = 0; i < rows(l); i++)
			if (row(l, i).get("w_type").equals("1"))
				ids.add(row(l, i).get("school_id"));
		assertEquals("[10, 11, 12, 14, 9]", ids.toString());
	}
}
