/*
 * Turns each map in a list of records into one inflated lx_zy_item row. The row image is loaded by
 * an ImageDownloader from a URL built by Function.url, or a placeholder is shown when img_url is
 * empty. Fixed keys are copied into text views. The two buttons share a per-row click listener
 * that only shows a short toast. The activity and data fields, inherited from CommonAdapter, are
 * set once in the constructor and read by view and the listener.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.util.ArrayList;
import java.util.HashMap;

public class zhuanyeListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;
	public static sqliteOper tmpsqliteOper = null;
	public zhuanyeListAdapter(Activity activity,ArrayList<HashMap<String, Object>> data) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.data = data;
		downloader = new ImageDownloader(activity);
	}
	
	@Override
	public int getCount() {
		// Math.ceil of an int size gives back the same whole number, so the count always equals
		// data.size(); for example, 7 records give 7.0 and then 7.
		return (int) Math.ceil(data.size()) ;
	}

	@Override
	public View view(int position, View convertView, ViewGroup parent) {
		// Each element must be a HashMap holding every key read below with a non-null value; a
		// missing key returns null and the following toString throws NullPointerException.
		HashMap<String, Object> item = (HashMap<String, Object>) data.get(position);
		
		
		// A fresh row is inflated on every call and convertView is never reused, so no state
		// carries over between rows.
		View view = inflater.inflate(R.layout.lx_zy_item, null);
		ImageView zy_img = (ImageView) view.findViewById(R.id.zy_img);
		String url1 = item.get("img_url").toString();
		// Only an exactly empty img_url takes the placeholder path; any other value, including
		// blanks, is handed to Function.url and the downloader.
		if (!(url1.equals(""))) {
			url1 = Function.url(url1);
			downloader.loadImage(url1, zy_img);
		}else{
			zy_img.setImageResource(R.drawable.news_nopic);
		}
		
		TextView zy_name = (TextView) view.findViewById(R.id.zy_name);
		zy_name.setText(Function.getsubstring(item.get("profession_name").toString(), 40));
		
		TextView zy_ename = (TextView) view.findViewById(R.id.zy_ename);
		zy_ename.setText(Function.getsubstring(item.get("profession_ename").toString(), 20));
		
		TextView zy_kanguo_rs = (TextView) view.findViewById(R.id.zy_kanguo_rs);
		zy_kanguo_rs.setText(item.get("read_num").toString());
		
		TextView zy_guojia = (TextView) view.findViewById(R.id.zy_guojia);
		zy_guojia.setText(item.get("city_name").toString());
		
		TextView zy_xuexiao = (TextView) view.findViewById(R.id.zy_xuexiao);
		zy_xuexiao.setText(item.get("school_ename").toString());
		
		TextView zy_xl = (TextView) view.findViewById(R.id.zy_xl);
		zy_xl.setText(item.get("e_external_name").toString());
		
		TextView zy_xueyuan = (TextView) view.findViewById(R.id.zy_xueyuan);
		zy_xueyuan.setText(item.get("college_name").toString());
		
		TextView zy_xf = (TextView) view.findViewById(R.id.zy_xf);
		zy_xf.setText(item.get("ps_cost").toString());
		
		TextView zy_sqjz_t = (TextView) view.findViewById(R.id.zy_sqjz_t);
		zy_sqjz_t.setText(item.get("end_time").toString());
		
		Button zy_pp_b = (Button) view.findViewById(R.id.zy_pp_b);
		Button zy_sq_b = (Button) view.findViewById(R.id.zy_sq_b);
		
		// A new listener is built per row and given that row's map, so each row's buttons hold
		// their own record. Both buttons share it, and onClick tells them apart by view id.
		listener clickListener = new listener();
		clickListener.setTmp(item);
		
		zy_pp_b.setOnClickListener(clickListener);
		zy_sq_b.setOnClickListener(clickListener);
		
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
		public void onClick(View v) {
			if (v.getId() == R.id.zy_pp_b) {
				Toast.makeText(activity, "匹配", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(activity, "申请", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
