// Stand-in for pedant SweetAlertDialog (cn.pedant.SweetAlert.SweetAlertDialog), obfuscated
// members kept as the app calls them: a dialog with a title d(String), a text c(String), a
// cancel button a(String) shown with a(true), a confirm button b(String), and their click
// listeners a(OnSweetClickListener) (cancel) and b(OnSweetClickListener) (confirm). A button
// without a listener closes the dialog.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;
    private OnSweetClickListener cancelListener;
    private OnSweetClickListener confirmListener;

    /**
     * alertType is not read, so every type gets the same plain layout with no icon, unlike the
     * library, which picks its icon and animation by type.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(19);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        contentView.setVisibility(View.GONE);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setVisibility(View.GONE);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    /** Title text. */
    public SweetAlertDialog d(String text) {
        titleView.setText(text);
        titleView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Content text. */
    public SweetAlertDialog c(String text) {
        contentView.setText(text);
        contentView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Cancel button text; the button shows. */
    public SweetAlertDialog a(String text) {
        cancelButton.setText(text);
        a(text != null);
        return this;
    }

    /** Confirm button text. */
    public SweetAlertDialog b(String text) {
        confirmButton.setText(text);
        return this;
    }

    /** Shows or hides the cancel button. */
    public SweetAlertDialog a(boolean showCancel) {
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog a(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SweetAlertDialog b(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }
}
