/*
 * Carries one edited TTeacherBean and its position in a list, so a receiver can replace that
 * single row instead of reloading the whole list.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 任课教师信息修改后刷新列表中的一项
 */
public class MessageTeacherEvent {
    private int position;
    private TTeacherBean data;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public TTeacherBean getData() {
        return data;
    }

    public void setData(TTeacherBean data) {
        this.data = data;
    }
}
