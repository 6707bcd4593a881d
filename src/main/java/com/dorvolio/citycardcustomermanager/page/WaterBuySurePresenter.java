/*
 * Shows the water-delivery confirmation screen. initViews finds the views and sets the action bar
 * title and back button, and initListeners, which needs those views, sends submit and
 * check-message clicks to the host. showAddress writes the recipient's name, phone and address as
 * three lines. addSendInfo appends one centred text row per send-info item to the goods area.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.dorvolio.citycardcustomermanager.response.WaterSendInfoResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class WaterBuySurePresenter extends BaseUI<ClickListenerProvider> {
    CActionBar actionBar;
    TextView addressView, submitView, checkMessageView;
    /**
     * Public, unlike most of the other views, so code outside this class can reach it directly.
     */
    public TextView timeMessageView;
    LinearLayout goodsContent;
    /**
     * Public as well, so code outside can show or hide this container.
     */
    public LinearLayout successTipsContent;

    public WaterBuySurePresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initListeners() {
        submitView.setOnClickListener(host.getClickListener());
        checkMessageView.setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        addressView = (TextView) findView(R.id.address);
        submitView = (TextView) findView(R.id.submit);
        timeMessageView = (TextView) findView(R.id.time_message);
        checkMessageView = (TextView) findView(R.id.check_message);
        goodsContent = (LinearLayout) findView(R.id.goods_content);
        successTipsContent = (LinearLayout) findView(R.id.success_tips_content);

        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("确认配送");
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_water_buy_sure, null);
    }

    public void showAddress(MangerAddrBean manger) {
        // Each value sits on its own line after its Chinese label. Vertical centring keeps the
        // three lines in the middle of the view's height.
        addressView.setText("收货人姓名：" + manger.getName() +
                "\n收货人电话：" + manger.getTelphone() +
                "\n收货地址：" + manger.getAddress());
        addressView.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Each call adds a new row and nothing clears goodsContent, so calling it again for the same
     * item adds a duplicate. The padding is dip2px(context, 3) on all sides, and setTextSize(16)
     * uses scaled-pixel units.
     */
    public void addSendInfo(WaterSendInfoResponse.DataBean.SendInfoBean info) {
        TextView tv = new TextView(context);
        tv.setText(info.getInfoX());
        int indent = DensityUtil.dip2px(context,3);
        tv.setPadding(indent, indent, indent, indent);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#565656"));
        tv.setGravity(Gravity.CENTER);
        goodsContent.addView(tv);
    }
}
