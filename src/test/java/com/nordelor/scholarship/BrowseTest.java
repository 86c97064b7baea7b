package com.nordelor.scholarship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.nordelor.AppTest;
import com.nordelor.R;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_JxjActivity;
import com.nordelor.client.StartActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.client.main_jxjActivity;
import com.nordelor.select.SelectJxjxlActivity;

import java.util.HashMap;

import org.junit.Test;

public class BrowseTest extends AppTest {
	static int rows(ListView l) {
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	@SuppressWarnings("unchecked")
	static HashMap<String, Object> row(ListView l, int i) {
		return (HashMap<String, Object>) l.getAdapter().getItem(i + l.getHeaderViewsCount());
	}

	static void tap(ListView l, int i) {
		int pos = i + l.getHeaderViewsCount();
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, l.getAdapter().getItemId(pos));
	}

	/** Home, then the header shortcut index_pm: the scholarship screen with its first page. */
	main_jxjActivity jxj() {
		main_LiuxueActivity main = open(main_LiuxueActivity.class, next(open(StartActivity.class)));
		idleUntil(() -> main.findViewById(R.id.index_pm) != null && main.findViewById(R.id.lx_tuijian_list) != null);
		click(main, R.id.index_pm);
		Intent i = next(main);
		assertEquals(main_jxjActivity.class.getName(), i.getComponent().getClassName());
		main_jxjActivity a = open(main_jxjActivity.class, i);
		idleUntil(() -> a.findViewById(R.id.lx_jxj_list) != null && rows((ListView) a.findViewById(R.id.lx_jxj_list)) > 0);
		return a;
	}

	@Test
	public void browseFilterPageAndOpen() {
		main_jxjActivity a = jxj();
		ListView l = (ListView) a.findViewById(R.id.lx_jxj_list);
		System.out.println("rows " + rows(l));
		for (int i = 0; i < rows(l); i++)
			System.out.println(row(l, i));
		click(a, R.id.choose_schooling_jxj);
		Intent pi = next(a);
		SelectJxjxlActivity p = open(SelectJxjxlActivity.class, pi);
		ListView pl = (ListView) p.findViewById(R.id.choose_list);
		tap(pl, 3);
		shadowOf(a).receiveResult(pi, Activity.RESULT_OK, shadowOf(p).getResultIntent());
		idleUntil(() -> rows(l) > 0);
		for (int i = 0; i < rows(l); i++)
			System.out.println(row(l, i));
		assertEquals("硕士", text(a, R.id.select_jxj_name_schooling));
		tap(l, 0);
		Intent o = next(a);
		System.out.println(o.getExtras());
		One_JxjActivity one = open(One_JxjActivity.class, o);
		idleUntil(() -> !com.android.pc.ioc.internet.FastHttpHander.isPending());
		System.out.println(text(one, R.id.jxj_one_name));
	}
}
