// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DiscussionDismissRequest {
    String tenantId;
    String discussionId;
    String deviceId;
    String operator;

    public DiscussionDismissRequest(String tenantId, String discussionId, String deviceId, String operator) {
        this.tenantId = tenantId;
        this.discussionId = discussionId;
        this.deviceId = deviceId;
        this.operator = operator;
    }
}
