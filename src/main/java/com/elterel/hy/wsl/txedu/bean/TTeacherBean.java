/*
 * Models one teacher or family-member entry with id, name, photo, phone, subject, socket token and
 * introduction. getPageAt sends the "key_all" value from the inherited param to the API service's
 * default request endpoint and parses the reply into this class. Any page other than 1 gets an
 * empty list.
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
 * 任课教师 / 家庭成员
 */
public class TTeacherBean extends BaseEntity.ListBean {

    public String teaserid;
    public String teaname;
    public String teaphoto;
    public String teatel;
    /**
     * 科目, 如 "语文"
     */
    public String codename;
    public String socketToken;
    public String TeaIntroduction;

    @Override
    public Observable<List<TTeacherBean>> getPageAt(int page) {
        // The whole list comes with page 1; later pages are empty, which ends paging.
        if (page == 1) {
            return BellSchApplication.getInstance().getApiService()
                    .request(RequestBodyUtil.getStringBody(ApiUtil.getValue(param, "key_all")))
                    .compose(ResultUtils.getResult(TTeacherBean.class))
                    .compose(RxSchedulersHelper.io_main());
        }
        // Page 0 or below also gets this empty list, with no request made.
        return Observable.just(new ArrayList<TTeacherBean>());
    }
}
