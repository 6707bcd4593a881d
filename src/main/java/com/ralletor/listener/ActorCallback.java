package com.ralletor.listener;

import com.ralletor.model.ActorCallBack;
import com.ralletor.model.entitys.BaseResponse;

/**
 * The same callback as com.ralletor.model.ActorCallBack.
 */
public interface ActorCallback<T extends BaseResponse> extends ActorCallBack<T> {
}
