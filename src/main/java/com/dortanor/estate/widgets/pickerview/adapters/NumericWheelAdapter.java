/*
 * Turns an int range into wheel labels, one per value from minValue to maxValue inclusive. A
 * printf-style format and a unit suffix are optional.
 */
package com.dortanor.estate.widgets.pickerview.adapters;

import android.content.Context;

import com.dortanor.estate.widgets.pickerview.config.PickerConfig;

/**
 * The numbers from min to max, each formatted and followed by its unit.
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private final String unit;
    /**
     * Held only for getConfig; nothing here reads it.
     */
    private PickerConfig config;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String unit) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.unit = unit;
    }

    public void setConfig(PickerConfig config) {
        this.config = config;
    }

    public PickerConfig getConfig() {
        return config;
    }

    public int getItemsCount() {
        // minValue 1 to maxValue 12 gives 12 items; a max below the min gives zero or less.
        return maxValue - minValue + 1;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            // Out-of-range indexes yield null, not an exception.
            return null;
        }
        // With format "%02d", minValue 1 and index 0, the label is "01"; without a format it is
        // "1".
        String text = format != null ? String.format(format, minValue + index)
                : Integer.toString(minValue + index);
        return unit == null ? text : text + unit;
    }
}
