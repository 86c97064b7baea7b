/*
 * Drives the scholarship list screen reached from home. The first test covers the first page with
 * its ad row, the banner header, the next page, the degree, type and country pickers applied in
 * turn, and opening the one item left. The second test checks that a guest may open five items
 * before a login is required.
 */
package com.nordelor.scholarship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_JxjActivity;
import com.nordelor.client.main_jxjActivity;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectJxjtypeActivity;
import com.nordelor.select.SelectJxjxlActivity;

import org.junit.Test;

public class BrowseTest extends JxjBase {
	/** The list from Home, its next page, the degree, type and country filters, one item opened. */
	@Test
	public void browseFilterPageAndOpen() {
		main_jxjActivity a = jxj();
		ListView l = list(a);
		assertEquals(11, rows(l)); // ten scholarships and an ad after the fifth
		// Row 5 is that ad, with w_type 2.
		assertEquals("2", row(l, 5).get("w_type"));
		// The last header position holds the banner row.
		int banner = l.getHeaderViewsCount() - 1;
		l.performItemClick(l.getAdapter().getView(banner, null, l), banner, l.getAdapter().getItemId(banner));
		assertNull("the banner's row opens nothing", shadowOf(a).peekNextStartedActivity());
		// Clicking the footer row loads the next page: 11 rows become 13, and the new last row,
		// index 12, has word_id 12.
		l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).performClick();
		settle();
		assertEquals(13, rows(l));
		assertEquals("12", row(l, 12).get("word_id"));

		click(a, R.id.choose_schooling_jxj);
		pick(a, SelectJxjxlActivity.class, 3);
		assertEquals("硕士", text(a, R.id.select_jxj_name_schooling));
		// The filters combine: degree alone leaves 7 rows, the type then 4, the country then 1.
		assertEquals(7, rows(l));
		click(a, R.id.choose_type_jxj);
		pick(a, SelectJxjtypeActivity.class, 0);
		assertEquals(4, rows(l)); // master's government scholarships
		for (int i = 0; i < rows(l); i++)
			assertEquals("政府奖学金", row(l, i).get("type_name"));
		click(a, R.id.choose_country_jxj);
		pick(a, SelectCityActivity.class, 6);
		assertEquals("德国", text(a, R.id.select_jxj_name_country));
		assertEquals(1, rows(l));

		tap(l, 0);
		One_JxjActivity o = open(One_JxjActivity.class, next(a, One_JxjActivity.class));
		settle();
		assertEquals("德国学术交流中心奖学金", text(o, R.id.jxj_one_name));
		assertEquals("德国", text(o, R.id.jxj_one_country_t));
		// The detail page loads the remaining item with object_id 7.
		assertTrue(shadowOf((WebView) o.findViewById(R.id.jxj_webview)).getLastLoadedUrl().endsWith("object_id=7&object_type=PROJECT"));
	}

	/** A guest opens five scholarships; the sixth asks for a login. */
	@Test
	public void guestMayOpenFive() {
		main_jxjActivity a = jxj();
		ListView l = list(a);
		// Rows 0 to 4 are the first five scholarships; row 5 is the ad.
		for (int i = 0; i < 5; i++) {
			tap(l, i);
			assertEquals(One_JxjActivity.class.getName(), next(a).getComponent().getClassName());
		}
		// Row 6 is the sixth scholarship because row 5 is the ad; opening it starts LoginActivity
		// and shows the toast instead.
		tap(l, 6);
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		assertEquals("请登录后继续查看", toast());
	}
}
