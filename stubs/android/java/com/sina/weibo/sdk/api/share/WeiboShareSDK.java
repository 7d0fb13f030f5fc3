// Stand-in for the Weibo SDK's WeiboShareSDK: gives an IWeiboShareAPI with no Weibo client behind it.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class WeiboShareSDK {
    private WeiboShareSDK() {}

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
        };
    }
}
