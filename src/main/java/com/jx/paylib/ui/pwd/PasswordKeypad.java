/*
 * Collects a fixed-length PIN in a dialog at the bottom of the screen and shows it as filled and
 * empty circles. Once the PIN reaches full length, the digits go to Callback.onInputCompleted. The
 * owner then calls setPasswordState. A wrong PIN clears the input for another try. A correct PIN
 * keeps the input, so further digits are ignored.
 */
package com.jx.paylib.ui.pwd;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jx.paylib.R;

/**
 * A number pad at the bottom of the screen for the payment PIN. When passwordCount digits are
 * entered, Callback.onInputCompleted gets them; the caller then reports the check through
 * setPasswordState.
 */
public class PasswordKeypad extends DialogFragment implements View.OnClickListener {
    /**
     * onCreateDialog gives each of these keys the shared click listener. onClick treats any click
     * other than cancel, forget or back as a digit and appends the key's text, so these views must
     * be TextViews.
     */
    private static final int[] DIGIT_KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    /**
     * Read on every digit and every redraw, so a change made while the dialog is showing appears
     * only at the next redraw.
     */
    private int passwordCount = 6;
    private Callback callback;
    private final StringBuilder password = new StringBuilder();
    private TextView dots;
    private TextView state;

    public void setPasswordCount(int passwordCount) {
        this.passwordCount = passwordCount;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPasswordState(boolean correct) {
        setPasswordState(correct, null);
    }

    /**
     * A correct PIN shows the message and tells the callback; a wrong one shows the message and
     * clears the input for another try.
     */
    public void setPasswordState(boolean correct, String msg) {
        if (correct) {
            showState(msg == null ? getString(R.string.pay_pwd_correct) : msg);
            if (callback != null) {
                callback.onPasswordCorrectly();
            }
        } else {
            // Emptied before showDots so that every circle is drawn hollow.
            password.setLength(0);
            showDots();
            showState(msg == null ? getString(R.string.pay_pwd_wrong) : msg);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pay_dialog_keypad);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dots = (TextView) dialog.findViewById(R.id.pwd_dots);
        state = (TextView) dialog.findViewById(R.id.pwd_state);
        for (int id : DIGIT_KEYS) {
            dialog.findViewById(id).setOnClickListener(this);
        }
        dialog.findViewById(R.id.key_back).setOnClickListener(this);
        dialog.findViewById(R.id.pwd_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.pwd_forget).setOnClickListener(this);
        // Draws all circles empty. The dots view is null until this method assigns it, so showDots
        // calls made before it return early.
        showDots();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and forget only notify the callback; nothing here dismisses the dialog.
        if (id == R.id.pwd_cancel) {
            if (callback != null) {
                callback.onCancel();
            }
        } else if (id == R.id.pwd_forget) {
            if (callback != null) {
                callback.onForgetPassword();
            }
        } else if (id == R.id.key_back) {
            if (password.length() > 0) {
                password.setLength(password.length() - 1);
            }
            showDots();
        } else if (password.length() < passwordCount) {
            password.append(((TextView) v).getText());
            showState("");
            showDots();
            // Fires each time the length reaches passwordCount, so deleting a digit and typing it
            // again reports the PIN again.
            if (password.length() == passwordCount && callback != null) {
                callback.onInputCompleted(password.toString());
            }
        }
    }

    private void showDots() {
        if (dots == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < passwordCount; i++) {
            // With passwordCount 6 and 4 digits typed, this gives ●●●●○○.
            sb.append(i < password.length() ? '●' : '○');
        }
        dots.setText(sb);
    }

    private void showState(String msg) {
        if (state != null) {
            state.setText(msg);
        }
    }
}
