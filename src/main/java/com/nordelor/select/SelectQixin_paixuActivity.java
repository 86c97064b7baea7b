/*
 * Shows a list of sort orders built from two string lists passed in by the caller, headed by a
 * default entry, and returns the chosen order. init pairs the two lists by index into datalist and
 * attaches the adapter. A tap in onItemClick writes px_id and px_name into the launching Intent,
 * sets it as the OK result and finishes.
 */
package com.nordelor.select;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.nordelor.R;
import com.nordelor.adapter.ChooseDialogAdapter;
import com.nordelor.util.sqliteOper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择排序方式
 */
@InjectLayer(R.layout.choose_nohead)
@SuppressLint("NewApi")
public class SelectQixin_paixuActivity extends FragmentActivity {
	/**
	 * Display names, paired by index with int_titileList; init replaces both lists with the ones
	 * from the Intent.
	 */
	ArrayList<String> str_titileList = new ArrayList<String>();
	ArrayList<String> int_titileList = new ArrayList<String>();
	@InjectView
	private TextView choose_nohead_id;

	@InjectView(binders = { @InjectBinder(method = "onItemClick", listeners = { OnItemClick.class }) })
	ListView choose_list;

	protected LinearLayout progress_container;

	public static sqliteOper tmpsqliteOper = null;

	private ChooseDialogAdapter ListAdapter = null;

	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();

	private String xl_name = "";

	private Intent lastIntent;

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The adapter's item id is the index into datalist, so id 0 maps to the default entry
		// added first in init.
		int position = (int) id;
		System.out.println("");
		HashMap<String, Object> one = datalist.get(position);
		String wlx_xl_id = (one.get("id") == null) ? "" : one.get("id")
				.toString();
		String wlx_xl_name = (one.get("name") == null) ? "" : one.get("name")
				.toString();
		// The default row carries an empty id, which lets the caller tell default ordering apart
		// from a chosen field.
		lastIntent.putExtra("px_id", wlx_xl_id);
		lastIntent.putExtra("px_name", wlx_xl_name);
		setResult(Activity.RESULT_OK, lastIntent); // 设置返回的值
		finish(); // 结束

	}

	/** 初始化成员变量的值 **/
	@InjectInit
	private void init() {
		lastIntent = getIntent();
		// Both extras must be present, and int_titileList must hold at least as many items as
		// str_titileList, because the loop indexes it up to the size of the names list.
		str_titileList = getIntent().getStringArrayListExtra("str_titileList");
		int_titileList = getIntent().getStringArrayListExtra("int_titileList");

		choose_nohead_id.setText("请选择排序方式");
		// Inserted first, so each passed option sits one position after its index in the caller's
		// lists. Example: names [A, B] with ids [1, 2] give the rows ("", default), (1, A), (2,
		// B).
		HashMap<String, Object> first = new HashMap<String, Object>();
		first.put("id", "");
		first.put("name", "默认排序");
		datalist.add(first);
		for (int i = 0; i < str_titileList.size(); i++) {
			HashMap<String, Object> tmp = new HashMap<String, Object>();
			tmp.put("id", int_titileList.get(i));
			tmp.put("name", str_titileList.get(i));
			datalist.add(tmp);
		}
		ListAdapter = new ChooseDialogAdapter(
				SelectQixin_paixuActivity.this, datalist);
		choose_list.setAdapter(ListAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** 点击事件对应的处理方法 **/
	public void click(View view) {
		// Routes by view id: title_back finishes with no result, and choose_alltype returns empty
		// values under the wlx_xl_id and wlx_xl_name keys.
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.choose_alltype:
			lastIntent.putExtra("wlx_xl_id", "");
			lastIntent.putExtra("wlx_xl_name", "");
			setResult(Activity.RESULT_OK, lastIntent); // 设置返回的值
			finish(); // 结束
			break;
		default:
			break;
		}
	}

}
