/*
 * Turns server JSON text into the app's data objects, returning them or storing them in
 * CacheData's static fields, and saves a logged-in user's fields to shared preferences. The
 * address-book path starts at FormatJsonMemberThrowException, which reads the user type from
 * BellSchApplication and hands the post array to dealTeacher for type T or to dealClass otherwise.
 * Both build group lists with matching member maps and append each member to
 * CacheData.allMemberList. The ThrowException parsers pass JSONException to the caller, while
 * FormatJsonLogin and FormatJasonStudent catch it and return what they built. Methods that write
 * CacheData replace a target list only when the parsed array is non-empty.
 */
package com.elterel.hy.wsl.txedu.processdata;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.ChildInfo;
import com.elterel.hy.wsl.txedu.info.ClassStuInfo;
import com.elterel.hy.wsl.txedu.info.GroupInfo;
import com.elterel.hy.wsl.txedu.info.RightInfo;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理Json信息
 */
public class FormatJson {

    //处理登录信息
    public static UserInfo FormatJsonLogin(String json) {
        // Created before parsing, so a JSONException from any missing key or bad text returns this
        // object with none of the JSON fields set, because every setter runs after all the reads.
        UserInfo user = new UserInfo();
        try {
            // getString throws when a key is absent and turns a numeric value into its text, so a
            // number such as 4521.0 arrives as the string "4521.0".
            JSONObject jo = new JSONObject(json);
            //用户的线上ID
            String userid = jo.getString("userserid").trim();
            String username = jo.getString("username").trim();
            String usertype = jo.getString("usertype").trim();
            String userphoto = jo.getString("userphoto").trim();
            String olderuserid = jo.getString("OldSerID").trim();
            String schid = jo.getString("schserid").trim();
            String usersex = jo.getString("usersex").trim();
            String useremail = jo.getString("useremail").trim();
            String userintroduce = jo.getString("usersignature").trim();
            String tea = jo.getString("isclasstea").trim();
            String classid = jo.getString("classid").trim();
            String classname = jo.getString("classname").trim();

            String doname = jo.getString("domname").trim();
            //用户的融云ID（RCT）
            String rcToken = jo.getString("rongkey").trim();
            String isTandP = jo.getString("isTandP").trim();
            String schname = jo.getString("schname").trim();
            // String.replace removes every ".0" in the text, turning "4521.0" into "4521"; only
            // these three ids are stripped, while classid and the other fields keep what the
            // server sent.
            userid = userid.replace(".0", "");
            olderuserid = olderuserid.replace(".0", "");
            schid = schid.replace(".0", "");

            //组装用户的信息
            user.setUsername(username);
            user.setRcToken(rcToken);
            user.setUserId(userid);
            user.setUserPhoto(userphoto);
            user.setUserType(usertype);
            user.setSchserid(schid);
            user.setOlderUserId(olderuserid);
            user.setDoname(doname);
            user.setClassId(classid);
            user.setClassName(classname);
            user.setTeaType(tea);
            // The same classid fills both the class id and the teacher class id.
            user.setTeaClassId(classid);
            user.setUserSex(usersex);
            user.setUserEmail(useremail);
            user.setUserIntroduction(userintroduce);
            user.setIsTandP(isTandP);
            user.setSchname(schname);

        } catch (JSONException je) {
            je.printStackTrace();
        }

        // Returned on every path, so the result is never null.
        return user;
    }

