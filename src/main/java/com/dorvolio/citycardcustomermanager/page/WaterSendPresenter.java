/*
 * Builds the water-delivery order page. initViews finds the views and sets the title, and initData
 * wires the address and submit views to the host's click listener. showTicketInfo fills in the
 * ticket details and appends one row per delivery item and one per time slot. Rows carry their
 * response bean as a view tag and send clicks to the host's shared listener, and showAddress
 * writes a chosen address into the address view.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.dorvolio.citycardcustomermanager.response.WaterSendInfoResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class WaterSendPresenter extends BaseUI<ClickListenerProvider> {

    CActionBar actionBar;
    LinearLayout goodsContainer;

    TextView ticketName;
    TextView ticketNumber;
    TextView sendTips;

    TextView timeTitle;

    LinearLayout timeContainer;

    TextView addressView;
    TextView useTime;
    TextView submitButton;

    public WaterSendPresenter(ClickListenerProvider ui) {
        super(ui);
    }

    @Override
    public void initData() {
        // Uses views found in initViews, so that must have run first.
        addressView.setOnClickListener(host.getClickListener());
        submitButton.setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);

        addressView = (TextView) findView(R.id.address);
        ticketName = (TextView) findView(R.id.ticket_name);
        ticketNumber = (TextView) findView(R.id.ticket_number);
        sendTips = (TextView) findView(R.id.send_tips);
        useTime = (TextView) findView(R.id.use_time);
        timeTitle = (TextView) findView(R.id.time_title);
        goodsContainer = (LinearLayout) findView(R.id.goods_content);
        timeContainer = (LinearLayout) findView(R.id.time_content);

        actionBar.setCenterTitle("我要送水");
        actionBar.setLeftButton("", host.getClickListener());
        submitButton = (TextView) findView(R.id.submit);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_water_send_detials, null);
    }

    public void showTicketInfo(WaterSendInfoResponse response) {
        ticketName.setText(response.getData().getTitle());
        // Html.fromHtml renders the remaining portion count in red between "剩余数量:" and "份".
        ticketNumber.setText(Html.fromHtml("剩余数量:" + "<font color='#ff0000'>" + response.getData().getPortion() + "</font>" + "份"));
        sendTips.setText(response.getData().getNotice());
        useTime.setText("有效期：" + response.getData().getDead_time());

        // Rows are appended without clearing the containers first, so each call adds to any rows
        // already present.
        if (response.getData().getSend_info() != null) {
            for (WaterSendInfoResponse.DataBean.SendInfoBean sendInfoBean : response.getData().getSend_info()) {
                addSendInfoItem(sendInfoBean);
            }
        }
        // A null or empty slot list adds no rows and instead sets the time heading to a message
        // saying no delivery is possible in this period.
        if (response.getData().getSend_time() != null && response.getData().getSend_time().size() > 0) {
            for (WaterSendInfoResponse.DataBean.SendTimeBean sendTimeBean : response.getData().getSend_time()) {
                addSendTimeItem(sendTimeBean);
            }
        } else {
            timeTitle.setText("此时段不能配送");
        }
    }

    public void addSendInfoItem(WaterSendInfoResponse.DataBean.SendInfoBean sendInfoBean) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_water_buy_sendinfo, null);
        final ImageView checkImageView = (ImageView) convertView.findViewById(R.id.item_check);
        TextView textView = (TextView) convertView.findViewById(R.id.item_name);
        TextView textView2 = (TextView) convertView.findViewById(R.id.item_status);
        textView2.setText(sendInfoBean.getStatus_name());
        textView.setText(sendInfoBean.getInfoX());

        // Only status 1 makes the row clickable and routes its clicks to the host listener. Any
        // other status leaves it unclickable and colours its status text #4a92ff.
        if (sendInfoBean.getStatusX() == 1) {
            convertView.setClickable(true);
            convertView.setOnClickListener(host.getClickListener());
        } else {
            textView2.setTextColor(Color.parseColor("#4a92ff"));
            convertView.setClickable(false);
        }
        // The bean is stored as the row's tag whatever its status.
        convertView.setTag(sendInfoBean);
        goodsContainer.addView(convertView);
    }

    public void addSendTimeItem(WaterSendInfoResponse.DataBean.SendTimeBean sendTimeBean) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_water_buy_sendtimeinfo, null);
        final RadioButton checkImageView = (RadioButton) convertView.findViewById(R.id.item_time_check);
        TextView textView = (TextView) convertView.findViewById(R.id.item_name);

        // A null or empty set_id disables the radio button and greys the label to #999999. The
        // click listener is still attached below, and the bean goes on the button's tag rather
        // than the row's.
        if (TextUtils.isEmpty(sendTimeBean.getSet_id())) {
            checkImageView.setEnabled(false);
            checkImageView.setClickable(false);
            textView.setTextColor(Color.parseColor("#999999"));
        }
        checkImageView.setOnClickListener(host.getClickListener());
        textView.setText(sendTimeBean.getExplain());
        checkImageView.setTag(sendTimeBean);
        timeContainer.addView(convertView);
    }

    public void showAddress(MangerAddrBean mangerAddrBean) {
        // Three lines give the receiver's name, phone and address, each after its label, and the
        // text is vertically centred.
        addressView.setText("收货人姓名：" + mangerAddrBean.getName() + "\n收货人电话：" + mangerAddrBean.getTelphone() + "\n收货地址：" + mangerAddrBean.getAddress());
        addressView.setGravity(Gravity.CENTER_VERTICAL);
    }
}
