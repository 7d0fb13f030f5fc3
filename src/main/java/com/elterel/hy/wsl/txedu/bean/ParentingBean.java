/*
 * Models one parenting tip and loads a page of them through getParenting on the application's API
 * service, parsing the reply into this class with ResultUtils.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import java.util.List;

import rx.Observable;

/**
 * 育儿小贴士: HtmlUrl 为文章页面, CoverImg 为封面
 */
public class ParentingBean extends BaseEntity.ListBean {

    public String SerID;
    public String Title;
    public String Synopsis;
    public String CoverImg;
    public String HtmlUrl;
    public String EditTime;

    /**
     * The page goes as its decimal string, so page 3 is sent as "3"; nothing here rejects 0 or
     * negative pages.
     */
    @Override
    public Observable<List<ParentingBean>> getPageAt(int page) {
        // t "34" asks schwebappapi.ashx for the tips, 10 to a page.
        return BellSchApplication.getInstance().getApiService()
                .getParenting("34", "10", String.valueOf(page))
                .compose(ResultUtils.getResult(ParentingBean.class))
                .compose(RxSchedulersHelper.io_main());
    }
}
