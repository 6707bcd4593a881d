/*
 * Shows a payment QR code fragment inside a fragment container screen, with a titled action bar
 * whose back button goes to the host's click listener. createFragment keeps the PayQrCodeFragment
 * it creates, with "autoloop" set to true, so refreshQrCode can later tell that fragment to resume
 * polling.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.PayQrCodeFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class QrCodePresenter extends FragmentContainerUi<ClickListenerProvider> {
    PayQrCodeFragment qrFragment;

    public QrCodePresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        super.initViews();
        CActionBar actionBar = findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("市民卡");
        actionBar.setLeftButton("",host.getClickListener());
    }

    @Override
    public Fragment createFragment() {
        qrFragment = new PayQrCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("autoloop", true);
        qrFragment.setArguments(bundle);
        return qrFragment;
    }
    public void refreshQrCode(){
        // Does nothing if called before createFragment has produced the fragment.
        if (qrFragment!=null){
            qrFragment.resumePolling();
        }
    }
}
