/*
 * Receives the dialog and the chosen moment in epoch milliseconds.
 */
package com.dortanor.estate.widgets.pickerview.listener;

import com.dortanor.estate.widgets.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
