/*
 * Serves discussion (group chat) endpoints under /discussion: read a discussion or its detail,
 * fetch or generate its avatar, create, dismiss, edit profile and settings, and add or remove
 * members. Every handler takes tenant, client and device ids from ClientContext and combines them
 * with the path discussionId before calling DiscussionService. Each change to an existing
 * discussion first sends a DiscussionOpsVerifyRequest naming the operation and the caller as
 * operator, then sends the matching change request. Creation and reads skip that step. Service
 * results are returned as JSON, and void handlers return no body.
 */
package io.fennolix.usercenter;

import io.fennolix.domain.identityaccess.Client;
import io.fennolix.domain.identityaccess.ClientContext;
import io.atworkplatform.usercenter.api.DiscussionAvatarGenerateRequest;
import io.atworkplatform.usercenter.api.DiscussionCreateRequest;
import io.atworkplatform.usercenter.api.DiscussionDetail;
import io.atworkplatform.usercenter.api.DiscussionDetailRequest;
import io.atworkplatform.usercenter.api.DiscussionDismissRequest;
import io.atworkplatform.usercenter.api.DiscussionGetRequest;
import io.atworkplatform.usercenter.api.DiscussionJoinRequest;
import io.atworkplatform.usercenter.api.DiscussionMemberKickRequest;
import io.atworkplatform.usercenter.api.DiscussionOpsVerifyRequest;
import io.atworkplatform.usercenter.api.DiscussionProfileResetRequest;
import io.atworkplatform.usercenter.api.DiscussionRecord;
import io.atworkplatform.usercenter.api.DiscussionService;
import io.atworkplatform.usercenter.api.DiscussionSettingsResetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

@Path("/discussion")
public class DiscussionResource {
    /**
     * Key of the single entry in the map that avatar returns.
     */
    private static final String MEDIA_ID = "media_id";

    private final DiscussionService discussionService;

    public DiscussionResource(DiscussionService discussionService) {
        // Fails at construction, so a missing service shows up when the resource is built rather
        // than on the first request.
        Assert.notNull(discussionService, "discussionService must not be null.");
        this.discussionService = discussionService;
    }

    /**
     * 查询群聊记录
     *
     * @param discussionId
     * @return
     */
    @GET
    @Path("/{discussionId}")
    @Produces("application/json")
    public DiscussionRecord get(@PathParam("discussionId") String discussionId) {
        Client client = ClientContext.get();

        // Argument order here is tenant, discussion, client, device. The dismiss request below
        // uses a different order.
        return discussionService.get(new DiscussionGetRequest(
                client.tenantId()
                , discussionId
                , client.clientId()
                , client.deviceId()));
    }
    /**
     * 查询群聊详情
     *
     * @param discussionId
     * @return
     */
    @GET
    @Path("/{discussionId}/detail")
    @Produces("application/json")
    public DiscussionDetail detail(@PathParam("discussionId") String discussionId) {
        Client client = ClientContext.get();

        return discussionService.getDetail(new DiscussionDetailRequest(
                client.tenantId()
                , discussionId
                , client.clientId()
                , client.deviceId()));
    }

    /**
     * 查询讨论组头像
     *
     * @param discussionId
     * @param force
     * @return
     */
    @GET
    @Path("/{discussionId}/avatar")
    @Produces("application/json")
    public Map<String, String> avatar(@PathParam("discussionId") String discussionId, @QueryParam("force") boolean force) {
        Client client = ClientContext.get();

        Map<String, String> map = new HashMap<>();

        // force comes from the query string. When it is absent it is false under JAX-RS rules for
        // primitives, so the stored avatar is tried first.
        if (!force) {
            DiscussionRecord record = discussionService.get(new DiscussionGetRequest(
                    client.tenantId(),
                    discussionId,
                    client.clientId(),
                    client.deviceId()));

            // isBlank treats null, empty and whitespace-only strings as blank. Example:
            // force=false with a stored avatar "abc" returns {media_id: abc} after one service
            // call. With a stored avatar of "  ", the check fails and the code falls through to
            // generate an avatar.
            if (!StringUtils.isBlank(record.avatar())) {
                map.put(MEDIA_ID, record.avatar());
                return map;
            }
        }

        // Reached when force is true or no non-blank avatar is stored. The generated record's
        // avatar is put in the map without a blank check.
        DiscussionRecord record = discussionService.avatar(
                DiscussionAvatarGenerateRequest.newBuilder(client.tenantId(), discussionId)
                        .deviceId(client.deviceId())
                        .operator(client.clientId())
                        .build());
        map.put(MEDIA_ID, record.avatar());
        return map;
    }

