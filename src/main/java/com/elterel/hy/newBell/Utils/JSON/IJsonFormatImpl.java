/*
 * Turns server JSON replies into Realm model objects and caches them on the device. Each parser
 * expects an envelope whose "code" is the string "200" and whose "result" holds an array of
 * records. It builds unmanaged beans from that array, then deletes the matching cached rows and
 * copies the new beans in, both inside one Realm transaction. The boolean result is false for a
 * non-200 code or a JSONException; paged parsers otherwise compare the record count with the page
 * size "top" so the caller can tell whether another page may follow. All parsers write through the
 * single Realm held by the singleton, so shareInstance must run before any parser is used.
 */
package com.elterel.hy.newBell.Utils.JSON;

import com.elterel.hy.newBell.Modular.Bean.ClassCircleBean;
import com.elterel.hy.newBell.Modular.Bean.ClassCircleCommentBean;
import com.elterel.hy.newBell.Modular.Bean.ClassCirclePraiseBean;
import com.elterel.hy.newBell.Modular.Bean.ClassHonorBean;
import com.elterel.hy.newBell.Modular.Bean.ClassNoticeBean;
import com.elterel.hy.newBell.Modular.Bean.ClassTeacherBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkCommentBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkPraiseBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthRankBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.FoodBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.HomeWorkBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveStudentBean;
import com.elterel.hy.wsl.txedu.ENUM.SendEum;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.socks.library.KLog;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton parser. Its Realm is opened once in shareInstance and no method in this class closes
 * it, so every parse and every delete goes through that one Realm instance.
 */
