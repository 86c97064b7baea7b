/*
 * Drives the school library screen as a guest. The first page holds 10 rows and the footer loads 5
 * more. A search narrows the list and clearing it restores it, then three pickers stack country,
 * subject and level filters until nothing matches. After a refresh resets the filters, only the
 * first five rows open a detail screen and the sixth sends the guest to login. The static pick
 * helper is also used by MatchTest, so its launch, tap and return sequence must stay intact.
 */
package com.nordelor.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.Main_SchoolActivity;
import com.nordelor.client.One_schoolNewActivity;

import org.junit.Test;

public class LibraryTest extends SchoolBase {
	/** Opens a picker from the screen, taps one of its rows and hands the result back. */
	static void pick(Activity a, int button, Class<? extends Activity> picker, int row) {
		click(a, button);
		Intent i = next(a);
		// Checks that the button started the expected picker before building it, so a wrong launch
		// fails here rather than as a missing list.
		assertEquals(picker.getName(), i.getComponent().getClassName());
		Activity p = open(picker, i);
		tap((ListView) p.findViewById(R.id.choose_list), row);
		// The picker's own result intent is delivered to the caller as RESULT_OK, and settle then
		// waits for the reload that the new filter triggers.
		shadowOf(a).receiveResult(i, Activity.RESULT_OK, shadowOf(p).getResultIntent());
		settle();
	}

	@Test
	public void searchFilterPageAndGuestLimit() {
		Main_SchoolActivity a = library(null);
		ListView l = list(a);
		assertEquals("院校库", text(a, R.id.schoolactivity_title));
		assertEquals(10, rows(l));
		more(l);
		assertEquals(15, rows(l));
		assertEquals("Arizona State University", row(l, 14).get("school_ename"));

		((EditText) a.findViewById(R.id.school_search_et)).setText("oxford");
		click(a, R.id.school_search_button);
		settle();
		assertEquals(1, rows(l));
		assertEquals("牛津大学", row(l, 0).get("school_name"));
		((EditText) a.findViewById(R.id.school_search_et)).setText("");
		// Searching with empty text restores the unfiltered list, so the filter row counts below
		// start from the full list.
		click(a, R.id.school_search_button);
		settle();

		pick(a, R.id.choose_country_yx, com.nordelor.select.SelectCityActivity.class, 1);
		assertEquals("英国", text(a, R.id.select_yx_name_country));
		assertEquals(2, rows(l));
		pick(a, R.id.choose_xk_yx, com.nordelor.select.SelectZyxkActivity.class, 0);
		assertEquals("商科", text(a, R.id.select_yx_name_xk));
		assertEquals(1, rows(l));
		pick(a, R.id.choose_xl_yx, com.nordelor.select.SelectYxlessionActivity.class, 0);
		assertEquals("语言课程", text(a, R.id.select_yx_name_xl));
		assertEquals(0, rows(l));

		// Refreshing clears every filter, as the country label returning to its placeholder shows,
		// and reloads the first page of 10.
		refresh(l);
		assertEquals("选择国家", text(a, R.id.select_yx_name_country));
		assertEquals(10, rows(l));
		for (int i = 0; i < 5; i++) {
			tap(l, i);
			assertEquals(One_schoolNewActivity.class.getName(), next(a).getComponent().getClassName());
		}
		// Row index 5 is the sixth row, one past the five a guest may open.
		tap(l, 5);
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		assertEquals("请登录后继续查看", toast());
	}
}
