/*
 * Single-column picker listing ProvinceCarBean items from a ProvinceCarResponse. setData must come
 * before the fragment builds its content, because both createDialog and createView read the stored
 * response, info text and item listener only at that point. Per-item changes go to itemListener,
 * while done and cancel go to the DialogActionListener. getSelectedCar lets the done callback read
 * the chosen bean.
 */
package com.dorvolio.car.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.car.entity.ProvinceCarBean;
import com.dorvolio.car.response.ProvinceCarResponse;
import com.dorvolio.citycardcustomermanager.R;

import top.defaults.view.PickerView;
import top.defaults.view.PickerViewDialog;

public class ProvinceCarPickerFragment extends BaseDialogFragment {

	/**
	 * Filled only by setData; if it stays null, the picker is shown without items.
	 */
	ProvinceCarResponse response;
	PickerView.OnItemSelectedListener<ProvinceCarBean> itemListener;
	private PickerView pickerView;
	String infoText;
	TextView infoView;

	public static ProvinceCarPickerFragment newInstance(int type, DialogActionListener listener) {
		return create(ProvinceCarPickerFragment.class, type, listener);

	}

	@Override
	public Dialog createDialog(Bundle savedInstanceState) {
		PickerViewDialog dialog = new PickerViewDialog(getActivity());
		dialog.setContentView(R.layout.dialog_simple_picker);

		pickerView =  dialog.findViewById(R.id.pickerView);
		infoView = dialog.findViewById(R.id.tv_pay_info);
		// A null or empty info text leaves the layout's own text in the TextView.
		if (!TextUtils.isEmpty(infoText))
			infoView.setText(infoText);
		// The list is bound together with itemListener, so a null listener means selection changes
		// are not reported.
		if (response != null) {
			pickerView.setItems(response.getDataList(), itemListener);
		}
		setButtonClickListeners(dialog.findViewById(R.id.done), dialog.findViewById(R.id.cancel));
		return dialog;
	}

	@Nullable
	@Override
	public View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_simple_picker, container, false);
		pickerView = (PickerView) view.findViewById(R.id.pickerView);
		infoView = view.findViewById(R.id.tv_pay_info);
		if (!TextUtils.isEmpty(infoText))
			infoView.setText(infoText);
		if (response != null) {
			pickerView.setItems(response.getDataList(), itemListener);
		}
		setButtonClickListeners(view.findViewById(R.id.done), view.findViewById(R.id.cancel));
		return view;
	}

	/**
	 * Stores the values without touching any view, so a call after the content is built has no
	 * visible effect.
	 */
	public void setData(ProvinceCarResponse response, String infoText, PickerView.OnItemSelectedListener<ProvinceCarBean> listener) {
		this.response = response;
		itemListener = listener;
		this.infoText = infoText;

	}

	/**
	 * Depends on pickerView, which is set only once createDialog or createView has run.
	 */
	public ProvinceCarBean getSelectedCar() {
		return pickerView.getSelectedItem(ProvinceCarBean.class);
	}
}
