/*
 * Declares the presenter operations a module screen calls: network loading, posting replies,
 * fetching growth marks, starting the local Realm query, and the pause and destroy hooks.
 */
package com.elterel.hy.newBell.Modular.Present;

/**
 * 模块界面表现层 接口
 */
public interface IModularPresent {
    void getDataFromNet();
    /**
     * 评论 班级作业回复
     */
    void commentClassWork(String serID, String prUserID, String preSerID, String content);

    /**
     * 评论 班级圈回复
     */
    void commentClassCircle(String serID, String prUserID, String prUserName, String preSerID, String content);
    /**
     * 获取标记成长内容信息
     */
    void getGrowthMark();

    void initRealmModel();
    void onPause();
    void onDestory();

}
