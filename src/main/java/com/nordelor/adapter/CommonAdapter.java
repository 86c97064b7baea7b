/*
 * Gives list adapters shared plumbing over a list of string-keyed maps. getView passes every row
 * to the subclass's view(), getItem returns the map at that index of data, and the row id is the
 * position itself.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the list adapters: rows come from data and are drawn by view(). The item id is the
 * position in data, so click handlers can index data with it past any list header.
 */
public abstract class CommonAdapter extends BaseAdapter {
	protected Activity activity;
	protected ArrayList<HashMap<String, Object>> data;

	/**
	 * Subclasses build the row here or refill convertView when the list hands back a recycled row.
	 */
	public abstract View view(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return view(position, convertView, parent);
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
