/*
 * Renders each map in a list either as a section heading or as a subject-and-score line, chosen by
 * its type_id field. A trimmed type_id of "0" gives a score_set_item showing desc_name. Any other
 * value gives a score_list_item showing desc_name beside score. Each view call inflates a new
 * layout and ignores convertView.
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

public class Person_waiyuAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;
	public Person_waiyuAdapter(Activity activity, ArrayList<HashMap<String, Object>> data) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.data = data;
		downloader = new ImageDownloader(activity);
	}
	
	/**
	 * Returns the list size unchanged, for example 6 for six maps.
	 */
	public int getCount() {
		return (int) Math.ceil(data.size());
	}



	public View view(int position, View convertView, ViewGroup parent) {
		// Every map needs type_id and desc_name, and non-heading maps also need score; a missing
		// key makes toString throw a NullPointerException.
		HashMap<String, Object> tmp1 = data.get(position);


		// Trimming lets " 0 " count as a heading, while "00" or an empty string falls through to
		// the score row.
		if(tmp1.get("type_id").toString().trim().equals("0"))
		{
			View view = inflater.inflate(R.layout.score_set_item, null);
			TextView column_title=(TextView)view.findViewById(R.id.column_title);
			
				
			column_title.setText(tmp1.get("desc_name").toString());
			
			
			return view;
		}else
		{
			View view = inflater.inflate(R.layout.score_list_item, null);
			TextView sc_km=(TextView)view.findViewById(R.id.sc_km);
			sc_km.setText(tmp1.get("desc_name").toString());
			TextView sc_sc=(TextView)view.findViewById(R.id.sc_sc);
			sc_sc.setText(tmp1.get("score").toString());
			
			return view;
		}
		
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
