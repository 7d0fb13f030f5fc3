/*
 * Loads messages the user has already sent. ParameterUtil.getAllSendStr builds the request from
 * school id, class id, user id and the page as text, and createNameObservable sends it to
 * "webappapi.ashx". The response is parsed as a JSON array, passed with the raw text to
 * ResultUtils.getListResult, and delivered on the main thread.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @desc 已发送信息
 */

public class TSendInfo extends BaseEntity.ListBean {

    /**
     * serid : 98298ea6-332f-45f7-b185-b1e000823eba
     * userid : 11019
     * title : 通知
     * msg : 正文text:……非常美好的想法；#4\卡geohtml:.pyserhtmlXXXX3if5xhmt4GUPvYzwnuILQbC6VY6yX5zyV用户id;分享照片.html
     * datetime : 2015/3/16 16:22:02
     * types : text
     * fileurl : 正文text:……非常美好的想法；#4\卡geohtml:.pyserhtmlXXXX3if5xhmt4GUPvYzwnuILQbC6VY6yX5zyV用户id;分享照片.html
     * filetype : text
     */

    public String title;
    public String datetime;



    @Override
    public Observable<List<TSendInfo>> getPageAt(int page) {
        return BellSchApplication.getInstance().createNameObservable("webappapi.ashx",
                ParameterUtil.getAllSendStr(ApiUtil.getValue(param,"key_school_id"),ApiUtil.getValue(param,
                                "key_class_id"),ApiUtil.getValue(param,"key_user_id"),page+""))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<TSendInfo>>() {
                    @Override
                    public List<TSendInfo> call(String s) {
                        // A new default Gson per response, so settings on the app's shared Gson do
                        // not apply here.
                        Gson gson = new Gson();
                        List<TSendInfo> datas = gson.fromJson(s, new TypeToken<List<TSendInfo>>
                                () {
                        }.getType());
                        return ResultUtils.getListResult(s,datas);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

}
