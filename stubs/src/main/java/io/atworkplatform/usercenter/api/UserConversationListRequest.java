// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class UserConversationListRequest {
    String tenantId;
    String[] clientIds;
    int skip;
    int limit;

    public static UserConversationListRequest newBuilder() { return new UserConversationListRequest(); }
    public UserConversationListRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public UserConversationListRequest clientIds(String[] clientIds) { this.clientIds = clientIds; return this; }
    public UserConversationListRequest skip(int skip) { this.skip = skip; return this; }
    public UserConversationListRequest limit(int limit) { this.limit = limit; return this; }
    public UserConversationListRequest build() { return this; }
}
