package com.nordelor.wlx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.One_WlxActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.client.main_WeiliuxueActivity;
import com.nordelor.personal.HomeTest;
import com.nordelor.select.SelectWlxTypeActivity;

import org.junit.Test;

public class WlxTest extends HomeTest {
	static main_WeiliuxueActivity wlx(main_LiuxueActivity h) {
		click(h, R.id.bottom_third);
		main_WeiliuxueActivity w = open(main_WeiliuxueActivity.class, next(h));
		idleUntil(() -> w.findViewById(R.id.lx_wlx_list) != null && rows((ListView) w.findViewById(R.id.lx_wlx_list)) > 0);
		return w;
	}

	@Test
	public void browsePrograms() {
		main_WeiliuxueActivity w = wlx(home());
		ListView l = (ListView) w.findViewById(R.id.lx_wlx_list);
		assertEquals(6, rows(l));
		click(w, R.id.choose_type_wlx);
		Intent pick = next(w);
		SelectWlxTypeActivity t = open(SelectWlxTypeActivity.class, pick);
		item((ListView) t.findViewById(R.id.choose_list), 1);
		shadowOf(w).receiveResult(pick, Activity.RESULT_OK, shadowOf(t).getResultIntent());
		idleUntil(() -> rows(l) == 2);
		assertEquals("夏令营", text(w, R.id.select_one_name_type));
		item(l, l.getHeaderViewsCount() + 1);
		One_WlxActivity o = open(One_WlxActivity.class, next(w));
		assertEquals("日本文化交流营", text(o, R.id.wlx_one_name));
		assertEquals("10天", text(o, R.id.wlx_one_shichang_t));
		assertEquals("有空位", text(o, R.id.wlx_one_kongwei));
	}
}
