/*
 * Renders list rows as either a detailed item card or an ad, depending on whether w_type equals
 * "1". Item cards load their image with a BitmapUtils instance made per row. They also fill in the
 * title, duration, cost, start and end times, and two short badges. Ad rows load their image
 * through the ImageDownloader created in the constructor. Each map must carry the keys its branch
 * reads.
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
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Lx_wlxListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public Lx_wlxListAdapter(Activity activity,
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
		// A missing or null value for any key read in the chosen branch makes toString throw
		// NullPointerException.
		HashMap<String, Object> tmp = data.get(position);
		View view;
		if (tmp.get("w_type").toString().equals("1")) {
			view = inflater.inflate(R.layout.lx_wlx_item, null);
			ImageView wlx_img = (ImageView) view.findViewById(R.id.wlx_img);
			String url = tmp.get("img_url").toString();
			if (!url.equals("")) {
				url = Function.url(url);
				// A new BitmapUtils is built for each row that has an image, so this branch does
				// not use the adapter's downloader field.
				BitmapUtils bitmapUtils = new BitmapUtils(activity);
				bitmapUtils.display(wlx_img, url);
			} else {
				wlx_img.setImageResource(R.drawable.news_nopic);
			}
			TextView wlx_name = (TextView) view.findViewById(R.id.wlx_name);
			wlx_name.setText(tmp.get("word_title").toString());

			TextView wlx_zhijie_t = (TextView) view
					.findViewById(R.id.wlx_zhijie_t);
			// endtime_day gets the suffix 天 appended, so "3" is shown as "3天".
			wlx_zhijie_t.setText(tmp.get("endtime_day").toString() + "天");

			TextView wlx_feiyong_t = (TextView) view
					.findViewById(R.id.wlx_feiyong_t);
			wlx_feiyong_t.setText(tmp.get("cost").toString());

			TextView wlx_chufa_t = (TextView) view
					.findViewById(R.id.wlx_chufa_t);
			wlx_chufa_t.setText(tmp.get("begin_time").toString());

			TextView wlx_fanhui_t = (TextView) view
					.findViewById(R.id.wlx_fanhui_t);
			wlx_fanhui_t.setText(tmp.get("end_time").toString());

			 Button wlx_typename=(Button) view.findViewById(R.id.wlx_typename);
			// Each badge is hidden with INVISIBLE when its trimmed value is empty. Otherwise the
			// trimmed text is limited to 4 by getsubstring.
			if(tmp.get("type_name").toString().trim().equals("")){
				wlx_typename.setVisibility(View.INVISIBLE);
			}else{
				wlx_typename.setText(Function.getsubstring(tmp.get("type_name").toString().trim(), 4));
			}
			
			 Button wlx_country=(Button) view.findViewById(R.id.wlx_country);
			if(tmp.get("country").toString().trim().equals("")){
				wlx_country.setVisibility(View.INVISIBLE);
			}else{
				wlx_country.setText(Function.getsubstring(tmp.get("country").toString().trim(), 4));
			}
			
		} else {
			view = inflater.inflate(R.layout.lx_tuijian_ad, null);
			TextView ad_name = (TextView) view.findViewById(R.id.ad_name);
			ad_name.setText(tmp.get("word_title").toString());

			ImageView ad_img = (ImageView) view.findViewById(R.id.ad_img);
			// The ad path has no empty check and always goes through Function.url and the shared
			// downloader.
			String url = tmp.get("img_url").toString();
			url = Function.url(url);
			downloader.loadImage(url, ad_img);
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
