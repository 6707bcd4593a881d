/*
 * Spaces grid cells by putting a fixed gap to the left of and below each item, and draws nothing
 * beyond the default.
 */
package com.jallefen;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration{
    private int spacing=1;
    public SpacingDecoration(int color,int spacing){
        this.spacing=spacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: with spacing 2, each cell gets 2 px on its left and 2 px under it, and its top
        // and right get no offset.
        outRect.left=spacing;
        outRect.bottom=spacing;
    }
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
