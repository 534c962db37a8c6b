// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.List;

public class DiscussionMemberKickRequest {
    String tenantId;
    String deviceId;
    String discussionId;
    String operator;
    List<String> members;

    public static DiscussionMemberKickRequest newBuilder() { return new DiscussionMemberKickRequest(); }
    public DiscussionMemberKickRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DiscussionMemberKickRequest deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public DiscussionMemberKickRequest discussionId(String discussionId) { this.discussionId = discussionId; return this; }
    public DiscussionMemberKickRequest operator(String operator) { this.operator = operator; return this; }
    public DiscussionMemberKickRequest members(List<String> members) { this.members = members; return this; }
    public DiscussionMemberKickRequest build() { return this; }
}
