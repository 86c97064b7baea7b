package com.valravo.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device identity sent with verification-code requests.
 */
public class DeviceUtils {
	public static String getMid(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null) {
			// a device without an Android id: a random one, kept
			SharedPreferences p = context.getSharedPreferences("device", Context.MODE_PRIVATE);
			id = p.getString("mid", UUID.randomUUID().toString());
			p.edit().putString("mid", id).commit();
		}
		return id;
	}

	public static String getMac(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}
}
