package com.elterel.hy.wsl.txedu.bean;

/**
 * Leave type from the dictionary; CodeName is what is shown to the user.
 */
public class LeaveTypeBean {

    /**
     * DictID : WRLT201706291607432W
     * CodeID : sch20001146626656
     * CodeType : dtLeaveType
     * CodeName : 病假
     * Switch : 1
     * isshow : 0
     * CodeDesc :
     * IsSystem : N
     * flow : 流程
     */

    public String DictID;
    public String CodeID;
    public String CodeType;
    public String CodeName;
    /**
     * Switch and isshow are "0"/"1" strings, not booleans.
     */
    public String Switch;
    public String isshow;
    public String CodeDesc;
    public String IsSystem;
    public String flow;
}
