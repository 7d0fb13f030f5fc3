/*
 * Declares delete and praise actions on posts keyed by a serial id and a ModeType code; the praise
 * calls return the response as an Observable String.
 */
package com.elterel.hy.newBell.Modular.Model;

import android.content.Context;

import rx.Observable;

public interface ModularActionModel {

    void deleteAction(Context context, String title, final String url, final String t, final String serID, int modeType, int sendStatus);

    void deleteBean(String url, String t, String serID, int modeType);

    Observable<String> praiseClassWork(String url, String t, String serID, String sendUserID, int modeType);

    Observable<String> praiseCircle(String url, String t, String serID, String ReUserID);


}
