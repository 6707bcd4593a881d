/*
 * A round image view that only subclasses CircleImageView; each of its three constructors hands
 * its arguments unchanged to the matching superclass constructor, for use from code or XML.
 */
package com.ralletor.view;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * <p>描述：圆形头像，即 CircleImageView。</p>
 */
public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
