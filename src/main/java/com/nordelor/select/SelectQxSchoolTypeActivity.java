/*
 * Lists school ranking categories from the local database and hands the picked one back to the
 * screen that launched it. init chooses the heading from the "name" extra, turns each cursor row
 * into an id/name map in datalist and attaches the adapter. A list tap or the all-types icon puts
 * type_id and type_name into the launching Intent, sets it as the OK result and closes the screen.
 * The back button closes it with no result.
 */
package com.nordelor.select;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

/**
 * 选择学校排行的类别
 */
@InjectLayer(R.layout.choose)
@SuppressLint("NewApi")
public class SelectQxSchoolTypeActivity extends FragmentActivity {
	@InjectView(binders = { @InjectBinder(method = "click", listeners = { OnClick.class }) })
	ImageView choose_alltype;
	@InjectView
	TextView choosetitle_name;

	@InjectView(binders = { @InjectBinder(method = "click", listeners = { OnClick.class }) })
	ImageButton title_back;

	@InjectView(binders = { @InjectBinder(method = "onItemClick", listeners = { OnItemClick.class }) })
	ListView choose_list;

	protected LinearLayout progress_container;

	/**
	 * Static, so it holds the helper created by the most recent init across all instances.
	 */
	public static sqliteOper tmpsqliteOper = null;

	private ChooseTypeAdapter ListAdapter = null;

	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();

	private String type_name = "";

	private Intent lastIntent;

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The row is found by the adapter's item id rather than pos, so ids and positions must
		// agree.
		int position = (int) id;
		System.out.println("");
		HashMap<String, Object> one = datalist.get(position);
		// Absent entries fall back to empty strings, so the caller never gets a missing extra from
		// this path.
		String wlx_type_id = (one.get("id") == null) ? "" : one.get("id")
				.toString();
		String wlx_type_name = (one.get("name") == null) ? "" : one.get("name")
				.toString();
		lastIntent.putExtra("type_id", wlx_type_id);
		lastIntent.putExtra("type_name", wlx_type_name);
		setResult(Activity.RESULT_OK, lastIntent); // 设置返回的值
		finish(); // 结束
	}

	/** 初始化成员变量的值 **/
	@InjectInit
	private void init() {
		lastIntent = getIntent();
		// The launcher must provide "name"; the fallback heading is used only when that extra is
		// empty.
		type_name = getIntent().getStringExtra("name");
		if (!type_name.equals("")) {
			choosetitle_name.setText(type_name);
		} else {
			choosetitle_name.setText("排行类别");
		}

		tmpsqliteOper = new sqliteOper(SelectQxSchoolTypeActivity.this);
		// When the query yields no rows the loop is skipped and the list shows nothing;
		// moveToFirst is required before the first getString.
		Cursor c = tmpsqliteOper.Select_qx_schooltype_type();
		if (c.getCount() != 0) {
			c.moveToFirst();
			do {
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				// Trimming strips padding from the stored columns before the values reach the
				// adapter and the result.
				tmp.put("id", c.getString(c.getColumnIndex("ID")).trim());
				tmp.put("name", c.getString(c.getColumnIndex("NAME")).trim());
				datalist.add(tmp);
			} while (c.moveToNext());
		}
		ListAdapter = new ChooseTypeAdapter(SelectQxSchoolTypeActivity.this,
				datalist);
		choose_list.setAdapter(ListAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** 点击事件对应的处理方法 **/
	public void click(View view) {
		// Only title_back and choose_alltype are handled; other ids fall through to the default
		// case and do nothing.
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.choose_alltype:
			// The empty pair is the all-types answer, delivered through the same keys and the same
			// OK result as a list choice.
			lastIntent.putExtra("type_id", "");
			lastIntent.putExtra("type_name", "");
			setResult(Activity.RESULT_OK, lastIntent); // 设置返回的值
			finish(); // 结束
			break;
		default:
			break;
		}
	}
}
