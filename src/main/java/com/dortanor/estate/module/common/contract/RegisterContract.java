/*
 * Pairs a presenter that requests a mobile verification code and registers an account with a view
 * that is told when each call succeeds.
 */
package com.dortanor.estate.module.common.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;

public interface RegisterContract {
	interface Presenter extends IBasePresenter<View> {

		void getMobileCode(String mobile);

		void register(String mobile, String code, String password);
	}

	interface View extends IBaseView {
		
		void codeSuccess();
		
		void registerSuccess();
	}
}
