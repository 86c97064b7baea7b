package com.nordelor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.nordelor.AppTest;
import com.nordelor.R;

import org.junit.Test;

public class StartTest extends AppTest {
	/** Rows of a list beyond its header and footer views. */
	static int rows(ListView l) {
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	@Test
	public void startOpensHomeWithFeed() {
		StartActivity start = open(StartActivity.class);
		Intent home = next(start);
		assertEquals(main_LiuxueActivity.class.getName(), home.getComponent().getClassName());
		main_LiuxueActivity main = open(main_LiuxueActivity.class, home);
		idleUntil(() -> main.findViewById(R.id.lx_tuijian_list) != null
				&& rows((ListView) main.findViewById(R.id.lx_tuijian_list)) > 0);
	}
}
