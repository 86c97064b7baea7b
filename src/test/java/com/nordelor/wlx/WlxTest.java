/*
 * Robolectric tests for the study-tour tab, driven from the home screen that HomeTest builds. Each
 * step opens the next screen from the intent the previous one started, and returns picker or login
 * results through shadowOf(...).receiveResult. idleUntil then waits for the list or a toast to
 * reflect the server's answer. The expected counts and texts come from the server's fixed data,
 * and that data changes as sign-ups and shares happen during a test.
 */
package com.nordelor.wlx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.R;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_WlxActivity;
import com.nordelor.client.One_WordActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.client.main_WeiliuxueActivity;
import com.nordelor.personal.HomeTest;
import com.nordelor.personal.MenuTest;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectWlxTypeActivity;

import org.junit.Test;

public class WlxTest extends HomeTest {
	static main_WeiliuxueActivity wlx(main_LiuxueActivity h) {
		click(h, R.id.bottom_third);
		main_WeiliuxueActivity w = open(main_WeiliuxueActivity.class, next(h));
		// The list is filled only after the server answers, so the helper waits until the view
		// exists and has rows.
		idleUntil(() -> w.findViewById(R.id.lx_wlx_list) != null && rows(list(w)) > 0);
		return w;
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.lx_wlx_list);
	}

	/** The programme of row i (past the headers), as the list opens it. */
	static One_WlxActivity program(main_WeiliuxueActivity w, int i) {
		// List positions count header views first, so data row i sits at the header count plus i.
		item(list(w), list(w).getHeaderViewsCount() + i);
		return open(One_WlxActivity.class, next(w));
	}

	/** Picks row i of a picker the screen started and hands its result back. */
	static <T extends Activity> void pick(Activity w, int button, Class<T> c, int i) {
		click(w, button);
		Intent pick = next(w);
		T t = open(c, pick);
		// A negative index presses the "all" button instead of a row, which clears that filter.
		if (i < 0)
			click(t, R.id.choose_alltype);
		else
			item((ListView) t.findViewById(R.id.choose_list), i);
		// The result goes back with the intent the screen itself started, so the screen matches it
		// to its own request.
		shadowOf(w).receiveResult(pick, Activity.RESULT_OK, shadowOf(t).getResultIntent());
	}

	/** Pulls up for more and waits for the answer. */
	static void more(ListView l) {
		// The last adapter view is the load-more footer; the helper waits until FastHttpHander has
		// no request pending.
		l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).performClick();
		idleUntil(() -> !FastHttpHander.isPending());
	}

	static void signUp(One_WlxActivity o, String toast) {
		click(o, R.id.wlx_one_baoming);
		// The expected toast is the only sign that the request has finished.
		idleUntil(() -> toast.equals(toast()));
	}

	@Test
	public void browsePrograms() {
		main_WeiliuxueActivity w = wlx(home());
		ListView l = list(w);
		// The first page holds ten programmes plus one ad after the fifth, which gives 11 rows;
		// data row 5 is therefore the ad.
		assertEquals(11, rows(l));
		item(l, l.getHeaderViewsCount() + 5);
		Intent ad = next(w);
		assertEquals(One_AdActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("210", ad.getStringExtra("word_id"));
		pick(w, R.id.choose_type_wlx, SelectWlxTypeActivity.class, 1);
		idleUntil(() -> rows(l) == 2);
		assertEquals("夏令营", text(w, R.id.select_one_name_type));
		One_WlxActivity o = program(w, 1);
		assertEquals("日本文化交流营", text(o, R.id.wlx_one_name));
		assertEquals("10天", text(o, R.id.wlx_one_shichang_t));
		assertEquals("有空位", text(o, R.id.wlx_one_kongwei));
		assertEquals("我要报名", text(o, R.id.wlx_one_baoming));
	}

	@Test
	public void filtersPagingAndRefresh() {
		main_WeiliuxueActivity w = wlx(home());
		ListView l = list(w);
		more(l);
		// The second page adds one programme, so the list grows from 11 to 12 rows and data row 11
		// is the last one.
		assertEquals(12, rows(l));
		assertEquals("法国名校参访", text(program(w, 11), R.id.wlx_one_name));
		// The schooling result is built by hand with the id and name extras that the screen reads
		// back.
		Intent xl = new Intent().putExtra("wlx_xl_id", "3").putExtra("wlx_xl_name", "大学生");
		click(w, R.id.choose_schooling_wlx);
		shadowOf(w).receiveResult(next(w), Activity.RESULT_OK, xl);
		idleUntil(() -> rows(l) == 2);
		pick(w, R.id.choose_country_wlx, SelectCityActivity.class, 8);
		idleUntil(() -> rows(l) == 1);
		assertEquals("新加坡", text(w, R.id.select_one_name_country));
		assertEquals("新加坡企业实习项目", text(program(w, 0), R.id.wlx_one_name));
		pick(w, R.id.choose_country_wlx, SelectCityActivity.class, -1);
		idleUntil(() -> rows(l) == 2);
		assertEquals("国家地区", text(w, R.id.select_one_name_country));
		more(l);
		// With the filter leaving two rows, asking for more adds nothing.
		assertEquals(2, rows(l));
		// Clicking the adapter's first view resets the filters: the list returns to 11 rows and
		// the label to its default.
		l.getAdapter().getView(0, null, l).performClick();
		idleUntil(() -> rows(l) == 11);
		assertEquals("针对人群", text(w, R.id.select_one_name_schooling));
		assertEquals("已满员", text(program(w, 1), R.id.wlx_one_kongwei));
	}

	@Test
	public void secondTabOpensArticles() {
		main_WeiliuxueActivity w = wlx(home());
		click(w, R.id.wlx_btn2);
		idleUntil(() -> w.findViewById(R.id.lx_zyall_list) != null && rows((ListView) w.findViewById(R.id.lx_zyall_list)) == 2);
		ListView l = (ListView) w.findViewById(R.id.lx_zyall_list);
		more(l);
		assertEquals(2, rows(l));
		item(l, l.getHeaderViewsCount() + 1);
		Intent i = next(w);
		assertEquals(One_WordActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("41", i.getStringExtra("word_id"));
	}

	@Test
	public void signUpAndCancel() {
		main_WeiliuxueActivity w = wlx(home());
		One_WlxActivity o = program(w, 0);
		// The intent is kept so a second screen can open later, which shows that sign-up state
		// lives on the server.
		Intent stale = o.getIntent();
		click(o, R.id.wlx_one_baoming);
		Intent login = next(o);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		shadowOf(o).receiveResult(login, Activity.RESULT_OK, login(login));
		signUp(o, "报名成功！！");
		assertEquals("取消报名", text(o, R.id.wlx_one_baoming));
		One_WlxActivity again = open(One_WlxActivity.class, stale);
		// The second screen still offers sign-up, but the server already holds the sign-up.
		signUp(again, "您已经报名");
		assertEquals("取消报名", text(again, R.id.wlx_one_baoming));
		signUp(o, "取消成功！！");
		assertEquals("我要报名", text(o, R.id.wlx_one_baoming));
		// The cancel from o has already gone through, so this one fails.
		signUp(again, "无法取消，请咨询客服");
	}

	@Test
	public void shareProgrammeEarnsPoints() {
		One_WlxActivity o = program(wlx(user()), 0);
		click(o, R.id.wlx_lm_fenxiang);
		MenuTest.share(o, next(o));
		idleUntil(() -> "分享成功，获得2积分".equals(toast()));
		// The share adds two points to the user's total.
		assertEquals(102, MenuTest.points());
	}

	@Test
	public void signUpRefusedWhenFullOrOffline() {
		main_WeiliuxueActivity w = wlx(user());
		One_WlxActivity o = program(w, 1);
		signUp(o, "报名人数已满");
		// The earlier request must finish before the server stops, so the next failure comes from
		// the stopped server.
		idleUntil(() -> !FastHttpHander.isPending());
		server.stop();
		signUp(o, "报名失败");
		assertEquals(true, o.findViewById(R.id.wlx_one_baoming).isEnabled());
	}
}