    //处理服务器返回的学生信息，直接数据解析
    public static List<StuInfo> FormatJasonStudent(String json) {
        // Returned even when parsing fails, so bad text gives an empty list, and a missing key in
        // a later element gives the students parsed before it.
        List<StuInfo> datas = new ArrayList<StuInfo>();
        try {
            JSONArray ja = new JSONArray(json);
            if (ja.length() != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    StuInfo stuInfo = new StuInfo();
                    // Each element must be a JSON object for this cast to succeed.
                    JSONObject jo = (JSONObject) ja.get(i);
                    String schid = jo.getString("schserid");
                    String schname = jo.getString("schname");
                    String classid = jo.getString("classid");
                    String classname = jo.getString("classname");
                    String stuid = jo.getString("stuserid");
                    String stuname = jo.getString("stuname");
                    String stuphoto = jo.getString("stuphoto");
                    String stusex = jo.getString("stusex");
                    String stuemail = jo.getString("stuemail");
                    String stuintroduce = jo.getString("stuintroduction");
                    // StuOldSerID goes to the older id and StuOldUserID to the older name.
                    String oldstuid = jo.getString("StuOldSerID");
                    String oldStuname = jo.getString("StuOldUserID");

                    stuInfo.setClassId(classid);
                    stuInfo.setClassName(classname);
                    stuInfo.setSchname(schname);
                    stuInfo.setSchserId(schid);
                    stuInfo.setStuEmail(stuemail);
                    stuInfo.setStuId(stuid);
                    stuInfo.setStuName(stuname);
                    stuInfo.setStuOlderId(oldstuid);
                    stuInfo.setStuOlderName(oldStuname);
                    stuInfo.setStuPhoto(stuphoto);
                    stuInfo.setStuSex(stusex);
                    stuInfo.setStuintroduce(stuintroduce);
                    datas.add(stuInfo);
                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }

        return datas;
    }

    /**
     * 保存用户信息到缓存
     */
    public static void keepUser(UserInfo user) {
        //保存用户信息
        SharedPreferences.Editor userInfoEditor = BellSchApplication.getShareUsersp().edit();
        userInfoEditor.putString("isopen", user.getIsopen());
        // The cloud flag from getIscloud is stored under the key iscould.
        userInfoEditor.putString("iscould", user.getIscloud());
        userInfoEditor.putString("homeurl", user.getIsHomeUrl());
        userInfoEditor.putString("uname", user.getUname());
        userInfoEditor.putString("upassword", user.getUpassword());
        userInfoEditor.putString("username", user.getUsername());
        userInfoEditor.putString("rcToken", user.getRcToken());
        userInfoEditor.putString("userid", user.getUserId());
        userInfoEditor.putString("userphoto", user.getUserPhoto());
        userInfoEditor.putString("usertype", user.getUserType());
        userInfoEditor.putString("schserid", user.getSchserid());
        // The school id is written twice, under schserid and realschserid, so both keys hold the
        // same value after each save.
        userInfoEditor.putString("realschserid", user.getSchserid());
        userInfoEditor.putString("olderuserid", user.getOlderUserId());
        userInfoEditor.putString("userphonenum", user.getUserPhoneNum());
        userInfoEditor.putString("doname", user.getDoname());
        userInfoEditor.putString("classid", user.getClassId());
        userInfoEditor.putString("classname", user.getClassName());
        userInfoEditor.putString("teatype", user.getTeaType());
        userInfoEditor.putString("teaclassid", user.getTeaClassId());
        userInfoEditor.putString("usersex", user.getUserSex());
        userInfoEditor.putString("useremail", user.getUserEmail());
        userInfoEditor.putString("userintroduce", user.getUserIntroduction());
        userInfoEditor.putString("isTandP", user.getIsTandP());
        // Every save resets hasReplay to false, whatever user is saved.
        userInfoEditor.putBoolean("hasReplay", false);
        userInfoEditor.putString("schname", user.getSchname());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // reads right after this already see the new values.
        userInfoEditor.apply();
    }

    //解析班级
    private static void dealClass(JSONArray ja, boolean isHome) throws JSONException {
        // True fills realGroups and realList, false fills homegroups and homelist. The chosen pair
        // gets new lists on each call, so its earlier contents are dropped, while the other pair
        // is untouched.
        if (isHome) {
            CacheData.realGroups = new ArrayList<GroupInfo>();
            CacheData.realList = new ArrayList<Map<GroupInfo, List<ChildInfo>>>();
            // One group per post element, kept in array order.
            for (int i = 0; i < ja.length(); i++) {
                GroupInfo groupInfo = new GroupInfo();
                List<ChildInfo> list = new ArrayList<ChildInfo>();
                Map<GroupInfo, List<ChildInfo>> map = new HashMap<GroupInfo, List<ChildInfo>>();
                // Each post element must carry classid, classname and userlist, or the
                // JSONException thrown here leaves the pair partly filled.
                JSONObject jo = (JSONObject) ja.get(i);
                String classid = jo.getString("classid");
                String classname = jo.getString("classname");
                groupInfo.setSerid(classid); // 组id
                groupInfo.setName(classname);  // 组名称
                // The group is added before its members are read, keeping index i of the group
                // list aligned with index i of the map list.
                CacheData.realGroups.add(groupInfo);
                JSONArray ja1 = jo.getJSONArray("userlist");
                if (ja1.length() != 0) {
                    for (int j = 0; j < ja1.length(); j++) {
                        // Gson maps each member object onto ChildInfo by field names, and a new
                        // Gson instance is built for every member.
                        ChildInfo childInfo = new Gson().fromJson(ja1.getJSONObject(j).toString(), ChildInfo.class);
                        // A missing or empty child id becomes the empty string, and a present one
                        // loses every ".0", so "88.0" becomes "88"; the user id is stripped the
                        // same way but is left as it is when empty.
                        if (!TextUtils.isEmpty(childInfo.getChildId())) {
                            childInfo.setChildId(childInfo.getChildId().replace(".0", ""));
                        } else {
                            childInfo.setChildId("");
                        }
                        if (!TextUtils.isEmpty(childInfo.getUserid())) {
                            childInfo.setUserid(childInfo.getUserid().replace(".0", ""));
                        }
                        list.add(childInfo);
                        // Appended to the shared flat list as well as to this group's list, so the
                        // same ChildInfo object sits in both.
                        CacheData.allMemberList.add(childInfo);
                    }
                    map.put(groupInfo, list);
                }
                // Added even when userlist is empty, in which case the map has no entry for this
                // group.
                CacheData.realList.add(map);
            }

        } else {
            // Same steps as the branch above, writing to homegroups and homelist instead.
            CacheData.homegroups = new ArrayList<GroupInfo>();
            CacheData.homelist = new ArrayList<Map<GroupInfo, List<ChildInfo>>>();
            for (int i = 0; i < ja.length(); i++) {
                GroupInfo groupInfo = new GroupInfo();
                List<ChildInfo> list = new ArrayList<ChildInfo>();
                Map<GroupInfo, List<ChildInfo>> map = new HashMap<GroupInfo, List<ChildInfo>>();
                JSONObject jo = (JSONObject) ja.get(i);
                String classid = jo.getString("classid");
                String classname = jo.getString("classname");
                groupInfo.setSerid(classid);
                groupInfo.setName(classname);
                CacheData.homegroups.add(groupInfo);
                JSONArray ja1 = jo.getJSONArray("userlist");
                if (ja1.length() != 0) {
                    for (int j = 0; j < ja1.length(); j++) {
                        ChildInfo childInfo = new Gson().fromJson(ja1.getJSONObject(j).toString(), ChildInfo.class);
                        if (!TextUtils.isEmpty(childInfo.getChildId())) {
                            childInfo.setChildId(childInfo.getChildId().replace(".0", ""));
                        } else {
                            childInfo.setChildId("");
                        }
                        if (!TextUtils.isEmpty(childInfo.getUserid())) {
                            childInfo.setUserid(childInfo.getUserid().replace(".0", ""));
                        }
                        list.add(childInfo);
                        CacheData.allMemberList.add(childInfo);
                    }
                    map.put(groupInfo, list);
                }
                CacheData.homelist.add(map);
            }

        }
    }

    //处理老师模块
    private static void dealTeacher(JSONArray jsonArray, boolean isRealOrder) throws JSONException {
        // Each post element is handled on its own. One with classinfo feeds a home pair, one
        // without reads dept and feeds a group pair, and isRealOrder picks the real or plain
        // variant of either pair.
        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jo1 = (JSONObject) jsonArray.get(i);
            // The test looks at the element's whole JSON text, so the word classinfo anywhere in a
            // key or value sends the element down this branch.
            if (jo1.toString().contains("classinfo")) {  //进处理是多个群组
                JSONArray ja2 = jo1.getJSONArray("classinfo");
                // An empty classinfo array leaves the cached lists as they were.
                if (ja2.length() != 0) {
                    if (isRealOrder) {
                        // Replaced for each post element, so when several elements carry
                        // classinfo, only the last non-empty one remains in the cache.
                        CacheData.realHomegroups = new ArrayList<GroupInfo>();
                        CacheData.realHomelist = new ArrayList<Map<GroupInfo, List<ChildInfo>>>();
                        for (int j = 0; j < ja2.length(); j++) {
                            GroupInfo groupInfo = new GroupInfo();
                            List<ChildInfo> list = new ArrayList<ChildInfo>();
                            Map<GroupInfo, List<ChildInfo>> map = new HashMap<GroupInfo, List<ChildInfo>>();

                            JSONObject jo2 = (JSONObject) ja2.get(j);
                            String serid = jo2.getString("deptid");
                            String name = jo2.getString("deptname");
                            groupInfo.setSerid(serid);
                            groupInfo.setName(name);
                            CacheData.realHomegroups.add(groupInfo);
                            JSONArray memberArray = jo2.getJSONArray("userlist");
                            // A group with no members still gets its empty map below, so the two
                            // lists stay the same length.
                            if (memberArray.length() != 0) {
                                for (int k = 0; k < memberArray.length(); k++) {
                                    ChildInfo childInfo = new Gson().fromJson(memberArray.getJSONObject(k).toString(), ChildInfo.class);
                                    if (!TextUtils.isEmpty(childInfo.getChildId())) {
                                        childInfo.setChildId(childInfo.getChildId().replace(".0", ""));
                                    } else {
                                        childInfo.setChildId("");
                                    }
                                    if (!TextUtils.isEmpty(childInfo.getUserid())) {
                                        childInfo.setUserid(childInfo.getUserid().replace(".0", ""));
                                    }
                                    list.add(childInfo);
                                    CacheData.allMemberList.add(childInfo);
                                }
                                map.put(groupInfo, list);
                            }
                            CacheData.realHomelist.add(map);

                        }
                    } else {
                        // The plain variant writes homegroups and homelist, the same pair
                        // dealClass fills when its flag is false.
                        CacheData.homegroups = new ArrayList<GroupInfo>();
                        CacheData.homelist = new ArrayList<Map<GroupInfo, List<ChildInfo>>>();
                        for (int j = 0; j < ja2.length(); j++) {
                            GroupInfo groupInfo = new GroupInfo();
                            List<ChildInfo> list = new ArrayList<ChildInfo>();
                            Map<GroupInfo, List<ChildInfo>> map = new HashMap<GroupInfo, List<ChildInfo>>();

                            JSONObject jo2 = (JSONObject) ja2.get(j);
                            String serid = jo2.getString("deptid");
                            String name = jo2.getString("deptname");
                            groupInfo.setSerid(serid);
                            groupInfo.setName(name);
                            CacheData.homegroups.add(groupInfo);

                            JSONArray ja1 = jo2.getJSONArray("userlist");
                            if (ja1.length() != 0) {
                                for (int k = 0; k < ja1.length(); k++) {
                                    ChildInfo childInfo = new Gson().fromJson(ja1.getJSONObject(k).toString(), ChildInfo.class);
                                    if (!TextUtils.isEmpty(childInfo.getChildId())) {
                                        childInfo.setChildId(childInfo.getChildId().replace(".0", ""));
                                    } else {
                                        childInfo.setChildId("");
                                    }
                                    if (!TextUtils.isEmpty(childInfo.getUserid())) {
                                        childInfo.setUserid(childInfo.getUserid().replace(".0", ""));
                                    }
                                    list.add(childInfo);
                                    CacheData.allMemberList.add(childInfo);
                                }
                                map.put(groupInfo, list);
                            }
                            CacheData.homelist.add(map);
                        }
                    }
                }

            } else {   //一个群组
                // Without classinfo, the element must have a dept array, or getJSONArray throws.
                JSONArray ja1 = jo1.getJSONArray("dept");
                if (ja1.length() != 0) {
                    if (isRealOrder) {
                        // The real variant of this branch writes realGroups and realList, the pair
                        // dealClass fills when its flag is true.
                        CacheData.realGroups = new ArrayList<GroupInfo>();
                        CacheData.realList = new ArrayList<Map<GroupInfo, List<ChildInfo>>>();
                        for (int j = 0; j < ja1.length(); j++) {
                            GroupInfo groupInfo = new GroupInfo();
                            List<ChildInfo> list = new ArrayList<ChildInfo>();
                            Map<GroupInfo, List<ChildInfo>> map = new HashMap<GroupInfo, List<ChildInfo>>();

                            JSONObject jo2 = (JSONObject) ja1.get(j);
                            String serid = jo2.getString("deptid");
                            String name = jo2.getString("deptname");
                            groupInfo.setSerid(serid);
                            groupInfo.setName(name);
                            CacheData.realGroups.add(groupInfo);
                            JSONArray memberArray = jo2.getJSONArray("userlist");
                            if (memberArray.length() != 0) {
                                for (int k = 0; k < memberArray.length(); k++) {
                                    ChildInfo childInfo = new Gson().fromJson(memberArray.getJSONObject(k).toString(), ChildInfo.class);
                                    if (!TextUtils.isEmpty(childInfo.getChildId())) {
                                        childInfo.setChildId(childInfo.getChildId().replace(".0", ""));
                                    } else {
                                        childInfo.setChildId("");
                                    }
                                    if (!TextUtils.isEmpty(childInfo.getUserid())) {
                                        childInfo.setUserid(childInfo.getUserid().replace(".0", ""));
                                    }
                                    list.add(childInfo);
                                    CacheData.allMemberList.add(childInfo);
                                }
                                map.put(groupInfo, list);
                            }
                            CacheData.realList.add(map);
                        }
                    } else {
                        // The plain variant writes groups and list, which no other parser here
                        // fills.
                        CacheData.groups = new ArrayList<GroupInfo>();
                        CacheData.list = new ArrayList<Map<GroupInfo, List<ChildInfo>>>();
                        for (int j = 0; j < ja1.length(); j++) {
                            GroupInfo groupInfo = new GroupInfo();
                            List<ChildInfo> list = new ArrayList<ChildInfo>();
                            Map<GroupInfo, List<ChildInfo>> map = new HashMap<GroupInfo, List<ChildInfo>>();

                            JSONObject jo2 = (JSONObject) ja1.get(j);
                            String serid = jo2.getString("deptid");
                            String name = jo2.getString("deptname");
                            groupInfo.setSerid(serid);
                            groupInfo.setName(name);
                            CacheData.groups.add(groupInfo);
                            JSONArray memberArray = jo2.getJSONArray("userlist");
                            if (memberArray.length() != 0) {
                                for (int k = 0; k < memberArray.length(); k++) {
                                    ChildInfo childInfo = new Gson().fromJson(memberArray.getJSONObject(k).toString(), ChildInfo.class);
                                    if (!TextUtils.isEmpty(childInfo.getChildId())) {
                                        childInfo.setChildId(childInfo.getChildId().replace(".0", ""));
                                    } else {
                                        childInfo.setChildId("");
                                    }
                                    if (!TextUtils.isEmpty(childInfo.getUserid())) {
                                        childInfo.setUserid(childInfo.getUserid().replace(".0", ""));
                                    }
                                    list.add(childInfo);
                                    CacheData.allMemberList.add(childInfo);
                                }
                                map.put(groupInfo, list);
                            }
                            CacheData.list.add(map);
                        }
                    }
                }
            }
        }
    }

