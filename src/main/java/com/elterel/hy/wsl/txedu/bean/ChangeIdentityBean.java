/*
 * Carries one family name string, set at construction and publicly writable.
 */
package com.elterel.hy.wsl.txedu.bean;

public class ChangeIdentityBean {

    public ChangeIdentityBean(String famName) {
        this.famName = famName;
    }

    public String famName;
}
