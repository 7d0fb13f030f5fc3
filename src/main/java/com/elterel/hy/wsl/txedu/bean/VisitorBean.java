/*
 * Holds one visitor record as public string fields; the state and the handling result are kept as
 * the server's code strings, and nothing here validates them.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 访客记录; 无数据的实例也作为访客列表需要刷新的事件
 * Visitor_State "2" 表示来访已结束, handle_result "1" 表示同意
 */
public class VisitorBean {
    public String Visitor_ID;
    public String Visitor_name;
    public String Visitor_Time;
    public String Visitor_Desc;
    public String Visitor_HeadPicUrl;
    public String Visitor_Company;
    public String Visitor_Phone;
    public String Visitor_State;
    public String handle_result;
    public String handle_desc;
}
