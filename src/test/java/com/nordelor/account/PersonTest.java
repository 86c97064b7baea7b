/*
 * Drives the person screens of a logged-in user. It covers changing the password and its checks,
 * logging off, editing the profile through the date, province and city pickers, changing the
 * avatar through a fake picture provider, and reading point history. Robolectric does not run the
 * screens started for a result, so they are opened by hand and their result is passed back with
 * receiveResult. BackendServer.user is read to confirm what the server stored.
 */
package com.nordelor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordelor.R;
import com.nordelor.client.Change_pwdActivity;
import com.nordelor.client.IosDatePickerActivity;
import com.nordelor.client.LogoffActivity;
import com.nordelor.client.PersonActivity;
import com.nordelor.client.PersonInfoActivity;
import com.nordelor.client.PersonJfActivity;
import com.nordelor.client.SelectPicActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectGkProvinceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.time.Period;

import backend.BackendServer;

public class PersonTest extends AccountTest {
	/** Logged in as user 1, the person screen opened from the home screen's person icon. */
	PersonActivity person() {
		main_LiuxueActivity home = home();
		// Logging in first makes the person icon open PersonActivity rather than the login gate.
		idleUntil(login("13800000001", "123456")::isFinishing);
		click(home, R.id.person);
		PersonActivity p = open(PersonActivity.class, next(home));
		// The test treats the avatar view being shown as the sign that the screen has loaded.
		idleUntil(() -> p.findViewById(R.id.person_img).isShown());
		return p;
	}

