// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class UserConversationGetRequest {
    String tenantId;
    String clientId;
    String participantId;

    public static UserConversationGetRequest newBuilder() { return new UserConversationGetRequest(); }
    public UserConversationGetRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public UserConversationGetRequest clientId(String clientId) { this.clientId = clientId; return this; }
    public UserConversationGetRequest participantId(String participantId) { this.participantId = participantId; return this; }
    public UserConversationGetRequest build() { return this; }
}
