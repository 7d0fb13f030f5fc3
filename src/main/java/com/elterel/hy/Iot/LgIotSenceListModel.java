/*
 * Holds one parsed reply for the IoT scene list: a status code, a message and a list of scenes,
 * each with only an id and a name.
 */
package com.elterel.hy.Iot;

import java.util.List;

/**
 * 物联平台的场景列表（lgGetIotSence）：每个场景有编号与名称。
 */
public class LgIotSenceListModel {
    private int code;
    private String msg;
    /**
     * Null when no list was filled in, so callers must guard against null before use.
     */
    private List<LgIotSence> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LgIotSence> getDatas() {
        return datas;
    }

    public static class LgIotSence {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
