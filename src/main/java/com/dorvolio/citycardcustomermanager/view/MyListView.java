/*
 * Extends UltimateRecyclerView to report vertical scroll state to a ScrollListener while touches
 * move, and to let enclosing views take touch handling back. It expects a LinearLayoutManager,
 * fetched lazily and cached on first use. dispatchTouchEvent reports only while item 0 is the
 * first visible item, and onTouchEvent reports on any move once a listener is set. Both then pass
 * the event on to the superclass.
 */
package com.dorvolio.citycardcustomermanager.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * 处理列表与父view之间的触摸冲突
 */
public class MyListView extends UltimateRecyclerView {

	private static String LOG_TAG = MyListView.class.getName();
	private ScrollListener scrollListener;
	/**
	 * Cached from getLayoutManager. The cast needs a LinearLayoutManager to be set before the
	 * first touch or position query.
	 */
	LinearLayoutManager layoutManager;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (layoutManager == null)
			layoutManager = (LinearLayoutManager) getLayoutManager();
		// While item 0 is the first visible one, moves are also reported to the listener
		// before the event reaches super.
		if (layoutManager.findFirstVisibleItemPosition() != 0) {
			return super.dispatchTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Item 0 is known to be first here, so the second test is always false and the branch
			// runs only when a listener is set.
			if (scrollListener != null || layoutManager.findFirstVisibleItemPosition() != 0) {
				if (getChildAt(0) == null) {
					return super.dispatchTouchEvent(ev);
				}
				// The first child's height is taken as the content height. For example, scrollY 0
				// with view height 800 and child height 1200 gives onScrollDown; a 600 child gives
				// onScrollUp.
				int contentHeight = getChildAt(0).getHeight();
				int scrollHeight = getHeight();
				Log.d(LOG_TAG, "scrollY:" + getScrollY() + "contentHeight:"
						+ contentHeight + " scrollHeight" + scrollHeight
						+ "object:" + this);

				int scrollY = getScrollY();
				scrollListener.onScroll(scrollY);
				if (scrollY + scrollHeight < contentHeight && contentHeight > scrollHeight) {
					scrollListener.onScrollDown();
				} else {
					scrollListener.onScrollUp();
				}
				if (scrollY == 0) {
					scrollListener.onReachTop();
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public int getFirstVisiblePosition(){
		if (layoutManager == null)
			layoutManager = (LinearLayoutManager) getLayoutManager();
		return layoutManager.findFirstVisibleItemPosition();
	}

	@Override
	public boolean onInterceptHoverEvent(MotionEvent ev) {
		if (layoutManager == null)
			layoutManager = (LinearLayoutManager) getLayoutManager();
		// Hover events are intercepted whenever the list is scrolled past item 0.
		if (layoutManager.findFirstVisibleItemPosition() != 0) {
			return true;
		}
		return super.onInterceptHoverEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (layoutManager == null)
			layoutManager = (LinearLayoutManager) getLayoutManager();
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// This test can pass with no listener when item 0 is not first, hence the null check
			// below.
			if (scrollListener != null || layoutManager.findFirstVisibleItemPosition() != 0) {
				if (getChildAt(0) != null) {
					int contentHeight = getChildAt(0).getHeight();
					int scrollHeight = getHeight();
					Log.d(LOG_TAG, "scrollY:" + getScrollY() + "contentHeight:"
							+ contentHeight + " scrollHeight" + scrollHeight
							+ "object:" + this);

					int scrollY = getScrollY();
					if (scrollListener != null) {
						scrollListener.onScroll(scrollY);
						if (scrollY + scrollHeight < contentHeight && contentHeight > scrollHeight) {
							scrollListener.onScrollDown();
						} else {
							scrollListener.onScrollUp();
						}
						if (scrollY == 0) {
							scrollListener.onReachTop();
						}
					}
				}
			}
		}
		boolean back = super.onTouchEvent(event);
		// Clears any disallow-intercept flag up the parent chain, so enclosing views may intercept
		// the following events again.
		this.requestDisallowInterceptTouchEvent(false);
		return back;
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public interface ScrollListener {
		void onReachTop();

		void onScrollUp();

		void onScrollDown();

		/**
		 * Receives the view's current getScrollY() value.
		 */
		void onScroll(int dy);
	}
}
