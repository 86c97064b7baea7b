/*
 * Offers seven share targets and reports the outcome to the launching screen. Title, content, link
 * and image come from the launching intent's s_ extras. A platform button calls ShareApi.share
 * with that platform's name, and the result text, name and code are written back onto the same
 * intent. Cancel, or any other click, closes without setting a result.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.umeng.socialize.ShareApi;

/**** 分享: returns share_result, share_type (platform name) and share_type_i (platform code) *****/
@InjectLayer(R.layout.share_buttons)
@SuppressLint("NewApi")
public class Pop_ShareActivity extends FragmentActivity {
	/**
	 * The order must match the ids array in click, because the matched index picks both the name
	 * and the returned code.
	 */
	private static final String[] names = { "微信", "微信朋友圈", "QQ", "QQ空间", "新浪微博", "腾讯微博", "人人网" };

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private Button share_weixin, share_wxpyq, share_qq, share_qqzone, share_sina, share_qqwb, share_renren,
			share_cancel;
	private Intent lastIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		finish();
		return super.onKeyDown(keyCode, event);
	}

	public void click(View view) {
		int[] ids = { R.id.share_weixin, R.id.share_wxpyq, R.id.share_qq, R.id.share_qqzone, R.id.share_sina,
				R.id.share_qqwb, R.id.share_renren };
		for (int i = 0; i < ids.length; i++) {
			if (view.getId() == ids[i]) {
				share(i);
				return;
			}
		}
		finish();
	}

	private void share(int i) {
		boolean sent = ShareApi.share(names[i], lastIntent.getStringExtra("s_title"), lastIntent.getStringExtra("s_content"),
				lastIntent.getStringExtra("s_url"), lastIntent.getStringExtra("s_img"));
		back(i, sent ? "分享成功" : "分享失败");
	}

	private void back(int i, String share_result) {
		lastIntent.putExtra("share_result", share_result);
		lastIntent.putExtra("share_type", names[i]);
		// The code is 1-based, so QQ at index 2 is returned as "3".
		lastIntent.putExtra("share_type_i", String.valueOf(i + 1));
		setResult(RESULT_OK, lastIntent);
		finish();
	}

	@InjectInit
	private void init() {
		lastIntent = getIntent();
	}
}
