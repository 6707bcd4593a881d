/*
 * MVP contract for one tab of service requests. getData loads by group id and status, getMoreData
 * pages on with no arguments, and results go to setData and setMore.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.property.ServiceCenterListItemBean;

import java.util.List;

public interface ServiceCenterIndexItemContract {
    interface View extends IBaseView {
        void setData(List<ServiceCenterListItemBean> data);

        void setMore(List<ServiceCenterListItemBean> data);
    }

    interface Presenter extends IBasePresenter<View> {
        void getData(String groundId, int status);
        void getMoreData();

    }

}
