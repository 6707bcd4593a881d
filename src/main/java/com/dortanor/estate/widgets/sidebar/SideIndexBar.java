/*
 * Draws a column of index labels (A to Z and "#" unless setIndexItems replaces them), each in an
 * equal slot of the view's height, and maps the touch's y to a slot. On down or move, it reports
 * only when the touched slot changes: the label goes to the optional overlay TextView, and the
 * label and its position go to the listener. Up or cancel hides the overlay and clears the
 * remembered slot. currentIndex is the only state shared between touches, and it exists to
 * suppress repeated reports.
 */
package com.dortanor.estate.widgets.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A column of index letters; touching one shows it in the overlay and tells the listener.
 */
public class SideIndexBar extends View {

    public static final String[] LETTER_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z", "#"};

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final List<String> indexItems = new ArrayList<>(Arrays.asList(LETTER_INDEX_ITEMS));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no slot is touched. It is reset on up or cancel, so the first slot of the next
     * gesture always reports, even when it is the same label as before.
     */
    private int currentIndex = -1;
    private TextView overlayTextView;
    private OnIndexTouchedChangedListener listener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Copies the given labels into the bar's own list, so later changes to the caller's list are
     * not seen; invalidate makes onDraw lay out the new count.
     */
    public void setIndexItems(List<String> items) {
        indexItems.clear();
        indexItems.addAll(items);
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlayTextView = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexItems.isEmpty()) {
            return;
        }
        // Each label gets height / count pixels; for example, 270 px with 27 labels gives 10 px
        // slots.
        float itemHeight = (float) getHeight() / indexItems.size();
        for (int i = 0; i < indexItems.size(); i++) {
            // ascent is negative, so subtracting half of (descent + ascent) lowers the baseline
            // until the glyphs' middle sits on the slot centre (5 px, 15 px, and so on in the
            // example).
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(indexItems.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Guards the division by height below; returning false leaves the gesture to other views.
        if (indexItems.isEmpty() || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The y fraction times the count picks the slot: y = 135 in a 270 px bar of 27
                // labels gives 13.5, which becomes 13, "N".
                int index = (int) (event.getY() / getHeight() * indexItems.size());
                // A finger slid above or below the bar gives an out-of-range slot, such as y = 300
                // giving 30, so it is clamped to the first or last label ("#").
                index = Math.max(0, Math.min(indexItems.size() - 1, index));
                if (index != currentIndex) {
                    currentIndex = index;
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(indexItems.get(index));
                    }
                    if (listener != null) {
                        listener.onIndexChanged(indexItems.get(index), index);
                    }
                }
                // Consuming ACTION_DOWN is what makes the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
