/*
 * Shows an alert from the pay_dialog_alert layout: a message and two buttons, each set up by bind.
 * The setters only store values, and onCreateDialog reads them once, so they must be called before
 * the dialog is created.
 */
package com.jx.paylib.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jx.paylib.R;

/**
 * An alert with a message and up to two buttons; a button without a listener stays hidden.
 */
public class CAlertDialog extends DialogFragment {
    private String message;
    private String negativeText;
    private String positiveText;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public void setMessageText(String message) {
        this.message = message;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pay_dialog_alert);
        ((TextView) dialog.findViewById(R.id.alert_message)).setText(message);
        // bind sets only the caller's listener, so a click dismisses the dialog only if that
        // listener does so itself.
        bind((TextView) dialog.findViewById(R.id.alert_negative), negativeText, negativeListener);
        bind((TextView) dialog.findViewById(R.id.alert_positive), positiveText, positiveListener);
        return dialog;
    }

    private void bind(TextView button, String text, View.OnClickListener listener) {
        // Without a listener the button is hidden and its text ignored, so passing null text with
        // a null listener is harmless.
        if (listener == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setOnClickListener(listener);
        }
    }
}
