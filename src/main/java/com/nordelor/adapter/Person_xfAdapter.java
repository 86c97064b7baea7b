/*
 * Shows each map of a list as one heading row built from score_set_item with the map's desc_name
 * text. The constructor keeps the activity and the list in the inherited fields, and getCount
 * returns the list size. view inflates a new layout on every call and ignores convertView.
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

public class Person_xfAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;
	public Person_xfAdapter(Activity activity, ArrayList<HashMap<String, Object>> data) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.data = data;
		downloader = new ImageDownloader(activity);
	}
	
	public int getCount() {
		return (int) Math.ceil(data.size());
	}



	public View view(int position, View convertView, ViewGroup parent) {
		// Inflating with a null parent means the root layout params from score_set_item are not
		// applied to the returned row.
		View view = inflater.inflate(R.layout.score_set_item, null);
		HashMap<String, Object> tmp1 = data.get(position);
		TextView column_title=(TextView)view.findViewById(R.id.column_title);
		
			
		// The map must contain desc_name; a missing key makes toString throw.
		column_title.setText(tmp1.get("desc_name").toString());
		
		
		return view;

		
	}
	
	
	
	class listener implements View.OnClickListener {
		private HashMap<String, Object> tmp =new HashMap<String, Object>();






		public HashMap<String, Object> getTmp() {
			return tmp;
		}







		public void setTmp(HashMap<String, Object> tmp) {
			this.tmp = tmp;
		}







		@Override
		public void onClick(View v) {


		
		}
		
	}

	

}
