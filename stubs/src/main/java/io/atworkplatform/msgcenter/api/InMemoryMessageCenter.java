// Stand-in for the message center service (no registry serves it): the "messages" of the seed
// file, kept in memory and queried by tenant, parties and time window.
package io.atworkplatform.msgcenter.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class InMemoryMessageCenter implements MessageQueryService {
    private final List<Message> messages = new ArrayList<>();

    public InMemoryMessageCenter(ObjectMapper mapper, JsonNode seed) {
        for (JsonNode node : seed.path("messages")) {
            messages.add(mapper.convertValue(node, Message.class));
        }
    }

    /** The messages between from and to, both ways. */
    @Override
    public MessageList listConversation(MessageConversationRequest request) {
        return select(it -> it.tenantId.equals(request.tenantId)
                && (it.from.equals(request.from) && it.to.equals(request.to)
                || it.from.equals(request.to) && it.to.equals(request.from)),
                request.begin, request.end, request.limit);
    }

    /** The messages sent to the owner; of an offline request, only those still waiting offline. */
    @Override
    public MessageList list(MessageListRequest request) {
        return select(it -> it.tenantId.equals(request.tenantId) && it.to.equals(request.owner)
                && (it.offline || !request.offline), request.begin, request.end, request.limit);
    }

    private MessageList select(Predicate<Message> filter, long begin, long end, int limit) {
        return new MessageList(messages.stream().filter(filter)
                .filter(it -> it.time >= begin && it.time <= end)
                .sorted(Comparator.comparingLong(it -> it.time)).limit(limit)
                .collect(Collectors.toList()));
    }
}
