/*
 * Binds rows from string-keyed maps into the person_jf_item layout, inflating a new row on each
 * view call. The constructor keeps the activity and rows in the inherited fields. Each row shows
 * create_time, jf_integral, jf_type_name and jf_desc.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;
import com.nordelor.util.Function;

import java.util.ArrayList;
import java.util.HashMap;

public class JfListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public JfListAdapter(Activity activity,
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
		// Every map must contain non-null values for the four keys read below, or toString throws
		// NullPointerException.
		HashMap<String, Object> tmp = data.get(position);
		View view = inflater.inflate(R.layout.person_jf_item, null);

		TextView jf_createtime = (TextView) view
				.findViewById(R.id.jf_createtime);
		// The time and the amount pass through Function.getsubstring with a limit of 50. The type
		// name and the description are shown as stored.
		jf_createtime.setText(Function.getsubstring(tmp.get("create_time")
				.toString(), 50));

		TextView jf_num = (TextView) view.findViewById(R.id.jf_num);
		jf_num.setText(Function.getsubstring(tmp.get("jf_integral").toString(),
				50));

		TextView jf_type = (TextView) view.findViewById(R.id.jf_type);
		jf_type.setText(tmp.get("jf_type_name").toString());

		TextView jf_desc = (TextView) view.findViewById(R.id.jf_desc);
		jf_desc.setText(tmp.get("jf_desc").toString());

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
