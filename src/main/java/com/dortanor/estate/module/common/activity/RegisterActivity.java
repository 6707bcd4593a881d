/*
 * Drives a sign-up screen where the user enters a mobile number, requests a verification code and
 * registers with the number, code and a password through the injected presenter. The presenter
 * reports back through the View callbacks. Text-change streams from the three fields are combined
 * to enable the register button only while every field passes its check, and the login link just
 * closes this screen. A sent code's timestamp is stored under "code_interval", the same key that
 * FindPasswordActivity uses. A code sent from either screen therefore starts the 60-second
 * countdown on both. The countdown disables the code button and counts down its label once per
 * second. It is restored whenever the screen is rebuilt.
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
import com.dortanor.estate.module.common.contract.RegisterContract;
import com.dortanor.estate.module.common.presenter.RegisterPresenter;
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

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    private CleanableEditText mobileInput;
    private CleanableEditText codeInput;
    private TextView codeButton;
    private CleanableEditText passwordInput;
    private Button registerButton;
    private TextView loginButton;

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Runs after the presenter has sent a code; saving the time first lets restoreCodeCountdown
     * compute an interval near 0 and start a countdown from 60.
     */
    @Override
    public void codeSuccess() {
        //存储发送验证码的时间戳
        SpUtil.getInstance().putLong("code_interval", System.currentTimeMillis());
        restoreCodeCountdown();
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_register;
    }

    @Override
    protected void initEventAndData() {
        mobileInput = findViewById(R.id.user_mobile);
        codeInput = findViewById(R.id.code);
        codeButton = findViewById(R.id.code_btn);
        passwordInput = findViewById(R.id.user_password);
        registerButton = findViewById(R.id.register_btn);
        loginButton = findViewById(R.id.login_btn);

        // Runs after the views are assigned because a live countdown immediately disables and
        // relabels codeButton; a code sent less than a minute ago on either screen resumes here.
        restoreCodeCountdown();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        //手机号、验证码、密码输入框改变监听
        addSubscribe(Observable.combineLatest(RxTextView.textChanges(mobileInput), RxTextView.textChanges(codeInput), RxTextView.textChanges(passwordInput), new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence mobile, CharSequence code, CharSequence password) {
                int mobileLength = mobile.length();
                int codeLength = code.length();
                int passwordLength = password.length();
                // Enables the button only for an 11-character raw mobile that passes the trimmed
                // check, a code of at least 4 characters and a password of at least 6. For
                // example, "13800000000", "123" and "abcdef" disable it because the code is too
                // short.
                return mobileLength == 11 && RegularUtil.isMobileNO(mobile.toString().trim()) && codeLength >= 4 && passwordLength >= 6;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean enabled) throws Exception {
                //设置注册按钮是否可用
                registerButton.setEnabled(enabled);
            }
        }));

        //登录按钮点击事件监听
        addSubscribe(RxView.clicks(loginButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The login link just backs out of this screen rather than opening a new
                        // login screen.
                        onBackPressedSupport();
                    }
                }));

        //注册按钮点击事件监听
        addSubscribe(RxView.clicks(registerButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clicks are throttled to one per second so a double tap sends one
                        // register request; the values are trimmed before being passed on.
                        String mobile = mobileInput.getText().toString().trim();
                        String code = codeInput.getText().toString().trim();
                        String password = passwordInput.getText().toString().trim();
                        mPresenter.register(mobile, code, password);
                    }
                }));
        //发送验证码
        addSubscribe(RxView.clicks(codeButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String mobile = mobileInput.getText().toString().trim();
                        // The code button is independent of the form check, so the number is
                        // validated here; an invalid one shows a toast and no code is requested.
                        if (!RegularUtil.isMobileNO(mobile)) {
                            ToastUtil.showToast(R.string.estate_login_username_error_hint);
                            return;
                        }
                        mPresenter.getMobileCode(mobile);
                    }
                }));
    }

    @Override
    protected void initWindowFlags() {
        super.initWindowFlags();
        // The dark status-bar flag is assigned after the base window setup has run.
        showDarkStatus = true;
    }

    /**
     * 注册成功
     */
    @Override
    public void registerSuccess() {
        // The success toast comes first, then finish() closes the screen.
        ToastUtil.showToast(R.string.estate_register_success_hint);
        finish();
    }

    @Override
    public void showError(int msgType, String message) {
        // Shows only the message text; msgType is not used here.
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
        // A missing stored time reads as 0, which makes the interval far larger than 60,000 ms, so
        // no countdown starts.
        long interval = System.currentTimeMillis() - last;
        //在60s间隔内
        if (interval < 60000L) {
            // The remaining seconds are truncated. For example, a code sent 59,500 ms ago gives
            // (60000 - 59500) / 1000 = 0, a countdown that shows 0 once and then completes.
            startCountdown((60000L - interval) / 1000L);
        }
    }

    private void startCountdown(final long countdown) {
        // The first tick comes at once and one more follows each second. take(countdown + 1) plus
        // the map below yield countdown, countdown - 1, … 0, so a countdown of 44 runs for 45
        // ticks.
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
                        // Disables the button when the subscription starts, before the first tick
                        // is delivered.
                        codeButton.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Long>bindToLifecycle(RegisterActivity.this))
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        // observeOn has already moved each tick from the computation scheduler to
                        // the main thread, so the label can be updated here.
                        codeButton.setText(getString(R.string.estate_register_get_code_hint, value));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        // After the final 0 tick, the button is pressable again and shows its
                        // normal label.
                        codeButton.setEnabled(true);
                        codeButton.setText(getString(R.string.estate_register_get_code));
                    }
                }));
    }

}
