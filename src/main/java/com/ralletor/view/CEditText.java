/*
 * A plain EditText subclass that adds no behavior: each of its two constructors passes the
 * context, and the inflated layout attributes, straight to EditText.
 */
package com.ralletor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * <p>描述：输入框。</p>
 */
@SuppressLint("AppCompatCustomView")
public class CEditText extends EditText {

    public CEditText(Context context) {
        super(context);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
