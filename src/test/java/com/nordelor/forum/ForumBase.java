/*
 * Helpers shared by inheritance with the forum tests. They sign a phone user in through
 * LoginActivity and wait until FastHttpHander has no request pending. They also read data rows of
 * list adapters, and open whatever activity another one started after checking its class, so each
 * test walks the screens in the order a user would.
 */
package com.nordelor.forum;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.StartActivity;

import java.util.HashMap;

/** Helpers of the tests of the screens nothing opens: login, lists, following started screens. */
public abstract class ForumBase extends AppTest {
	/** The start (which copies the bundled database), then LoginActivity as a user of the stand-in. */
	protected static void login(String phone) {
		next(open(StartActivity.class));
		LoginActivity l = open(LoginActivity.class, new Intent().putExtra("object_type", "").putExtra("object_id", ""));
		((EditText) l.findViewById(R.id.login_userName)).setText(phone);
		((EditText) l.findViewById(R.id.login_userPassword)).setText("123456");
		click(l, R.id.button_login);
		idleUntil(() -> l.isFinishing());
	}

	protected static void settle() {
		idleUntil(() -> !FastHttpHander.isPending());
	}

	@SuppressWarnings("unchecked")
	protected static HashMap<String, Object> row(ListView l, int i) {
		// The adapter counts header views first, so adding getHeaderViewsCount makes index 0 the
		// first data row; each item is cast to HashMap unchecked.
		return (HashMap<String, Object>) l.getAdapter().getItem(i + l.getHeaderViewsCount());
	}

	protected static <T extends Activity> T follow(Activity from, Class<T> c) {
		Intent i = next(from);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return open(c, i);
	}

	protected static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}
}
