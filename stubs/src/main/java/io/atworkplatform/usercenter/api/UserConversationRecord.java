// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.Map;

public class UserConversationRecord {
    String tenantId;
    String clientId;
    String participantId;
    boolean stickyEnabled;
    boolean notifyEnabled;
    boolean trafficLimitEnabled;
    Map<String, String> moreSettings;
}
