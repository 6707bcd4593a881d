/*
 * MVP contract for a single complaint's screen. The presenter fetches the detail, checks whether
 * payment is needed, cancels the complaint and adds an evaluation, and reports each outcome to the
 * view.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.property.ComplaintProposalListItemBean;
import com.dortanor.estate.model.http.bean.property.ApiCancel;
import com.dortanor.estate.model.http.bean.property.ApiComplaintEvaluateAdd;

public interface ComplaintProposalDetailContract {
    interface View extends IBaseView {
        void setComplaintDetail(ComplaintProposalListItemBean data);

        void needPay(boolean isNeed, String groupID);

        void cancelSuccess();

        void addEvaluateSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * Takes the complaint's TsId. The view receives the result as the same bean type the
         * complaint list adapter shows.
         */
        void getComplaintDetail(String TsId);

        void isNeedPayment();

        void cancelComplaint(ApiCancel cancel);

        void addComplaintEvaluate(ApiComplaintEvaluateAdd complaintEvaluateAdd);
    }

}
