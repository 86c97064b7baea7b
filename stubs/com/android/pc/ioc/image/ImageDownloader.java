// Stand-in for ImageDownloader of the outside IOC framework com.android.pc: fetches an image over HTTP off the
// main thread and sets it into the ImageView on the main thread; failures are ignored.
package com.android.pc.ioc.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageDownloader {

	public ImageDownloader(Context context) {
	}

	public void loadImage(final String url, final ImageView view) {
		new Thread(() -> {
			try {
				InputStream in = new URL(url).openStream();
				final Bitmap bm = BitmapFactory.decodeStream(in);
				in.close();
				if (bm != null) {
					new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bm));
				}
			} catch (Exception e) {
			}
		}).start();
	}
}
