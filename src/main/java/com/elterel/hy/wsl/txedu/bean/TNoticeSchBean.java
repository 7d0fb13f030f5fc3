/*
 * Loads whole-school notices by posting the formatted "key_all" parameter to "ModularMent.ashx"
 * through requestByName. ResultUtils.getResult(getClass()) turns the response into a list. Page 1
 * is cached in ModuleCache.sListCacche under a "notice_sch" key, kept apart from the class notices
 * of TNoticeBean.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import java.util.List;

import rx.Observable;

/**
 * @desc 全校通知
 */

public class TNoticeSchBean extends TNoticeBean{

    {
        // Runs after TNoticeBean's initializer, so this key replaces "notice…"; example: type "1"
        // and class "8" give "notice_sch18".
        key = "notice_sch" + mUserInfo.getUserType() + mUserInfo.getClassId();
    }

    @Override
    public Observable getPageAt(int page) {
        // Same rule as the parent: page 1 from cache only when 10 or more entries are stored.
        if (page == 1 && ModuleCache.sListCacche.containsKey(key) &&
                ModuleCache.sListCacche.get(key).size() >= 10) {
            return Observable.just(ModuleCache.sListCacche.get(key));
        } else {
            final String nowKey = key;
            return BellSchApplication.getInstance().getApiService()
                    .requestByName("ModularMent.ashx", RequestBodyUtil.getStringBody(String.format(ApiUtil.getValue(param,
                                    "key_all"), page)))
                    .compose(ResultUtils.getResult(getClass()))
                    .map(datas -> {
                            // A fetched first page replaces the cached list under the key captured
                            // at request time.
                            if (page == 1) {
                                ModuleCache.sListCacche.put(nowKey, datas);
                            }
                            return datas;
                        }

                    )
                    .compose(RxSchedulersHelper.io_main());
        }
    }
}
