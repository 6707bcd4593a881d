/*
 * Defines the presenter and view pair for saving a vehicle: control submits a vehicle item under a
 * type string, and the view is told through controlSuccess.
 */
package com.dortanor.estate.module.user.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.user.UserVehicleItemBean;

public interface VehicleControlContract {
	
    interface View extends IBaseView {
		void controlSuccess();
	}

	interface Presenter extends IBasePresenter<View> {
		void control(String type, UserVehicleItemBean item);
	}
}
