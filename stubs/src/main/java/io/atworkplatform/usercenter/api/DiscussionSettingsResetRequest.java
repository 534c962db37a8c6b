// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.Map;

public class DiscussionSettingsResetRequest {
    String tenantId;
    String deviceId;
    String discussionId;
    String operator;
    boolean showNickname;
    Map<String, Boolean> moreSettings;

    public static DiscussionSettingsResetRequest newBuilder() { return new DiscussionSettingsResetRequest(); }
    public DiscussionSettingsResetRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DiscussionSettingsResetRequest deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public DiscussionSettingsResetRequest discussionId(String discussionId) { this.discussionId = discussionId; return this; }
    public DiscussionSettingsResetRequest operator(String operator) { this.operator = operator; return this; }
    public DiscussionSettingsResetRequest showNickname(boolean showNickname) { this.showNickname = showNickname; return this; }
    public DiscussionSettingsResetRequest moreSettings(Map<String, Boolean> moreSettings) { this.moreSettings = moreSettings; return this; }
    public DiscussionSettingsResetRequest build() { return this; }
}
