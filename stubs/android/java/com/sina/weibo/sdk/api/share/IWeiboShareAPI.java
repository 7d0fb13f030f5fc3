// Stand-in for the Weibo SDK's IWeiboShareAPI (a share service, not available here): the Weibo
// client never counts as installed and requests are not sent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {
    default boolean registerApp() {
        return false;
    }

    default boolean isWeiboAppInstalled() {
        return false;
    }

    default boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
        return false;
    }
}
