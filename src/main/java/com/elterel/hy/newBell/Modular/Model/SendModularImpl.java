/*
 * Publishes class posts (honors, notices, homework, recipes, activities, class-circle posts and
 * growth records) in two stages and tracks each upload's state in a Realm database. Each send
 * method builds a local bean under a temporary serID, saves it as IsUploading, and starts
 * SendModularService with the same data and the mode code carried in the intent flags. The
 * matching upload method posts multipart form fields to a server handler. It parses the reply on
 * an io thread and handles the result on the main thread. There, the row found by its temporary
 * serID either takes the server's ID and Success, or goes to uploadFailure, which picks the bean
 * class by mode code and sets Failure. All methods share one lazily created singleton that holds
 * one Realm instance and the API service, and updateIntroduce instead returns its Observable to
 * the caller.
 */
package com.elterel.hy.newBell.Modular.Model;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.elterel.hy.newBell.Modular.Bean.ClassCircleBean;
import com.elterel.hy.newBell.Modular.Bean.ClassHonorBean;
import com.elterel.hy.newBell.Modular.Bean.ClassNoticeBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.FoodBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.HomeWorkBean;
import com.elterel.hy.wsl.txedu.ENUM.SendEum;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.service.SendModularService;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.socks.library.KLog;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Singleton implementation of ISendModularModel. Every Realm write in it goes through the realm
 * field, and every write after an upload runs on the Android main thread, because each chain
 * switches to it with observeOn before subscribing.
 */
public class SendModularImpl implements ISendModularModel {
    /**
     * Cached instance. It is null until the first shareInstance call and public, so other code
     * reads the same object.
     */
    public static SendModularImpl present = null;
    /**
     * Fetched from BellSchApplication once, in shareInstance. Every upload method and
     * updateIntroduce post through this one service.
     */
    private ApiService apiService;

    /**
     * Default Realm instance opened by the thread that first calls shareInstance. Realm instances
     * are confined to the thread that opened them, and the upload callbacks write through this one
     * on the main thread, so the first call has to come from the UI thread.
     */
    private Realm realm;

    /**
     * Creates the singleton and fills both fields on first use. Later calls return the same object
     * without opening Realm again.
     */
    public static SendModularImpl shareInstance() {

        if (present == null) {
            present = new SendModularImpl();
            // Opened here, on whatever thread makes the first call, and reused for every later
            // transaction in this class.
            present.realm = Realm.getDefaultInstance();
            present.apiService= BellSchApplication.getInstance().getApiService() ;
        }
        return present;
    }


