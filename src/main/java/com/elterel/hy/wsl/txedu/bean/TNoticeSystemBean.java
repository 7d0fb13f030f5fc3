/*
 * Loads system announcements by posting the formatted "key_all" parameter to
 * "ad_Announcement.ashx". ResultUtils.getResult(getClass()) converts the response into a list.
 * Page 1 is cached in ModuleCache.sListCacche under a "notice_system" key, separate from the other
 * notice lists that share TNoticeBean.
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

public class TNoticeSystemBean extends TNoticeBean {
    {
        // Overrides the key set by TNoticeBean's initializer, which runs first.
        key = "notice_system" + mUserInfo.getUserType() + mUserInfo.getClassId();
    }

    @Override
    public Observable getPageAt(int page) {
        // The cache serves only page 1, and only when it holds at least 10 entries.
        if (page == 1 && ModuleCache.sListCacche.containsKey(key) &&
                ModuleCache.sListCacche.get(key).size() >= 10) {
            return Observable.just(ModuleCache.sListCacche.get(key));
        } else {
            final String nowKey = key;
            // The request stream already has io_main applied inside getNameObservable, and the
            // chain applies it again after mapping.
            return getNameObservable(page)
                    .compose(ResultUtils.getResult(getClass()))
                    .map(
                            datas -> {
                                // Only page 1 is written back to the cache.
                                if (page == 1) {
                                    ModuleCache.sListCacche.put(nowKey, datas);
                                }
                                return datas;
                            }
                    )
                    .compose(RxSchedulersHelper.io_main());
        }
    }

    /**
     * Builds the raw request stream; page is formatted into the "key_all" template and sent as the
     * body.
     */
    private Observable<String> getNameObservable(int page) {
        return BellSchApplication.getInstance().getApiService().requestByName("ad_Announcement.ashx",RequestBodyUtil.getStringBody(String.format(ApiUtil.getValue(param,
                "key_all"), page)))
                .compose(RxSchedulersHelper.io_main());
    }
}
