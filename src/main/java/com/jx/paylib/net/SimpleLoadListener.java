package com.jx.paylib.net;

/**
 * Implements every LoadListener method as a no-op, so subclasses override only what they need.
 * resultFromDb defaults to false.
 */
public class SimpleLoadListener<T extends BaseResult> implements LoadListener<T> {
	public boolean resultFromDb(T result) {
		return false;
	}

	public void beginNetLoad() {

	}

	@Override
	public void resultFromNet(T result) {

	}

	@Override
	public void onError(T result) {

	}

	@Override
	public void complete() {

	}

}
