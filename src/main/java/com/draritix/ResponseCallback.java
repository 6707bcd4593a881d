/*
 * Callback that receives a single string result.
 */
package com.draritix;

public interface ResponseCallback {
	void onResult(String data);
}
