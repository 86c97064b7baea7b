// Stand-in for BitmapUtils of the outside xUtils library: display(view, url) loads the image over HTTP off the
// main thread and sets it, as the IOC framework's ImageDownloader does.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.android.pc.ioc.image.ImageDownloader;

public class BitmapUtils {
	private final ImageDownloader downloader;

	public BitmapUtils(Context context) {
		downloader = new ImageDownloader(context);
	}

	public void display(ImageView view, String url) {
		downloader.loadImage(url, view);
	}
}
