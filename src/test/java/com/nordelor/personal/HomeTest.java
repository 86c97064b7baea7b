/*
 * Shared entry points for the personal tests. home starts the app and waits for it to settle.
 * login fills the fixed phone and password into whichever LoginActivity a screen started and
 * returns that screen's result for the caller to hand back. user chains the two through Home's
 * person icon.
 */
package com.nordelor.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.StartActivity;
import com.nordelor.client.main_LiuxueActivity;

/** Ways into the app for the tests: the start, a login through LoginActivity, the popup menu. */
public abstract class HomeTest extends AppTest {
	public static final String PHONE = "13800000001";

	/** StartActivity to Home, once Home knows the user id. */
	public static main_LiuxueActivity home() {
		main_LiuxueActivity h = open(main_LiuxueActivity.class, next(open(StartActivity.class)));
		// Home counts as ready only when no request is pending and the App holds a non-empty user
		// id; guest tests use home too, so a guest also gets a user id here.
		idleUntil(() -> !FastHttpHander.isPending() && !((App) h.getApplication()).getUser_id().equals(""));
		return h;
	}

	/** Logs in on the LoginActivity a screen started with this intent; returns its result. */
	public static Intent login(Intent i) {
		LoginActivity l = open(LoginActivity.class, i);
		((EditText) l.findViewById(R.id.login_userName)).setText(PHONE);
		((EditText) l.findViewById(R.id.login_userPassword)).setText("123456");
		click(l, R.id.button_login);
		// The result intent is read only once the login screen is finishing, which is why the wait
		// is on isFinishing.
		idleUntil(l::isFinishing);
		return shadowOf(l).getResultIntent();
	}

	/** Home, logged in through its person icon. */
	public static main_LiuxueActivity user() {
		main_LiuxueActivity h = home();
		click(h, R.id.person);
		login(next(h));
		return h;
	}

	public static String uid() {
		return ((App) org.robolectric.RuntimeEnvironment.getApplication()).getUser_id();
	}

	/** Opens the popup menu of the screen's right button and clicks one of its items. */
	public static Intent menu(Activity a, int button, int item) {
		click(a, button);
		// Polls until Robolectric has recorded a popup window for the application; the item is
		// then clicked inside that popup's content view.
		idleUntil(() -> shadowOf(a.getApplication()).getLatestPopupWindow() != null);
		PopupWindow p = shadowOf(a.getApplication()).getLatestPopupWindow();
		p.getContentView().findViewById(item).performClick();
		return next(a);
	}

	/** Clicks the row pos of the list, counting its header rows. */
	public static void item(ListView l, int pos) {
		// The adapter builds a fresh view for pos, so the click does not depend on which children
		// are laid out.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, l.getAdapter().getItemId(pos));
	}
}