    //处理服务器返回的通讯录信息
    public static void FormatJsonMemberThrowException(String json) throws JSONException {
        // Uses the non-real caches: homegroups and homelist for non-teachers, and
        // homegroups/homelist or groups/list for teachers.
        FormatJsonMemberThrowException(json, false);
    }

    //处理每一条通讯录信息
    public static void FormatJsonMemberThrowException(String json, boolean isRealOrder) throws JSONException {
        // Null input returns before any cache is touched.
        if (json == null)
            return;
        UserInfo user = BellSchApplication.getUserInfo();
        //将class转化为classinfo再进行解析
        if (user.getUserType().equals("T")) {
            // Every occurrence of class in the text becomes classinfo, so a server key class turns
            // into the classinfo key that dealTeacher tests for; this text rewrite runs before
            // parsing and reaches values too.
            json = json.replace("class", "classinfo");
        }

        JSONObject jo = new JSONObject(json);
        // The top level must be an object with a post array, or a JSONException goes to the
        // caller.
        JSONArray ja = jo.getJSONArray("post");
        // An empty post array leaves every cache, allMemberList included, as it was.
        if (ja.length() != 0) {
            {
                UserInfo userInfo = BellSchApplication.getUserInfo();
                // Reset once per call, so members from either branch collect in a fresh list; a
                // failure partway leaves it holding only the members read so far.
                CacheData.allMemberList = new ArrayList<ChildInfo>();
                // The user type is read again here; only the exact value T takes the teacher path,
                // and any other value uses dealClass with the same flag.
                if (userInfo.getUserType().equals("T")) {
                    dealTeacher(ja, isRealOrder);
                } else {
                    dealClass(ja, isRealOrder);

                }
            }
        }
    }

