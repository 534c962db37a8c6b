// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.List;

public class DiscussionJoinRequest {
    String tenantId;
    String deviceId;
    String discussionId;
    String operator;
    List<String> members;

    public static DiscussionJoinRequest newBuilder() { return new DiscussionJoinRequest(); }
    public DiscussionJoinRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DiscussionJoinRequest deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public DiscussionJoinRequest discussionId(String discussionId) { this.discussionId = discussionId; return this; }
    public DiscussionJoinRequest operator(String operator) { this.operator = operator; return this; }
    public DiscussionJoinRequest members(List<String> members) { this.members = members; return this; }
    public DiscussionJoinRequest build() { return this; }
}
