/*
 * MVP contract for the service request submission screen. The presenter loads service types,
 * checks whether payment is needed, uploads images and submits the request, and reports each
 * result to the view.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.common.ImageItem;
import com.dortanor.estate.model.bean.property.ServiceTypeItemBean;
import com.dortanor.estate.model.http.bean.property.ApiServiceAdd;

import java.util.List;

public interface ServiceCenterAddContract {
    interface View extends IBaseView {
        void setServiceType(List<ServiceTypeItemBean> serviceTypeItemBeans);

        /**
         * The second argument is passed alongside the payment check result, named iid here where
         * the other contracts use a group id.
         */
        void needPay(boolean needPay, String iid);

        void uploadSuccess(List<String> imgListImages);

        void addSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void getServiceType();

        void isNeedPayment();

        void uploadImage(List<ImageItem> mImageList);

        void addService(ApiServiceAdd apiServiceAdd);
    }

}
