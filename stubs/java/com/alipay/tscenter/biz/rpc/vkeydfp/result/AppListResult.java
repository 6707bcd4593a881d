// Stand-in for the Alipay SDK's tscenter AppListResult: the app list version and data a device-security RPC answers.
package com.alipay.tscenter.biz.rpc.vkeydfp.result;

public class AppListResult extends BaseResult {
    public String appListVer;
    public String appListData;
}
