/*
 * Feeds a pager carousel of ad images that can be swiped far in either direction over a short list
 * of maps. Each page position is folded onto the data with a modulo. The page's image is
 * downloaded from that item's img_url. Tapping the image opens One_AdActivity with the item's
 * word_id.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;
import com.nordelor.client.One_AdActivity;
import com.nordelor.util.Function;

import java.util.ArrayList;
import java.util.HashMap;

public class BannerAdapter extends CommonPagerAdapter {
	private ImageDownloader downloader;

	public BannerAdapter(Context context, ArrayList<HashMap<String, Object>> as) {
		this.context = context;
		this.data = as;
		downloader = new ImageDownloader(context);
	}

	public int getCount() {
		// A fixed 100000 pages lets the user swipe for a long way in either direction; an empty
		// data list has no pages, so the modulo in instantiateItem never divides by zero.
		if (data == null || data.isEmpty()) {
			return 0;
		}
		return 100000;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		ImageView imageView = new ImageView(context);
		
		// The modulo wraps the large page index onto the list: with 3 items, page 7 shows item 7 %
		// 3 = 1.
		String url = data.get(position%data.size()).get("img_url").toString();
		url = Function.url(url);
		System.out.println("url="+url);
		downloader.loadImage(url, imageView);
		imageView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		imageView.setScaleType(ScaleType.FIT_XY);
		HashMap<String, Object> item = data.get(position%data.size());
		listener imgListener = new listener();
		imgListener.setTmp(item);
		imageView.setOnClickListener(imgListener);
		// The view is stored under the data index, not the page position, so pages 1 and 4 of a
		// 3-item list both write to key 1.
		pageMap.put(position%data.size(), imageView);
		view.addView(imageView);
		return imageView;
	}
	
	
	 class listener implements View.OnClickListener{
		 private HashMap<String, Object> tmp = new HashMap<String, Object>();
		
		 public HashMap<String, Object> getTmp() {
			return tmp;
		}

		public void setTmp(HashMap<String, Object> tmp) {
			this.tmp = tmp;
		}
		
		 public void onClick(View v) {
			 
			 // The item must contain word_id. The context must be an Activity, because the slide
			 // animation is applied through a cast after the activity starts.
			 Intent mIntent = new Intent(context, One_AdActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("word_id", tmp.get("word_id").toString());
				mIntent.putExtras(mBundle);
				context.startActivity(mIntent);
				((Activity) context).overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			 
		 }
		 
		
	}


}
