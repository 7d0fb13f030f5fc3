package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
    /** The app's versionName from its package info; "" if the package cannot be read. */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be absent from the manifest, so null becomes "" as for an unreadable
            // package.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
