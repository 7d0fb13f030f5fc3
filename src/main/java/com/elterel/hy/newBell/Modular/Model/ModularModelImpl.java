/*
 * Builds the class-space requests for honors, notices, teachers, activities, the class circle and
 * student growth, each sent as a multipart POST through the shared ApiService, and turns the
 * server's JSON reply into a Boolean or a list of strings for the caller. Every request subscribes
 * on the IO scheduler; all but getMarkGrowth switch to the Android main thread before their map
 * step, so parsing and any Realm write inside those mappers run on the main thread. Most fetches
 * hand the raw body to IJsonFormatImpl together with the paging values, while the two comment
 * methods parse the first result themselves and append the new comment to the already cached post
 * in Realm. The user id sent depends on the user type: "T" users send their own id, any other type
 * sends the cached student's id.
 */
package com.elterel.hy.newBell.Modular.Model;

import com.elterel.hy.newBell.Modular.Bean.ClassCircleBean;
import com.elterel.hy.newBell.Modular.Bean.ClassCircleCommentBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkCommentBean;
import com.elterel.hy.newBell.Utils.JSON.IJsonFormatImpl;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.socks.library.KLog;

import io.realm.Realm;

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

/**
 * Stateless apart from the three references set in the constructor, so every method builds an
 * independent Observable that does nothing until subscribed.
 */
public class ModularModelImpl implements IModularModel {

    /**
     * Taken once in the constructor, so an instance keeps using this same service, UserInfo object
     * and formatter for all its requests.
     */
    private ApiService apiService;
    private UserInfo userInfo;
    private IJsonFormatImpl jsonFormat;

    /**
     * BellSchApplication must already be set up, and its user info must be non-null, because every
     * request method reads userInfo when it builds its form parts.
     */
    public ModularModelImpl(){
        apiService = BellSchApplication.getInstance().getApiService();
        userInfo = BellSchApplication.getUserInfo();
        jsonFormat = IJsonFormatImpl.shareInstance();
    }

