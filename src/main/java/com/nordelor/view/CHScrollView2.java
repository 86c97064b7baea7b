package com.nordelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.nordelor.client.One_RankingActivity;
import com.nordelor.client.PaiMingActivity;

/**
 * One row of a ranking table. The row the user touches becomes the host's mTouchView, and its
 * scrolling is passed to the host, which scrolls the other rows along.
 */
public class CHScrollView2 extends HorizontalScrollView {
	public CHScrollView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getContext() instanceof One_RankingActivity) {
			((One_RankingActivity) getContext()).mTouchView = this;
		} else if (getContext() instanceof PaiMingActivity) {
			((PaiMingActivity) getContext()).mTouchView = this;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (getContext() instanceof One_RankingActivity) {
			One_RankingActivity host = (One_RankingActivity) getContext();
			if (host.mTouchView == this) {
				host.onScrollChanged(l, t, oldl, oldt);
			}
		} else if (getContext() instanceof PaiMingActivity) {
			PaiMingActivity host = (PaiMingActivity) getContext();
			if (host.mTouchView == this) {
				host.onScrollChanged(l, t, oldl, oldt);
			}
		}
	}
}
