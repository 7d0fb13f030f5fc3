/*
 * Declares what the class-module screen must offer to whoever loads its data. It receives Realm
 * results for each section (circle, notice, teacher, honor, work, growth, growth rank) and toggles
 * refresh, empty-view, footer, toast and add-button state. It also hands back the paging values,
 * student details, history flag and mode type that callers read.
 */
package com.elterel.hy.newBell.Modular.View;

import com.elterel.hy.newBell.Modular.Bean.ClassCircleBean;
import com.elterel.hy.newBell.Modular.Bean.ClassHonorBean;
import com.elterel.hy.newBell.Modular.Bean.ClassNoticeBean;
import com.elterel.hy.newBell.Modular.Bean.ClassTeacherBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthRankBean;

import io.realm.RealmResults;

import java.util.List;

/**
 * 班级模块（班级圈、通知、教师、荣誉、作业、成长）的View
 */
public interface IModularView {
    void beginRefresh();                                            //开始刷新
    void finishRefresh();                                           //刷新完成
    /**
     * RealmResults are live and bound to the Realm and thread that ran the query, so call these
     * from that thread and do not use the list after that Realm is closed.
     */
    void adapterForClassCircle(RealmResults<ClassCircleBean> dataList);
    void adapterForClassNotice(RealmResults<ClassNoticeBean> dataList);
    void adapterForClassTeacher(RealmResults<ClassTeacherBean> dataList);
    void adapterForClassHonor(RealmResults<ClassHonorBean> dataList);
    void adapterForClassWork(RealmResults<ClassWorkBean> dataList);
    void adapterForClassGrowth(RealmResults<GrowthBean> dataList);
    void adapterForGrowthRank(RealmResults<GrowthRankBean> dataList);
    String getTop();
    String getPage();
    String getStuID();
    String getStuPhoto();
    String getStuName();
    Boolean isHistory();
    void showNoDataView(Boolean isVisible);                         //显示无数据视图
    void setFooterView(Boolean visible);
    void showToastView(String info);
    void showAddBTView(Boolean isVisible);                         //显示添加按钮
    int getModeType();
    public void commentEnd();
    void setList(List<String> selectedphotos);
}
