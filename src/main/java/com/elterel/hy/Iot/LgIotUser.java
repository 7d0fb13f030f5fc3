/*
 * Holds the IoT platform account returned by the server: an API base, the user, the company and a
 * token, plus the usual code and message.
 */
package com.elterel.hy.Iot;

/**
 * 物联平台账号（lgGetIotUser、lgCheckLockPwd 的返回）：平台接口地址、用户、所属公司与访问令牌。
 */
public class LgIotUser {
    private int code;
    private String msg;
    /**
     * Server-supplied base for later platform calls, taken as given.
     */
    private String api;
    private String userid;
    private String company;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getApi() {
        return api;
    }

    public String getUserid() {
        return userid;
    }

    public String getCompany() {
        return company;
    }

    public String getToken() {
        return token;
    }
}
