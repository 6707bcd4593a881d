/*
 * Told with the wheel's old and new item index after a change.
 */
package com.dortanor.estate.widgets.pickerview.wheel;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
