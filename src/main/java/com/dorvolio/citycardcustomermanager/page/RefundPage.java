/*
 * Shows the return request form. initViews finds the order fields, three image slots and the send
 * button and sets the action bar. initData routes the send button and each image slot to the
 * host's click listener. setImage fills one slot from a URL, and showConfirmDialog builds a
 * two-button prompt whose confirm action runs a listener the caller supplies.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class RefundPage extends BaseUI<ClickListenerProvider> {

    CActionBar actionBar;
    public RefundPage(ClickListenerProvider v) {
        super(v);
    }

    @Override
    public void initData() {
        // Relies on initViews having filled sendView and imageViews first; before that these
        // fields are still null.
        sendView.setOnClickListener(host.getClickListener());
        imageViews[0].setOnClickListener(host.getClickListener());
        imageViews[1].setOnClickListener(host.getClickListener());
        imageViews[2].setOnClickListener(host.getClickListener());
    }

    public TextView orderCodeView;
    public   TextView moneyView;
    public TextView backDescView;
    public TextView companyView;
    public  TextView tCodeView;
    public   TextView sendView;

    /**
     * Always three slots, matching image1 to image3 in order.
     */
    public ImageView[]imageViews=new ImageView[3];


    @Override
    public void initViews() {

        actionBar=findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("退货申请");
        imageViews[0] = findView(R.id.image1);
        imageViews[1] = findView(R.id.image2);
        imageViews[2] = findView(R.id.image3);

        orderCodeView=findView(R.id.order_code);
        moneyView=findView(R.id.order_money);
        backDescView=findView(R.id.order_back_des);
        companyView=findView(R.id.order_company);
        tCodeView=findView(R.id.order_t_code);
        sendView=findView(R.id.comment_send);
    }




    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_backmoney, null);
        return view;
    }



    public  void setImage(String imageUrl,int index){
        // index must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException before
        // loading starts.
        loadImage(imageViews[index],imageUrl);
    }

    public void showConfirmDialog(View.OnClickListener listener, String message, String buttonText) {
        AlertInputDialog dialog = new AlertInputDialog(context);
        dialog.setTitle("提示");
        dialog.setMessageHint(message);
        // The caller's listener runs before the dialog closes; the cancel button only closes it.
        dialog.addPositiveButton(buttonText, v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        dialog.addSecondaryButton("取消", v -> dialog.dismiss());
        dialog.clearAltFocusableIm();
    }




}
