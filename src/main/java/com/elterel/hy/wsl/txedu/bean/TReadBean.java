/*
 * Lists recipients with their read status. Only page 1 is fetched from "schwebappapi.ashx", with
 * the page formatted into "key_all". The whole body is parsed as an array and passed, with the raw
 * text, to ResultUtils.getListResult. Any later page emits an empty list, so the full list arrives
 * in a single page.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @desc 发送人数已读
 */
public class TReadBean extends BaseEntity.ListBean {

    /**
     * isread : 1
     * StuName :
     * StuPhoto : assets/man.png
     */

    public String isread;
    public String StuName;
    public String StuPhoto;


    @Override
    public Observable<List<TReadBean>> getPageAt(int page) {
        if (page == 1) {
            return BellSchApplication.getInstance().createNameObservable("schwebappapi.ashx", String.format
                    (ApiUtil.getValue(param, "key_all"), page))
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, List<TReadBean>>() {
                        @Override
                        public List<TReadBean> call(String s) {
                            List<TReadBean> datas = BellSchApplication.getInstance().getGson().fromJson(s, new TypeToken<List<TReadBean>>() {
                            }.getType());
                            // getListResult receives both the raw text and the parsed list.
                            return ResultUtils.getListResult(s, datas);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // Pages after the first end paging with an empty list.
            return Observable.just(new ArrayList<>());
        }
    }
}
