/*
 * Shows a pick-list filled from the database query Select_score_xl and returns the chosen row to
 * the screen that started it. init turns each cursor row into an id/name map in datalist and binds
 * the list to ChooseTypeAdapter. onItemClick and the "all" button then write "wlx_xl_id" and
 * "wlx_xl_name" into the incoming intent, set RESULT_OK and close.
 */
package com.nordelor.select;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.nordelor.R;
import com.nordelor.adapter.ChooseTypeAdapter;
import com.nordelor.util.sqliteOper;

import java.util.ArrayList;
import java.util.HashMap;

@InjectLayer(R.layout.choose)
@SuppressLint("NewApi")
public class SelectScorexlActivity extends FragmentActivity {
    
	protected LinearLayout progress_container;
	/**
	 * Static, so all instances share it; each init replaces it with a helper bound to the newest
	 * activity.
	 */
	public static sqliteOper tmpsqliteOper = null;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton title_back;
	
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	ListView choose_list;
	@InjectView
	TextView choosetitle_name;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageView choose_alltype;
	
	private ChooseTypeAdapter ListAdapter = null;
	/**
	 * One map per database row, with trimmed strings under "id" and "name", in cursor order.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	
	/**
	 * The starting intent, reused as the result, so extras passed in travel back beside the chosen
	 * values.
	 */
	private Intent lastIntent;
	private String xl_name = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@InjectInit
	private void init() {
		xl_name = getIntent().getStringExtra("xl");
		if (!xl_name.equals("")) {
			choosetitle_name.setText(xl_name);
		}
		else
		{
			choosetitle_name.setText("选择学历");
		}
		lastIntent = getIntent();
		tmpsqliteOper = new sqliteOper(this);
		Cursor c = null;
		c = tmpsqliteOper.Select_score_xl();
		// The count check keeps the do-while from reading an empty cursor; with no rows the list
		// stays empty.
		if (c.getCount() != 0) {
			c.moveToFirst();
			do {
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("id", c.getString(c.getColumnIndex("e_internal_id"))
						.trim());
				tmp.put("name", c
						.getString(c.getColumnIndex("e_internal_name"))
						.trim());
				datalist.add(tmp);
			} while (c.moveToNext());
		}

		ListAdapter = new ChooseTypeAdapter(this, datalist);
		choose_list.setAdapter(ListAdapter);
	}
	
	public void onItemClick(final AdapterView<?> parentView, final View clickView, final int position, final long id) {

		// The row id, cast to int, is the index into datalist, so adapter ids must equal
		// positions. For id 2 the third map's values are returned.
		final int index = (int) id;
		HashMap<String, Object> one = datalist.get(index);
		String wlx_xl_id = "";
		if (one.get("id") != null) {
			wlx_xl_id = one.get("id").toString();
		}
		String name = "";
		if (one.get("name") != null) {
			name = one.get("name").toString();
		}
		
		lastIntent.putExtra("wlx_xl_id", wlx_xl_id);
		lastIntent.putExtra("wlx_xl_name", name);
		setResult(Activity.RESULT_OK, lastIntent);
		finish();
		// Must follow finish so the slide animation applies to this screen closing.
		this.overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);
	}
	public void click(final View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			this.overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.choose_alltype:
			
			// Empty id and name still come back with RESULT_OK, telling the caller no single entry
			// was picked.
			lastIntent.putExtra("wlx_xl_id", "");
			lastIntent.putExtra("wlx_xl_name", "");
			setResult(Activity.RESULT_OK, lastIntent);
			finish();
			this.overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key closes the screen without setting a result, so the caller gets the default
		// cancelled result.
		finish();
		this.overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);
		return super.onKeyDown(keyCode, event);
	}

}
