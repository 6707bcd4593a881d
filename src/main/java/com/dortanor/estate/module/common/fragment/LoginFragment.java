/*
 * Handles login by account and password. The enable rule in practice requires only a non-empty
 * account and a non-empty password. Login clicks are throttled to one per second and pass both
 * trimmed values to LoginPresenter.accountLogin with no further check. The last successful account
 * is prefilled from "account_name". On success it is saved again with the user info, the main tab
 * screen opens and the activity finishes. Two links open the password reset and registration
 * screens.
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
import com.dortanor.estate.module.common.activity.FindPasswordActivity;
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
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 密码登录
 */

public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginContract.View {

	private CleanableEditText mobileInput;
	private CleanableEditText passwordInput;
	private Button loginButton;
	private TextView forgetPasswordView;
	private TextView registerView;

	@Override
	public void dismissProgress() {
		mActivity.dismissLoading();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.estate_fragment_login;
	}

	@Override
	protected void initEventAndData() {
		mobileInput = (CleanableEditText) mRootView.findViewById(R.id.user_mobile);
		passwordInput = (CleanableEditText) mRootView.findViewById(R.id.user_password);
		loginButton = (Button) mRootView.findViewById(R.id.login_btn);
		forgetPasswordView = (TextView) mRootView.findViewById(R.id.forget_password);
		registerView = (TextView) mRootView.findViewById(R.id.register);

		// Reads the same "account_name" key that loginSuccess writes, so the field shows the last
		// account that logged in.
		String accountName = SpUtil.getInstance().getString("account_name", null);
		if (!TextUtils.isEmpty(accountName)) {
			mobileInput.setText(accountName);
			mobileInput.setSelection(accountName.length());
		}
	}

	@Override
	protected void initInject() {
		getFragmentComponent().inject(this);
	}

	@Override
	protected void initListeners() {
		addSubscribe(Observable.combineLatest(RxTextView.textChanges(mobileInput),
				RxTextView.textChanges(passwordInput),
				new BiFunction<CharSequence, CharSequence, Boolean>() {
					@Override
					public Boolean apply(CharSequence account, CharSequence password) throws Exception {
						int accountLength = account.length();
						int passwordLength = password.length();
						// The first clause implies the second, so any non-empty account passes.
						// For example, "abc" with password "x" enables the button. A password of
						// only spaces also enables it but is sent trimmed to empty.
						return ((accountLength == 11 && RegularUtil.isMobileNO(account.toString().trim()))
								|| accountLength > 0)
								&& passwordLength >= 1;
					}
				})
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean enable) throws Exception {
						loginButton.setEnabled(enable);
					}
				}));
		// throttleFirst drops repeat clicks within a second of the first, so a double tap sends
		// one login request.
		addSubscribe(RxView.clicks(loginButton).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						String mobile = mobileInput.getText().toString().trim();
						String password = passwordInput.getText().toString().trim();
						mPresenter.accountLogin(mobile, password);
					}
				}));
		addSubscribe(RxView.clicks(forgetPasswordView).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						FindPasswordActivity.start(mContext);
					}
				}));
		addSubscribe(RxView.clicks(registerView).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						RegisterActivity.start(mContext);
					}
				}));
	}

	/**
	 * Left empty because this screen neither requests codes nor checks permissions, yet
	 * LoginContract.View requires both callbacks.
	 */
	@Override
	public void codeSuccess() {

	}

	@Override
	public void grantedPermission(boolean granted) {

	}

	@Override
	public void loginSuccess(UserInfoBean userInfoBean) {
		// Saves the trimmed text from the field, not a value taken from the returned user.
		SpUtil.getInstance().putString("account_name",
				mobileInput.getText().toString().trim());
		SpUserUtil.saveUserInfo(userInfoBean);
		EstateMainTabActivity.start(mContext);
		mActivity.finish();
	}

	@Override
	public void showError(int errorCode, String errorMsg) {
		// Shows only the message; the error code is not used.
		ToastUtil.showToast(errorMsg);
	}

	@Override
	public void showProgress() {
		mActivity.showLoading();
	}
}
