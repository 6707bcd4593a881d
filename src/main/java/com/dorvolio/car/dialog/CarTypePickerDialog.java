/*
 * Dialog fragment that lets the user pick a car type from a picker, with an optional payment info
 * line. setData must be called before the dialog or view is created, because createDialog and
 * createView read the response and text only while building the picker. Both paths inflate the
 * same layout and bind it the same way. Done and cancel go to the base class's
 * setButtonClickListeners, and the choice is read back with getSelectedCarType.
 */
package com.dorvolio.car.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.car.entity.CarTypeBean;
import com.dorvolio.car.response.CarTypeResponse;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.R;

import top.defaults.view.PickerView;
import top.defaults.view.PickerViewDialog;

/**
 * 可视化控件：数据选择内容
 */
public class CarTypePickerDialog extends BaseDialogFragment {
    private PickerView pickerView;
    TextView payInfoView;

    CarTypeResponse carTypeResponse;
    String payInfo;

    public static CarTypePickerDialog newInstance(int requestCode,
                                                  DialogActionListener dialogActionListener
    ) {
        CarTypePickerDialog dialog = BaseDialogFragment.create(CarTypePickerDialog.class,
                requestCode, dialogActionListener
        );
        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        PickerViewDialog dialog = new PickerViewDialog(getActivity());
        dialog.setContentView(R.layout.dialog_simple_picker);

        pickerView = (PickerView) dialog.findViewById(R.id.pickerView);
        payInfoView = dialog.findViewById(R.id.tv_pay_info);
        // A null or empty payInfo leaves the layout's own text in place.
        if (!TextUtils.isEmpty(payInfo)) {
            payInfoView.setText(payInfo);
        }
        // Without a response, the picker gets no items.
        if (carTypeResponse != null) {
            pickerView.setItems(carTypeResponse.getDataList(), null);
        }
        setButtonClickListeners(dialog.findViewById(R.id.done), dialog.findViewById(R.id.cancel));
        return dialog;
    }

    @Override
    @Nullable
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_simple_picker, container, false);
        pickerView = (PickerView) view.findViewById(R.id.pickerView);
        payInfoView = view.findViewById(R.id.tv_pay_info);
        if (!TextUtils.isEmpty(payInfo)) {
            payInfoView.setText(payInfo);
        }
        if (carTypeResponse != null) {
            pickerView.setItems(carTypeResponse.getDataList(), null);
        }
        setButtonClickListeners(view.findViewById(R.id.done), view.findViewById(R.id.cancel));
        return view;
    }


    /**
     * Only stores values, so it has no effect on a picker that already exists.
     */
    public void setData(CarTypeResponse carTypeResponse, String payInfo) {
        this.carTypeResponse = carTypeResponse;
        this.payInfo = payInfo;

    }

    /**
     * Reads the picker's current item as a CarTypeBean. pickerView is set only in createDialog or
     * createView, so one of them must have run first.
     */
    public CarTypeBean getSelectedCarType() {
        return pickerView.getSelectedItem(CarTypeBean.class);
    }
}
