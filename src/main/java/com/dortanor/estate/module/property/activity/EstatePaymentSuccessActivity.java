/*
 * Confirms a finished payment and leads the user back to the main tab screen. The complete button
 * and the back key both start EstateMainTabActivity. Button clicks pass through a one-second
 * throttle that keeps only the first click, so a quick double tap opens the main screen once. The
 * click subscription is registered through addSubscribe.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.SimpleActivity;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class EstatePaymentSuccessActivity extends SimpleActivity {

    /**
     * complete button
     */
    private Button completeButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, EstatePaymentSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_payment_success;
    }

    @Override
    protected void initEventAndData() {
        completeButton = findViewById(R.id.complete_btn);
    }

    @Override
    protected void initListeners() {
        // throttleFirst passes the first click and drops any others within the next second.
        addSubscribe(RxView.clicks(completeButton).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        EstateMainTabActivity.start(mContext);
                    }
                }));
    }

    @Override
    public void onBackPressedSupport() {
        EstateMainTabActivity.start(mContext);
    }
}
