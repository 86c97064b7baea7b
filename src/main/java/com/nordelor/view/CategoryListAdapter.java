package com.nordelor.view;

import android.app.Activity;

import com.nordelor.adapter.ChooseTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ranking type and ranking lists of the search screen: rows showing "name".
 */
public class CategoryListAdapter extends ChooseTypeAdapter {
	public CategoryListAdapter(Activity context, ArrayList<HashMap<String, Object>> as) {
		super(context, as);
	}
}
