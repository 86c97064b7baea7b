/*
 * A dialog that shows a ranking description handed over by the launching intent. Its two close
 * controls just finish it.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.util.sqliteOper;

@InjectLayer(R.layout.lock_dialog4)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class Rd_descActivity extends FragmentActivity{

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageView rd_close1;// 关闭

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button rd_close;// 关闭
	@InjectView
	private TextView rd_desc;// 排名描述
	@InjectView
	private LinearLayout progress_rd;// 加载页面
	@InjectView
	private ScrollView rd_sv;// 描述滚动区域

	private String rank_desc;// 描述

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	// Both close ids end the dialog. Taps from any other view are ignored.
	public void click(View v) {
		switch (v.getId()) {
		case R.id.rd_close1:// 关闭
			this.finish();
			break;
		case R.id.rd_close:// 关闭
			this.finish();
			break;
		}
	}

	// Runs after the injected views are bound, so rd_desc can be filled here. The description and
	// title come from the "rank_desc" and "rank_tile" extras. The user name and id are copied from
	// the application object.
	@InjectInit
	private void init() {

		com.nordelor.application.App app = (com.nordelor.application.App) getApplication();

		user_name = app.getUser_name();
		user_id = app.getUser_id();
		rank_desc = this.getIntent().getStringExtra(
				"rank_desc");
		rank_tile = this.getIntent().getStringExtra("rank_tile");
		rd_desc.setText(rank_desc);

	}

	private String rank_tile;// 排名标题

	private String user_name;
	private String user_id;
	// Static, so a single value is shared by every instance of this screen. It starts as null.
	public static sqliteOper tmpsqliteOper = null; //数据库
}
