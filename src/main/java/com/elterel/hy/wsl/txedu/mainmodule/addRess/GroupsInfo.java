package com.elterel.hy.wsl.txedu.mainmodule.addRess;

/**
 * One department (group) of the address book; FormatJsonImptwo fills it from "deptid" and
 * "deptname". CacheBuffer uses the instance itself as the key of its member lists.
 */
public class GroupsInfo {
    /**
     * No equals or hashCode here, so two instances with the same deptId are distinct keys.
     */
    private String deptId;
    private String deptName;

    public String getDeptId() {
        return deptId;
    }
    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
