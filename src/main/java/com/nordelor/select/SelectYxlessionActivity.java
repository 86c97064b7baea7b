/*
 * Presents course levels from Select_yx_lession and returns the chosen level to the calling screen
 * as "xl_id" and "xl_name". init sets the title from the "name" extra, then fills datalist with
 * one trimmed id/name map per row and hands it to ChooseTypeAdapter. Tapping a row or the "all"
 * button answers on the original intent and finishes; back or any key finishes without a reply.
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
public class SelectYxlessionActivity extends FragmentActivity {
    
	protected LinearLayout progress_container;
	/**
	 * Static and shared, reassigned by every init.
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
	 * Trimmed "id" and "name" strings for each course level, in query order.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	
	/**
	 * The intent that launched this screen, returned as the result so its original extras come
	 * back too.
	 */
	private Intent lastIntent;
	private String xl_name = "";
	
	@InjectInit
	private void init() {
		// Requires the "name" extra; equals is called on it, and an empty value shows the fixed
		// default title.
		xl_name = getIntent().getStringExtra("name");
		if (!xl_name.equals("")) {
			choosetitle_name.setText(xl_name);
		}
		else
		{
			choosetitle_name.setText("提供课程");
		}
		lastIntent = getIntent();
		tmpsqliteOper = new sqliteOper(this);
		Cursor c = null;
		c = tmpsqliteOper.Select_yx_lession();
		// Skipping the loop on zero rows avoids reading a cursor with no data.
		if (c.getCount() != 0) {
			c.moveToFirst();
			do {
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("id", c.getString(c.getColumnIndex("lession_level_id"))
						.trim());
				tmp.put("name", c
						.getString(c.getColumnIndex("lession_level_name"))
						.trim());
				datalist.add(tmp);
			} while (c.moveToNext());
		}

		ListAdapter = new ChooseTypeAdapter(this, datalist);
		choose_list.setAdapter(ListAdapter);
	}
	
	public void onItemClick(final AdapterView<?> parentView, final View clickView, final int position, final long id) {

		// Uses the row id as the list index, so ids must equal positions; for id 3 the fourth
		// level's id and name are sent back.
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
		
		lastIntent.putExtra("xl_id", wlx_xl_id);
		lastIntent.putExtra("xl_name", name);
		// RESULT_OK plus the intent lets the caller read the chosen level from its extras.
		setResult(Activity.RESULT_OK, lastIntent);
		finish();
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
			
			// Both keys set empty, which the caller can read as any course level.
			lastIntent.putExtra("xl_id", "");
			lastIntent.putExtra("xl_name", "");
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
		// Any key press, not only Back, ends the screen without a result.
		finish();
		this.overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

}
