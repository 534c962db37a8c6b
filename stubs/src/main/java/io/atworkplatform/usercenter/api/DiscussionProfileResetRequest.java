// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.Map;

public class DiscussionProfileResetRequest {
    String tenantId;
    String deviceId;
    String discussionId;
    String operator;
    String name;
    String notice;
    String intro;
    String avatar;
    Map<String, String> moreInfo;

    public static DiscussionProfileResetRequest newBuilder() { return new DiscussionProfileResetRequest(); }
    public DiscussionProfileResetRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DiscussionProfileResetRequest deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public DiscussionProfileResetRequest discussionId(String discussionId) { this.discussionId = discussionId; return this; }
    public DiscussionProfileResetRequest operator(String operator) { this.operator = operator; return this; }
    public DiscussionProfileResetRequest name(String name) { this.name = name; return this; }
    public DiscussionProfileResetRequest notice(String notice) { this.notice = notice; return this; }
    public DiscussionProfileResetRequest intro(String intro) { this.intro = intro; return this; }
    public DiscussionProfileResetRequest avatar(String avatar) { this.avatar = avatar; return this; }
    public DiscussionProfileResetRequest moreInfo(Map<String, String> moreInfo) { this.moreInfo = moreInfo; return this; }
    public DiscussionProfileResetRequest build() { return this; }
}
