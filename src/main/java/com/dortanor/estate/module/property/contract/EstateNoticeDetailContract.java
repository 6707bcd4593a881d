/*
 * MVP contract for the notice detail screen, which fetches one notice by its id and passes it to
 * setNoticeDetail.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.main.NoticeItemBean;

public interface EstateNoticeDetailContract {
    interface View extends IBaseView {
        void setNoticeDetail(NoticeItemBean noticeItemBeans);
    }

    interface Presenter extends IBasePresenter<View> {
        void getNoticeDetail(String itemID);
    }

}
