/*
 * Defines the presenter and view pair for listing a user's properties filtered by a status string,
 * plus a location permission check whose outcome reaches the view as a boolean.
 */
package com.dortanor.estate.module.user.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface UserPropertyContract {
	
    interface View extends IBaseView {
		void setData(List<UserPropertyItemBean> data);
		void grantedLocationPermission(boolean isGranted);
	}

	interface Presenter extends IBasePresenter<View> {
		void getData(String status);
		void checkLocationPermission(RxPermissions rxPermissions);
	}
}
