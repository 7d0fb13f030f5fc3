/*
 * Loads a student's attendance records and keeps only the entries of one direction. On page 1 it
 * sends a GET with the "stuid" parameter as userid, moves the work through
 * RxSchedulersHelper.io_main, reads the "StuDutyInfo" array with the app's Gson, and filters by
 * the "in" parameter. Any later page emits an empty list, so the whole result arrives in one page.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * @desc 学生考勤
 */

public class TAttendanceBean extends BaseEntity.ListBean {

    /**
     * id : 1
     * io : 0
     * addtime : 2015-10-01 10:15:00
     * picurl : aaa/aaa
     * videourl :
     */

    /**
     * 0进入 1离开
     */
    public String io;
    public String addtime;
    public String picurl;
    public String videourl;

    @Override
    public Observable<List<TAttendanceBean>> getPageAt(int page) {
        // The server call takes no page argument, so only page 1 fetches; page 2 and beyond end
        // paging with an empty list.
        if (page == 1) {
            return BellSchApplication.getInstance().getApiService().getGetRequest(Constants_api.BaseURL + "webapp/apps/StuDuty" +
                    ".ashx?userid" +
                    "=" + ApiUtil.getValue(param, "stuid")).compose(RxSchedulersHelper.io_main())
                    .map(s -> {
                        try {
                            JSONArray jsonArray = new JSONObject(s).getJSONArray("StuDutyInfo");
                            List<TAttendanceBean> datas = BellSchApplication.getInstance().getGson().fromJson(jsonArray.toString(),
                                    new TypeToken<List<TAttendanceBean>>() {
                                    }.getType());
                            List<TAttendanceBean> result = new ArrayList<>();
                            // Only the exact text "true" selects arrivals; any other value, such
                            // as "false", selects departures.
                            boolean in = ApiUtil.getValue(param, "in").equals("true");
                            for (TAttendanceBean data : datas) {
                                // Example: io values "0", "1", "0" with in "true" keep the two "0"
                                // entries, and with in not "true" keep only the "1" entry; any
                                // other io value is dropped either way.
                                if ((in && data.io.equals("0")) || (!in && data.io.equals("1"))) {
                                    result.add(data);
                                }
                            }
                            return result;
                        } catch (JSONException e) {
                            // A body without a readable StuDutyInfo array gives an empty list
                            // instead of an error.
                            return new ArrayList<>();
                        }
                    });
        } else {
            return Observable.just(new ArrayList<>());
        }
    }
}
