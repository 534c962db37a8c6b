// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DiscussionDetailRequest {
    String tenantId;
    String discussionId;
    String clientId;
    String deviceId;

    public DiscussionDetailRequest(String tenantId, String discussionId, String clientId, String deviceId) {
        this(tenantId, discussionId, clientId);
        this.deviceId = deviceId;
    }

    public DiscussionDetailRequest(String tenantId, String discussionId, String clientId) {
        this.tenantId = tenantId;
        this.discussionId = discussionId;
        this.clientId = clientId;
    }
}
