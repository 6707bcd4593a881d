/*
 * Pairs a login presenter with its view. The presenter offers a code request, password login, code
 * login and a permission check. The view is told when a code is sent, receives the logged-in user,
 * and gets the permission result.
 */
package com.dortanor.estate.module.common.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface LoginContract {
	interface Presenter extends IBasePresenter<View> {
		void getMobileCode(String mobile);

		void accountLogin(String mobile, String password);

		void codeLogin(String mobile, String code);

		void checkPermissions(RxPermissions rxPermissions);
	}

	interface View extends IBaseView {

		void codeSuccess(); //获取验证码成功

		void loginSuccess(UserInfoBean userInfoBean);

		void grantedPermission(boolean granted);
	}
}
