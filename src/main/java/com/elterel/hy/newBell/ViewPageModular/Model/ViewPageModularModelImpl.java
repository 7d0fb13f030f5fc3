/*
 * Implements those calls by posting multipart form requests through the application's ApiService,
 * using school, class and user identifiers from the shared UserInfo. Each request is subscribed on
 * the io scheduler and delivered to the Android main thread. The raw response string is then
 * mapped to the returned value. The homework, leave and food calls pass it to the shared
 * IJsonFormatImpl parsers, and the teacher code and food-send-right calls parse the JSON inline.
 * The Boolean emitted by the parser-backed calls is whatever the corresponding jsonFormat method
 * returns for the response and the paging arguments it is given.
 */
package com.elterel.hy.newBell.ViewPageModular.Model;

import com.elterel.hy.newBell.Utils.JSON.IJsonFormatImpl;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ViewPageModularModelImpl implements IViewPageModularModel {
    /**
     * These three references are captured once when the model is created. Every request below
     * reads its school, class and user IDs from this same UserInfo object at the moment the
     * request is built.
     */
    private ApiService apiService = BellSchApplication.getInstance().getApiService();
    private UserInfo userInfo = BellSchApplication.getUserInfo();
    private IJsonFormatImpl jsonFormat = IJsonFormatImpl.shareInstance();

    /**
     * 获取特定时期的家庭作业
     *
     * @param type 0：今天，1：之前
     * @param top  要获取的数量
     */
    @Override
    public Observable<Boolean> getHomeWorkFromNet(final String type, final String page, final String top) {
        // Form fields identify school, class and user, followed by the paging fields. Appending an
        // empty string to top, page and type turns a null argument into the text null instead of
        // throwing. Because observeOn comes before map, jsonHomeWork runs on the main thread and
        // receives page, type and top along with the response.
        return apiService.postRequestWithUrl("HomeWork.ashx",
                MultipartBody.Part.createFormData("t", "2"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid", getUserID()),
                MultipartBody.Part.createFormData("top", top + ""),
                MultipartBody.Part.createFormData("pageindex", page + ""),
                MultipartBody.Part.createFormData("type", type + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonHomeWork(s, page, type, top);
                    }
                });

    }

    /**
     * Posts to the homework endpoint with a different t value and the account's own user ID rather
     * than getUserID. It emits the entries of the result array as strings. Here map comes before
     * observeOn, so the parsing runs on the io thread and only the finished list reaches the main
     * thread.
     */
    @Override
    public Observable<List<String>> getTeacherCode() {
        return apiService.postRequestWithUrl("HomeWork.ashx",
                MultipartBody.Part.createFormData("t", "3"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid", userInfo.getUserId()))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<String>>() {
                    @Override
                    public List<String> call(String s) {
                        List<String> list = new ArrayList<>();
                        try {
                            JSONObject jo = new JSONObject(s);
                            // Only a code of 200 fills the list. Any other code, an empty result
                            // array or malformed JSON produces an empty list instead of an error.
                            // For example, code 200 with result ["a","b"] emits [a, b].
                            if (jo.getString("code").equals("200")) {
                                JSONArray ja = jo.getJSONArray("result");
                                if (ja.length() > 0) {
                                    for (int i = 0; i < ja.length(); i++) {
                                        list.add(ja.getString(i));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Only a fixed message is logged, and the list built so far is
                            // returned. If a later array element fails to parse, the strings
                            // already added are kept.
                            KLog.e("解析json出错");
                        }
                        return list;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> getLeaveFromNet(final String type, final String stuID, final String page, final String top) {
        // The usertype field is sent as S when the logged-in user type is P, and as T for every
        // other type. The edittime field is today's date formatted as yyyy-MM-dd. The page and top
        // values are sent unchanged, and the Boolean comes from jsonLeave, which also receives
        // type.
        return apiService.postRequestWithUrl("StudentLeave.ashx",
                MultipartBody.Part.createFormData("t", "1"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid", userInfo.getUserId()),
                MultipartBody.Part.createFormData("usertype", userInfo.getUserType().equals("P") ? "S" : "T"),
                MultipartBody.Part.createFormData("stuserid", stuID),
                MultipartBody.Part.createFormData("edittime", DateUtil.formatDate(new Date(), "yyyy-MM-dd")),
                MultipartBody.Part.createFormData("top", top),
                MultipartBody.Part.createFormData("pageindex", page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonLeave(s, page, type, top);
                    }
                });
    }

    @Override
    public Observable<Boolean> getLeaveStudentListFromNet() {
        // Asks for the class's leave student list with a fixed type of 1 and no paging or user
        // fields. The emitted Boolean comes from jsonLeaveStudent.
        return apiService.postRequestWithUrl("StudentLeave.ashx",
                MultipartBody.Part.createFormData("t", "5"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("type", "1"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonLeaveStudent(s);
                    }
                });
    }


    /**
     * 从网络获取食谱
     *
     * @param page 获取页数
     * @param top  每页数量
     */
    @Override
    public Observable<Boolean> getFoodFromNet(final String type, final String page, final String top) {

        // Food requests are scoped by school only, with no class or user field. This matches the
        // presenter's FoodBean query, which filters on schID alone.
        return apiService.postRequestWithUrl("ClassRecipes.ashx",
                MultipartBody.Part.createFormData("t", "1"),
                MultipartBody.Part.createFormData("type", type),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("top", top),
                MultipartBody.Part.createFormData("pageindex", page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonFood(s, page, type, top);
                    }
                });
    }

    /**
     * 判断是否有发送食谱，食品权限的接口
     * <p/>
     * true为有权限
     * false为没有权限
     */
    @Override
    public Observable<Boolean> getFoodSendRight() {
        return apiService.postRequestWithUrl("ClassRecipes.ashx",
                MultipartBody.Part.createFormData("t", "4"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("userid", userInfo.getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Emits true only when code is 200 and result reads as the text true.
                            // Any other code or result, a missing key or unparsable JSON emits
                            // false, and in those last two cases the exception message is only
                            // logged.
                            if (jsonObject.getString("code").equals("200")) {
                                if (jsonObject.getString("result").equals("true")) {
                                    return true;
                                }
                            }
                        } catch (JSONException e) {
                            KLog.e(e.getMessage());
                        }
                        return false;
                    }
                });
    }

    //获取UserID
    private String getUserID() {
        // Accounts of type T send their own user ID. Every other type sends the student ID from
        // CacheData.stuInfo, so that cached student must be set before a homework request is made
        // for a non-teacher account.
        return userInfo.getUserType().equals("T") ? userInfo.getUserId() : CacheData.stuInfo.getStuId();
    }
}
