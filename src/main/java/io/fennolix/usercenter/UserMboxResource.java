/*
 * Serves a caller's message mailboxes as JSON. It covers conversation history with one peer or
 * app, discussion history, and offline messages. Each endpoint reads the calling Client from
 * ClientContext and builds a MessageQueryService request. The time window and page size come from
 * QueryForm, which fills in defaults. For discussions, DiscussionService is asked first, to
 * confirm membership and find the member's join time.
 */
package io.fennolix.usercenter;

import io.fennolix.domain.identityaccess.Client;
import io.fennolix.domain.identityaccess.ClientContext;
import io.atworkplatform.msgcenter.api.Message;
import io.atworkplatform.msgcenter.api.MessageConversationRequest;
import io.atworkplatform.msgcenter.api.MessageList;
import io.atworkplatform.msgcenter.api.MessageListRequest;
import io.atworkplatform.msgcenter.api.MessageQueryService;
import io.atworkplatform.usercenter.api.DiscussionDetail;
import io.atworkplatform.usercenter.api.DiscussionDetailRequest;
import io.atworkplatform.usercenter.api.DiscussionMemberRecord;
import io.atworkplatform.usercenter.api.DiscussionService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/user")
public class UserMboxResource {

    private final DiscussionService discussionService;
    private final MessageQueryService messageQueryService;
    /**
     * Page size cap: QueryForm.limit() uses it when no limit is given and clamps larger values to
     * it.
     */
    static final int MAX_LIMIT = 100;
    /**
     * Values of the type query parameter that listMessages dispatches on; P2P_TYPE and APP_TYPE
     * both take the conversation lookup.
     */
    static final int P2P_TYPE = 1;
    static final int APP_TYPE = 2;
    static final int DISCUSSION_TYPE = 3;

    public UserMboxResource(DiscussionService discussionService, MessageQueryService messageQueryService) {
        this.discussionService = discussionService;
        this.messageQueryService = messageQueryService;
    }


    @GET
    @Path("/{username}/mbox/{that}")
    @Produces(MediaType.APPLICATION_JSON)
    public List<Message> listMessages(@PathParam("username") String username,
                       @PathParam("that") String that,
                       @BeanParam QueryForm form) {

        final Client client = ClientContext.get();
        // form.type() is P2P_TYPE when the parameter is absent; any other value, such as 4,
        // returns an empty list instead of an error.
        switch (form.type()) {
            case P2P_TYPE:
            case APP_TYPE:
                return listP2PMessages(client, that, form);
            case DISCUSSION_TYPE:
                return listDiscussionMessages(client, that, form);
            default:
                return Collections.emptyList();
        }
    }

    /**
     * Conversation runs from the calling client to personId, limited to the form's time window and
     * clamped page size.
     */
    private List<Message> listP2PMessages(Client client, String personId, QueryForm form) {
        MessageConversationRequest request = MessageConversationRequest.newBuilder()
                .tenantId(client.tenantId())
                .from(client.clientId())
                .to(personId)
                .between(form.begin(), form.end())
                .limit(form.limit())
                .build();
        MessageList messageList = messageQueryService.listConversation(request);
        return messageList.messages();
    }

    private List<Message> listDiscussionMessages(Client client, String discussionId, QueryForm form) {
        // The detail request carries the caller's clientId along with tenant and discussion id.
        DiscussionDetail detail = discussionService.getDetail(new DiscussionDetailRequest(client.tenantId(), discussionId, client.clientId()));
        // The caller counts as a member only if some member username equals clientId exactly; a
        // non-member gets an empty list, not an error.
        Optional<DiscussionMemberRecord> memberOpt = detail.members().stream()
                .filter(it -> Objects.equals(client.clientId(), it.username())).findFirst();
        if (!memberOpt.isPresent()) {
            return Collections.emptyList();
        }
        // Worked example of the window start: joinTime 1000 with begin absent (Long.MIN_VALUE)
        // starts at 1000; with begin 5000 it starts at 5000.
        DiscussionMemberRecord member = memberOpt.get();

        // Members only see messages sent since they joined the discussion
        MessageListRequest request = MessageListRequest.historyType()
                .tenantId(client.tenantId())
                .owner(discussionId)
                .between(Math.max(member.joinTime(), form.begin()), form.end())
                .limit(form.limit())
                .build();
        MessageList messageList = messageQueryService.list(request);
        return messageList.messages();
    }

    @GET
    @Path("/{username}/offline-mbox")
    @Produces(MediaType.APPLICATION_JSON)
    public List<Message> listOfflineMessages(@PathParam("username") String username,
                              @BeanParam QueryForm form) {

        // Offline messages are owned by the caller's clientId and fetched with no page limit; only
        // the time window bounds them.
        final Client client = ClientContext.get();
        MessageListRequest request = MessageListRequest.offlineType()
                .tenantId(client.tenantId())
                .owner(client.clientId())
                .between(form.begin(), form.end())
                .unlimit()
                .build();
        MessageList messageList = messageQueryService.list(request);
        return messageList.messages();
    }


    /**
     * Bound from query parameters; the accessors replace missing values with defaults, so callers
     * never see nulls.
     */
    public static class QueryForm {
        @QueryParam("begin")
        Long begin;
        @QueryParam("end")
        Long end;
        @QueryParam("type")
        Integer type;
        @QueryParam("limit")
        Integer limit;

        public Long begin() {
            // Long.MIN_VALUE means no lower bound; the discussion lookup raises it to the member's
            // join time with Math.max.
            return null == begin ? Long.MIN_VALUE : begin;
        }

        public Long end() {
            // A missing end defaults to the time of the call, so a window never reaches into the
            // future by default.
            return null == end ? System.currentTimeMillis() : end;
        }

        public Integer type() {
            return null == type ? P2P_TYPE : type;
        }

        public Integer limit() {
            // A missing limit is written back as MAX_LIMIT. Values are then clamped: 500 gives
            // 100, and 20 stays 20. Zero or negative values pass through unchanged.
            if (null == limit) {
                limit = MAX_LIMIT;
            }
            return Math.min(limit, MAX_LIMIT);
        }
    }
}
