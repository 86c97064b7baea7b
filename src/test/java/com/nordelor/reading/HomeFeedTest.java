/*
 * Home feed tests run through ReadingBase helpers against the backend server. The first covers the
 * first tab's notice, banner and news rows with an ad row after every fifth, plus pull-up paging
 * and pull-down refresh. The others cover failed requests while offline: a single toast, then
 * retries every three seconds until the network is back or Home is left. Failures come from
 * pointing BackendServer's proxy at the port of a closed ServerSocket.
 */
package com.nordelor.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.R;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_NewsActivity;
import com.nordelor.client.StartActivity;
import com.nordelor.client.main_LiuxueActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import backend.BackendServer;

public class HomeFeedTest extends ReadingBase {
	static final String[] NEWS = { "QS世界大学排名发布，亚洲高校表现亮眼", "雅思机考全面上线，出分更快", "托福考试时长缩短，新题型解读",
			"韩国高校招收国际学生数量创新高", "新加坡国立大学发布新专业", "法国高商硕士项目申请要点", "德国公立大学继续免学费", "日本政府扩大国费留学生名额",
			"新西兰推出留学生兼职新规", "加拿大学签审批提速，平均处理时间缩短", "澳大利亚八大名校学费上涨约5%", "英国签证新政：毕业生工作签证延长至两年",
			"美国大学本科申请季开启，早申截止日期提前" };

	static String feed(int from, int to, String... ads) {
		String[] n = Arrays.copyOfRange(NEWS, from, to);
		// Builds the expected titles joined by "|": the NEWS slice, with "ad:" plus ads[0] after
		// NEWS[4] and "ad:" plus ads[1] appended when given. For example, feed(0, 10, a, b) gives
		// five news, ad a, five news, ad b. ads[0] is always read, so at least one ad title must
		// be passed.
		return String.join("|", n).replace(NEWS[4] + "|", NEWS[4] + "|ad:" + ads[0] + "|") + (ads.length > 1 ? "|ad:" + ads[1] : "");
	}

	@Test
	public void homeFeedShowsNoticeBannerAndNewsWithAdRows() throws Exception {
		main_LiuxueActivity main = home();
		ListView l = tab(main, 0, R.id.pager, R.id.lx_tuijian_list);
		assertEquals(View.VISIBLE, view(main, R.id.pager, l, R.id.scorll_rl).getVisibility());
		assertTrue(text(main, R.id.score_text).startsWith("欢迎使用"));
		ViewPager banner = (ViewPager) view(main, R.id.pager, l, R.id.tuijian_baner);
		((View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem())).performClick();
		assertEquals("203", follow(main, One_AdActivity.class).getStringExtra("word_id"));
		// ten news, an ad row after every fifth
		assertEquals(feed(0, 10, "暑期名校游学火热报名中", "留学评估免费领取"), titles(l));
		assertTrue(page(open(main, l, 1), One_NewsActivity.class, R.id.webview).contains("object_id=12&"));
		Intent ad = open(main, l, 5);
		assertEquals(One_AdActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("201", ad.getStringExtra("word_id"));
		// pull-up: the rows after the last news row; the end gives nothing more
		pull(l, false);
		// With thirteen news in all, the second page brings three and no ad, since none of rows 11
		// to 13 closes a group of five.
		assertEquals(feed(0, 10, "暑期名校游学火热报名中", "留学评估免费领取") + "|" + String.join("|", Arrays.copyOfRange(NEWS, 10, 13)), titles(l));
		assertEquals("the rows scroll, not the list's content", 0, l.getScrollY());
		// A second pull-up finds nothing after the last row, leaving 13 news and 2 ads.
		pull(l, false);
		assertEquals(15, rows(l));
		// pull-down: the first page again, the ads going on after the last one shown
		pull(l, true);
		assertEquals(feed(0, 10, "托福冲刺班限时优惠"), titles(l));
	}

	@Test
	public void offlineFeedToastsOnceAndReloadsWhenTheNetworkIsBack() throws Exception {
		main_LiuxueActivity main = home();
		ListView l = tab(main, 0, R.id.pager, R.id.lx_tuijian_list);
		offline(main);
		// Closing the socket at once leaves a free port with nothing listening, so proxied
		// requests are refused.
		ServerSocket dead = new ServerSocket(0);
		dead.close();
		BackendServer.useAsProxy(dead.getLocalPort());
		pull(l, true);
		assertEquals("网络连接失败", toast());
		// the retry 3 s later fails again without a second toast
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		idleUntil(() -> !FastHttpHander.isPending());
		assertEquals(1, ShadowToast.shownToastCount());
		BackendServer.useAsProxy(server.getPort());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		idleUntil(() -> !FastHttpHander.isPending());
		assertEquals(feed(0, 10, "托福冲刺班限时优惠"), titles(l));
	}

	@Test
	public void homeWithoutItsServerBuildsTheTabsOrRetriesOfflineUntilLeft() throws Exception {
		next(open(StartActivity.class));
		ServerSocket dead = new ServerSocket(0);
		dead.close();
		BackendServer.useAsProxy(dead.getLocalPort());
		// the network up: the failed user request still builds the tabs
		main_LiuxueActivity up = open(main_LiuxueActivity.class);
		idleUntil(() -> ((ViewPager) up.findViewById(R.id.pager)).getAdapter() != null);
		idleUntil(() -> !FastHttpHander.isPending());
		// offline: the request is retried every 3 s, and no more once Home is left
		ServerSocket held = new ServerSocket(0);
		BackendServer.useAsProxy(held.getLocalPort());
		main_LiuxueActivity off = open(main_LiuxueActivity.class);
		offline(off);
		BackendServer.useAsProxy(dead.getLocalPort());
		held.close();
		idleUntil(() -> !FastHttpHander.isPending());
		assertEquals("网络连接失败", toast());
		assertEquals(null, ((ViewPager) off.findViewById(R.id.pager)).getAdapter());
		off.finish();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Nothing is pending three seconds after finish, so the retry stopped once Home was left.
		assertFalse(FastHttpHander.isPending());
	}
}