    //直接转化数据学生
    public static void FormatJasonStudentThrowException(String json) throws JSONException {
        // Wraps the raw array text in an object so getJSONArray can read it as post; text that is
        // not a JSON array fails here with JSONException.
        json = "{\"post\":" + json + "}";
        JSONObject jo = new JSONObject(json);
        JSONArray ja = jo.getJSONArray("post");
        if (ja.length() != 0) {
            // stuList gets a new list only when students are present, so an empty array keeps the
            // previous list. A missing key partway through leaves the new list holding the
            // students before it.
            CacheData.stuList = new ArrayList<StuInfo>();
            for (int i = 0; i < ja.length(); i++) {
                StuInfo stuInfo = new StuInfo();
                JSONObject jo1 = (JSONObject) ja.get(i);
                String schid = jo1.getString("schserid");
                String schname = jo1.getString("schname");
                String classid = jo1.getString("classid");
                String classname = jo1.getString("classname");
                String stuid = jo1.getString("stuserid");
                String stuname = jo1.getString("stuname");
                String stuphoto = jo1.getString("stuphoto");
                String stusex = jo1.getString("stusex");
                String stuemail = jo1.getString("stuemail");
                String stuintroduce = jo1.getString("stuintroduction");
                String oldstuid = jo1.getString("StuOldSerID");
                String oldStuname = jo1.getString("StuOldUserID");

                stuInfo.setClassId(classid);
                stuInfo.setClassName(classname);
                stuInfo.setSchname(schname);
                stuInfo.setSchserId(schid);
                stuInfo.setStuEmail(stuemail);
                stuInfo.setStuId(stuid);
                stuInfo.setStuName(stuname);
                stuInfo.setStuOlderId(oldstuid);
                stuInfo.setStuOlderName(oldStuname);
                stuInfo.setStuPhoto(stuphoto);
                stuInfo.setStuSex(stusex);
                stuInfo.setStuintroduce(stuintroduce);
                CacheData.stuList.add(stuInfo);
            }
        }
    }

