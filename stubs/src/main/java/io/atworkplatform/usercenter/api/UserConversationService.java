// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public interface UserConversationService {
    void settingsReset(UserConversationSettingsResetRequest request);

    UserConversationRecord get(UserConversationGetRequest request);

    UserConversationRecordList list(UserConversationListRequest request);
}
