/*
 * Declares the network calls behind the paged homework, leave and food lists as rx Observables.
 * Most calls emit a Boolean, while getTeacherCode emits a list of strings.
 */
package com.elterel.hy.newBell.ViewPageModular.Model;

import java.util.List;

import rx.Observable;

public interface IViewPageModularModel {
    Observable<Boolean> getHomeWorkFromNet(final String type, final String page, final String top);

    Observable<List<String>> getTeacherCode();

    Observable<Boolean> getLeaveFromNet(final String type, final String stuID, final String page, final String top);

    Observable<Boolean> getLeaveStudentListFromNet();

    Observable<Boolean> getFoodFromNet(final String type, final String page, final String top);

    Observable<Boolean> getFoodSendRight();
}
