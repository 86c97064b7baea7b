/*
 * Walks the four guide tabs of the home pager through browse. Each tab is checked for its first
 * page, its country filter and paging. The second tab also has its banner opened, and the fourth
 * tab adds a second filter that narrows the list again.
 */
package com.nordelor.reading;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.main_LiuxueActivity;

import org.junit.Test;

public class GuideTest extends ReadingBase {
	@Test
	public void guideTabsFilterByCountryAndAudience() throws Exception {
		main_LiuxueActivity main = home();
		// p is the home pager and f the country filter of three tabs; the fourth tab filters
		// through choose_first instead.
		int p = R.id.pager, f = R.id.tmpterstlinearLayout_select_one;
		ListView l = browse(main, R.id.btn2, p, f, 1, "留学中介收费揭秘", "");
		assertEquals("a row's kind is its tab", text(main, R.id.btn2), row(l, 0).get("type_name"));
		ViewPager banner = (ViewPager) view(main, p, l, R.id.baner_select_one);
		((View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem())).performClick();
		assertEquals("212", follow(main, One_AdActivity.class).getStringExtra("word_id"));
		browse(main, R.id.btn3, p, f, 0, "高中生获美国名校奖学金|三本逆袭：拿到英国名校硕士录取", "高中生获美国名校奖学金");
		l = browse(main, R.id.btn4, p, R.id.choose_first, 1, "英国硕士申请时间规划|美国本科文书写作秘籍", "英国硕士申请时间规划");
		// After browse has reset the first filter, row 1 of the second picker leaves one of the
		// two titles.
		choose(main, view(main, p, l, R.id.choose_second), 1);
		assertEquals("美国本科文书写作秘籍", titles(l));
		browse(main, R.id.btn5, p, f, 0, "英国学生签证材料清单|美国F1签证面签常见问题", "美国F1签证面签常见问题");
	}
}
