/*
 * The Builder fills one PickerConfig, and build() hands that same object to a new dialog.
 * onCreateView inflates the layout and makes a TimeWheel from the view and the config. Either
 * button closes the dialog; Sure first calls sureClicked. sureClicked reads the wheels into a
 * Calendar, stores the milliseconds and calls the callback. sureClicked needs mTimeWheel, which
 * exists only after onCreateView.
 */
package com.dortanor.estate.widgets.pickerview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dortanor.estate.R;
import com.dortanor.estate.widgets.pickerview.config.PickerConfig;
import com.dortanor.estate.widgets.pickerview.data.Type;
import com.dortanor.estate.widgets.pickerview.data.WheelCalendar;
import com.dortanor.estate.widgets.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Bottom dialog with date and time wheels; Sure hands the chosen moment to the callback.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {

    private PickerConfig mPickerConfig;
    private TimeWheel mTimeWheel;
    /**
     * Zero until Sure is pressed.
     */
    private long mCurrentMillSeconds;

    private static TimePickerDialog newInstance(PickerConfig pickerConfig) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mPickerConfig = pickerConfig;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPickerConfig == null) {
            // Recreated by the system without the builder's range and callback: the dialog closes,
            // and opening it again builds it afresh.
            mPickerConfig = new PickerConfig();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Full width and content height, anchored to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.estate_timepicker_layout, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        // The wheel takes its range, start value and type from the config.
        mTimeWheel = new TimeWheel(view, mPickerConfig);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Cancel skips the callback; both buttons dismiss.
        if (v.getId() == R.id.tv_sure) {
            sureClicked();
        }
        dismiss();
    }

    public long getCurrentMillSeconds() {
        // Before any Sure, the current time stands in.
        return mCurrentMillSeconds == 0 ? System.currentTimeMillis() : mCurrentMillSeconds;
    }

    void sureClicked() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes seconds and milliseconds and any field not set below.
        calendar.clear();
        Type type = mPickerConfig.mType;
        calendar.set(Calendar.YEAR, mTimeWheel.getCurrentYear());
        // The wheel's month counts from 1 and Calendar's from 0; YEAR type has no month wheel, so
        // it uses January.
        calendar.set(Calendar.MONTH, type == Type.YEAR ? 0 : mTimeWheel.getCurrentMonth() - 1);
        // Fields without a wheel for this type take their lowest value. For example, YEAR_MONTH at
        // month 3 gives day 1 of March at 00:00.
        boolean hasDay = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.MONTH_DAY_HOUR_MIN;
        boolean hasTime = type == Type.ALL || type == Type.MONTH_DAY_HOUR_MIN || type == Type.HOURS_MINS;
        calendar.set(Calendar.DAY_OF_MONTH, hasDay ? mTimeWheel.getCurrentDay() : 1);
        calendar.set(Calendar.HOUR_OF_DAY, hasTime ? mTimeWheel.getCurrentHour() : 0);
        calendar.set(Calendar.MINUTE, hasTime ? mTimeWheel.getCurrentMinute() : 0);
        mCurrentMillSeconds = calendar.getTimeInMillis();
        if (mPickerConfig.mCallBack != null) {
            mPickerConfig.mCallBack.onDateSet(this, mCurrentMillSeconds);
        }
    }

    /**
     * Each setter returns the builder for chaining. build() passes its own config object, so later
     * setter calls also change an already built dialog.
     */
    public static class Builder {
        private final PickerConfig mPickerConfig = new PickerConfig();

        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        public Builder setMaxMillSeconds(long millseconds) {
            // Converted into local-time fields at once; the Builder itself sets no minimum.
            mPickerConfig.mMaxCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public Builder setCurrentMillSeconds(long millseconds) {
            mPickerConfig.mCurrentCalendar = new WheelCalendar(millseconds);
            return this;
        }

        /**
         * Stored in the config for the wheels to use.
         */
        public Builder setWheelItemTextSize(int size) {
            mPickerConfig.mWheelTVSize = size;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mPickerConfig.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return newInstance(mPickerConfig);
        }
    }
}
