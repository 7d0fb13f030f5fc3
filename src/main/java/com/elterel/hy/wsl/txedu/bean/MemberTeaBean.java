/*
 * Same contact fields as MemberParentBean plus TeaSub, all public Strings.
 */
package com.elterel.hy.wsl.txedu.bean;

/**老师bean
 */

public class MemberTeaBean {
    public String userid;
    public String teaphoto;
    public String teaname;
    public String teatel;
    public String TeaFixedTel;
    public String TeaSub;

}
