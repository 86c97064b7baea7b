/*
 * Shows one type per map as a plain list row, reusing the select_city_item layout with its group
 * header removed. view() inflates a new row for each position and writes the map's name value into
 * the column title. The constructor only stores the activity and the list on fields inherited from
 * CommonAdapter.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseTypeAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public ChooseTypeAdapter(Activity context, ArrayList<HashMap<String, Object>> as) {
		inflater = LayoutInflater.from(context);
		this.activity = context;
		this.data = as;
		downloader = new ImageDownloader(context);
	}

	@Override
	public int getCount() {
		return (int) Math.ceil(data.size());
	}

	@Override
	public View view(int position, View convertView, ViewGroup parent) {
		 HashMap<String, Object> item = data.get(position); 
         View view = view = inflater.inflate(R.layout.select_city_item, null);
         
         TextView group_title = (TextView)view.findViewById(R.id.group_title);
         // The header is set to GONE rather than INVISIBLE, so it takes no space and the rows show
         // no gap above the title.
         group_title.setVisibility(View.GONE);
         
         TextView  column_title = (TextView)view.findViewById(R.id.column_title);
         column_title.setText(item.get("name").toString());
         
		return view;
	}
	class listener implements View.OnClickListener {
		private HashMap<String, Object> tmp = new HashMap<String, Object>();

		public HashMap<String, Object> getTmp() {
			return tmp;
		}

		public void setTmp(HashMap<String, Object> tmp) {
			this.tmp = tmp;
		}

		public void onClick(View v) {

			

		}

	}

}
