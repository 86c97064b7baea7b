package com.nordelor.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.client.StartActivity;
import com.nordelor.client.UpdateActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.client.main_WeiliuxueActivity;
import com.nordelor.service.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * Checks the version check Home makes on start against the version each test gives BackendServer.
 * A newer version offers an optional update and downloads the package through UpdateService. A
 * version too old blocks the app until the user leaves it, and the current version opens nothing.
 */
public class UpdateTest extends HomeTest {
	@Test
	public void newerVersionOffersUpdateOnce() throws Exception {
		BackendServer.version("2", "", "app.apk");
		// StartActivity is opened only for the intent it starts; Home is opened from that intent
		// after the saved login has been set.
		Intent start = next(open(StartActivity.class));
		App app = (App) RuntimeEnvironment.getApplication();
		app.setUser_name(PHONE); // a saved login, as StartActivity restores it
		app.setUser_pwd("123456");
		main_LiuxueActivity h = open(main_LiuxueActivity.class, start);
		Intent i = next(h);
		// showtype "1" marks the optional offer; the next test expects "0" for the forced one.
		assertEquals("1", i.getStringExtra("showtype"));
		UpdateActivity u = open(UpdateActivity.class, i);
		assertEquals("更新内容：\n新版本", text(u, R.id.updatet2));
		click(u, R.id.updateBtn0);
		// Choosing to update closes only the prompt and leaves Home running.
		assertTrue(u.isFinishing() && !h.isFinishing());
		Intent s = shadowOf(u).getNextStartedService();
		assertEquals(UpdateService.class.getName(), s.getComponent().getClassName());
		// Robolectric does not run a started service by itself, so the service is built from the
		// started intent and driven through create and startCommand by hand.
		UpdateService service = Robolectric.buildService(UpdateService.class, s).create().startCommand(0, 1).get();
		idleUntil(() -> shadowOf(service).isStoppedBySelf());
		assertEquals("the version's package", "留学指南 app.apk (mv_id 2)",
				new String(Files.readAllBytes(new File(service.getFilesDir(), "app.apk").toPath()), StandardCharsets.UTF_8));
		click(h, R.id.bottom_third);
		main_WeiliuxueActivity w = open(main_WeiliuxueActivity.class, next(h));
		click(w, R.id.bottom_first);
		main_LiuxueActivity h2 = open(main_LiuxueActivity.class, next(w));
		idleUntil(() -> h2.findViewById(R.id.lx_tuijian_list) != null);
		// A second Home opened in the same process starts no prompt, so the offer is made only
		// once.
		assertNull(shadowOf(h2).getNextStartedActivity());
	}

	@Test
	public void tooOldVersionForcesUpdate() {
		BackendServer.version("3", "2", "app.apk");
		main_LiuxueActivity h = home();
		Intent i = next(h);
		assertEquals("0", i.getStringExtra("showtype"));
		UpdateActivity u = open(UpdateActivity.class, i);
		assertEquals("此版本过低无法使用，请下载新版本", text(u, R.id.updatet2));
		// While the forced prompt is up, Home's pager has no adapter, so no content has been
		// loaded behind it.
		assertNull(((android.support.v4.view.ViewPager) h.findViewById(R.id.pager)).getAdapter());
		u.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse("a volume key leaves the app open", u.isFinishing() || h.isFinishing());
		click(u, R.id.updateBtn1);
		// The other button closes the prompt and Home together.
		assertTrue(u.isFinishing() && h.isFinishing());
	}

	@Test
	public void currentVersionAsksNothing() {
		BackendServer.version("1", "1", "app.apk");
		main_LiuxueActivity h = home();
		idleUntil(() -> h.findViewById(R.id.lx_tuijian_list) != null);
		assertNull(shadowOf(h).getNextStartedActivity());
	}
}
