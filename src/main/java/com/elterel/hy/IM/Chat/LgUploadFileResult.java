/*
 * Response body holding a status code, a message and a list of file addresses. getDatas returns
 * the list as stored, which may be null.
 */
package com.elterel.hy.IM.Chat;

import java.util.List;

/**
 * lg_uploadImFile 的返回：code 为 200 时 datas 按上传顺序给出各文件的访问地址。
 */
public class LgUploadFileResult {
    private int code;
    private String msg;
    private List<String> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getDatas() {
        return datas;
    }
}
