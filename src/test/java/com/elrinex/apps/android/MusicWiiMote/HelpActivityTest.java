/*
 * Opens the help screen from the main screen's help button and swipes through its ViewFlow of
 * pages, checking after each swipe that the indicator title and the page text match the page
 * shown.
 */
package com.elrinex.apps.android.MusicWiiMote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.taptwo.android.widget.ViewFlow;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	/**
	 * Sends a down event and then an up event 100 ms later at y=100, with no move events between
	 * them; fromX below toX swipes right, toward an earlier page.
	 */
	private static void swipe(ViewFlow flow, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	/**
	 * Compares the indicator title and the text of the flow's child 0 with the expected page.
	 */
	private static void assertPage(HelpActivity help, String title, int text) {
		assertEquals(title, ((TextView) help.findViewById(R.id.viewflowindic)).getText().toString());
		ViewFlow flow = (ViewFlow) help.findViewById(R.id.viewflow);
		assertEquals(help.getString(text), ((TextView) flow.getChildAt(0)).getText().toString());
	}

	@Test
	public void helpButtonOpensPagesThatSwipe() {
		MusicWiiMoteActivity main = Robolectric.setupActivity(MusicWiiMoteActivity.class);
		main.findViewById(R.id.helpBtn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		ViewFlow flow = (ViewFlow) help.findViewById(R.id.viewflow);
		assertPage(help, "Get WiimoteController", R.string.TextView1);

		// A right swipe on the first page stays there, since there is no earlier page; the left
		// swipe after it (400 to 50) moves on to the Bluetooth page.
		swipe(flow, 50, 400);
		assertPage(help, "Get WiimoteController", R.string.TextView1);
		swipe(flow, 400, 50);
		assertPage(help, "Bluetooth", R.string.TextView2);
		swipe(flow, 50, 400);
		assertPage(help, "Get WiimoteController", R.string.TextView1);
	}
}
