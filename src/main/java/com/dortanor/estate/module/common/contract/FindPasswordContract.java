/*
 * Pairs a presenter that requests a verification code and resets a password with a view that is
 * told when each step succeeds.
 */
package com.dortanor.estate.module.common.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;

public interface FindPasswordContract {
	interface Presenter extends IBasePresenter<View> {

		void getCode(String mobile);

		void reset(String mobile, String code, String password);
	}

	interface View extends IBaseView {

		void codeSuccess();

		void resetSuccess();
	}
}
