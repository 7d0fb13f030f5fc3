/*
 * Plain holder for one like entry, carrying a static id, a teacher name, a user serial id and a
 * user type as strings; each accessor reads or writes its field directly, with no null check or
 * trimming.
 */
package com.elterel.hy.wsl.txedu.bean;

public class AllLikeBean {

    private String StaticID;
    private String TeaName;
    private String UserSerID;
    private String UserType;

    public String getStaticID() {
        return StaticID;
    }

    public void setStaticID(String staticID) {
        StaticID = staticID;
    }

    public String getTeaName() {
        return TeaName;
    }

    public void setTeaName(String teaName) {
        TeaName = teaName;
    }

    public String getUserSerID() {
        return UserSerID;
    }

    public void setUserSerID(String userSerID) {
        UserSerID = userSerID;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
