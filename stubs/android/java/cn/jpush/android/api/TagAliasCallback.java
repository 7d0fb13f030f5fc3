// Stand-in for JPush's TagAliasCallback: told the result code (0 = success) of an alias/tag set.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
