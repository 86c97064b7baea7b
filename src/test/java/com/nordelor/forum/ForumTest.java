package com.nordelor.forum;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.nordelor.R;

import org.junit.Test;

public class ForumTest extends ForumBase {
	@Test
	public void browseAndReply() {
		login("13800000001");
		main_forumActivity m = open(main_forumActivity.class);
		settle();
		ListView boards = list(m, R.id.forum_country_list);
		System.out.println("boards " + rows(boards) + " " + row(boards, 0));
		tap(boards, 0);
		ForumTieActivity t = follow(m, ForumTieActivity.class);
		settle();
		ListView ties = list(t, R.id.forum_tie_list);
		System.out.println("ties " + rows(ties) + " h " + ties.getHeaderViewsCount() + " " + row(ties, 0));
		tap(ties, 0);
		ForumTieInfoActivity i = follow(t, ForumTieInfoActivity.class);
		settle();
		ListView info = list(i, R.id.forum_tieinfo_list);
		System.out.println("info " + rows(info) + " " + row(info, 0));
		((EditText) i.findViewById(R.id.tinfo_content)).setText("谢谢");
		click(i, R.id.tinfo_create);
		settle();
		System.out.println("toast " + toast() + " " + i.isFinishing());
	}
}
