/*
 * A home page variant that keeps the shared SubTypeHome layout and adds only data binding:
 * bindData shows the base line, stores the response in response2 and passes each part of it to its
 * section, with the category tabs last.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.View;

import com.dorvolio.citycardcustomermanager.contract.InfoView;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.ralletor.ui.ListOptions;

public class SubHomePresenter extends SubTypeHome {
    public SubHomePresenter(InfoView infoView, ListOptions config) {
        super(infoView, config);
    }

    @Override
    public void bindData(SubHomeResponse response) {
        baseLine.setVisibility(View.VISIBLE);
        this.response2 = response;
        showBanners(response.getData().getBanner());
        showIndustries(response.getData().getIndustry());
        showTBanners(response.getData().getT_banner());
        showZBanners(response.getData().getZ_banner());
        showCategoryTabs(response.getData().flinfo, response.getData().category_name, response.getData().getId());
    }
}
