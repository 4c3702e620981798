/*
 * Stand-in for the ActionBar library (com.markupartist.android.widget), which no registry serves:
 * only the members that Music WiiMote calls. A row of the home action, the title and the actions;
 * each action is a button that shows its drawable over a word (Home, or the drawable's name after
 * its last '_') and calls performAction when tapped.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
	private final TextView mTitle;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTitle = new TextView(context);
		addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(int resid) {
		mTitle.setText(resid);
	}

	public void setHomeAction(Action action) {
		addView(newActionView(action, "Home"), 0);
	}

	public void addAction(Action action) {
		String name = getResources().getResourceEntryName(action.getDrawable());
		addView(newActionView(action, name.substring(name.lastIndexOf('_') + 1)));
	}

	private View newActionView(final Action action, String word) {
		Button button = new Button(getContext());
		button.setText(word);
		button.setAllCaps(true);
		button.setCompoundDrawablesWithIntrinsicBounds(0, action.getDrawable(), 0, 0);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				action.performAction(view);
			}
		});
		return button;
	}

	public interface Action {
		int getDrawable();

		void performAction(View view);
	}

	public static class IntentAction implements Action {
		private final Context mContext;
		private final Intent mIntent;
		private final int mDrawable;

		public IntentAction(Context context, Intent intent, int drawable) {
			mContext = context;
			mIntent = intent;
			mDrawable = drawable;
		}

		public int getDrawable() {
			return mDrawable;
		}

		public void performAction(View view) {
			mContext.startActivity(mIntent);
		}
	}
}
