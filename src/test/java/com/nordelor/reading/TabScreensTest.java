/*
 * Runs browse on every tab of three bottom-bar screens, each reached from a fresh home screen by
 * its bottom button. On the exam-prep screen, two tabs also combine a country filter with an
 * exam-type filter. The expected titles and the picker rows that narrow them depend on the test
 * server's data.
 */
package com.nordelor.reading;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.nordelor.R;
import com.nordelor.client.main_BaiKeActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.client.main_WybeikaoActivity;
import com.nordelor.client.main_YiMinActivity;

import org.junit.Test;

/** The bottom bar's exam-prep, immigration and encyclopedia screens, each with four tabs. */
public class TabScreensTest extends ReadingBase {
	/**
	 * The clicked button must start c, which is then opened with that Intent.
	 */
	static <T extends Activity> T screen(int button, Class<T> c) {
		main_LiuxueActivity main = home();
		click(main, button);
		return open(c, follow(main, c));
	}

	@Test
	public void examPrepTabsFilterByCountryAndExam() throws Exception {
		main_WybeikaoActivity a = screen(R.id.bottom_second, main_WybeikaoActivity.class);
		int p = R.id.wybk_pager;
		ListView l = browse(a, 0, p, R.id.choose_first, 1, "雅思考试费用调整|托福考位开放通知", "雅思考试费用调整");
		// After browse's reset, row 0 of the second picker keeps only the second title.
		choose(a, view(a, p, l, R.id.choose_second), 0);
		assertEquals("托福考位开放通知", titles(l));
		l = browse(a, R.id.wybk_btn2, p, R.id.choose_ks_type, 0, "各国通用的语言考试备考时间表|GRE词汇记忆方法|托福听力提分技巧", "托福听力提分技巧");
		choose(a, view(a, p, l, R.id.choose_country_bk), 0);
		assertEquals("世界: the world-wide articles", "各国通用的语言考试备考时间表", titles(l));
		l = browse(a, R.id.wybk_btn3, p, R.id.choose_country_bk, 2, "国际考试通用的证件要求|GMAT考场规定|雅思考试当天流程", "雅思考试当天流程");
		choose(a, view(a, p, l, R.id.choose_ks_type), 3);
		assertEquals("GMAT考场规定", titles(l));
		// The fourth tab has no filter and is only checked for its single title.
		ListView s = tab(a, R.id.wybk_btn4, p, R.id.lx_zyall_list);
		assertEquals("一篇值得背诵的英文演讲", titles(s));
	}

	@Test
	public void immigrationTabsFilterByCountry() throws Exception {
		main_YiMinActivity a = screen(R.id.bottom_fourth, main_YiMinActivity.class);
		int p = R.id.ym_pager, f = R.id.tmpterstlinearLayout_select_one;
		// An empty picked string: the chosen country leaves this tab with no rows.
		browse(a, 0, p, f, 2, "加拿大快速通道最新抽签", "");
		browse(a, R.id.ym_btn2, p, f, 3, "澳洲留学移民热门专业|留学后移民加拿大的途径", "留学后移民加拿大的途径");
		browse(a, R.id.ym_btn3, p, f, 4, "新西兰紧缺职业清单", "新西兰紧缺职业清单");
		browse(a, R.id.ym_btn4, p, f, 2, "澳洲雇主担保签证解析", "澳洲雇主担保签证解析");
	}

	@Test
	public void encyclopediaTabsFilterByCountry() throws Exception {
		main_BaiKeActivity a = screen(R.id.bottom_fifth, main_BaiKeActivity.class);
		int p = R.id.bk_pager, f = R.id.bklinearLayout_select_one;
		browse(a, 0, p, f, 0, "什么是GPA", "什么是GPA");
		browse(a, R.id.bk_btn2, p, f, 0, "如何选择适合自己的大学", "");
		browse(a, R.id.bk_btn3, p, f, 0, "英国银行开户指南|在美国租房需要注意什么", "在美国租房需要注意什么");
		browse(a, R.id.bk_btn4, p, f, 1, "澳洲技术移民打分规则", "");
	}
}
