// Stand-in for the Alipay SDK's tscenter BaseResult: success flag and result code of a device-security RPC.
package com.alipay.tscenter.biz.rpc.vkeydfp.result;

public class BaseResult {
    public boolean success;
    public String resultCode;
}
