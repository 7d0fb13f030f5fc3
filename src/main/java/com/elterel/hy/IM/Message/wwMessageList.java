/*
 * Response body for the conversation list. getDatas replaces a null field with a new empty list,
 * so callers can iterate without checking.
 */
package com.elterel.hy.IM.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * lg_getMsgList 的返回：code 为 200 时 datas 为当前用户的会话列表。
 */
public class wwMessageList {
    private int code;
    private String msg;
    private List<wwMessageModel> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<wwMessageModel> getDatas() {
        return datas == null ? new ArrayList<wwMessageModel>() : datas;
    }
}
