package com.nordelor.select;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.nordelor.json.City;
import com.nordelor.util.sqliteOper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择国家: lists the rows of table city (世界 first when withworld is "1") and returns the
 * chosen name and _id as country and country_id.
 */
@InjectLayer(R.layout.choose)
@SuppressLint("NewApi")
public class SelectCityActivity extends FragmentActivity
{

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton title_back;

	@InjectView
	TextView choosetitle_name;

	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"))
	ListView choose_list;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView choose_alltype;

	private ChooseTypeAdapter ListAdapter = null;
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	private String country = "";
	private Intent lastIntent;

	public static sqliteOper tmpsqliteOper = null;

	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		HashMap<String, Object> tmp = datalist.get((int) id);

		lastIntent.putExtra("country_id", tmp.get("id").toString());
		lastIntent.putExtra("country", tmp.get("name").toString());
		setResult(RESULT_OK, lastIntent);

		finish();
		this.overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/*****************************************************************
	 * 按下返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		finish();
		this.overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		return super.onKeyDown(keyCode, event);
	}

	public void click(View v)
	{
		switch (v.getId())
		{
		// 返回
			case R.id.title_back:
				finish();
				this.overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
				break;
			case R.id.choose_alltype:
				// 全部国家: an empty country means no filter
				lastIntent.putExtra("country_id", "");
				lastIntent.putExtra("country", "");
				setResult(RESULT_OK, lastIntent);
				finish();
				this.overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
				break;
		}
	}

	@InjectInit
	private void init()
	{
		lastIntent = getIntent();
		country = getIntent().getStringExtra("name");
		if (!country.equals(""))
		{
			choosetitle_name.setText(country);
		}
		else
		{
			choosetitle_name.setText("选择国家");
		}

		tmpsqliteOper = new sqliteOper(SelectCityActivity.this);
		List<City> citys = tmpsqliteOper.getAllCity(getIntent().getStringExtra("str"), getIntent().getStringExtra("withworld"));
		for (City city : citys)
		{
			HashMap<String, Object> tmp = new HashMap<String, Object>();
			tmp.put("id", city.getId());
			tmp.put("name", city.getCity());
			datalist.add(tmp);
		}
		ListAdapter = new ChooseTypeAdapter(this, datalist);
		choose_list.setAdapter(ListAdapter);
	}

}
