/*
 * Splash screen that prepares the local SQLite database and moves to main_LiuxueActivity after two
 * seconds. If cool.db already exists, it clears the school comparison data and restores the saved
 * user into App. When the stored version is below the installed versionCode, it replaces the file
 * with the bundled copy and writes back the user and the new version. On first run it copies the
 * bundled database and records the current version. The shared static tmpsqliteOper is closed
 * before the timer fires.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.util.sqliteOper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

@InjectLayer(R.layout.showad)
@SuppressLint("NewApi")
public class StartActivity extends FragmentActivity {
	private String appversion;
	class Views {
		public ImageView showimg;
	}

	@InjectAll
	Views v;
	public static sqliteOper tmpsqliteOper = null;

	@InjectInit
	private void init() {
		App app = (App) this.getApplication();
		app.setHaveshowdl(0);
		boolean dbExist = checkDataBase();
		if (dbExist) {
			tmpsqliteOper = new sqliteOper(this);
			tmpsqliteOper.del_school_compare_all();
			// restore the saved user, then upgrade the database if the app version is newer
			Cursor c = tmpsqliteOper.getUserinfo();
			System.out.println("c.getCount()=" + c.getCount());
			// With no saved user, App gets empty strings, which later skips re-inserting a user
			// after an upgrade.
			if (c.getCount() != 0) {
				c.moveToFirst();
				System.out.println("c.getString((c.getColumnIndex(USER_NAME))).trim()="
								+ c.getString((c.getColumnIndex("USER_NAME")))
										.trim());
				app.setUser_id(c.getString((c.getColumnIndex("USER_ID"))).trim());
				app.setUser_name(c.getString((c.getColumnIndex("USER_NAME")))
						.trim());
				app.setUser_pwd(c.getString((c.getColumnIndex("USER_PASSWORD")))
						.trim());
			} else {
				app.setUser_id("");
				app.setUser_name("");
				app.setUser_pwd("");
			}
			Cursor c2 = tmpsqliteOper.Select_version();
			// Reads the first row of the version table; its ID is compared numerically with
			// versionCode. Example: a stored "3" with an installed 4 gives 3 < 4, so the database
			// is replaced.
			c2.moveToFirst();
			appversion = c2.getString((c2.getColumnIndex("ID"))).trim();
			if (Integer.parseInt(appversion) < getlocalVersion()) {
				try {
					File dbFile = new File("/data/data/com.nordelor/"
							+ "/" + "cool.db");
					if (dbFile.exists()) {
						// The old file must be removed first, because copyDataBase skips copying
						// when cool.db already exists.
						dbFile.delete();
					}
					// A copy failure here is only logged, whereas on first run it stops startup
					// with an Error.
					copyDataBase();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The helper is reopened so the calls below work on the freshly copied file.
				if (tmpsqliteOper != null) {
					tmpsqliteOper.close();
					tmpsqliteOper = new sqliteOper(this);
				}
				// The user is written back only when all three values are non-empty, since the
				// bundled copy holds no saved login.
				if (app.getUser_id().equals("")
						|| app.getUser_name().equals("") || app.getUser_pwd().equals("")) {
				} else {
					tmpsqliteOper.ins_user(app.getUser_id(),
							app.getUser_name(), app.getUser_pwd());
				}
				// Recording the new versionCode prevents the replacement from running again on the
				// next start.
				tmpsqliteOper.delete_version();
				tmpsqliteOper.ins_version(String.valueOf(getlocalVersion()));
			}
			tmpsqliteOper.close();
		} else {

			try {
				copyDataBase();
			} catch (Exception e) {
				throw new Error("Error copying database");
			}
			tmpsqliteOper = new sqliteOper(this);
			tmpsqliteOper.delete_version();
			tmpsqliteOper.ins_version(String.valueOf(getlocalVersion()));
			tmpsqliteOper.close();
		}

		Intent localIntent = new Intent(StartActivity.this,
				main_LiuxueActivity.class);
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				StartActivity.this.startActivity(localIntent);
				StartActivity.this.finish();
			}
		};
		timer.schedule(task, 2000);
	}

	public boolean checkDataBase() {
		File path = new File("/data/data/com.nordelor/");
		File file = new File(path, "cool.db");
		return file.exists();
	}

	/**
	 * Copies R.raw.cool into cool.db in 1 KB chunks, creating the directory first if needed.
	 * Nothing is copied when the target already exists. On failure the partial file is deleted and
	 * the exception is rethrown.
	 */
	public void copyDataBase() throws Exception {
		// Open the bundled database in the raw resources as the input stream.
		InputStream myInput = getResources().openRawResource(R.raw.cool);
		File tmpfilex = new File("/data/data/com.nordelor/" + "/" + "cool.db");
		File tmpfile = new File("/data/data/com.nordelor/");

		if (!tmpfile.exists()) {// 如果文件夹不存在
			if (!tmpfile.mkdir()) {
				throw new Exception("创建失败");
			} // 创建文件夹
		}
		boolean exists1 = tmpfilex.exists();
		try {
			if (!exists1) {
				// Open a empty db as the output stream.
				OutputStream myOutput = new FileOutputStream(
						"/data/data/com.nordelor/" + "/" + "cool.db");
				// Transfer bytes from the inputfile to the outputfile.
				byte[] buffer = new byte[1024];
				while (true) {
					int length = myInput.read(buffer);
					// read returns -1 at end of stream; a 0 return also ends the loop.
					if (length <= 0) {
						break;
					}
					myOutput.write(buffer, 0, length);
				}
				// Close the streams.
				myOutput.close();
				myInput.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			tmpfilex.delete();
			throw e;
		}
	}

	/**
	 * Returns the installed package's versionCode, or 0 if the package lookup fails.
	 */
	public int getlocalVersion() {
		int localversion = 0;
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			localversion = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return localversion;
	}
}
