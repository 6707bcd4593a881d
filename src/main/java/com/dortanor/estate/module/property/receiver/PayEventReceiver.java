/*
 * Turns a "com.jx.pay.result" broadcast whose result extra equals "success" into a PAY_SUCCESS
 * RefreshEvent on RxBus, which ServiceCenterIndexPresenter listens for; it ignores other actions
 * and other results.
 */
package com.dortanor.estate.module.property.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;

/**
 * <p/> 支付结果BroadCastReceiver
 */

public class PayEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.jx.pay.result".equals(intent.getAction())) {
            // Reads the "result" key when it is present and otherwise the "resut" key; a missing
            // value gives null, which fails the check below.
            String result = intent.hasExtra("result") ? intent.getStringExtra("result") : intent.getStringExtra("resut");
            if ("success".equals(result)) {
                RxBus.getDefault().post(new RefreshEvent(EventCode.PAY_SUCCESS));
            }
        }
    }
}
