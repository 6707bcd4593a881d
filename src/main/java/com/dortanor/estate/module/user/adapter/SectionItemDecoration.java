/*
 * Draws section headers for a vertical list of section-tagged entries. getItemOffsets reserves a
 * band of sectionHeight above the first entry and above each entry whose section label differs
 * from the one before; onDraw paints the background and label into that band. onDrawOver paints
 * the first visible row's section as a band pinned to the top, sliding it up when the next
 * section's row arrives. List positions are shifted by headerOffset, so entry i matches layout
 * position i + headerOffset and leading rows without entries get no band.
 */
package com.dortanor.estate.module.user.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.dortanor.estate.R;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.widgets.sidebar.EntityWrapper;
import com.dortanor.estate.widgets.sidebar.SessionEntity;

import java.util.List;

public class SectionItemDecoration<T extends SessionEntity> extends RecyclerView.ItemDecoration {

    /**
     * Entry i describes the row at layout position i + headerOffset and is read on every layout
     * and draw pass.
     */
    private List<EntityWrapper<T>> sections;
    private int sectionHeight;
    private int sectionBackgroundColor;

    private TextPaint textPaint;
    private Paint backgroundPaint;

    private Rect textBounds;
    private int sectionTextSize;
    private int sectionTextColor;
    /**
     * Number of leading rows with no entry, subtracted from each layout position before indexing
     * sections.
     */
    private int headerOffset = 0;

    /**
     * Each theme attribute must resolve to a color or dimension resource, because the values are
     * read through typedValue.resourceId; the single TypedValue is overwritten by each
     * resolveAttribute call.
     */
    public SectionItemDecoration(Context context, List<EntityWrapper<T>> sections) {
        this.sections = sections;
        TypedValue typedValue = new TypedValue();

        context.getTheme().resolveAttribute(R.attr.estateSectionBackground, typedValue, true);
        sectionBackgroundColor = context.getResources().getColor(typedValue.resourceId);

        context.getTheme().resolveAttribute(R.attr.estateSectionHeight, typedValue, true);
        sectionHeight = context.getResources().getDimensionPixelSize(typedValue.resourceId);

        context.getTheme().resolveAttribute(R.attr.estateSectionTextSize, typedValue, true);
        sectionTextSize = context.getResources().getDimensionPixelSize(typedValue.resourceId);

        context.getTheme().resolveAttribute(R.attr.estateSectionTextColor, typedValue, true);
        sectionTextColor = context.getResources().getColor(typedValue.resourceId);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(sectionBackgroundColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(sectionTextSize);
        textPaint.setColor(sectionTextColor);

        textBounds = new Rect();
    }

    /**
     * The rectangle fills the gap that getItemOffsets left above the child, from its top margin up
     * by sectionHeight; the background is drawn even when the label is null.
     */
    private void drawSection(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int itemPosition) {
        c.drawRect(left, child.getTop() - params.topMargin - sectionHeight, right, child.getTop() - params.topMargin, backgroundPaint);
        if (sections.get(itemPosition).getData().getSection() == null) {
            return;
        }
        textPaint.getTextBounds(sections.get(itemPosition).getData().getSection(), 0, sections.get(itemPosition).getData().getSection().length(), textBounds);
        // The label starts at the child's left padding, or 16dp when that is zero; with
        // sectionHeight 40 and a text height of 20, the baseline sits 10 px above the band's
        // bottom.
        c.drawText(sections.get(itemPosition).getData().getSection(),
                child.getPaddingLeft() == 0 ? SystemUtil.dp2px(16) : child.getPaddingLeft(), child.getTop() - params.topMargin - (sectionHeight / 2 - textBounds.height() / 2), textPaint);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Converts the layout position into an index into sections; header rows give negative
        // values.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - headerOffset;
        // Rows outside the list's range, such as header rows, get no band.
        if (sections != null && !sections.isEmpty() && itemPosition <= sections.size() - 1 && itemPosition > -1) {
            // The first entry always gets a band, even when its label is null.
            if (itemPosition == 0) {
                outRect.set(0, sectionHeight, 0, 0);
            } else if (sections.get(itemPosition).getData().getSection() != null) {
                // A null label never starts a section; for labels A, A, B, bands are reserved
                // above entries 0 and 2.
                if (!sections.get(itemPosition).getData().getSection().equals(sections.get(itemPosition - 1).getData().getSection())) {
                    outRect.set(0, sectionHeight, 0, 0);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Bands span the parent's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int currentPosition = params.getViewLayoutPosition() - headerOffset;
            if (sections != null && !sections.isEmpty() && currentPosition <= sections.size() - 1 && currentPosition > -1) {
                // These conditions mirror getItemOffsets; if they diverge, labels are painted over
                // row content or reserved gaps stay empty.
                if (currentPosition == 0) {
                    drawSection(c, left, right, child, params, currentPosition);
                } else if (sections.get(currentPosition).getData().getSection() != null) {
                    if (!(sections.get(currentPosition).getData().getSection().equals(sections.get(currentPosition - 1).getData().getSection()))) {
                        drawSection(c, left, right, child, params, currentPosition);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Requires a LinearLayoutManager; the position is -1 when nothing is laid out, which the
        // next check also stops.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position < headerOffset) {
            return;
        }
        if (sections == null || sections.isEmpty()) {
            return;
        }
        int viewHolderPos = position;
        // The holder can be absent while a layout is in progress, in which case no pinned header
        // is drawn for this frame.
        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForLayoutPosition(viewHolderPos);
        if (viewHolder == null) {
            return;
        }

        View view = viewHolder.itemView;
        viewHolderPos -= headerOffset;
        String displayText = sections.get(viewHolderPos).getData().getSection();
        if (displayText == null) {
            return;
        }
        // The pinned band may slide only when the next entry begins a different section.
        boolean shouldScroll = viewHolderPos + 1 < sections.size() && displayText != null && !displayText.equals(sections.get(viewHolderPos + 1).getData().getSection());

        boolean flag = false;
        // Push the pinned header up when the next section's header reaches it
        if (shouldScroll && (view.getHeight() + view.getTop() < sectionHeight)) {
            canvas.save();
            flag = true;
            // The shift is the row's bottom minus sectionHeight, which is negative here; with
            // sectionHeight 40 and a row bottom at 25, the band moves up 15 px.
            canvas.translate(0, view.getHeight() + view.getTop() - sectionHeight);
        }
        // The pinned band is anchored to the parent's top padding rather than to any row.
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, backgroundPaint);
        textPaint.getTextBounds(displayText, 0, displayText.length(), textBounds);

        // The baseline uses the same centering as drawSection, measured from the pinned band's
        // bottom edge.
        canvas.drawText(displayText,
                view.getPaddingLeft() == 0 ? SystemUtil.dp2px(16) : view.getPaddingLeft(),
                parent.getPaddingTop() + sectionHeight - (sectionHeight / 2 - textBounds.height() / 2), textPaint);
        // save is called only on the sliding path, so restore must be paired through the flag.
        if (flag) {
            canvas.restore();
        }

    }

    /**
     * Replaces the list by reference and the offset; later passes read whatever this list holds at
     * that moment.
     */
    public void setData(List<EntityWrapper<T>> sectionList, int headerOffset) {
        this.sections = sectionList;
        this.headerOffset = headerOffset;
    }


}
