/*
 * Shows the details of one water-delivery order. initViews finds the action bar and labels and
 * sets the title. showOrderDetails fills them from a WaterUserDetailsResponse, turning
 * second-based timestamps into "yyyy-MM-dd HH:mm:ss" text and adding one centred TextView per
 * goods entry.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.WaterUserDetailsResponse;
import com.raizlabs.android.dbflow.StringUtils;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterUserDetailsPresenter extends BaseUI<ClickListenerProvider> {

    CActionBar actionBar;
    LinearLayout goodsContainer;
    TextView nameText;
    TextView phoneText;
    TextView addressText;

    TextView statusText;
    TextView sendTimeText;
    TextView timeText;
    TextView titleText;

    /**
     * Uses the default locale and time zone, and this one instance formats both timestamps.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public WaterUserDetailsPresenter(ClickListenerProvider ui) {
        super(ui);
    }

    public void showOrderDetails(WaterUserDetailsResponse response) {

        WaterUserDetailsResponse.DataBean orderDetails = response.getData();
        // addtime counts seconds, so it is multiplied by 1000 for Date: "60" becomes 60000 ms.
        // Unlike send_time it gets no empty check, and Long.parseLong throws NumberFormatException
        // on null or non-numeric text.
        timeText.setText("下单时间：" + format.format(new Date(Long.parseLong(orderDetails.getAddtime())*1000)));
        // When StringUtils.isNullOrEmpty reports the send time as missing, "~" is shown in place
        // of a date.
        if (StringUtils.isNullOrEmpty(orderDetails.getSend_time())){
            sendTimeText.setText("配送时间：~");
        }else {
            sendTimeText.setText("配送时间：" + format.format(new Date(Long.parseLong(orderDetails.getSend_time())*1000)));
        }
        statusText.setText("配送状态：" + orderDetails.getSend_status());
        titleText.setText(orderDetails.getTitle());
        // Goods rows are appended without clearing goodsContainer, so calling this again adds a
        // second set.
        for (WaterUserDetailsResponse.DataBean.GoodsBean goodsBean : orderDetails.getGoods()) {
            addGoodsItem(goodsBean);
        }
        nameText.setText(orderDetails.getName());
        phoneText.setText(orderDetails.getMobile());
        addressText.setText(orderDetails.getAddress());
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        statusText = (TextView) findView(R.id.item_order_status);
        sendTimeText = (TextView) findView(R.id.item_send_time);
        timeText = (TextView) findView(R.id.item_time);
        titleText = (TextView) findView(R.id.item_title);
        actionBar.setCenterTitle("配送详情");
        actionBar.setLeftButton("", host.getClickListener());
        nameText = (TextView) findView(R.id.user_name);
        phoneText = (TextView) findView(R.id.user_phone);
        addressText = (TextView) findView(R.id.user_address);
        goodsContainer = (LinearLayout) findView(R.id.goods_content);
    }

    @Override
    public void initData() {
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_water_use_detials, null);
    }

    public void addGoodsItem(WaterUserDetailsResponse.DataBean.GoodsBean goodsBean) {
        TextView tv = new TextView(this.context);
        tv.setText(goodsBean.getGoods_title());
        // 3 dp of padding on every side, converted to pixels for the current screen density.
        int pad = DensityUtil.dpToPx(this.context, 3);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        goodsContainer.addView(tv);
    }

}
