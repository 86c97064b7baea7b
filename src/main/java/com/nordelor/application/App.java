/*
 * Process-wide session holder for the app. onCreate stores the instance in the static field app,
 * initialises the Ioc framework and registers an image cache. It then resolves a device id,
 * falling back to DeviceUtils.getMid when the telephony id is unavailable. The rest of the class
 * is plain fields with getters and setters for the logged-in user's account, profile, avatar,
 * score and image base URL. Screens read and update these through getApplication() or App.app;
 * Change_pwdActivity, for example, writes the new password back here after a successful change.
 */
package com.nordelor.application;

import android.app.Application;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.image.ImageCache;
import com.android.pc.ioc.image.ImageLoadManager;
import com.nordelor.json.TScore;
import com.valravo.device.DeviceUtils;
import com.nordelor.util.Constant;
import com.nordelor.util.sqliteOper;

import java.util.ArrayList;

/**
 * 本App的一些必要的信息&方法
 */
public class App extends Application {
	/**
	 * Callback contract for listeners kept in mListeners; nothing in this class adds to that list
	 * or calls these methods.
	 */
	public interface EventHandler {
		void onNetChange();

		void onCityComplite();
	}

	/**
	 * Null until onCreate runs, so static access from code that runs earlier sees null.
	 */
	public static App app;
	public static sqliteOper tmpsqliteOper = null;
	/**
	 * Static and unsynchronised, so additions and iteration must happen on one thread.
	 */
	public static ArrayList<EventHandler> mListeners = new ArrayList<EventHandler>();
	private String d_id;// 设备号
	/**
	 * user_id, user_name, user_pwd and the profile fields start as empty strings, so equals checks
	 * on them need no null test. user_nick, user_xl, user_xlname and d_id start as null until set.
	 */
	private String user_id = ""; // 登录的用户id
	private String user_name = ""; // 登录的用户名
	private String user_nick;
	/**
	 * Holds the password in memory as given; Change_pwdActivity replaces it with the new value
	 * after the server accepts a change.
	 */
	private String user_pwd = ""; // 登录的密码
	private String appversion;
	private Bitmap user_img = null;
	private String user_imgpath = "";
	private String user_netimgpath = "";
	private String user_xlname;
	private String user_xl;
	/**
	 * Starts from Constant.URL.pic_url and can be replaced through setImg_url.
	 */
	private String img_url = Constant.URL.pic_url;
	/**
	 * A fresh TScore exists from construction, so getScore never returns null unless setScore is
	 * passed null.
	 */
	private TScore score = new TScore();
	private int haveshowdl = 0;

	/* 用户的一些基本信息资料 */
	private String user_birthday = "";
	private String user_province = "";
	private String user_realname = "";
	private String user_sex = "";
	private String user_tel = "";
	private String user_will = "";
	private String user_mail = "";

	public int getHaveshowdl() {
		return haveshowdl;
	}

	public String getUser_birthday() {
		return user_birthday;
	}

	public void setUser_birthday(String user_birthday) {
		this.user_birthday = user_birthday;
	}

	public String getUser_province() {
		return user_province;
	}

	public void setUser_province(String user_province) {
		this.user_province = user_province;
	}

	public String getUser_realname() {
		return user_realname;
	}

	public void setUser_realname(String user_realname) {
		this.user_realname = user_realname;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}

	public String getUser_tel() {
		return user_tel;
	}

	public void setUser_tel(String user_tel) {
		this.user_tel = user_tel;
	}

	public String getUser_will() {
		return user_will;
	}

	public void setUser_will(String user_will) {
		this.user_will = user_will;
	}

	public String getUser_mail() {
		return user_mail;
	}

	public void setUser_mail(String user_mail) {
		this.user_mail = user_mail;
	}

	public void setHaveshowdl(int haveshowdl) {
		this.haveshowdl = haveshowdl;
	}

	public String getUser_netimgpath() {
		return user_netimgpath;
	}

	public void setUser_netimgpath(String user_netimgpath) {
		this.user_netimgpath = user_netimgpath;
	}

	public String getUser_imgpath() {
		return user_imgpath;
	}

	public void setUser_imgpath(String user_imgpath) {
		this.user_imgpath = user_imgpath;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public Bitmap getUser_img() {
		return user_img;
	}

	public void setUser_img(Bitmap user_img) {
		this.user_img = user_img;
	}

	public String getUser_xlname() {
		return user_xlname;
	}

	public void setUser_xlname(String user_xlname) {
		this.user_xlname = user_xlname;
	}

	public String getUser_xl() {
		return user_xl;
	}

	public void setUser_xl(String user_xl) {
		this.user_xl = user_xl;
	}

	public TScore getScore() {
		return score;
	}

	public void setScore(TScore score) {
		this.score = score;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_pwd() {
		return user_pwd;
	}

	public void setUser_pwd(String user_pwd) {
		this.user_pwd = user_pwd;
	}

	public String getD_id() {
		return d_id;
	}

	public void setD_id(String d_id) {
		this.d_id = d_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_nick() {
		return user_nick;
	}

	public void setUser_nick(String user_nick) {
		this.user_nick = user_nick;
	}

	public void setData(String key, String value) {

	}

	public String getData(String key) {
		return key;
	}

	@Override
	public void onCreate() {
		// Assigned first so the static app reference is usable for the rest of onCreate, including
		// the setD_id call at the end.
		app = App.this;
		// The Ioc framework gets this application before super.onCreate and before the image cache
		// is registered.
		Ioc.getIoc().init(this);
		super.onCreate();

		// 图片缓存参数设置
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(App.this, "images");
		// Set memory cache to 25% of mem class
		cacheParams.setMemCacheSizePercent(0.25f);
		// The cache is registered on the ImageLoadManager singleton, so every later image load in
		// the process shares it.
		ImageLoadManager.instance().addImageCache(cacheParams);
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// This local shadows the field of the same name; the field is set only through setD_id
		// below.
		String d_id = null;
		try {
			// Stays null if the call throws SecurityException or returns null.
			d_id = tm.getDeviceId();
		} catch (SecurityException e) {
			// from Android 10 an app may not read the device id
		}
		// Either way, a null telephony id is replaced by DeviceUtils.getMid, so d_id is set from
		// one of the two sources.
		app.setD_id(d_id != null ? d_id : DeviceUtils.getMid(this));
	}
}
