package com.dortanor.estate.model.http.response;

import android.text.TextUtils;

import c.h;

import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.http.exception.ApiException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.SocketTimeoutException;

/**
 * Every stream end dismisses the view's progress first. Errors then produce exactly one showError
 * call, with -1 for all but the first two kinds.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private IBaseView mView;
    private String mErrorMsg;

    protected CommonSubscriber(IBaseView view){
        mView = view;
    }

    protected CommonSubscriber(IBaseView view, String errorMsg){
        mView = view;
        mErrorMsg = errorMsg;
    }

    @Override
    public void onComplete() {
        if(mView == null) return;
        mView.dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        // With no view, errors are dropped without any message or log.
        if(mView == null) return;
        mView.dismissProgress();
        if (e instanceof ApiException){
            // An empty server message falls back to a generic text, so the toast is never blank.
            mView.showError(((ApiException)e).errorCode
                    , TextUtils.isEmpty(e.getMessage()) ? "未知错误" : e.getMessage());
        } else if (e instanceof h){
            mView.showError(((h) e).b()
                    , e.getMessage());
        } else if(e instanceof SocketTimeoutException){
            mView.showError(-1, "访问服务器超时！");
        } else if(!TextUtils.isEmpty(mErrorMsg)){
            // The constructor's fallback message is used only for errors no branch above matched.
            mView.showError(-1, mErrorMsg);
        }else{
            mView.showError(-1, "未知错误ヽ(≧Д≦)ノ，请检查网络后重试！");
        }
    }
}
