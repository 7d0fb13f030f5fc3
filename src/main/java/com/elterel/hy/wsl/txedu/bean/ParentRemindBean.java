/*
 * Models one parent reminder row and fetches pages of them. getPageAt fills the "key_all" template
 * from the inherited param with the page number and wraps the result as a string body. It posts
 * that body to HY_ExhortHandler.ashx through the application's API service and turns the reply
 * into a list of this class with ResultUtils. RxSchedulersHelper.io_main is applied last, so its
 * scheduling covers the parsed list.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import java.util.List;

import rx.Observable;

/**
 * 家长叮咛
 * usertype "S" 为学生家长发出; filetype "1" 图片 (img_url 以 | 分隔), "2" 视频, "3" 语音, "4" 纯文字
 */
public class ParentRemindBean extends BaseEntity.ListBean {

    private String serid;
    private String userid;
    private String name;
    private String photo;
    private String usertype;
    private String exhort_content;
    private String filetype;
    /**
     * A single string that may join several picture paths with "|", so "a.jpg|b.jpg" stands for
     * two pictures.
     */
    private String img_url;
    private String addtime;

    public String getSerid() {
        return serid;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getExhort_content() {
        return exhort_content;
    }

    public void setExhort_content(String exhort_content) {
        this.exhort_content = exhort_content;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * String.format puts the page into the template, so page 2 turns its %s into "2"; a template
     * with no placeholder ignores the extra argument and sends the same body for every page, and
     * no check here rejects 0 or negative pages.
     */
    @Override
    public Observable<List<ParentRemindBean>> getPageAt(int page) {
        // key_all holds a "%s" where the page number goes.
        return BellSchApplication.getInstance().getApiService()
                .requestByName("HY_ExhortHandler.ashx", RequestBodyUtil.getStringBody(
                        String.format(ApiUtil.getValue(param, "key_all"), page)))
                .compose(ResultUtils.getResult(ParentRemindBean.class))
                .compose(RxSchedulersHelper.io_main());
    }
}
