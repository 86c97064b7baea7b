// Stand-in for ImageCache of the outside IOC framework com.android.pc: only the cache parameters App sets.
package com.android.pc.ioc.image;

import android.content.Context;

public class ImageCache {

	public static class ImageCacheParams {
		final String dir;
		float memCacheSizePercent;

		public ImageCacheParams(Context context, String dir) {
			this.dir = dir;
		}

		public void setMemCacheSizePercent(float percent) {
			memCacheSizePercent = percent;
		}
	}
}
