/*
 * Gives banner pagers a shared page lifecycle in which each page's key object is the page view
 * itself. isViewFromObject is therefore an identity check, and destroyItem only detaches that view
 * from the container.
 */
package com.nordelor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the banner pagers: each page is one view, added by instantiateItem and removed here.
 */
public abstract class CommonPagerAdapter extends PagerAdapter {
	protected Context context;
	protected ArrayList<HashMap<String, Object>> data;
	protected Map<Integer, View> pageMap = new HashMap<Integer, View>();

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// A subclass's instantiateItem must return the view it added, or this cast and removal do
		// not match.
		container.removeView((View) object);
	}
}
