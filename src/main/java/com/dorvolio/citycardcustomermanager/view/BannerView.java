package com.dorvolio.citycardcustomermanager.view;

/**
 * The banner host of contract.BannerView, under the name that some screens import.
 */
public interface BannerView extends com.dorvolio.citycardcustomermanager.contract.BannerView {
}
