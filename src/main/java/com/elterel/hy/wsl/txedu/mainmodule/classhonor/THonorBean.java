package com.elterel.hy.wsl.txedu.mainmodule.classhonor;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.BaseEntity;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 班级荣誉: one honor (a text and its pictures) and the pages of the class's honors.
 */
public class THonorBean extends BaseEntity.ListBean {

    /**
     * id : 12
     * userid : 10000110836
     * Honor : 班级获得卫生流动红旗
     * HonorUrl : ../../upload/a.jpg|../../upload/b.jpg
     * edittime : 2017-05-16T10:20:00
     */
    public String id;
    public String userid;
    public String Honor;
    public String HonorUrl;
    public String edittime;

    {
        // Instance initializer: the cache key combines user type and class id, so cached pages of
        // other users or classes are not reused. mUserInfo must be usable when this runs, which is
        // after the superclass constructor.
        key = ModuleCache.TYPE_CLASS_HONOR + mUserInfo.getUserType() + mUserInfo.getClassId();
    }

    /**
     * The class list posts key_all (a format string taking the page) to classhonorHandler.ashx and
     * keeps its first page under key until a new honor is sent; with key_is_history "True" the
     * honors between key_start_time and key_end_time come from the history service instead.
     * Either reply is a JSON array of honors, or an object holding it under "result".
     */
    @Override
    public Observable<List<THonorBean>> getPageAt(int page) {
        // History pages never touch ModuleCache; each page goes to the service, with page size and
        // page number sent as strings.
        if (Constants.TRUE.equals(ApiUtil.getValue(param, Constants.KEY_IS_HISTORY))) {
            return BellSchApplication.getInstance().getApiService().getClassHonor("1",
                    ApiUtil.getValue(param, "key_user_id"),
                    ApiUtil.getValue(param, "key_school_id"),
                    ApiUtil.getValue(param, "key_class_id"),
                    ApiUtil.getValue(param, "key_start_time"),
                    ApiUtil.getValue(param, "key_end_time"),
                    String.valueOf(Constants.PAGE_SIZE), String.valueOf(page))
                    .subscribeOn(Schedulers.io())
                    .compose(ResultUtils.getResult(THonorBean.class))
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Copied to a local so the map lambda writes under the key as it was when the page was
        // requested.
        String nowKey = key;
        // A cached first page is used only when it is full, that is at least PAGE_SIZE honors. A
        // shorter one is fetched again, so a class with fewer honors than a page always reloads.
        if (page == 1 && ModuleCache.sListCacche.containsKey(nowKey)
                && ModuleCache.sListCacche.get(nowKey).size() >= Constants.PAGE_SIZE) {
            return Observable.just(ModuleCache.sListCacche.get(nowKey));
        }
        return BellSchApplication.getInstance().createNameObservable("classhonorHandler.ashx",
                String.format(ApiUtil.getValue(param, "key_all"), page))
                .compose(ResultUtils.getResult(THonorBean.class))
                .map(datas -> {
                    // Only page 1 is cached, and it replaces any earlier entry under the key.
                    if (page == 1) {
                        ModuleCache.sListCacche.put(nowKey, datas);
                    }
                    return datas;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
