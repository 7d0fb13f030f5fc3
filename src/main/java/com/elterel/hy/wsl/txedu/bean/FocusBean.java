/*
 * Holds one student's name, photo, id and two count strings, and loads the list of such records
 * for page 1 from webappapi.ashx. The request body is the string ApiUtil.getValue finds under
 * "key_all" in the inherited param. The reply goes through ResultUtils.getResult, is parsed by
 * Gson into FocusBean objects and is then reversed in place before it reaches subscribers.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 宝宝点评  小宝关注
 */

public class FocusBean extends BaseEntity.ListBean{

    /**
     * AttCount : 4
     */

    private String StuName;
    private String StuPhoto;
    private String StuSerID;
    private String AttCount;
    /**
     * counts and AttCount are separate fields; the sample above shows only AttCount.
     */
    private String counts;

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String StuName) {
        this.StuName = StuName;
    }

    public String getStuPhoto() {
        return StuPhoto;
    }

    public void setStuPhoto(String StuPhoto) {
        this.StuPhoto = StuPhoto;
    }

    public String getStuSerID() {
        return StuSerID;
    }

    public void setStuSerID(String StuSerID) {
        this.StuSerID = StuSerID;
    }

    public String getAttCount() {
        return AttCount;
    }

    public void setAttCount(String AttCount) {
        this.AttCount = AttCount;
    }

    @Override
    public Observable<List<FocusBean>> getPageAt(int pageNo) {
        if (pageNo == 1) {
            return BellSchApplication.getInstance().getApiService()
                    .requestByName("webappapi.ashx", RequestBodyUtil.getStringBody(ApiUtil.getValue(param, "key_all")))
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            return ResultUtils.getResult(s);
                        }
                    })
                    .map(new Func1<String, List<FocusBean>>() {
                        @Override
                        public List<FocusBean> call(String s) {
                            List<FocusBean> datas = BellSchApplication.getInstance().getGson().fromJson(s, new TypeToken<List<FocusBean>>() {
                            }.getType());
                            // Reverses the parsed list in place, so a reply ordered A, B, C
                            // reaches subscribers as C, B, A.
                            Collections.reverse(datas);
                            return datas;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Every page other than 1 gets an Observable of one empty, typed list without any request.
        return Observable.just(new ArrayList<FocusBean>());
    }
}
