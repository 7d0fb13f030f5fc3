/*
 * Holds thirty-five values as plain fields, read and written through getters and setters that
 * neither check nor convert anything. Most values are Strings, including counts such as sendCount,
 * signInCount and focusOnCount and flags such as isSignIn, iscloud and isopen, so callers parse or
 * compare text themselves. Only ReplayCount and commonQuestionCount are ints; they start at zero,
 * where every String starts as null. There is no declared constructor, so an instance begins empty
 * and is filled field by field.
 */
package com.elterel.hy.wsl.txedu.info;

public class UserInfo {
    /**
     * The accessors below use this capitalised name as it stands. The setter's parameter has
     * exactly the same name, so it needs this. to reach the field.
     */
    private String IsHomeUrl;
    private String classId;
    private String olderUserId;
    private String codeName;
    private String isSignIn;
    private String doname;
    private String userIntroduction;
    /**
     * username, uname and nusername are three separate fields. No method fills one from another,
     * so each must be set on its own.
     */
    private String username;
    private String sendCount;
    private String uname;
    private String userSex;
    /**
     * schserid and realSchserid have separate accessors; setting one never updates the other.
     */
    private String schserid;
    private String codeId;
    private String userEmail;
    private String userPhoto;
    private String className;
    private String userId;
    private String userType;
    private String signInCount;
    /**
     * rcToken and socketToken are two distinct Strings, each read and written only through its own
     * accessor pair.
     */
    private String rcToken;
    private String schname;
    private String teaClassId;
    private String upassword;
    private String focusOnCount;
    private String realSchserid;

    /**
     * These five String fields are declared apart from the first group but are handled the same
     * way, each through its own getter and setter.
     */
    private String iscloud;
    private String userPhoneNum;
    private String nusername;
    private String isopen;
    private String classcircleURL;

    private String isTandP;//是否是老师和家长

    private String teaType;//老师类型

    /**
     * Both counts are ints, unlike the String counters above, so they default to 0 rather than
     * null and need no parsing.
     */
    private int ReplayCount;
    private int commonQuestionCount;
    private String socketToken;

    public void setUserIntroduction(String userIntroduction) {
        this.userIntroduction = userIntroduction;
    }

    public String getIsHomeUrl() {
        return IsHomeUrl;
    }

    public void setIsHomeUrl(String IsHomeUrl) {
        this.IsHomeUrl = IsHomeUrl;
    }

    public String getIscloud() {
        return iscloud;
    }

    public void setIscloud(String iscloud) {
        this.iscloud = iscloud;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getRealSchserid() {
        return realSchserid;
    }

    public void setRealSchserid(String realSchserid) {
        this.realSchserid = realSchserid;
    }

    public void setClasscircleURL(String classcircleURL) {
        this.classcircleURL = classcircleURL;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setDoname(String doname) {
        this.doname = doname;
    }

    public void setFocusOnCount(String focusOnCount) {
        this.focusOnCount = focusOnCount;
    }

    public void setIsSignIn(String isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void setOlderUserId(String olderUserId) {
        this.olderUserId = olderUserId;
    }

    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }

    public void setSchserid(String schserid) {
        this.schserid = schserid;
    }

    /**
     * The counts set here and in setSignInCount and setFocusOnCount stay Strings. A caller adding
     * to them must parse first, and non-numeric text would fail only at that parse.
     */
    public void setSendCount(String sendCount) {
        this.sendCount = sendCount;
    }

    public void setSignInCount(String signInCount) {
        this.signInCount = signInCount;
    }

    public void setTeaClassId(String teaClassId) {
        this.teaClassId = teaClassId;
    }

    /**
     * Stores whatever String is passed in; no method here checks it against any set of allowed
     * values.
     */
    public void setTeaType(String teaType) {
        this.teaType = teaType;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUpassword(String upassword) {
        this.upassword = upassword;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public String getSchname() {
        return schname;
    }

    public void setSchname(String schname) {
        this.schname = schname;
    }

    public String getUsername() {
        return username;
    }

    public String getUserType() {
        return userType;
    }

    public String getNusername() {
        return nusername;
    }

    public void setNusername(String nusername) {
        this.nusername = nusername;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getDoname() {
        return doname;
    }

    public String getFocusOnCount() {
        return focusOnCount;
    }

    public String getIsSignIn() {
        return isSignIn;
    }

    public String getOlderUserId() {
        return olderUserId;
    }

    public String getRcToken() {
        return rcToken;
    }

    public String getSchserid() {
        return schserid;
    }

    public String getSendCount() {
        return sendCount;
    }

    public String getSignInCount() {
        return signInCount;
    }

    public String getTeaClassId() {
        return teaClassId;
    }

    public String getTeaType() {
        return teaType;
    }

    public String getUname() {
        return uname;
    }

    public String getUpassword() {
        return upassword;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIntroduction() {
        return userIntroduction;
    }

    public String getClasscircleURL() {
        return classcircleURL;
    }

    public String getIsTandP() {
        return isTandP;
    }

    /**
     * Kept as a String, so callers test its text value rather than a boolean.
     */
    public void setIsTandP(String isTandP) {
        this.isTandP = isTandP;
    }

    public int getReplayCount() {
        return ReplayCount;
    }

    /**
     * The parameter is lower-case replayCount while the field is ReplayCount, so the plain
     * assignment reaches the field without this.
     */
    public void setReplayCount(int replayCount) {
        ReplayCount = replayCount;
    }

    public int getCommonQuestionCount() {
        return commonQuestionCount;
    }

    /**
     * Takes any int, including negatives; nothing bounds the count.
     */
    public void setCommonQuestionCount(int commonQuestionCount) {
        this.commonQuestionCount = commonQuestionCount;
    }

    public String getSocketToken() {
        return socketToken;
    }

    public void setSocketToken(String socketToken) {
        this.socketToken = socketToken;
    }
}
