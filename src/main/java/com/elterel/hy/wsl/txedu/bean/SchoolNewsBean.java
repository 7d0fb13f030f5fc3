/*
 * Models one school or education news item and loads pages of them from a school-specific address
 * taken from the inherited param. getPageAt appends the paging query and issues a GET through the
 * API service, then parses the reply into this class. It then stamps every parsed item with the
 * "imgdomname" and "webappurl" values from the same param, so each item carries what it needs to
 * build its picture and detail addresses.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import java.util.List;

import rx.Observable;

/**
 * 学校新闻 / 教育新闻
 * 图片地址为 imgdomname + img_url; 详情页为 webappurl?id=..., 两者来自学校的新闻设置 (列表参数)
 */
public class SchoolNewsBean extends BaseEntity.ListBean {

    public String id;
    public String title;
    public String addtime;
    public String readcount;
    public String img_url;
    public String imgdomname;
    public String webappurl;

    @Override
    public Observable<List<SchoolNewsBean>> getPageAt(int page) {
        // The school's news address (key_apiurl) is asked for a page of 10, like
        // ParameterHelper.getSchoolNewsStr: ...&pageNum=N&ipp=10.
        String url = ApiUtil.getValue(param, "key_apiurl");
        // The separator depends on whether a query already exists: for page 2, "list" becomes
        // "list?pageNum=2&ipp=10" and "list?x=1" becomes "list?x=1&pageNum=2&ipp=10".
        url += (url.contains("?") ? "&" : "?") + "pageNum=" + page + "&ipp=10";
        String imgdomname = ApiUtil.getValue(param, "imgdomname");
        String webappurl = ApiUtil.getValue(param, "webappurl");
        return BellSchApplication.getInstance().getApiService()
                .getGetRequest(url)
                .compose(ResultUtils.getResult(SchoolNewsBean.class))
                .map(datas -> {
                    for (SchoolNewsBean data : datas) {
                        data.imgdomname = imgdomname;
                        data.webappurl = webappurl;
                    }
                    return datas;
                })
                .compose(RxSchedulersHelper.io_main());
    }
}
