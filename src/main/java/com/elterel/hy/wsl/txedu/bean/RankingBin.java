/*
 * Models one student ranking row with name, photo, follow count and post count, and loads the
 * ranking for a list. getPageAt sends the "key_all" value from the inherited param as a string
 * body to the API service's default request endpoint. It parses the reply into this class and
 * hands back an empty list for any page but 1.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 排名 (成长排名 / 关注排名): counts 为发布次数, AttCount 为关注数量
 */
public class RankingBin extends BaseEntity.ListBean {

    private String StuName;
    private String StuPhoto;
    private String AttCount;
    private String counts;

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String StuName) {
        this.StuName = StuName;
    }

    public String getStuPhoto() {
        return StuPhoto;
    }

    public void setStuPhoto(String StuPhoto) {
        this.StuPhoto = StuPhoto;
    }

    public String getAttCount() {
        return AttCount;
    }

    public void setAttCount(String AttCount) {
        this.AttCount = AttCount;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    @Override
    public Observable<List<RankingBin>> getPageAt(int page) {
        // The whole ranking comes with page 1; later pages are empty, which ends paging.
        if (page == 1) {
            return BellSchApplication.getInstance().getApiService()
                    .request(RequestBodyUtil.getStringBody(ApiUtil.getValue(param, "key_all")))
                    .compose(ResultUtils.getResult(RankingBin.class))
                    .compose(RxSchedulersHelper.io_main());
        }
        // Returning an empty list rather than an error means a request for page 2 simply yields no
        // rows; page 0 or a negative page also ends up here.
        return Observable.just(new ArrayList<RankingBin>());
    }
}
