/*
 * Callbacks for a drag gesture: start, each position change, and end.
 */
package com.jallefen;

import android.support.v7.widget.RecyclerView;

public interface DragListener{
    void onItemMoved(RecyclerView.ViewHolder viewHolder, int from, int to);
    void onDragStarted(RecyclerView.ViewHolder viewHolder);
    void onDragEnded(RecyclerView.ViewHolder viewHolder);
}