    /**
     * 移除群聊
     *
     * @param discussionId
     */
    @DELETE
    @Path("/{discussionId}")
    @Produces("application/json")
    public void delete(@PathParam("discussionId") String discussionId) {
        Client client = ClientContext.get();

        DiscussionOpsVerifyRequest opsVerifyRequest = DiscussionOpsVerifyRequest.newBuilder(client.tenantId(), discussionId)
                .ops(DiscussionOpsVerifyRequest.Ops.DISMISS)
                .operator(client.clientId())
                .build();
        // The verify result is not read, so it can only stop the dismiss by throwing. Keep it
        // before dismiss so nothing changes when verification fails.
        discussionService.verifyOps(opsVerifyRequest);

        // This constructor takes deviceId before clientId, the reverse of DiscussionGetRequest.
        // Keep the positions as written.
        DiscussionDismissRequest request = new DiscussionDismissRequest(
                client.tenantId()
                , discussionId
                , client.deviceId(),
                client.clientId());
        discussionService.dismiss(request);
    }

    /**
     * 创建群聊
     *
     * @param dto
     * @return
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public DiscussionDetail create(DiscussionDto dto) {
        Client client = ClientContext.get();

        // No verify step runs here; the caller is set as operator of the new discussion.
        // userType() is called with no argument and takes nothing from the DTO.
        DiscussionCreateRequest request = DiscussionCreateRequest.newBuilder()
                .tenantId(client.tenantId())
                .deviceId(client.deviceId())
                .operator(client.clientId())
                .name(dto.name)
                .userType()
                .intro(dto.intro)
                .members(dto.members)
                .moreInfo(dto.moreInfo)
                .build();
        return discussionService.create(request);
    }

    /**
     * Body of create. members and moreInfo are passed to the builder as they arrive.
     */
    public static class DiscussionDto {
        String name;
        String intro;
        List<String> members;
        Map<String, String> moreInfo;
    }

    /**
     * 重置群聊配置
     */
    @POST
    @Path("/{discussionId}/profile")
    @Consumes("application/json")
    @Produces("application/json")
    public void resetProfile(@PathParam("discussionId") String discussionId, DiscussionProfileDTO dto) {
        Client client = ClientContext.get();

        // Checks RESET_PROFILE for the caller before any profile field is sent.
        DiscussionOpsVerifyRequest opsVerifyRequest = DiscussionOpsVerifyRequest.newBuilder(client.tenantId(), discussionId)
                .ops(DiscussionOpsVerifyRequest.Ops.RESET_PROFILE)
                .operator(client.clientId())
                .build();
        discussionService.verifyOps(opsVerifyRequest);

        // Every DTO field is passed through, including null for any field the body leaves out.
        DiscussionProfileResetRequest request = DiscussionProfileResetRequest.newBuilder()
                .tenantId(client.tenantId())
                .deviceId(client.deviceId())
                .discussionId(discussionId)
                .operator(client.clientId())
                .name(dto.name)
                .notice(dto.notice)
                .intro(dto.intro)
                .avatar(dto.avatar)
                .moreInfo(dto.moreInfo)
                .build();
        discussionService.resetProfile(request);
    }

    public static class DiscussionProfileDTO {
        String name;
        String notice;
        String intro;
        String avatar;
        Map<String, String> moreInfo;
    }

