/*
 * MVP contract for the complaint submission screen. The presenter loads complaint types, checks
 * whether payment is needed, uploads chosen images and submits the complaint. Each request is
 * answered through the matching view callback.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.common.ImageItem;
import com.dortanor.estate.model.bean.property.ComplaintTypeItemBean;
import com.dortanor.estate.model.http.bean.property.ApiComplaintAdd;

import java.util.List;

public interface ComplaintProposalAddContract {
    interface View extends IBaseView {
        void setComplaintType(List<ComplaintTypeItemBean> complaintType);

        void needPay(boolean isNeed, String groupID);

        /**
         * Called back after uploadImage, with the uploaded images given as a list of strings.
         */
        void uploadSuccess(List<String> imgList);

        void addSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void getComplaintType();

        void isNeedPayment();

        void uploadImage(List<ImageItem> images);

        void addComplaint(ApiComplaintAdd complaintAdd);
    }

}
