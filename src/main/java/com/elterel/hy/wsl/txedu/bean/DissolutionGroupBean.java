/*
 * Wraps a single group id, supplied by the constructor and kept in a public field.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 解散群聊
 */

public class DissolutionGroupBean {
    public String groupId;

    public DissolutionGroupBean(String groupId) {
        this.groupId = groupId;
    }
}
