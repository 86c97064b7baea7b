package com.nordelor.school;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.nordelor.client.Main_SchoolActivity;
import com.nordelor.R;

import org.junit.Test;

public class LibraryTest extends SchoolBase {
	@Test
	public void explore() {
		Main_SchoolActivity a = library();
		ListView l = list(a);
		System.out.println("title " + text(a, R.id.schoolactivity_title) + " rows " + rows(l) + " h " + l.getHeaderViewsCount() + " f " + l.getFooterViewsCount());
		for (int i = 0; i < rows(l); i++)
			System.out.println(row(l, i));
	}
}
