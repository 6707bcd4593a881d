/*
 * A ViewPager whose swiping can be switched off with setScrollble. While it is off, the pager
 * neither intercepts nor handles touches itself but still consumes them, so no page change
 * happens.
 */
package com.dorvolio.citycardcustomermanager.view.drap.head;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MoveUpViewPager extends ViewPager {
	/**
	 * Defaults to true, so paging works until it is turned off.
	 */
	private boolean scrollable = true;

	public MoveUpViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollable) {
			return super.onInterceptTouchEvent(ev);
		}
		// 不可滑动时不拦截事件
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollable) {
			return super.onTouchEvent(ev);

		}
		// 不可滑动时消费事件，不翻页
		return true;
	}

	public MoveUpViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置是否可以滑动 */
	public void setScrollble(boolean isScrollable) {
		this.scrollable = isScrollable;

	}

}
