/*
 * Connects ItemTouchHelper gestures to a DragListener. A long press starts a drag in any of the
 * four directions, and swiping is off. Each time the held item passes another, both adapter
 * positions go to onItemMoved. A non-idle selection calls onDragStarted, and clearView calls
 * onDragEnded.
 */
package com.jallefen;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragCallback extends ItemTouchHelper.Callback {
    private DragListener listener;

    public DragCallback(DragListener listener){
        this.listener=listener;
    }
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // While the RecyclerView is in a layout pass, onDragEnded is skipped, so the row keeps
        // whatever scale onDragStarted gave it.
        if (!recyclerView.isComputingLayout()){
            listener.onDragEnded(viewHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags=ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
        int swipeFlags=0;
        return makeMovementFlags(dragFlags,swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onItemMoved(viewHolder,viewHolder.getAdapterPosition(),target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking from the
        // new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The idle state passes a null holder, so it is filtered out here.
            listener.onDragStarted(viewHolder);
        }
    }
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