	/** Picks a row of a list screen and hands its result back to the caller. */
	static void pick(Activity caller, Intent i, Activity list, ListView l, int pos) {
		// pos is a raw adapter position and is not shifted by header rows, unlike in tap.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, l.getAdapter().getItemId(pos));
		// Passes the list screen's result code and intent back to the caller under the same
		// request intent.
		shadowOf(caller).receiveResult(i, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	@Test
	public void changePassword() {
		PersonInfoActivity info = go(person(), R.id.person_info_line, PersonInfoActivity.class);
		Change_pwdActivity ch = go(info, R.id.Person_changepwd, Change_pwdActivity.class);
		type(ch, R.id.change_orauserPassword, "123456");
		type(ch, R.id.change_newpwd, "qwerty");
		type(ch, R.id.change_newpwd_again, "qwerty");
		click(ch, R.id.button_changepwd);
		idleUntil(ch::isFinishing);
		// The new password must appear in three places: on the server, in the saved user row and
		// in App.
		assertEquals("修改成功！！", toast());
		assertEquals("qwerty", BackendServer.user("13800000001").getString("password"));
		assertEquals("qwerty", saved("USER_PASSWORD"));
		assertEquals("qwerty", app().getUser_pwd());
	}

	@Test
	public void changePasswordChecksInOrderThenAsksServer() {
		home();
		idleUntil(login("13800000001", "123456")::isFinishing);
		Change_pwdActivity ch = open(Change_pwdActivity.class);
		// Each row holds the old password, the new one, the repeat and the expected toast. The
		// rows follow the order of the checks: empty old password, empty new one, a new one of 5
		// characters (under 6), then 21 characters (over 20), an empty repeat, a mismatch, and
		// last a wrong old password that the server refuses.
		String[][] tries = { { "", "", "", "原密码不得为空" }, { "1", "", "", "请输入新密码" }, { "1", "12345", "", "新密码长度只能在6-20之间" },
				{ "1", "123456789012345678901", "", "新密码长度只能在6-20之间" }, { "1", "qwerty", "", "请再次输入新密码" },
				{ "1", "qwerty", "qwertz", "两次输入的新密码不相同" }, { "000000", "qwerty", "qwerty", "原密码错误" } };
		for (String[] t : tries) {
			ShadowToast.reset();
			type(ch, R.id.change_orauserPassword, t[0]);
			type(ch, R.id.change_newpwd, t[1]);
			type(ch, R.id.change_newpwd_again, t[2]);
			click(ch, R.id.button_changepwd);
			// Each try waits for its own toast; because of ShadowToast.reset, an identical toast
			// from an earlier try cannot satisfy the wait.
			idleUntil(() -> t[3].equals(toast()));
		}
		assertFalse(ch.isFinishing());
		// After all the refusals, the password is still unchanged on the server and in the saved
		// row.
		assertEquals("123456", BackendServer.user("13800000001").getString("password"));
		assertEquals("123456", saved("USER_PASSWORD"));
	}

	@Test
	public void logOff() {
		PersonActivity p = person();
		LogoffActivity off = go(p, R.id.person_exit_button, LogoffActivity.class);
		click(off, R.id.exitBtn0);
		assertEquals("已注销", toast());
		assertTrue(p.isFinishing());
		assertNull(saved("USER_PASSWORD"));
		assertEquals("", app().getUser_name());
		// Logging off clears the user name and the saved password, but user_id stays "1".
		assertEquals("1", app().getUser_id());
	}

	@Test
	public void editProfile() {
		PersonInfoActivity info = go(person(), R.id.person_info_line, PersonInfoActivity.class);
		assertEquals("13800000001", text(info, R.id.person_loginid));
		// The masked phone keeps the first three and last four digits of 13800000001.
		assertEquals("138****0001", text(info, R.id.person_tel_t));
		assertEquals("金牛座", text(info, R.id.person_xz_t));
		click(info, R.id.person_age_line);
		Intent i = next(info);
		// User 1's stored birthday is passed to the picker as an extra.
		assertEquals("2000-05-12", i.getStringExtra("birthday"));
		IosDatePickerActivity date = open(IosDatePickerActivity.class, i);
		ListView y = (ListView) date.findViewById(R.id.datepicker_year);
		// The year list starts at 1900, so position 1990 - 1900 = 90 is 1990. Day position 24
		// gives day 25, and the month stays May from the passed birthday, which yields the
		// 1990-05-25 checked below.
		y.performItemClick(null, 1990 - 1900, 1990 - 1900);
		ListView d = (ListView) date.findViewById(R.id.datepicker_day);
		d.performItemClick(null, 24, 24);
		click(date, R.id.datepicker_ok);
		shadowOf(info).receiveResult(i, shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
		assertEquals("双子座", text(info, R.id.person_xz_t));
		// The age depends on today's date, so the expected value is computed the same way instead
		// of being fixed.
		assertEquals(String.valueOf(Period.between(LocalDate.of(1990, 5, 25), LocalDate.now()).getYears()), text(info, R.id.person_age_t));
		click(info, R.id.person_province_line);
		i = next(info);
		SelectGkProvinceActivity prov = open(SelectGkProvinceActivity.class, i);
		// Rows 0 and 2 give whatever province and city they hold, so the test only checks that the
		// values are non-empty and still there after saving.
		pick(info, i, prov, (ListView) prov.findViewById(R.id.choose_list), 0);
		String province = text(info, R.id.person_province_t);
		click(info, R.id.person_country_line);
		i = next(info);
		SelectCityActivity city = open(SelectCityActivity.class, i);
		pick(info, i, city, (ListView) city.findViewById(R.id.choose_list), 2);
		String country = text(info, R.id.person_country_t);
		type(info, R.id.person_name, "张三");
		// The click on person_nv is what makes the saved sex "2".
		click(info, R.id.person_nv);
		click(info, R.id.person_info_commite);
		// The test uses the commit button being shown again as the sign that the save answer has
		// arrived.
		idleUntil(() -> info.findViewById(R.id.person_info_commite).isShown());
		assertEquals("个人信息已保存", toast());
		assertEquals("1990-05-25", BackendServer.user("13800000001").getString("birthday"));
		assertEquals("2", BackendServer.user("13800000001").getString("sex"));
		assertEquals("张三", BackendServer.user("13800000001").getString("user_name"));
		// A newly opened screen must read the saved values back.
		PersonInfoActivity again = open(PersonInfoActivity.class);
		assertEquals("张三", text(again, R.id.person_name));
		assertEquals(province, text(again, R.id.person_province_t));
		assertEquals(country, text(again, R.id.person_country_t));
		assertEquals("双子座", text(again, R.id.person_xz_t));
		assertFalse(province.isEmpty() || country.isEmpty());
	}

	/** The device's picture app, as the avatar pick sees it: it holds one picture of 80x60 and gives its file. */
	public static class Pictures extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// On every query this writes a fresh 80x60 JPEG to the cache and returns one row
			// holding its path. It does this whatever was asked, so the projection must have
			// exactly one column for MatrixCursor to accept the row.
			File f = new File(getContext().getCacheDir(), "picked.jpg");
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { f.getPath() });
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Taps the avatar and picks the picture app's picture through SelectPicActivity. */
	static void pickAvatar(PersonActivity p) {
		Robolectric.setupContentProvider(Pictures.class, "pictures");
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "pictures";
		app.activityInfo.name = "Pick";
		// Registers an activity for the image ACTION_PICK intent so that the package manager
		// resolves it.
		shadowOf(p.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), app);
		click(p, R.id.person_img);
		Intent i = next(p);
		SelectPicActivity sel = open(SelectPicActivity.class, i);
		click(sel, R.id.btn_pick_photo);
		// The picker's answer is faked as RESULT_OK with the provider's URI; SelectPicActivity's
		// own result is then passed on to the person screen.
		shadowOf(sel).receiveResult(next(sel), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
		shadowOf(p).receiveResult(i, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
	}

	static int avatarWidth(PersonActivity p) {
		return ((BitmapDrawable) ((ImageView) p.findViewById(R.id.person_img)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void changeAvatar() {
		PersonActivity p = person();
		pickAvatar(p);
		idleUntil(() -> "更新成功".equals(toast()));
		assertFalse(BackendServer.user("13800000001").getString("img_url").isEmpty());
		assertEquals("/data/data/com.nordelor/files/person/1.jpg", app().getUser_imgpath());
		// The 80-pixel-wide picture is shown 40 wide.
		assertEquals(40, avatarWidth(p));

		// The test logs off and logs in again, so the second person screen has to load the avatar
		// again after a fresh login.
		click(go(p, R.id.person_exit_button, LogoffActivity.class), R.id.exitBtn0);
		idleUntil(login("13800000001", "123456")::isFinishing);
		PersonActivity again = open(PersonActivity.class);
		idleUntil(() -> again.findViewById(R.id.person_img).isShown());
		// The avatar loads asynchronously, so the test waits for width 40 instead of asserting it
		// at once.
		idleUntil(() -> avatarWidth(again) == 40);
	}

	@Test
	public void avatarAndPointListsFailWhenNetworkIsDown() {
		PersonActivity p = person();
		server.stop();
		pickAvatar(p);
		// With the server stopped, both the avatar upload and the point list fail, each with its
		// own toast, and the image path stays empty.
		idleUntil(() -> "网络忙,请重试".equals(toast()));
		assertEquals("", app().getUser_imgpath());
		PersonJfActivity jf = go(p, R.id.person_jifen_line, PersonJfActivity.class);
		click(jf, R.id.p_jf_get);
		idleUntil(() -> "网络连接失败".equals(toast()));
	}

	/** Asks the stand-in directly (through the proxy), to give the user some point history. */
	static void backend(String path) throws Exception {
		// The host is reached through the proxy that AppTest set up; the body is read fully and
		// then dropped.
		new URL("http://www.app.example/AppAndroid/android/" + path).openStream().readAllBytes();
	}

	@Test
	public void viewPoints() throws Exception {
		// These two calls add a share record and a matching record to user 1's history before the
		// screen opens.
		backend("share/share?user_id=1&share_kind_code=SY&jf_desc=share");
		backend("usermatching/change?user_id=1&object_type=SCHOOL&jf_desc=match");
		PersonJfActivity jf = go(person(), R.id.person_jifen_line, PersonJfActivity.class);
		idleUntil(() -> jf.findViewById(R.id.person_jf_info).isShown());
		assertEquals("当前积分：82", text(jf, R.id.my_jf));
		assertFalse(text(jf, R.id.jf_include_info).isEmpty());
		ListView l = (ListView) jf.findViewById(R.id.jf_list);
		click(jf, R.id.p_jf_get);
		// Each tab click waits until person_jf_get is shown, and the adapter is read again after
		// each click.
		idleUntil(() -> jf.findViewById(R.id.person_jf_get).isShown());
		assertEquals("share", row(l, R.id.jf_desc));
		click(jf, R.id.p_jf_cost);
		idleUntil(() -> jf.findViewById(R.id.person_jf_get).isShown());
		// The cost tab holds a single row, worth 20.
		assertEquals(1, l.getAdapter().getCount());
		assertEquals("20", row(l, R.id.jf_num));
	}

	static String row(ListView l, int id) {
		// Builds the first row's view fresh from the adapter instead of reading a child that is
		// already shown.
		return ((TextView) l.getAdapter().getView(0, null, l).findViewById(id)).getText().toString();
	}
}
