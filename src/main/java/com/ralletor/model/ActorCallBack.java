package com.ralletor.model;

import com.ralletor.model.entitys.BaseResponse;

/**
 * BaseActor 的结果回调，除 resultFromDb 外都在主线程上调用。
 */
public interface ActorCallBack<T extends BaseResponse> {

    /**
     * The parsed answer of a 200 response.
     */
    void resultFromNet(T response);

    /**
     * The cached answer, or null on a cache miss. Called by BaseActor.dbexecute on the calling
     * thread; its result is dbexecute's result.
     */
    boolean resultFromDb(T response);

    /**
     * httpcode holds the HTTP status or one of BaseActor's own codes.
     */
    void onError(T response);

    void beginNetLoad();

    void complete();
}
