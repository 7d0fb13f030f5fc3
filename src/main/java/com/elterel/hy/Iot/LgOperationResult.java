package com.elterel.hy.Iot;

/**
 * 设备或场景操作的返回：code 为 200 表示操作成功，否则 msg 为原因。
 */
public class LgOperationResult {
    /**
     * Only code 200 means success. For any other code, msg carries the reason.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
