package com.elterel.hy.LivePush;

import java.util.List;

/**
 * lg_getLiveList 的返回：code 为 200 时 datas 为本校的直播间。
 */
public class LgLiveResult {
    /**
     * Response envelope of lg_getLiveList. The list page treats a null datas, or any code other
     * than 200, as an empty list.
     */
    private int code;
    private String msg;
    private List<LgLive> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LgLive> getDatas() {
        return datas;
    }

    /**
     * 一个直播间：status 1 为直播中、0 为未开播；pushUrl 为推流地址，playUrl 为观看地址。
     */
    public static class LgLive {
        private String liveID;
        private String playName;
        private String uid;
        private String userName;
        private String pushUrl;
        private String playUrl;
        private int status;

        public String getLiveID() {
            return liveID;
        }

        public String getPlayName() {
            return playName;
        }

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is the only setter. The list changes status locally after a start or stop succeeds,
         * and every other field keeps the value the server sent.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
