/*
 * Exercises the gaokao rows of the score screen. Row 0 picks a province, row 1 a candidate type,
 * and row 2 opens the score form, which refuses until both are set. The province decides gk_type
 * and which form activity opens, and each form sums its subject fields into a total kept on the
 * app's score. A form hands back only when every subject is filled; otherwise it starts
 * ScoreExitcloseActivity with the reason in DESC and stays open.
 */
package com.nordelor.score;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.nordelor.R;
import com.nordelor.select.SelectGkProvinceActivity;
import com.nordelor.select.SelectGkksActivity;

import org.junit.Test;

/** Gaokao province and candidate type, the form chosen by SCORE_GK, the total summed. */
public class GaokaoTest extends ScoreBase {
	/** Picks the province with that t_province id (rows ordered by id). */
	static void province(ScoreActivity s, int id) {
		SelectGkProvinceActivity p = openRow(s, R.id.gk_list, 0, SelectGkProvinceActivity.class);
		// Adapter rows start at 0 and ids start at 1, so id 9 is row 8.
		clickRow(p, R.id.choose_list, id - 1);
		back(p, s);
	}

	static void candidate(ScoreActivity s) {
		SelectGkksActivity k = openRow(s, R.id.gk_list, 1, SelectGkksActivity.class);
		// The first candidate type is always taken, which stores student_type_id "1".
		clickRow(k, R.id.choose_list, 0);
		back(k, s);
	}

	@Test
	public void shanghaiTotalSummed() {
		ScoreActivity s = loggedInScore();
		clickRow(s, R.id.gk_list, 2);
		assertEquals("请先设置高考省份", toast());
		province(s, 9);
		assertEquals("高考省份为上海，点击修改", row(s, R.id.gk_list, 0, "desc_name"));
		clickRow(s, R.id.gk_list, 2);
		assertEquals("请先设置高考考生类别", toast());
		candidate(s);
		ScoreGkShActivity f = openRow(s, R.id.gk_list, 2, ScoreGkShActivity.class);
		type(f, R.id.gk_sh_yw, "120");
		type(f, R.id.gk_sh_sx, "130.5");
		type(f, R.id.gk_sh_wy, "110");
		type(f, R.id.gk_sh_zh, "200");
		type(f, R.id.gk_sh_cs, "20");
		click(f, R.id.scgksh_back);
		back(f, s);
		// 120 + 130.5 + 110 + 200 + 20 = 580.5, and the half point shows that the sum is kept as a
		// decimal.
		assertEquals("580.5", app().getScore().getGk_sh_zf());
		assertEquals("2", app().getScore().getGk_type());
		assertEquals("9", app().getScore().getProvince_id());
		assertEquals("1", app().getScore().getStudent_type_id());
		assertEquals("高考分数已设置，点击修改", row(s, R.id.gk_list, 2, "desc_name"));
		ScoreGkShActivity g = openRow(s, R.id.gk_list, 2, ScoreGkShActivity.class);
		// A lone dot counts as a missing subject, so the save is refused and the earlier total
		// stays.
		type(g, R.id.gk_sh_yw, ".");
		click(g, R.id.scgksh_back);
		assertEquals("某个科目分数未填写", next(g).getStringExtra("DESC"));
		assertEquals("a lone dot wipes no score", "580.5", app().getScore().getGk_sh_zf());
	}

	@Test
	public void formChosenByProvinceRows() {
		ScoreActivity s = loggedInScore();
		candidate(s);
		// Parallel arrays: ids[i] picks a province, types[i] is the gk_type it must set, and
		// forms[i] is the activity that row 2 must start. Only the started intent is checked, and
		// the form itself is never opened.
		int[] ids = { 1, 18, 10, 11, 25 };
		Class<?>[] forms = { ScoreGkBzhActivity.class, ScoreGkHnActivity.class, ScoreGkjsActivity.class,
				ScoreGkZjActivity.class, ScoreGkYnActivity.class };
		String[] types = { "1", "7", "3", "8", "9" };
		for (int i = 0; i < ids.length; i++) {
			province(s, ids[i]);
			assertEquals(types[i], app().getScore().getGk_type());
			clickRow(s, R.id.gk_list, 2);
			assertEquals(forms[i].getName(), next(s).getComponent().getClassName());
		}
	}

	@Test
	public void blankSubjectStopsSave() {
		ScoreActivity s = loggedInScore();
		province(s, 1);
		candidate(s);
		ScoreGkBzhActivity f = openRow(s, R.id.gk_list, 2, ScoreGkBzhActivity.class);
		type(f, R.id.gk_bzh_yw, "120");
		type(f, R.id.gk_bzh_sx, "130");
		type(f, R.id.gk_bzh_wy, "110");
		click(f, R.id.scgkbzh_back);
		Intent i = next(f);
		assertEquals(ScoreExitcloseActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("某个科目分数未填写", i.getStringExtra("DESC"));
		assertEquals("", app().getScore().getGk_bzh_zf());
		// The form consumes Back while unfinished, so the entries stay in place and the missing
		// subject can still be added.
		pressBack(f);
		assertEquals("Back keeps the unfinished form", false, f.isFinishing());
		type(f, R.id.gk_bzh_zh, "220");
		click(f, R.id.scgkbzh_back);
		back(f, s);
		// 120 + 130 + 110 + 220 = 580, printed as "580.0" because the total is a decimal.
		assertEquals("580.0", app().getScore().getGk_bzh_zf());
	}

	@Test
	public void jiangsuTakesOneTypeOnly() {
		ScoreActivity s = loggedInScore();
		province(s, 10);
		candidate(s);
		ScoreGkjsActivity f = openRow(s, R.id.gk_list, 2, ScoreGkjsActivity.class);
		type(f, R.id.gk_jswk_zf, "1");
		type(f, R.id.gk_jslk_zf, "1");
		click(f, R.id.gkjs_back);
		// Filling both the gk_jswk_zf and gk_jslk_zf totals is refused; clearing one and entering
		// three wk subjects gives 120 + 130 + 110 = 360.0 with gk_type "3".
		assertEquals("最多填写一种类型的高考分数", next(f).getStringExtra("DESC"));
		type(f, R.id.gk_jslk_zf, "");
		type(f, R.id.gk_jswk_sx, "120");
		type(f, R.id.gk_jswk_yw, "130");
		type(f, R.id.gk_jswk_wy, "110");
		click(f, R.id.gkjs_back);
		back(f, s);
		assertEquals("360.0", app().getScore().getGk_jswk_zf());
		assertEquals("3", app().getScore().getGk_type());
	}
}
