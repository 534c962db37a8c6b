// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.List;

public class DiscussionDetail {
    DiscussionRecord discussion;
    List<DiscussionMemberRecord> members;

    public List<DiscussionMemberRecord> members() { return members; }
}
