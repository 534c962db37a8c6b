// Stand-in for the message center API (no registry serves it).
package io.atworkplatform.msgcenter.api;

public interface MessageQueryService {
    MessageList listConversation(MessageConversationRequest request);

    MessageList list(MessageListRequest request);
}
