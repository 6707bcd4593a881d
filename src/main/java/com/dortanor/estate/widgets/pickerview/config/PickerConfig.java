/*
 * Holds mutable public defaults that the Builder overwrites. A min or max of epoch 0 means no
 * bound to TimeRepository.
 */
package com.dortanor.estate.widgets.pickerview.config;

import com.dortanor.estate.widgets.pickerview.data.Type;
import com.dortanor.estate.widgets.pickerview.data.WheelCalendar;
import com.dortanor.estate.widgets.pickerview.listener.OnDateSetListener;

/**
 * What the time picker's Builder sets: shown wheels, range, start value and the wheels' units.
 */
public class PickerConfig {

    public Type mType = Type.ALL;
    /**
     * true lets each wheel wrap from its last item back to its first.
     */
    public boolean cyclic = true;
    public String mYear = "年";
    public String mMonth = "月";
    public String mDay = "日";
    public String mHour = "时";
    public String mMinute = "分";
    public int mWheelTVSize = 12;
    public WheelCalendar mMinCalendar = new WheelCalendar(0);
    public WheelCalendar mMaxCalendar = new WheelCalendar(0);
    /**
     * Taken when the config is created, not when the dialog opens.
     */
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis());
    /**
     * Null means pressing Sure only closes the dialog.
     */
    public OnDateSetListener mCallBack;
}
