/*
 * Contract between the message list screen and its presenter: the View receives first pages, later
 * pages and read confirmations, and the Presenter loads pages and marks single messages read.
 */
package com.dortanor.estate.module.message.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.message.MessageItemBean;

import java.util.List;

public interface MessageCenterIndexContract {
    interface View extends IBaseView {
        void setMessage(List<MessageItemBean> list);

        void setMoreMessage(List<MessageItemBean> list);

        void setMessageReadSuccess(int position);
    }

    interface Presenter extends IBasePresenter<View> {
        void getMessage();

        void getMoreMessage();

        void setMessageRead(int position, String messageId);
    }
}
