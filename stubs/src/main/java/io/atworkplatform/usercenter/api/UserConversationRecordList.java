// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.List;

public class UserConversationRecordList {
    List<UserConversationRecord> conversations;

    public UserConversationRecordList(List<UserConversationRecord> conversations) { this.conversations = conversations; }
}
