/*
 * Wraps a single WxPayBean under data alongside the inherited status fields; getData() returns
 * null until it is set.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.WxPayBean;

public class CreateOrderWxResponse extends CBaseResponse{

    private WxPayBean data;

    public WxPayBean getData() {
        return data;
    }

    public void setData(WxPayBean data) {
        this.data = data;
    }

}
