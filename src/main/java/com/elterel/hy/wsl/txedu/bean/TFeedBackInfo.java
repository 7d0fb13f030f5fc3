/*
 * Fetches pages of teacher feedback posts. The page number is formatted into the "key_all"
 * parameter and sent to "FeedBackHandler.ashx" through createNameObservable on the io scheduler.
 * The "post" array of the response is turned into a list with the app's Gson, and the result is
 * delivered on the Android main thread.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @desc 老师反馈
 */

public class TFeedBackInfo extends BaseEntity.ListBean{

    /**
     * ID : 1
     * SerID : 10000-180--20150819145250161
     * Schname :
     * classname :五年级1班
     * teaname :
     * FeedBackContents : 收到
     * FeedBackImg :
     * FeedFackTime : 2015-08-19
     * replymemo : ["666","收到"]
     * rtype : 发表
     */
    public String SerID;
    public String schname;
    public String classname;
    public String teaname;
    /**
     * 反馈类容
     */
    public String FeedBackContents;
    /**
     * 反馈图片
     */
    public String FeedBackImg;
    /**
     * 反馈时间
     */
    public String FeedFackTime;
    /**
     * Reply texts, read from a JSON string array such as ["666","收到"].
     */
    public List<String> replymemo;
    /**
     * 反馈 回复
     */
    public String rtype;

    @Override
    public Observable<List<TFeedBackInfo>> getPageAt(final int page) {
        return BellSchApplication.getInstance().createNameObservable("FeedBackHandler.ashx",
                String.format(ApiUtil.getValue(param, "key_all"), page))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<TFeedBackInfo>>() {
                    @Override
                    public List<TFeedBackInfo> call(String s) {
                        // Starts as an empty list so that a parse failure still emits a list
                        // rather than null.
                        List<TFeedBackInfo> list = new ArrayList<>();
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray js_post = js.getJSONArray("post");
                            list = BellSchApplication.getInstance().getGson().fromJson(js_post.toString(), new TypeToken<List<TFeedBackInfo>>() {
                            }.getType());
                        } catch (JSONException e) {
                            // The JSON error is only printed; the subscriber receives the empty
                            // list and sees no error.
                            e.printStackTrace();
                        }
                        return list;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
