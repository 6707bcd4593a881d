/*
 * Drives the order confirmation screen: the delivery address, product rows, totals, discount,
 * coupon and pay method, plus the password keypad and the dialogs that follow it. setPreOrder
 * stores the server's preorder and fills the screen. setCoupon and the self pickup switch then
 * recompute the pay amount from the stored pay_money, the carriage and couponMoney, never from the
 * text on screen. Clicks go to the host's listener, and the host's type decides whether products
 * show points or prices and whether the coupon row appears. initViews must run before initData,
 * which uses the views it finds.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.contract.PayView;
import com.dorvolio.citycardcustomermanager.entity.CouponBean;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.dorvolio.citycardcustomermanager.entity.PreProductBean;
import com.dorvolio.citycardcustomermanager.response.PreOrderResponse;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.jx.paylib.ui.pwd.Callback;
import com.jx.paylib.ui.pwd.PasswordKeypad;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PreOrderPresenter extends BaseUI<PayView> {
    View addressEmptyView;
    CActionBar actionBar;
    public Switch takeSwitch;
    public View payMethodContent, couponContent;
    public TextView payMethodText, productNumber;
    TextView addressName, addressPhone, addressDetail;
    public TextView payMoney;
    LinearLayout productContainer, discountContent;
    LinearLayout takeContent;
    View addressNameContent;
    public MangerAddrBean address;
    /**
     * Starts as an empty bean so showPayMethodDialog has something to compare against before any
     * choice is made; it is replaced by the bean the user taps.
     */
    public PreOrderResponse.DataBean.PaymethodBean selectedPayMethod = new PreOrderResponse.DataBean.PaymethodBean();
    public TextView couponText, memberMessage;
    TextView numberDecreaseView, numberIncreaseView;
    public TextView totalMoney, carriageMoneyView;
    /**
     * Always two decimals: 20.5 shows as "20.50" and 7 as "7.00".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Set by setPreOrder; setCoupon does nothing while this is null.
     */
    PreOrderResponse preOrder;
    TextView discountMoney;
    /**
     * Money of the chosen coupon, 0 until setCoupon receives one. Both the switch listener and
     * setCoupon subtract it.
     */
    float couponMoney = 0;

    /**
     * Latest keypad from showPasswordDialog; the correct-password callback dismisses whatever this
     * field holds when its delay ends.
     */
    public PasswordKeypad passwordKeypad;

    public PreOrderPresenter(PayView host) {
        super(host);
    }

    @Override
    public void initData() {
        // Every view used here is found in initViews, so calling this first throws
        // NullPointerException.
        addressEmptyView.setOnClickListener(host.getClickListener());
        addressNameContent.setOnClickListener(host.getClickListener());
        numberDecreaseView.setOnClickListener(host.getClickListener());
        numberIncreaseView.setOnClickListener(host.getClickListener());
        payMethodContent.setOnClickListener(host.getClickListener());
        couponContent.setOnClickListener(host.getClickListener());
        findView(R.id.preorder_change_address).setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        actionBar = findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("确认订单");
        actionBar.setLeftButton("", host.getClickListener());
        addressEmptyView = findView(R.id.address_no);
        takeSwitch = findView(R.id.preorder_take);
        takeContent = findView(R.id.preorder_take_content);
        addressNameContent = findView(R.id.address_name_content);
        addressName = findView(R.id.address_name);
        addressPhone = findView(R.id.address_phone);
        addressDetail = findView(R.id.address_address);
        numberDecreaseView = findView(R.id.product_number_del);
        numberIncreaseView = findView(R.id.product_number_add);
        productNumber = findView(R.id.product_edit_number);
        payMethodText = findView(R.id.preorder_pay_method);
        payMethodContent = findView(R.id.preorder_pay_method_content);
        couponContent = findView(R.id.preorder_pay_coupon_content);
        couponText = findView(R.id.preorder_pay_coupon);
        memberMessage = findView(R.id.preorder_member_message);
        totalMoney = findView(R.id.preorder_total_money);
        carriageMoneyView = findView(R.id.preorder_carriage_money);
        payMoney = findView(R.id.preorder_pay_money);
        productContainer = findView(R.id.preorder_product_conent);
        findView(R.id.content_number);
        discountContent = findView(R.id.preorder_pay_discount_money_content);
        discountMoney = findView(R.id.preorder_pay_discount_money);
        // The discount row starts hidden; setPreOrder shows it only when the discount is above
        // zero.
        discountContent.setVisibility(View.GONE);
        // For type "1" the coupon row is hidden, so no coupon can be picked from it.
        // createProductView uses the same test to show points.
        if ("1".equals(host.getType())) {
            couponContent.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_preorder, null);
    }

    /**
     * Opens a six digit keypad on the activity's fragment manager and stores it in passwordKeypad,
     * replacing any earlier keypad. The context must be a FragmentActivity.
     */
    public void showPasswordDialog(final String cardId) {

        passwordKeypad = new PasswordKeypad();

        passwordKeypad.setPasswordCount(6);

        // Back presses and outside taps don't close it, so the keypad's own callbacks decide how
        // it ends.
        passwordKeypad.setCancelable(false);

        passwordKeypad.setCallback(new Callback() {


            @Override
            public void onInputCompleted(CharSequence sequence) {

                // The entered digits go to the host together with the card id. The keypad stays
                // open here and is closed later by onPasswordCorrectly or onCancel.
                host.toMemberPay(sequence.toString(), cardId);
            }

            @Override
            public void onForgetPassword() {
            }

            @Override
            public void onCancel() {

                // The keypad is closed first, then the dialog asking whether to end the trade is
                // shown.
                passwordKeypad.dismiss();
                showPayCancelDialog();
            }

            @Override
            public void onPasswordCorrectly() {
                // The keypad closes one second after a correct password. The field is read only
                // when the delay ends, so a keypad created by a later call would be the one
                // dismissed. The Handler binds to the looper of the thread making this call.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        DialogFragment fragment = passwordKeypad;
                        if (fragment != null)
                            fragment.dismiss();
                    }
                }, 1000);

            }
        });

        passwordKeypad.show(((FragmentActivity) context).getSupportFragmentManager(), "PasswordKeypad");

    }


    //支付成功的dialog
    public void showPaySuccessDialog() {
        AlertInputDialog alertInputDialog = new AlertInputDialog(context);
        alertInputDialog.setTitle("支付提示");
        alertInputDialog.setMessageHint("支付成功");
        // Closes the dialog and the host, then opens the order manager with 1.
        alertInputDialog.addPositiveButton("查看订单", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertInputDialog.dismiss();
                host.close();
                ActivityNavigator.openOrderManager(context, 1);
            }
        });
        alertInputDialog.addSecondaryButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertInputDialog.dismiss();
                host.close();
            }
        });
        alertInputDialog.clearAltFocusableIm();
    }

    //支付取消的dialog
    public void showPayCancelDialog() {
        AlertInputDialog alertInputDialog = new AlertInputDialog(context);
        alertInputDialog.setTitle("支付提示");
        alertInputDialog.setMessageHint("是否结束本次交易");
        // This button asks the host to pay again before closing it; the other button only closes.
        alertInputDialog.addPositiveButton("重新支付", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertInputDialog.dismiss();
                host.rePay();
                host.close();
            }
        });
        alertInputDialog.addSecondaryButton("结束交易", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertInputDialog.dismiss();
                host.close();
            }
        });
        alertInputDialog.clearAltFocusableIm();
    }


    /**
     * Requires a non-null address. The empty placeholder is hidden here, and nothing in this class
     * shows it again.
     */
    public void setAddress(MangerAddrBean address) {
        this.address = address;
        addressName.setText(address.getName());
        addressPhone.setText(address.getTelphone());
        addressDetail.setText(address.getAddress());
        addressEmptyView.setVisibility(View.GONE);
    }

    public void setProducts(List<PreProductBean> products, String carriageP) {
        // Cleared first so each call replaces the rows instead of appending to them.
        productContainer.removeAllViews();
        if (products != null) {
            final int S = products.size();
            int totalNumber = 0;
            for (int i = 0; i < S; i++) {
                PreProductBean product = products.get(i);
                productContainer.addView(createProductView(product));
                // goods_num is parsed as an integer and summed, so rows with 2 and 3 show "x5". A
                // non-numeric value throws NumberFormatException. A null list leaves the container
                // empty and the count text unchanged.
                totalNumber += Integer.parseInt(product.getGoods_num());
                product.getPay_price2();
            }
            productNumber.setText("x" + totalNumber);
        }

    }

    /**
     * Builds one product row from the item layout; only the host type changes which price fields
     * are shown.
     */
    public View createProductView(PreProductBean product) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_preorder_product, null);
        ImageView logoView = itemView.findViewById(R.id.item_preorder_product);
        TextView titleView = itemView.findViewById(R.id.product_title);
        TextView moneyFlag = itemView.findViewById(R.id.money_flag);
        TextView priceView = itemView.findViewById(R.id.product_current_price);
        TextView pointsView = itemView.findViewById(R.id.product_old_price);
        // Type "1" shows the product's points with the points label and hides the money sign; any
        // other type shows the money price.
        if ("1".equals(host.getType())) {
            priceView.setText("" + product.getPoints());
            pointsView.setText("积分");
            pointsView.setVisibility(View.VISIBLE);
            moneyFlag.setVisibility(View.GONE);
        } else {
            moneyFlag.setVisibility(View.VISIBLE);
            priceView.setText(product.getPrice() + "");
        }

        TextView numberView = itemView.findViewById(R.id.product_current_number);
        // The image address is a fixed host prefix plus the relative shop image path.
        loadImage(logoView, "https://app.example/" + product.getShopimg());
        titleView.setText(product.getTitle());

        numberView.setText("x" + product.getGoods_num());
        return itemView;
    }

    public void setPreOrder(final PreOrderResponse preOrder) {
        // A missing default address leaves the address views as they were.
        if (preOrder.getData().getDefault_address() != null) {
            setAddress(preOrder.getData().getDefault_address());
        }
        this.preOrder = preOrder;//暂时保存
        if (preOrder.getData().getShopinfo() != null) {
            setProducts(preOrder.getData().getShopinfo(), preOrder.getData().getCarriage_money());
        }
        // Both totals start as the server pay_money, so 25.5 shows "25.50". No carriage or coupon
        // is taken off until the switch changes or setCoupon runs.
        totalMoney.setText(priceFormat.format(preOrder.getData().getPay_money()));
        // new BigDecimal throws NumberFormatException if carriage_money isn't numeric text, before
        // any of the views below are set.
        BigDecimal carriageMoney = new BigDecimal(preOrder.getData().getCarriage_money());
        carriageMoneyView.setText("(运费:" + preOrder.getData().getCarriage_money() + ")");
        // The self pickup section becomes visible once a preorder is loaded.
        takeContent.setVisibility(View.VISIBLE);
        //如果有优惠金额，显示相关布局
        if (preOrder.getData().getDiscount_money() > 0) {
            discountMoney.setText(priceFormat.format(preOrder.getData().getDiscount_money()));
            discountContent.setVisibility(View.VISIBLE);
        } else {
            discountContent.setVisibility(View.GONE);
        }
        payMoney.setText(priceFormat.format(preOrder.getData().getPay_money()) + "");
        // Replaces any listener from an earlier call. It reacts only to later changes, so the
        // switch's current state is not applied here.
        takeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    carriageMoneyView.setVisibility(View.GONE);
                    // With self pickup on, carriage is taken off the server pay_money: pay_money
                    // 25.5 and carriage "5" show "20.50". Switching it off restores pay_money.
                    // Any chosen coupon money is also taken off the pay amount in both cases.
                    // Both values come from the stored preOrder, not from the text on screen.
                    payMoney.setText(priceFormat.format(preOrder.getData().getPay_money() - Double.parseDouble(preOrder.getData().getCarriage_money()) - couponMoney));
                    totalMoney.setText(priceFormat.format(preOrder.getData().getPay_money() - Double.parseDouble(preOrder.getData().getCarriage_money())));
                } else {
                    carriageMoneyView.setVisibility(View.VISIBLE);
                    totalMoney.setText(priceFormat.format(preOrder.getData().getPay_money()));
                    payMoney.setText(priceFormat.format(preOrder.getData().getPay_money() - couponMoney) + "");
                }

            }
        });
    }


    public void setCoupon(CouponBean couponBean) {
        // Without a stored preorder the coupon is dropped, and couponMoney keeps its old value.
        if (preOrder != null) {
            if (couponBean != null) {
                // Coupon money is subtracted from the original pay_money (less carriage when self
                // pickup is on), not from the amount on screen, so picking another coupon replaces
                // the discount instead of stacking it:
                // 30 minus "5" shows "25.00". A null coupon leaves the amount unchanged.
                couponMoney = Float.parseFloat(couponBean.getMoney());
                payMoney.setText(priceFormat.format(preOrder.getData().getPay_money() - (takeSwitch.isChecked() ? Double.parseDouble(preOrder.getData().getCarriage_money()) : 0) - couponMoney));
            }
        }
    }

    public void showPayMethodDialog(final List<PreOrderResponse.DataBean.PaymethodBean> paymethods) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        dialog.setTitle("选择支付方式");
        // Checked after the builder is made: a null or empty list shows a toast and returns
        // without showing a dialog.
        if (paymethods == null || paymethods.size() <= 0) {
            showToastMessage("数据加载失败请求重新请求");
            return;
        }
        final int S = paymethods.size();
        String[] items = new String[S];
        int index = 0;
        // Preselects the entry equal to the current method: if the second of three matches, index
        // is 1. With no match, the first entry is checked.
        for (int i = 0; i < S; i++) {
            PreOrderResponse.DataBean.PaymethodBean item = paymethods.get(i);
            if (item.equals(selectedPayMethod)) {
                index = i;
            }
            items[i] = item.getName();
        }
        dialog.setSingleChoiceItems(items, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The tapped bean replaces selectedPayMethod, so the next dialog opens with it
                // checked.
                selectedPayMethod = paymethods.get(i);
                payMethodText.setText(paymethods.get(i).getName());
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }
}
