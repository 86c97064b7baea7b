/*
 * Lists forums, one row per map, each row showing the forum name and two more texts taken from the
 * map. view() inflates a new forum_main_item row on every call and fills its three text views.
 * Each map must therefore contain both forum_name and forum_gz.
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

public class ForumMainListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public ForumMainListAdapter(Activity context, ArrayList<HashMap<String, Object>> as) {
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
         View view = view = inflater.inflate(R.layout.forum_main_item, null);
         TextView f_country_name = (TextView) view.findViewById(R.id.f_country_name);
         // The name is passed through Function.getsubstring with a limit of 50.
         f_country_name.setText(Function.getsubstring(item.get("forum_name").toString(), 50));
         TextView f_tiezi = (TextView) view.findViewById(R.id.f_tiezi);
         // f_tiezi and f_gz both read forum_gz: f_tiezi gets the value through getsubstring with
         // limit 50, while f_gz gets it unchanged.
         f_tiezi.setText(Function.getsubstring(item.get("forum_gz").toString(), 50));
         TextView f_gz = (TextView) view.findViewById(R.id.f_gz);         
         f_gz.setText(item.get("forum_gz").toString());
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
