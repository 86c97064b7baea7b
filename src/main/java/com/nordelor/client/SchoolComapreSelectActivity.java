/*
 * Loads the local compare list and opens SchoolCompareActivity for two chosen schools. init takes
 * any preselected schools from the extras and reads ID and NAME rows through sqliteOper. It then
 * marks each row's "type" for Compare_schoolAdapter. Taps move schools in and out of two slots,
 * and the button passes both ids and names forward and finishes this screen.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.nordelor.R;
import com.nordelor.adapter.Compare_schoolAdapter;
import com.nordelor.util.sqliteOper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 院校对比: choose two of the schools added to SCHOOL_COMPARE ("type" "2" = chosen) and open
 * SchoolCompareActivity with them.
 */
@InjectLayer(R.layout.school_compare_select)
@SuppressLint("NewApi")
public class SchoolComapreSelectActivity extends FragmentActivity {
	/**
	 * Public and static, so the helper opened in init is reachable from other classes; each init
	 * replaces it.
	 */
	public static sqliteOper tmpsqliteOper = null;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton compare_select_back;
	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"))
	private ListView compare_select_list;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button compare_select_button;

	private Compare_schoolAdapter ListAdapter = null;
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	/**
	 * There are two selection slots, and "" marks an empty one.
	 */
	private String school_1 = "", school_2 = "", school_name_1 = "", school_name_2 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The row id, not the position, is used to index datalist.
		HashMap<String, Object> tmp = datalist.get((int) id);
		String school_id = tmp.get("id").toString();
		// A tap on a chosen school empties its slot. Otherwise the school goes into the first
		// empty slot, and when both slots are full only a toast is shown. With A in slot 1 and B
		// in slot 2, tapping A empties slot 1, and tapping C then fills slot 1.
		if (school_id.equals(school_1)) {
			school_1 = "";
			school_name_1 = "";
		} else if (school_id.equals(school_2)) {
			school_2 = "";
			school_name_2 = "";
		} else if (school_1.equals("")) {
			school_1 = school_id;
			school_name_1 = tmp.get("name").toString();
		} else if (school_2.equals("")) {
			school_2 = school_id;
			school_name_2 = tmp.get("name").toString();
		} else {
			Toast.makeText(this, "最多选择两所院校", Toast.LENGTH_SHORT).show();
		}
		// type is recomputed from both slots after every tap, so the row's mark matches the
		// selection before the list is redrawn.
		tmp.put("type", school_id.equals(school_1) || school_id.equals(school_2) ? "2" : "0");
		ListAdapter.notifyDataSetChanged();
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.compare_select_back:
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;
		case R.id.compare_select_button:
			// Both slots must hold a school before the compare screen opens.
			if (school_1.equals("") || school_2.equals("")) {
				Toast.makeText(this, "请选择两所院校", Toast.LENGTH_SHORT).show();
			} else {
				Intent it = new Intent(this, SchoolCompareActivity.class);
				it.putExtra("school_1", school_1);
				it.putExtra("school_2", school_2);
				it.putExtra("school_name_1", school_name_1);
				it.putExtra("school_name_2", school_name_2);
				startActivity(it);
				// This screen is finished, so going back from the compare screen does not return
				// here.
				finish();
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@InjectInit
	private void init() {
		// These extras preselect up to two schools, with "" meaning none.
		school_1 = getIntent().getStringExtra("school_1");
		school_2 = getIntent().getStringExtra("school_2");
		school_name_1 = getIntent().getStringExtra("school_name_1");
		school_name_2 = getIntent().getStringExtra("school_name_2");
		tmpsqliteOper = new sqliteOper(this);
		Cursor c = tmpsqliteOper.Select_school_compare();
		while (c.moveToNext()) {
			HashMap<String, Object> tmp = new HashMap<String, Object>();
			String school_id = c.getString(c.getColumnIndex("ID"));
			tmp.put("id", school_id);
			tmp.put("name", c.getString(c.getColumnIndex("NAME")));
			tmp.put("type", school_id.equals(school_1) || school_id.equals(school_2) ? "2" : "0");
			datalist.add(tmp);
		}
		// The cursor is closed only after every row has been copied into datalist, which the
		// adapter reads from then on.
		c.close();
		ListAdapter = new Compare_schoolAdapter(this, datalist);
		compare_select_list.setAdapter(ListAdapter);
	}
}
