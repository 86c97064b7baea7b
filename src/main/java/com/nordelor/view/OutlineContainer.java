package com.nordelor.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame around one page of a JazzyViewPager.
 */
public class OutlineContainer extends FrameLayout {
	public OutlineContainer(Context context) {
		super(context);
	}
}
