package com.elterel.hy.wsl.txedu.utils.badgeUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon. Launchers that show counts listen for the badge
 * broadcast; on others the call has no visible effect.
 */
public class BadgeUtil {

    /** Sets the count shown on the app's launcher icon (iconRes) back to zero. */
    public static void resetBadgeCount(Context context, int iconRes) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // Without a launcher activity there is no component to name, so no broadcast is sent.
        if (component == null) return;
        // The count is addressed by package and launcher class name, which listening launchers use
        // to find the icon.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", 0);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
