/*
 * Every test class builds on this Robolectric base, which gives each case a freshly deleted app
 * database and a BackendServer started on a local port and set as the HTTP proxy. After each case
 * it lets pending HTTP calls finish before stopping that server. The static helpers open
 * activities and wait on the main looper for answers coming from other threads. They also read
 * lists, toasts and text views, so subclasses only script taps and asserts.
 */
package com.nordelor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.android.pc.ioc.internet.FastHttpHander;

/** Base of the app's tests: a fresh backend stand-in and a fresh bundled database for each case. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected BackendServer server;

	@Before
	public void startBackend() throws Exception {
		// Deleting cool.db makes the start screen copy the bundled database again, so no user or
		// row saved by an earlier case reaches this one; mkdirs makes sure the parent folder
		// exists first.
		new File("/data/data").mkdirs();
		new File("/data/data/com.nordelor/cool.db").delete();
		server = BackendServer.start();
		// The server has to be started before useAsProxy, because the proxy setting needs its
		// port.
		BackendServer.useAsProxy(server.getPort());
	}

	@After
	public void stopBackend() throws InterruptedException {
		// let the answers still due arrive, so that none stays pending for the next case
		for (int i = 0; i < 250 && FastHttpHander.isPending(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		server.stop();
	}

	/** Idles the main looper until the condition holds (the HTTP answers arrive from other threads). */
	protected static void idleUntil(BooleanSupplier done) {
		// The deadline is 15 seconds in nanoTime units. The condition is checked after each idle,
		// so a condition that already holds returns after one idle, with no sleep.
		long end = System.nanoTime() + 15_000_000_000L;
		while (System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// This is reached only when the deadline passes without the condition ever holding.
		fail("timed out");
	}

	protected static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> c) {
		return open(c, new Intent());
	}

	/** The next activity the screen started (waiting for it, as a Timer or an HTTP answer may start it). */
	protected static Intent next(Activity a) {
		idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		// The peek only waits and does not consume the intent; get then removes it, so a later
		// call to next sees the following started screen.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Rows of a list beyond its header and footer views. */
	protected static int rows(ListView l) {
		// For example, 5 adapter items with 1 header and 1 footer give 3 rows; a list with no
		// adapter yet counts as 0.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	/** Taps data row i (past the header rows). */
	protected static void tap(ListView l, int i) {
		// For example, i = 0 on a list with two headers taps adapter position 2.
		int pos = i + l.getHeaderViewsCount();
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, l.getAdapter().getItemId(pos));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
	}
}
