/*
 * One department id and name, with the MemberTeaBean users it contains.
 */
package com.elterel.hy.wsl.txedu.bean;

import java.util.List;

/**
 * 一级分类
 */

public class MemberGroupBean {
    public String DeptID;
    public String deptname;

    public List<MemberTeaBean> userlist;
}
