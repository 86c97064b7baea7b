/*
 * Picks a picture from the media gallery and returns its file path to the caller. The pick button
 * launches the system picker for external images. onActivityResult then reads the chosen item's
 * DATA column, and back puts that path on the launching intent and closes.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;

/**** 选择头像: returns the picture's file as photo_path *****/
@InjectLayer(R.layout.select_pic_layout)
@SuppressLint("NewApi")
public class SelectPicActivity extends FragmentActivity {
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private Button btn_pick_photo, btn_cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.btn_pick_photo:
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Launching only when some app handles ACTION_PICK avoids an
			// ActivityNotFoundException; otherwise the tap does nothing.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.btn_cancel:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or one that yields no row, leaves this screen open for another try.
		if (resultCode == RESULT_OK && data != null) {
			Cursor c = getContentResolver().query(data.getData(), new String[] { MediaStore.Images.Media.DATA }, null,
					null, null);
			if (c != null && c.moveToFirst()) {
				back(c.getString(0));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void back(String photo_path) {
		Intent lastIntent = getIntent();
		lastIntent.putExtra("photo_path", photo_path);
		setResult(RESULT_OK, lastIntent);
		finish();
	}
}
