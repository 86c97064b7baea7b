package com.nordelor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Static helpers for texts, dates, server URLs and pictures.
 */
public class Function {

	public static String getsubstring(String str, int n) {
		if (str.length() > n) {
			return str.substring(0, n);
		}
		return str;
	}

	// server image path -> URL
	public static String url(String path) {
		return Constant.URL.pic_url + path;
	}

	// server file path -> URL
	public static String apk(String path) {
		return Constant.URL.apk_tmp + path;
	}

	// a small copy of the picture at path, for thumbnails
	public static Bitmap SUOLVE(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = Math.max(1, options.outWidth / 200);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	// age of a post given in hours
	public static String getlastday(String xiaoshi) {
		if (!isNumeric(xiaoshi)) {
			return xiaoshi;
		}
		long h = Long.parseLong(xiaoshi);
		if (h < 1) {
			return "刚刚";
		} else if (h < 24) {
			return h + "小时前";
		}
		return h / 24 + "天前";
	}

	// age of a post given in minutes
	public static String getlastmin(String fenzhong) {
		if (!isNumeric(fenzhong)) {
			return fenzhong;
		}
		long m = Long.parseLong(fenzhong);
		if (m < 60) {
			return m < 1 ? "刚刚" : m + "分钟前";
		}
		return getlastday(String.valueOf(m / 60));
	}

	// days from begin to end, both yyyy-MM-dd
	public static int daysBetween(String begin, String end) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long ms = sdf.parse(end).getTime() - sdf.parse(begin).getTime();
		return (int) Math.round(ms / (1000.0 * 3600 * 24));
	}

	// age in whole years of a yyyy-MM-dd birthday
	public static String calculateDatePoor(String birthday) throws ParseException {
		Calendar birth = Calendar.getInstance();
		birth.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
				< birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}
		return String.valueOf(age);
	}

	// zodiac sign of a birthday
	public static String getAstro(int month, int day) {
		String[] astro = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
				"狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
		int[] start = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };
		return day < start[month - 1] ? astro[month - 1] : astro[month];
	}

	public static boolean isNumeric(String str) {
		return str.matches("[0-9]+");
	}

	// saves a picture to be uploaded under the given file name
	public static void saveForumpic(Bitmap bm, String name) {
		saveJpg(bm, new File(name));
	}

	public static void saveMyBitmap(Bitmap bm, String user_id) {
		new File(Constant.PERSON_IMGPATH).mkdirs();
		saveJpg(bm, new File(Constant.PERSON_IMGPATH + user_id + ".jpg"));
	}

	private static void saveJpg(Bitmap bm, File file) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
