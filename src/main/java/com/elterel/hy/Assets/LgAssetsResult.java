/*
 * Holds the status code and message returned when an asset is saved.
 */
package com.elterel.hy.Assets;

/**
 * 保存资产（lgSaveAssets）的返回：code 为 200 表示成功，否则 msg 为原因。
 */
public class LgAssetsResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
