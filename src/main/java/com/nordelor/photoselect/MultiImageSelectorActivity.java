package com.nordelor.photoselect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.nordelor.R;

import java.io.File;
import java.util.ArrayList;

/**** 选择图片: lists the pictures of the device's picture folder and returns select_result *****/
@InjectLayer(R.layout.fragment_multi_image)
@SuppressLint("NewApi")
public class MultiImageSelectorActivity extends FragmentActivity {
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton multi_image_back;
	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"))
	private ListView multi_image_list;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button multi_image_commit;

	private ArrayList<String> paths = new ArrayList<String>();
	private int max_select_count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (multi_image_list.getCheckedItemCount() > max_select_count) {
			multi_image_list.setItemChecked(position, false);
			Toast.makeText(this, "最多选择" + max_select_count + "张图片", Toast.LENGTH_SHORT).show();
		}
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.multi_image_back:
			finish();
			break;
		case R.id.multi_image_commit:
			ArrayList<String> select_result = new ArrayList<String>();
			SparseBooleanArray checked = multi_image_list.getCheckedItemPositions();
			for (int i = 0; i < paths.size(); i++) {
				if (checked.get(i)) {
					select_result.add(paths.get(i));
				}
			}
			Intent lastIntent = getIntent();
			lastIntent.putStringArrayListExtra("select_result", select_result);
			setResult(RESULT_OK, lastIntent);
			finish();
			break;
		}
	}

	@InjectInit
	private void init() {
		max_select_count = getIntent().getIntExtra("max_select_count", 9);
		File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		ArrayList<String> names = new ArrayList<String>();
		if (files != null) {
			for (File file : files) {
				String name = file.getName().toLowerCase();
				if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
					paths.add(file.getPath());
					names.add(file.getName());
				}
			}
		}
		multi_image_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		multi_image_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,
				names));
	}
}
