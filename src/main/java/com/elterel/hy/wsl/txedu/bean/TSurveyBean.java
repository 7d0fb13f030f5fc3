/*
 * Loads teacher surveys page by page from "SurveyHandler.ashx", with the page formatted into
 * "key_all". The body is parsed as a JSON array with the app's Gson, passed with the raw text to
 * ResultUtils.getListResult, and delivered on the main thread. There is no caching, so every page
 * is fetched.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @desc 老师问卷调查
 */

public class TSurveyBean extends BaseEntity.ListBean {

    /**
     * Title :
     * CreateTime : 2017-05-16
     * TeaName :
     * hasParticipated : true
     * id : 254
     * url : MobileSurvey/Preview.aspx?id=254
     * UserID : 10000110836
     */


    public String Title;
    public String CreateTime;
    public String TeaName;
    /**
     * The sample sends a JSON boolean; Gson stores it here as the text "true" or "false".
     */
    public String hasParticipated;
    public String id;
    /**
     * In the sample this is a relative path, e.g. "MobileSurvey/Preview.aspx?id=254".
     */
    public String url;
    public String UserID;

    @Override
    public Observable<List<TSurveyBean>> getPageAt(int page) {
        return BellSchApplication.getInstance().createNameObservable("SurveyHandler.ashx",
                String.format(ApiUtil.getValue(param, "key_all"), page)).subscribeOn(Schedulers.io())
                .map(new Func1<String, List<TSurveyBean>>() {
                    @Override
                    public List<TSurveyBean> call(String s) {
                        List<TSurveyBean> datas = BellSchApplication.getInstance().getGson().fromJson(s, new TypeToken<List<TSurveyBean>>() {
                        }.getType());
                        // Returns whatever getListResult makes of the raw text and the parsed
                        // list.
                        return ResultUtils.getListResult(s, datas);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
