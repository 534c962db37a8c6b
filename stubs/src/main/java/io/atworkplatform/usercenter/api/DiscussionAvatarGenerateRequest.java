// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DiscussionAvatarGenerateRequest {
    String tenantId;
    String discussionId;
    String deviceId;
    String operator;

    public static DiscussionAvatarGenerateRequest newBuilder(String tenantId, String discussionId) {
        DiscussionAvatarGenerateRequest request = new DiscussionAvatarGenerateRequest();
        request.tenantId = tenantId;
        request.discussionId = discussionId;
        return request;
    }

    public DiscussionAvatarGenerateRequest deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public DiscussionAvatarGenerateRequest operator(String operator) { this.operator = operator; return this; }
    public DiscussionAvatarGenerateRequest build() { return this; }
}
