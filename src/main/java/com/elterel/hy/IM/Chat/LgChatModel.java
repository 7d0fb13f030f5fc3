/*
 * Stores one chat message in Realm, whether it was loaded from the server or sent from this
 * device. The conversation key chatID is not read from the server; lg_makeChatID computes it from
 * the two parties, so one query by chatID finds both directions. lg_fillChatID must run before a
 * server message is stored. content and otherInfo read back as empty strings when unset.
 */
package com.elterel.hy.IM.Chat;

import io.realm.RealmObject;

/**
 * 单聊消息：msgType 1 为文字（content 为 URL 编码的文本），2 为图片（url 为图片地址，otherInfo 为 "宽*高"），
 * creatTime 形如 "yyyy/MM/dd HH:mm:ss"。chatID 不来自服务器，存库前由 lg_makeChatID 按会话双方算出。
 */
public class LgChatModel extends RealmObject {
    /**
     * The server sequence number; the chat screen sorts by it, pages by it, and pairs it with
     * chatID to skip duplicates.
     */
    private int serID;
    private int msgType;
    private String sendToken;
    private String sendType;
    private String sendChildID;
    private String receiveToken;
    private String receiveType;
    private String receiveChildID;
    private String content;
    private String url;
    private String otherInfo;
    private String creatTime;
    private String chatID;

    /**
     * 会话编号与方向无关：两端的 token|类型|孩子编号 按字典序拼接，A 发给 B 与 B 发给 A 得到同一个编号。
     */
    public static String lg_makeChatID(String tokenA, String typeA, String childA, String tokenB, String typeB, String childB) {
        // A null child id counts as empty; token and type are joined as given.
        String a = tokenA + "|" + typeA + "|" + (childA == null ? "" : childA);
        String b = tokenB + "|" + typeB + "|" + (childB == null ? "" : childB);
        // For example, parts "t1|2|" and "t0|1|5" give "t0|1|5#t1|2|" no matter which side sends,
        // and two equal parts give a#a.
        return a.compareTo(b) <= 0 ? a + "#" + b : b + "#" + a;
    }

    /**
     * 按收发双方填写 chatID，存库前调用。
     */
    public void lg_fillChatID() {
        // Uses this message's own sender and receiver fields, so it must run after those are set.
        chatID = lg_makeChatID(sendToken, sendType, sendChildID, receiveToken, receiveType, receiveChildID);
    }

    public int getSerID() {
        return serID;
    }

    public void setSerID(int serID) {
        this.serID = serID;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSendToken() {
        return sendToken;
    }

    public void setSendToken(String sendToken) {
        this.sendToken = sendToken;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getSendChildID() {
        return sendChildID;
    }

    public void setSendChildID(String sendChildID) {
        this.sendChildID = sendChildID;
    }

    public String getReceiveToken() {
        return receiveToken;
    }

    public void setReceiveToken(String receiveToken) {
        this.receiveToken = receiveToken;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public String getReceiveChildID() {
        return receiveChildID;
    }

    public void setReceiveChildID(String receiveChildID) {
        this.receiveChildID = receiveChildID;
    }

    public String getContent() {
        // Returns an empty string when unset, so callers need no null check; url and creatTime are
        // returned as stored.
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOtherInfo() {
        return otherInfo == null ? "" : otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    /**
     * chatID has no setter; only lg_fillChatID writes it.
     */
    public String getChatID() {
        return chatID;
    }
}
