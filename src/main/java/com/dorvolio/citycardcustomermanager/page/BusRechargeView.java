/*
 * Builds the bus card recharge screen. initViews looks up the amount flow layout, the action bar,
 * the card number text and the bank submit button, and initData wires the three payment buttons to
 * the host's click listener. Once a recharge response arrives, bindBanner fills an auto-scrolling
 * banner gallery, and bindMoneyList rebuilds one selectable tile per amount and shows the card
 * number. Each amount tile carries its MoneyListBean as its view tag and shares the host's click
 * listener, and selectedMoneyView records the tile that matches the chosen amount.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.response.WisdomBusRechargeResponse;
import com.dorvolio.citycardcustomermanager.view.FlowLayoutView;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class BusRechargeView extends BaseUI<ClickListenerProvider> {
    public BusRechargeView(ClickListenerProvider host) {
        super(host);
    }
    @Override
    public void initData() {
        findView(R.id.submit_apay).setOnClickListener(this.host.getClickListener());
        findView(R.id.submit_wx).setOnClickListener(this.host.getClickListener());
        // Reads submitBankButton, so initViews must already have run.
        submitBankButton.setOnClickListener(this.host.getClickListener());
    }
    FlowLayoutView flowLayout;
    CActionBar actionBar;
    MyAdGallery adGallery;
    LinearLayout galleryDotsLayout;

    public TextView busNumberText;
    public View submitBankButton;

    @Override
    public void initViews() {
        flowLayout = (FlowLayoutView) findView(R.id.item_flow);
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("公交卡充值");
        actionBar.setLeftButton("", this.host.getClickListener());
        busNumberText = (TextView) findView(R.id.bus_number);
        submitBankButton= findView(R.id.submit_bank);
        submitBankButton.setVisibility(View.VISIBLE);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_bus_recharge, null);
    }

    public void bindBanner(WisdomBusRechargeResponse response){
        // The gallery and dot layout are looked up once, on the first bind; later binds reuse
        // them.
        if(adGallery == null){
            adGallery = (MyAdGallery) findView(R.id.home_gallery);
            // 获取放置展示图片下面的小圆点的LinearLayout对象
            galleryDotsLayout = (LinearLayout) findView(R.id.home_ovalLayout);
        }
        List<WisdomBusRechargeResponse.DataBean.BannerBean> bannerList = response.getData().getBanner();
        List<TDataBanner> onAdata = new ArrayList<>(bannerList.size());
        TDataBanner content = null;
        for (int i = 0; i < bannerList.size(); i++) {
            content = new TDataBanner();
            // Each image URL is a fixed server prefix plus the item's original image path; the
            // link URL is used as given.
            content.image_url = "https://server.example/" + bannerList.get(i).getImgs_original();
            content.url = bannerList.get(i).getUrl();
            onAdata.add(content);
        }
        adGallery.setup(context, onAdata, new int[] { R.mipmap.shop_photo },3000, galleryDotsLayout, R.drawable.dot_normal,
                R.drawable.dot_focused);
        adGallery.startAutoScroll();

        adGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // The clicked item is the TDataBanner built above, so its url opens in the web
                // page screen with an empty title.
                TDataBanner dataBanner = (TDataBanner)arg0.getItemAtPosition(position);
                ActivityNavigator.openWebInfo(BusRechargeView.this.context,"",dataBanner.url);
            }
        });

    }

    public View selectedMoneyView;
    public void bindMoneyList(WisdomBusRechargeResponse response,WisdomBusRechargeResponse.DataBean.MoneyListBean selectedMoney){

        // Tile width is the screen width minus 12dp on each side and a further 40dp, split three
        // ways. For example, on a 1080px screen where 12dp is 36px and 40dp is 120px, 1080 - 72 -
        // 120 = 888, so each tile is 296px wide.
        int showWidth = this.context.getResources().getDisplayMetrics().widthPixels
                - DensityUtil.dip2px(context, 12) * 2
                - DensityUtil.dip2px(context, 40);// 左右两边
        ViewGroup.LayoutParams  params = new ViewGroup.LayoutParams(showWidth / 3,ViewGroup.LayoutParams.WRAP_CONTENT);
        List<WisdomBusRechargeResponse.DataBean.MoneyListBean> moneyList = response.getData().getMoney_list();
        // Clearing first keeps a rebind from adding a second set of tiles.
        flowLayout.removeAllViews();
        for (WisdomBusRechargeResponse.DataBean.MoneyListBean item :moneyList) {
            View itemView = (LayoutInflater.from(context).inflate(R.layout.item_bus_recharge, null));
            TextView itemText = (TextView) itemView;
            itemText.setText(item.getAdvstr());
            // The tile keeps its amount bean as its tag, which is the only link from the view back
            // to its data.
            itemText.setTag(item);
            itemText.setOnClickListener(this.host.getClickListener());
            flowLayout.addView(itemText,params);
            // Matching is by _id, not by object identity, so a bean from an earlier response still
            // selects the equal amount in a new one. selectedMoneyView is only assigned on a match
            // and otherwise keeps its earlier value.
            if(selectedMoney != null&&selectedMoney.get_id().equals(item.get_id())){
                itemText.setSelected(true);
                selectedMoneyView = itemText;
            }else{
                itemText.setSelected(false);
            }
        }
        busNumberText.setText(response.getData().getCardno());
    }
}
