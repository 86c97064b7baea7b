package com.nordelor.util;

/**
 * App-wide settings. The URL bases are replaced by the values the backend sends with the user.
 */
public class Constant {
	// timeout of every request, in ms
	public static final int Timer = 10000;
	public static final String PERSON_IMGPATH = "/data/data/com.nordelor/files/person/";

	public static class URL {
		// base of the server's image paths (TUser.version.version_img_url)
		public static String pic_url = "http://www.app.example";
		// base of the server's files (TUser.version.version_android_url)
		public static String apk_tmp = "http://www.app.example";
		public static String apk = apk_tmp + "/file/version/app.apk";
	}
}
