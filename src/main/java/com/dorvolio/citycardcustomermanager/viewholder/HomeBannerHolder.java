/*
 * Extends the news row holder with an auto-scrolling banner gallery fed from the home news
 * response. Only holders built with holderType 1 look up the gallery and its dot indicator, and
 * handleResponse returns at once for any other type. For type 1, each banner entry becomes a
 * TDataBanner with a host-prefixed image path and its link. The list is handed to the gallery and
 * scrolling is started; tapping a banner opens its link through ActivityNavigator.openWebInfo.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.entity.NewsBannerBean;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.response.NewsHomeResponse;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.entitys.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerHolder extends NewsHolder {


    MyAdGallery gallery;
    LinearLayout dotLayout;

    public HomeBannerHolder(final View itemView, final int holderType, ClickListenerProvider clickProvider) {
        // The parent constructor still runs first, looking up the news views and installing the
        // provider's click listener on the row.
        super(itemView, holderType,clickProvider);
        if(1 == holderType){
            gallery = itemView.findViewById(R.id.home_gallery);
            dotLayout = itemView.findViewById(R.id.home_ovalLayout);
        }
    }

    @Override
    public void handleResponse(BaseResponse body) {
        if (1 != holderType) {
            return;
        }
        // Any other response type is ignored, leaving the gallery without items.
        if (body instanceof NewsHomeResponse) {
            NewsHomeResponse newsHomeResponse = (NewsHomeResponse) body;

            // This code assumes getData and getBanner are non-null. An empty banner list still
            // reaches setup, as an empty list.
            int size = newsHomeResponse.getData().getBanner().size();
            List<TDataBanner> tDataBannerList = new ArrayList<>(size);
            for(int i = 0; i<size; i++){
                TDataBanner tDataBanner = new TDataBanner();
                // Each banner element is cast to NewsBannerBean. Its stored image path is
                // relative, so the host is prepended.
                tDataBanner.image_url = "https://api.cityservice.example/"+((NewsBannerBean) newsHomeResponse.getData().getBanner().get(i)).getImgs_original();
                tDataBanner.url = ((NewsBannerBean) newsHomeResponse.getData().getBanner().get(i)).getUrl();
                tDataBannerList.add(tDataBanner);
            }
            gallery.setup(context, tDataBannerList, null, 3000, dotLayout, R.drawable.dot_normal, R.drawable.dot_focused);
            // Scrolling is started only after setup has supplied the items and the dot layout.
            gallery.startAutoScroll();
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    TDataBanner tDataBanner = (TDataBanner) adapterView.getItemAtPosition(i);
                    ActivityNavigator.openWebInfo(context, "", tDataBanner.url);
                }
            });
        }
    }

}
