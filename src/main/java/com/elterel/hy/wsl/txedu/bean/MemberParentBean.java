/*
 * One contact's id, photo, name and two phone numbers, as Strings.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 家长bean
 */

public class MemberParentBean {
    public String userid;
    public String teaphoto;
    public String teaname;
    public String teatel;
    public String TeaFixedTel;
}
