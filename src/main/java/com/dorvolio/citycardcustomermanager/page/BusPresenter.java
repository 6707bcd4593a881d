/*
 * Builds the bus home screen. It inflates the layout and wires the info tile, the recharge tile
 * and the action bar's left button to the host's click listener. It fills a banner gallery from a
 * BusHomeResponse: each banner entry becomes a TDataBanner, auto scroll starts, and a tap opens
 * that banner's url in a web page. setBusInfo tags each tile with its matching info entry, so a
 * click handler can read it back from the view.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.response.BusHomeResponse;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class BusPresenter extends BaseUI<ClickListenerProvider> {
    CActionBar actionBar;
    /**
     * Tile ids in the order setBusInfo pairs them with info entries: index 0 gets the first entry
     * and index 1 the second.
     */
    int[] bgIds = new int[]{R.id.bus_info_bg, R.id.bus_recharge_bg};
    MyAdGallery adGallery;
    LinearLayout ovalLayout;

    public BusPresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initData() {
        findView(R.id.bus_info_bg).setOnClickListener(host.getClickListener());
        findView(R.id.bus_recharge_bg).setOnClickListener(host.getClickListener());
    }

    public void showBanner(BusHomeResponse busHomeResponse) {
        // The two views are looked up only on the first call; later calls reuse them and run setup
        // again with the new banner list.
        if (adGallery == null) {
            adGallery = findView(R.id.home_gallery);
            ovalLayout = findView(R.id.home_ovalLayout);
        }
        final List<BusHomeResponse.DataBean.BannerBean> bannerBeans = busHomeResponse.getData().getBanner();
        int S = bannerBeans.size();
        List<TDataBanner> banners = new ArrayList<>(S);
        for (int i = 0; i < S; i++) {
            TDataBanner banner = new TDataBanner();
            // The image address is a fixed host prefix joined with the relative image path from
            // the response.
            banner.image_url = "https://app.example/" + bannerBeans.get(i).getImgs_original();
            banner.url = bannerBeans.get(i).getUrl();
            banners.add(banner);
        }
        adGallery.setup(context, banners, new int[]{R.mipmap.shop_photo}, 3000,
                ovalLayout, R.drawable.dot_normal, R.drawable.dot_gray);
        adGallery.startAutoScroll();
        adGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked item is read back from the adapter as one of the TDataBanner objects
                // built above, and an empty title is passed.
                TDataBanner banner = (TDataBanner) adapterView.getItemAtPosition(i);
                ActivityNavigator.openWebInfo(context, "", banner.url);
            }
        });
    }

    @Override
    public void initViews() {
        actionBar = findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("智慧公交");
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_bus, null);
    }

    public void setBusInfo(BusHomeResponse busHomeResponse) {
        for (int i = 0; i < bgIds.length; i++) {
            // getInfoX() must hold at least two entries, one per tile, or get(i) throws
            // IndexOutOfBoundsException. The tag is stored under the item_car key, so readers must
            // use that same key.
            BusHomeResponse.DataBean.InfoBean info = busHomeResponse.getData().getInfoX().get(i);
            View bgView = findView(bgIds[i]);
            bgView.setTag(R.id.item_car, info);
        }
    }
}
