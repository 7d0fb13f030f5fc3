/*
 * Declares the fetch and comment operations for class modules, each returning an RxJava
 * Observable. Most emit a Boolean result, while getMarkGrowth emits a list of strings, and most
 * take a request url and a t parameter.
 */
package com.elterel.hy.newBell.Modular.Model;

import java.util.List;

import rx.Observable;

public interface IModularModel {

    Observable<Boolean> getClassWork(String url, String t);

    Observable<Boolean> getClassNotice(String url, String t);

    Observable<Boolean> getClassCircle(String url, String t);

    Observable<Boolean> getClassTeacher();

    Observable<Boolean> getHonor(String url, String t);

    /**
     *  获取所有班级成长相册
     * */
    Observable<List<String>> getMarkGrowth();

    /**
     *  获取班级成长相册
     * */
    Observable<Boolean> getGrowth(String url, String t, String serID);


    Observable<Boolean> getRankGrowth(int type);


    Observable<Boolean> commentClassWork( String url, String t, String acserid, String content);


    Observable<Boolean> commentClassCircle(String url, String t, String serid, String CmtContent,  String ReUserID);
}
