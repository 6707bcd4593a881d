/*
 * Shows the view given to setData inside a white ScrollView, in a dialog with no title whose
 * window sits at the bottom of the screen, full width and as tall as its content. setData must
 * come before the dialog is created, because onCreateDialog reads data only then.
 */
package com.jx.paylib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.View;
import android.widget.ScrollView;

/**
 * A dialog at the bottom of the screen showing the view given with setData.
 */
public class BottomDialog extends DialogFragment {
    private View data;

    public void setData(View data) {
        this.data = data;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 + 0.5 =
     * 5 rather than 4.
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.setBackgroundColor(Color.WHITE);
        if (data != null) {
            // A view may have only one parent, so it is taken out of any previous one, such as an
            // earlier dialog's ScrollView, or addView would throw.
            if (data.getParent() != null) {
                ((ViewGroup) data.getParent()).removeView(data);
            }
            scroll.addView(data);
        }
        dialog.setContentView(scroll);
        Window window = dialog.getWindow();
        // A transparent window background drops the default dialog frame, leaving only the white
        // ScrollView visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Window size is set after setContentView so the dialog fills the width and wraps its
        // content's height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
