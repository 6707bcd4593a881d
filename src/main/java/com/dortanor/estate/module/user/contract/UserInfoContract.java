/*
 * Defines the presenter and view pair for editing a user's profile: the presenter loads and saves
 * user info, fetches certificate types and uploads an image from a compressed file path. It checks
 * runtime permissions through a view-supplied RxPermissions and reports whether they were granted
 * and whether the user chose never to be asked again.
 */
package com.dortanor.estate.module.user.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.user.UserCertItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface UserInfoContract {
	
    interface View extends IBaseView {
    	void grantedPermission(boolean isGranted, boolean neverAsk);
    	void setUserInfo(UserInfoBean data);
    	void saveSuccess(UserInfoBean data);
		void setCardType(List<UserCertItemBean> cardTypes);
		void setImageUrl(String url);
	}

	interface Presenter extends IBasePresenter<View> {
		void saveUserInfo(UserInfoBean userInfo);
		void getUserInfo();
		void getCardType();
		void checkPermissions(RxPermissions rxPermissions, String... permissions);
		void uploadImage(String compressPath);
	}
}
