/*
 * Shows the rows from sqliteOper.Select_zy_xk as a pick list and returns the tapped row's
 * acadmic_id and acadmic_name to the caller as xk_id and xk_name. The injection annotations lay
 * out the shared choose screen and bind the fields to views by name. They also send button clicks
 * to click and list taps to onItemClick, and run init, which fills datalist and attaches it to the
 * list. The all button returns both values empty.
 */
package com.nordelor.select;

import android.annotation.SuppressLint;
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
public class SelectZyxkActivity extends FragmentActivity {

	// 标题部分
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton title_back;

	// 上面提示
	@InjectView
	TextView choosetitle_name;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageView choose_alltype;

	// 列表部分
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	ListView choose_list;

	private ChooseTypeAdapter ListAdapter = null;
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private String xl_name = "";
	private Intent lastIntent;

	/**
	 * Static, so all instances share it, and each init replaces it.
	 */
	public static sqliteOper tmpsqliteOper = null;

	// 等待数据
	protected LinearLayout progress_container;

	/**
	 * 点击事件
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The row id arg3, not the position arg2, indexes datalist, so the adapter's item id must
		// equal the position.
		int wlx_position = (int) arg3;
		HashMap<String, Object> mwlx_map = datalist.get(wlx_position);
		// A missing key gives "" rather than the text "null".
		String wlx_xl_id = mwlx_map.get("id") == null ? "" : mwlx_map.get("id")
				.toString();
		String wlx_xl_name = mwlx_map.get("name") == null ? "" : mwlx_map.get(
				"name").toString();
		// lastIntent is the Intent that opened this screen, so the caller's own extras come back
		// along with these two.
		lastIntent.putExtra("xk_id", wlx_xl_id);
		lastIntent.putExtra("xk_name", wlx_xl_name);
		setResult(RESULT_OK, lastIntent);
		this.finish();
		overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/* 按任意键关闭页面 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key closes the screen without setting a result, and the event still reaches the
		// default handling afterwards.
		this.finish();
		overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);
		return super.onKeyDown(keyCode, event);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.choose_alltype:
			// An empty id and name mean no single entry, the same empty value that makes init show
			// the "全部学科" title.
			lastIntent.putExtra("xk_id", "");
			lastIntent.putExtra("xk_name", "");
			setResult(RESULT_OK, lastIntent);
			this.finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		default:
			break;
		}
	}

	@InjectInit
	private void init() {
		xl_name = getIntent().getStringExtra("name");
		if (!xl_name.equals(""))
			choosetitle_name.setText(xl_name);
		else
			choosetitle_name.setText("全部学科");
		lastIntent = getIntent();

		tmpsqliteOper = new sqliteOper(this);
		Cursor q1 = tmpsqliteOper.Select_zy_xk();
		// The count check keeps the do-while from reading an empty cursor that has no first row.
		if (q1.getCount() != 0) {
			q1.moveToFirst();

			do {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Stored values are trimmed, so " 12 " comes back as "12".
				map.put("id", q1.getString(q1.getColumnIndex("acadmic_id")).trim());
				map.put("name", q1.getString(q1.getColumnIndex("acadmic_name")).trim());
				datalist.add(map);
			} while (q1.moveToNext());
		}
		ListAdapter = new ChooseTypeAdapter(this, datalist);
		choose_list.setAdapter(ListAdapter);
	}

}
