// Stand-in for the Youzan SDK's X5 adapter (com.youzan.androidsdkx5.YouZanSDKX5Adapter): the shop
// is a service that can't be had here; the adapter only marks the X5 web kernel choice.
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
