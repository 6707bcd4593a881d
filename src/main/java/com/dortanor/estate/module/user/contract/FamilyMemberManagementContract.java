/*
 * Defines the presenter and view pair for a paged family member list: getData and getMoreData load
 * entries, and deleteMember and deleteSuccess both carry a list position so the view can drop the
 * matching row.
 */
package com.dortanor.estate.module.user.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.user.UserMemberItemBean;

import java.util.List;

public interface FamilyMemberManagementContract {
	
    interface View extends IBaseView {
		void deleteSuccess(int position);
		void setData(List<UserMemberItemBean> data);
		void setMoreData(List<UserMemberItemBean> data);
	}

	interface Presenter extends IBasePresenter<View> {
		void getData();
		void getMoreData();
		void deleteMember(String id, int position);
	}
}
