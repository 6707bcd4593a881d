/*
 * Builds a top-up screen: the user's name and avatar from the stored profile, a row of
 * payment-method buttons and a flow layout of amount options. initViews must run before initData,
 * which attaches the host's listener to views that initViews assigns. loadMoneyList rebuilds the
 * amount items on each call. It tags each item with its bean so a click handler can read it
 * through getTag, and it marks the item matching selectedBean.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.response.RechargeResponse;
import com.dorvolio.citycardcustomermanager.view.FlowLayoutView;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.List;

public class RechargePage extends BaseUI<ClickListenerProvider> {
    ImageView userIcon;
    TextView userName;


    FlowLayoutView flowLayout;


    TextView wxPayView, aliPayView;

    public TextView bankPayView;


    @Override
    public void initData() {
        wxPayView.setOnClickListener(host.getClickListener());
        aliPayView.setOnClickListener(host.getClickListener());
        bankPayView.setOnClickListener(host.getClickListener());
    }
    public   CActionBar actionBar;
    public TextView selectedMoneyView;
    public RechargePage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("快速充值");
        userIcon = (ImageView) findView(R.id.user_icon);
        userName = (TextView) findView(R.id.user_name);
        bankPayView = (TextView) findView(R.id.pay_bank_pay);
        flowLayout = (FlowLayoutView) findView(R.id.item_flow);
        userName.setText(MainApplication.getProfile().getName());

        ProfileBean profile = MainApplication.getProfile();
        System.out.println(profile.getHead_imgs_original());
        String iconUrl = profile.getHead_img_thumb();
        // Absolute URLs are used as they are; anything else, null included, is prefixed with the
        // site address, and Java concatenation turns a null into the text "null" after that
        // address.
        if (iconUrl != null && iconUrl.startsWith("http")) {
            loadImagePlaceholder(userIcon, iconUrl, R.drawable.error_circle);
        } else {
            loadImagePlaceholder(userIcon, "https://citycard.example/" + iconUrl, R.drawable.error_circle);
        }

        wxPayView = (TextView) findView(R.id.pay_wx);
        aliPayView = (TextView) findView(R.id.pay_apay);
        // The bank option is made visible here on every view build.
        bankPayView.setVisibility(View.VISIBLE);

    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_recharge, null);
    }

    public void loadMoneyList(RechargeResponse response,RechargeResponse.DataBean.MoneyListBean selectedBean) {
        // The width per item is the screen width minus two 10dp margins and 40dp, split in three.
        // For example, on a 1080px screen where dp returns 30 and 120, 900px remain, so each item
        // is 300px wide.
        int avarageDiplayWight = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp(context, 10) * 2 - DensityUtil.dp(context, 40);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(avarageDiplayWight/3, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<RechargeResponse.DataBean.MoneyListBean> moneyList = response.getData().getMoney_list();
        // Old items are cleared so that repeated calls replace the amounts rather than append to
        // them.
        flowLayout.removeAllViews();
        for (int i = 0; i < moneyList.size(); i++) {
            RechargeResponse.DataBean.MoneyListBean moneyBean = moneyList.get(i);

            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_recharge, null);
            tv.setText(moneyBean.getAdvstr());
            tv.setTag(moneyBean);
            tv.setOnClickListener(host.getClickListener());
            flowLayout.addView(tv, params);
            // Matches by _id, so selectedBean may be a different object from the one in the list.
            // selectedMoneyView is updated only on a match and otherwise keeps its last value.
            if (selectedBean != null && selectedBean.get_id().equals(moneyBean.get_id())) {
                tv.setSelected(true);
                selectedMoneyView = tv;
            } else {
                tv.setSelected(false);
            }
        }
    }
}
