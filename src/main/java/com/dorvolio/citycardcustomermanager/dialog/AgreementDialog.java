/*
 * Builds and immediately shows a plain AlertDialog whose content is replaced by an inflated
 * agreement layout holding a title, a message and a button row. Callers then set the title and
 * message hint and add buttons one at a time. Each button is a ripple text view created in code:
 * primary buttons are appended at the end of the row, and secondary ones are inserted into its
 * second slot. The dialog is visible from construction on, so buttons appear as they are added,
 * and dismiss closes it.
 */
package com.dorvolio.citycardcustomermanager.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.data.DensityUtil;
import com.ralletor.view.RippleButton;

public class AgreementDialog {

    /**
     * Created and shown in the constructor. It is public so callers can reach the underlying
     * dialog directly.
     */
    public AlertDialog dialog;
    public TextView title, message;
    Context context;
    LinearLayout buttonLayout;

    public AgreementDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before setContentView because an AlertDialog installs its own
        // content when it is first shown, and that would replace a layout set earlier.
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.alert_agreement_layout, null);
        dialog.setContentView(view);
        title = view.findViewById(R.id.title);
        message = view.findViewById(R.id.message);
        message.setGravity(Gravity.LEFT);
        message.setTextColor(Color.parseColor("#333333"));
        buttonLayout = view.findViewById(R.id.buttonLayout);
    }

    public void setMessageHint(String message) {
        this.message.setHint(message);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void addSecondaryButton(String text, View.OnClickListener listener) {
        @SuppressLint("ResourceType") TextView textView = new RippleButton(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. With weight 1, the buttons added by this
        // class share the row equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // The 12dp padding is converted to pixels for the current screen density.
        int p = DensityUtil.dp2px(context, 12);
        textView.setPadding(p, p, p, p);
        textView.setTextColor(Color.parseColor("#878787"));
        textView.setTextSize(15);
        textView.setOnClickListener(listener);

        // With at least one child present, the button goes to index 1, right after the first
        // child. If a primary button is added first, it stays first and this one follows it. Index
        // 1 needs a child at index 0, so an empty row takes the append branch instead.
        if (buttonLayout.getChildCount() > 0) {
            textView.setLayoutParams(params);
            buttonLayout.addView(textView, 1);
        } else {
            textView.setLayoutParams(params);
            buttonLayout.addView(textView);
        }
    }


    public void addPrimaryButton(String text, View.OnClickListener listener) {
        @SuppressLint("ResourceType") TextView textView = new RippleButton(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        int p = DensityUtil.dp2px(context, 12);
        textView.setPadding(p, p, p, p);

        textView.setText(text);
        textView.setTextColor(Color.parseColor("#0092F7"));
        textView.setTextSize(15);
        textView.setOnClickListener(listener);
        // The button is always appended, so the order of calls decides where it sits among the
        // other buttons.
        buttonLayout.addView(textView);
    }

    public void dismiss(){
        dialog.dismiss();
    }



}
