/*
 * Loads homework to do from "homework/HomeworkHandler.ashx". The formatted "key_all" parameter is
 * sent as a body built by RequestBodyUtil, and the whole response is parsed as a JSON array with
 * Gson. Page 1 is cached in ModuleCache.sListCacche under getKey, which also assigns key.
 * Subclasses override getKey so their lists are cached apart from this one.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @desc 待做的作业  应用
 */

public class THomeWorkInfo extends BaseEntity.ListBean {

    //    "ID": "Apphomework001",
    //            "publisher": "老师三",
    //            "ClassName": "四年级一班",
    //            "title": "APP作业Homework010500",
    //            "contents": "APP作业Homeworkcajsn200",
    //            "type": false,
    //            "userid": "4398",
    //            "edittime": "2016/1/14 15:20",
    //            "url": ""
    public String ID;
    public String publisher;
    public String ClassName;
    public String title;
    public String contents;
    /**
     * The sample sends type as a JSON boolean; Gson reads it into this String as "true" or
     * "false".
     */
    public String type;
    public String userid;
    public String edittime;
    public String url;
    public String isread;

    @Override
    public Observable<List<THomeWorkInfo>> getPageAt(int page) {
        // getKey runs first: it sets key for the cache check and gives nowKey for the write in the
        // callback.
        String nowKey = getKey();
        // The cache serves only page 1, and only when the list has 10 or more entries.
        if (page == 1 && ModuleCache.sListCacche.containsKey(key) &&
                ModuleCache.sListCacche.get(key).size() >= 10) {
            return Observable.just(ModuleCache.sListCacche.get(key));
        }else {
            return BellSchApplication.getInstance().getApiService().requestByAppName("homework/HomeworkHandler.ashx", RequestBodyUtil.getStringBody(String.format(ApiUtil.getValue(param,"key_all"), page)))
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, List<THomeWorkInfo>>() {
                        @Override
                        public List<THomeWorkInfo> call(String s) {
                            List<THomeWorkInfo> datas = BellSchApplication.getInstance().getGson().fromJson(s, new TypeToken<List<THomeWorkInfo>>() {
                            }.getType());
                            // Only a fetched first page replaces the cached list.
                            if (page == 1) {
                                ModuleCache.sListCacche.put(nowKey, datas);
                            }
                            return datas;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    public String getKey() {
        // Example: user type "1" and class id "7" give "homework17true".
        key = "homework" + mUserInfo.getUserType() + mUserInfo.getClassId() + true;
        return key;
    }




}
