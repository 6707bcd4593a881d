/*
 * Date-time picker on top of BaseDialogFragment. Both build paths inflate the same layout, preload
 * an optional date, and wire the done and cancel buttons. Callers read the result back through
 * getSelectedDate.
 */
package com.dorvolio.car.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;

import java.util.Calendar;

import top.defaults.view.DateTimePickerView;
import top.defaults.view.PickerViewDialog;

public class DateTimePickerFragment extends BaseDialogFragment {


	/**
	 * Only an initial value, applied when the dialog or view is built, so it must be set before
	 * the fragment is shown.
	 */
	Calendar selectedDate;
	private DateTimePickerView picker;

	public static DateTimePickerFragment newInstance(int type, DialogActionListener listener) {
		return create(DateTimePickerFragment.class, type, listener);

	}

	/**
	 * A later call, made after the picker exists, does not update the picker.
	 */
	public void setSelectedDate(Calendar selectedDate) {
		this.selectedDate = selectedDate;

	}

	@Override
	protected Dialog createDialog(Bundle savedInstanceState) {
		PickerViewDialog dialog = new PickerViewDialog(getActivity());
		dialog.setContentView(R.layout.dialog_date_picker);

		picker = (DateTimePickerView) dialog.findViewById(R.id.datePicker);
		// When no date was given, the picker keeps its own default.
		if (selectedDate != null) {
			picker.setSelectedDate(selectedDate);
		}

		setButtonClickListeners(dialog.findViewById(R.id.done),
				dialog.findViewById(R.id.cancel));
		return dialog;
	}

	@Nullable
	@Override
	protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_date_picker, container, false);

		picker = (DateTimePickerView) view.findViewById(R.id.datePicker);
		if (selectedDate != null) {
			picker.setSelectedDate(selectedDate);
		}

		setButtonClickListeners(view.findViewById(R.id.done),
				view.findViewById(R.id.cancel));
		return view;
	}

	/**
	 * Reads live from the picker, so it works only after createDialog or createView has run;
	 * before that, picker is null.
	 */
	public Calendar getSelectedDate() {
		return picker.getSelectedDate();
	}
}
