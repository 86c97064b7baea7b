/*
 * Shows a column of items as a ListView whose own adapter wraps a WheelViewAdapter, and tracks one
 * current index. Taps and setCurrentItem both go through change. change stores the index, redraws
 * so the highlight moves, and notifies listeners only when the index actually changed.
 */
package com.nordelor.datepicker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nordelor.datepicker.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of items; tapping an item makes it the current one, which is shown
 * highlighted and reported to the changing listeners.
 */
public class WheelView extends ListView {
	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	/**
	 * The inner adapter is set once in the constructor; setViewAdapter swaps only the item source,
	 * and the count is 0 until one is set.
	 */
	private BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = viewAdapter.getItem(position, convertView, parent);
			// The background is set on every bind, so a recycled row never keeps an old highlight.
			view.setBackgroundColor(position == currentItem ? 0xFFDDDDDD : 0);
			return view;
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(adapter);
		setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				change(position);
			}
		});
	}

	/**
	 * currentItem is left as it is, so callers set an index that fits the new count, as updateDays
	 * does with its clamp.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		adapter.notifyDataSetChanged();
	}

	public void setCurrentItem(int index) {
		change(index);
		// setSelection also scrolls the item into view, which a tap does not need.
		setSelection(index);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void change(int index) {
		int old = currentItem;
		currentItem = index;
		adapter.notifyDataSetChanged();
		if (old != index) {
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}
}
