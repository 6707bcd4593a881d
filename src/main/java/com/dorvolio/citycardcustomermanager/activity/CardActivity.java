/*
 * Shows the member's card QR code through QrCodePresenter and regenerates it on every resume,
 * before the base onResume runs, so returning to the screen shows a fresh code.
 */
package com.dorvolio.citycardcustomermanager.activity;

import com.dorvolio.citycardcustomermanager.page.QrCodePresenter;

public class CardActivity extends BaseActivity<QrCodePresenter> {


    @Override
    public QrCodePresenter createUI() {
        return new QrCodePresenter(this);
    }

    @Override
    public void onResume() {
        mContentUi.refreshQrCode();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
