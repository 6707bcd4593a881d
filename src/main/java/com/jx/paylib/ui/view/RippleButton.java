/*
 * TextView acting as a button with a touch ripple. A down touch records the touch point and works
 * out per-frame steps; onDraw then grows a translucent circle that drifts toward the view centre
 * until it covers the view. Lifting the finger makes the steps five times larger. onMeasure keeps
 * the bounds used by these steps up to date, and performClick delays the click so the ripple shows
 * first.
 */
package com.jx.paylib.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class RippleButton extends TextView {
    private final int DURATION = 150;
    private final int FREQUENCY = 10;
    private final Rect mRect = new Rect();
    private float mRadius;
    private float mCurrentX;
    private float mCurrentY;
    private int mInitX;
    private int mInitY;
    private int mWidth;
    private int mHeight;
    private float mDrawRadius;
    private float mCycle;
    private float mStepRadius;
    private float mStepOriginX;
    private float mStepOriginY;
    private boolean mDrawFinish;
    private boolean mPressUp = false;

    private Paint mRevealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Returns the largest argument, or 0 when called with none.
     */
    private int getMax(int... values) {
        int max;
        if (values.length == 0) {
            max = 0;
        } else {
            max = values[0];
            for (int s : values) {
                if (s > max) max = s;
            }
        }
        return max;
    }

    private void initView(Context context) {
        mRevealPaint.setColor(0x25000000);
        // Roughly how many frames the ripple takes to spread, scaled by density: 15 at density 1,
        // 30 at density 2.
        mCycle = 15;
        mCycle = mCycle * getResources().getDisplayMetrics().density;
        mDrawFinish = true;
        setClickable(true);
    }

    public RippleButton(Context context) {
        super(context);
        initView(context);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void updateDrawData() {
        // Half the diagonal, so a circle centred in the view reaches its corners; with integer
        // math, a 200 by 100 view gives sqrt(10000 + 2500), about 111.8.
        mRadius = (float) Math.sqrt((mRect.width() / 2 * mRect.width() / 2) + (mRect.height() / 2 * mRect.height() / 2));
        mStepRadius = mRadius / mCycle;
        // Per-frame drift of the circle centre from the touch point toward the view centre; a
        // touch at x 40 on a 200-wide view with mCycle 30 moves 2 pixels per frame.
        mStepOriginX = (mRect.width() / 2 - mInitX) / mCycle;
        mStepOriginY = (mRect.height() / 2 - mInitY) / mCycle;
        mCurrentX = mInitX;
        mCurrentY = mInitY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawFinish || !isClickable()) {
            super.onDraw(canvas);
        } else {
            canvas.drawColor(0x15000000);

            super.onDraw(canvas);

            if (mStepRadius == 0) {
                return;
            }

            // Each frame grows the radius and moves the centre by one step, then asks for another
            // frame until the radius passes mRadius.
            mDrawRadius = mDrawRadius + mStepRadius;

            mCurrentX = mCurrentX + mStepOriginX;
            mCurrentY = mCurrentY + mStepOriginY;

            // On overshoot the last frame draws the full circle at the view centre; if the finger
            // is still down, nothing asks for a redraw, so this frame stays until the ACTION_UP
            // invalidate draws the plain view.
            if (mDrawRadius > mRadius) {
                mDrawRadius = 0;

                canvas.drawCircle(mRect.width() / 2, mRect.height() / 2, mRadius, mRevealPaint);

                mDrawFinish = true;

                if (mPressUp) {
                    invalidate();
                }
            } else {
                canvas.drawCircle(mCurrentX, mCurrentY, mDrawRadius, mRevealPaint);
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) return super.onTouchEvent(event);

        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                mPressUp = false;
                mDrawFinish = false;
                int index = MotionEventCompat.getActionIndex(event);
                int pointId = MotionEventCompat.getPointerId(event, index);
                if (pointId != MotionEvent.INVALID_POINTER_ID) {
                    mInitX = (int) MotionEventCompat.getX(event, index);
                    mInitY = (int) MotionEventCompat.getY(event, index);
                    updateDrawData();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Multiplying by 5 and casting to int drops the fraction, so a 3.73 radius step
                // becomes 18 and the ripple finishes in a few frames.
                mStepRadius = (int) (mStepRadius * 5);
                mStepOriginX = (int) (mStepOriginX * 5);
                mStepOriginY = (int) (mStepOriginY * 5);
                mPressUp = true;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The real click runs DURATION ms (150) later, after the ripple has played, while true is
        // returned at once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                RippleButton.super.performClick();
            }
        }, DURATION);
        return true;
    }
}
