// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.Map;

public class DiscussionMemberSettingsResetRequest {
    String tenantId;
    String discussionId;
    String operator;
    String nickname;
    boolean pushEnabled;
    Map<String, Boolean> moreSettings;

    public static DiscussionMemberSettingsResetRequest newBuilder() { return new DiscussionMemberSettingsResetRequest(); }
    public DiscussionMemberSettingsResetRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DiscussionMemberSettingsResetRequest discussionId(String discussionId) { this.discussionId = discussionId; return this; }
    public DiscussionMemberSettingsResetRequest operator(String operator) { this.operator = operator; return this; }
    public DiscussionMemberSettingsResetRequest nickname(String nickname) { this.nickname = nickname; return this; }
    public DiscussionMemberSettingsResetRequest pushEnabled(boolean pushEnabled) { this.pushEnabled = pushEnabled; return this; }
    public DiscussionMemberSettingsResetRequest moreSettings(Map<String, Boolean> moreSettings) { this.moreSettings = moreSettings; return this; }
    public DiscussionMemberSettingsResetRequest build() { return this; }
}
