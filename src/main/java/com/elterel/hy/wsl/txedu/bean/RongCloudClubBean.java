/*
 * Models one self-built chat group with its name, photo, edit time, owner id and member list of
 * ChatUserBean. getPageAt posts the "key_all" value from the inherited param to
 * RY_CustomGroup.ashx and parses the reply into this class. Every page other than 1 gets an empty
 * list instead of a request.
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
 * 自建群聊信息: userid 为群主, userlidt 为成员
 */
public class RongCloudClubBean extends BaseEntity.ListBean {
    public String serid;
    public String groupname;
    public String groupphoto;
    public String edittime;
    public String userid;
    public List<ChatUserBean> userlidt;

    @Override
    public Observable<List<RongCloudClubBean>> getPageAt(int page) {
        // The user's groups all come with page 1; later pages are empty, which ends paging.
        if (page == 1) {
            return BellSchApplication.getInstance().getApiService()
                    .requestByName("RY_CustomGroup.ashx", RequestBodyUtil.getStringBody(ApiUtil.getValue(param, "key_all")))
                    .compose(ResultUtils.getResult(RongCloudClubBean.class))
                    .compose(RxSchedulersHelper.io_main());
        }
        // Pages 0 and below land here as well, so they also yield no rows.
        return Observable.just(new ArrayList<RongCloudClubBean>());
    }
}
