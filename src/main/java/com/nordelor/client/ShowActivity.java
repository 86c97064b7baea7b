/*
 * Displays the showad layout for two seconds, then opens main_LiuxueActivity and finishes itself.
 * The delay runs on a java.util.Timer thread, so startActivity and finish are called from that
 * thread rather than the main one.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.nordelor.R;

import java.util.Timer;
import java.util.TimerTask;

@InjectLayer(R.layout.showad)
@SuppressLint("NewApi")
public class ShowActivity extends FragmentActivity {

	class Views {
		public ImageView showimg;
	}

	@InjectAll
	Views v;

	@InjectInit
	private void init() {
		Intent localIntent = new Intent(ShowActivity.this,
				main_LiuxueActivity.class);
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				ShowActivity.this.startActivity(localIntent);
				ShowActivity.this.finish();
			}
		};
		// The task fires once, 2000 ms after init.
		timer.schedule(task, 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
