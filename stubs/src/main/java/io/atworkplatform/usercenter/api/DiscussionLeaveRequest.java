// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DiscussionLeaveRequest {
    String tenantId;
    String discussionId;
    String clientId;
    String deviceId;

    public DiscussionLeaveRequest(String tenantId, String discussionId, String clientId, String deviceId) {
        this.tenantId = tenantId;
        this.discussionId = discussionId;
        this.clientId = clientId;
        this.deviceId = deviceId;
    }
}
