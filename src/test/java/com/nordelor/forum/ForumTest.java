/*
 * Forum tests that sign in, then drive the board list, topic list, topic page, topic form and
 * image selector against the backend. board and topic open a screen by id and settle its requests,
 * and picture writes a small JPEG into the public Pictures folder for the selector to list. After
 * each post the lists are reopened, so each assertion reads what the backend stored.
 */
package com.nordelor.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.photoselect.MultiImageSelectorActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ForumTest extends ForumBase {
	static ForumTieActivity board(String id) {
		ForumTieActivity t = open(ForumTieActivity.class, new Intent().putExtra("forum_id", id).putExtra("forum_name", "板块"));
		settle();
		return t;
	}

	static ForumTieInfoActivity topic(String id) {
		// forum_id and lzuser_id are fixed at "1" whatever the topic; only tie_id picks the topic.
		ForumTieInfoActivity i = open(ForumTieInfoActivity.class, new Intent().putExtra("forum_id", "1").putExtra("tie_id", id).putExtra("lzuser_id", "1"));
		settle();
		return i;
	}

	static File picture(String name) throws Exception {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		return f;
	}

	@Test
	public void browseBoardsTopicsAndReply() {
		login("13800000001");
		main_forumActivity m = open(main_forumActivity.class);
		settle();
		ListView boards = list(m, R.id.forum_country_list);
		assertEquals(3, rows(boards));
		tap(boards, 0);
		ForumTieActivity t = follow(m, ForumTieActivity.class);
		settle();
		ListView ties = list(t, R.id.forum_tie_list);
		assertEquals("美本早申还来得及吗？", row(ties, 0).get("tie_title"));
		// head is the index of the last header view, so the click checks that the board's header
		// starts nothing and leaves the screen open.
		int head = ties.getHeaderViewsCount() - 1;
		ties.performItemClick(ties.getAdapter().getView(head, null, ties), head, ties.getAdapter().getItemId(head));
		assertFalse("the board's header opens no topic", t.isFinishing() || shadowOf(t).peekNextStartedActivity() != null);
		tap(ties, 0);
		ForumTieInfoActivity i = follow(t, ForumTieInfoActivity.class);
		settle();
		assertEquals(2, rows(list(i, R.id.forum_tieinfo_list)));
		((EditText) i.findViewById(R.id.tinfo_content)).setText("谢谢分享");
		click(i, R.id.tinfo_create);
		idleUntil(i::isFinishing);
		assertEquals("发表成功", toast());
		// The topic is reopened because i has finished; the new reply comes third, with is_first
		// "2" as the form sends it for a plain reply, unlike "3" for a quoted one.
		ListView again = list(topic("1"), R.id.forum_tieinfo_list);
		assertEquals(3, rows(again));
		assertEquals("谢谢分享", row(again, 2).get("tie_desc"));
		assertEquals("2", row(again, 2).get("is_first"));
	}

	@Test
	public void emptyTopicIsRefusedButAPictureAloneIsPosted() throws Exception {
		login("13800000001");
		picture("a.jpg");
		ForumTieActivity t = board("2");
		click(t, R.id.tone_create);
		ForumTieCreateActivity c = follow(t, ForumTieCreateActivity.class);
		click(c, R.id.tc_create);
		assertEquals("不能发表空贴", toast());
		// Nothing pending shows that the empty topic is refused on the device before any request
		// goes out.
		assertFalse(FastHttpHander.isPending());
		click(c, R.id.select_photo1);
		Intent pick = next(c);
		assertEquals(5, pick.getIntExtra("max_select_count", 0));
		MultiImageSelectorActivity s = open(MultiImageSelectorActivity.class, pick);
		tap(list(s, R.id.multi_image_list), 0);
		click(s, R.id.multi_image_commit);
		// Robolectric does not route the selector's result back by itself, so the result intent is
		// handed to the form by hand.
		shadowOf(c).receiveResult(pick, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		// removing the only picture shows the add icon again
		click(c, R.id.select_photo1);
		assertNotNull(((ImageView) c.findViewById(R.id.select_photo1)).getDrawable());
		shadowOf(c).receiveResult(pick, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		click(c, R.id.tc_create);
		idleUntil(c::isFinishing);
		assertEquals("发表成功", toast());
		// The post carries only a picture and no text; the backend stores the upload and gives the
		// topic a .jpg path as img1_url.
		assertTrue(row(list(board("2"), R.id.forum_tie_list), 0).get("img1_url").toString().endsWith(".jpg"));
		// A relative File resolves against the test's working directory, so this fails if the form
		// writes its upload file without the app's folder in the path.
		assertFalse("the upload is saved in the app's folder", new File(((App) c.getApplication()).getUser_id() + "forum0").exists());
		// the dialog form posts the topic its caller hands it
		ForumCreateDialogActivity d = open(ForumCreateDialogActivity.class, new Intent().putExtra("forum_id", "2")
				.putExtra("tie_title", "对话框发帖").putExtra("tie_desc", "内容").putStringArrayListExtra("picpathlist", new ArrayList<String>()));
		idleUntil(d::isFinishing);
		// ForumCreateDialogActivity posts from its extras alone, with no click, and reports "200"
		// in its result; its topic then heads board 2.
		assertEquals("200", shadowOf(d).getResultIntent().getStringExtra("result"));
		assertEquals("对话框发帖", row(list(board("2"), R.id.forum_tie_list), 0).get("tie_title"));
	}

	@Test
	public void replyToAReplyQuotesItAndAnEmptyReplyIsRefused() {
		login("13800000002");
		ForumTieInfoActivity i = topic("4");
		click(i, R.id.tinfo_create);
		assertEquals("不能发表空贴", toast());
		ListView l = list(i, R.id.forum_tieinfo_list);
		tap(l, 1);
		assertEquals("回复13800000002", ((EditText) i.findViewById(R.id.tinfo_content)).getHint().toString());
		((EditText) i.findViewById(R.id.tinfo_content)).setText("同感");
		click(i, R.id.tinfo_create);
		idleUntil(i::isFinishing);
		ListView again = list(topic("4"), R.id.forum_tieinfo_list);
		// is_first "3" marks a quoted reply; the backend copies the tapped reply's text and its
		// author's login id into rb_tie_desc and rb_login_id.
		assertEquals("3", row(again, 3).get("is_first"));
		assertEquals("the tapped reply is quoted", "感谢分享，很有用！", row(again, 3).get("rb_tie_desc"));
		assertEquals("13800000002", row(again, 3).get("rb_login_id"));
	}

	@Test
	public void selectorKeepsToTheRemainingCount() throws Exception {
		picture("a.jpg");
		picture("b.jpg");
		// With a limit of 1, the second tap is refused with a toast, and the result holds a single
		// path.
		MultiImageSelectorActivity s = open(MultiImageSelectorActivity.class, new Intent().putExtra("max_select_count", 1));
		ListView l = list(s, R.id.multi_image_list);
		tap(l, 0);
		tap(l, 1);
		assertEquals("最多选择1张图片", toast());
		click(s, R.id.multi_image_commit);
		assertEquals(1, shadowOf(s).getResultIntent().getStringArrayListExtra("select_result").size());
	}
}
