/*
 * Fills each score form from the score screen and checks what it writes to the app's score and how
 * the screen's rows summarise it. Each test first calls ready to log in and set the education
 * level, because score rows refuse without one. Forms return through their back button, and a
 * cancel button clears the form with a toast. The language list gains a row for each test filled
 * in, and GPA keeps only the rows that have a score. A-level refuses its entries until the km3g1
 * radio is also checked.
 */
package com.nordelor.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.nordelor.R;
import com.nordelor.json.ScoreDetail;

import org.junit.Test;

import java.util.List;

/** Language, standard test, GPA, A-level, AP and IB forms. */
public class ScoreFormsTest extends ScoreBase {
	/**
	 * Set by ready, which every test must call first.
	 */
	ScoreActivity s;

	void ready() {
		s = loggedInScore();
		education(s);
	}

	static void check(android.app.Activity a, int id) {
		((RadioButton) a.findViewById(id)).setChecked(true);
	}

	@Test
	public void languageScoresKeptAndCleared() {
		ready();
		ScoreWaiyuActivity w = openRow(s, R.id.waiyu_list, 0, ScoreWaiyuActivity.class);
		type(w, R.id.tf_zf, "100");
		type(w, R.id.tf_tingli, "25");
		type(w, R.id.ys_zf, "7.5");
		click(w, R.id.scwy_back);
		back(w, s);
		assertEquals("100", app().getScore().getTf());
		assertEquals("25", app().getScore().getTf_tl());
		// Row 0 opens the form and each filled test adds one row, so tf and ys give 3 rows and
		// clearing leaves 1.
		assertEquals(3, rows(s, R.id.waiyu_list));
		assertEquals("托福", row(s, R.id.waiyu_list, 1, "desc_name"));
		w = openRow(s, R.id.waiyu_list, 0, ScoreWaiyuActivity.class);
		// Reopening shows the stored ys value, so the form reads its fields from the app's score.
		assertEquals("7.5", text(w, R.id.ys_zf));
		click(w, R.id.scwy_cancel_button);
		assertEquals("已清空", toast());
		// Cancel empties the fields at once, but the cleared values reach the score only after
		// back.
		assertEquals("", text(w, R.id.tf_zf));
		click(w, R.id.scwy_back);
		back(w, s);
		assertEquals("", app().getScore().getYs());
		assertEquals(1, rows(s, R.id.waiyu_list));
	}

	@Test
	public void standardTestScoresKept() {
		ready();
		ScoreBzhActivity b = openRow(s, R.id.bzh_list, 0, ScoreBzhActivity.class);
		type(b, R.id.act_zf, "30");
		click(b, R.id.scbzh_back);
		back(b, s);
		assertEquals("30", app().getScore().getAct());
		assertEquals("ACT", row(s, R.id.bzh_list, 1, "desc_name"));
	}

	@Test
	public void gpaDropsRowsWithoutScore() {
		ready();
		ScoreXfGPAActivity g = openRow(s, R.id.xuefen_list, 0, ScoreXfGPAActivity.class);
		type(g, R.id.fs1, "90");
		type(g, R.id.xf1, "3");
		type(g, R.id.xf2, "2");
		type(g, R.id.fs3, "80");
		click(g, R.id.scxf_back);
		back(g, s);
		List<ScoreDetail> gpa = app().getScore().getGpa();
		// The second row has only xf2 and no score, so it is dropped; the third row's 80 moves up
		// to second place and reopens in fs2.
		assertEquals(2, gpa.size());
		assertEquals("90", gpa.get(0).getKind_1());
		assertEquals("3", gpa.get(0).getKind_2());
		assertEquals("80", gpa.get(1).getKind_1());
		assertEquals("各科分数 已设定，点击此处修改", row(s, R.id.xuefen_list, 0, "desc_name"));
		g = openRow(s, R.id.xuefen_list, 0, ScoreXfGPAActivity.class);
		assertEquals("80", text(g, R.id.fs2));
		click(g, R.id.scxf_cancel_button);
		assertEquals("已清除", toast());
		// Unlike the language form, GPA's cancel empties the stored list at once, without going
		// back.
		assertEquals(0, app().getScore().getGpa().size());
	}

	@Test
	public void alevelNeedsThreeAsSubjects() {
		ready();
		ScoreXfAlevelActivity a = openRow(s, R.id.xuefen_list, 1, ScoreXfAlevelActivity.class);
		check(a, R.id.radio_km1g1_a);
		check(a, R.id.radio_km2g1_b);
		check(a, R.id.radio_km1g2_ab);
		pressBack(a);
		// The form consumes Back while the ScoreExitActivity confirm is shown, and nothing is
		// stored yet.
		assertFalse("the form stays for the confirm's answer", a.isFinishing());
		Intent exit = next(a);
		assertEquals(ScoreExitActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getStringExtra("DESC").startsWith("请至少填写"));
		assertEquals(0, app().getScore().getAlevel().size());
		check(a, R.id.radio_km3g1_c);
		click(a, R.id.scxfalevel_back);
		back(a, s);
		List<ScoreDetail> al = app().getScore().getAlevel();
		// Entries are ordered by subject number rather than by the order they were checked, so
		// km1's G2 entry comes before km2's.
		assertEquals(4, al.size());
		assertEquals("G2", al.get(1).getKind_1());
		assertEquals("AB", al.get(1).getKind_2());
		assertEquals("C", al.get(3).getKind_2());
		assertEquals("ALEVEL 已设定，点击此处修改", row(s, R.id.xuefen_list, 1, "desc_name"));
	}

	@Test
	public void apAndIbKeptAndCleared() {
		ready();
		ScoreXfAPActivity ap = openRow(s, R.id.xuefen_list, 2, ScoreXfAPActivity.class);
		check(ap, R.id.radio_akm15);
		click(ap, R.id.scxfap_back);
		back(ap, s);
		// radio_akm15 stores the score 5 as kind_2 of the first AP entry.
		assertEquals("5", app().getScore().getAp().get(0).getKind_2());
		assertEquals("AP 已设定，点击此处修改", row(s, R.id.xuefen_list, 2, "desc_name"));
		ScoreXfIBActivity ib = openRow(s, R.id.xuefen_list, 3, ScoreXfIBActivity.class);
		check(ib, R.id.radio_ibcr_fs2);
		check(ib, R.id.radio_ibsl1_fs6);
		click(ib, R.id.scxfib_back);
		back(ib, s);
		// The core choice is kept outside the list in ib_core_one, so the list holds only the SL
		// subject with its score 6.
		assertEquals("SL", app().getScore().getIb().get(0).getKind_1());
		assertEquals("6", app().getScore().getIb().get(0).getKind_2());
		assertEquals("IB 已设定，点击此处修改", row(s, R.id.xuefen_list, 3, "desc_name"));
		ib = openRow(s, R.id.xuefen_list, 3, ScoreXfIBActivity.class);
		click(ib, R.id.scib_cancel_button);
		assertEquals("已清除", toast());
		assertEquals("", app().getScore().getIb_core_one());
		// Cancel clears both the core field and the subject list at once.
		assertEquals(0, app().getScore().getIb().size());
	}
}
