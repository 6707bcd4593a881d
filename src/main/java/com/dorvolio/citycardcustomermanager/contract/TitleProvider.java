/*
 * Supplies a page title string alongside the click-listener provider methods.
 */
package com.dorvolio.citycardcustomermanager.contract;

import com.ralletor.base.ClickListenerProvider;

public interface TitleProvider extends ClickListenerProvider{
    String getPageTitle();
}
