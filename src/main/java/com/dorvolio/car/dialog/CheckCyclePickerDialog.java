/*
 * Dialog fragment listing inspection cycles as tappable rows, each with a title and a description.
 * The currently selected cycle is drawn in a highlight color. Callers pass the list and the
 * current choice with setData, and the row handler with setItemClickListener, before the dialog is
 * created. createDialog builds every row at once, and each row captures the listener at that
 * moment. A tapped row carries its CheckCycleBean as its tag for the handler to read. createView
 * instead builds a separate layout with a date picker and the base class's done and cancel
 * buttons.
 */
package com.dorvolio.car.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.car.entity.CheckCycleBean;
import com.dorvolio.car.response.CheckCycleListResponse;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.R;

import top.defaults.view.DateTimePickerView;
import top.defaults.view.PickerViewDialog;

public class CheckCyclePickerDialog extends BaseDialogFragment {
    LinearLayout contentLayout;

    TextView cancelView;
    CheckCycleListResponse cycleResponse;
    CheckCycleBean selectedCycle;
    View.OnClickListener itemClickListener;

    public static CheckCyclePickerDialog newInstance(int requestCode,
                                                  DialogActionListener dialogActionListener
    ) {
        CheckCyclePickerDialog dialog = BaseDialogFragment.create(CheckCyclePickerDialog.class,
                requestCode, dialogActionListener
        );
        return dialog;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        PickerViewDialog dialog = new PickerViewDialog(getActivity());
        dialog.setContentView(R.layout.car_check_cycle_dialog);
        // The row container's id comes from another module's R class.
        contentLayout = dialog.findViewById(com.dortanor.estate.R.id.pay_method_content);
        View cancelView = dialog.findViewById(R.id.dialog_cancle);
        // With no response or an empty list, the dialog shows only the cancel control.
        if (cycleResponse != null && cycleResponse.getDataList() != null && cycleResponse.getDataList().size() > 0) {
            int size = cycleResponse.getDataList().size();
            for (int i = 0; i < size; i++) {
                addCycleItem(cycleResponse.getDataList().get(i));
            }
        }
        // Cancel simply dismisses the fragment without notifying the item listener.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addCycleItem(CheckCycleBean cycleBean) {
        // Rows are appended in list order. The listener is read now, so setting it later does not
        // reach rows already built.
        View view = LayoutInflater.from(contentLayout.getContext()).inflate(R.layout.car_check_cycle_item, null);
        TextView titleView = view.findViewById(R.id.cycle_name);
        TextView descView = view.findViewById(R.id.cycle_desc);
        contentLayout.addView(view);
        view.setOnClickListener(itemClickListener);
        view.setTag(cycleBean);

        titleView.setText(cycleBean.getTitle());
        descView.setText(cycleBean.getMsgX());
        // Selection is matched by id. The matching row gets one blue color on both lines; other
        // rows get a dark title and a gray description.
        if (selectedCycle != null && selectedCycle.getId() == cycleBean.getId()) {
            titleView.setTextColor(Color.parseColor("#0367B4"));
            descView.setTextColor(Color.parseColor("#0367B4"));
        } else {
            titleView.setTextColor(Color.parseColor("#313131"));
            descView.setTextColor(Color.parseColor("#A0A0A0"));
        }
    }

    /**
     * Only stores values; they must be set before the dialog is created to appear in it.
     */
    public void setData(CheckCycleListResponse cycleResponse, CheckCycleBean selectedCycle) {
        this.cycleResponse = cycleResponse;
        this.selectedCycle = selectedCycle;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_picker, container, false);
        DateTimePickerView pickerView = (DateTimePickerView) view.findViewById(R.id.datePicker);
        // This cancel control dismisses the fragment, alongside the base class's own done and
        // cancel handling.
        cancelView = view.findViewById(R.id.dialog_cancle);
        setButtonClickListeners(view.findViewById(R.id.done), view.findViewById(R.id.cancel));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

}
