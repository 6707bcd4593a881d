// Stand-in for the customised UltimateRecyclerView fork (com.marshalchen.ultimaterecyclerview):
// an adapter that groups its rows under sticky headers.
package com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * The group of the row at this adapter position; rows with equal ids share one header, and a
     * negative id means no header.
     */
    long generateHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