public class IJsonFormatImpl implements IJsonFormat {
    /**
     * Public and mutable; it stays null until the first shareInstance call creates the instance,
     * and later calls reuse it.
     */
    public static IJsonFormatImpl jsonFormat = null;
    /**
     * Assigned only inside shareInstance. Realm instances are confined to the thread that opened
     * them, so the parsers must run on the thread that first called shareInstance.
     */
    private Realm realm;
    public static IJsonFormatImpl shareInstance(){
        // Lazy creation: the first call builds the instance and opens the default Realm. Every
        // later call returns the same object with the same Realm, so the default configuration in
        // force at that first call is the one all parsers use.
        if (jsonFormat == null){
            jsonFormat = new IJsonFormatImpl();
            jsonFormat.realm = Realm.getDefaultInstance();
        }
        return jsonFormat;
    }
    /**
     * @param json 源数据
     * @return 是否成功
     */
    @Override
    public Boolean jsonDelAction(String json) {
        // Succeeds only when "code" is "200" and "result" reads as the string "true". For example
        // {"code":"200","result":"false"} gives false. Malformed JSON or a missing key raises
        // JSONException, which is also turned into false.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any other code, such as "500", returns false at once without reading "result".
            if (jsonObject.getString("code").equals("200"))
                return jsonObject.getString("result").equals("true") ? true : false;
            else
                return false;
        }catch (JSONException e){
            return false;
        }
    }

    /**
     * Parses one page of homework, stores it, and reports whether the page came back full. Page
     * "1" first clears cached homework, except rows whose serID contains "T", so a refresh
     * replaces the server rows while leaving those; later pages only append to the cache.
     */
    @Override
    public Boolean jsonHomeWork(String json,String page,String type,String top) {
        try {
            // JSON null values in the fields below are read as "", so the literal value null is
            // never stored.
            JSONObject jsonObject = new JSONObject(json);
            List<HomeWorkBean> list = null;
            if (jsonObject.getString("code").equals("200")){
                list = new ArrayList<>();
                // A plain cast is used here: if "result" is not an array this raises
                // ClassCastException rather than JSONException, and the catch below does not
                // handle it.
                JSONArray jsonArray = (JSONArray)jsonObject.get("result");
                for (int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject jsonChild = jsonArray.getJSONObject(i);
                    // stringOrEmpty calls get, which throws for a missing key, so a single record
                    // lacking any of these thirteen keys aborts the whole parse before anything is
                    // written to Realm.
                    String serID = stringOrEmpty(jsonChild, "ID");
                    String userID = stringOrEmpty(jsonChild, "userid");
                    String schID = stringOrEmpty(jsonChild, "SchSerID");
                    String codeType = stringOrEmpty(jsonChild, "type");
                    String title = stringOrEmpty(jsonChild, "title");
                    String url = stringOrEmpty(jsonChild, "url");
                    String date = stringOrEmpty(jsonChild, "edittime");
                    String content = stringOrEmpty(jsonChild, "contents");
                    String isRead = stringOrEmpty(jsonChild, "isread");
                    String userName = stringOrEmpty(jsonChild, "publisher");
                    String className = stringOrEmpty(jsonChild, "ClassName");
                    String userType = stringOrEmpty(jsonChild, "usertype");
                    String classID = stringOrEmpty(jsonChild, "classid");
                    HomeWorkBean homeWorkBean = new HomeWorkBean();
                    homeWorkBean.setSerID(serID);
                    // Only userID is trimmed; surrounding spaces in every other field are stored
                    // exactly as received.
                    homeWorkBean.setUserID(userID.trim());
                    homeWorkBean.setTitle(title);
                    homeWorkBean.setUrl(url);
                    // Uses DateUtil.formatDate with its default pattern, whereas jsonFood passes
                    // an explicit "yyyy-MM-dd".
                    homeWorkBean.setDate(DateUtil.formatDate(date));
                    homeWorkBean.setContent(content);
                    // A null read mark is read as an empty string. Any
                    // non-empty value, even "0", counts as read.
                    homeWorkBean.setRead(isRead.length() == 0 ? false : true);
                    homeWorkBean.setUserName(userName);
                    homeWorkBean.setSchID(schID);
                    homeWorkBean.setClassID(classID);
                    homeWorkBean.setCodeType(codeType);
                    homeWorkBean.setClassName(className);
                    homeWorkBean.setUserType(userType);
                    // Records that came from the server are stored with a successful send status.
                    homeWorkBean.setSendStatus(SendEum.Success);
                    list.add(homeWorkBean);
                }
                // The local list is assigned twice (null, then a new list), so it is not
                // effectively final; this final copy is what lets the anonymous Transaction
                // capture it.
                final List<HomeWorkBean> finalList = list;
                // executeTransaction runs the block synchronously and commits the delete and the
                // insert together; if the block throws, Realm cancels the transaction, so the old
                // cache is not left half cleared.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // page is compared as a string, so only exactly "1" triggers the clear;
                        // "01" would append instead.
                        if (page.equals("1")) {
                            realm.where(HomeWorkBean.class)
                                    .not().contains("serID", "T")
                                    .findAll().deleteAllFromRealm();
                        }
                        // copyToRealm inserts managed copies; the beans in finalList themselves
                        // stay unmanaged.
                        realm.copyToRealm(finalList);
                    }
                });
                KLog.e("成功解析作业数据");
                // Exact match: with top "10", 10 records give true, while 7 or 12 give false. A
                // non-numeric top throws NumberFormatException, which is not a JSONException and
                // leaves this method after the transaction has already committed.
                return jsonArray.length() == Integer.parseInt(top);
            }
            return false;
        }catch (JSONException e){
            KLog.e(e.getMessage());
            return false;
        }
    }

    /**
     * Maps JSON null to "" so no bean holds a null-derived value; a missing key still throws
     * JSONException from get, which the calling parser turns into false.
     */
    private static String stringOrEmpty(JSONObject obj, String key) throws JSONException {
        return obj.get(key) == JSONObject.NULL ? "" : obj.getString(key);
    }

    /**
     * Parses a page of leave requests. On page "1" every cached LeaveBean is deleted, with no
     * serID, school or class filter, before the new records are inserted.
     */
    @Override
    public Boolean jsonLeave(String json,String page,String type,String top) {
        List<LeaveBean> list;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("200")){
                // getJSONArray, unlike the cast in jsonHomeWork, turns a non-array "result" into a
                // JSONException, so this parser returns false in that case.
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                list = new ArrayList<>();
                for (int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject childObj = jsonArray.getJSONObject(i);
                    LeaveBean model = new LeaveBean();
                    model.setSerID(childObj.getString("serid"));
                    model.setFamID(childObj.getString("famid"));
                    model.setStuID(childObj.getString("stumid"));
                    model.setSchID(childObj.getString("schoolid"));
                    model.setClassID(childObj.getString("classid"));
                    // Only contents is passed through DecodeUtil.getUtf8Str; names and ids are
                    // stored as received.
                    model.setContent(DecodeUtil.getUtf8Str(childObj.getString("contents")));
                    model.setEditDate(DateUtil.formatDate(childObj.getString("editdate")));
                    model.setStartDate(DateUtil.formatDate(childObj.getString("startdate")));
                    model.setEndDate(DateUtil.formatDate(childObj.getString("enddate")));
                    model.setLeaveName(childObj.getString("leavename"));
                    model.setStuName(childObj.getString("stuname"));
                    model.setFamName(childObj.getString("famname"));
                    // Here isread is read as an int: 0 means unread and any other number means
                    // read. A value getInt cannot convert throws JSONException and fails the whole
                    // page.
                    model.setRead(childObj.getInt("isread") == 0 ? false : true);
                    list.add(model);
                }
                final List<LeaveBean> finalList = list;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (page.equals("1"))
                            realm.delete(LeaveBean.class);
                        realm.copyToRealm(finalList);
                    }
                });
                // Equivalent to length >= top: with top "20", 20 or 25 records give true and 19
                // gives false, whereas the exact test in jsonHomeWork and jsonFood would give
                // false for 25.
                return jsonArray.length() < Integer.parseInt(top) ? false : true;
            }else
                return false;
        }catch (JSONException e){
            KLog.e(e.getMessage());
            return false;
        }
    }

    /**
     * Replaces the cached student list for the current user's school and class. There is no
     * paging: every call deletes the rows matching both ids and inserts the parsed ones, and it
     * returns true even when the result array is empty.
     */
    @Override
    public Boolean jsonLeaveStudent(String json) {
        final List<LeaveStudentBean> list;
        // Read once before parsing, so the classID stamped on each bean and the delete filter
        // below both come from the same user.
        final UserInfo userInfo = BellSchApplication.getUserInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Uses get rather than getString, so equals compares the stored object itself with
            // "200" and only a JSON string value "200" matches.
            if (jsonObject.get("code").equals("200")){
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                list = new ArrayList<>();
                for (int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject childObj = jsonArray.getJSONObject(i);
                    LeaveStudentBean modle = new LeaveStudentBean();
                    modle.setStuID(childObj.getString("stuserid"));
                    modle.setStuName(childObj.getString("stuname"));
                    modle.setStuPhoto(childObj.getString("stuphoto"));
                    modle.setSchID(childObj.getString("schserid"));
                    modle.setStuTel(childObj.getString("stucurrenttel"));
                    modle.setLeaveNum(childObj.getString("stucon"));
                    modle.setOldID(childObj.getString("OldSerID"));
                    // classID is not part of the record; it comes from the logged-in user, which
                    // is what lets the delete filter in the transaction find these rows again on
                    // the next call.
                    modle.setClassID(userInfo.getClassId());
                    list.add(modle);
                }
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.where(LeaveStudentBean.class).equalTo("schID",userInfo.getSchserid())
                                .equalTo("classID",userInfo.getClassId()).findAll()
                                .deleteAllFromRealm();
                        realm.copyToRealm(list);
                    }
                });
                return true;
            }else
                return false;
        }catch (JSONException e){
            KLog.e(e.getMessage());
            return false;
        }
    }

    /**
     * Parses a page of food entries. Page "1" deletes every FoodBean whose serID lacks "T", across
     * all schools, even though each new bean is stamped with the current user's school id.
     */
    @Override
    public Boolean jsonFood(String json, String page,String type,String top) {
        final UserInfo userInfo = BellSchApplication.getUserInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                final List<FoodBean> list = new ArrayList<>();
                for (int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject childObj = jsonArray.getJSONObject(i);
                    FoodBean model = new FoodBean();
                    model.setSerID(childObj.getString("serid"));
                    model.setUserID(childObj.getString("userid"));
                    model.setFoodName(childObj.getString("foodname"));
                    // Dates are formatted with the explicit "yyyy-MM-dd" pattern rather than the
                    // default one used by the other parsers.
                    model.setDate(DateUtil.formatDate(childObj.getString("datetime"),"yyyy-MM-dd"));
                    model.setUrl(childObj.getString("imgurl"));
                    model.setSchID(userInfo.getSchserid());
                    model.setSendStatus(SendEum.Success);
                    list.add(model);
                }
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (page.equals("1")) {
                            realm.where(FoodBean.class)
                                    .not().contains("serID", "T")
                                    .findAll().deleteAllFromRealm();
                        }
                        realm.copyToRealm(list);
                    }
                });
                // Same exact-count test as jsonHomeWork: with top "10", only exactly 10 records
                // give true.
                return jsonArray.length() == Integer.parseInt(top);
            }else
                return false;
        }catch (JSONException e){
            KLog.e(e.getMessage());
            return false;
        }
    }

    /**
     * Parses class honors. The isHistory flag splits the cache into two independent sets: it is
     * stored on every bean, and page "1" clears only rows carrying the same flag (and whose serID
     * lacks "T"), so loading one set never removes the other.
     */
    @Override
    public Boolean jsonHonor(String json,String page,String top,final Boolean isHistory) {
        final UserInfo userInfo = BellSchApplication.getUserInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = (JSONArray)jsonObject.get("result");
                final List<ClassHonorBean> list = new ArrayList<>();
                for (int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject jsonChild = jsonArray.getJSONObject(i);
                    String serID = jsonChild.getString("id");
                    String userID = jsonChild.getString("userid");
                    String title = jsonChild.getString("Honor");
                    String url = jsonChild.getString("HonorUrl");
                    String date = jsonChild.getString("edittime");
                    ClassHonorBean classHonorBean = new ClassHonorBean();
                    classHonorBean.setSerID(serID);
                    classHonorBean.setUserID(userID.trim());
                    classHonorBean.setTitle(title);
                    classHonorBean.setUrl(url);
                    classHonorBean.setDate(DateUtil.formatDate(date));
                    // School and class come from the logged-in user, not from the record.
                    classHonorBean.setSchID(userInfo.getSchserid());
                    classHonorBean.setClassID(userInfo.getClassId());
                    classHonorBean.setSendStatus(SendEum.Success);
                    classHonorBean.setHistory(isHistory);
                    list.add(classHonorBean);
                }
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (page.equals("1")) {
                            realm.where(ClassHonorBean.class)
                                    .equalTo("isHistory", isHistory)
                                    .not().contains("serID", "T").findAll()
                                    .deleteAllFromRealm();
                        }
                        realm.copyToRealm(list);
                    }
                });

                // Full-page test: with top "15", 15 or more records give true and 14 gives false.
                return jsonArray.length() >= Integer.parseInt(top);
            }
            return false;
        }catch (JSONException e){
            return false;
        }
    }

    /**
     * Parses class notices with the same isHistory partitioning as jsonHonor: page "1" clears only
     * notices with the same flag whose serID lacks "T".
     */
    @Override
    public Boolean jsonClassNotice(String json,String page,String top,final Boolean isHistory) {
        final UserInfo userInfo = BellSchApplication.getUserInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("200")){
                final List<ClassNoticeBean> list = new ArrayList<>();
                JSONArray jsonArray = (JSONArray)jsonObject.get("result");
                for (int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject jsonChild = jsonArray.getJSONObject(i);
                    String serID = jsonChild.getString("serid");
                    String userID = jsonChild.getString("userid");
                    String title = jsonChild.getString("title");
                    String url = jsonChild.getString("fileurl");
                    String date = jsonChild.getString("datetime");
                    String content = jsonChild.getString("Msg");
                    // Read with plain getString, not stringOrEmpty; the same emptiness test as
                    // jsonHomeWork decides the read mark below.
                    String isRead = jsonChild.getString("isread");
                    String userName = jsonChild.getString("username");
                    ClassNoticeBean model = new ClassNoticeBean();
                    model.setSerID(serID);
                    model.setUserID(userID.trim());
                    model.setTitle(title);
                    model.setUrl(url);
                    model.setDate(DateUtil.formatDate(date));
                    model.setContent(content);
                    model.setRead(isRead.length() == 0 ? false : true);
                    model.setUserName(userName);
                    // Notices from this parser always get types "1", fileType "1" and sendMsg
                    // false, whatever the server sent.
                    model.setTypes("1");
                    model.setFileType("1");
                    model.setSchID(userInfo.getSchserid());
                    model.setClassID(userInfo.getClassId());
                    model.setSendStatus(SendEum.Success);
                    model.setSendMsg(false);
                    model.setHistory(isHistory);
                    list.add(model);
                }

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (page.equals("1")) {
                            realm.where(ClassNoticeBean.class)
                                    .equalTo("isHistory",isHistory)
                                    .not().contains("serID", "T")
                                    .findAll().deleteAllFromRealm();
                        }
                        realm.copyToRealm(list);
                    }
                });
                // Full-page test: records >= top gives true.
                return jsonArray.length() >= Integer.parseInt(top);
            }
            return false;
        }catch (JSONException e){
            return false;
        }
    }

    /**
     * Parses the teacher list without paging. Every call deletes all ClassTeacherBean rows with
     * the same isHistory flag, across every school and class, then inserts the parsed list.
     */
    @Override
    public Boolean jsonClassTeacher(String json,final Boolean isHistory) {
        final UserInfo userInfo = BellSchApplication.getUserInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = (JSONArray)jsonObject.get("result");
                final List<ClassTeacherBean> list = new ArrayList<>();
                for (int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject jsonChild = jsonArray.getJSONObject(i);
                    // TeaSerID is read as an int and concatenated with "", so 1024 becomes "1024";
                    // a value getInt cannot convert fails the whole parse.
                    String userID = jsonChild.getInt("TeaSerID")+"";
                    String userName = jsonChild.getString("TeaName");
                    String userPhoto = jsonChild.getString("TeaPhoto");
                    String codeName = jsonChild.getString("codename");
                    String introduce = jsonChild.getString("TeaIntroduction");
                    String userPhone = jsonChild.getString("TeaTel");
                    String job = jsonChild.getString("TeaJob");
                    ClassTeacherBean model = new ClassTeacherBean();
                    model.setUserID(userID);
                    model.setUserName(userName);
                    model.setUserPhone(userPhone);
                    model.setUserPhoto(userPhoto);
                    model.setCodeName(codeName);
                    model.setIntorduce(introduce);
                    model.setJob(job);
                    model.setSchID(userInfo.getSchserid());
                    model.setClassID(userInfo.getClassId());
                    model.setHistory(isHistory);
                    list.add(model);
                }
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.where(ClassTeacherBean.class)
                                .equalTo("isHistory",isHistory)
                                .findAll()
                                .deleteAllFromRealm();
                        realm.copyToRealm(list);
                    }
                });
                // True only if at least one teacher came back, so a valid but empty reply still
                // clears the cached set and returns false.
                return jsonArray.length() > 0;
            }
            return false;
        }catch (JSONException e){
            return false;
        }
    }

    /**
     * Parses class work items together with their praise and comment lists into one object graph,
     * then stores them per isHistory set.
     */
    @Override
    public Boolean jsonClassWork(String json, String page, String top, final Boolean isHistory) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("200")) {
                final List<ClassWorkBean> list = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject childObj = jsonArray.getJSONObject(i);
                    ClassWorkBean model = new ClassWorkBean();
                    model.realmSet$serID(childObj.getString("SerID"));
                    model.realmSet$userID(childObj.getString("userid"));
                    model.realmSet$title(DecodeUtil.getUtf8Str(childObj.getString("title")));
                    model.realmSet$content(DecodeUtil.getUtf8Str(childObj.getString("contents")));
                    model.realmSet$date(DateUtil.formatDate(childObj.getString("datetime")));
                    model.realmSet$modularType(childObj.getString("Modular"));
                    model.realmSet$url(childObj.getString("url"));
                    model.realmSet$schID(childObj.getString("schserid"));
                    model.realmSet$classID(childObj.getString("classid"));
                    model.realmSet$userName(childObj.getString("TeaName"));
                    model.realmSet$userPhoto(childObj.getString("TeaPhoto"));
                    model.realmSet$sendStatus(SendEum.Success);
                    model.realmSet$isHistory(isHistory);
                    // Empty RealmLists are set before parsing because the loops below add to them
                    // through realmGet$.
                    model.realmSet$praiseBeens(new RealmList<ClassWorkPraiseBean>());
                    model.realmSet$commentBeens(new RealmList<ClassWorkCommentBean>());
                    // Both "prlist" and "aclist" must be present on every record, even if empty;
                    // getJSONArray throws on a missing key and the whole page fails.
                    JSONArray praiseJsonArray = childObj.getJSONArray("prlist");
                    for (int k = 0; k < praiseJsonArray.length(); k++) {
                        JSONObject praiseChildObj = praiseJsonArray.getJSONObject(k);
                        ClassWorkPraiseBean pModel = new ClassWorkPraiseBean();
                        pModel.realmSet$userPhoto(praiseChildObj.getString("userphoto"));
                        pModel.realmSet$userName(praiseChildObj.getString("TeaName"));
                        pModel.realmSet$userType(praiseChildObj.getString("UserType"));
                        model.realmGet$praiseBeens().add(pModel);
                    }
                    // Comments are flattened into one list: each top-level comment (type 0) is
                    // followed by its replies from "aclist1" (type 1). For example, comment A with
                    // replies A1 and A2, then comment B, gives [A, A1, A2, B].
                    JSONArray cArr = childObj.getJSONArray("aclist");
                    for (int p = 0; p < cArr.length(); p++) {
                        JSONObject praiseChildObj = cArr.getJSONObject(p);
                        ClassWorkCommentBean cModel = new ClassWorkCommentBean();
                        cModel.realmSet$serID(praiseChildObj.getString("SerID"));
                        cModel.realmSet$userID(praiseChildObj.getString("UserSerID"));
                        cModel.realmSet$userName(praiseChildObj.getString("UserName"));
                        cModel.realmSet$userType(praiseChildObj.getString("UserType"));
                        cModel.realmSet$content(DecodeUtil.getUtf8Str(praiseChildObj.getString("ReMsg")));
                        cModel.realmSet$date(DateUtil.formatDate(praiseChildObj.getString("EditTime")));
                        cModel.realmSet$type(0);
                        model.realmGet$commentBeens().add(cModel);
                        JSONArray cArr1 = praiseChildObj.getJSONArray("aclist1");
                        for (int f = 0; f < cArr1.length(); f++) {
                            JSONObject childChildObj = cArr1.getJSONObject(f);
                            ClassWorkCommentBean childCommentBean = new ClassWorkCommentBean();
                            childCommentBean.realmSet$serID(childChildObj.getString("SerID"));
                            childCommentBean.realmSet$userID(childChildObj.getString("UserSerID"));
                            childCommentBean.realmSet$userName(childChildObj.getString("UserName"));
                            childCommentBean.realmSet$userType(childChildObj.getString("UserType"));
                            childCommentBean.realmSet$content(DecodeUtil.getUtf8Str(childChildObj.getString("ReMsg")));
                            childCommentBean.realmSet$date(DateUtil.formatDate(childChildObj.getString("EditTime")));
                            childCommentBean.realmSet$reUserID(childChildObj.getString("SendSerID"));
                            childCommentBean.realmSet$reUserName(childChildObj.getString("SendUserName"));
                            childCommentBean.realmSet$reUserType(childChildObj.getString("SendUserType"));
                            // A reply keeps PreSerID in preID and the replied-to user in the
                            // reUser fields, which is how it stays linked to its thread in the
                            // flat list.
                            childCommentBean.realmSet$preID(childChildObj.getString("PreSerID"));
                            childCommentBean.realmSet$type(1);
                            model.realmGet$commentBeens().add(childCommentBean);
                        }
                    }
                    list.add(model);
                }
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (page.equals("1")) {
                            // On page "1", every comment and praise row is deleted regardless of
                            // isHistory, while work items are deleted only for the same flag and
                            // only when serID lacks "T".
                            realm.delete(ClassWorkCommentBean.class);
                            realm.delete(ClassWorkPraiseBean.class);
                            realm.where(ClassWorkBean.class)
                                    .equalTo("isHistory", isHistory)
                                    .not().contains("serID", "T").findAll().deleteAllFromRealm();
                        }
                        // copyToRealm copies each bean together with the praise and comment beans
                        // in its lists, so the children are inserted by this same call.
                        realm.copyToRealm(list);
                    }
                });
                return jsonArray.length() >= Integer.parseInt(top);
            }
            // Non-200 replies log the server "msg"; if that key is missing, getString throws and
            // the catch logs the exception instead.
            KLog.e(jsonObject.getString("msg"));
            return false;
        }catch (JSONException e){
            KLog.e(e.getMessage());
            return false;
        }
    }

    /**
     * Parses class circle posts with their comments and praises, stamped with the logged-in user's
     * school and class and the given isHistory flag.
     */
    @Override
    public Boolean jsonClassCircle(String json, String page, String top, final Boolean isHistory) {
        try {
            // Read inside the try here, and used only to stamp classID and schID on each post.
            final UserInfo userInfo = BellSchApplication.getUserInfo();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("200")){
                final List<ClassCircleBean> list = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for(int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject jsonChildObj = jsonArray.getJSONObject(i);
                    ClassCircleBean circleModel = new ClassCircleBean();
                    circleModel.realmSet$serID(jsonChildObj.getString("SerID"));
                    circleModel.realmSet$title(DecodeUtil.getUtf8Str(jsonChildObj.getString("Title")));
                    circleModel.realmSet$userID(jsonChildObj.getString("UserID"));
                    circleModel.realmSet$date(DateUtil.formatDate(jsonChildObj.getString("Editdate")));
                    circleModel.realmSet$url(jsonChildObj.getString("ImageUrl"));
                    circleModel.realmSet$userType(jsonChildObj.getString("UserType"));
                    circleModel.realmSet$mobileName(jsonChildObj.getString("Mobilename"));
                    circleModel.realmSet$userName(jsonChildObj.getString("username"));
                    circleModel.realmSet$userPhoto(jsonChildObj.getString("stuphoto"));
                    circleModel.realmSet$className(jsonChildObj.getString("ClassName"));
                    circleModel.realmSet$classID(userInfo.getClassId());
                    circleModel.realmSet$schID(userInfo.getSchserid());
                    circleModel.realmSet$sendStatus(SendEum.Success);
                    circleModel.realmSet$isHistory(isHistory);
                    circleModel.realmSet$commentBeanRealmList(new RealmList<ClassCircleCommentBean>());
                    circleModel.realmSet$praiseBeanRealmList(new RealmList<ClassCirclePraiseBean>());
                    // Same flattening as jsonClassWork: each top-level comment (type 0) is
                    // followed by its "aclist1" replies (type 1), which link back through ParentID
                    // and ReUserID.
                    JSONArray jsonC = jsonChildObj.getJSONArray("aclist");
                    for (int f = 0 ; f < jsonC.length() ; f++){
                        JSONObject jsonChildChild = jsonC.getJSONObject(f);
                        ClassCircleCommentBean model = new ClassCircleCommentBean();
                        model.realmSet$serID(jsonChildChild.getString("SerID"));
                        model.realmSet$userName(jsonChildChild.getString("UserName"));
                        model.realmSet$userID(jsonChildChild.getString("UserID"));
                        model.realmSet$content(DecodeUtil.getUtf8Str(jsonChildChild.getString("ReplyMemo")));
                        model.realmSet$date(DateUtil.formatDate(jsonChildChild.getString("EditTime")));
                        model.realmSet$type(0);
                        circleModel.realmGet$commentBeanRealmList().add(model);
                        JSONArray jsonArray1 = jsonChildChild.getJSONArray("aclist1");
                        for (int a = 0 ; a < jsonArray1.length() ; a++){
                            ClassCircleCommentBean mClaCirChi = new ClassCircleCommentBean();
                            JSONObject jsonChildChildChild = jsonArray1.getJSONObject(a);
                            mClaCirChi.realmSet$serID(jsonChildChildChild.getString("SerID"));
                            mClaCirChi.realmSet$userID(jsonChildChildChild.getString("UserID"));
                            mClaCirChi.realmSet$userName(jsonChildChildChild.getString("UserName"));
                            mClaCirChi.realmSet$content(DecodeUtil.getUtf8Str(jsonChildChildChild.getString("ReplyMemo")));
                            mClaCirChi.realmSet$preID(jsonChildChildChild.getString("ParentID"));
                            mClaCirChi.realmSet$reUserID(jsonChildChildChild.getString("ReUserID"));
                            mClaCirChi.realmSet$reUserName(jsonChildChildChild.getString("ReUsername"));
                            mClaCirChi.realmSet$type(1);
                            mClaCirChi.realmSet$date(DateUtil.formatDate(jsonChildChildChild.getString("EditTime")));
                            circleModel.realmGet$commentBeanRealmList().add(mClaCirChi);
                        }
                    }

                    // Praises are read after the comments; each needs TeaName, userphoto and
                    // UserType keys.
                    JSONArray jsonA = jsonChildObj.getJSONArray("prlist");
                    for(int f = 0 ; f < jsonA.length() ; f++){
                        JSONObject jsonChildChild = jsonA.getJSONObject(f);
                        ClassCirclePraiseBean praiseModel = new ClassCirclePraiseBean();
                        praiseModel.realmSet$userName(jsonChildChild.getString("TeaName"));
                        praiseModel.realmSet$userPhoto(jsonChildChild.getString("userphoto"));
                        praiseModel.realmSet$userType(jsonChildChild.getString("UserType"));
                        circleModel.realmGet$praiseBeanRealmList().add(praiseModel);
                    }
                    list.add(circleModel);
                }

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Only ClassCircleBean rows with the same flag whose serID lacks "T" are
                        // deleted; unlike jsonClassWork, no comment or praise rows are deleted in
                        // this transaction.
                        if (page.equals("1")) {
                            realm.where(ClassCircleBean.class)
                                    .equalTo("isHistory", isHistory)
                                    .not().contains("serID", "T").findAll()
                                    .deleteAllFromRealm();
                        }
                        realm.copyToRealm(list);
                    }
                });

                // Full-page test: records >= top gives true.
                return jsonArray.length() >= Integer.parseInt(top);
            }
            KLog.e(jsonObject.getString("msg"));
            return false;
        }catch (JSONException e){
            KLog.e(e.getMessage());
            return false;
        }
    }

    /**
     * Parses growth records for one student. Page "1" deletes cached rows whose userID equals
     * stuID, whatever their isHistory flag, before inserting the new page.
     */
    @Override
    public Boolean jsonGrowth(String json, String page, String top,final Boolean isHistory,final String stuID) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                final List<GrowthBean> list = new ArrayList<>();
                for (int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject childObj = jsonArray.getJSONObject(i);
                    GrowthBean model = new GrowthBean();
                    model.realmSet$serID(childObj.getString("serid"));
                    model.realmSet$userID(childObj.getString("userid"));
                    model.realmSet$userName(childObj.getString("StuName"));
                    model.realmSet$title(DecodeUtil.getUtf8Str(childObj.getString("title")));
                    model.realmSet$content(DecodeUtil.getUtf8Str(childObj.getString("contents")));
                    model.realmSet$url(childObj.getString("ImgUrl"));
                    model.realmSet$date(DateUtil.formatDate(childObj.getString("editdate")));
                    // Stype is stored as a string in type.
                    model.realmSet$type(childObj.getString("Stype"));
                    model.realmSet$schID(childObj.getString("SchSerID"));
                    model.realmSet$isHistory(isHistory);
                    model.realmSet$sendStatus(SendEum.Success);
                    // Records from the server are always stored as not shared.
                    model.realmSet$isShare(false);
                    list.add(model);
                }
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (page.equals("1")) {
                            // The delete matches on stuID, while new beans take userID from the
                            // record's "userid"; only rows whose stored userID equals stuID are
                            // replaced.
                            realm.where(GrowthBean.class).equalTo("userID",stuID).findAll()
                                    .deleteAllFromRealm();
                        }
                        realm.copyToRealm(list);
                    }
                });
                // Full-page test: records >= top gives true.
                return jsonArray.length() >= Integer.parseInt(top);
            }else {
                KLog.e(jsonObject.getString("msg"));
                return false;
            }
        }catch (JSONException e){
            KLog.e(e.getMessage());
            return false;
        }
    }

    /**
     * Parses a growth ranking and replaces the cached rows for the user's school, class and
     * modeType. The three-way filter keeps rankings of other modes intact, and success is true
     * even for an empty list.
     */
    @Override
    public Boolean jsonGrowthRank(String json,final int modeType) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                final UserInfo userInfo = BellSchApplication.getUserInfo();
                final List<GrowthRankBean> list = new ArrayList<>();
                for (int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject childObj = jsonArray.getJSONObject(i);
                    GrowthRankBean model = new GrowthRankBean();
                    model.realmSet$stuID(childObj.getString("StuSerID"));
                    model.realmSet$stuName(childObj.getString("StuName"));
                    model.realmSet$stuPhoto(childObj.getString("StuPhoto"));
                    // counts is read as an int; a value getInt cannot convert fails the whole
                    // parse.
                    model.realmSet$count(childObj.getInt("counts"));
                    model.realmSet$modeType(modeType);
                    model.realmSet$schID(userInfo.getSchserid());
                    model.realmSet$classID(userInfo.getClassId());
                    list.add(model);
                }
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Deletes only rows stored with the same school, class and modeType that
                        // the loop stamped on the new beans, so repeated calls replace the list
                        // instead of duplicating it.
                        realm.where(GrowthRankBean.class)
                                .equalTo("schID",userInfo.getSchserid())
                                .equalTo("classID",userInfo.getClassId())
                                .equalTo("modeType",modeType)
                                .findAll()
                                .deleteAllFromRealm();
                        realm.copyToRealm(list);
                    }
                });
                return true;
            }else {
                KLog.e(jsonObject.getString("msg"));
                return false;
            }
        }catch (JSONException e){
            KLog.e(e.getMessage());
            return false;
        }
    }
}
