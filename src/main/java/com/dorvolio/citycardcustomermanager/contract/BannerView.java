/*
 * Banner view contract: a click-listener provider that also supplies a ViewPager page-change
 * listener.
 */
package com.dorvolio.citycardcustomermanager.contract;

import android.support.v4.view.ViewPager;

import com.ralletor.base.ClickListenerProvider;

public interface BannerView extends ClickListenerProvider {

    ViewPager.OnPageChangeListener getPageChangerListener();
}
