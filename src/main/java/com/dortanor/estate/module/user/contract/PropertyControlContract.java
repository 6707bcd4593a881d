/*
 * Defines the presenter and view pair for adding or editing a property: the presenter looks up
 * buildings, units, rooms and user details by id, and each lookup has its own view setter. control
 * submits an ApiPropertyControl request under a type string, and controlSuccess reports the
 * result.
 */
package com.dortanor.estate.module.user.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.user.UserPropertyAddressItemBean;
import com.dortanor.estate.model.http.bean.user.ApiPropertyControl;

import java.util.List;

public interface PropertyControlContract {

	interface View extends IBaseView {
		void setRoomInfo(List<UserPropertyAddressItemBean> data);
		void setBuildingInfo(List<UserPropertyAddressItemBean> data);
		void setUnitInfo(List<UserPropertyAddressItemBean> data);
		void setUserInfo(UserInfoBean data);
		void controlSuccess();
	}
	
	interface Presenter extends IBasePresenter<View> {
		void getRoomInfo(String id);
		void getBuildingInfo(String id);
		void getUnitInfo(String id);
		void getUserInfo(String id);
		void control(String type, ApiPropertyControl params);
	}
}
