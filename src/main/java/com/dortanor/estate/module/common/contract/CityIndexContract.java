/*
 * Pairs a city index presenter with its view. The presenter fetches cities and checks location
 * permission through a given RxPermissions, then reports back through setData and
 * grantedLocationPermission.
 */
package com.dortanor.estate.module.common.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.common.CityIndexItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface CityIndexContract {
	interface Presenter extends IBasePresenter<View> {

		void getCity();

		void checkLocationPermission(RxPermissions permissions);
	}

	interface View extends IBaseView {

		void setData(List<CityIndexItemBean> list);

		void grantedLocationPermission(boolean granted);
	}
}
