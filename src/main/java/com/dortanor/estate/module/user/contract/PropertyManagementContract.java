/*
 * Defines the presenter and view pair for the property list: it loads properties, marks one as
 * default, and deletes one by id and list position. It checks location permission through an
 * RxPermissions instance that the view supplies, and the view gets the result as a boolean.
 */
package com.dortanor.estate.module.user.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface PropertyManagementContract {

    interface View extends IBaseView {
		void deleteSuccess(int position);
		void setData(List<UserPropertyItemBean> data);
		void setSuccess();
		void grantedLocationPermission(boolean isGranted);
	}

	interface Presenter extends IBasePresenter<View> {
		void getData();
		void setDefaultProperty(String id);
		void deleteProperty(String id, int position);
		void checkLocationPermission(RxPermissions rxPermissions);
	}
}
