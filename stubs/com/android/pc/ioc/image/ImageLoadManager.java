// Stand-in for ImageLoadManager of the outside IOC framework com.android.pc: holds the cache parameters App adds.
package com.android.pc.ioc.image;

import java.util.ArrayList;
import java.util.List;

public class ImageLoadManager {
	private static final ImageLoadManager instance = new ImageLoadManager();
	final List<ImageCache.ImageCacheParams> caches = new ArrayList<ImageCache.ImageCacheParams>();

	public static ImageLoadManager instance() {
		return instance;
	}

	public void addImageCache(ImageCache.ImageCacheParams params) {
		caches.add(params);
	}
}