    /**
     * Sends t=2 with paging; page and top are final so the anonymous mapper can forward the same
     * values to jsonHonor that were sent to the server.
     */
    @Override
    public Observable<Boolean> getHonor(final String page, final String top) {

        return apiService.postRequestWithUrl("ClassHonors.ashx",
                MultipartBody.Part.createFormData("t","2"),
                MultipartBody.Part.createFormData("schid",userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid",userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid",getUserID(userInfo)),
                MultipartBody.Part.createFormData("top",top),
                MultipartBody.Part.createFormData("pageindex",page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Whatever Boolean jsonHonor returns is what the subscriber receives; the
                        // trailing false is passed through unchanged.
                        return jsonFormat.jsonHonor(s,page,top,false);
                    }
                });
    }

    /**
     * Same request shape as getHonor (t=2, paging, user id) but against the announcement endpoint
     * and parsed by jsonClassNotice.
     */
    @Override
    public Observable<Boolean> getClassNotice(final String page, final String top) {
        return apiService.postRequestWithUrl("ClassAnnouncement.ashx",
                MultipartBody.Part.createFormData("t","2"),
                MultipartBody.Part.createFormData("schid",userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid",userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid",getUserID(userInfo)),
                MultipartBody.Part.createFormData("top",top),
                MultipartBody.Part.createFormData("pageindex",page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonClassNotice(s,page,top,false);
                    }
                });
    }

    /**
     * Uses t=1 and sends no top or pageindex parts, so the whole reply is passed to
     * jsonClassTeacher in one call.
     */
    @Override
    public Observable<Boolean> getClassTeacher() {

        return apiService.postRequestWithUrl("ClassTeaching.ashx",
                MultipartBody.Part.createFormData("t","1"),
                MultipartBody.Part.createFormData("schid",userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid",userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid",getUserID(userInfo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonClassTeacher(s,false);
                    }
                });
    }

    /**
     * Unlike the other class requests, no userid part is sent here; only school, class and paging
     * go to the server.
     */
    @Override
    public Observable<Boolean> getClassWork(final String page, final String top) {
        return apiService.postRequestWithUrl("ClassActivities.ashx",
                MultipartBody.Part.createFormData("t","1"),
                MultipartBody.Part.createFormData("schid",userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid",userInfo.getClassId()),
                MultipartBody.Part.createFormData("top",top),
                MultipartBody.Part.createFormData("pageindex",page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonClassWork(s,page,top,false);
                    }
                });
    }

    /**
     * Posts a reply with t=4 and, when the server accepts it, mirrors the returned comment into
     * the cached activity. preSerID must be non-null because equals is called on it: "0" sends
     * TypeID "1" and later sets bean type 0, while any other value, such as "57", sends TypeID "2"
     * and sets type 1. content is only sent, not kept.
     */
    @Override
    public Observable<Boolean> commentClassWork(final String serID, final String prUserID, final String preSerID, String content) {
        return apiService.postRequestWithUrl("ClassActivities.ashx",
                MultipartBody.Part.createFormData("t","4"),
                MultipartBody.Part.createFormData("schid",userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid",userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid",getUserID(userInfo)),
                MultipartBody.Part.createFormData("senduserid",prUserID),
                MultipartBody.Part.createFormData("AcSerID",serID),
                MultipartBody.Part.createFormData("PreSerID",preSerID),
                MultipartBody.Part.createFormData("ReMsg",content),
                MultipartBody.Part.createFormData("TypeID",preSerID.equals("0")?"1":"2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {

                        // Any JSONException, such as a missing key in the reply, is logged and the
                        // mapper falls through to the final false, so the subscriber sees false
                        // rather than an error.
                        try {
                            JSONObject jo = new JSONObject(s);
                            // Success needs both code "200" and a non-empty result array; a 200
                            // with an empty array also yields false.
                            if(jo.getString("code").equals("200")){
                                JSONArray ja = jo.getJSONArray("result");
                                if(ja.length() > 0){

                                    final ClassWorkCommentBean commentBean;
                                    // Only the first element of result is read; any further
                                    // elements are ignored.
                                    JSONObject cjo = ja.getJSONObject(0);
                                    commentBean = new ClassWorkCommentBean();
                                    commentBean.setSerID(cjo.getString("SerID"));
                                    commentBean.setUserID(cjo.getString("UserSerID"));
                                    commentBean.setUserName(cjo.getString("UserName"));
                                    commentBean.setUserType(cjo.getString("UserType"));
                                    // The message text goes through DecodeUtil before storing, and
                                    // EditTime is turned into a Date by DateUtil, so the cached
                                    // bean holds decoded text and a parsed date.
                                    commentBean.setContent(DecodeUtil.getUtf8Str(cjo.getString("ReMsg")));
                                    commentBean.setDate(DateUtil.formatDate(cjo.getString("EditTime")));
                                    commentBean.setReUserID(cjo.getString("SendSerID"));
                                    commentBean.setReUserName(cjo.getString("SendUserName"));
                                    commentBean.setReUserType(cjo.getString("SendUserType"));
                                    commentBean.setPreID(cjo.getString("PreSerID"));
                                    // The type comes from the caller's preSerID, not from the
                                    // PreSerID echoed back by the server.
                                    commentBean.setType(preSerID.equals("0")?0:1);

                                    // This runs on the main thread because observeOn precedes map,
                                    // so executeTransaction writes synchronously there.
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // The activity with this serID must already be cached
                                            // in Realm, since findFirst's result is used directly;
                                            // the new comment is appended to the end of its
                                            // comment list.
                                            ClassWorkBean classWorkBean = realm.where(ClassWorkBean.class).equalTo("serID",serID).findFirst();
                                            classWorkBean.getCommentBeens().add(commentBean);
                                        }
                                    });

                                    // true is emitted only after the Realm transaction has
                                    // completed.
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

    /**
     * Same flow as commentClassWork but for a class-circle post, with its own field names (serid,
     * ParentID, Msg) and both sender and receiver names sent to the server.
     */
    @Override
    public Observable<Boolean> commentClassCircle(
            final String serID, final String prUserID, final String prUserName,
            final String preSerID, String content) {

        // The sender name is the account's username for "T" users and the cached student's name
        // otherwise, so CacheData.stuInfo must be set for non-"T" users.
        return apiService.postRequestWithUrl("ClassStaticList.ashx",
                MultipartBody.Part.createFormData("t","4"),
                MultipartBody.Part.createFormData("schid",userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid",userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid",getUserID(userInfo)),
                MultipartBody.Part.createFormData("reUserid",prUserID),
                MultipartBody.Part.createFormData("serid",serID),
                MultipartBody.Part.createFormData("ParentID",preSerID),
                MultipartBody.Part.createFormData("Msg",content),
                MultipartBody.Part.createFormData("UserName",userInfo.getUserType().equals("T")?userInfo.getUsername(): CacheData.stuInfo.getStuName()),
                MultipartBody.Part.createFormData("ReUserName",prUserName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {

                        try {
                            JSONObject jo = new JSONObject(s);
                            if(jo.getString("code").equals("200")){
                                JSONArray ja = jo.getJSONArray("result");
                                if(ja.length() > 0){

                                    final ClassCircleCommentBean commentBean;
                                    JSONObject cjo = ja.getJSONObject(0);
                                    commentBean = new ClassCircleCommentBean();
                                    commentBean.setSerID(cjo.getString("SerID"));
                                    // The reply uses different keys than the activity reply:
                                    // UserID, ReplyMemo and ReUsername instead of UserSerID, ReMsg
                                    // and SendUserName.
                                    commentBean.setUserID(cjo.getString("UserID"));
                                    commentBean.setUserName(cjo.getString("UserName"));
                                    commentBean.setContent(DecodeUtil.getUtf8Str(cjo.getString("ReplyMemo")));
                                    // No timestamp is read from the reply; the comment is dated
                                    // with the device's current time at parse.
                                    commentBean.setDate(new Date());
                                    commentBean.setReUserID(cjo.getString("ReUserID"));
                                    commentBean.setReUserName(cjo.getString("ReUsername"));
                                    commentBean.setPreID(cjo.getString("ParentID"));
                                    // As in commentClassWork, a preSerID of "0" gives type 0 and
                                    // anything else type 1.
                                    commentBean.setType(preSerID.equals("0")?0:1);

                                    Realm realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // The circle post with this serID must already be
                                            // cached; the comment is appended to the end of its
                                            // comment list.
                                            ClassCircleBean classCircleBean = realm.where(ClassCircleBean.class).equalTo("serID",serID).findFirst();
                                            classCircleBean.getCommentBeanRealmList().add(commentBean);
                                        }
                                    });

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

    /**
     * Reuses the class-circle endpoint with t=1 and paging, passing the reply to jsonClassCircle.
     */
    @Override
    public Observable<Boolean> getClassCircle(final String page, final String top) {

        return apiService.postRequestWithUrl("ClassStaticList.ashx",
                MultipartBody.Part.createFormData("t","1"),
                MultipartBody.Part.createFormData("schid",userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid",userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid",getUserID(userInfo)),
                MultipartBody.Part.createFormData("top",top),
                MultipartBody.Part.createFormData("pageindex",page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonClassCircle(s,page,top,false);
                    }
                });
    }

    /**
     * The userid part is the given stuID rather than getUserID, and no classid is sent; stuID is
     * also forwarded to jsonGrowth with the paging values.
     */
    @Override
    public Observable<Boolean> getGrowth(final String page, final String top, final String stuID) {
        return apiService.postRequestWithUrl("StuGrowthRecord.ashx",
                MultipartBody.Part.createFormData("t","1"),
                MultipartBody.Part.createFormData("userid",stuID),
                MultipartBody.Part.createFormData("schid",userInfo.getSchserid()),
                MultipartBody.Part.createFormData("top",top),
                MultipartBody.Part.createFormData("pageindex",page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonGrowth(s,page,top,false,stuID);
                    }
                });
    }

    /**
     * Returns the result array's entries as strings in server order, sending only t=5 and the
     * school id.
     */
    @Override
    public Observable<List<String>> getMarkGrowth() {
        return apiService.postRequestWithUrl("StuGrowthRecord.ashx",
                MultipartBody.Part.createFormData("t","5"),
                MultipartBody.Part.createFormData("schid",userInfo.getSchserid()))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<String>>() {
                    @Override
                    public List<String> call(String s) {

                        // Created before the try so the mapper always returns a list: empty on a
                        // non-200 code, and holding the entries already added if parsing throws
                        // partway through.
                        List<String> list = new ArrayList<>();
                        try {
                            JSONObject jo = new JSONObject(s);
                            if(jo.getString("code").equals("200")){

                                JSONArray ja = jo.getJSONArray("result");
                                for (int i = 0; i < ja.length(); i++) {
                                    list.add(ja.getString(i));
                                }

                            }
                        } catch (JSONException e) {
                            KLog.e(e.getMessage());
                        }

                        return list;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * modeType is never sent to the server; the request is the same for every mode and modeType
     * only reaches jsonGrowthRank.
     */
    @Override
    public Observable<Boolean> getRankGrowth(final int modeType) {
        return apiService.postRequestWithUrl("StuGrowthRecord.ashx",
                MultipartBody.Part.createFormData("t","4"),
                MultipartBody.Part.createFormData("schid",userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid",userInfo.getClassId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonGrowthRank(s,modeType);
                    }
                });
    }

    /**
     * A user type of "T" sends the account's own id; any other type sends the cached student's id,
     * so CacheData.stuInfo must be set for those users. getUserType must be non-null since equals
     * is called on it.
     */
    private String getUserID(UserInfo userInfo) {
        return userInfo.getUserType().equals("T")?userInfo.getUserId(): CacheData.stuInfo.getStuId();
    }

}
