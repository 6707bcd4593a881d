/*
 * Defines the presenter and view pair for a family member edit screen: the presenter requests a
 * mobile code, submits a member item under a type string and loads membership options, and the
 * view receives the code, save and membership results.
 */
package com.dortanor.estate.module.user.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.user.UserMemberBean;
import com.dortanor.estate.model.bean.user.UserMemberItemBean;

import java.util.List;

public interface FamilyMemberControlContract {
	
    interface View extends IBaseView {
		void codeSuccess();
		void controlSuccess();
		void setMemberShip(List<UserMemberBean> memberShip);
	}

	interface Presenter extends IBasePresenter<View> {
		void getMobileCode(String mobile);
		void control(String type, UserMemberItemBean itemInfo);
		void getMemberShip();
	}
}
