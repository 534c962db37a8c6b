// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class MemberDiscussionListRequest {
    String tenantId;
    String clientId;

    public MemberDiscussionListRequest(String tenantId, String clientId) {
        this.tenantId = tenantId;
        this.clientId = clientId;
    }
}
