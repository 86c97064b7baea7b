/*
 * Feeds a school result list. A map with w_type "1" becomes a school card, and any other map
 * becomes a section header whose text depends on w_type. Each card's match_button gets a listener
 * holding that card's own map, so toggling comparison writes compare_type straight back into the
 * list data. A click adds or removes the school in the local comparison table through sqliteOper,
 * counts the table, and 600 ms later broadcasts a "compare" intent carrying that count and the new
 * state. The static tmpsqliteOper and the popWin field are shared by every listener of the
 * adapter.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.util.ArrayList;
import java.util.HashMap;

public class Yx_mainListAdapter extends CommonAdapter {
	/**
	 * Replaced by a new instance at each click and closed at the end of that click, so between
	 * clicks it holds a closed helper.
	 */
	public static sqliteOper tmpsqliteOper = null;

	private LayoutInflater inflater;
	private ImageDownloader downloader;
	/**
	 * At most one popup is tracked. A new click dismisses the previous one before showing its own,
	 * and the delayed task dismisses whichever popup is current when it runs.
	 */
	private PopupWindow popWin = null;

	public Yx_mainListAdapter(Activity activity,
			ArrayList<HashMap<String, Object>> data) {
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

		// Only a trimmed w_type of "1" builds a school card; "mx", "lx", "xs", "dd" and any other
		// value build a header row.
		if (tmp1.get("w_type").toString().trim().equals("1")) {
			View view = inflater.inflate(R.layout.lx_yx_item, null);

			ImageView yx_img = (ImageView) view.findViewById(R.id.yx_img);
			String url1 = tmp1.get("img_path").toString();
			// An empty img_path shows the news_nopic drawable; otherwise the path goes through
			// Function.url before ImageDownloader loads it into yx_img.
			if (!url1.equals("")) {
				url1 = Function.url(url1);
				downloader.loadImage(url1, yx_img);
			} else {
				yx_img.setImageResource(R.drawable.news_nopic);
			}

			TextView yx_name = (TextView) view.findViewById(R.id.yx_name);
			// yx_name shows school_ename cut by Function.getsubstring at 40, and yx_ename shows
			// school_name cut at 60.
			yx_name.setText(Function.getsubstring(tmp1.get("school_ename")
					.toString(), 40));
			TextView yx_ename = (TextView) view.findViewById(R.id.yx_ename);
			yx_ename.setText(Function.getsubstring(tmp1.get("school_name")
					.toString(), 60));

			TextView yx_paiming = (TextView) view
					.findViewById(R.id.yx_paiming);
			// INVISIBLE rather than GONE keeps the empty ranking view's space, so the card layout
			// does not shift between rows.
			if (tmp1.get("paiming").toString().trim().equals("")) {
				yx_paiming.setVisibility(android.view.View.INVISIBLE);

			} else {
				yx_paiming.setText(Function.getsubstring(tmp1.get("paiming")
						.toString(), 60));

			}

			TextView yx_jxj = (TextView) view.findViewById(R.id.yx_jxj);
			// is_jxj is compared without trim, so only an exact "1" shows the scholarship label.
			if (tmp1.get("is_jxj").toString().equals("1")) {
				yx_jxj.setText("提供奖学金");
			} else {
				yx_jxj.setVisibility(android.view.View.INVISIBLE);

			}

			TextView yx_weizhi = (TextView) view.findViewById(R.id.yx_leibie);
			yx_weizhi.setText(tmp1.get("school_feature_name").toString());

			TextView yx_xingzhi = (TextView) view.findViewById(R.id.yx_xingzhi);
			yx_xingzhi.setText(tmp1.get("school_nature_name").toString());

			Button school_cityname = (Button) view
					.findViewById(R.id.school_cityname);

			// City text is trimmed and passed to getsubstring with a limit of 4; an empty city
			// hides the button but keeps its space.
			if (tmp1.get("city_name").toString().trim().equals("")) {
				school_cityname.setVisibility(android.view.View.INVISIBLE);

			} else {
				school_cityname.setText(Function.getsubstring(tmp1.get(
						"city_name").toString().trim(), 4));
			}

			TextView yx_slq = (TextView) view.findViewById(R.id.yx_slq);
			if (tmp1.get("is_double").toString().equals("1")) {
				yx_slq.setText("双录取");
			} else {
				yx_slq.setText("");
			}
			Button match_button = (Button) view.findViewById(R.id.match_button);
			view.setTag(match_button);

			// Only the already-compared state restyles the button; otherwise the layout's own text
			// and look stay as inflated.
			if (tmp1.get("compare_type").toString().equals("1")) {
				match_button.setText("取消对比");
				match_button.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.boder_red));
				match_button.setTextColor(activity.getResources().getColor(
						R.color.font_red));
			}

			// The listener keeps the same map object as data.get(position), so its later changes
			// to compare_type are seen the next time this row is built.
			listener bl2 = new listener();
			bl2.setTmp(tmp1);
			match_button.setOnClickListener(bl2);
			return view;
		} else {
			View view = inflater.inflate(R.layout.lx_jzlcs_item, null);
			TextView jzlcs_t = (TextView) view.findViewById(R.id.jzlcs_t);
			TextView jzlcs_t1 = (TextView) view.findViewById(R.id.jzlcs_t1);

			// mx, lx, xs and dd each get a heading in main_color with a subtitle. Any other value
			// gets the standard-score heading in font_red, with the subtitle removed by GONE.
			if (tmp1.get("w_type").toString().trim().equals("mx")) {
				jzlcs_t.setText("精准匹配梦想院校:");
				jzlcs_t.setTextColor(activity.getResources().getColor(
						R.color.main_color));

				jzlcs_t1.setText(" 录取几率较低的学校");

			} else if (tmp1.get("w_type").toString().trim().equals("lx")) {
				jzlcs_t.setText("精准匹配理想院校:");
				jzlcs_t.setTextColor(activity.getResources().getColor(
						R.color.main_color));

				jzlcs_t1.setText(" 录取几率一般的学校");

			} else if (tmp1.get("w_type").toString().trim().equals("xs")) {
				jzlcs_t.setText("精准匹配现实院校:");
				jzlcs_t.setTextColor(activity.getResources().getColor(
						R.color.main_color));

				jzlcs_t1.setText(" 录取几率较高的学校");

			} else if (tmp1.get("w_type").toString().trim().equals("dd")) {
				jzlcs_t.setText("精准匹配兜底院校:");
				jzlcs_t.setTextColor(activity.getResources().getColor(
						R.color.main_color));

				jzlcs_t1.setText(" 录取几率最高的学校");

			} else {
				jzlcs_t.setText("标准成绩匹配结果");
				jzlcs_t.setTextColor(activity.getResources().getColor(
						R.color.font_red));
				jzlcs_t1.setVisibility(android.view.View.GONE);

			}

			return view;
		}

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
			// A fresh sqliteOper is opened for each click and closed below, once the row count is
			// read.
			tmpsqliteOper = new sqliteOper(activity);

			// Only "0" counts as not yet compared; any other value, including "1" or an unexpected
			// one, takes the removal path.
			if (tmp.get("compare_type").toString().equals("0")) {
				tmpsqliteOper.insert_school_compare(tmp.get("school_id")
						.toString(), tmp.get("school_ename").toString());

				View popLayout = inflater.inflate(R.layout.pop_layout, null);

				if (popWin != null) {
					popWin.dismiss();
				}
				int[] location = new int[2];
				// The popup is 30 by 50 pixels and placed its own height above the button's
				// top-left corner, so a button at screen (120, 800) gets the popup at (120, 750).
				v.getLocationOnScreen(location);
				// 构造弹出窗口
				popWin = new PopupWindow(popLayout, 30, 50);
				// 显示弹出窗口
				popWin.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
						location[1] - popWin.getHeight());
				((Button) v).setText("取消对比");
				// Writing to tmp updates the shared row map, so a rebuilt row shows the new
				// compared state.
				tmp.put("compare_type", "1");

			} else {
				tmpsqliteOper.del_school_compare(tmp.get("school_id")
						.toString());
				tmp.put("compare_type", "0");
				((Button) v).setText("加入对比");
			}
			Cursor c = tmpsqliteOper.Select_school_compare();

			// Values are copied into final locals before the cursor and database are closed,
			// because the delayed anonymous Runnable can capture only final locals and runs after
			// both are closed.
			final int tmpc = c.getCount();
			final String ctype = tmp.get("compare_type").toString();
			final String school_id = tmp.get("school_id").toString();
			c.close();
			tmpsqliteOper.close();
			// The no-argument Handler posts to the calling thread's looper, the UI thread for a
			// click, and the 600 ms delay keeps the popup on screen until the broadcast dismisses
			// it.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					Intent intent = new Intent("compare");
					// compare_num is sent as a string, for example "3" when three schools remain
					// in the table after this click.
					intent.putExtra("compare_num", String.valueOf(tmpc));
					System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@" + school_id);
					intent.putExtra("school_id", school_id);
					intent.putExtra("compare_type", ctype);
					activity.sendBroadcast(intent);
					if (popWin != null) {
						popWin.dismiss();
					}

				}
			}, 600);
		}

	}

}
