// Stand-in for the customised UltimateRecyclerView fork (com.marshalchen.ultimaterecyclerview):
// a RecyclerView adapter whose rows are an optional header view, the data rows (optionally grouped
// into sections, each led by a title row) and an optional load-more footer view.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    public static final int VIEW_TYPE_SECTION_HEADER = 3;

    /**
     * A group of adjacent rows under one title.
     */
    public static class SectionData {
        public String headerTitle;
        public List child = new ArrayList();
    }

    public View customHeaderView;
    public View customLoadMoreView;
    public boolean enable_section_title;
    public int adapterCount;
    public SparseArray<SectionData> section_item = new SparseArray<>();

    private boolean loadMoreEnabled;
    // Per section-mode row (without the header view): its section, its index in that section and
    // whether it is the section's title row. The title row and the first child share index 0.
    private int[] rowSection = new int[0];
    private int[] rowPosition = new int[0];
    private boolean[] rowTitle = new boolean[0];
    private int indexedCount = -1;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract VH getHeaderOrFooterViewHolder(View view);

    public abstract VH getNoViewHolder(View view);

    public abstract List getAapterItems();

    public abstract int getAdapterItemCount();

    public abstract Object getItem(int position);

    /**
     * Rebuilds section_item from the items; called in section mode before the rows are indexed.
     */
    public void updateData() {
    }

    public VH onCreateSectionHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public VH onCreateSectionFooterViewHolder(ViewGroup parent) {
        return null;
    }

    public boolean hasHeaderView() {
        return customHeaderView != null;
    }

    public void setCustomHeaderView(View view) {
        customHeaderView = view;
        notifyDataSetChanged();
    }

    public void setCustomLoadMoreView(View view) {
        customLoadMoreView = view;
        notifyDataSetChanged();
    }

    void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    private boolean hasFooterView() {
        return loadMoreEnabled && customLoadMoreView != null;
    }

    /**
     * In section mode, regroups the items and maps every row to its section and index.
     */
    public void setupIndices() {
        if (!enable_section_title) {
            return;
        }
        indexedCount = getAdapterItemCount();
        updateData();
        int rows = 0;
        for (int s = 0; s < section_item.size(); s++) {
            rows += section_item.valueAt(s).child.size() + 1;
        }
        rowSection = new int[rows];
        rowPosition = new int[rows];
        rowTitle = new boolean[rows];
        int row = 0;
        for (int s = 0; s < section_item.size(); s++) {
            int section = section_item.keyAt(s);
            rowSection[row] = section;
            rowTitle[row++] = true;
            for (int i = 0; i < section_item.valueAt(s).child.size(); i++) {
                rowSection[row] = section;
                rowPosition[row++] = i;
            }
        }
    }

    private int sectionRows() {
        if (indexedCount != getAdapterItemCount()) {
            setupIndices();
        }
        return rowSection.length;
    }

    private int sectionRow(int position) {
        int row = position - (hasHeaderView() ? 1 : 0);
        return row >= 0 && row < sectionRows() ? row : -1;
    }

    /**
     * The section of the row at this adapter position, or -1 outside the sections.
     */
    public int getSection(int position) {
        int row = sectionRow(position);
        return row < 0 ? -1 : rowSection[row];
    }

    /**
     * The index within its section of the row at this adapter position (0 for a title row), or -1
     * outside the sections.
     */
    public int getPositionWithSection(int position) {
        int row = sectionRow(position);
        return row < 0 ? -1 : rowPosition[row];
    }

    @Override
    public int getItemCount() {
        int data = enable_section_title ? sectionRows() : getAdapterItemCount();
        return data + (hasHeaderView() ? 1 : 0) + (hasFooterView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderView() && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (hasFooterView() && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        if (enable_section_title) {
            int row = sectionRow(position);
            if (row >= 0 && rowTitle[row]) {
                return VIEW_TYPE_SECTION_HEADER;
            }
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                holder = getHeaderOrFooterViewHolder(customHeaderView);
                break;
            case VIEW_TYPE_FOOTER:
                holder = getHeaderOrFooterViewHolder(customLoadMoreView);
                break;
            case VIEW_TYPE_SECTION_HEADER:
                holder = onCreateSectionHeaderViewHolder(parent);
                break;
            default:
                holder = onCreateViewHolder(parent);
        }
        // A row that has no holder of its own shows as an empty view.
        return holder != null ? holder : getNoViewHolder(new View(parent.getContext()));
    }
}
