/*
 * Checks how the score screen saves. When the score has changed, the commit button posts to the
 * server and confirms, and reopening the screen reads the saved values back into its rows. When
 * nothing has changed, the same button only confirms, and the server keeps the very same stored
 * object. Leaving with unsaved changes goes through ScoreExitSaveActivity, whose two buttons
 * either discard or save before the screen finishes. The last test calls
 * ScoreFunction.IfScoreChange directly: it returns 1 for any differing field or list entry, and 0
 * when GPA rows differ only in kind_3.
 */
package com.nordelor.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.R;
import com.nordelor.client.ScoreExitSaveActivity;
import com.nordelor.json.ScoreDetail;
import com.nordelor.json.TScore;
import com.nordelor.util.ScoreFunction;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Save through centre/changeScore when IfScoreChange finds a change, read back by centre/getScore. */
public class SaveTest extends ScoreBase {
	/**
	 * Produces a screen with a real change: the education level set to 本科 and a tf total of 100.
	 */
	static ScoreActivity withToefl() {
		ScoreActivity s = loggedInScore();
		education(s);
		ScoreWaiyuActivity w = openRow(s, R.id.waiyu_list, 0, ScoreWaiyuActivity.class);
		type(w, R.id.tf_zf, "100");
		click(w, R.id.scwy_back);
		back(w, s);
		return s;
	}

	@Test
	public void savesAndReadsBack() {
		ScoreActivity s = withToefl();
		ScoreXfGPAActivity g = openRow(s, R.id.xuefen_list, 0, ScoreXfGPAActivity.class);
		type(g, R.id.fs1, "88");
		click(g, R.id.scxf_back);
		back(g, s);
		click(s, R.id.score_commite);
		idleUntil(() -> !FastHttpHander.isPending());
		assertEquals("成绩已保存", toast());
		JSONObject saved = server.score("1");
		assertEquals("4", saved.getString("xl"));
		assertEquals("100", saved.getString("tf"));
		assertEquals("88", saved.getJSONArray("gpa").getJSONObject(0).getString("kind_1"));

		s = openScore();
		assertEquals("本科", text(s, R.id.score_xl_t));
		assertEquals("托福", row(s, R.id.waiyu_list, 1, "desc_name"));
		assertEquals("100", row(s, R.id.waiyu_list, 1, "score"));
		assertEquals("各科分数 已设定，点击此处修改", row(s, R.id.xuefen_list, 0, "desc_name"));
		click(s, R.id.score_commite);
		assertEquals("提交成功", toast());
		assertTrue(!FastHttpHander.isPending());
		// assertSame proves that no second save replaced the stored object.
		assertSame(saved, server.score("1"));
	}

	@Test
	public void backOffersSaveOrDiscard() {
		ScoreActivity s = withToefl();
		click(s, R.id.score_back);
		ScoreExitSaveActivity e = follow(s, ScoreExitSaveActivity.class);
		click(e, R.id.person_exit_nosave);
		back(e, s);
		assertTrue(s.isFinishing());
		// Discarding leaves nothing stored on the server for user 1.
		assertNull(server.score("1"));

		s = withToefl();
		click(s, R.id.score_back);
		e = follow(s, ScoreExitSaveActivity.class);
		click(e, R.id.person_exit_save);
		back(e, s);
		idleUntil(() -> !FastHttpHander.isPending());
		assertEquals("100", server.score("1").getString("tf"));
		assertTrue(s.isFinishing());

		s = withToefl();
		pressBack(s);
		follow(s, ScoreExitSaveActivity.class);
		// The device Back key also opens the dialog, and the screen waits instead of finishing.
		assertFalse("the screen stays for the dialog's answer", s.isFinishing());
	}

	static ScoreDetail d(String k1, String k2, String k3) {
		ScoreDetail d = new ScoreDetail();
		d.setKind_1(k1);
		d.setKind_2(k2);
		d.setKind_3(k3);
		return d;
	}

	@Test
	public void ifScoreChangeComparesFieldsAndLists() {
		TScore a = new TScore();
		a.setGpa(new ArrayList<ScoreDetail>(Arrays.asList(d("90", "3", ""), d("80", "2", ""))));
		TScore b = a.clone();
		assertEquals(0, ScoreFunction.IfScoreChange(a, b));
		b.setProvince_id("9");
		assertEquals(1, ScoreFunction.IfScoreChange(a, b));
		b = a.clone();
		b.setIs_985("1");
		assertEquals(1, ScoreFunction.IfScoreChange(a, b));
		b = a.clone();
		b.setGpa(Arrays.asList(d("90", "3", "x"), d("80", "2", "y")));
		// Rows that differ only in kind_3 count as equal, so only kind_1 and kind_2 are compared.
		assertEquals(0, ScoreFunction.IfScoreChange(a, b));
		b.setGpa(Arrays.asList(d("80", "2", ""), d("90", "3", "")));
		// The same rows in swapped order count as a change, so lists are compared position by
		// position.
		assertEquals(1, ScoreFunction.IfScoreChange(a, b));
		b.setGpa(Arrays.asList(d("90", "4", ""), d("80", "2", "")));
		assertEquals(1, ScoreFunction.IfScoreChange(a, b));
		b = a.clone();
		// Setting ap to null on the copy counts as a change against the original's ap.
		b.setAp(null);
		assertEquals(1, ScoreFunction.IfScoreChange(a, b));
	}
}
