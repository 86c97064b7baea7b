/*
 * Shows the list returned by Select_gkks and hands the picked entry back to the launching
 * activity. init turns each cursor row into an id and name map in datalist, which
 * ChooseTypeAdapter displays and onItemClick indexes. The result rides on the intent that started
 * this screen, under wlx_xl_id and wlx_xl_name, with RESULT_OK. Pressing the all-type image
 * returns empty strings for both keys, while the back button closes without a result.
 */
package com.nordelor.select;

import android.annotation.SuppressLint;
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

@InjectLayer(R.layout.choose)
@SuppressLint("NewApi")
public class SelectGkksActivity extends FragmentActivity
{

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton title_back;

	@InjectView
	TextView choosetitle_name;

	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"))
	ListView choose_list;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView choose_alltype;

	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// datalist is indexed by the row id, so ids from ChooseTypeAdapter must equal positions;
		// with three rows, an id of 3 would throw IndexOutOfBoundsException.
		int pointClick = (int) id;

		System.out.println("");
		HashMap<String, Object> tmp = datalist.get(pointClick);

		String wlx_xl_id = "";
		if (tmp.get("id") == null)
			wlx_xl_id = "";
		else
			wlx_xl_id = tmp.get("id").toString();
		String wlx_xl_name = "";
		if (tmp.get("name") == null)
			wlx_xl_name = "";
		else
		{
			wlx_xl_name = tmp.get("name").toString();
		}

		// Because these extras go into the incoming intent, the caller's own extras, such as
		// gk_ks_name, come back with the choice.
		lastIntent.putExtra("wlx_xl_id", wlx_xl_id);
		lastIntent.putExtra("wlx_xl_name", wlx_xl_name);
		setResult(RESULT_OK, lastIntent);

		finish();
	}

	protected LinearLayout progress_container;
	private ChooseTypeAdapter ListAdapter = null;
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();;
	private String xl_name = "";
	private Intent lastIntent;

	public static sqliteOper tmpsqliteOper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Only the superclass runs here; the layout and views come from the injection annotations,
		// and the list is filled later in init.
		super.onCreate(savedInstanceState);

	}

	public void click(View v)
	{
		switch (v.getId())
		{
		// 返回
			case R.id.title_back:
				// Finishing without setResult reports RESULT_CANCELED to the caller.
				finish();
				break;
			case R.id.choose_alltype:
				lastIntent.putExtra("wlx_xl_id", "");
				lastIntent.putExtra("wlx_xl_name", "");
				setResult(RESULT_OK, lastIntent);
				finish();
				break;
		}
	}

	@InjectInit
	private void init()
	{

		// The gk_ks_name extra must be present, because a null value makes equals throw; an empty
		// string selects the fixed title.
		xl_name = getIntent().getStringExtra("gk_ks_name");
		if (!xl_name.equals(""))
		{
			choosetitle_name.setText(xl_name);
		}
		else
		{
			choosetitle_name.setText("高考考生类别");
		}
		lastIntent = getIntent();
		Cursor pCursor;
		tmpsqliteOper = new sqliteOper(SelectGkksActivity.this);
		pCursor = tmpsqliteOper.Select_gkks();
		if (pCursor.getCount() != 0)
		{
			pCursor.moveToFirst();
			do
			{
				HashMap<String, Object> tmp = new HashMap<String, Object>();

				// Values are trimmed as they are copied, so a null id or name column would throw
				// here.
				tmp.put("id", pCursor.getString(pCursor.getColumnIndex("id")).trim());
				tmp.put("name", pCursor.getString(pCursor.getColumnIndex("name")).trim());

				datalist.add(tmp);
			} while (pCursor.moveToNext());
		}
		ListAdapter = new ChooseTypeAdapter(this, datalist);
		choose_list.setAdapter(ListAdapter);
	}

}
