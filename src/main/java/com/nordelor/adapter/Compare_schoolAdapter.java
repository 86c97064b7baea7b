/*
 * Renders a list of schools to compare, one row per map, and marks each row checked or unchecked
 * from its type value. The row background and the check icon are set together in each branch, so
 * the two always match. Every map must hold both name and type, because a missing key makes
 * toString throw.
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

public class Compare_schoolAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public Compare_schoolAdapter(Activity context, ArrayList<HashMap<String, Object>> as) {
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
         View view = view = inflater.inflate(R.layout.school_compare_item, null);

         
         RelativeLayout compare_item_l = (RelativeLayout)view.findViewById(R.id.compare_item_l);
         
         TextView  column_title = (TextView)view.findViewById(R.id.column_title);
         ImageView compare_ifcheck = (ImageView)view.findViewById(R.id.compare_ifcheck);
         
         column_title.setText(item.get("name").toString());
         
         // Type "1" and type "0" both give the white background with the gou_2 icon. Every other
         // value, for example "2" or an empty string, falls to the last branch and gets the
         // bgcolor background with gou_1. The comparison is exact, so " 1" with a leading space
         // counts as another value.
         if (item.get("type").toString().equals("1")){
        	 // getDrawable on a color resource returns a drawable filled with that color, which is
        	 // how a color becomes the row background here.
        	 compare_item_l.setBackgroundDrawable(activity.getResources().getDrawable(R.color.font_white));
             compare_ifcheck.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gou_2));
         }else  if (item.get("type").toString().equals("0")){
        	 compare_item_l.setBackgroundDrawable(activity.getResources().getDrawable(R.color.font_white));
             compare_ifcheck.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gou_2));
         }else{
        	 compare_ifcheck.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gou_1));
             compare_item_l.setBackgroundDrawable(activity.getResources().getDrawable(R.color.bgcolor));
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

		public void onClick(View v) {

			

		}

	}

}
