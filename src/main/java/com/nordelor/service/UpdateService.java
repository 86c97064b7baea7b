package com.nordelor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nordelor.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载新版本: fetches Constant.URL.apk into the app's files folder on a background thread, then
 * stops itself.
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String apk = Constant.URL.apk;
					InputStream in = new URL(apk).openStream();
					FileOutputStream out = new FileOutputStream(new File(getFilesDir(), apk.substring(apk.lastIndexOf('/') + 1)));
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				stopSelf();
			}
		}).start();
		return START_NOT_STICKY;
	}
}
