/*
 * Checks the education screen reached from the score page. Choosing level row 3 shows 本科 and
 * stores xl "4". Of the two school-tier lines, only the last one tapped stays set and the other
 * becomes an empty string, while the yl line is set independently. The second test shows that the
 * score rows and the save button all refuse with the same toast until a level exists, and that
 * nothing reaches the server.
 */
package com.nordelor.score;

import static org.junit.Assert.assertEquals;

import com.nordelor.R;
import com.nordelor.client.PersonXlActivity;

import org.junit.Test;

/** Education background from t_education_internal, school tier exclusive. */
public class EducationTest extends ScoreBase {
	@Test
	public void setsEducationAndExclusiveTier() {
		ScoreActivity s = loggedInScore();
		assertEquals("设置", text(s, R.id.score_xl_t));
		PersonXlActivity x = level(s, 3);
		assertEquals("本科", text(x, R.id.set_xl_t));
		click(x, R.id.schoolzd_211_line);
		click(x, R.id.schoolzd_985_line);
		click(x, R.id.schoolyl_y_line);
		click(x, R.id.personxl_back);
		back(x, s);
		assertEquals("本科", text(s, R.id.score_xl_t));
		assertEquals("4", app().getScore().getXl());
		assertEquals("1", app().getScore().getIs_985());
		assertEquals("", app().getScore().getIs_211());
		assertEquals("1", app().getScore().getIs_yl());
	}

	@Test
	public void scoreRowsAndSaveNeedEducation() {
		ScoreActivity s = loggedInScore();
		clickRow(s, R.id.waiyu_list, 0);
		assertEquals("请先设置学历", toast());
		clickRow(s, R.id.xuefen_list, 1);
		assertEquals("请先设置学历", toast());
		click(s, R.id.score_commite);
		assertEquals("请先设置学历", toast());
		assertEquals(null, server.score("1"));
	}
}
