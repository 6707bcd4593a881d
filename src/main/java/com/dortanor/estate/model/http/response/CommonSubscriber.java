/*
 * Reactive subscriber base that sends a stream's end and failure to an IBaseView. Both paths first
 * hide the view's progress indicator, and a failure then becomes one showError call whose code and
 * message depend on the exception type. Subclasses supply onNext. A null view makes both callbacks
 * do nothing.
 */
package com.dortanor.estate.model.http.response;

import android.text.TextUtils;

import retrofit2.HttpException;

import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.http.exception.ApiException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.SocketTimeoutException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private IBaseView baseView;
    private String mErrorMsg;

    protected CommonSubscriber(IBaseView view){
        baseView = view;
    }

    protected CommonSubscriber(IBaseView view, String errorMsg){
        baseView = view;
        mErrorMsg = errorMsg;
    }

    @Override
    public void onComplete() {
        if(baseView == null) return;
        baseView.dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        if(baseView == null) return;
        baseView.dismissProgress();
        // Checks run in order. ApiException keeps its own code and falls back to "未知错误" when its
        // message is empty; HttpException reports the HTTP status code; a timeout and everything
        // else use -1.
        if (e instanceof ApiException){
            baseView.showError(((ApiException)e).errorCode
                    , TextUtils.isEmpty(e.getMessage()) ? "未知错误" : e.getMessage());
        } else if (e instanceof HttpException){
            baseView.showError(((HttpException) e).code()
                    , e.getMessage());
        } else if(e instanceof SocketTimeoutException){
            baseView.showError(-1, "访问服务器超时！");
        } else if(!TextUtils.isEmpty(mErrorMsg)){
            baseView.showError(-1, mErrorMsg);
        }else{
            baseView.showError(-1, "未知错误ヽ(≧Д≦)ノ，请检查网络后重试！");
        }
    }
}
