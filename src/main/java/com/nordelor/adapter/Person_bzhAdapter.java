/*
 * Renders a score list in which header rows and score rows share one data list. A row whose
 * trimmed type_id is "0" becomes a score_set_item header showing desc_name. Every other row
 * becomes a score_list_item showing desc_name and score. The constructor stores the activity and
 * rows in the inherited fields.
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

public class Person_bzhAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public Person_bzhAdapter(Activity activity,
			ArrayList<HashMap<String, Object>> data) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.data = data;
		downloader = new ImageDownloader(activity);

	}

	@Override
	public int getCount() {
		// The row count is data.size(), since the ceiling of an integer leaves it unchanged.
		return (int) Math.ceil(data.size());
	}

	@Override
	public View view(int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> tmp = data.get(position);
		View view;

		// Because of the trim, a type_id of " 0 " also counts as a header, but "00" does not.
		if (tmp.get("type_id").toString().trim().equals("0")) {
			view = inflater.inflate(R.layout.score_set_item, null);
			TextView column_title = (TextView) view
					.findViewById(R.id.column_title);
			column_title.setText(tmp.get("desc_name").toString());

		} else {
			view = inflater.inflate(R.layout.score_list_item, null);
			TextView sc_km = (TextView) view.findViewById(R.id.sc_km);
			sc_km.setText(tmp.get("desc_name").toString());
			TextView sc_sc = (TextView) view.findViewById(R.id.sc_sc);
			// score is shown in its string form; no parsing or formatting is applied.
			sc_sc.setText(tmp.get("score").toString());

		}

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

		@Override
		public void onClick(View view) {
		}
	}
}