    //处理服务器返回的学生权限信息
    public static void FormatJsonRightThrowExceotion(String json) throws JSONException {
        // Same wrapping as the student parser, so the input must be a JSON array of right objects.
        json = "{\"post\":" + json + "}";
        JSONObject jo = new JSONObject(json);
        JSONArray ja = jo.getJSONArray("post");
        if (ja.length() != 0) {
            // Replaced only for a non-empty array, so an empty response keeps the previous rights.
            CacheData.rightList = new ArrayList<RightInfo>();
            for (int i = 0; i < ja.length(); i++) {
                RightInfo rightInfo = new RightInfo();
                JSONObject jo1 = (JSONObject) ja.get(i);
                String plugid = jo1.getString("plugid");
                String plugname = jo1.getString("plugname");
                String plugimg = jo1.getString("plugimg");
                String modetype = jo1.getString("modetype");
                String unread = jo1.getString("unread");
                // All six keys must be present in every element; apiurl is stored through
                // setApourl.
                String apiurl = jo1.getString("apiurl");

                rightInfo.setPlugid(plugid);
                rightInfo.setPlugname(plugname);
                rightInfo.setPlugimg(plugimg);
                rightInfo.setModetype(modetype);
                rightInfo.setUnread(unread);
                rightInfo.setApourl(apiurl);
                CacheData.rightList.add(rightInfo);
            }
        }
    }

