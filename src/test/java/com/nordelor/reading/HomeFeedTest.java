package com.nordelor.reading;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_NewsActivity;
import com.nordelor.client.main_LiuxueActivity;

import org.junit.Test;

public class HomeFeedTest extends ReadingBase {
	@Test
	public void homeFeedShowsNoticeBannerAndNews() {
		main_LiuxueActivity main = home();
		ListView l = tab(main, 0, R.id.pager, R.id.lx_tuijian_list);
		View head = view(main, R.id.pager, l, R.id.scorll_rl);
		assertEquals(View.VISIBLE, head.getVisibility());
		assertTrue(text(main, R.id.score_text).startsWith("欢迎使用"));
		System.out.println(titles(l));
		ViewPager banner = (ViewPager) view(main, R.id.pager, l, R.id.tuijian_baner);
		((View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem())).performClick();
		Intent ad = follow(main, One_AdActivity.class);
		System.out.println(ad.getExtras());
		String url = page(open(main, l, 0), One_NewsActivity.class, R.id.webview);
		System.out.println(url);
		pull(l, false);
		System.out.println(titles(l));
		pull(l, true);
		System.out.println(titles(l));
	}
}
