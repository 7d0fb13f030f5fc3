/*
 * Holds the reply to creating a live room, reusing the LgLive item type from LgLiveResult for the
 * new room.
 */
package com.elterel.hy.LivePush;

/**
 * lg_creatLive 的返回：code 为 200 时 datas 为新建的直播间（含推流地址）。
 */
public class LgLiveCreatResutl {
    private int code;
    private String msg;
    /**
     * Only meaningful when code is 200; otherwise it may be null.
     */
    private LgLiveResult.LgLive datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LgLiveResult.LgLive getDatas() {
        return datas;
    }
}
