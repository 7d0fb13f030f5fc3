/*
 * Declares the sending side of class modules. The send methods take an Intent, a Context and a
 * path, and the upload methods take text parameters, most with an int pos. Only updateIntroduce
 * hands anything back, as an Observable of String, so every other outcome must come from the
 * implementation's own side effects rather than a return value.
 */
package com.elterel.hy.newBell.Modular.Model;

import android.content.Context;
import android.content.Intent;

import rx.Observable;

public interface ISendModularModel {

    /**
     * Unlike the other upload methods, this one takes a save-seconds count and an isTop flag, with
     * the photo paths passed as a single String rather than a list.
     */
    void uploadClassGrowth(final String updata_t, final String param_t,
                         final String con, final String url,
                         final String sendTimeMills,
                         final String photoPaths, final int savaSecond, final Boolean isTop);


    void sendClassWork(Intent intent, final Context context, final String path);

    void sendClassNotice(Intent intent, final Context context, final String path);

    void sendHomeWork(Intent intent, final Context context, final String path);

    void sendClassHonor(Intent intent, final Context context, final String path);

    void sendClassCircle(Intent intent, final Context context, final String path);

    void sendClassGrowth(Intent intent, final Context context,final String name, final String con, final String url );


    Observable<String> updateIntroduce(String path, String param);

    void sendFood(Intent intent, final Context context, final String path);

    void upLoadFood(String updata_t, String param_t, String param_otherInfo, String time, int pos);

    void upLoadClassNotice(String updata_t, String param_t,  String param_start, String param_end, Boolean isTop, int pos);

    void upLoadClassWork(String updata_t, String param_t, String param_end, String time, int pos);

    void upLoadClassHonor(String updata_t, String param_t, String timeStart, int pos);

    void upLoadClassCircle(String updata_t, String param_t, String timeStart, int pos);

    void upLoadHomeWork(String updata_t, String param_t, String otherInfo, String timeStart, String name, int pos);
}
