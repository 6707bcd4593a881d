/*
 * Handles login by mobile number and verification code. The login button is enabled only while the
 * number is 11 characters, passes RegularUtil.isMobileNO, and the code has at least 4 characters.
 * Clicks are throttled to one per second and forwarded to LoginPresenter. A successful code
 * request stores its time under "code_time". restoreCodeCountdown reads that time both after the
 * request and at setup, so the 60-second resend lock survives reopening the screen. A successful
 * login saves the number as "account_name", stores the user info and opens the main tab screen.
 */
package com.dortanor.estate.module.common.fragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseFragment;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.module.common.activity.RegisterActivity;
import com.dortanor.estate.module.common.contract.LoginContract;
import com.dortanor.estate.module.common.presenter.LoginPresenter;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dortanor.estate.module.user.util.SpUserUtil;
import com.dortanor.estate.utils.RegularUtil;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.CleanableEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

/**
 * 验证码登录
 */

public class LoginCodeFragment extends BaseFragment<LoginPresenter> implements LoginContract.View {

	private CleanableEditText mobileInput;
	private CleanableEditText codeInput;
	private Button loginButton;
	private TextView codeButton;
	private TextView registerView;

	@Override
	public void codeSuccess() {
		// The time is written before the countdown starts, so restoreCodeCountdown sees a
		// difference near zero and runs the full 60 seconds.
		SpUtil.getInstance().putLong("code_time", System.currentTimeMillis());
		restoreCodeCountdown();
	}

	@Override
	public void dismissProgress() {
		mActivity.dismissLoading();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.estate_fragment_login_code;
	}

	@Override
	protected void initEventAndData() {
		mobileInput = (CleanableEditText) mRootView.findViewById(R.id.user_mobile);
		codeInput = (CleanableEditText) mRootView.findViewById(R.id.code);
		codeButton = (TextView) mRootView.findViewById(R.id.code_btn);
		loginButton = (Button) mRootView.findViewById(R.id.login_btn);
		registerView = (TextView) mRootView.findViewById(R.id.register);

		// Prefills the number saved by the last successful login, with the cursor placed at its
		// end.
		String accountName = SpUtil.getInstance().getString("account_name", null);
		if (!TextUtils.isEmpty(accountName)) {
			mobileInput.setText(accountName);
			mobileInput.setSelection(accountName.length());
		}
		// Resumes a countdown left running by an earlier request. With no stored time the default
		// 0 makes the difference far above 60 seconds, so nothing starts.
		restoreCodeCountdown();
	}

	@Override
	protected void initInject() {
		getFragmentComponent().inject(this);
	}

	@Override
	protected void initListeners() {
		// combineLatest waits for both fields, and RxTextView.textChanges emits the current text
		// on subscribe, so the button state is set straight away.
		addSubscribe(Observable.combineLatest(RxTextView.textChanges(mobileInput),
				RxTextView.textChanges(codeInput),
				new BiFunction<CharSequence, CharSequence, Boolean>() {
					@Override
					public Boolean apply(CharSequence account, CharSequence code) throws Exception {
						int accountLength = account.length();
						int codeLength = code.length();
						// The 11-character check counts the untrimmed text, while isMobileNO
						// checks the trimmed text.
						return (accountLength == 11 && RegularUtil.isMobileNO(account.toString().trim()))
								&& codeLength >= 4;
					}
				})
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean enable) throws Exception {
						loginButton.setEnabled(enable);
					}
				}));
		addSubscribe(RxView.clicks(loginButton).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						String mobile = mobileInput.getText().toString().trim();
						String code = codeInput.getText().toString().trim();
						if (!RegularUtil.isMobileNO(mobile)) {
							ToastUtil.showToast(getString(R.string.estate_login_username_error_hint));
							return;
						}
						// The code is sent without a check of its own; its 4-character minimum is
						// enforced only by the enable rule above.
						mPresenter.codeLogin(mobile, code);
					}
				}));
		addSubscribe(RxView.clicks(registerView).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						RegisterActivity.start(mContext);
					}
				}));
		addSubscribe(RxView.clicks(codeButton).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						String mobile = mobileInput.getText().toString().trim();
						// Without a valid number no request is made, so the countdown does not
						// start either.
						if (!RegularUtil.isMobileNO(mobile)) {
							ToastUtil.showToast(R.string.estate_login_username_error_hint);
							return;
						}

						mPresenter.getMobileCode(mobile);
					}
				}));
	}

	@Override
	public void grantedPermission(boolean granted) {

	}

	@Override
	public void loginSuccess(UserInfoBean userInfoBean) {
		// Saves the trimmed number typed in the field, not a value taken from the returned user.
		SpUtil.getInstance().putString("account_name",
				mobileInput.getText().toString().trim());
		SpUserUtil.saveUserInfo(userInfoBean);
		EstateMainTabActivity.start(mContext);
		// Finishing the host activity means going back from the main screen does not return to
		// login.
		mActivity.finish();
	}

	@Override
	public void showError(int errorCode, String errorMsg) {
		ToastUtil.showToast(errorMsg);
	}

	@Override
	public void showProgress() {
		mActivity.showLoading();
	}

	private void restoreCodeCountdown(){
		// For example, a code requested 20 s ago gives a difference of 20000, so startCountdown
		// receives (60000 - 20000) / 1000 = 40.
		long savedTime = SpUtil.getInstance().getLong("code_time", 0);
		long difference = System.currentTimeMillis() - savedTime;
		if (difference < 60 * 1000) {
			startCountdown((60 * 1000 - difference) / 1000);
		}
	}

	private void startCountdown(final long times) {
		// With an initial delay of 0 the first tick arrives at once. take(times + 1) keeps ticks 0
		// to times, and map turns tick n into times - n, so 40 shows 40 down to 0 before
		// onComplete runs.
		addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
				.take(times + 1)
				.map(new Function<Long, Long>() {
					@Override
					public Long apply(Long aLong) throws Exception {
						return times - aLong;
					}
				})
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						codeButton.setEnabled(false);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableObserver<Long>() {

					@Override
					public void onComplete() {
						codeButton.setEnabled(true);
						codeButton.setText(getString(R.string.estate_register_get_code));
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(Long remaining) {
						codeButton.setText(getString(R.string.estate_register_get_code_hint, remaining));
					}
				}));
	}
}
