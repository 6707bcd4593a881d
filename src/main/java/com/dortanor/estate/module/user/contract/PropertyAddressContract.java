/*
 * Defines the presenter and view pair for choosing a property address: the presenter fetches
 * housing entries for an id, type and status, and the view receives them as address items.
 */
package com.dortanor.estate.module.user.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.user.UserPropertyAddressItemBean;

import java.util.List;

public interface PropertyAddressContract {
	
    interface View extends IBaseView {
		void setHousing(List<UserPropertyAddressItemBean> data);
    }
			
	interface Presenter extends IBasePresenter<View> {
		void getEstateHousing(String id, int type, int status);
	}
}
