/*
 * ActorCallBack whose callbacks all do nothing. resultFromDb returns false for any cached data, so
 * subclasses override only what they need.
 */
package com.dorvolio.citycardcustomermanager.callback;

import com.ralletor.model.ActorCallBack;
import com.ralletor.model.entitys.BaseResponse;

public class EmptyActorCallBack<T extends BaseResponse> implements ActorCallBack<T> {

	@Override
	public void resultFromNet(T data) {
	}

	@Override
	public void beginNetLoad() {
	}

	@Override
	public void complete() {
	}

	@Override
	public boolean resultFromDb(T data) {
		return false;
	}

	@Override
	public void onError(T value) {
	}

}
