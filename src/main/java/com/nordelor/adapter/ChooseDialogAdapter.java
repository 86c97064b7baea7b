/*
 * Lists one choice per map for a selection dialog, showing only each map's name value in a
 * select_dialog_item row. The constructor keeps the activity and the list on inherited fields, and
 * view() inflates a fresh row on every call without reusing convertView.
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

public class ChooseDialogAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public ChooseDialogAdapter(Activity context, ArrayList<HashMap<String, Object>> as) {
		inflater = LayoutInflater.from(context);
		this.activity = context;
		this.data = as;
		downloader = new ImageDownloader(context);
	}

	@Override
	public int getCount() {
		// The count equals the list size; the ceil of an int changes nothing.
		return (int) Math.ceil(data.size());
	}

	@Override
	public View view(int position, View convertView, ViewGroup parent) {
		 HashMap<String, Object> item = data.get(position); 
         View view = view = inflater.inflate(R.layout.select_dialog_item, null);

         TextView  column_title = (TextView)view.findViewById(R.id.dialog_column_title);
         // Every map must contain name, because a missing key makes toString throw a
         // NullPointerException.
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
