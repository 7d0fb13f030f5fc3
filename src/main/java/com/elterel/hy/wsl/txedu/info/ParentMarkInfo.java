/*
 * Holds a parent's link to one student: the student id plus the code and name of the relation, as
 * plain strings with getters and setters and no checks.
 */
package com.elterel.hy.wsl.txedu.info;

/**
 * 家长身份标记: serid 为学生, codeid/codename 为与学生的关系 (如 爸爸)
 */
public class ParentMarkInfo {
    private String serid;
    private String codeid;
    private String codename;

    public String getSerid() {
        return serid;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public String getCodeid() {
        return codeid;
    }

    public void setCodeid(String codeid) {
        this.codeid = codeid;
    }

    public String getCodename() {
        return codename;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }
}
