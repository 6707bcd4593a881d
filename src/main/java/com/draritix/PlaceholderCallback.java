/*
 * Response callback whose onResult ignores the data it is given.
 */
package com.draritix;

class PlaceholderCallback implements WVJBWebView.WVJBResponseCallback {
	@Override
	public void onResult(String data) {
		
	}
}
