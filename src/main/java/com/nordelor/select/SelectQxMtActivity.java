/*
 * Offers a fixed list of five study categories and returns the picked category's id and name to
 * the calling screen. init builds datalist in code with ids 2 through 6, without querying the
 * database, and then attaches the adapter. onItemClick and the all-types icon in click both write
 * type_id and type_name into the launching Intent, set it as the OK result and finish. The back
 * button finishes with no result.
 */
package com.nordelor.select;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
 * 选取求学的类别：学历，学科，专业，系别，其他
 */
@InjectLayer(R.layout.choose)
@SuppressLint("NewApi")
public class SelectQxMtActivity extends FragmentActivity {
	@InjectView(binders = { @InjectBinder(method = "click", listeners = { OnClick.class }) })
	ImageView choose_alltype;

	@InjectView(binders = { @InjectBinder(method = "click", listeners = { OnClick.class }) })
	ImageButton title_back;

	@InjectView
	TextView choosetitle_name;

	@InjectView(binders = { @InjectBinder(method = "onItemClick", listeners = { OnItemClick.class }) })
	ListView choose_list;

	protected LinearLayout progress_container;

	public static sqliteOper tmpsqliteOper = null;

	private ChooseTypeAdapter ListAdapter = null;

	/**
	 * Each row map holds a string "id" and "name"; the list order is the order of the puts in
	 * init.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();

	private String type_name = "";

	private Intent lastIntent;

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The adapter's item id is used as the index. Example: when ids equal positions, tapping
		// the third row returns type_id "4" with its name.
		int position = (int) id;
		System.out.println("");
		HashMap<String, Object> one = datalist.get(position);
		String wlx_type_id = (one.get("id") == null) ? "" : one.get("id")
				.toString();
		String wlx_type_name = (one.get("name") == null) ? "" : one.get("name")
				.toString();
		// These are the same keys the all-types path uses, so the caller reads one pair of extras
		// either way.
		lastIntent.putExtra("type_id", wlx_type_id);
		lastIntent.putExtra("type_name", wlx_type_name);
		setResult(Activity.RESULT_OK, lastIntent); // 设置返回的值
		finish(); // 结束
	}

	/** 初始化成员变量的值 **/
	@InjectInit
	private void init() {
		// Kept so the result carries the caller's own extras back alongside the choice.
		lastIntent = getIntent();
		type_name = getIntent().getStringExtra("name");
		// Ids run from 2 to 6 in display order; the caller's handling of type_id must match this
		// numbering.
		HashMap<String, Object> tmp = new HashMap<String, Object>();
		tmp.put("id", "2");
		tmp.put("name", "学历");
		datalist.add(tmp);
		HashMap<String, Object> tmp1 = new HashMap<String, Object>();
		tmp1.put("id", "3");
		tmp1.put("name", "学科");
		datalist.add(tmp1);
		HashMap<String, Object> tmp2 = new HashMap<String, Object>();
		tmp2.put("id", "4");
		tmp2.put("name", "专业");
		datalist.add(tmp2);
		HashMap<String, Object> tmp3 = new HashMap<String, Object>();
		tmp3.put("id", "5");
		tmp3.put("name", "系别");
		datalist.add(tmp3);
		HashMap<String, Object> tmp4 = new HashMap<String, Object>();
		tmp4.put("id", "6");
		tmp4.put("name", "其他");
		datalist.add(tmp4);
		ListAdapter = new ChooseTypeAdapter(SelectQxMtActivity.this, datalist);
		choose_list.setAdapter(ListAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** 点击事件对应的处理方法 **/
	public void click(View view) {
		// Dispatches on the clicked view's id; any id other than the two bound views is ignored.
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.choose_alltype:
			// Empty id and name mean that no category was chosen; they are returned with RESULT_OK
			// so the caller still receives the extras.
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
