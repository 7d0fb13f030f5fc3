package com.elterel.hy.wsl.txedu.bean;

/**
 * 列表单项更新事件: i 为位置, oj 为新的数据
 */
public class UpDateData<T> {
    /**
     * i must be a valid position in the list the receiver updates.
     */
    public int i;
    public T oj;

    public UpDateData(int i, T oj) {
        this.i = i;
        this.oj = oj;
    }
}
