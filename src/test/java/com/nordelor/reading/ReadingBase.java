/*
 * Shared steps for the reading tests. home reaches the main screen through the start screen, tab
 * selects a pager page and waits for its list, and browse runs one tab's standard scenario. Every
 * action that sends a request is followed by waiting until FastHttpHander reports nothing pending,
 * so assertions read the list after its answer is applied. Lists are read through their adapter
 * with header rows skipped. Picker screens are driven directly and their results handed back to
 * the screen that started them.
 */
package com.nordelor.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.client.One_WordActivity;
import com.nordelor.client.StartActivity;
import com.nordelor.client.main_LiuxueActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers of the reading tests: the home screen reached from the start, the tabs' lists, the pickers. */
abstract class ReadingBase extends AppTest {
	/**
	 * The start screen must start the main screen, which is then opened with that Intent. The wait
	 * for the pager's adapter comes first because fragment and tab dereference it.
	 */
	static main_LiuxueActivity home() {
		main_LiuxueActivity main = open(main_LiuxueActivity.class, follow(open(StartActivity.class), main_LiuxueActivity.class));
		idleUntil(() -> ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
		return main;
	}

	/** The next Intent the screen started, checked to lead to c. */
	static Intent follow(Activity a, Class<?> c) {
		Intent i = next(a);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	static Fragment fragment(Activity a, int pager) {
		ViewPager p = (ViewPager) a.findViewById(pager);
		// Asking the adapter for the current item yields the page's fragment, whose view the
		// helpers search.
		return (Fragment) p.getAdapter().instantiateItem(p, p.getCurrentItem());
	}

	/** Checks the tab's radio button and returns the list of its page once every answer is in. */
	static ListView tab(Activity a, int radio, int pager, int list) {
		// radio 0 means the page already shown, so no button is clicked.
		if (radio != 0)
			click(a, radio);
		// All three conditions are needed: without a view findViewById fails, and without the
		// answer or the adapter the list would be read empty or null.
		idleUntil(() -> {
			View v = fragment(a, pager).getView();
			return v != null && !FastHttpHander.isPending() && ((ListView) v.findViewById(list)).getAdapter() != null;
		});
		return (ListView) fragment(a, pager).getView().findViewById(list);
	}

	/** A view of the current page, in its layout or in the list's last header. */
	static View view(Activity a, int pager, ListView l, int id) {
		View v = fragment(a, pager).getView().findViewById(id);
		// When the page layout lacks the id, the view is built from the adapter at the last header
		// position, where the banner and filter bar sit.
		return v != null ? v : l.getAdapter().getView(l.getHeaderViewsCount() - 1, null, l).findViewById(id);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> row(ListView l, int i) {
		// i counts data rows: the header count is added, so row 0 is the first item after the
		// headers.
		return (Map<String, Object>) l.getAdapter().getItem(l.getHeaderViewsCount() + i);
	}

	/** Titles of the rows joined with "|", ad rows marked "ad:". */
	static String titles(ListView l) {
		List<String> t = new ArrayList<String>();
		// w_type "2" marks an ad row. Every row must have a w_type, or equals throws.
		for (int i = 0; i < rows(l); i++)
			t.add((row(l, i).get("w_type").equals("2") ? "ad:" : "") + row(l, i).get("word_title"));
		return String.join("|", t);
	}

	/** Pull-down (refresh) or pull-up (more) through the list's header or footer row. */
	static void pull(ListView l, boolean refresh) {
		// Position 0 is taken as the pull-down header and the last position as the pull-up footer;
		// clicking the view the adapter builds for it starts the load.
		l.getAdapter().getView(refresh ? 0 : l.getAdapter().getCount() - 1, null, l).performClick();
		idleUntil(() -> !FastHttpHander.isPending());
	}

	/** Clicks row i (past the headers) and returns the screen it starts. */
	static Intent open(Activity a, ListView l, int i) {
		int pos = l.getHeaderViewsCount() + i;
		// The adapter's own view and id for the position are passed, so the list's listener gets
		// the same arguments as a real tap.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, l.getAdapter().getItemId(pos));
		return next(a);
	}

	/** Opens the article screen the Intent names and returns the page its web view loads. */
	static String page(Intent i, Class<? extends Activity> c, int web) {
		assertEquals(c.getName(), i.getComponent().getClassName());
		// Opening c with the Intent runs its setup; the web view's last loaded URL is what callers
		// inspect.
		return shadowOf((WebView) open(c, i).findViewById(web)).getLastLoadedUrl();
	}

	/** Clicks a filter, picks row (or "all" when row < 0) on the picker screen it starts and hands its answer back. */
	@SuppressWarnings("unchecked")
	static void choose(Activity a, View filter, int row) throws Exception {
		filter.performClick();
		Intent i = next(a);
		// The picker class is read from the Intent, so one helper serves every filter screen.
		Activity p = open((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
		if (row < 0)
			click(p, R.id.choose_alltype);
		else {
			ListView c = (ListView) p.findViewById(R.id.choose_list);
			c.performItemClick(c.getAdapter().getView(row, null, c), row, c.getAdapter().getItemId(row));
		}
		// The pick must have finished the picker; its result code and data are then delivered to a
		// as on a normal return.
		assertTrue(p.isFinishing());
		shadowOf(a).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		idleUntil(() -> !FastHttpHander.isPending());
	}

	/**
	 * One tab's job: its first page, the first row opening its article, a country (row of the picker)
	 * narrowing the list, pull-up adding nothing after the last row, pull-down resetting the filter.
	 */
	static ListView browse(Activity a, int radio, int pager, int filter, int city, String all, String picked) throws Exception {
		// city is the picker row; all and picked are the expected titles joined with "|", where an
		// empty picked means the filter leaves no rows.
		ListView l = tab(a, radio, pager, R.id.lx_zyall_list);
		assertEquals(all, titles(l));
		// The first row's article URL must carry that row's word_id as object_id.
		assertTrue(page(open(a, l, 0), One_WordActivity.class, R.id.word_webview).contains("object_id=" + row(l, 0).get("word_id") + "&"));
		choose(a, view(a, pager, l, filter), city);
		assertEquals(picked, titles(l));
		// A pull-up on the filtered list adds nothing, and the pull-down afterwards brings back
		// the unfiltered first page.
		pull(l, false);
		assertEquals(picked, titles(l));
		pull(l, true);
		assertEquals(all, titles(l));
		return l;
	}

	static void offline(Activity a) {
		// A null active network is how the offline state is set up.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
