/*
 * Binds every row of the list into the single lx_qx_item layout, with no branching on row type.
 * Each row shows an image from img_path, a title and a description, a read count, the mt_name text
 * and a type badge. The image loads through the ImageDownloader created once in the constructor.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;
import com.nordelor.util.Function;

import java.util.ArrayList;
import java.util.HashMap;

public class Lx_qxListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public Lx_qxListAdapter(Activity activity,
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
		// The map must hold non-null values for all seven keys read below, or toString throws
		// NullPointerException.
		HashMap<String, Object> tmp = data.get(position);
		View view;

		view = inflater.inflate(R.layout.lx_qx_item, null);
		ImageView qx_img = (ImageView) view.findViewById(R.id.qx_img);
		String url = tmp.get("img_path").toString();
		// An empty img_path shows the bundled news_nopic drawable instead of downloading.
		if (!url.equals("")) {
			url = Function.url(url);
			downloader.loadImage(url, qx_img);
		} else {
			qx_img.setImageResource(R.drawable.news_nopic);
		}

		TextView qx_name = (TextView) view.findViewById(R.id.qx_name);
		// The title and the description below both pass through getsubstring with a limit of 50.
		qx_name.setText(Function.getsubstring(tmp.get("ranking_title")
				.toString(), 50));

		TextView qx_desc = (TextView) view.findViewById(R.id.qx_desc);
		qx_desc.setText(Function.getsubstring(tmp.get("ranking_descs")
				.toString(), 50));

		TextView qx_kanguo_rs = (TextView) view.findViewById(R.id.qx_kanguo_rs);
		qx_kanguo_rs.setText(tmp.get("read_num").toString());

		TextView qx_zan_t = (TextView) view.findViewById(R.id.qx_zan_t);
		qx_zan_t.setText(tmp.get("mt_name").toString());
		
		Button qx_xl = (Button) view.findViewById(R.id.qx_xl);
		// The badge is checked after trimming, so a type_name of only spaces hides it with
		// INVISIBLE, which keeps its space. Otherwise the trimmed text is limited to 4 by
		// getsubstring.
		if(tmp.get("type_name").toString().trim().equals("")){
			qx_xl.setVisibility(View.INVISIBLE);
		}else{
			qx_xl.setText(Function.getsubstring(tmp.get("type_name").toString().trim(), 4));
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
