/*
 * Handler names passed to requestByName-style calls, plus a full query URL to which a phone number
 * is appended.
 */
package com.elterel.hy.wsl.txedu.main;

public class Constants_Api {
    /**
     * 登录接口
     */
    public static final String METHOD_LOGIN = "UserLogin.ashx";
    /**
     * 获取班级信息
     */
    public static final String METHOD_CONTACT = "ContactsHandler.ashx";
    /**
     * 系统通知
     */
    public static final String METHOD_NOTICE_SYSTEM = "ad_Announcement.ashx";
    /**
     * 模块设置
     */
    public static final String METHOD_MODULAR_MENT= "ModularMent.ashx";

    /**
     * 查询手机归属地API
     */
    public static final String METHOD_QUERY_FROM = "http://apicloud.mob.com/v1/mobile/address/query?key=YOUR_APP_KEY&phone=";
}
