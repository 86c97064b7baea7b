// Stand-in for PullToRefreshManager of the outside IOC framework com.android.pc, with a plain pull-to-refresh:
// an @InjectView(down = true) list gets a header row and a (pull = true) list a footer row ("加载更多").
// Clicking the header calls the target's @InjectPullRefresh method with 2 (refresh); clicking the footer, or a
// scroll that stops at the end of the list, calls it with 1 (more). Tests reach the rows through the adapter
// the list wraps once the screen set one: header = list.getAdapter().getView(0, null, list),
// footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list); then performClick().
// They may also invoke the @InjectPullRefresh method itself. The manager acts on the list last wired or pulled.
package com.android.pc.ioc.view;

import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.util.Handler_Inject;

import java.lang.reflect.Method;

public class PullToRefreshManager {
	private static final PullToRefreshManager instance = new PullToRefreshManager();
	private String release_label = "下拉刷新";
	private Pull current;

	public static PullToRefreshManager getInstance() {
		return instance;
	}

	public void attach(ListView list, Object target, boolean down, boolean pull) {
		Method m = null;
		for (Class<?> c = target.getClass(); c != null && m == null; c = c.getSuperclass()) {
			for (Method x : c.getDeclaredMethods()) {
				if (x.isAnnotationPresent(InjectPullRefresh.class)) {
					m = x;
				}
			}
		}
		current = new Pull(list, target, m, down, pull);
	}

	public void setRelease_label(String label) {
		release_label = label;
		if (current != null && current.header != null) {
			current.header.setText(label);
		}
	}

	public void onHeaderRefreshComplete() {
		if (current != null && current.header != null) {
			current.header.setText(release_label);
		}
	}

	public void onFooterRefreshComplete() {
		if (current != null && current.footer != null) {
			current.footer.setText("加载更多");
		}
	}

	public void headerUnable() {
		if (current != null) {
			current.headerOn = false;
		}
	}

	public void headerEnable() {
		if (current != null) {
			current.headerOn = current.header != null;
		}
	}

	public void footerUnable() {
		if (current != null) {
			current.footerOn = false;
		}
	}

	public void footerEnable() {
		if (current != null) {
			current.footerOn = current.footer != null;
		}
	}

	private class Pull {
		final Object target;
		final Method method;
		TextView header, footer;
		boolean headerOn, footerOn;

		Pull(ListView list, Object target, Method method, boolean down, boolean pull) {
			this.target = target;
			this.method = method;
			if (down) {
				header = row(list, release_label);
				header.setOnClickListener(v -> refresh(2));
				list.addHeaderView(header, null, false);
				headerOn = true;
			}
			if (pull) {
				footer = row(list, "加载更多");
				footer.setOnClickListener(v -> refresh(1));
				list.addFooterView(footer, null, false);
				footerOn = true;
				list.setOnScrollListener(new AbsListView.OnScrollListener() {
					public void onScrollStateChanged(AbsListView view, int state) {
						if (state == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
							refresh(1);
						}
					}

					public void onScroll(AbsListView view, int first, int visible, int total) {
					}
				});
			}
		}

		private TextView row(ListView list, String text) {
			TextView t = new TextView(list.getContext());
			t.setText(text);
			t.setGravity(Gravity.CENTER);
			t.setPadding(0, 30, 0, 30);
			return t;
		}

		void refresh(int type) {
			TextView row = type == 2 ? header : footer;
			if (method == null || !(type == 2 ? headerOn : footerOn)) {
				return;
			}
			current = this;
			row.setText("加载中...");
			Handler_Inject.call(target, method, type);
		}
	}
}
