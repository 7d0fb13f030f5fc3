/*
 * Lets a child screen switch its hosting page to a given index.
 */
package com.elterel.hy.newBell.ViewPageModular.View;

/**
 * 分页模块所在页面：子页面（如家长请假）完成操作后让页面切到指定的一页。
 */
public interface IModularView {
    void viewPageChange(int index);
}
