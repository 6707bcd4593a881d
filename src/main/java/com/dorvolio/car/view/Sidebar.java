/*
 * Draws the fixed 27 labels and, on down or move, turns the touch's y into a letter and passes it
 * to selectLetter. selectLetter reaches the list's adapter, unwrapping a header wrapper, finds the
 * letter among the SectionIndexer's sections and selects that section's first position.
 * setListView has to be called first. Without a list, or without an indexer, touches are still
 * consumed but the list does not move.
 */
package com.dorvolio.car.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Letter index beside a list: touching a letter scrolls the list to the first row of that
 * letter's section, read from the list adapter's SectionIndexer.
 */
public class Sidebar extends View {

    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#0367B4"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits three quarters down each slot: with a 270 px height, step is 10,
            // so "A" is drawn at 7.5 and "#" at 267.5.
            canvas.drawText(LETTERS[i], getWidth() / 2f, step * (i + 1) - step / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Same mapping as the slot drawing: y / height * 27, truncated and then clamped, so a
            // finger past either end picks "A" or "#".
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            selectLetter(LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))]);
            return true;
        }
        // Up is consumed as well; other actions get the View's default handling.
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }

    /**
     * Moves the list to the section titled letter; a letter without a section changes nothing.
     */
    public void selectLetter(String letter) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, so
        // the indexer has to be looked up on the wrapped one.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        for (int i = 0; i < sections.length; i++) {
            // String.equals matches only a section that is a String equal to the letter; sections
            // of other types never match, and the loop then ends without moving the list.
            if (letter.equals(sections[i])) {
                listView.setSelection(indexer.getPositionForSection(i));
                return;
            }
        }
    }
}