    /**
     * 重置群聊设置
     */
    @POST
    @Path("/{discussionId}/settings")
    @Consumes("application/json")
    @Produces("application/json")
    public void resetSettings(@PathParam("discussionId") String discussionId, GroupSettingsDTO dto) {
        Client client = ClientContext.get();

        DiscussionOpsVerifyRequest opsVerifyRequest = DiscussionOpsVerifyRequest.newBuilder(client.tenantId(), discussionId)
                .ops(DiscussionOpsVerifyRequest.Ops.RESET_PROFILE)
                .operator(client.clientId())
                .build();
        discussionService.verifyOps(opsVerifyRequest);

        // showNickname is a primitive, so when the body leaves it out it stays false, not null.
        DiscussionSettingsResetRequest request = DiscussionSettingsResetRequest.newBuilder()
                .tenantId(client.tenantId())
                .deviceId(client.deviceId())
                .discussionId(discussionId)
                .operator(client.clientId())
                .showNickname(dto.showNickname)
                .moreSettings(dto.moreSettings)
                .build();
        discussionService.resetSettings(request);
    }

    /**
     * Body of resetSettings: one fixed flag plus a map of named boolean settings.
     */
    public static class GroupSettingsDTO {
        boolean showNickname;
        Map<String, Boolean> moreSettings;
    }

    /**
     * 新增或则移除群聊成员
     *
     * @param discussionId
     * @param dto
     */
    @POST
    @Path("/{discussionId}/members")
    @Consumes("application/json")
    @Produces("application/json")
    public void membersOps(@PathParam("discussionId") String discussionId, DiscussionMembersDTO dto) {
        Client client = ClientContext.get();
        // Switching on a null dto.ops throws NullPointerException, so a body without ops fails
        // before any service call. The default branch is empty, so a value without a case returns
        // without calling the service.
        switch (dto.ops) {
            case JOIN:
                doJoinMembers(client, discussionId, dto.members);
                break;
            case KICK:
                doKickMembers(client, discussionId, dto.members);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the resource's JOIN to DiscussionOpsVerifyRequest.Ops.MEMBER_JOIN, verifies it, then
     * adds the members. The same client and member list are used for both requests.
     */
    private void doJoinMembers(Client client, String discussionId, List<String> members) {
        DiscussionOpsVerifyRequest opsVerifyRequest = DiscussionOpsVerifyRequest.newBuilder(client.tenantId(), discussionId)
                .ops(DiscussionOpsVerifyRequest.Ops.MEMBER_JOIN)
                .operator(client.clientId())
                .build();
        discussionService.verifyOps(opsVerifyRequest);

        DiscussionJoinRequest request = DiscussionJoinRequest.newBuilder()
                .tenantId(client.tenantId())
                .deviceId(client.deviceId())
                .discussionId(discussionId)
                .operator(client.clientId())
                .members(members)
                .build();
        discussionService.join(request);
    }

    /**
     * Mirror of doJoinMembers for KICK: verifies MEMBER_KICK, then removes the listed members
     * through kick.
     */
    private void doKickMembers(Client client, String discussionId, List<String> members) {
        DiscussionOpsVerifyRequest opsVerifyRequest = DiscussionOpsVerifyRequest.newBuilder(client.tenantId(), discussionId)
                .ops(DiscussionOpsVerifyRequest.Ops.MEMBER_KICK)
                .operator(client.clientId())
                .build();
        discussionService.verifyOps(opsVerifyRequest);

        DiscussionMemberKickRequest request = DiscussionMemberKickRequest.newBuilder()
                .tenantId(client.tenantId())
                .deviceId(client.deviceId())
                .discussionId(discussionId)
                .operator(client.clientId())
                .members(members)
                .build();
        discussionService.kick(request);
    }

    /**
     * Values accepted in DiscussionMembersDTO.ops. This is a separate enum from
     * DiscussionOpsVerifyRequest.Ops, and the helper methods map each value onto it.
     */
    public enum Ops {
        JOIN,
        KICK
    }

    /**
     * Body of membersOps. One operation applies to the whole members list, so joining and kicking
     * need separate requests.
     */
    public static class DiscussionMembersDTO {
        Ops ops;
        List<String> members;
    }
}
