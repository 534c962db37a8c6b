// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.List;
import java.util.Map;

public class DiscussionCreateRequest {
    String tenantId;
    String deviceId;
    String operator;
    String name;
    String intro;
    List<String> members;
    Map<String, String> moreInfo;
    String type;

    public static DiscussionCreateRequest newBuilder() { return new DiscussionCreateRequest(); }
    public DiscussionCreateRequest userType() { this.type = "USER"; return this; }
    public DiscussionCreateRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DiscussionCreateRequest deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public DiscussionCreateRequest operator(String operator) { this.operator = operator; return this; }
    public DiscussionCreateRequest name(String name) { this.name = name; return this; }
    public DiscussionCreateRequest intro(String intro) { this.intro = intro; return this; }
    public DiscussionCreateRequest members(List<String> members) { this.members = members; return this; }
    public DiscussionCreateRequest moreInfo(Map<String, String> moreInfo) { this.moreInfo = moreInfo; return this; }
    public DiscussionCreateRequest build() { return this; }
}
