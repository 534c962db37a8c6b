// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.Map;

public class UserConversationSettingsResetRequest {
    String tenantId;
    String clientId;
    String participantId;
    boolean stickyEnabled;
    boolean notifyEnabled;
    boolean trafficLimitEnabled;
    Map<String, String> moreSettings;

    public static UserConversationSettingsResetRequest newBuilder() { return new UserConversationSettingsResetRequest(); }
    public UserConversationSettingsResetRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public UserConversationSettingsResetRequest clientId(String clientId) { this.clientId = clientId; return this; }
    public UserConversationSettingsResetRequest participantId(String participantId) { this.participantId = participantId; return this; }
    public UserConversationSettingsResetRequest stickyEnabled(boolean stickyEnabled) { this.stickyEnabled = stickyEnabled; return this; }
    public UserConversationSettingsResetRequest notifyEnabled(boolean notifyEnabled) { this.notifyEnabled = notifyEnabled; return this; }
    public UserConversationSettingsResetRequest trafficLimitEnabled(boolean trafficLimitEnabled) { this.trafficLimitEnabled = trafficLimitEnabled; return this; }
    public UserConversationSettingsResetRequest moreSettings(Map<String, String> moreSettings) { this.moreSettings = moreSettings; return this; }
    public UserConversationSettingsResetRequest build() { return this; }
}
