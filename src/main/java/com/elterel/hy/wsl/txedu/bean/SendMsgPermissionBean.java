package com.elterel.hy.wsl.txedu.bean;

/**
 * 发送短信权限: type "1" 有权限, "0" 没有, "2" 免费次数, surplusNum 为剩余次数
 */
public class SendMsgPermissionBean {
    /**
     * Both fields are text; parse surplusNum before doing arithmetic with it.
     */
    public String type;
    public String surplusNum;
}
