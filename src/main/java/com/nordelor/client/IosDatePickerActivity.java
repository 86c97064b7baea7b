/*
 * Lets the user pick a birth date on three wheel columns and returns it to the caller. init fills
 * the years from START_YEAR to the current year and the months 1 to 12, and starts on the caller's
 * "birthday" extra or on today. updateDays then keeps the day wheel sized to the chosen month.
 * Confirming puts the yyyy-MM-dd string, plus the age and sign derived by Function, on the
 * launching intent.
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
import com.nordelor.datepicker.wheelview.OnWheelChangedListener;
import com.nordelor.datepicker.wheelview.WheelView;
import com.nordelor.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.nordelor.util.Function;

import java.util.Calendar;

/**** 选择生日: returns birthday (yyyy-MM-dd), age and xz (星座) *****/
@InjectLayer(R.layout.iosdatapicker)
@SuppressLint("NewApi")
public class IosDatePickerActivity extends FragmentActivity {
	private static final int START_YEAR = 1900;

	@InjectView
	private WheelView datepicker_year, datepicker_month, datepicker_day;
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	private Button datepicker_ok;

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
		// Wheel indices are 0-based and months and days are padded to two digits: year index 90,
		// month index 4 and day index 0 give "1990-05-01".
		int year = START_YEAR + datepicker_year.getCurrentItem();
		int month = datepicker_month.getCurrentItem() + 1;
		int day = datepicker_day.getCurrentItem() + 1;
		String birthday = year + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;
		try {
			Intent lastIntent = getIntent();
			lastIntent.putExtra("age", Function.calculateDatePoor(birthday));
			lastIntent.putExtra("xz", Function.getAstro(month, day));
			lastIntent.putExtra("birthday", birthday);
			setResult(RESULT_OK, lastIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	/** 按年月设置天数 */
	private void updateDays(int day) {
		// Sets day 1 so that a lenient Calendar can't roll into the next month before the maximum
		// is read. The requested day index is clamped to the month's last day: February 2000 has
		// 29 days, so index 30 becomes 28, the 29th.
		Calendar c = Calendar.getInstance();
		c.set(START_YEAR + datepicker_year.getCurrentItem(), datepicker_month.getCurrentItem(), 1);
		int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		datepicker_day.setViewAdapter(new NumericWheelAdapter(this, 1, max));
		datepicker_day.setCurrentItem(Math.min(day, max - 1));
	}

	@InjectInit
	private void init() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1, day = c.get(Calendar.DAY_OF_MONTH);
		datepicker_year.setViewAdapter(new NumericWheelAdapter(this, START_YEAR, year));
		datepicker_month.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
		String birthday = getIntent().getStringExtra("birthday");
		// The extra must be a yyyy-MM-dd string or empty, and an empty one keeps today's date.
		if (!birthday.equals("")) {
			String[] d = birthday.split("-");
			year = Integer.parseInt(d[0]);
			month = Integer.parseInt(d[1]);
			day = Integer.parseInt(d[2]);
		}
		datepicker_year.setCurrentItem(year - START_YEAR);
		datepicker_month.setCurrentItem(month - 1);
		updateDays(day - 1);
		// The listener is added after the starting positions are set, so init does not trigger it.
		// Later year or month changes resize the day wheel and keep the current day where the
		// month allows.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(datepicker_day.getCurrentItem());
			}
		};
		datepicker_year.addChangingListener(listener);
		datepicker_month.addChangingListener(listener);
	}
}
