/*
 * Exposes a user's conversations under /user/{username}: fetch one by participant, page through
 * all of them, and save settings for one conversation. Each request is keyed on the caller's
 * tenant and client id from ClientContext, together with the path participantId where there is
 * one. Results from UserConversationService are returned as JSON.
 */
package io.fennolix.usercenter;

import com.google.common.collect.Maps;

import io.fennolix.domain.identityaccess.Client;
import io.fennolix.domain.identityaccess.ClientContext;
import io.atworkplatform.usercenter.api.UserConversationGetRequest;
import io.atworkplatform.usercenter.api.UserConversationListRequest;
import io.atworkplatform.usercenter.api.UserConversationRecord;
import io.atworkplatform.usercenter.api.UserConversationRecordList;
import io.atworkplatform.usercenter.api.UserConversationService;
import io.atworkplatform.usercenter.api.UserConversationSettingsResetRequest;

import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.dayatang.utils.Assert;

@Path("/user")
public class UserConversationResource {

    private UserConversationService userConversationService;

    public UserConversationResource(UserConversationService userConversationService) {
        Assert.notNull(userConversationService, "userConversationService must not be null.");
        this.userConversationService = userConversationService;
    }

    /**
     * 查询会话记录
     * @param username
     * @param participantId
     * @return
     */
    @GET
    @Path("/{username}/conversation/{participantId}")
    @Produces("application/json")
    public UserConversationRecord get(@PathParam("username") String username, @PathParam("participantId") String participantId) {
        Client client = ClientContext.get();

        // No device id is sent here, unlike the device lookups; the conversation is identified by
        // tenant, client and participant only.
        UserConversationGetRequest request = UserConversationGetRequest.newBuilder()
                .tenantId(client.tenantId())
                .clientId(client.clientId())
                .participantId(participantId)
                .build();
        return userConversationService.get(request);
    }

    @GET
    @Path("/{username}/conversations")
    @Produces("application/json")
    public UserConversationRecordList list(@PathParam("username") String username, @QueryParam("skip") int skip, @QueryParam("limit") int limit) {
        Client client = ClientContext.get();

        // clientIds takes an array, here holding only the caller. skip and limit default to 0 when
        // absent from the query, per JAX-RS rules for primitive ints. For example,
        // ?skip=20&limit=10 passes 20 and 10 unchanged.
        UserConversationListRequest request = UserConversationListRequest.newBuilder()
                .tenantId(client.tenantId())
                .clientIds(new String[]{client.clientId()}).skip(skip).limit(limit)
                .build();
        return userConversationService.list(request);
    }

    /**
     * 同步会话状态
     *
     * @param username
     * @param participantId
     */
    @POST
    @Path("/{username}/conversation/{participantId}/settings")
    @Consumes("application/json")
    @Produces("application/json")
    public void reset(@PathParam("username") String username,
                         @PathParam("participantId") String participantId,
                         UserConversationDto dto) {
        Client client = ClientContext.get();

        // All three flags and the map are always sent. A flag the body leaves out reaches the
        // service with the DTO's initial value rather than as absent.
        userConversationService.settingsReset(UserConversationSettingsResetRequest.newBuilder()
                .tenantId(client.tenantId())
                .clientId(client.clientId())
                .participantId(participantId)
                .stickyEnabled(dto.stickyEnabled)
                .notifyEnabled(dto.notifyEnabled)
                .trafficLimitEnabled(dto.trafficLimitEnabled)
                .moreSettings(dto.moreSettings)
                .build());
    }

    /**
     * Starts with every flag true and an empty map, unlike the other DTOs in this package, whose
     * fields start false or null. A body that sets only stickyEnabled=false keeps notifyEnabled
     * and trafficLimitEnabled at true.
     */
    public static class UserConversationDto {
        boolean stickyEnabled = true;
        boolean notifyEnabled = true;
        boolean trafficLimitEnabled = true;
        Map<String, String> moreSettings = Maps.newHashMap();
    }
}
