/*
 * Response body holding a status code, a message and the matched contacts. getDatas returns the
 * list as stored, so it can be null and callers check it.
 */
package com.elterel.hy.IM.Chat;

import java.util.List;

/**
 * lg_getMsgContacts 的返回：code 为 200 时 datas 为查到的联系人。
 */
public class LgImUserResult {
    private int code;
    private String msg;
    private List<LgImUser> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LgImUser> getDatas() {
        return datas;
    }
}
