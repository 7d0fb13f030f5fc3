/*
 * Response body for a device list, holding a status code, a message and the devices. Each
 * LgIotDevice carries an id, name, type, room and an on/off status. status is its only field with
 * a setter, so the screen can record a switch result locally.
 */
package com.elterel.hy.Iot;

import java.util.List;

/**
 * lg_getDeviceList 的返回：code 为 200 时 datas 为房间（或全校）的设备，status 1 为开、0 为关。
 */
public class LgIotDeviceList {
    private int code;
    private String msg;
    private List<LgIotDevice> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LgIotDevice> getDatas() {
        return datas;
    }

    public static class LgIotDevice {
        private String deviceID;
        private String deviceName;
        private String deviceType;
        private String roomID;
        /**
         * 1 is shown as on. Any other value is shown as off by the device list screen.
         */
        private int status;

        public String getDeviceID() {
            return deviceID;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getRoomID() {
            return roomID;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
