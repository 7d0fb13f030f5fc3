// Stand-in for JPush's JPushInterface (a push service, not available here): setting the alias and
// tags succeeds at once, reporting code 0 with what was set.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public final class JPushInterface {
    private JPushInterface() {}

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // JPush answers later, once its server replies; here the callback runs synchronously.
        if (callback != null) callback.gotResult(0, alias, tags);
    }
}
