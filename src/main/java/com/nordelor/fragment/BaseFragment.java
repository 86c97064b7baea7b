package com.nordelor.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nordelor.R;

/**
 * Base of the app's fragments: the host activity, the first-load flag and the progress view.
 */
public class BaseFragment extends Fragment {
	protected Activity activity;
	// true until the first load from the network has been sent
	protected boolean isBack = true;
	protected View progress;
	protected LinearLayout progress_container;
	protected LayoutInflater inflater;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	// Wraps the view in a FrameLayout at the same index and with the same layout params; this runs
	// only the first time, while progress is still null.
	protected void setProgress(View view) {
		if(progress==null){
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		ViewParent parent = view.getParent();
		FrameLayout container = new FrameLayout(activity);
		ViewGroup group = (ViewGroup) parent;
	    int index = group.indexOfChild(view);
	    group.removeView(view);
	    group.addView(container, index, lp);
		container.addView(view);
		if(inflater!=null){
		    progress=inflater.inflate(R.layout.fragment_progress, null);
		    progress_container=(LinearLayout) progress.findViewById(R.id.progress_container);
			container.addView(progress);
		    progress_container.setTag(view);
		    view.setVisibility(View.GONE);
		}
	    group.invalidate();
		}
	}

	protected void endProgress() {
		if(progress_container!=null){
			((View)progress_container.getTag()).setVisibility(View.VISIBLE);
			progress_container.setVisibility(View.GONE);
		}
	}
}
