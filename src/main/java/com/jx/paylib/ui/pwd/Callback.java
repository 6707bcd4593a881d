/*
 * Receives PasswordKeypad's events; the keypad skips each call while no callback is set.
 */
package com.jx.paylib.ui.pwd;

/**
 * Events of the PasswordKeypad.
 */
public interface Callback {
    void onCancel();

    void onPasswordCorrectly();

    void onForgetPassword();

    void onInputCompleted(CharSequence password);
}
