/*
 * Tests screens outside the account and forum flows: school matching by score with a country
 * filter, ranking tables and their load-more row, and the show screen sending the user home.
 * Before matching runs, the score is posted straight to the server through the proxy that AppTest
 * set up.
 */
package com.nordelor.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.Match_schoolActivity;
import com.nordelor.client.One_schoolActivity;
import com.nordelor.client.PaiMingActivity;
import com.nordelor.client.ShowActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.select.SelectCityActivity;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class OtherScreensTest extends ForumBase {
	/** Saves a TOEFL score for the user, as the score screen does (centre/changeScore). */
	static void score(String user_id, String tf) throws Exception {
		// Posts the form body with user_id and tf as the score screen would; the test fails unless
		// the server answers 200.
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.app.example/AppAndroid/android/centre/changeScore").openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(("user_id=" + user_id + "&tf=" + tf).getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void oldMatchingWithCountryFilterOpensTheSchool() throws Exception {
		login("13800000001");
		// With a score of 100 saved for user 1, matching without a filter gives ten rows.
		score("1", "100");
		Match_schoolActivity m = open(Match_schoolActivity.class);
		click(m, R.id.match_school_button);
		settle();
		assertEquals(10, rows(list(m, R.id.match_school_list)));
		click(m, R.id.match_country_school);
		Intent pick = next(m);
		// Picking row 0 of the city list and passing its result back sets the country filter.
		SelectCityActivity s = open(SelectCityActivity.class, pick);
		tap(list(s, R.id.choose_list), 0);
		shadowOf(m).receiveResult(pick, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		// a new filter drops the rows shown, so no stale row can be tapped
		assertEquals(0, rows(list(m, R.id.match_school_list)));
		click(m, R.id.match_school_button);
		settle();
		ListView l = list(m, R.id.match_school_list);
		// With the filter applied there are three rows, and every one has the picked city_name.
		assertEquals(3, rows(l));
		for (int i = 0; i < rows(l); i++)
			assertEquals("美国", row(l, i).get("city_name"));
		tap(l, 0);
		Intent one = next(m);
		assertEquals(One_schoolActivity.class.getName(), one.getComponent().getClassName());
		// Tapping a row passes that row's school_id on to One_schoolActivity.
		assertEquals(row(l, 0).get("school_id"), one.getStringExtra("school_id"));
	}

	@Test
	public void rankingTableShowsItsRows() {
		login("13800000001");
		PaiMingActivity p = open(PaiMingActivity.class, new Intent().putExtra("ranking_id", "6"));
		settle();
		ListView l = list(p, R.id.mListView);
		// Table 6 has at least two items, and the string of the first item's map contains its
		// title.
		assertTrue(l.getAdapter().getCount() >= 2);
		assertTrue(l.getAdapter().getItem(0).toString().contains("title=哈佛大学"));
		// load-more continues after the last row: a table of 3 rows gets none twice
		PaiMingActivity q = open(PaiMingActivity.class, new Intent().putExtra("ranking_id", "7"));
		settle();
		ListView m = list(q, R.id.mListView);
		// rows leaves out the footer, so this 3 counts data rows only.
		assertEquals(3, rows(m));
		m.getAdapter().getView(m.getAdapter().getCount() - 1, null, m).performClick();
		settle();
		assertEquals(3, rows(m));
	}

	@Test
	public void showGoesHome() {
		login("13800000001");
		// ShowActivity, opened directly, starts main_LiuxueActivity straight away.
		assertEquals(main_LiuxueActivity.class.getName(), next(open(ShowActivity.class)).getComponent().getClassName());
	}
}
