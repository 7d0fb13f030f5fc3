// Stand-in for the WeChat SDK's WXAPIFactory: gives an IWXAPI with no WeChat behind it, so
// registering and sending answer false and nothing is sent. The last request handed to sendReq is
// kept, as a look at what the app handed over.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
    public static SendMessageToWX.Req lastReq;

    private WXAPIFactory() {}

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                lastReq = req;
                return false;
            }
        };
    }
}
