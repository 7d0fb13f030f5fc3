/*
 * Holds one family contact's id, photo, name and phone, and loads the list of them as a single
 * page. For page 1 it sends the string that ApiUtil.getValue finds under "key_all" in the
 * inherited param through the service's request call. It unwraps the reply with
 * ResultUtils.getResult, parses it with Gson, and composes the chain with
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

/**
 * 亲子通讯
 */

public class ParentContractBean extends BaseEntity.ListBean{

    private String FamID;
    private String FamPhoto;
    private String Name;
    private String Tel;

    public String getFamID() {
        return FamID;
    }

    public void setFamID(String FamID) {
        this.FamID = FamID;
    }

    public String getFamPhoto() {
        return FamPhoto;
    }

    public void setFamPhoto(String FamPhoto) {
        this.FamPhoto = FamPhoto;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    @Override
    public Observable<List<ParentContractBean>> getPageAt(int pageNo) {
        // Only page 1 sends a request; any other number returns an Observable of one empty list,
        // with no network call.
        if (pageNo == 1) {
            return BellSchApplication.getInstance().getApiService()
                    .request(RequestBodyUtil.getStringBody(ApiUtil.getValue(param, "key_all")))
                    .map(s -> ResultUtils.getResult(s))
                    .map((s1) -> {
                        // The TypeToken subclass carries the generic element type, so Gson builds
                        // ParentContractBean objects, returned in the order of the reply.
                        List<ParentContractBean> datas = BellSchApplication.getInstance().getGson().fromJson(s1, new TypeToken<List<ParentContractBean>>() {
                        }.getType());
                        return datas;
                    })
                    .compose(RxSchedulersHelper.io_main());
        } else {
            return Observable.just(new ArrayList());
        }
    }
}
