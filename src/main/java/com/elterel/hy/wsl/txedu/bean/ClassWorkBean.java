/*
 * Loads one page of class posts from the API and turns the JSON reply into ClassWorkBean objects,
 * each with the names of its likers and a flat list of comments. getPageAt reads the class id,
 * school id and time window from the inherited param map, calls getClassWork on the IO scheduler,
 * parses the reply string with JsonData and delivers the list on the Android main thread. JsonData
 * builds each post, joins its likers into one display string, and flattens top-level comments and
 * their replies into ClassWorkCommentInfo rows in reading order. A missing key ends parsing early.
 */
package com.elterel.hy.wsl.txedu.bean;

import android.text.TextUtils;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.info.ClassWorkCommentInfo;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * An instance plays one of two roles: as a loader it holds the param map that getPageAt uses, and
 * as an item it holds one parsed post.
 */
public class ClassWorkBean extends BaseEntity.ListBean {

    private String title;
    private String username;
    private String serid;
    private String url;
    private String filetype;
    private String isread;
    private String time;
    private String type;
    private String userid;
    private String userphoto;
    /**
     * Holds the likers already joined into one display string, for example "A老师，B家长", rather than
     * a list.
     */
    private String praiserPeople;
    /**
     * Comments and replies flattened in display order, with each reply placed after the comment it
     * answers.
     */
    private List<ClassWorkCommentInfo> list;
    private String apiUrl;
    /**
     * JsonData does not set isLiked, so every parsed post starts with false.
     */
    private boolean isLiked;
    public void setList(List<ClassWorkCommentInfo> list) {
        this.list = list;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }


    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setType(String type) {
        this.type = type;
    }



    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }


    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getSerid() {
        return serid;
    }

    public String getUrl() {
        return url;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getIsread() {
        return isread;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public void setPraiserPeople(String praiserPeople) {
        this.praiserPeople = praiserPeople;
    }

    public String getPraiserPeople() {
        return praiserPeople;
    }

    public List<ClassWorkCommentInfo> getList() {
        return list;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    @Override
    public Observable<List<ClassWorkBean>> getPageAt(int page) {
        // The first argument "4" is fixed and the page size comes from Constants.PAGE_SIZE. The
        // four filters come from the param map that setParam stores, so that map should be set
        // before the first page is requested.
        return BellSchApplication.getInstance().getApiService().getClassWork("4",
                ApiUtil.getValue(param,"key_class_id"),
                ApiUtil.getValue(param,"key_school_id"),
                ApiUtil.getValue(param, "key_start_time"),
                ApiUtil.getValue(param, "key_end_time"),
                String.valueOf(Constants.PAGE_SIZE),
                String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    // Parsing runs before observeOn, so it happens on the background thread that
                    // emits the reply, and only the finished list reaches the main thread.
                    List<ClassWorkBean> datas = JsonData(s);
                    return datas;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parses the reply into posts. On any JSONException it prints the stack trace and returns the
     * posts completed so far instead of throwing. For example, if the third post lacks a key, the
     * result holds only the first two, and if "post" itself is missing the result is empty.
     */
    private List<ClassWorkBean> JsonData(String result) {
        List<ClassWorkBean> list = new ArrayList<>();
        try {
            JSONObject jso = new JSONObject(result);
            JSONArray ja = jso.getJSONArray("post");
            if (ja.length() != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    List<ClassWorkCommentInfo> commentlist = new ArrayList<>();
                    // Each post gets a new bean whose param stays null, so it is used only as a
                    // data item here.
                    ClassWorkBean classWorkInfo = new ClassWorkBean();
                    JSONObject jo = (JSONObject) ja.get(i);
                    // getString throws when a key is missing, which ends the whole parse. Key
                    // spelling is mixed, such as "SerID" and "userid", and each key must match the
                    // reply exactly.
                    String serid = jo.getString("SerID");//发表圈圈id
                    String userid = jo.getString("userid");//用户ID
                    String type = jo.getString("type");
                    String title = jo.getString("title");
                    String time = jo.getString("datetime");
                    String fileType = jo.getString("Modular");
                    String url = jo.getString("url");
                    String userphoto = jo.getString("TeaPhoto");
                    String username = jo.getString("TeaName");

                    classWorkInfo.setSerid(serid);
                    classWorkInfo.setUserid(userid);
                    classWorkInfo.setType(type);
                    classWorkInfo.setTitle(title);
                    classWorkInfo.setTime(time);
                    classWorkInfo.setFiletype(fileType);
                    classWorkInfo.setUrl(url);
                    classWorkInfo.setUserphoto(userphoto);
                    classWorkInfo.setUsername(username);
                    classWorkInfo.setApiUrl("");
                    // Starts empty, so a post with no likes gets "" as its liker text.
                    String praisePeople = "";
                    JSONArray prlist = jo.getJSONArray("prlist");
                    if (prlist.length() != 0) {
                        for (int j = 0; j < prlist.length(); j++) {
                            JSONObject pjo = (JSONObject) prlist.get(j);
                            String pusername = pjo.getString("TeaName");
                            pjo.getString("userphoto");
                            String pusertype = pjo.getString("UserType");
                            // Android's org.json getString turns a JSON null into the text "null",
                            // so that text is treated the same as an empty name and replaced with
                            // 匿名.
                            if (TextUtils.isEmpty(pusername)||"null".equals(pusername)) {
                                pusername = "匿名";
                            }
                            // Only an exact "T" gets the teacher suffix 老师; any other type,
                            // including an empty one, gets the parent suffix 家长.
                            if (pusertype.equals("T")) {
                                pusername = pusername + "老师";
                            } else {
                                pusername = pusername + "家长";
                            }
                            // The first name is added bare and each later name follows a
                            // full-width comma; for example, likers A of type T and an unnamed
                            // parent give "A老师，匿名家长".
                            if (j == 0) {
                                praisePeople = praisePeople + pusername;
                            } else {
                                praisePeople = praisePeople + "，" + pusername;
                            }
                        }
                    }
                    classWorkInfo.setPraiserPeople(praisePeople);
                    // aclist is required on every post; if it is missing, that post and every
                    // later post are dropped.
                    JSONArray aclist = jo.getJSONArray("aclist");
                    if (aclist.length() != 0) {
                        for (int m = 0; m < aclist.length(); m++) {
                            ClassWorkCommentInfo commentInfo = new ClassWorkCommentInfo();
                            JSONObject cjo = (JSONObject) aclist.get(m);
                            String cserid = cjo.getString("SerID");
                            String cuserid = cjo.getString("UserSerID");
                            String cusername = cjo.getString("UserName");
                            String cusertype = cjo.getString("UserType");
                            String content = cjo.getString("ReMsg");
                            if (TextUtils.isEmpty(cusername)||"null".equals(cusername)) {
                                cusername = "匿名";
                            }
                            if (cusertype.equals("T")) {
                                cusername = cusername + "老师";
                            } else {
                                cusername = cusername + "家长";
                            }
                            // A top-level comment reads as speaker, full-width colon, then
                            // message, for example "A家长：hi".
                            String comment = cusername + "：" + content;
                            commentInfo.setSerid(cserid);
                            commentInfo.setSendid(cuserid);
                            commentInfo.setCommentStr(comment);
                            // The comment is added before its replies, so each reply row follows
                            // the comment it answers.
                            commentlist.add(commentInfo);
                            JSONArray aclist1 = cjo.getJSONArray("aclist1");
                            if (aclist1.length() != 0) {
                                for (int n = 0; n < aclist1.length(); n++) {
                                    ClassWorkCommentInfo commentInfo1 = new ClassWorkCommentInfo();
                                    JSONObject cjo1 = (JSONObject) aclist1.get(n);
                                    // A reply row takes PreSerID as its id, not a SerID of its
                                    // own.
                                    String sendSerid = cjo1.getString("PreSerID");
                                    String senduserid = cjo1.getString("UserSerID");
                                    String sendusername = cjo1.getString("UserName");
                                    String sendusertype = cjo1.getString("UserType");
                                    if (TextUtils.isEmpty(sendusername)||"null".equals(sendusername)) {
                                        sendusername = "匿名";
                                    }
                                    if (sendusertype.equals("T")) {
                                        sendusername = sendusername + "老师";
                                    } else {
                                        sendusername = sendusername + "家长";
                                    }
                                    cjo1.getString("SendSerID");
                                    // The Send* fields name the person being replied to, while
                                    // UserName is the person replying, which gives text like
                                    // "A老师回复B家长：ok".
                                    String rusername = cjo1.getString("SendUserName");
                                    String rusertype = cjo1.getString("SendUserType");
                                    if (TextUtils.isEmpty(rusername)||"null".equals(rusername)) {
                                        rusername = "匿名";
                                    }
                                    if (rusertype.equals("T")) {
                                        rusername = rusername + "老师";
                                    } else {
                                        rusername = rusername + "家长";
                                    }
                                    String rcontent = cjo1.getString("ReMsg");
                                    String rcomment = sendusername + "回复" + rusername + "：" + rcontent;
                                    commentInfo1.setSerid(sendSerid);
                                    commentInfo1.setSendid(senduserid);
                                    commentInfo1.setCommentStr(rcomment);
                                    commentlist.add(commentInfo1);
                                }
                            }
                        }
                    }
                    // commentlist is created fresh for each post, so comments never carry over
                    // between posts.
                    classWorkInfo.setList(commentlist);
                    list.add(classWorkInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  list;
    }
}
