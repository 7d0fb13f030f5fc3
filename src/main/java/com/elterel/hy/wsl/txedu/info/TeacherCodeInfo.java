/*
 * Pairs a teacherCode with an isSelect flag, both Strings with plain accessors. isSelect has no
 * default, so it reads null until set.
 */
package com.elterel.hy.wsl.txedu.info;

public class TeacherCodeInfo {
    private String isSelect;
    private String teacherCode;

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public String getTeacherCode() {
        return teacherCode;
    }
}
