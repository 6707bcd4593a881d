/*
 * Shows a convenience-services screen with an auto-scrolling banner gallery and a three-column
 * grid of logos. showPage fills the banner first, then posts the grid setup to the root view's
 * queue. There the logo list is padded to a multiple of three and handed to a LogoAdapter, and the
 * grid height is set from the row count. A grid tap turns the logo bean into a home-entry bean for
 * HomeEntryNavigator to route, while banner taps open a web page.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.fragment.HomeEntryNavigator;
import com.dorvolio.citycardcustomermanager.adapter.LogoAdapter;
import com.dorvolio.citycardcustomermanager.response.HomeResponse;
import com.dorvolio.citycardcustomermanager.response.OtherPartResponse;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class ServicePage extends BaseUI<ClickListenerProvider> {
    public GridView gridMenu;
    public CActionBar actionBar;

    public ServicePage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_other_part, null);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("便民生活");
        actionBar.setLeftButton("", host.getClickListener());
        gridMenu = (GridView) findView(R.id.home_menu);
    }

    public void showPage(final OtherPartResponse response) {
        loadBanner(response);
        // The grid setup runs later from the root view's message queue rather than inline.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams menuViewParams = (FrameLayout.LayoutParams) gridMenu.getLayoutParams();
                // The row count is the logo count divided by three, rounded up. For example, 7
                // logos give 2 rows, the remainder of 1 adds a third row, and 2 blank beans pad
                // the list to 9.
                int rowCount = response.getData().getLogo().size() / 3;
                if (response.getData().getLogo().size() % 3 > 0) {
                    ++ rowCount;
                    //填充3的倍数
                    int padCount = 3 - response.getData().getLogo().size() % 3;
                    for (int i = 0; i < padCount; i ++) {
                        OtherPartResponse.DataBean.LogoBean item = new OtherPartResponse.DataBean.LogoBean();
                        // Padding changes the response's own logo list, so a later call with the
                        // same response finds a multiple of three and adds no more.
                        response.getData().getLogo().add(item);
                    }
                }
                LogoAdapter adapter = new LogoAdapter(context, response.getData().getLogo());
                gridMenu.setAdapter(adapter);
                // 重新设置gridview的高度
                menuViewParams.height = DensityUtil.dip2px(context, rowCount * 120 + rowCount - 1);
                gridMenu.setLayoutParams(menuViewParams);
                gridMenu.setOnItemClickListener((parent, view, position, id) -> {
                    OtherPartResponse.DataBean.LogoBean bean =
                            (OtherPartResponse.DataBean.LogoBean) parent.getItemAtPosition(position);
                    // Copies image, plate, name and url across so the shared home navigator can
                    // treat a service logo like a home-screen entry. Padded blank cells pass beans
                    // with unset fields.
                    HomeResponse.DataBean.ImgLogBean target = new HomeResponse.DataBean.ImgLogBean();
                    target.setLog_url(bean.getImg());
                    target.setPlate(bean.getPlate());
                    target.setName(bean.getName());
                    target.setUrl(bean.getUrl());
                    HomeEntryNavigator.navigate(target, context);
                });
            }
        });
    }

    //轮播广告相关
    MyAdGallery gallery;
    LinearLayout ovalLayout;
    public void loadBanner(OtherPartResponse response){
        // The gallery and its dot layout are looked up once, on the first call.
        if(gallery == null){
            gallery = (MyAdGallery) findView(R.id.home_gallery);
            ovalLayout = (LinearLayout) findView(R.id.home_ovalLayout);
        }

        List<OtherPartResponse.DataBean.BannerBean> data = response.getData().getBanner();
        int length = data.size();

        List<TDataBanner> selfData = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            TDataBanner hb = new TDataBanner();
            hb.image_url = "https://citycard.example/" + data.get(i).getImgs_original();
            hb.url=data.get(i).getUrl();
            selfData.add(hb);
        }

        //加载图片
        gallery.setup(context, selfData,
                new int[]{R.mipmap.shop_photo}, 3000,
                ovalLayout, R.drawable.dot_normal, R.drawable.dot_focused);
        gallery.startAutoScroll();
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TDataBanner item = (TDataBanner) parent.getItemAtPosition(position);
                // A tapped banner opens its url with an empty title.
                ActivityNavigator.openWebInfo(context,"",item.url);
            }
        });
    }
}
