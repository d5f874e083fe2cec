// Stand-in for the JPush SDK's TagAliasCallback: hears the result of setAliasAndTags (0 = ok).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
