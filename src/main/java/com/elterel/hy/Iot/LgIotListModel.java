/*
 * Holds one parsed reply for the IoT device list: a status code, a message and the device items,
 * all read through getters with no setters.
 */
package com.elterel.hy.Iot;

import java.util.List;

/**
 * 物联平台的设备列表（lgGetIotList）：每个设备有编号、所属控制器 ddcId、名称与当前属性。
 */
public class LgIotListModel {
    private int code;
    private String msg;
    /**
     * Stays null unless the reply fills it, so callers must check it before they iterate.
     */
    private List<LgIotItem> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LgIotItem> getDatas() {
        return datas;
    }

    public static class LgIotItem {
        private String id;
        private String ddcId;
        private String name;
        /**
         * Kept as one raw string. Nothing here parses it into separate attributes.
         */
        private String attributes;

        public String getId() {
            return id;
        }

        public String getDdcId() {
            return ddcId;
        }

        public String getName() {
            return name;
        }

        public String getAttributes() {
            return attributes;
        }
    }
}
