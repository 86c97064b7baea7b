/*
 * Renders a mixed list of string-keyed row maps and picks one of three layouts for each row from
 * its w_type value. Type "1" gets the full lx_jxj_item card with image, title, type, cost, read
 * count, deadline and location. Type "4" gets the lx_jxj_nomatch layout with nothing bound. Any
 * other value gets the lx_tuijian_ad layout with a title and an image. Images load through the
 * single ImageDownloader created in the constructor.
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

public class Lx_jxjListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public Lx_jxjListAdapter(Activity activity,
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
		HashMap<String, Object> tmp = data.get(position);
		View view;
		// w_type is compared as an exact string, so a value such as "01" or " 1" falls through to
		// the ad branch.
		if (tmp.get("w_type").toString().equals("1")) {
			view = inflater.inflate(R.layout.lx_jxj_item, null);
			ImageView jxj_img = (ImageView) view.findViewById(R.id.jxj_img);
			String url = tmp.get("img_url").toString();
			// An empty img_url shows the bundled news_nopic drawable instead of starting a
			// download.
			if (!url.equals("")) {
				url = Function.url(url);
				downloader.loadImage(url, jxj_img);
			} else {
				jxj_img.setImageResource(R.drawable.news_nopic);
			}
			TextView wlx_name = (TextView) view.findViewById(R.id.jxj_name);
			// The title passes through getsubstring with a limit of 40, and the cost below uses a
			// limit of 20.
			wlx_name.setText(Function.getsubstring(tmp.get("word_title")
					.toString(), 40));
			TextView jxj_zzlx_t = (TextView) view.findViewById(R.id.jxj_zzlx_t);
			jxj_zzlx_t.setText(tmp.get("type_name").toString());
			TextView jxj_jxj = (TextView) view.findViewById(R.id.jxj_jxj);
			jxj_jxj.setText(Function.getsubstring(tmp.get("cost").toString(),
					20));
			// 阅读人数
			TextView jxj_kanguo_rs = (TextView) view
					.findViewById(R.id.jxj_kanguo_rs);
			jxj_kanguo_rs.setText(tmp.get("read_count").toString());
			// 截止日期
			TextView jxj_jzrq = (TextView) view.findViewById(R.id.jxj_jzrq);
			TextView jxj_zhijie = (TextView) view.findViewById(R.id.jxj_zhijie);
			// An empty jzrq hides both the date and its label with INVISIBLE, which keeps the
			// card's spacing.
			if (tmp.get("jzrq").toString().equals("")) {
				jxj_zhijie.setVisibility(View.INVISIBLE);
				jxj_jzrq.setVisibility(View.INVISIBLE);
			} else {
				jxj_jzrq.setText(tmp.get("jzrq").toString());
			}

			TextView jxj_zan_t = (TextView) view.findViewById(R.id.jxj_zan_t);
			jxj_zan_t.setText(tmp.get("zzqx").toString().trim());
			Button jxj_country = (Button) view.findViewById(R.id.jxj_country);
			// city_name is trimmed before the limit of 4 is applied, so surrounding spaces do not
			// count toward it.
			jxj_country.setText(Function.getsubstring(tmp.get("city_name")
					.toString().trim(), 4));
		} else if (tmp.get("w_type").toString().equals("4")) {
			// This layout binds no data, so rows of type "4" only need w_type.
			view = inflater.inflate(R.layout.lx_jxj_nomatch, null);
		} else {
			view = inflater.inflate(R.layout.lx_tuijian_ad, null);
			TextView ad_name = (TextView) view.findViewById(R.id.ad_name);
			ad_name.setText(tmp.get("word_title").toString());
			ImageView ad_img = (ImageView) view.findViewById(R.id.ad_img);
			// Unlike the type "1" branch, this branch has no empty check: the ad path always goes
			// through Function.url and the downloader.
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
