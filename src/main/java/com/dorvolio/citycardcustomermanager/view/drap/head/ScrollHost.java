/*
 * Lets MoveLayout and its pages talk: pages report scrolls, and the host attaches to and adjusts
 * them.
 */
package com.dorvolio.citycardcustomermanager.view.drap.head;

import android.view.View;

public interface ScrollHost {
	public void onChildScrolled(View child, int l, int t, int oldl, int oldt);
	public void attachScroll(ScrollHost host, int index);
	public void adjustScroll(int header, int newHeaderHeight);
	public View getScrollView();

}
