/*
 * Loads student growth records from an endpoint whose base comes from the "key_apiurl" parameter.
 * The "key_all" parameter is formatted with the page and five times the page. The "post" array is
 * parsed with Gson and passed, together with the raw body, to ResultUtils.getListResult, and the
 * result is delivered on the main thread.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGrowthRecordBean extends BaseEntity.ListBean {
    //    "userid": "11000009589",
    //            "title": "软式排球",
    //            "contents": "至少有30平方米的场地即可，4人为一组1，2a--1b手控制3a用脚踢4a---1b3米线 ab手拉手进，",
    //            "serid": "10008-450--20160802022917389",
    //            "editdate": "2016/8/2",
    //            "ImgUrl": "",
    //            "Stype": ""

    public String userid;
    public String title;
    public String contents;
    public String serid;
    public String editdate;
    public String ImgUrl;
    public String Stype;


    @Override
    public Observable<List<TGrowthRecordBean>> getPageAt(int page) {
        // Example: page 3 supplies the format arguments 3 and 15; String.format ignores any
        // argument the format string does not use.
        return BellSchApplication.getInstance().createAppNameObservable(ApiUtil.getValue(param,
                "key_apiurl"),"chengzhang/studentsgrowthHandler.ashx",String.format(ApiUtil.getValue
                (param,
                "key_all"),page,5*(page))).subscribeOn(Schedulers.io()).map
                (s -> {
            try {
                JSONObject jo = new JSONObject(s);
                JSONArray ja = jo.getJSONArray("post");
                List<TGrowthRecordBean> datas = BellSchApplication.getInstance().getGson().fromJson(ja.toString(), new TypeToken<List<TGrowthRecordBean>>() {
                }.getType());
                return ResultUtils.getListResult(s, datas);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On a JSON error this emits null, not a list.
            return null;
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