    /**
     * First stage for a class honor. It reads the content and url extras, writes a ClassHonorBean
     * marked IsUploading, and then hands the same title and image list to SendModularService. The
     * local row is committed before the service starts, so the upload stage can look it up by
     * serID.
     */
    @Override
    public void sendClassHonor(Intent data, Context context, String modeType) {
        final String title = data.getStringExtra("content");
        // getStringArrayListExtra returns null when the extra is absent, and formatUrl calls
        // size() on the list. Callers must therefore always put a url list in the intent, even an
        // empty one.
        List<String> urls = data.getStringArrayListExtra("url");
        UserInfo userInfo = BellSchApplication.getUserInfo();

        // Joins image paths with '|'. For example, [a.jpg, b.jpg] gives 'a.jpg|b.jpg', and an
        // empty list gives ''.
        final String url = formatUrl(urls);
        // Temporary local key made of the current millis plus 'T', for example 1500000000000
        // becomes '1500000000000T'. A successful upload replaces it with the server's ID, so a row
        // still keyed this way has not been confirmed by the server.
        final String serID = String.valueOf(System.currentTimeMillis()) + "T";

        final ClassHonorBean model = new ClassHonorBean();
        model.setSerID(serID);
        model.setUserID(userInfo.getUserId());
        model.setTitle(title);
        model.setUrl(url);
        model.setDate(new Date());
        model.setSchID(userInfo.getSchserid());
        model.setClassID(userInfo.getClassId());
        // IsUploading stays until the upload callback writes Success or uploadFailure writes
        // Failure.
        model.setSendStatus(SendEum.IsUploading);
        model.setHistory(false);

        // copyToRealm stores a managed copy inside the transaction. The model object here stays
        // unmanaged, so later changes to it would not reach the database.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(model);
            }
        });

        Intent intent = new Intent(context, SendModularService.class);
        // The mode code string is parsed to an int and carried in the intent flags. A non-numeric
        // modeType throws NumberFormatException here, after the local row has already been saved.
        intent.setFlags(Integer.parseInt(modeType));
        intent.putExtra("serID", serID);
        intent.putExtra("title", title);
        // The cast holds because getStringArrayListExtra returns an ArrayList.
        intent.putStringArrayListExtra("url", (ArrayList<String>) urls);
        context.startService(intent);
    }

    /**
     * Second stage for an honor. It posts with t=1 to ClassHonors.ashx, maps the reply to the new
     * ID or null on the io scheduler, and reacts on the main thread. A non-null ID renames and
     * completes the local row, while null or an error marks it failed under modeType.
     */
    @Override
    public void upLoadClassHonor(String title, String serID, String url, int modeType) {
        UserInfo userInfo = BellSchApplication.getUserInfo();
        // URLEncoder.encode declares the checked UnsupportedEncodingException, which is why the
        // whole request sits in this try. With utf-8 a title such as 'a b' is sent as 'a+b'. No
        // other upload here encodes its title this way.
        try {
            apiService.postRequestWithUrl("ClassHonors.ashx",
                    MultipartBody.Part.createFormData("t", "1"),
                    MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                    MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                    MultipartBody.Part.createFormData("userid", userInfo.getUserId()),
                    MultipartBody.Part.createFormData("title", URLEncoder.encode(title, "utf-8")),
                    MultipartBody.Part.createFormData("imgurl", url))
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Success means the code field reads '200', and org.json's
                                // getString also turns a numeric 200 into '200'. Any other code
                                // maps to null, which the subscriber treats as a failed upload.
                                if (jsonObject.getString("code").equals("200")) {
                                    // Takes the first element of the result array. Malformed JSON
                                    // or a missing key throws JSONException, caught below. A
                                    // result that is not an array throws ClassCastException, which
                                    // RxJava routes to the error action.
                                    JSONObject jo = (JSONObject) ((JSONArray) jsonObject.get("result")).get(0);
                                    // This handler returns the new record's ID under the key ID.
                                    String id = jo.getString("ID");
                                    return id;
                                } else {
                                    return null;
                                }
                            } catch (JSONException e) {
                                KLog.e("解析出错");
                                return null;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(final String s) {
                            // null is the map's failure signal rather than an RxJava error, so it
                            // is handled in this branch instead of the error action.
                            if (s != null) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // Finds the row by the temporary serID saved in
                                        // sendClassHonor and rewrites its key to the server ID.
                                        // After this commits, the temporary key no longer matches
                                        // any row.
                                        ClassHonorBean model = realm.where(ClassHonorBean.class).equalTo("serID", serID).findFirst();
                                        model.setSerID(s);
                                        model.setSendStatus(SendEum.Success);
                                    }
                                });
                            } else {
                                uploadFailure(serID, modeType);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Network errors and exceptions thrown inside map arrive here. The row is
                        // marked failed exactly as for a non-200 reply.
                        @Override
                        public void call(Throwable throwable) {
                            uploadFailure(serID, modeType);
                            KLog.e(throwable.getMessage());
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // If encoding fails no request is sent, and the row is marked failed immediately.
            KLog.e("编码错误");
            uploadFailure(serID, modeType);
        }
    }

    /**
     * 班级公告第一步
     *
     * @param data
     * @param context
     * @param modeType
     */
    @Override
    public void sendClassNotice(Intent data, Context context, String modeType) {
        // Title and content are stored and forwarded as given. The fileType and types columns are
        // fixed at '1', which are the same values the upload sends as form fields.
        final String title = data.getStringExtra("title");
        final String content = data.getStringExtra("content");
        List<String> urls = data.getStringArrayListExtra("url");
        // Defaults to false when the extra is missing. It is stored on the bean and forwarded to
        // the service, so the upload stage receives the same flag.
        final Boolean isSendMsg = data.getBooleanExtra("isSendMsg",false);
        UserInfo userInfo = BellSchApplication.getUserInfo();

        String url = formatUrl(urls);
        final String serID = String.valueOf(System.currentTimeMillis()) + "T";

        final ClassNoticeBean model = new ClassNoticeBean();
        model.setSerID(serID);
        model.setFileType("1");
        model.setTypes("1");
        model.setUserName(userInfo.getUsername());
        model.setClassID(userInfo.getClassId());
        model.setContent(content);
        model.setDate(new Date());
        model.setRead(false);
        model.setSchID(userInfo.getSchserid());
        model.setTitle(title);
        model.setUrl(url);
        model.setUserID(userInfo.getUserId());
        model.setSendStatus(SendEum.IsUploading);
        model.setHistory(false);
        model.setSendMsg(isSendMsg);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(model);
            }
        });
        // Besides the fields the honor flow sends, this intent also carries content and isSendMsg
        // for the upload stage.
        Intent i = new Intent(context, SendModularService.class);
        i.setFlags(Integer.parseInt(modeType));
        i.putExtra("serID", serID);
        i.putExtra("title", title);
        i.putExtra("content", content);
        i.putExtra("isSendMsg",isSendMsg);
        i.putStringArrayListExtra("url", (ArrayList<String>) urls);
        context.startService(i);
    }

    /**
     * 班级公告第二步
     *
     * @param title
     * @param url
     * @param serID
     * @param modeType
     */
    @Override
    public void upLoadClassNotice(String title, String content, final String serID, String url, final Boolean isSendMsg, final int modeType) {
        // Posts to ClassAnnouncement.ashx with t=1. Title and content go out as plain form values,
        // without the URL encoding the honor upload applies.
        UserInfo userInfo = BellSchApplication.getUserInfo();
        apiService.postRequestWithUrl("ClassAnnouncement.ashx",
                MultipartBody.Part.createFormData("t", "1"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid", userInfo.getUserId()),
                MultipartBody.Part.createFormData("title", title),
                MultipartBody.Part.createFormData("imgurl", url),
                MultipartBody.Part.createFormData("content",content),
                MultipartBody.Part.createFormData("filetype", "1"),
                MultipartBody.Part.createFormData("types", "1")
                )
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject jo = (JSONObject) ((JSONArray) jsonObject.get("result")).get(0);
                                if(isSendMsg){
                                    KLog.e("需要调用发送短信的接口");
                                }
                                // This handler names the new key with lowercase serid, whereas the
                                // honor and homework handlers use ID.
                                return jo.getString("serid");
                            } else {
                                KLog.e("发送出错");
                                return null;
                            }
                        } catch (JSONException e) {
                            KLog.e("解析出错");
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String s) {
                        if (s != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The lookup key is the temporary serID created in
                                    // sendClassNotice, and the mode code passed in selects the
                                    // same bean class if failure is recorded instead.
                                    ClassNoticeBean model = realm.where(ClassNoticeBean.class).equalTo("serID", serID).findFirst();
                                    model.setSerID(s);
                                    model.setSendStatus(SendEum.Success);
                                }
                            });
                        } else {
                            uploadFailure(serID, modeType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error message is logged first, then the notice row is marked failed.
                        KLog.e(throwable.getMessage());
                        uploadFailure(serID, modeType);
                    }
                });
    }

    /**
     * 班级作业第一步
     *
     * @param data
     * @param context
     * @param modeType
     */
    @Override
    public void sendHomeWork(Intent data, Context context, String modeType) {
        final String title = data.getStringExtra("title");
        final String content = data.getStringExtra("content");
        List<String> urls = data.getStringArrayListExtra("url");
        // The mark extra is the subject code. It is stored as codeType and forwarded under the
        // same extra name.
        String code = data.getStringExtra("mark");
        UserInfo userInfo = BellSchApplication.getUserInfo();

        String url = formatUrl(urls);
        final String serID = String.valueOf(System.currentTimeMillis()) + "T";

        final HomeWorkBean model = new HomeWorkBean();
        model.setSerID(serID);
        model.setUserID(userInfo.getUserId());
        model.setTitle(title);
        model.setUrl(url);
        model.setDate(new Date());
        model.setContent(content);
        model.setRead(false);
        model.setUserName(userInfo.getUsername());
        model.setSchID(userInfo.getSchserid());
        model.setClassID(userInfo.getClassId());
        model.setCodeType(code);
        model.setClassName(userInfo.getClassName());
        // Class name and user type are copied from the logged-in user at send time, alongside
        // school, class and user IDs.
        model.setUserType(userInfo.getUserType());
        model.setSendStatus(SendEum.IsUploading);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(model);
            }
        });

        Intent intent = new Intent(context, SendModularService.class);
        intent.setFlags(Integer.parseInt(modeType));
        intent.putExtra("serID", serID);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putStringArrayListExtra("url", (ArrayList<String>) urls);
        intent.putExtra("mark", code);
        context.startService(intent);
    }

    /**
     * 发送作业第二步
     *
     * @param title
     * @param url
     * @param serID 本地数据库中作业的serID,上传成功后替换为返回的serID
     */
    @Override
    public void upLoadHomeWork(String title, String content, final String serID, String url, String codeType, final int modeType) {
        // Posts to HomeWork.ashx with t=1. Content goes in the contents field and codeType in
        // subject, and publisher and classname come from the current user. A 200 reply's ID
        // replaces the temporary serID.
        UserInfo userInfo = BellSchApplication.getUserInfo();
        apiService.postRequestWithUrl("HomeWork.ashx",
                MultipartBody.Part.createFormData("t", "1"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid", userInfo.getUserId()),
                MultipartBody.Part.createFormData("publisher", userInfo.getUsername()),
                MultipartBody.Part.createFormData("title", title),
                MultipartBody.Part.createFormData("contents", content),
                MultipartBody.Part.createFormData("subject", codeType),
                MultipartBody.Part.createFormData("classname", userInfo.getClassName()),
                MultipartBody.Part.createFormData("imgurl", url))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject jo = (JSONObject) ((JSONArray) jsonObject.get("result")).get(0);
                                // The new homework key comes from the ID field of the first result
                                // element.
                                return jo.getString("ID");
                            } else {
                                KLog.e("发送出错");
                                return null;
                            }
                        } catch (JSONException e) {
                            KLog.e("解析出错");
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String s) {
                        if (s != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Looks the row up by the temporary serID written in
                                    // sendHomeWork.
                                    HomeWorkBean model = realm.where(HomeWorkBean.class).equalTo("serID", serID).findFirst();
                                    model.setSerID(s);
                                    model.setSendStatus(SendEum.Success);
                                }
                            });
                        } else {
                            uploadFailure(serID, modeType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e(throwable.getMessage());
                        uploadFailure(serID, modeType);
                    }
                });
    }
    /**
     * 更新自我介绍
     * @param introduce
     */
    @Override
    public Observable<String> updateIntroduce(String introduce,String userID) {
        // Unlike the other methods, this one stores nothing and subscribes to nothing: it returns
        // the Observable to the caller. The subscriber receives the UserIntroduce text on the main
        // thread, or null when the code is not '200' or parsing fails. userid comes from the
        // argument, while schid and usertype come from the logged-in user.
        UserInfo userInfo = BellSchApplication.getUserInfo();
        return apiService.postRequestWithUrl("BasicInformation.ashx",
                MultipartBody.Part.createFormData("t", "1"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("userid", userID),
                MultipartBody.Part.createFormData("usertype", userInfo.getUserType()),
                MultipartBody.Part.createFormData("Introduce", introduce),
                MultipartBody.Part.createFormData("type", "3"))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            JSONObject jo = new JSONObject(s);
                            if (jo.getString("code").equals("200")) {
                                // Reads the updated introduction back from the first result
                                // element, so the caller gets the server's stored text rather than
                                // the string it sent.
                                String info = ((JSONObject) jo.getJSONArray("result").get(0)).getString("UserIntroduce");
                                return info;
                            }else {
                                return null;
                            }
                        }catch (JSONException e) {
                            return null;
                        }catch (Exception e){
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送食谱第一步
     * @param data
     * @param context
     * @param modeType
     */
    @Override
    public void sendFood(Intent data, Context context, String modeType) {
        final String content = data.getStringExtra("content");
        List<String> urls = data.getStringArrayListExtra("url");
        // time is parsed with the pattern yyyy-MM-dd for the local date and sent unchanged as
        // datetime in the upload, so it must follow that pattern.
        final String time = data.getStringExtra("time");
        UserInfo userInfo = BellSchApplication.getUserInfo();

        String url = formatUrl(urls);
        final String serID = String.valueOf(System.currentTimeMillis()) + "T";

        final FoodBean model = new FoodBean();
        model.setSerID(serID);
        model.setUserID(userInfo.getUserId());
        // Recipe text is stored as the food name. A food row has no title, class ID or history
        // flag set here.
        model.setFoodName(content);
        model.setUrl(url);
        model.setSchID(userInfo.getSchserid());
        // DateUtil.formatDate turns the time string into the stored date using the yyyy-MM-dd
        // pattern.
        model.setDate(DateUtil.formatDate(time,"yyyy-MM-dd"));
        model.setSendStatus(SendEum.IsUploading);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(model);
            }
        });

        Intent i = new Intent(context, SendModularService.class);
        i.setFlags(Integer.parseInt(modeType));
        i.putExtra("serID", serID);
        i.putExtra("content", content);
        i.putStringArrayListExtra("url", (ArrayList<String>) urls);
        i.putExtra("time",time);
        context.startService(i);
    }

    /**
     * 发送食谱第二步
     * @param content
     * @param serID
     * @param url
     * @param modeType
     */
    @Override
    public void upLoadFood(String content, final String serID, String url,String time,final int modeType) {
        // Posts to ClassRecipes.ashx with t=2. The food name is first passed through
        // DecodeUtil.toEncodeStr with utf8, and the SerID key of the reply becomes the row's new
        // key.
        UserInfo userInfo = BellSchApplication.getUserInfo();
        apiService.postRequestWithUrl("ClassRecipes.ashx",
                MultipartBody.Part.createFormData("t", "2"),
                MultipartBody.Part.createFormData("userid", userInfo.getUserId()),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("usertype", userInfo.getUserType()),
                MultipartBody.Part.createFormData("imgurl",url),
                MultipartBody.Part.createFormData("foodname", DecodeUtil.toEncodeStr(content,"utf8")),
                MultipartBody.Part.createFormData("datetime", time)
                )
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject jo = (JSONObject) ((JSONArray) jsonObject.get("result")).get(0);
                                return jo.getString("SerID");
                            } else {
                                return null;
                            }
                        } catch (JSONException e) {
                            KLog.e("解析出错");
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String s) {
                        if (s != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The recipe row is found by the temporary serID created in
                                    // sendFood.
                                    FoodBean bean = realm.where(FoodBean.class).equalTo("serID",serID).findFirst();
                                    bean.setSerID(s);
                                    bean.setSendStatus(SendEum.Success);
                                }
                            });
                        } else {
                            uploadFailure(serID, modeType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This error path only marks the recipe row failed, with no log entry.
                        uploadFailure(serID, modeType);
                    }
                });
    }

    /**
     * 家园活动发表第一步
     * @param data
     * @param context
     * @param modeType
     */
    @Override
    public void sendClassWork(Intent data, Context context, String modeType) {
        final String content = data.getStringExtra("content");
        List<String> urls = data.getStringArrayListExtra("url");
        final String filePath = data.getStringExtra("filePath");
        final String title = data.getStringExtra("title");
        // fileType defaults to 0 when absent. It decides what the url column holds and is stored
        // as text, for example 3 becomes '3'.
        final int fileType = data.getIntExtra("fileType", 0);
        UserInfo userInfo = BellSchApplication.getUserInfo();

        String url = formatUrl(urls);
        final String serID = String.valueOf(System.currentTimeMillis()) + "T";

        final ClassWorkBean bean = new ClassWorkBean();
        bean.realmSet$serID(serID);
        bean.realmSet$userID(userInfo.getUserId());
        // The content extra is stored in the title column and content is set to ''. The title
        // extra is used only when fileType is 5.
        bean.realmSet$title(content);
        bean.realmSet$content("");
        bean.realmSet$date(new Date());
        bean.realmSet$modularType(fileType + "");
        // Worked cases: fileType 2 or 3 stores filePath, 5 stores the title extra, and any other
        // value, including the default 0, stores the '|'-joined image list.
        bean.realmSet$url(fileType == 2 || fileType == 3 ? filePath : fileType == 5 ? title : url);
        bean.realmSet$schID(userInfo.getSchserid());
        bean.realmSet$classID(userInfo.getClassId());
        bean.realmSet$userName(userInfo.getUsername());
        bean.realmSet$userPhoto(userInfo.getUserPhoto());
        bean.realmSet$sendStatus(SendEum.IsUploading);
        bean.realmSet$isHistory(false);
        // Empty lists give the new post no likes and no comments in its local copy.
        bean.realmSet$praiseBeens(new RealmList<>());
        bean.realmSet$commentBeens(new RealmList<>());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(bean);
            }
        });
        // All three sources (urls, filePath and title) plus fileType are forwarded, so the upload
        // stage can choose among them again.
        Intent i = new Intent(context, SendModularService.class);
        i.setFlags(Integer.parseInt(modeType));
        i.putExtra("serID", serID);
        i.putExtra("content", content);
        i.putExtra("title", title);
        i.putStringArrayListExtra("url", (ArrayList<String>) urls);
        i.putExtra("filePath", filePath);
        i.putExtra("fileType", fileType);
        context.startService(i);
    }

    /**
     * 家园活动发表第二步
     * @param serID
     * @param url
     * @param fileType
     * @param content
     * @param modeType
     */
    @Override
    public void upLoadClassWork(final String serID, String url, String fileType, String content,final int modeType) {
        // Posts to ClassActivities.ashx with t=2. Content goes in the daliy field and Build.MODEL
        // in mobile, fileType is sent as the given string, and getSerID reads the SerID key.
        UserInfo userInfo = BellSchApplication.getUserInfo();
        apiService.postRequestWithUrl("ClassActivities.ashx",
                MultipartBody.Part.createFormData("t", "2"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("imgurl", url),
                MultipartBody.Part.createFormData("filetype", fileType),
                MultipartBody.Part.createFormData("userid", userInfo.getUserId()),
                MultipartBody.Part.createFormData("usertype", userInfo.getUserType()),
                MultipartBody.Part.createFormData("mobile", Build.MODEL),
                MultipartBody.Part.createFormData("daliy", content))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return getSerID(s, "SerID");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String s) {
                        if (s != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The activity row is found by the temporary serID created in
                                    // sendClassWork.
                                    ClassWorkBean bean = realm.where(ClassWorkBean.class).equalTo("serID", serID).findFirst();
                                    bean.realmSet$serID(s);
                                    bean.realmSet$sendStatus(SendEum.Success);
                                }
                            });
                        } else {
                            uploadFailure(serID, modeType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e(throwable.getMessage());
                        uploadFailure(serID, modeType);
                    }
                });
    }

    /**
     * 发送班级圈第一步
     * @param data
     * @param context
     * @param modeType
     */
    @Override
    public void sendClassCircle(Intent data, Context context, String modeType) {
        final String content = data.getStringExtra("content");
        List<String> urls = data.getStringArrayListExtra("url");
        final String filePath = data.getStringExtra("filePath");
        final String title = data.getStringExtra("title");
        final int fileType = data.getIntExtra("fileType", 0);
        UserInfo userInfo = BellSchApplication.getUserInfo();

        String url = formatUrl(urls);
        final String serID = String.valueOf(System.currentTimeMillis()) + "T";

        final ClassCircleBean bean = new ClassCircleBean();
        bean.realmSet$serID(serID);
        bean.realmSet$title(content);
        // getUserID picks the teacher's own user ID or the current student's ID, the same value
        // the upload sends as userid.
        bean.realmSet$userID(getUserID(userInfo));
        bean.realmSet$date(new Date());
        // Only fileType 2 stores filePath. Every other value, including the default 0, stores the
        // joined image list.
        bean.realmSet$url(fileType == 2 ? filePath : url);
        // Any user type other than exactly 'T' is stored as 'S'.
        bean.realmSet$userType(userInfo.getUserType().equals("T") ? "T" : "S");
        bean.realmSet$mobileName(Build.MODEL);
        // Non-teachers take name and photo from CacheData.stuInfo, so that cache must be loaded
        // before a student posts.
        bean.realmSet$userName(userInfo.getUserType().equals("T") ? userInfo.getUsername() : CacheData.stuInfo.getStuName());
        bean.realmSet$userPhoto(userInfo.getUserType().equals("T") ? userInfo.getUserPhoto() : CacheData.stuInfo.getStuPhoto());
        bean.realmSet$className(userInfo.getClassName());
        bean.realmSet$classID(userInfo.getClassId());
        bean.realmSet$schID(userInfo.getSchserid());
        bean.realmSet$sendStatus(SendEum.IsUploading);
        bean.realmSet$isHistory(false);
        bean.realmSet$commentBeanRealmList(new RealmList<>());
        bean.realmSet$praiseBeanRealmList(new RealmList<>());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(bean);
            }
        });
        Intent i = new Intent(context, SendModularService.class);
        i.setFlags(Integer.parseInt(modeType));
        i.putExtra("serID", serID);
        i.putExtra("content", content);
        i.putExtra("title", title);
        i.putStringArrayListExtra("url", (ArrayList<String>) urls);
        i.putExtra("filePath", filePath);
        i.putExtra("fileType", fileType);
        context.startService(i);
    }

    /**
     * 发送班级圈第二步
     * @param serID
     * @param url
     * @param content
     * @param modeType
     */
    @Override
    public void upLoadClassCircle(final String serID, String url, String content,final int modeType) {
        UserInfo userInfo = BellSchApplication.getUserInfo();
        // Posts to ClassStaticList.ashx with t=2. It sends the same normalized user type and user
        // ID that the local row holds, and reads SerID from the reply.
        apiService.postRequestWithUrl("ClassStaticList.ashx",
                MultipartBody.Part.createFormData("t", "2"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid", getUserID(userInfo)),
                MultipartBody.Part.createFormData("imgurl", url),
                MultipartBody.Part.createFormData("contents", content),
                MultipartBody.Part.createFormData("userType", userInfo.getUserType().equals("T") ? "T" : "S"),
                MultipartBody.Part.createFormData("mobile", Build.MODEL))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return getSerID(s, "SerID");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String s) {
                        if (s != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The circle row is found by the temporary serID created in
                                    // sendClassCircle.
                                    ClassCircleBean bean = realm.where(ClassCircleBean.class).equalTo("serID", serID).findFirst();
                                    bean.realmSet$serID(s);
                                    bean.realmSet$sendStatus(SendEum.Success);
                                }
                            });
                        } else {
                            uploadFailure(serID, modeType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e(throwable.getMessage());
                        uploadFailure(serID, modeType);
                    }
                });
    }

    /**
     * 发送成长记录第一步
     * @param data
     * @param context
     * @param modeType
     */
    @Override
    public void sendClassGrowth(Intent data, Context context, String modeType,String stuID,String stuName) {
        final String content = data.getStringExtra("content");
        List<String> urls = data.getStringArrayListExtra("url");
        final String title = data.getStringExtra("title");
        // mark is the record type code. It is stored in the type column and later sent as types.
        final String code = data.getStringExtra("mark");
        // Defaults to false when missing. It is stored on the bean and forwarded to the service.
        final Boolean isShare = data.getBooleanExtra("isShare",false);
        UserInfo userInfo = BellSchApplication.getUserInfo();


        String url = formatUrl(urls);
        final String serID = String.valueOf(System.currentTimeMillis()) + "T";

        final GrowthBean bean = new GrowthBean();
        bean.realmSet$serID(serID);
        // The record belongs to the student passed in, so userID and userName come from stuID and
        // stuName rather than the logged-in user.
        bean.realmSet$userID(stuID);
        bean.realmSet$userName(stuName);
        bean.realmSet$title(title);
        bean.realmSet$content(content);
        bean.realmSet$url(url);
        bean.realmSet$date(new Date());
        bean.realmSet$type(code);
        bean.realmSet$schID(userInfo.getSchserid());
        bean.realmSet$isHistory(false);
        bean.realmSet$sendStatus(SendEum.IsUploading);
        bean.realmSet$isShare(isShare);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(bean);
            }
        });
        Intent i = new Intent(context, SendModularService.class);
        i.setFlags(Integer.parseInt(modeType));
        i.putExtra("serID", serID);
        i.putExtra("content", content);
        i.putExtra("title", title);
        i.putStringArrayListExtra("url", (ArrayList<String>) urls);
        i.putExtra("stuID",stuID);
        i.putExtra("stuName",stuName);
        i.putExtra("mark",code);
        i.putExtra("isShare",isShare);
        context.startService(i);
    }

    /**
     * 发送成长记录第二步
     * @param serID
     * @param url
     * @param content
     * @param modeType
     */
    @Override
    public void uploadClassGrowth(final String serID, String stuID,String url, String title, String content,String code,final int modeType,Boolean isShare) {
        // Posts to StuGrowthRecord.ashx with t=2 and usertype fixed at 'S'. isShare true sends
        // Share=1 and false sends 2, and isShare is unboxed, so it must not be null. The new key
        // is read from the lowercase serid field.
        UserInfo userInfo = BellSchApplication.getUserInfo();
        apiService.postRequestWithUrl("StuGrowthRecord.ashx",
                MultipartBody.Part.createFormData("t", "2"),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid", stuID),
                MultipartBody.Part.createFormData("title", title),
                MultipartBody.Part.createFormData("contents", content),
                MultipartBody.Part.createFormData("imgurl", url),
                MultipartBody.Part.createFormData("types", code),
                MultipartBody.Part.createFormData("usertype", "S"),
                MultipartBody.Part.createFormData("mobilename", Build.MODEL),
                MultipartBody.Part.createFormData("Share",isShare?"1":"2"))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return getSerID(s, "serid");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String s) {
                        if (s != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The growth row is found by the temporary serID created in
                                    // sendClassGrowth.
                                    GrowthBean bean = realm.where(GrowthBean.class).equalTo("serID", serID).findFirst();
                                    bean.realmSet$serID(s);
                                    bean.realmSet$sendStatus(SendEum.Success);
                                }
                            });
                        } else {
                            uploadFailure(serID, modeType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e(throwable.getMessage());
                        uploadFailure(serID, modeType);
                    }
                });
    }

    /**
     * Builds the string by prefixing each path with '|' and then dropping the first character. For
     * example, [a, b] builds '|a|b' and returns 'a|b'. The empty check is needed because
     * substring(1) on '' would throw. urls itself must be non-null.
     */
    private String formatUrl(List<String> urls) {
        if (urls.size() == 0) {
            return "";
        }
        String image = "";
        for (String url : urls) {
            image = image + "|" + url;
        }
        return image.substring(1);
    }

    /**
     * Reverse of formatUrl. The pipe is escaped because split takes a regex, where a bare | would
     * match the empty string. For example, 'a|b' gives [a, b], and trailing empty pieces are
     * dropped by split.
     */
    public List<String> urlFormatList(String url) {
        List<String> list = new ArrayList<>();
        String[] array = url.split("\\|");
        for (String s : array) {
            list.add(s);
        }
        return list;
    }

    /**
     * 获取网络数据的serID
     *
     * @param s
     * @param key
     */
    private String getSerID(String s, String key) {
        // Shared form of the inline parsing in the earlier uploads. When code is '200' it returns
        // the value under key from the first result element, otherwise null. Bad JSON or a missing
        // key is logged and gives null. A result that is not an array throws ClassCastException
        // into the caller's chain.
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("code").equals("200")) {
                JSONObject jo = (JSONObject) ((JSONArray) jsonObject.get("result")).get(0);
                return jo.getString(key);
            } else {
                return null;
            }
        } catch (JSONException e) {
            KLog.e("解析出错");
            return null;
        }
    }

    /**
     * 发送失败
     *
     * @param serID
     * @param modeType 1公告  2家园活动 5成长  7食谱 9作业 15好评榜  23班级圈
     */
    private void uploadFailure(final String serID, int modeType) {
        // Each case looks up its bean class by the temporary serID and sets Failure, which is why
        // the key passed in must be the pre-upload one. A mode code with no case changes nothing,
        // so that row keeps IsUploading.
        switch (modeType) {
            case 1:{
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ClassNoticeBean model = realm.where(ClassNoticeBean.class).equalTo("serID", serID).findFirst();
                        model.setSendStatus(SendEum.Failure);
                    }
                });
                break;
            }
            case 2:{
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ClassWorkBean bean = realm.where(ClassWorkBean.class).equalTo("serID", serID).findFirst();
                        bean.realmSet$sendStatus(SendEum.Failure);
                    }
                });
                break;
            }
            case 5:{
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        GrowthBean bean = realm.where(GrowthBean.class).equalTo("serID", serID).findFirst();
                        bean.realmSet$sendStatus(SendEum.Failure);
                    }
                });
                break;
            }
            case 7:{
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        FoodBean model = realm.where(FoodBean.class).equalTo("serID",serID).findFirst();
                        model.setSendStatus(SendEum.Failure);
                    }
                });
                break;
            }
            case 9:{
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        HomeWorkBean bean = realm.where(HomeWorkBean.class).equalTo("serID", serID).findFirst();
                        bean.setSendStatus(SendEum.Failure);
                    }
                });
                break;
            }
            case 15:{
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ClassHonorBean model = realm.where(ClassHonorBean.class).equalTo("serID", serID).findFirst();
                        model.setSendStatus(SendEum.Failure);
                    }
                });
                break;
            }
            case 23:{
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ClassCircleBean bean = realm.where(ClassCircleBean.class).equalTo("serID", serID).findFirst();
                        bean.realmSet$sendStatus(SendEum.Failure);
                    }
                });
                break;
            }
        }
    }

    /**
     * 用户唯一ID,老师用用户ID，学生用学生ID
     */
    private String getUserID(UserInfo userInfo) {
        // The teacher check is an exact match on 'T'. Every other user type reads
        // CacheData.stuInfo, which must already be set.
        return userInfo.getUserType().equals("T") ? userInfo.getUserId() : CacheData.stuInfo.getStuId();
    }
}
