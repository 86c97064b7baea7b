package com.nordelor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nordelor.client.StartActivity;
import com.nordelor.client.main_LiuxueActivity;

import org.junit.Test;

/**
 * Starts the app the way the device would (README: the start command): the backend stand-in,
 * App, StartActivity, its timer to the home screen, then prints what the home screen shows.
 */
public class AppLauncher extends AppTest {
	@Test
	public void start() {
		StartActivity start = open(StartActivity.class);
		Intent home = next(start);
		main_LiuxueActivity main = open(main_LiuxueActivity.class, home);
		idleUntil(() -> {
			ListView l = (ListView) main.findViewById(R.id.lx_tuijian_list);
			return l != null && l.getAdapter() != null && l.getAdapter().getCount() > l.getHeaderViewsCount() + l.getFooterViewsCount();
		});
		StringBuilder out = new StringBuilder("== " + main.getClass().getSimpleName() + " ==\ntabs:");
		for (int id : new int[] { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5 })
			out.append(" ").append(text(main, id));
		View notice = main.findViewById(R.id.scorll_rl);
		out.append("\nnotice: ").append(notice.getVisibility() == View.VISIBLE ? text(main, R.id.score_text) : "");
		int ads = 0;
		for (int id : new int[] { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5 })
			ads += main.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		out.append("\nbanner: ").append(ads).append(" ads\nnews:");
		ListView list = (ListView) main.findViewById(R.id.lx_tuijian_list);
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			out.append("\n  ").append(firstText(list.getAdapter().getView(i, null, list)));
		System.out.println(out);
	}

	private static String firstText(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String s = firstText(((ViewGroup) v).getChildAt(i));
				if (!s.isEmpty())
					return s;
			}
		return "";
	}
}
