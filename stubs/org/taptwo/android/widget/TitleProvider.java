/*
 * Stand-in for the ViewFlow library's (org.taptwo.android.widget) title provider:
 * gives TitleFlowIndicator the title of a page.
 */
package org.taptwo.android.widget;

public interface TitleProvider {
	String getTitle(int position);
}
