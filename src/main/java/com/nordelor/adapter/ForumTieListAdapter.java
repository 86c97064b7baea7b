/*
 * Binds forum post rows from a list of string-keyed maps into the forum_tie_item layout. The
 * constructor stores the activity and rows in the inherited activity and data fields. It also
 * creates one ImageDownloader that every row reuses for avatars and post pictures. view builds a
 * new row on each call and fills in the author avatar and name, the time, the reply count, the
 * title and the text. It then adds up to three pictures, each sized to a third of the screen
 * width.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;
import com.nordelor.util.Function;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumTieListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public ForumTieListAdapter(Activity activity,
			ArrayList<HashMap<String, Object>> data) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.data = data;
		downloader = new ImageDownloader(activity);

	}

	@Override
	public int getCount() {
		// Math.ceil of an int size returns the same value, so the row count equals data.size().
		return (int) Math.ceil(data.size());
	}

	@Override
	public View view(int position, View convertView, ViewGroup parent) {
		// Each row map must hold a non-null value for every key read below, because calling
		// toString on a missing key throws NullPointerException.
		HashMap<String, Object> tmp = data.get(position);
		// A new row is inflated without a parent on every call, and convertView is not read.
		View view = inflater.inflate(R.layout.forum_tie_item, null);

		ImageView tie_user_img = (ImageView) view
				.findViewById(R.id.tie_user_img);
		String url = tmp.get("user_img").toString();
		// An empty avatar path falls back to the bundled niao drawable and starts no download.
		if (!url.equals("")) {
			url = Function.url(url);
			downloader.loadImage(url, tie_user_img);
		} else {
			tie_user_img.setImageResource(R.drawable.niao);
		}

		TextView tie_user_name = (TextView) view
				.findViewById(R.id.tie_user_name);
		tie_user_name.setText(Function.getsubstring(tmp.get("login_id")
				.toString(), 50));

		TextView tie_time = (TextView) view.findViewById(R.id.tie_time);
		tie_time.setText(Function.getlastmin(tmp.get("fenzhong").toString()));

		TextView tie_reback_num = (TextView) view
				.findViewById(R.id.tie_reback_num);
		tie_reback_num.setText(tmp.get("fenzhong").toString());
		ImageView tie_reback_img = (ImageView) view
				.findViewById(R.id.tie_reback_img);
		// When the value is exactly "0", both the count and its icon are hidden with INVISIBLE, so
		// they keep their space in the row.
		if (tmp.get("fenzhong").toString().equals("0")) {
			tie_reback_num.setVisibility(View.INVISIBLE);
			tie_reback_img.setVisibility(View.INVISIBLE);
		}

		TextView tie_title = (TextView) view.findViewById(R.id.tie_title);
		// An empty title or text uses GONE, so the row closes up instead of leaving a blank line.
		if (tmp.get("tie_title").toString().equals("")) {
			tie_title.setVisibility(View.GONE);
		} else {
			tie_title.setText(tmp.get("tie_title").toString());
		}
		TextView tie_content = (TextView) view.findViewById(R.id.tie_content);
		if (tmp.get("tie_desc").toString().equals("")) {
			tie_content.setVisibility(View.GONE);

		} else {
			tie_content.setText(tmp.get("tie_desc").toString());

		}

		LinearLayout tie_img_l = (LinearLayout) view
				.findViewById(R.id.tie_img_l);
		ImageView tie_img1 = (ImageView) view.findViewById(R.id.tie_img1);
		ImageView tie_img2 = (ImageView) view.findViewById(R.id.tie_img2);
		ImageView tie_img3 = (ImageView) view.findViewById(R.id.tie_img3);
		// img1_url decides the whole strip: when it is empty, the three pictures are hidden
		// together, whatever img2_url and img3_url hold.
		if(tmp.get("img1_url").toString().equals("")){
			tie_img_l.setVisibility(View.GONE);
		}else{
			String img_url1=tmp.get("img1_url").toString();
			if(!img_url1.equals("")){
				img_url1=Function.url(img_url1);
				downloader.loadImage(img_url1, tie_img1);
			}
			String img_url2=tmp.get("img2_url").toString();
			if(!img_url2.equals("")){
				img_url2=Function.url(img_url2);
				downloader.loadImage(img_url2, tie_img2);
			}else{
				tie_img2.setVisibility(View.INVISIBLE);
			}
			String img_url3=tmp.get("img3_url").toString();
			if(!img_url3.equals("")){
				img_url3=Function.url(img_url3);
				downloader.loadImage(img_url3, tie_img3);
			}else{
				tie_img3.setVisibility(View.INVISIBLE);
			}
		}
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth();

		android.view.ViewGroup.LayoutParams params =tie_img1.getLayoutParams();
		// Three square slots share the screen width minus 30 pixels. For example, a 720-pixel
		// display gives (720 - 30) / 3 = 230 per side, and integer division drops any remainder.
		params.width=(width - 30) / 3;
		params.height=params.width;
	    System.out.println("params.width="+params.width);
	    // The same params object is set on all three images, so they all take these dimensions.
	    tie_img1.setLayoutParams(params);
	    tie_img2.setLayoutParams(params);
	    tie_img3.setLayoutParams(params);
	    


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

		}
	}
}
