/*
 * Plain mutable bean of user and session strings with a getter and setter per field and no other
 * logic. Every field is a String, including values that read like flags or ids, so callers compare
 * text rather than booleans or numbers.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

public class CustomerBean {

    /**
     * isfirst, isnewsd and login are kept as strings, not booleans, so any test on them has to be
     * a string comparison.
     */
    private String classid;
    private String isfirst;
    private String isnewsd;
    private String login;
    private String msg;
    private String newsname;
    private String pageHtml1;
    private String schserid;
    private String uid;
    private String urltem1;
    private String useremail;
    private String username;
    private String userphoto;
    private String usertel;
    private String usertype;
    /**
     * The token setter is declared further down, after the UserSexName accessors, not next to
     * getToken.
     */
    private String token;
    /**
     * These four fields start with a capital letter, so their setters assign them without "this."
     * because the parameter names differ in case.
     */
    private String UserSexName;
    private String UserSexID;
    private String AppID;
    private String SchName;


    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getIsfirst() {
        return isfirst;
    }

    public void setIsfirst(String isfirst) {
        this.isfirst = isfirst;
    }

    public String getIsnewsd() {
        return isnewsd;
    }

    public void setIsnewsd(String isnewsd) {
        this.isnewsd = isnewsd;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNewsname() {
        return newsname;
    }

    public void setNewsname(String newsname) {
        this.newsname = newsname;
    }

    public String getPageHtml1() {
        return pageHtml1;
    }

    public void setPageHtml1(String pageHtml1) {
        this.pageHtml1 = pageHtml1;
    }

    public String getSchserid() {
        return schserid;
    }

    public void setSchserid(String schserid) {
        this.schserid = schserid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrltem1() {
        return urltem1;
    }

    public void setUrltem1(String urltem1) {
        this.urltem1 = urltem1;
    }

    public String getUseremail() {
        return useremail;
    }

    public void setUseremail(String useremail) {
        this.useremail = useremail;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }

    public String getUsertel() {
        return usertel;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getToken() {
        return token;
    }

    public String getUserSexName() {
        return UserSexName;
    }

    public void setUserSexName(String userSexName) {
        // Assigns the field directly; the lower-case parameter does not shadow the capitalized
        // field name.
        UserSexName = userSexName;
    }

    public void setToken(String token) {
        this.token = token;
    }
    public String getUserSexID() {
        return UserSexID;
    }

    public void setUserSexID(String userSexID) {
        UserSexID = userSexID;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getSchName() {
        return SchName;
    }

    public void setSchName(String schName) {
        SchName = schName;
    }
}
