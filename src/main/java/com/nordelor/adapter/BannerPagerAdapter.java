/*
 * Pager adapter with one page per map in data. Each page is a full-size ImageView that stretches
 * the bundled testbanner drawable to fill it. The page's map is attached to a click listener, and
 * each created view is recorded in the inherited pageMap under its position before it is added to
 * the container.
 */
package com.nordelor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BannerPagerAdapter extends CommonPagerAdapter {
	private ImageDownloader downloader;

	public BannerPagerAdapter(Context context, ArrayList<HashMap<String, Object>> as) {
		this.context = context;
		this.data = as;
		downloader = new ImageDownloader(context);
	}

	public int getCount() {
		// There is no empty check here: an empty list simply yields zero pages, and a null list
		// throws.
		return data.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		ImageView imageView = new ImageView(context);
		
		imageView.setImageResource(R.drawable.testbanner);
		imageView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		imageView.setScaleType(ScaleType.FIT_XY);
		HashMap<String, Object> item = data.get(position);
		listener imgListener = new listener();
		imgListener.setTmp(item);
		imageView.setOnClickListener(imgListener);
		// The view is keyed by the page position directly, since positions here match list indexes
		// one to one.
		pageMap.put(position, imageView);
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

		 }
	}


}
