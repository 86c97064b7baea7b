/*
 * Presents a list of education levels read from the local database and returns the chosen level to
 * the calling screen. The injection annotations bind views by field name, send clicks on the back
 * button and the all-types icon to click, and send list taps to onItemClick. init, marked
 * @InjectInit, fills datalist from the query and attaches the adapter. Each selection path writes
 * xl_id and xl_name into the launching Intent, sets it as the OK result, finishes and plays the
 * slide animation. The back button and key presses finish without setting a result.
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

/**
 * 选择排名的学历
 */
@InjectLayer(R.layout.choose)
@SuppressLint("NewApi")
public class SelectPmxlActivity extends FragmentActivity {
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
	 * Static, so it is shared by every instance of this screen and replaced each time init runs.
	 */
	public static sqliteOper tmpsqliteOper = null;

	private ChooseTypeAdapter ListAdapter = null;

	/**
	 * Rows as maps with string "id" and "name" values; the adapter renders this list and
	 * onItemClick indexes into it.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();

	private String xl_name = "";

	/**
	 * The Intent that started this screen, reused to carry the result, so any extras the caller
	 * put in it travel back with the choice.
	 */
	private Intent lastIntent;

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The adapter's item id, not pos, picks the row, so the adapter's ids must equal list
		// positions for the right entry to be returned.
		int position = (int) id;
		HashMap<String, Object> one = datalist.get(position);
		// A missing value becomes an empty string, so the caller always receives both extras.
		String wlx_xl_id = (one.get("id") == null) ? "" : one.get("id")
				.toString();
		String wlx_xl_name = (one.get("name") == null) ? "" : one.get("name")
				.toString();

		lastIntent.putExtra("xl_id", wlx_xl_id);
		lastIntent.putExtra("xl_name", wlx_xl_name);
		setResult(Activity.RESULT_OK, lastIntent); // 设置返回的值
		finish(); // 结束
		// Called right after finish so the closing screen slides in from the left and out to the
		// right.
		overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);

	}

	/** 初始化成员变量的值 **/
	@InjectInit
	private void init() {
		// The caller must pass the "xl" extra; a non-empty value becomes the heading, and an empty
		// one falls back to the default heading.
		xl_name = getIntent().getStringExtra("xl");
		if (!xl_name.equals("")) {
			choosetitle_name.setText(xl_name);
		} else {
			choosetitle_name.setText("选择学历");
		}
		lastIntent = getIntent();
		tmpsqliteOper = new sqliteOper(SelectPmxlActivity.this);
		Cursor c = tmpsqliteOper.Select_pm_xl();
		// An empty result skips the loop and leaves the list blank; moveToFirst must come before
		// the do-while so the first row is read.
		if (c.getCount() != 0) {
			c.moveToFirst();
			do {
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				// Values are trimmed before storing, so padded ID or NAME columns come back
				// without surrounding spaces.
				tmp.put("id", c.getString(c.getColumnIndex("ID")).trim());
				tmp.put("name", c.getString(c.getColumnIndex("NAME")).trim());
				datalist.add(tmp);
			} while (c.moveToNext());
		}
		ListAdapter = new ChooseTypeAdapter(SelectPmxlActivity.this, datalist);
		choose_list.setAdapter(ListAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** 点击事件对应的处理方法 **/
	public void click(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.choose_alltype:
			// Empty id and name tell the caller that no specific level was picked, still returned
			// with RESULT_OK.
			lastIntent.putExtra("xl_id", "");
			lastIntent.putExtra("xl_name", "");
			setResult(Activity.RESULT_OK, lastIntent); // 设置返回的值
			finish(); // 结束
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key code, not only back, closes the screen with the slide animation before the
		// event is passed to the superclass.
		finish();
		overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);
		return super.onKeyDown(keyCode, event);
	}
}
