/*
 * Public-field holder for one group member: ids, name, photo, user type and edit time.
 */
package com.elterel.hy.wsl.txedu.bean;

public class ChatUserBean {

    public String SerID;
    public String SchSerID;
    public String GroupID;
    public String UserID;
    public String UserName;
    public String UserPhoto;
    public String UserType;
    public String EditTime;

}
