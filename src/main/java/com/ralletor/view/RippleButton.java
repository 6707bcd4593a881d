/*
 * Same-named subclass of the payment library's RippleButton; both constructors just forward to the
 * superclass and add nothing.
 */
package com.ralletor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <p>描述：带水波纹的按钮，即支付库的 RippleButton。</p>
 */
public class RippleButton extends com.jx.paylib.ui.view.RippleButton {

    public RippleButton(Context context) {
        super(context);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
