/*
 * Carries one role string, set once in the constructor and read only through getRole.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 切换身份事件, role 为切换后的角色 (Constants.ROLE_T / ROLE_P)
 */
public class ChangeRoleBean {
    private String role;

    public ChangeRoleBean(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }
}
