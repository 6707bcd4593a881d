package com.jx.paylib.net;

public interface LoadListener<T extends BaseResult> {
	/**
	 * 返回数据
	 * @param result
	 */
	public void resultFromNet(T result);
	/**
	 * 返回错误代码，比如不存在等
	 * @param result
	 */
	public void onError(T result);
	
	/**
	 * Runs on the main thread at most once per response, after resultFromNet or onError if either
	 * was called.
	 */
	public void complete();
}
