/*
 * Stand-in for the ViewFlow library's (org.taptwo.android.widget) TitleFlowIndicator, which no
 * registry serves: shows the title of the ViewFlow's current page.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleFlowIndicator extends TextView {
	private TitleProvider mTitleProvider;

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleProvider(TitleProvider provider) {
		mTitleProvider = provider;
	}

	void onSwitched(int position) {
		setText(mTitleProvider.getTitle(position));
	}
}
