package com.nordelor.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.R;
import com.nordelor.client.Pop_BangzhuActivity;
import com.nordelor.client.Pop_FankuiActivity;
import com.nordelor.client.Pop_GuanyuActivity;
import com.nordelor.client.Pop_ShareActivity;
import com.nordelor.client.Pop_ZhaoshangActivity;
import com.nordelor.client.main_LiuxueActivity;

import org.junit.Test;

import backend.BackendServer;

/**
 * Exercises the popup menu of Home's right button. Sharing is checked against the backend points
 * of the fixed phone, and feedback against the last text the backend stored. The three info
 * screens are checked by a text they display and by their back or close button finishing them.
 */
public class MenuTest extends HomeTest {
	/**
	 * Searches the view tree depth first for a TextView whose whole text equals s, descending into
	 * the children of every ViewGroup.
	 */
	static boolean shows(View v, String s) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(s))
			return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shows(((ViewGroup) v).getChildAt(i), s))
				return true;
		return false;
	}

	/** Shares on WeChat through the Pop_ShareActivity the screen started and hands back its result. */
	public static void share(Activity a, Intent i) {
		assertEquals(Pop_ShareActivity.class.getName(), i.getComponent().getClassName());
		Pop_ShareActivity s = open(Pop_ShareActivity.class, i);
		click(s, R.id.share_weixin);
		// The share screen reports success in the share_result extra; the caller's screen then
		// receives that result as RESULT_OK.
		assertEquals("分享成功", shadowOf(s).getResultIntent().getStringExtra("share_result"));
		shadowOf(a).receiveResult(i, Activity.RESULT_OK, shadowOf(s).getResultIntent());
	}

	public static int points() {
		return Integer.parseInt(BackendServer.user(PHONE).getString("points"));
	}

	@Test
	public void shareEarnsPoints() {
		main_LiuxueActivity h = user();
		share(h, menu(h, R.id.right_button, R.id.pop_fenxiang));
		idleUntil(() -> "分享成功，获得2积分".equals(toast()));
		// 102 matches the 100 points this user shows on the ranking lock screen plus the 2 the
		// toast names.
		assertEquals(102, points());
	}

	@Test
	public void guestShareEarnsNothing() {
		main_LiuxueActivity h = home();
		share(h, menu(h, R.id.right_button, R.id.pop_fenxiang));
		// Waiting until no request is pending lets any toast from the share arrive before the test
		// checks that it is not the points toast.
		idleUntil(() -> !FastHttpHander.isPending());
		assertTrue(!"分享成功，获得2积分".equals(toast()));
	}

	@Test
	public void feedback() {
		main_LiuxueActivity h = home();
		Pop_FankuiActivity f = open(Pop_FankuiActivity.class, menu(h, R.id.right_button, R.id.pop_fankui));
		click(f, R.id.fankui_button);
		// With an empty box, the click yields only the prompt toast; this check needs no wait.
		assertEquals("请填写反馈意见", toast());
		EditText e = (EditText) f.findViewById(R.id.fankui_edit);
		e.setText("  希望增加更多国家  ");
		click(f, R.id.fankui_button);
		idleUntil(() -> "提交成功！！".equals(toast()));
		assertEquals("", e.getText().toString());
		// The spaces around the text are trimmed before the backend stores it, and the box is
		// emptied after the success toast.
		assertEquals("希望增加更多国家", BackendServer.lastFeedback());
	}

	@Test
	public void helpAboutCooperation() {
		main_LiuxueActivity h = home();
		Pop_BangzhuActivity b = open(Pop_BangzhuActivity.class, menu(h, R.id.right_button, R.id.pop_bangzhu));
		assertTrue(shows(b.getWindow().getDecorView(), b.getString(R.string.help_w1)));
		click(b, R.id.bangzhu_back);
		assertTrue(b.isFinishing());
		Pop_GuanyuActivity g = open(Pop_GuanyuActivity.class, menu(h, R.id.right_button, R.id.pop_guanyu));
		assertTrue(shows(g.getWindow().getDecorView(), "关于我们"));
		click(g, R.id.guanyu_back);
		assertTrue(g.isFinishing());
		Pop_ZhaoshangActivity z = open(Pop_ZhaoshangActivity.class, menu(h, R.id.right_button, R.id.pop_zhaoshang));
		assertTrue(shows(z.getWindow().getDecorView(), "招商合作"));
		click(z, R.id.zhaoshang_button);
		assertTrue(z.isFinishing());
	}
}
