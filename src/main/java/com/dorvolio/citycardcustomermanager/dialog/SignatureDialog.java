/*
 * A fragment dialog that shows a title, a signature drawing area and up to two text buttons,
 * stretched to the full screen width. Callers set the title text and the button labels and
 * listeners through the setters before the fragment's view is created, because onViewCreated reads
 * these fields once to fill the title and build the buttons. In the button row, the negative
 * button is placed in front of the positive one. After the view exists, the public signatureView
 * and titleView let the caller read the drawing and change the title.
 */
package com.dorvolio.citycardcustomermanager.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.jx.paylib.ui.view.RippleButton;
import com.planktonspace.library.SignatureView;

public class SignatureDialog extends DialogFragment implements View.OnClickListener {


    String positiveText;
    View.OnClickListener positiveListener;

    String negativeText;
    View.OnClickListener negativeListener;

    /**
     * Shows the message text; it is assigned in onViewCreated and is null before then.
     */
    public TextView titleView;

    String messageText;

    LinearLayout buttonLayout;

    /**
     * Assigned in onViewCreated; callers read the signature from it once the view exists.
     */
    public SignatureView signatureView;

    /**
     * Converts density-independent pixels to pixels and truncates the result: 12dp at a density of
     * 2.625 gives 31.5, which is returned as 31.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    @TargetApi(23)
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run before the dialog is created, which is why it is applied in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_dialog_layout, null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // stretch the dialog to the full screen width and center it
        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = getDialog().getWindow();
        // Only the width changes; the height stays at the window's current attribute value.
        window.setLayout(metrics.widthPixels, window.getAttributes().height);
        window.setGravity(Gravity.CENTER);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        buttonLayout = view.findViewById(R.id.buttonLayout);
        signatureView = view.findViewById(R.id.signatureView);
        // Without setMessageText, the title keeps whatever text the layout gives it.
        if (messageText != null) {
            titleView.setText(messageText);
        }


        // The positive button is appended. A null label means no button is created, even if a
        // listener was set.
        if (positiveText != null) {
            @SuppressLint("ResourceType") TextView textView = new RippleButton(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            // The 12dp padding is converted to pixels with the helper above.
            int p = dp2px(getContext(), 12);
            textView.setPadding(p, p, p, p);

            textView.setText(positiveText);
            textView.setTextColor(Color.parseColor("#0092F7"));
            textView.setTextSize(15);
            textView.setOnClickListener(positiveListener);
            buttonLayout.addView(textView);
        }

        if (negativeText != null) {
            @SuppressLint("ResourceType") TextView textView = new RippleButton(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setText(negativeText);
            int p = dp2px(getContext(), 12);
            textView.setPadding(p, p, p, p);
            textView.setTextColor(Color.parseColor("#878787"));
            textView.setTextSize(15);
            textView.setOnClickListener(negativeListener);

            if (buttonLayout.getChildCount() > 0) {
                textView.setLayoutParams(params);
            } else {
                textView.setLayoutParams(params);
            }
            // If the positive button is already present, the negative one is inserted in front of
            // it at index 0, so the row reads negative then positive. Without a positive button,
            // it is simply appended.
            if (buttonLayout.getChildCount() > 0) {
                buttonLayout.addView(textView, 0);
            } else {
                buttonLayout.addView(textView);
            }
        }



    }


    /**
     * The value is read only in onViewCreated, so a call after the view exists does not update the
     * title; use titleView at that point.
     */
    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    /**
     * The label and listener are stored for onViewCreated and have no effect once the view has
     * been built.
     */
    public void setNegativeButton(String negativeText, View.OnClickListener listener) {
        this.negativeText = negativeText;
        this.negativeListener = listener;
    }

    /**
     * The label and listener are stored here, and the button is built from them in onViewCreated;
     * a null label means no positive button.
     */
    public void setPositiveButton(String positiveText, View.OnClickListener listener) {
        this.positiveText = positiveText;
        this.positiveListener = listener;
    }


    @Override
    public void onClick(View v) {


    }
}
