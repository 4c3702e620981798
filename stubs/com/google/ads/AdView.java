/*
 * Stand-in for the AdMob SDK's AdView: the ad service is not rebuilt, so it shows nothing and
 * takes no room.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	/**
	 * Ignores the request in this stub, unlike AdMob's AdView, which loads an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
