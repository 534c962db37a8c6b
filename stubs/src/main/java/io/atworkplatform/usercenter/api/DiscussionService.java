// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.List;

public interface DiscussionService {
    DiscussionDetail create(DiscussionCreateRequest request);

    DiscussionRecord get(DiscussionGetRequest request);

    DiscussionDetail getDetail(DiscussionDetailRequest request);

    void verifyOps(DiscussionOpsVerifyRequest request);

    void dismiss(DiscussionDismissRequest request);

    void resetProfile(DiscussionProfileResetRequest request);

    void resetSettings(DiscussionSettingsResetRequest request);

    void resetMemberSettings(DiscussionMemberSettingsResetRequest request);

    void join(DiscussionJoinRequest request);

    void kick(DiscussionMemberKickRequest request);

    void leave(DiscussionLeaveRequest request);

    List<DiscussionRecord> listMemberDiscussion(MemberDiscussionListRequest request);

    List<DiscussionDetail> listMemberDiscussionDetails(MemberDiscussionDetailListRequest request);

    DiscussionRecord avatar(DiscussionAvatarGenerateRequest request);
}
