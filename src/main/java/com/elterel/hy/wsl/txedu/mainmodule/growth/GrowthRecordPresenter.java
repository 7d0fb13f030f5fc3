/*
 * Loads and deletes a student's growth records for an IGrowthView. initData must run before any
 * query, because it sets the endpoint, school id and student id that every request uses. refresh
 * and loadMore move the paging offset and call query, which posts the request, parses the JSON
 * reply into GrowthRecordInfo items and hands them to the view on the main thread. The constructor
 * also subscribes to share and delete events posted by the row holders and forwards them to the
 * view as dialogs.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import android.text.TextUtils;

import com.elterel.hy.wsl.txedu.BasePresenter;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.info.GrowthRecordInfo;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class GrowthRecordPresenter extends BasePresenter<IGrowthView> {

    /**
     * Paging offset sent with each query. It starts at 1 on construction, refresh resets it to 0
     * and each loadMore adds 5, giving 0, 5, 10 after a refresh; showDatas receives it with every
     * page.
     */
    private int begin;
    private String apiUrl;
    private String schId;
    private String stuId;
    private String urlContent;

    @Inject
    public GrowthRecordPresenter(@Named("MainApiService") ApiService apiService, RxManage rxManage, Gson gson) {
        super(apiService, rxManage, gson);
        begin = 1;
        init();
    }

    public void initData(String apiUrl, String schId, String stuId) {
        this.apiUrl = apiUrl;
        this.schId = schId;
        this.stuId = stuId;
        // apiUrl is kept whole. urlContent gets the second piece of a split on ".com", and only
        // when that split yields more than one piece.
        if (!TextUtils.isEmpty(apiUrl) && apiUrl.split(".com").length > 1) {
            this.urlContent = apiUrl.split(".com")[1];
        }
    }

    private void init() {
        // These handlers receive the ShareGrowthBean and EventUpdateBean posted by
        // GrowthRecordViewHolder's share and delete clicks. The delete event carries the adapter
        // position and the record id.
        mRxManage.on("share_growth", data -> mView.showShareDialog((ShareGrowthBean) data));
        mRxManage.on("delete_growth", data -> mView.showDeleteDialog(((EventUpdateBean) data).getI(), ((EventUpdateBean) data).getTag()));
    }


    public void refresh() {
        begin = 0;
        query();
    }

    public void loadMore() {
        begin += 5;
        query();
    }

    public void query() {
        // JsonData parses the reply inside map, and io_main delivers the list on the main thread.
        // Any error that reaches onError shows the empty state.
        addObservable(getObservable(ParameterUtil.getQueryGrowthRecodeStr(stuId, schId, begin)).map(new Func1<String, List<GrowthRecordInfo>>() {
            @Override
            public List<GrowthRecordInfo> call(String s) {
                return (List<GrowthRecordInfo>) ResultUtils.getListResult(s, JsonData(s));
            }
        }).compose(RxSchedulersHelper.io_main()).subscribe(new Subscriber<List<GrowthRecordInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showEmpty();
            }

            @Override
            public void onNext(List<GrowthRecordInfo> growthRecordInfoList) {
                mView.showDatas(growthRecordInfoList, begin);
            }
        }));
    }

    public void deleteGrowth(final int position, String serId) {
        addObservable(getObservable(ParameterUtil.getDeleteFoodStr(serId)).compose(RxSchedulersHelper.io_main()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(getString(R.string.rc_network_error));
            }

            @Override
            public void onNext(String s) {
                // Only a reply equal to Constants.TRUE counts as success, and it posts
                // "delete_item" with the row position for subscribers to remove the row. Any other
                // reply shows a delete-failed toast.
                if (Constants.TRUE.equals(s)) {
                    mRxManage.post("delete_item", position);
                } else {
                    mView.showToast(getString(R.string.delete_error));
                }
            }
        }));
    }

    private Observable<String> getObservable(String strContent) {
        RequestBody requestBody = RequestBodyUtil.getStringBody(strContent);
        // Every request is a string body posted to apiUrl. When initData gave no URL, it goes to
        // the growth handler path under the base_url string resource instead.
        return mApiService.requestByUrl(TextUtils.isEmpty(apiUrl) ? (getString(R.string.base_url) + "/webapp/chengzhang/studentsgrowthHandler.ashx") : apiUrl, requestBody);
    }


    /**
     * Expects an object whose "post" array holds one record per element, and each element must
     * have all seven keys read below.
     */
    private List<GrowthRecordInfo> JsonData(String result) {
        List<GrowthRecordInfo> list = new ArrayList<GrowthRecordInfo>();
        GrowthRecordInfo growthRecordInfo;
        JSONObject jo = null;
        JSONArray ja = null;
        try {
            jo = new JSONObject(result);
            ja = jo.getJSONArray("post");
            if (ja.length() == 0) {
                return list;
            } else {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject tempJsonObj = (JSONObject) ja.get(i);
                    growthRecordInfo = new GrowthRecordInfo();
                    String serid = tempJsonObj.getString("serid").trim();
                    String userid = tempJsonObj.getString("userid");
                    String title = tempJsonObj.getString("title");
                    String content = tempJsonObj.getString("contents");
                    String url = tempJsonObj.getString("ImgUrl");
                    String time = tempJsonObj.getString("editdate");
                    String type = tempJsonObj.getString("Stype");
                    // Stype codes 1 to 5 become fixed category labels shown as the mark name. Any
                    // other code is kept as it is, so "9" stays "9".
                    switch (type) {
                        case "1":
                            type = "硕果累累";
                            break;
                        case "2":
                            type = "课外阅读";
                            break;
                        case "3":
                            type = "社会实践";
                            break;
                        case "4":
                            type = "校园活动";
                            break;
                        case "5":
                            type = "我的选课";
                            break;
                        default:
                            break;
                    }
                    growthRecordInfo.setSerid(serid);
                    growthRecordInfo.setUserid(userid);
                    growthRecordInfo.setTitle(title);
                    growthRecordInfo.setContent(content);
                    growthRecordInfo.setImageUrl(url);
                    growthRecordInfo.setTime(time);
                    growthRecordInfo.setMarkName(type);
                    // Each item carries the endpoint, which the row holder uses for its image grid
                    // and share URL.
                    growthRecordInfo.setApiUrl(apiUrl);
                    list.add(growthRecordInfo);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
