/*
 * Lets the user pick an education level from Select_yx_xl and passes it back to the caller as
 * "xl_id" and "xl_name". init titles the screen from the "name" extra, then builds datalist from
 * the e_external id and name columns and binds it to ChooseTypeAdapter. The row handler and the
 * "all" button set RESULT_OK on the starting intent and close the screen; back and other keys
 * close it without a result.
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
public class SelectYxxlActivity extends FragmentActivity {
    
	protected LinearLayout progress_container;
	/**
	 * Shared by every instance of this screen; each init swaps in a new one.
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
	 * Each map holds one row's trimmed "id" and "name"; an empty query leaves the list empty.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	
	/**
	 * The caller's own intent, sent back as the result with the chosen values added.
	 */
	private Intent lastIntent;
	private String xl_name = "";
	
	
	@InjectInit
	private void init() {
		// The "name" extra has to be present because equals is called on it; empty selects the
		// default title.
		xl_name = getIntent().getStringExtra("name");
		if (!xl_name.equals("")) {
			choosetitle_name.setText(xl_name);
		}
		else
		{
			choosetitle_name.setText("全部学历");
		}
		lastIntent = getIntent();
		tmpsqliteOper = new sqliteOper(this);
		Cursor c = null;
		c = tmpsqliteOper.Select_yx_xl();
		// Prevents the do-while from reading a row when the cursor is empty.
		if (c.getCount() != 0) {
			c.moveToFirst();
			do {
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("id", c.getString(c.getColumnIndex("e_external_id"))
						.trim());
				tmp.put("name", c
						.getString(c.getColumnIndex("e_external_name"))
						.trim());
				datalist.add(tmp);
			} while (c.moveToNext());
		}

		ListAdapter = new ChooseTypeAdapter(this, datalist);
		choose_list.setAdapter(ListAdapter);
	}
	
	public void onItemClick(final AdapterView<?> parentView, final View clickView, final int position, final long id) {

		// The row id serves as the datalist index, which assumes the adapter's ids are positions;
		// tapping id 0 returns the first level's id and name.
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
		setResult(Activity.RESULT_OK, lastIntent);
		finish();
		// Comes after finish so the closing transition slides.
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
			// Empty values tell the caller that no particular level was chosen.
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
		// Every key closes the screen; the caller then sees the default cancelled result.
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
