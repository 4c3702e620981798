/*
 * Stand-in for the ViewFlow library's (org.taptwo.android.widget) ViewFlow, which no registry
 * serves: shows an adapter's views one at a time; a horizontal swipe moves to the next or the
 * previous one and tells the indicator.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {
	private Adapter mAdapter;
	private TitleFlowIndicator mIndicator;
	private int mCurrent;
	private float mDownX;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		show(0);
	}

	public void setFlowIndicator(TitleFlowIndicator indicator) {
		mIndicator = indicator;
		indicator.onSwitched(mCurrent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - mDownX;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (dx < -slop && mCurrent < mAdapter.getCount() - 1) {
				show(mCurrent + 1);
			} else if (dx > slop && mCurrent > 0) {
				show(mCurrent - 1);
			}
		}
		return true;
	}

	/**
	 * Unlike the library's ViewFlow, this stub holds only the current page and switches without
	 * scrolling.
	 */
	private void show(int position) {
		mCurrent = position;
		removeAllViews();
		addView(mAdapter.getView(position, null, this));
		if (mIndicator != null) {
			mIndicator.onSwitched(position);
		}
	}
}
