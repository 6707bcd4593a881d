/*
 * Shows a picker dialog of banks taken from a card response, one tappable row per bank with its
 * info text, a fixed check image and a network-loaded logo. newInstance builds it through the base
 * fragment factory. The caller stores the response with setData and the row listener with
 * setItemClickListener, both before the dialog is created, because createDialog walks the
 * response's bank list once and each row captures the listener in force at that moment. A clicked
 * row carries its bank entry as its tag. createView builds a separate date picker layout with done
 * and cancel wired through the base class.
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

import top.defaults.view.DateTimePickerView;
import top.defaults.view.PickerViewDialog;

/**
 * 选择支付方式的Dialog
 */

public class EcardBankPickerDialog extends BaseDialogFragment {

    LinearLayout contentLayout;

    EcardResponse ecardResponse;
    View.OnClickListener itemClickListener;


    public EcardBankPickerDialog() {

    }

    public static EcardBankPickerDialog newInstance(int dialogId, DialogActionListener listener) {
        return BaseDialogFragment.create(EcardBankPickerDialog.class, dialogId, listener);
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        PickerViewDialog builder = new PickerViewDialog(getActivity());
        builder.setContentView(R.layout.qr_pay_method_dialog);
        contentLayout = (LinearLayout) builder.findViewById(R.id.pay_method_content);
        // The bank list is fetched from the response's data on every access. A null response
        // leaves the content empty, and an empty list adds no rows.
        if (ecardResponse != null && ecardResponse.getData().getBank().size() > 0) {
            for (int i = 0, length = ecardResponse.getData().getBank().size(); i < length; i++) {
                addBankItem(ecardResponse.getData().getBank().get(i));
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
        // The listener is captured per row now, so a later setItemClickListener call does not
        // reach rows already built.
        accountView.setOnClickListener(itemClickListener);
        // Tagging the row with its entry lets the shared click listener tell which bank was
        // chosen.
        accountView.setTag(bankBean);

        // All rows show the same check image regardless of selection.
        checkItem.setImageResource(R.drawable.t6);


        // The logo path is joined to a fixed image host prefix and then loaded by Glide without
        // blocking.
        loadLogo(cardLogo,"https://images.citycard.example/"+bankBean.getLogo());


    }

    public void loadLogo(ImageView imageView,String imgUrl) {
        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
    }
    /**
     * Keeps the whole response; rows are built from it only when createDialog runs.
     */
    public void setData(EcardResponse ecardResponse, EcardResponse.BankBean selectedAccount) {
        this.ecardResponse = ecardResponse;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_date_picker, container, false);
        DateTimePickerView mDateTimePicker = (DateTimePickerView) rootView.findViewById(R.id.datePicker);

        setButtonClickListeners(rootView.findViewById(R.id.done), rootView.findViewById(R.id.cancel));
        return rootView;
    }

}
