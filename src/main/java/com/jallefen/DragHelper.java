/*
 * Subclasses ItemTouchHelper without change, handing the given callback to it.
 */
package com.jallefen;

import android.support.v7.widget.helper.ItemTouchHelper;

public class DragHelper extends ItemTouchHelper {

    public DragHelper(Callback callback) {
        super(callback);
    }
}
