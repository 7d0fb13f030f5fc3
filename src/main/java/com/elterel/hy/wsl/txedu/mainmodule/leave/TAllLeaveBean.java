/*
 * List entry for a whole-class leave list that also acts as its own page loader. getPageAt returns
 * data only for page 1 when the save parameter is true: it serves the shared module cache under
 * key if that holds a non-empty list, and otherwise requests webappapi.ashx, parses the JSON and
 * stores the result. Every other request yields an empty list.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.BaseEntity;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TAllLeaveBean extends BaseEntity.ListBean {

    public String schserid;
    public String stuserid;
    public String stuphoto;
    public String stuname;
    public String stucon;
    public String stucurrenttel;
    public String OldSerID;

    public TAllLeaveBean() {
        // The cache key combines the user type and class id, so different user types or classes
        // keep separate entries.
        key = "leave_all" + mUserInfo.getUserType() + mUserInfo.getClassId();
    }

    @Override
    public Observable<List<TAllLeaveBean>> getPageAt(int page) {
        if (page == 1 && "true".equals(ApiUtil.getValue(param, "save"))) {
            if (ModuleCache.sListCacche.containsKey(key) && ModuleCache.sListCacche.get(key).size() > 0) {
                return Observable.just(ModuleCache.sListCacche.get(key));
            } else {
                // Copies key so the callback writes to the key that was in use when the request
                // started.
                final String nowKey = key;
                return BellSchApplication.getInstance().createNameObservable("webappapi.ashx", ApiUtil.getValue(param, "key_all")).map(new Func1<String, List<TAllLeaveBean>>() {
                    @Override
                    public List<TAllLeaveBean> call(String s) {
                        Gson gson = new Gson();
                        List<TAllLeaveBean> datas = gson.fromJson(s, new TypeToken<List<TAllLeaveBean>>() {
                        }.getType());
                        if ("true".equals(ApiUtil.getValue(param, "save"))) {
                            ModuleCache.sListCacche.put(nowKey, datas);
                        }
                        return datas;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
            }
        } else {
            // Pages after the first, and any call without save set to true, get an empty list.
            return Observable.just(new ArrayList<>());
        }
    }
}
