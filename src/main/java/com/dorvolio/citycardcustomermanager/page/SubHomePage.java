/*
 * Specialises SubTypeHome for the sub-home screen, leaving initData empty and filling the page
 * only when bindData receives a SubHomeResponse.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.View;

import com.dorvolio.citycardcustomermanager.contract.InfoView;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.ralletor.ui.ListOptions;

public class SubHomePage extends SubTypeHome {
    public SubHomePage(InfoView v, ListOptions options) {
        super(v, options);
    }


    @Override
    public void initData() {
    }


    @Override
    public void bindData(SubHomeResponse response) {
        // The response is kept in response2, and its data is split among the banner, industry and
        // category tab sections; response and its getData result must both be non-null.
        baseLine.setVisibility(View.VISIBLE);
        response2 = response;
        showBanners(response.getData().getBanner());
        showIndustries(response.getData().getIndustry());
        showTBanners(response.getData().getT_banner());
        showZBanners(response.getData().getZ_banner());
        showCategoryTabs(response.getData().flinfo,response.getData().category_name,response.getData().getId());
    }
}
