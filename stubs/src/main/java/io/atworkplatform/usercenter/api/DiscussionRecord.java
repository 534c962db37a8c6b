// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.Map;

public class DiscussionRecord {
    String tenantId;
    String discussionId;
    String type;
    String owner;
    String name;
    String intro;
    String notice;
    String avatar;
    Map<String, String> moreInfo;
    boolean showNickname;
    Map<String, Boolean> moreSettings;

    public String avatar() { return avatar; }
}
