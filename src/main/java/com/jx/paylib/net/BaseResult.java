package com.jx.paylib.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for parsed responses, carrying a status code, a load-mode code and a message.
 */
public class BaseResult {
	public int httpcode;

	public int loadModel;

	public String msg;

	public List getListItems() {
		return new ArrayList();
	}

	/**
	 * Code 1007 counts as success. Otherwise success needs a non-empty getListItems, which is
	 * always empty here unless overridden.
	 */
	public boolean isListLoadSuccess() {
		if (loadModel == 1007) {
			return true;
		} else {
			if (getListItems() != null) {
				if (getListItems().size() != 0) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Only httpcode 200 is treated as success.
	 */
	public boolean isLoadSuccess() {
		if (httpcode != 200) {
			return false;
		}
		if (httpcode == 1001 || httpcode == 1002 || httpcode == 1003) {
			return false;
		}
		return true;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
