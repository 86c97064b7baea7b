/*
 * Lays out a list of maps as grouped lock entries. A map with an empty trimmed rdata_id becomes a
 * group title, and any other map becomes an entry row. Entry rows show lock_title plus either the
 * lock_data text or a lock image, picked by if_lock. Titles use schoolone_jylocktitle_item with
 * the lock_jyalltitle view, which is where this adapter differs from SchoolOne_lockAdapter; both
 * share the entry layout.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SchoolOne_jylockAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;
	public SchoolOne_jylockAdapter(Activity activity, ArrayList<HashMap<String, Object>> data) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.data = data;
		downloader = new ImageDownloader(activity);
	}
	
	public int getCount() {
		return (int) Math.ceil(data.size());
	}
		

	
	public View view(int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> tmp1 = data.get(position);

		// rdata_id must be present even for titles, since its trimmed empty value is the only
		// thing that marks a title row.
		if(tmp1.get("rdata_id").toString().trim().equals(""))
		{
			View view = inflater.inflate(R.layout.schoolone_jylocktitle_item, null);
			TextView lock_alltitle=(TextView)view.findViewById(R.id.lock_jyalltitle);
			
			lock_alltitle.setText(tmp1.get("lock_title").toString());
			
			return view;
		}
		else
		{
			View view = inflater.inflate(R.layout.schoolone_lock_item, null);
			RelativeLayout schoolonelock_item_r=(RelativeLayout)view.findViewById(R.id.schoolonelock_item_r);
			TextView lock_title=(TextView)view.findViewById(R.id.lock_title);
			TextView lock_data=(TextView)view.findViewById(R.id.lock_data);
			
			ImageView school_lock_image=(ImageView)view.findViewById(R.id.school_lock_image);
			// Each row is newly inflated, and both branches below set both visibilities, so the
			// image and the text never show together.
			schoolonelock_item_r.setVisibility(View.VISIBLE);
			lock_title.setText(tmp1.get("lock_title").toString());
			lock_data.setText(tmp1.get("lock_data").toString());
			// Only a trimmed if_lock of "1" shows the lock image and removes lock_data from layout
			// with GONE. "0", "", or any other value shows the text and hides the image. For
			// example, " 1" locks, while "true" does not.
			if(tmp1.get("if_lock").toString().trim().equals("1"))
			{
				school_lock_image.setVisibility(View.VISIBLE);
				lock_data.setVisibility(View.GONE);
				
			}
			else
			{
				school_lock_image.setVisibility(View.GONE);
				lock_data.setVisibility(View.VISIBLE);
			}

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
