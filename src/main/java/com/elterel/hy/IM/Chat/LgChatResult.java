/*
 * Carries a status code and a page of chat messages; the chat screen uses the page only when the
 * code is 200 and datas is present.
 */
package com.elterel.hy.IM.Chat;

import java.util.List;

/**
 * lg_getChatMsg 的返回：code 为 200 时 datas 为一页聊天记录。
 */
public class LgChatResult {
    private int code;
    private String msg;
    private List<LgChatModel> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LgChatModel> getDatas() {
        return datas;
    }
}
