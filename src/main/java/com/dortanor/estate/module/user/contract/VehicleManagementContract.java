/*
 * Defines the presenter and view pair for the vehicle list: it loads vehicles, and deletion passes
 * a list position so the view can remove that row on deleteSuccess.
 */
package com.dortanor.estate.module.user.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.user.UserVehicleItemBean;

import java.util.List;

public interface VehicleManagementContract {
	
    interface View extends IBaseView {
		void deleteSuccess(int position);
		void setData(List<UserVehicleItemBean> data);
	}

	interface Presenter extends IBasePresenter<View> {
		void getData();
		void deleteVehicle(String vehicleId, int position);
	}
}
