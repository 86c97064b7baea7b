/*
 * Lets the user compose a forum post with a title, body text and up to five photos, and submits it
 * to the server. Taps on every clickable view go to click(). A tapped photo slot either removes
 * its photo or opens the image picker, and onActivityResult appends the returned paths to
 * picpathlist before replacephoto redraws the slots. Submitting hides the form and sends either a
 * text-only request (key 127, answered by the injected 127 handlers) or a multipart request with
 * images (key 128, answered by the back callback). Every response path restores the form, and a
 * status code of "200" closes the activity.
 */
package com.nordelor.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.FastHttp;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.json.DWZAjax;
import com.nordelor.photoselect.MultiImageSelectorActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(R.layout.forum_tie_create)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class ForumTieCreateActivity extends FragmentActivity {
	@InjectView
	LinearLayout forum_tc_include;
	@InjectView
	LinearLayout progress_tiecreate;
	@InjectView
	LinearLayout tc_l;
	// Each view bound with this binder sends its taps to click(), which tells them apart by view
	// id.
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageButton tc_back;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button tc_create;
	// Only read by a debug print; the requests take the user id from App.getUser_id() instead.
	private String user_id;
	@InjectView
	private EditText tc_title, tc_content;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageView select_photo1, select_photo2, select_photo3,
			select_photo4, select_photo5;
	private int pic_num;
	// Ordered file paths of the chosen photos; the photo at index i is drawn in slot i+1. Each
	// picker launch asks for at most 5 minus the current count, keeping the list within the five
	// slots.
	private ArrayList<String> picpathlist = new ArrayList<String>();
	private String forum_name = "";
	private String forum_id = "";
	private String tie_id = "";
	private String tc_title_s = "";
	private String tc_content_s = "";
	// Screen width read in init(), used to make each photo slot a square fifth of the screen.
	private int width;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 软键盘弹出时调整布局大小
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.onCreate(savedInstanceState);
	}

	// Handles the back button, the five photo slots and the submit button.
	public void click(View v) {
		switch (v.getId()) {
		case R.id.tc_back:
			finish();
			// Plays the reverse slide animation so leaving looks like going back.
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		// Slot rule: a slot that holds a photo removes it on tap, and the first empty slot opens
		// the picker. With two photos, tapping slot 2 removes index 1 and the later photo shifts
		// down; tapping slot 3 opens the picker allowing 3 more. Request code 1 is matched in
		// onActivityResult.
		case R.id.select_photo1:
			if (picpathlist.size() > 0) {
				picpathlist.remove(0);
				replacephoto();
			} else {
				// 选图插件
				Intent intent = new Intent(ForumTieCreateActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最多选择照片数量
				intent.putExtra("max_select_count", 5 - picpathlist.size());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				// 打开图片选择
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.select_photo2:
			if (picpathlist.size() > 1) {
				picpathlist.remove(1);
				replacephoto();
			} else {
				// 选图插件
				Intent intent = new Intent(ForumTieCreateActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最多选择照片数量
				intent.putExtra("max_select_count", 5 - picpathlist.size());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				// 打开图片选择
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.select_photo3:
			if (picpathlist.size() > 2) {
				picpathlist.remove(2);
				replacephoto();
			} else {
				// 选图插件
				Intent intent = new Intent(ForumTieCreateActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最多选择照片数量
				intent.putExtra("max_select_count", 5 - picpathlist.size());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				// 打开图片选择
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.select_photo4:
			if (picpathlist.size() > 3) {
				picpathlist.remove(3);
				replacephoto();
			} else {
				// 选图插件
				Intent intent = new Intent(ForumTieCreateActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最多选择照片数量
				intent.putExtra("max_select_count", 5 - picpathlist.size());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				// 打开图片选择
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.select_photo5:
			if (picpathlist.size() > 4) {
				picpathlist.remove(4);
				replacephoto();
			} else {
				// 选图插件
				Intent intent = new Intent(ForumTieCreateActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最多选择照片数量
				intent.putExtra("max_select_count", 5 - picpathlist.size());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				// 打开图片选择
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.tc_create:
			App app = (App) getApplication();
			tc_title_s = tc_title.getText().toString();
			tc_content_s = tc_content.getText().toString();
			// A post counts as empty only when title, body and photo list are all empty;
			// whitespace-only text passes this check.
			if (tc_title_s.equals("") && tc_content_s.equals("")
					&& picpathlist.size() == 0) {
				Toast.makeText(this, "不能发表空贴", Toast.LENGTH_SHORT).show();
			} else {
				// Hides the form and shows the progress view while the request runs; every
				// response handler undoes these four changes.
				forum_tc_include.setVisibility(View.GONE);
				progress_tiecreate.setVisibility(View.VISIBLE);
				tc_l.setVisibility(View.GONE);
				tc_create.setVisibility(View.INVISIBLE);
				// With no photos a plain form post is sent; key 127 routes its reply to the
				// methods annotated with 127.
				if (picpathlist.size() == 0) {
					InternetConfig config = new InternetConfig();
					config.setTime(Constant.Timer);
					config.setKey(127);
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					System.out.println("user_id=" + user_id);
					params.put("user_id", app.getUser_id());
					params.put("forum_id", forum_id);
					// Sent as "1" on both request paths.
					params.put("is_first", "1");
					params.put("tie_title", tc_title_s);
					params.put("tie_desc", tc_content_s);
					FastHttpHander
							.ajax("http://www.forumapp.example/AppServer/android/forum/createnoimg",
									params, config, this);
				} else {
					InternetConfig config = new InternetConfig();
					config.setTime(Constant.Timer);
					// Key 128 is checked in back.callBack, which receives this request's reply.
					config.setKey(128);
					HashMap<String, File> fileparams = new HashMap<String, File>();// 声明一个HashMap,添加要上传的文件
					// Each photo is decoded, saved in the cache folder under a name built from the
					// user id and its index, then attached as image0, image1 and so on. The names
					// repeat for every post by the same user, so each save reuses the same file.
					for (int index = 0; index < picpathlist.size(); index++) {
						Bitmap bm = BitmapFactory.decodeFile(picpathlist
								.get(index));
						String tmpfilename = getCacheDir() + "/" + app.getUser_id() + "forum"
								+ String.valueOf(index);
						Function.saveForumpic(bm, tmpfilename);
						fileparams.put("image" + String.valueOf(index),
								new File(tmpfilename));
						// Frees the decoded pixels once the file is written; decodeFile returns
						// null for an unreadable path, hence the null check.
						if (bm != null && !bm.isRecycled()) {
							bm.recycle();
						}
					}

					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("user_id", app.getUser_id());
					params.put("forum_id", forum_id);
					params.put("tie_title", tc_title_s);
					params.put("tie_desc", tc_content_s);
					params.put("is_first", "1");
					// Sends the text fields together with the image0 to image(n-1) files as one
					// multipart form.
					FastHttp.ajaxForm("http://www.forumapp.example/AppServer/android/forum/createimg",
							params, fileparams, config, back);
				}
			}
			break;
		}

	}

	// Handles the reply to the multipart request: restores the form, treats a status of 1 as
	// failure, and otherwise parses the body into a DWZAjax. Only key 128 is acted on; status code
	// "200" shows success and closes, any other code shows failure, and an unparsable body shows
	// nothing.
	AjaxCallBack back = new AjaxCallBack() {

		@Override
		public void callBack(ResponseEntity status) {
			forum_tc_include.setVisibility(View.VISIBLE);
			progress_tiecreate.setVisibility(View.GONE);
			tc_l.setVisibility(View.VISIBLE);
			tc_create.setVisibility(View.VISIBLE);
			if (status.getStatus() == 1) {
				Toast.makeText(ForumTieCreateActivity.this, "发表失败",
						Toast.LENGTH_SHORT).show();
			} else {
				DWZAjax productlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
						status.getContentAsString());
				switch (status.getKey()) {
				case 128:
					if (productlist != null) {
						if (productlist.getStatusCode().equals("200")) {
							Toast.makeText(ForumTieCreateActivity.this, "发表成功",
									Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(ForumTieCreateActivity.this, "发表失败",
									Toast.LENGTH_SHORT).show();
						}
					}
					break;
				}
			}
		}

		@Override
		public boolean stop() {
			return false;
		}
	};

	// Success handler for key 127: restores the form, then closes on status code "200" and shows a
	// failure toast for any other code. If the body cannot be parsed into a DWZAjax, no toast is
	// shown.
	@InjectHttpOk(127)
	private void successWordListspull(ResponseEntity en) throws ParseException {
		forum_tc_include.setVisibility(View.VISIBLE);
		progress_tiecreate.setVisibility(View.GONE);
		tc_l.setVisibility(View.VISIBLE);
		tc_create.setVisibility(View.VISIBLE);
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, en.getContentAsString());
		if (wordlist != null) {
			if (wordlist.getStatusCode().toString().equals("200")) {
				Toast.makeText(ForumTieCreateActivity.this, "发表成功",
						Toast.LENGTH_SHORT).show();
				finish();
			} else if (wordlist.getStatusCode().toString().equals("300")) {
				Toast.makeText(ForumTieCreateActivity.this, "发表失败",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(ForumTieCreateActivity.this, "发表失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Called for key 127 when the request fails at the network level; restores the form so the
	// user can retry.
	@InjectHttpErr(127)
	private void fail(ResponseEntity entity) {
		forum_tc_include.setVisibility(View.VISIBLE);
		progress_tiecreate.setVisibility(View.GONE);
		tc_l.setVisibility(View.VISIBLE);
		tc_create.setVisibility(View.VISIBLE);
		Toast.makeText(ForumTieCreateActivity.this, "网络连接失败",
				Toast.LENGTH_SHORT).show();
	}

	// Reads the target forum id from the launching intent, fits the field hints to focus, and
	// sizes the five photo slots.
	@InjectInit
	private void init() {
		App app = (App) getApplication();
		forum_id = getIntent().getStringExtra("forum_id");
		tc_title.setOnFocusChangeListener(onFocusAutoClearHintListener);
		tc_content.setOnFocusChangeListener(onFocusAutoClearHintListener);

		// 得到屏幕的宽度
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams para;
		para = select_photo1.getLayoutParams();
		// Each slot is a fifth of the width left after 15 px; on a 1080 px screen (1080-15)/5 =
		// 213 px, and the height is set equal to make it square.
		para.width = (width - 15) / 5;
		para.height = para.width;
		select_photo1.setLayoutParams(para);
		// The same LayoutParams object is applied to all five slots, so all share one size.
		select_photo2.setLayoutParams(para);
		select_photo3.setLayoutParams(para);
		select_photo4.setLayoutParams(para);
		select_photo5.setLayoutParams(para);
	}

	// 焦点消息提示
	public static View.OnFocusChangeListener onFocusAutoClearHintListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// On focus the hint is saved in the view's tag and cleared; on blur it is put back
			// from the tag. Keeping the hint on the view lets one static listener serve both text
			// fields.
			EditText textView = (EditText) v;
			if (hasFocus) {
				String hint = (String) textView.getHint().toString();
				textView.setTag(hint);
				textView.setHint("");
			} else {
				String hint = (String) textView.getTag().toString();
				textView.setHint(hint);

			}
		}
	};

	// Returns the slots to their empty state: slots 2 to 5 hidden and blank, slot 1 showing the
	// add-photo icon. replacephoto relies on this reset before drawing.
	private void cleanphoto() {
		select_photo2.setVisibility(View.GONE);
		select_photo2.setImageResource(0);
		select_photo3.setVisibility(View.GONE);
		select_photo3.setImageResource(0);
		select_photo4.setVisibility(View.GONE);
		select_photo4.setImageResource(0);
		select_photo5.setVisibility(View.GONE);
		select_photo5.setImageResource(0);
		select_photo1.setImageResource(0);
		select_photo1.setImageDrawable(getResources().getDrawable(
				R.drawable.photo_select));
	}

	// Redraws the slots from picpathlist: with n photos, slots 1 to n show thumbnails from
	// Function.SUOLVE and slot n+1 shows the add icon. For n = 2 slots 1 and 2 hold photos, slot 3
	// is the add button and slots 4 and 5 stay hidden; at n = 5 there is no add slot, and an empty
	// list leaves slot 1 as the add button.
	private void replacephoto() {
		cleanphoto();
		if (picpathlist.size() > 0) {
			if (picpathlist.size() == 1) {
				select_photo1.setImageBitmap(Function.SUOLVE(picpathlist.get(0)));
				// Clears the slot background so only the thumbnail is visible.
				select_photo1.setBackgroundResource(0);
				select_photo2.setVisibility(View.VISIBLE);
				select_photo2.setImageDrawable(getResources().getDrawable(
						R.drawable.photo_select));
			}
			if (picpathlist.size() == 2) {
				select_photo1.setImageBitmap(Function.SUOLVE(picpathlist.get(0)));
				select_photo1.setBackgroundResource(0);
				select_photo1.setVisibility(View.VISIBLE);
				select_photo2.setImageBitmap(Function.SUOLVE(picpathlist.get(1)));
				select_photo2.setBackgroundResource(0);
				select_photo2.setVisibility(View.VISIBLE);
				select_photo3.setVisibility(View.VISIBLE);
				select_photo3.setImageDrawable(getResources().getDrawable(
						R.drawable.photo_select));
			}
			if (picpathlist.size() == 3) {
				select_photo1.setImageBitmap(Function.SUOLVE(picpathlist.get(0)));
				select_photo1.setBackgroundResource(0);
				select_photo1.setVisibility(View.VISIBLE);
				select_photo2.setImageBitmap(Function.SUOLVE(picpathlist.get(1)));
				select_photo2.setBackgroundResource(0);
				select_photo2.setVisibility(View.VISIBLE);
				select_photo3.setImageBitmap(Function.SUOLVE(picpathlist.get(2)));
				select_photo3.setBackgroundResource(0);
				select_photo3.setVisibility(View.VISIBLE);
				select_photo4.setVisibility(View.VISIBLE);
				select_photo4.setImageDrawable(getResources().getDrawable(
						R.drawable.photo_select));
			}
			if (picpathlist.size() == 4) {
				select_photo1.setImageBitmap(Function.SUOLVE(picpathlist.get(0)));
				select_photo1.setBackgroundResource(0);
				select_photo1.setVisibility(View.VISIBLE);
				select_photo2.setImageBitmap(Function.SUOLVE(picpathlist.get(1)));
				select_photo2.setBackgroundResource(0);
				select_photo2.setVisibility(View.VISIBLE);
				select_photo3.setImageBitmap(Function.SUOLVE(picpathlist.get(2)));
				select_photo3.setBackgroundResource(0);
				select_photo3.setVisibility(View.VISIBLE);
				select_photo4.setImageBitmap(Function.SUOLVE(picpathlist.get(3)));
				select_photo4.setBackgroundResource(0);
				select_photo4.setVisibility(View.VISIBLE);
				select_photo5.setImageDrawable(getResources().getDrawable(
						R.drawable.photo_select));
				select_photo5.setVisibility(View.VISIBLE);
			}
			if (picpathlist.size() == 5) {
				select_photo1.setImageBitmap(Function.SUOLVE(picpathlist.get(0)));
				select_photo1.setBackgroundResource(0);
				select_photo1.setVisibility(View.VISIBLE);
				select_photo2.setImageBitmap(Function.SUOLVE(picpathlist.get(1)));
				select_photo2.setBackgroundResource(0);
				select_photo2.setVisibility(View.VISIBLE);
				select_photo3.setImageBitmap(Function.SUOLVE(picpathlist.get(2)));
				select_photo3.setBackgroundResource(0);
				select_photo3.setVisibility(View.VISIBLE);
				select_photo4.setImageBitmap(Function.SUOLVE(picpathlist.get(3)));
				select_photo4.setBackgroundResource(0);
				select_photo4.setVisibility(View.VISIBLE);
				select_photo5.setImageBitmap(Function.SUOLVE(picpathlist.get(4)));
				select_photo5.setBackgroundResource(0);
				select_photo5.setVisibility(View.VISIBLE);
			}
		}
	}

	// Request code 1 is the image picker; request code 2 expects a "result" extra whose trimmed
	// value "200" means the post succeeded.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 图片选择
		if (requestCode == 1) {
			// 获取返回的图片列表
			if (resultCode == RESULT_OK) {
				List<String> picpath = data
						.getStringArrayListExtra("select_result");
				System.out.println("picpath.size()=" + picpath.size());
				// New paths are appended after any already chosen, so earlier photos keep their
				// slots.
				for (int i = 0; i < picpath.size(); i++) {
					picpathlist.add(picpath.get(i));
					System.out.println("picpath.size()=" + picpathlist.get(i));
				}
				// Redraws all slots so the add button moves past the newly added photos.
				replacephoto();
			}
		}
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				if (data.getStringExtra("result").toString().trim()
						.equals("200")) {
					Toast.makeText(ForumTieCreateActivity.this, "发表成功",
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(ForumTieCreateActivity.this, "发表失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
