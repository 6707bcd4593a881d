/*
 * A FrameLayout that watches the touch stream and decides whether to take it over from its
 * children. On ACTION_DOWN it records the active pointer and its start point. On later moves past
 * the touch slop it classifies the gesture: it claims vertical drags by setting isDragging and
 * replaying the event to onTouchEvent as a down, and it gives up on horizontal ones. ACTION_UP and
 * ACTION_CANCEL reset the state.
 */
package com.dorvolio.citycardcustomermanager.view.drap.head;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragLayout extends FrameLayout {

	/**
	 * Id of the pointer whose movement is measured, or INVALID_POINTER when none is tracked.
	 */
	protected int activePointerId = INVALID_POINTER;
	private float downX;
	private float downY;
	private int touchSlop;
	private static final int INVALID_POINTER = -1;
	/**
	 * Set after a mainly horizontal move; the next non-down event then resets the state and is not
	 * intercepted.
	 */
	private boolean unableToDrag = false;

	/**
	 * Returned from onInterceptTouchEvent, so once it is true the rest of the gesture goes to this
	 * view's onTouchEvent.
	 */
	public boolean isDragging = false;

	public DragLayout(Context context) {
		super(context);
		initTouch();

	}

	public DragLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouch();

	}

	/**
	 * Turns the tracked pointer id into an index within this event. When that pointer is absent
	 * (-1), it also drops the tracked id.
	 */
	private int findActivePointerIndex(MotionEvent ev, int activePointerId) {
		final int index = MotionEventCompat.findPointerIndex(ev,
				activePointerId);
		if (index == -1) {
			this.activePointerId = INVALID_POINTER;
		}
		return index;
	}

	private void initTouch() {
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		// Smallest distance in pixels that counts as a move rather than a tap.
		touchSlop = configuration.getScaledTouchSlop();
		float density = getContext().getResources().getDisplayMetrics().density;

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		final int count = getChildCount();
		// 循环主界面的子view
		for (int i = 0; i < count; i++) {

			getChildAt(i);

		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		final int action = ev.getAction();
		if (action == MotionEvent.ACTION_CANCEL
				|| action == MotionEvent.ACTION_UP) {

			resetTouch();
			return false;

		}

		if (action != MotionEvent.ACTION_DOWN && unableToDrag) {
			resetTouch();
			return false;
		}
		switch (action & MotionEventCompat.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN: {
			final int index = MotionEventCompat.getActionIndex(ev);
			activePointerId = MotionEventCompat.getPointerId(ev, index);
			if (activePointerId == INVALID_POINTER)
				break;
			downX = MotionEventCompat.getX(ev, index);
			downY = MotionEventCompat.getY(ev, index);
			isDragging = false;
			unableToDrag = false;
			break;

		}
		case MotionEvent.ACTION_MOVE:
			final int pointerIndex = findActivePointerIndex(ev, activePointerId);
			if (activePointerId == INVALID_POINTER)
				break;
			final float y = MotionEventCompat.getY(ev, pointerIndex);
			final float x = MotionEventCompat.getX(ev, pointerIndex);
			final float dy = downY - y;
			final float dx = downX - x;

			// handleMove runs once either displacement, in any direction, passes the touch slop.
			if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
				handleMove(ev);
			}
		}
		return isDragging;

	}

	private void handleMove(MotionEvent ev) {
		final int pointerId = activePointerId;
		final int pointerIndex = findActivePointerIndex(ev, pointerId);
		if (pointerId == INVALID_POINTER || pointerIndex == INVALID_POINTER)
			return;
		final float x = MotionEventCompat.getX(ev, pointerIndex);
		final float dx = Math.abs(x - downX);

		final float y = MotionEventCompat.getY(ev, pointerIndex);
		final float dy = Math.abs(y - downY);
		// Vertical wins only if it passes the slop and exceeds the horizontal move. With a slop of
		// 8, dx 5 and dy 20 start a drag, while dx 20 and dy 5 set unableToDrag.
		if (dy > touchSlop && dy > dx) {
			// Rebases the start point so that later movement is measured from where the drag
			// began.
			downX = x;
			downY = y;

			final long time = SystemClock.uptimeMillis();
			isDragging = true;
			// The event is changed in place to ACTION_DOWN so that onTouchEvent sees the start of
			// a new gesture at the current point.
			ev.setAction(MotionEvent.ACTION_DOWN);
			onTouchEvent(ev);
		} else if (dx > touchSlop) {
			// 当在水平方向的移动距离大于touchslop时，不再拦截
			unableToDrag = true;
		}
	}

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouch();
	}

	/**
	 * Leaves downX and downY as they are; the next ACTION_DOWN overwrites them.
	 */
	private void resetTouch() {
		isDragging = false;
		unableToDrag = false;
		activePointerId = INVALID_POINTER;

	}

}
