// Stand-in for JPush's TagAliasCallback (JPush's Android SDK is served on no Maven repository).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
