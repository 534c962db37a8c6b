/*
 * Exposes the caller's view of discussions under /user/{username}. It lists the discussions they
 * belong to, in summary or detail form, lets them leave one, and saves their own settings in one.
 * Tenant and client ids come from ClientContext. Leaving follows the same verify-then-act order as
 * DiscussionResource, sending MEMBER_LEAVE to verifyOps before leave. The member settings call
 * goes straight to the service.
 */
package io.fennolix.usercenter;

import io.fennolix.domain.identityaccess.Client;
import io.fennolix.domain.identityaccess.ClientContext;
import io.atworkplatform.usercenter.api.DiscussionDetail;
import io.atworkplatform.usercenter.api.DiscussionLeaveRequest;
import io.atworkplatform.usercenter.api.DiscussionMemberSettingsResetRequest;
import io.atworkplatform.usercenter.api.DiscussionOpsVerifyRequest;
import io.atworkplatform.usercenter.api.DiscussionRecord;
import io.atworkplatform.usercenter.api.DiscussionService;
import io.atworkplatform.usercenter.api.MemberDiscussionDetailListRequest;
import io.atworkplatform.usercenter.api.MemberDiscussionListRequest;

import java.util.List;
import java.util.Map;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("/user")
public class UserDiscussionResource {
    private final DiscussionService discussionService;

    public UserDiscussionResource(DiscussionService discussionService) {
        this.discussionService = discussionService;
    }

    /**
     * 查询用户的所有群聊视图
     *
     * @param username
     * @return
     */
    @GET
    @Path("/{username}/discussions")
    @Produces("application/json")
    public List<DiscussionRecord> discussions(@PathParam("username") String username) {
        Client client = ClientContext.get();
        // Both list requests carry only tenant and client id. This one returns DiscussionRecord
        // items, while discussionsDetail returns DiscussionDetail items from a separate service
        // call.
        return discussionService.listMemberDiscussion(new MemberDiscussionListRequest(
                client.tenantId()
                , client.clientId()));
    }

    /**
     * 查询用户的所有群聊详情视图
     *
     * @param username
     * @return
     */
    @GET
    @Path("/{username}/discussions/detail")
    @Produces("application/json")
    public List<DiscussionDetail> discussionsDetail(@PathParam("username") String username) {
        Client client = ClientContext.get();
        return discussionService.listMemberDiscussionDetails(new MemberDiscussionDetailListRequest(
                client.tenantId()
                , client.clientId()));
    }

    /**
     * 退出群聊
     *
     * @param username
     * @param discussionId
     */
    @DELETE
    @Path("/{username}/discussion/{discussionId}")
    @Produces("application/json")
    public void leaveDiscussion(@PathParam("username") String username, @PathParam("discussionId") String discussionId) {
        Client client = ClientContext.get();

        // verifyOps must run first. Its result is not read, so only a thrown exception keeps leave
        // from running.
        DiscussionOpsVerifyRequest opsVerifyRequest = DiscussionOpsVerifyRequest.newBuilder(client.tenantId(), discussionId)
                .ops(DiscussionOpsVerifyRequest.Ops.MEMBER_LEAVE)
                .operator(client.clientId())
                .build();
        discussionService.verifyOps(opsVerifyRequest);

        // Argument order is tenant, discussion, client, device, matching DiscussionGetRequest
        // rather than DiscussionDismissRequest.
        DiscussionLeaveRequest request = new DiscussionLeaveRequest(client.tenantId()
                , discussionId
                , client.clientId()
                , client.deviceId());

        discussionService.leave(request);
    }

    /**
     * 同步群聊成员的配置
     *
     * @param username
     * @param discussionId
     * @param dto
     */
    @POST
    @Path("/{username}/discussion/{discussionId}/settings")
    @Produces("application/json")
    public void resetDiscussionMemberSettings(@PathParam("username") String username, @PathParam("discussionId") String discussionId, DiscussionMemberSettingsDTO dto) {
        Client client = ClientContext.get();
        // The caller is the operator, and no device id is sent. If the body leaves fields out,
        // pushEnabled arrives as false and nickname or moreSettings as null.
        DiscussionMemberSettingsResetRequest request = DiscussionMemberSettingsResetRequest.newBuilder()
                .tenantId(client.tenantId())
                .discussionId(discussionId)
                .operator(client.clientId())
                .nickname(dto.nickname)
                .pushEnabled(dto.pushEnabled)
                .moreSettings(dto.moreSettings)
                .build();

        discussionService.resetMemberSettings(request);
    }

    /**
     * Body of resetDiscussionMemberSettings: a nickname, a push flag and a map of named boolean
     * settings for the calling member.
     */
    public static class DiscussionMemberSettingsDTO {
        String nickname;
        boolean pushEnabled;
        Map<String, Boolean> moreSettings;
    }
}
