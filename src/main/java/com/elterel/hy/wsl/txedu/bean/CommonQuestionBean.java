/*
 * Holds one frequently-asked-question record and loads the whole list of them as a single page
 * through getPageAt. For page 1 it posts the string that ApiUtil.getValue finds under "key_all" in
 * the inherited param to FAQHandler.ashx. It passes the reply through ResultUtils.getResult,
 * parses that text with Gson into a List of this class, and composes the chain with
 * RxSchedulersHelper.io_main().
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 常见问题bean
 */

public class CommonQuestionBean extends BaseEntity.ListBean {

    /**
     * Serid : WRLT20162863502631936510073
     * schserid : WRLfacius0000000001
     * stype : fatype
     * title : 测试
     * contents : 测试appw
     * status : 1
     * userid : 12529
     * onload : 1
     * orders :
     * isread : 0
     * editdate : 01/01/1753 00:00:00
     */

    public String Serid;
    public String schserid;
    public String stype;
    public String title;
    public String contents;
    public String status;
    public String userid;
    public String onload;
    private String orders;
    public String isread;
    public String editdate;

    @Override
    public Observable getPageAt(int pageNo) {
        // Only page 1 sends a request; page 2, 0 or any other number returns an Observable of one
        // empty list with no network call.
        if (pageNo == 1) {
            return BellSchApplication.getInstance().getApiService()
                    .requestByName("FAQHandler.ashx", RequestBodyUtil.getStringBody(ApiUtil.getValue(param, "key_all")))
                    .map(s -> ResultUtils.getResult(s))
                    .map(new Func1<String, List<CommonQuestionBean>>() {
                        @Override
                        public List<CommonQuestionBean> call(String s) {
                            // The anonymous TypeToken subclass keeps the List<CommonQuestionBean>
                            // element type at runtime, so Gson builds beans rather than generic
                            // maps.
                            List<CommonQuestionBean> datas = BellSchApplication.getInstance().getGson().fromJson(s, new TypeToken<List<CommonQuestionBean>>() {
                            }.getType());
                            return datas;
                        }
                    })
                    .compose(RxSchedulersHelper.io_main());
        } else {
            return Observable.just(new ArrayList());
        }
    }
}
