/*
 * Dialog-style screen that compares two integer strings passed in the launching intent and reports
 * back whether the user confirmed while the second value covered the first. init fills the three
 * text views from the extras and sets k, and click uses k to decide whether confirming returns a
 * result.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;

@InjectLayer(R.layout.lock_dialog1)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class LockActivity extends FragmentActivity {
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageView jifen_cancel;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button jifen_yes;

	private Intent lastIntent;
	private String user_name, user_id;
	private String desc;
	@InjectView
	private LinearLayout jifen_buzu_line, jifen_zu_line;
	@InjectView
	private TextView lock_title;

	private String s_sxjf = "", s_wdjf = "", s_lock_title = "";

	@InjectView
	private TextView sxjf, wdjf;
	// 1 when the first value does not exceed the second, else 0; it stays 0 when either extra is
	// empty.
	private int k = 0;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// Cancel only closes. Confirm returns RESULT_OK with exit_id "1" only when k is 1; otherwise
	// it closes without setting a result.
	public void click(View view) {

		switch (view.getId()) {
		case R.id.jifen_cancel:
			finish();
			break;
		case R.id.jifen_yes:
			if (k == 1) {
				lastIntent.putExtra("exit_id", "1");
				setResult(RESULT_OK, lastIntent);
			}
			finish();
			break;
		default:
			break;

		}
	}

	@InjectInit
	private void init() {
		lastIntent = getIntent();
		App app = (App) this.getApplication();
		user_name = app.getUser_name();
		user_id = app.getUser_id();

		s_sxjf = getIntent().getStringExtra("s_sxjf");

		s_wdjf = getIntent().getStringExtra("s_wdjf");
		s_lock_title = getIntent().getStringExtra("s_lock_title");
		sxjf.setText(s_sxjf);
		wdjf.setText(s_wdjf);
		lock_title.setText(s_lock_title);
		// Both extras must be present and hold integers, because equals is called on them and
		// parseInt throws on other text. Example: s_sxjf "30" and s_wdjf "50" give 30 > 50 false,
		// so the shortage line is hidden and k becomes 1.
		if (!s_sxjf.equals("") && !s_wdjf.equals("")) {
			if (Integer.parseInt(s_sxjf) > Integer.parseInt(s_wdjf)) {
				jifen_buzu_line.setVisibility(View.VISIBLE);
				k = 0;
			} else {
				jifen_buzu_line.setVisibility(View.GONE);
				k = 1;
			}
		}

	}
}
