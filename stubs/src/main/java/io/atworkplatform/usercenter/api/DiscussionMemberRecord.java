// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.Map;

public class DiscussionMemberRecord {
    String username;
    String nickname;
    long joinTime;
    boolean pushEnabled;
    Map<String, Boolean> moreSettings;

    public String username() { return username; }
    public long joinTime() { return joinTime; }
}
