// Stand-in for the QQ SDK's Tencent (a share service, not available here): shares are not sent;
// the listener is told so through onError. The last share asked for is kept (its target and
// parameters), as a look at what the app handed over.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    public static String lastTarget;
    public static Bundle lastParams;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Nothing is shared. onError(-1) is always called, where the SDK hands the share on to QQ.
        unavailable("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        unavailable("qzone", params, listener);
    }

    private static void unavailable(String target, Bundle params, IUiListener listener) {
        lastTarget = target;
        lastParams = params;
        if (listener != null) listener.onError(new UiError(-1, "QQ is not available", null));
    }
}
