/*
 * Drives a password-reset screen where the user enters a mobile number, asks for a verification
 * code and then sends the number, code and new password to the injected presenter. The presenter
 * reports back through the View callbacks below. Live text-change streams from the three fields
 * are combined to enable the reset button only while every field passes its check. After a code is
 * sent, the send time is saved under the "code_interval" preference key and a one-second countdown
 * disables the code button. The same saved time restarts the remaining countdown whenever the
 * screen is rebuilt, so the 60-second wait lasts after leaving the screen.
 */
package com.dortanor.estate.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.module.common.contract.FindPasswordContract;
import com.dortanor.estate.module.common.presenter.FindPasswordPresenter;
import com.dortanor.estate.utils.RegularUtil;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.CleanableEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class FindPasswordActivity extends BaseActivity<FindPasswordPresenter> implements FindPasswordContract.View {

    private CleanableEditText mobileInput;
    private CleanableEditText codeInput;
    private TextView codeButton;
    private CleanableEditText passwordInput;
    private Button resetButton;

    public static void start(Context context) {
        Intent starter = new Intent(context, FindPasswordActivity.class);
        context.startActivity(starter);
    }

    /**
     * Called once a code has been sent; the timestamp must be stored before restoreCodeCountdown
     * runs, because that method reads it back, finds an interval near 0 and so starts a countdown
     * from 60.
     */
    @Override
    public void codeSuccess() {
        //存储发送验证码的时间戳
        SpUtil.getInstance().putLong("code_interval", System.currentTimeMillis());
        //倒数显示间隔时间
        restoreCodeCountdown();
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_find_password;
    }

    @Override
    protected void initEventAndData() {
        // The views must be looked up before restoreCodeCountdown, because starting a countdown
        // disables and relabels codeButton.
        mobileInput = findViewById(R.id.user_mobile);
        codeInput = findViewById(R.id.code);
        codeButton = findViewById(R.id.code_btn);
        passwordInput = findViewById(R.id.user_password);
        resetButton = findViewById(R.id.reset_btn);

        //倒数显示间隔时间
        restoreCodeCountdown();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * combineLatest emits only after each of the three text streams has emitted at least once; it
     * then re-evaluates on every later change to any field.
     */
    @Override
    protected void initListeners() {
        //手机号、验证码、密码输入框改变监听
        addSubscribe(Observable.combineLatest(RxTextView.textChanges(mobileInput), RxTextView.textChanges(codeInput), RxTextView.textChanges(passwordInput), new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence mobile, CharSequence code, CharSequence password) {
                int mobileLength = mobile.length();
                int codeLength = code.length();
                int passwordLength = password.length();
                // The raw length must be exactly 11 and the trimmed text must pass the mobile
                // check. For example, mobile "13800000000", code "1234" and password "abcdef"
                // enable the button, while a 5-character password disables it.
                return mobileLength == 11 && RegularUtil.isMobileNO(mobile.toString().trim()) && codeLength >= 4 && passwordLength >= 6;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean enabled) throws Exception {
                //设置重置按钮是否可用
                resetButton.setEnabled(enabled);
            }
        }));

        //重置按钮点击事件监听
        addSubscribe(RxView.clicks(resetButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // throttleFirst keeps only the first click in each one-second window, so a
                        // double tap sends one reset request; all three values are trimmed before
                        // they reach the presenter.
                        String mobile = mobileInput.getText().toString().trim();
                        String code = codeInput.getText().toString().trim();
                        String password = passwordInput.getText().toString().trim();
                        mPresenter.reset(mobile, code, password);
                    }
                }));
        //发送验证码
        addSubscribe(RxView.clicks(codeButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String mobile = mobileInput.getText().toString().trim();
                        // The code button is not tied to the combined check above, so the number
                        // is validated here; an invalid number only shows a hint toast and sends
                        // no request.
                        if (!RegularUtil.isMobileNO(mobile)) {
                            ToastUtil.showToast(R.string.estate_login_username_error_hint);
                            return;
                        }
                        mPresenter.getCode(mobile);
                    }
                }));
    }

    @Override
    public void resetSuccess() {
        // The success toast is shown before finish() closes the screen.
        ToastUtil.showToast(R.string.estate_reset_password_success);
        finish();
    }

    @Override
    public void showError(int msgType, String message) {
        // Only the message text is shown; msgType is not used here.
        ToastUtil.showToast(message);
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * 根据之前缓存的发送时间戳  计算间隔时间 并申请消息循环
     */
    //倒数显示间隔时间
    private void restoreCodeCountdown() {
        //计算是否还在时间间隔内 还在需要恢复显示
        long last = SpUtil.getInstance().getLong("code_interval", 0);
        // With no stored time, last defaults to 0, so the interval is the whole current epoch time
        // and no countdown starts.
        long interval = System.currentTimeMillis() - last;
        //在60s间隔内
        if (interval < 60000L) {
            // Integer division truncates. For example, a code sent 15,500 ms ago gives (60000 -
            // 15500) / 1000 = 44 seconds left.
            startCountdown((60000L - interval) / 1000L);
        }
    }

    /**
     * interval(0, 1s) emits tick 0 at once, and take(countdown + 1) keeps countdown + 1 ticks. map
     * turns tick n into countdown - n, so a countdown of 3 shows 3, 2, 1, 0 and then completes. A
     * countdown of 0 shows 0 once.
     */
    private void startCountdown(final long countdown) {
        addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdown + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return countdown - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The button is disabled as soon as the subscription starts, before the
                        // first tick arrives, so it cannot be pressed again during the wait.
                        codeButton.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Long>bindToLifecycle(FindPasswordActivity.this))
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        // Ticks are produced on RxJava's computation scheduler; observeOn moves
                        // them to the main thread so that setText can touch the view.
                        codeButton.setText(getString(R.string.estate_register_get_code_hint, value));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        // Re-enables the button and restores its normal label once the last tick,
                        // 0, has been shown.
                        codeButton.setEnabled(true);
                        codeButton.setText(getString(R.string.estate_register_get_code));
                    }
                }));
    }
}