    /**
     * 处理班级下面的学生信息
     */
    public static void FormatJsonClassStudentThrowException(String json) throws JSONException {
        json = "{\"post\":" + json + "}";
        JSONObject jo = new JSONObject(json);
        JSONArray ja = jo.getJSONArray("post");
        // Logs the whole wrapped response at error level before the length check, so an empty
        // reply is logged too.
        KLog.e("学生返回：" + json);
        if (ja.length() != 0) {
            // Replaced only for non-empty input; an empty array keeps the earlier class roster.
            CacheData.classStuInfoList = new ArrayList<ClassStuInfo>();
            for (int i = 0; i < ja.length(); i++) {
                ClassStuInfo classStuInfo = new ClassStuInfo();
                JSONObject jo1 = (JSONObject) ja.get(i);
                // getInt turns the id into an integer, so 57.0 or "57" becomes "57" without the
                // ".0" stripping the other parsers need; text that is not a number throws.
                String stuid = jo1.getInt("stuserid") + "";
                String stuname = jo1.getString("stuname");
                String famid = jo1.getString("famserid");
                String famname = jo1.getString("famname");
                String stuTX = jo1.getString("stuphoto");
                String phoneNum = jo1.getString("StuCurrentTel");
                String stuOldID = jo1.getString("OldSerID");
                classStuInfo.setStuid(stuid);
                classStuInfo.setStuname(stuname);
                classStuInfo.setFamid(famid);
                classStuInfo.setFamname(famname);
                classStuInfo.setStuphoto(stuTX);
                classStuInfo.setPhoneNum(phoneNum);
                classStuInfo.setStuoldID(stuOldID);
                CacheData.classStuInfoList.add(classStuInfo);
            }
        }
    }
}
