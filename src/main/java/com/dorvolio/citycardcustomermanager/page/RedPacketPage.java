/*
 * List page of the user's red packets whose list header carries a banner gallery. When a
 * RedPackageResponse arrives, onDataLoaded rebuilds the banners before the base class handles the
 * data. Banners scroll automatically and a tap opens the banner's URL through ActivityNavigator.
 * createHeaderView must have run before showBanners, which looks up the gallery inside the stored
 * header view.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.viewholder.RedBagHolder;
import com.dorvolio.citycardcustomermanager.response.RedPackageResponse;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class RedPacketPage extends BaseListUI<RedBagHolder, ClickListenerProvider> {
    CActionBar actionBar;
    /**
     * Kept so showBanners can find the gallery and indicator inside it.
     */
    View headerView;
    MyAdGallery gallery;
    LinearLayout indicatorLayout;

    public RedPacketPage(ClickListenerProvider host, ListOptions myAction) {
        super(host, myAction);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_message, null);
    }

    @Override
    public View createHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.item_redpageckage_header, null);
        return headerView;
    }

    @Override
    public RedBagHolder createHolder(View v, int position) {
        return new RedBagHolder(v, position);
    }

    @Override
    public void initViews() {
        // The action bar is set up before the base list views; its left button carries the 我的红包
        // label and the host's listener.
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("我的红包",host.getClickListener());
        super.initViews();
    }

    @Override
    public void onDataLoaded(BaseResponse data) {
        // Other response types go straight to the base class.
        if (data instanceof RedPackageResponse) {
            showBanners((RedPackageResponse) data);
        }
        super.onDataLoaded(data);
    }

    @Override
    public RedBagHolder createItemHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_redpackage, null);
        // Rows from this factory always get 0 as their position argument.
        return new RedBagHolder(v, 0);
    }

    public void showBanners(RedPackageResponse redPackageResponse) {

        // Looked up on the first call only and reused by later loads.
        if (gallery == null) {
            gallery = (MyAdGallery) headerView.findViewById(R.id.home_gallery);
            indicatorLayout = (LinearLayout) headerView.findViewById(R.id.home_ovalLayout);

        }
        List<RedPackageResponse.DataBean.BannerBean> banners = redPackageResponse.getData().getBanner();
        int count = banners.size();
        // No banners hides the gallery; setup and auto-scroll still run on the empty list.
        if (count == 0) {
            gallery.setVisibility(View.GONE);
        } else {
            gallery.setVisibility(View.VISIBLE);
        }

        List<TDataBanner> bannerList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            TDataBanner bannerBean = new TDataBanner();
            // Each banner's image path is appended to a fixed base address, and its link URL is
            // kept for taps.
            bannerBean.image_url = "https://server.example/" + banners.get(i).getImgs_original();
            bannerBean.url = banners.get(i).getUrl();
            bannerList.add(bannerBean);
        }

        // Passes one mipmap resource, 3000, the indicator layout and the normal and focused dot
        // drawables.
        gallery.setup(context, bannerList,
                new int[]{
                        R.mipmap.shop_photo
                }, 3000, indicatorLayout,
                R.drawable.dot_normal, R.drawable.dot_focused);
        gallery.startAutoScroll();
        gallery.setOnItemClickListener((adapterView, view, i, l) -> {
            // The tapped item is read back as a TDataBanner and its url opened, with an empty
            // string as the other argument.
            TDataBanner db = (TDataBanner) adapterView.getItemAtPosition(i);
            ActivityNavigator.openWebInfo(context,"",db.url);
        });
    }
}
