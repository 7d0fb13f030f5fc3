/*
 * A notice serves both as a list entry from the server and as a draft being sent. getPageAt takes
 * one of two routes. When the history flag parameter equals Constants.TRUE, it calls
 * getClassNotice with school, user, class, a time range and page size Constants.PAGE_SIZE, and
 * never caches. Otherwise it calls getNotice with page size "10" and caches page 1 in
 * ModuleCache.sListCacche under key. The upload state and image list are set through chained
 * setters that return this.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @desc APP 通知
 */

public class TNoticeBean extends BaseEntity.ListBean {

    /**
     * isread...状态值..................0表示无状态值,0表示未读，1为已读
     * 　0：老师已读
     * 1:独立发送成员选中已读；
     * 　2：全校已读
     * serid : 73a4ac59-f32d-4215-9f34-b24200770486
     * userid : 10000
     * schserid : 10000-144-1-20140905180215377
     * username : 网络管理员
     * title : 教师节快乐
     * msg : text://教师节快乐
     * datetime : 2014/9/28 18:10:07
     * types : 老师
     * filetype : text
     * fileurl : 教师节快乐
     * isread : 1
     */

    public String serid;
    public String userid;
    public String schserid;
    public String username;
    public String title;
    public String msg;
    public String datetime;
    public String types;
    public String filetype;
    public String fileurl;
    public String isread;


    public String htmlurl;
    {
        // Subclass initializers run after this one and overwrite key, so each subclass caches
        // under its own prefix.
        key = "notice" + mUserInfo.getUserType() + mUserInfo.getClassId();
    }

    public boolean isUpLoad = false;// 是否上传  发送完成true 未发送false
    public boolean isLoadError = false;// 是否上传失败  程序退出之前 处于上传中 即失败
    // 是否需要发送短信给所有用户
    public boolean isSendMsg = false;
    /**
     * Starts as an empty list so images can be added without a null check; setImgFileUrl replaces
     * this list object with the one it is given.
     */
    public List<String> imgFileUrl = new ArrayList<>();


    public TNoticeBean() {
    }

    /**
     * Sets the eleven server fields; htmlurl, the upload flags and the image list keep their
     * defaults.
     */
    public TNoticeBean(String serid, String userid, String schserid, String username, String
            title, String msg, String datetime, String types, String filetype, String fileurl, String
                               isread) {
        this.serid = serid;
        this.userid = userid;
        this.schserid = schserid;
        this.username = username;
        this.title = title;
        this.msg = msg;
        this.datetime = datetime;
        this.filetype = filetype;
        this.fileurl = fileurl;
        this.isread = isread;
        this.types = types;
    }

    // 设置发送按钮的状态
    public TNoticeBean setUpLoad(boolean upLoad) {
        this.isUpLoad = upLoad;
        return this;
    }

    // 设置上传状态  页面发布终止退出的时候
    public TNoticeBean setLoadError(boolean loadError) {
        this.isLoadError = loadError;
        return this;
    }

    // 所有的图片路径
    public TNoticeBean setImgFileUrl(List<String> imgFileUrl) {
        this.imgFileUrl = imgFileUrl;
        return this;
    }

    @Override
    public Observable<List<TNoticeBean>> getPageAt(int page) {
        // The history list (key_is_history "True") reads a past term's notices of one class.
        if (Constants.TRUE.equals(ApiUtil.getValue(param, Constants.KEY_IS_HISTORY))) {
            // The history route returns before the cache check, so every history page is fetched
            // from the server.
            return BellSchApplication.getInstance().getApiService().getClassNotice("3",
                    ApiUtil.getValue(param, "key_school_id"), ApiUtil.getValue(param, "key_user_id"),
                    ApiUtil.getValue(param, "key_user_type"), ApiUtil.getValue(param, "key_class_id"),
                    ApiUtil.getValue(param, "key_start_time"), ApiUtil.getValue(param, "key_end_time"),
                    String.valueOf(Constants.PAGE_SIZE), String.valueOf(page))
                    .compose(ResultUtils.getResult(TNoticeBean.class))
                    .compose(RxSchedulersHelper.io_main());
        }
        // A cached first page is reused only when it holds at least 10 entries, a full page of the
        // 10 requested below.
        if (page == 1 && ModuleCache.sListCacche.containsKey(key) &&
                ModuleCache.sListCacche.get(key).size() >= 10) {
            return Observable.just(ModuleCache.sListCacche.get(key));
        } else {
            final String nowKey = key;
            // Page size is the literal "10" here, not Constants.PAGE_SIZE as in the history route.
            return BellSchApplication.getInstance().getApiService().getNotice(
                    "2",
                    ApiUtil.getValue(param, "key_user_id"),
                    ApiUtil.getValue(param, "key_school_id"),
                    ApiUtil.getValue(param, "key_class_id"),
                    "10", "" + page).flatMap(result -> {
                // Only page 1 is cached; result.result is the list carried inside the response
                // wrapper.
                if (page == 1)
                    ModuleCache.sListCacche.put(nowKey, result.result);
                return Observable.just(result.result);
            }).compose(RxSchedulersHelper.io_main())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }


}
