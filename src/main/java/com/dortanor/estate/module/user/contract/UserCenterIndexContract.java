/*
 * Empty presenter and view pair for the user center screen; both sides rely only on the base
 * interfaces.
 */
package com.dortanor.estate.module.user.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;

public interface UserCenterIndexContract {
	
    interface View extends IBaseView {
		
	}

	interface Presenter extends IBasePresenter<View> {
		
	}
}
