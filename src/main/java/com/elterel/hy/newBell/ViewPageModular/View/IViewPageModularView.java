/*
 * Contract between the paged-list logic and its screen: refresh control, footer state, the four
 * string paging parameters, one result callback per row type, and the empty-state toggle.
 */
package com.elterel.hy.newBell.ViewPageModular.View;

import com.elterel.hy.newBell.ViewPageModular.Bean.FoodBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.HomeWorkBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveStudentBean;

import io.realm.RealmResults;

/**
 * 分页模块（6 请假、7 食谱、9 作业）列表的View
 */
public interface IViewPageModularView {
    void beginRefresh();                                            //开始刷新
    void finishRefresh();                                           //刷新完成
    /**
     * true 表示可能还有下一页（底部显示加载中），false 表示已到底。
     */
    void setFooterView(Boolean isNoMore);
    /**
     * 分页参数以字符串交给请求：页码、列表类型（"0" 今日、"1" 全部）、每页条数、学生编号（空串为不限）。
     */
    String getPage();
    String getType();
    String getTop();
    String getStuID();
    /**
     * Each adapterFor method takes the Realm results of one record type, matching the bean types
     * of the four list adapters.
     */
    void adapterForHomeWork(RealmResults<HomeWorkBean> datas);
    void adapterForLeave(RealmResults<LeaveBean> datas);
    void adapterForLeaveStudent(RealmResults<LeaveStudentBean> datas);
    void adapterForFood(RealmResults<FoodBean> datas);
    void showNoDataView(Boolean isShow);                            //显示无数据视图
}
