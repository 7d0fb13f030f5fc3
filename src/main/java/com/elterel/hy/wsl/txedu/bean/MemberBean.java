/*
 * Splits the contact book into famlist entries and tealist groups; both lists start empty, not
 * null, when the bean is created with new.
 */
package com.elterel.hy.wsl.txedu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */

public class MemberBean {

    public List<MemberParentBean> famlist = new ArrayList<>();
    public List<MemberGroupBean> tealist = new ArrayList<>();
}
