/*
 * Stores one class post as a Realm model: its author, text, date, link and status, plus two child
 * lists of praise and comment records. Every field is public and is mirrored by a
 * realmGet$/realmSet$ pair from the proxy interface. Apart from getCommentBeens, the class has no
 * plain getter or setter, so callers use either the fields or the accessors. The two RealmList
 * fields tie this object to ClassWorkPraiseBean and ClassWorkCommentBean rows.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.RealmList;
import io.realm.ClassWorkBeanRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class ClassWorkBean extends RealmObject implements ClassWorkBeanRealmProxyInterface {
    /**
     * No field is marked as a primary key, so this class does not keep serID unique.
     */
    public String  serID ;
    public String modularType ;
    public String classID ;
    public String schID ;
    public String userID ;
    public String userName ;
    public String userPhoto ;
    public String title ;
    /**
     * java.util.Date is mutable, so on an unmanaged instance, changing the object returned by
     * realmGet$date alters this field as well.
     */
    public Date date ;
    public String content ;
    public String url ;
    /**
     * Primitive int, so it reads 0 until set and cannot hold null, unlike the boxed isHistory
     * below.
     */
    public int sendStatus ;
    public Boolean isHistory ;
    /**
     * Both lists stay null on an instance built with new until realmSet$ assigns them, so code
     * that iterates them there must check for null first.
     */
    public RealmList<ClassWorkPraiseBean> praiseBeens ;
    public RealmList<ClassWorkCommentBean> commentBeens ;

    @Override
    public Boolean realmGet$isHistory() {
        return isHistory;
    }

    @Override
    public String realmGet$serID() {
        return serID;
    }

    @Override
    public int realmGet$sendStatus() {
        return sendStatus;
    }

    @Override
    public String realmGet$userID() {
        return userID;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public String realmGet$userPhoto() {
        return userPhoto;
    }

    @Override
    public String realmGet$schID() {
        return schID;
    }

    @Override
    public String realmGet$classID() {
        return classID;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$modularType() {
        return modularType;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public RealmList<ClassWorkCommentBean> realmGet$commentBeens() {
        return commentBeens;
    }

    @Override
    public RealmList<ClassWorkPraiseBean> realmGet$praiseBeens() {
        return praiseBeens;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$isHistory(Boolean value) {
        this.isHistory = value;
    }

    @Override
    public void realmSet$serID(String value) {
        this.serID = value;
    }

    @Override
    public void realmSet$sendStatus(int value) {
        this.sendStatus = value;
    }

    @Override
    public void realmSet$userID(String value) {
        this.userID = value;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }

    @Override
    public void realmSet$userPhoto(String value) {
        this.userPhoto = value;
    }

    @Override
    public void realmSet$schID(String value) {
        this.schID = value;
    }

    @Override
    public void realmSet$classID(String value) {
        this.classID = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public void realmSet$modularType(String value) {
        this.modularType = value;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }

    @Override
    public void realmSet$commentBeens(RealmList<ClassWorkCommentBean> value) {
        this.commentBeens = value;
    }

    @Override
    public void realmSet$praiseBeens(RealmList<ClassWorkPraiseBean> value) {
        this.praiseBeens = value;
    }

    @Override
    public void realmSet$date(Date value) {
        this.date = value;
    }

    /**
     * The only plain getter. It reads the list through realmGet$commentBeens so a proxy can supply
     * the stored list, and it returns null on an unmanaged instance whose list was never set.
     */
    public RealmList<ClassWorkCommentBean> getCommentBeens() {
        return realmGet$commentBeens();
    }
}
