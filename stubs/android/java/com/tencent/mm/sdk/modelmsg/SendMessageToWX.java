// Stand-in for the WeChat SDK's SendMessageToWX: the request that carries a message to a scene.
package com.tencent.mm.sdk.modelmsg;

public final class SendMessageToWX {
    private SendMessageToWX() {}

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
