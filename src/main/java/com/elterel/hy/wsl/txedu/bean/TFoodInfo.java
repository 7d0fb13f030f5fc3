/*
 * Loads school menu entries page by page, with a first-page memory cache in
 * ModuleCache.sListCacche. getKey builds the cache key from user type, class id and a flag and
 * also stores it in key, which the cache check then reads. A freshly fetched first page is written
 * back under the same key.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 校园食谱
 */

public class TFoodInfo extends BaseEntity.ListBean {
    //    "userid": "11410",
    //            "serid": "10001-411--20170320013256148",
    //            "datetime": "2017/3/20 7:00:00",
    //            "imgurl": "",
    //            "foodname"
    public String userid;
    public String serid;
    public String datetime;
    public String imgurl;
    public String foodname;

    @Override
    public Observable getPageAt(int page) {
        // getKey has to run before the check below, because it assigns key as a side effect.
        String nowKey = getKey();
        // Only page 1 comes from the cache, and only if the stored list holds at least 10 entries;
        // a shorter list is fetched again.
        if (page == 1 && ModuleCache.sListCacche.containsKey(key) &&
                ModuleCache.sListCacche.get(key).size() >= 10) {
            return Observable.just(ModuleCache.sListCacche.get(key));
        } else {
            return BellSchApplication.getInstance().createNameObservable("foodHandler.ashx",
                    String.format(ApiUtil.getValue(param, "key_all"), page))
                    .subscribeOn(Schedulers.io())
                    .compose(ResultUtils.getResult(getClass()))
                    .map(datas -> {
                        // Only page 1 is cached, replacing any earlier list under that key.
                        if (page == 1) {
                            ModuleCache.sListCacche.put(nowKey, datas);
                        }
                        return datas;
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    public String getKey() {
        // Example: user type "2" and class id "15" give "food215true".
        key = "food" + mUserInfo.getUserType() + mUserInfo.getClassId() + true;
        return key;
    }
}
