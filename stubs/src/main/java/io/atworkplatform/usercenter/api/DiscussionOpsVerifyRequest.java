// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DiscussionOpsVerifyRequest {
    String tenantId;
    String discussionId;
    Ops ops;
    String operator;

    public static DiscussionOpsVerifyRequest newBuilder(String tenantId, String discussionId) {
        DiscussionOpsVerifyRequest request = new DiscussionOpsVerifyRequest();
        request.tenantId = tenantId;
        request.discussionId = discussionId;
        return request;
    }

    public DiscussionOpsVerifyRequest ops(Ops ops) { this.ops = ops; return this; }
    public DiscussionOpsVerifyRequest operator(String operator) { this.operator = operator; return this; }
    public DiscussionOpsVerifyRequest build() { return this; }

    public enum Ops {
        DISMISS, RESET_PROFILE, MEMBER_JOIN, MEMBER_KICK, MEMBER_LEAVE
    }
}
