/*
 * Plain holder for one reply entry: serial id, user id and name, reply text, edit time and a
 * nested aclist1 list. Each getter and setter reads or writes its field unchanged. Because the
 * field names are capitalised, they match same-named JSON keys under Gson's default field naming.
 */
package com.elterel.hy.wsl.txedu.bean;

import java.util.List;

public class AclistBean  {

    private String SerID;
    private String UserID;
    private String UserName;
    private String ReplyMemo;
    private String EditTime;
    /**
     * aclist1 is a wildcard list, so no element type is enforced and callers must cast what they
     * read from it.
     */
    private List<?> aclist1;

    public String getSerID() {
        return SerID;
    }

    public void setSerID(String SerID) {
        this.SerID = SerID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getReplyMemo() {
        return ReplyMemo;
    }

    public void setReplyMemo(String ReplyMemo) {
        this.ReplyMemo = ReplyMemo;
    }

    public String getEditTime() {
        return EditTime;
    }

    public void setEditTime(String EditTime) {
        this.EditTime = EditTime;
    }

    public List<?> getAclist1() {
        return aclist1;
    }

    public void setAclist1(List<?> aclist1) {
        this.aclist1 = aclist1;
    }
}
