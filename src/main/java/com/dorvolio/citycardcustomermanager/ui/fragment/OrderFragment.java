/*
 * Lists orders and drives member payment for them. showPasswordKeypad opens a six-digit keypad
 * marked as not cancelable; a completed entry is passed with the amount to host.toMemberPay.
 * Cancelling the keypad opens a prompt that either returns to the keypad or closes it.
 * showConfirmDialog is a general two-button prompt that runs the caller's listener on confirm.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.OrderViewHolder;
import com.dorvolio.citycardcustomermanager.contract.MemberPayView;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.jx.paylib.ui.pwd.Callback;
import com.jx.paylib.ui.pwd.PasswordKeypad;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class OrderFragment extends BaseListUI<OrderViewHolder, MemberPayView> {

    /**
     * Holds the keypad most recently opened by showPasswordKeypad; showEndTransactionDialog
     * dismisses whichever keypad this field refers to.
     */
    public PasswordKeypad passwordKeypad;

    public OrderFragment(MemberPayView clickListenerProvider, ListOptions listOptions) {
        super(clickListenerProvider, listOptions);
    }

    /**
     * context must be a FragmentActivity, because the keypad is shown through its support fragment
     * manager under the tag "PasswordKeypad". money is captured as given and passed on together
     * with the typed digits.
     */
    public void showPasswordKeypad(final String money) {
        passwordKeypad = new PasswordKeypad();
        passwordKeypad.setCancelable(false);
        passwordKeypad.setPasswordCount(6);
        passwordKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(CharSequence input) {
                host.toMemberPay(input.toString(), money);
            }

            @Override
            public void onForgetPassword() {
            }

            @Override
            public void onCancel() {
                showEndTransactionDialog();
            }

            @Override
            public void onPasswordCorrectly() {
                // The Handler is tied to the looper of the thread running this callback. The
                // one-second delay leaves the keypad visible briefly before it closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passwordKeypad.dismiss();
                    }
                }, 1000);
            }
        });

        passwordKeypad.show(((FragmentActivity) context).getSupportFragmentManager(), "PasswordKeypad");
    }

    public void showEndTransactionDialog() {
        final AlertInputDialog dialog = new AlertInputDialog(context);
        dialog.setTitle("支付提示");
        dialog.setMessageHint("是否结束本次交易");
        // Choosing to continue closes only this prompt, leaving the keypad open for another
        // attempt.
        dialog.addPositiveButton("继续支付", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Ending the transaction closes the prompt and then the keypad, without calling the host.
        dialog.addSecondaryButton("结束交易", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                passwordKeypad.dismiss();

            }
        });
        dialog.clearAltFocusableIm();
    }

    @Override
    public OrderViewHolder createHolder(View v, int vt) {
        return new OrderViewHolder(v, vt, host);
    }

    @Override
    public OrderViewHolder createCustomHolder(View view, int viewType) {
        return new OrderViewHolder(view, viewType, host);
    }

    @Override
    public OrderViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.orders_item, null);
        view.setOnClickListener(host.getClickListener());
        return new OrderViewHolder(view, 0, host);
    }

    public void showConfirmDialog(View.OnClickListener listener, String content, String confirmText) {
        final AlertInputDialog dialog = new AlertInputDialog(context);
        dialog.setTitle("支付提示");
        dialog.setMessageHint(content);
        dialog.addPositiveButton(confirmText, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dialog closes and receives the clicked
                // button's view.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.addSecondaryButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.clearAltFocusableIm();
    }

}
