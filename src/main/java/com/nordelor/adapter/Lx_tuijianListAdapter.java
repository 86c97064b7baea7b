/*
 * Renders recommendation rows from string-keyed maps using three layouts. Rows with w_type "1"
 * become articles: a word_img of "0" picks the text-only layout, and any other value picks the
 * one-picture layout. Both article layouts show a title, collect and comment counts, and an age
 * from Function.getlastday on xiaoshi. All other rows become ads whose image is fetched by the
 * shared ImageDownloader.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;
import com.nordelor.util.Function;

import java.util.ArrayList;
import java.util.HashMap;

public class Lx_tuijianListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public Lx_tuijianListAdapter(Activity activity,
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
		// Each map needs non-null values for every key its branch reads, or toString throws
		// NullPointerException.
		HashMap<String, Object> tmp = data.get(position);
		View view;
		if (tmp.get("w_type").toString().equals("1")) {

			// word_img only selects the layout here; its value is never used as an image path.
			if (tmp.get("word_img").toString().equals("0")) {
				// The text-only layout uses nnews_* ids while the one-picture layout uses news_*,
				// so each branch must look up its own ids.
				view = inflater.inflate(R.layout.lx_tuijian_nopicitem, null);
				TextView title = (TextView) view.findViewById(R.id.nnews_name);
				title.setText(Function.getsubstring(tmp.get("word_title")
						.toString().trim(), 40));

				TextView news_zan_t = (TextView) view
						.findViewById(R.id.nnews_zan_t);
				// The counts are trimmed and shown as text; no numeric parsing takes place.
				news_zan_t.setText(tmp.get("collect_num").toString().trim());

				TextView news_punglun_t = (TextView) view
						.findViewById(R.id.nnews_punglun_t);
				news_punglun_t.setText(tmp.get("comment_num").toString().trim());

				TextView news_lastday = (TextView) view
						.findViewById(R.id.nnews_lastday);
				news_lastday.setText(Function.getlastday(tmp.get("xiaoshi")
						.toString().trim()));
			} else {
				view = inflater.inflate(R.layout.lx_tuijian_onepicitem, null);
				ImageView news_img = (ImageView) view
						.findViewById(R.id.news_img);
				// The picture slot always shows the bundled test1 drawable, and no download starts
				// for article rows.
				news_img.setImageResource(R.drawable.test1);
				TextView title = (TextView) view.findViewById(R.id.news_name);
				title.setText(Function.getsubstring(tmp.get("word_title")
						.toString().trim(), 40));

				TextView desc = (TextView) view.findViewById(R.id.news_desc);
				// The description is limited to 20 by getsubstring, while the title gets 40.
				desc.setText(Function.getsubstring(tmp.get("word_desc")
						.toString().trim(), 20));

				TextView news_zan_t = (TextView) view
						.findViewById(R.id.news_zan_t);
				news_zan_t.setText(tmp.get("collect_num").toString().trim());

				TextView news_punglun_t = (TextView) view
						.findViewById(R.id.news_punglun_t);
				news_punglun_t.setText(tmp.get("comment_num").toString().trim());

				TextView news_lastday = (TextView) view
						.findViewById(R.id.news_lastday);
				news_lastday.setText(Function.getlastday(tmp.get("xiaoshi")
						.toString().trim()));
			}

		} else {
			view = inflater.inflate(R.layout.lx_tuijian_ad, null);
			TextView ad_name = (TextView) view.findViewById(R.id.ad_name);
			ad_name.setText(tmp.get("word_title").toString().trim());

			ImageView ad_img = (ImageView) view.findViewById(R.id.ad_img);
			// The ad path has no empty check and always goes through Function.url and the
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
