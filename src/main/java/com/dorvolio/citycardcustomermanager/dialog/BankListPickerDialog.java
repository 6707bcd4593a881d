/*
 * Shows a picker dialog listing bank entries, one tappable row per bank with its info text, a
 * fixed check image and a logo loaded over the network. Instances come from newInstance through
 * the base fragment factory. setData and setItemClickListener must be called before the dialog is
 * built, because createDialog reads the stored list once and each row takes the listener that is
 * current when it is added. A click hands the caller the row view, whose tag holds the chosen
 * entry. createView separately supplies a date picker layout whose done and cancel buttons are
 * wired through the base class.
 */
package com.dorvolio.citycardcustomermanager.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.EcardResponse;

import java.util.List;

import top.defaults.view.DateTimePickerView;
import top.defaults.view.PickerViewDialog;

/**
 * 选择支付方式的Dialog
 */

public class BankListPickerDialog extends BaseDialogFragment {

    LinearLayout contentLayout;

    View.OnClickListener itemClickListener;
    List<EcardResponse.BankBean> bankList;


    public BankListPickerDialog() {

    }

    public static BankListPickerDialog newInstance(int dialogId, DialogActionListener listener) {
        return BaseDialogFragment.create(BankListPickerDialog.class, dialogId, listener);
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        PickerViewDialog builder = new PickerViewDialog(getActivity());
        builder.setContentView(R.layout.qr_pay_method_dialog);
        contentLayout = (LinearLayout) builder.findViewById(R.id.pay_method_content);
        // A null or empty list leaves the content area without rows.
        if (bankList != null && bankList.size() > 0) {
            for (int i = 0, length = bankList.size(); i < length; i++) {
                addBankItem(bankList.get(i));
            }
        }

        return builder;
    }


    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void addBankItem(EcardResponse.BankBean bankBean) {
        View accountView = LayoutInflater.from(contentLayout.getContext()).inflate(R.layout.item_qr_pay_method, null);
        TextView tv_pay_info = (TextView) accountView.findViewById(R.id.tv_pay_info);
        ImageView checkItem = (ImageView) accountView.findViewById(R.id.check_item);
        ImageView cardLogo =  accountView.findViewById(R.id.card_logo);
        tv_pay_info.setText(bankBean.getInfoX());

        contentLayout.addView(accountView);
        // Each row keeps the listener present at this moment. Setting the listener after the
        // dialog is built leaves existing rows with the earlier listener, or with none.
        accountView.setOnClickListener(itemClickListener);
        // The tag carries the bank entry, so the click listener can read the selection from the
        // clicked view with getTag.
        accountView.setTag(bankBean);

        // Every row gets the same check image; no row is marked as selected here.
        checkItem.setImageResource(R.drawable.t6);


        // The entry's logo path is appended to a fixed image host prefix, and Glide loads the
        // image asynchronously into the row.
        loadLogo(cardLogo,"https://images.citycard.example/"+bankBean.getLogo());


    }

    public void loadLogo(ImageView imageView,String imgUrl) {
        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
    }
    /**
     * Only the list is stored, and it is read when createDialog runs, so this must be called
     * before the dialog is shown.
     */
    public void setData(List<EcardResponse.BankBean> bankList, EcardResponse.BankBean selectedAccount) {
        this.bankList = bankList;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_date_picker, container, false);
        DateTimePickerView mDateTimePicker = (DateTimePickerView) rootView.findViewById(R.id.datePicker);

        setButtonClickListeners(rootView.findViewById(R.id.done), rootView.findViewById(R.id.cancel));
        return rootView;
    }

}
