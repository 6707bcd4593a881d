/*
 * A title bar that inflates its layout into itself, then looks up the title, back, right-text,
 * add-icon, image-icon and unread-badge views. Each setter fills one view, makes it visible and
 * attaches the listener. Several public fields alias the same view, so a change made through any
 * alias shows in all of them.
 */
package com.ralletor.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;

/**
 * <p>描述：页面顶部的标题栏：居中标题，左侧返回（R.id.btn_left_back），右侧文字按钮
 * （R.id.btn_right_1）、添加图标（R.id.btn_right_2）和带未读数的图标（R.id.btn_img_right_2）。
 * 按钮在设置监听后才显示，监听按 view id 区分。</p>
 */
public class CActionBar extends FrameLayout {
    /**
     * The title; titleText, titleView and centerTitleView are the same view.
     */
    public TextView titleText;
    public TextView titleView;
    public TextView centerTitleView;
    public View backView;
    /**
     * The right text button; rightTextView and rightTextButton are the same view.
     */
    public TextView rightTextView;
    public TextView rightTextButton;
    View rightIconAction;
    public ImageView rightImageButton;
    public TextView pointView;
    /**
     * The last value given to setPointNumber, stored as given, including zero or negatives.
     */
    int pointNumber;

    public CActionBar(Context context) {
        this(context, null);
    }

    public CActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors pass through here with defStyleAttr 0, so every instance gets the
     * same layout, color and height.
     */
    public CActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this frame; the
        // findViewById calls below depend on this step running first.
        LayoutInflater.from(context).inflate(R.layout.core__action_bar, this, true);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.core__action_bar_height));
        // One TextView is assigned to all three fields.
        centerTitleView = titleView = titleText = findViewById(R.id.core__action_bar_title);
        backView = findViewById(R.id.btn_left_back);
        rightTextView = rightTextButton = findViewById(R.id.btn_right_1);
        rightIconAction = findViewById(R.id.btn_right_2);
        rightImageButton = findViewById(R.id.btn_img_right_2);
        pointView = findViewById(R.id.red_point);
    }

    public void setCenterTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Shows the back button; the text is its description.
     */
    public void setLeftButton(String text, OnClickListener listener) {
        backView.setContentDescription(text);
        show(backView, listener);
    }

    public void setLeftAction(String text, OnClickListener listener) {
        setLeftButton(text, listener);
    }

    public void setTitleAndListener(String title, OnClickListener listener) {
        setCenterTitle(title);
        // The back button gets an empty content description.
        setLeftButton("", listener);
    }

    public void setRightButton(String text, OnClickListener listener) {
        rightTextView.setText(text);
        show(rightTextView, listener);
    }

    public void setRightAction(String text, OnClickListener listener) {
        setRightButton(text, listener);
    }

    public void setRightText(String text, OnClickListener listener) {
        setRightButton(text, listener);
    }

    /**
     * Shows the add icon; the text is its description.
     */
    public void setRightIconAction(String text, OnClickListener listener) {
        rightIconAction.setContentDescription(text);
        show(rightIconAction, listener);
    }

    public void setRightIcon(int resId, OnClickListener listener) {
        rightImageButton.setImageResource(resId);
        show(rightImageButton, listener);
    }

    public void setRightImage(int resId, OnClickListener listener) {
        setRightIcon(resId, listener);
    }

    public int getPointNumber() {
        return pointNumber;
    }

    /**
     * The unread count on the right icon; 0 or less hides it.
     */
    public void setPointNumber(int number) {
        pointNumber = number;
        // The text is set even when hidden. For example, 3 shows "3", while 0 sets "0" but hides
        // the badge.
        pointView.setText(String.valueOf(number));
        pointView.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    /**
     * The view becomes visible even when the listener is null.
     */
    private void show(View button, OnClickListener listener) {
        button.setVisibility(VISIBLE);
        button.setOnClickListener(listener);
    }
}
