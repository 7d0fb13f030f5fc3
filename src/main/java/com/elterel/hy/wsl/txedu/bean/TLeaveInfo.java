/*
 * Loads leave requests from "schwebappapi.ashx", with the page formatted into "key_all". Unlike
 * the other lists here, the first-page cache is read and written only when the "save" parameter is
 * exactly "true"; otherwise every page is fetched. key is set once per instance from the user type
 * and class id, with no flag suffix.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *
 * APP 请假
 */

public class TLeaveInfo extends BaseEntity.ListBean {
    //    "stuid": "10001",
    //            "leavetype": "请假类型",
    //            "startdate": "2015/1/1 1:00:00",
    //            "enddate": "2015/1/2 1:00:00",
    //            "contents": "请假事有",
    //            "isread": "isread",
    //            "famid": "FamilyID007",
    //            "famname": "FamilyName",
    //            "serid": "notice20140723002",
    //            "leavename": "请假",
    public String stuid;

    public String startdate;
    public String enddate;
    public String contents;
    public String isread;
    public String famid;
    public String famname;
    public String serid;
    public String leavename;
    public String editdate;//申请时间
    public String stuname;

    {
        // Instance initializer, run for each new object; example: user type "1" and class id "8"
        // give "leave18".
        key = "leave" + mUserInfo.getUserType() + mUserInfo.getClassId();
    }


    @Override
    public Observable<List<TLeaveInfo>> getPageAt(int page) {
        // Page 1 is taken from the cache only if it holds at least 10 entries and saving is on.
        if (page == 1 && ModuleCache.sListCacche.containsKey(key) &&
                ModuleCache.sListCacche.get(key).size() >= 10
                && "true".equals(ApiUtil.getValue(param, "save"))) {
            return Observable.just(ModuleCache.sListCacche.get(key));
        } else {
            // Captured here so the callback writes under the key used for this request.
            final String nowKey = key;
            return BellSchApplication.getInstance().createNameObservable("schwebappapi.ashx", String.format
                    (ApiUtil.getValue(param, "key_all"), page))
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, List<TLeaveInfo>>() {
                        @Override
                        public List<TLeaveInfo> call(String s) {
                            // Logs the raw response text at error level through KLog.
                            KLog.e("请假返回值：" + s);
                            List<TLeaveInfo> datas = BellSchApplication.getInstance().getGson().fromJson(s, new TypeToken<List<TLeaveInfo>>() {
                            }.getType());
                            // The same save condition applies to writing, so an unsaved list never
                            // replaces the cached one.
                            if (page == 1 && "true".equals(ApiUtil.getValue(param, "save"))) {
                                // This writes under the key captured when the request was made,
                                // the same key the read above uses.
                                ModuleCache.sListCacche.put(nowKey, datas);
                            }
                            return datas;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }
}
