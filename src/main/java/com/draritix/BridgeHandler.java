/*
 * Contract for a handler that receives string data and replies through a callback.
 */
package com.draritix;

public interface BridgeHandler {
	
	void handle(String data, ResponseCallback callback);
	
}
