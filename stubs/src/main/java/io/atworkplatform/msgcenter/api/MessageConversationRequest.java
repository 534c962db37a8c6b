// Stand-in for the message center API (no registry serves it).
package io.atworkplatform.msgcenter.api;

public class MessageConversationRequest {
    String tenantId;
    String from;
    String to;
    int limit;
    long begin;
    long end;

    public static MessageConversationRequest newBuilder() { return new MessageConversationRequest(); }
    public MessageConversationRequest between(long begin, long end) { this.begin = begin; this.end = end; return this; }
    public MessageConversationRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public MessageConversationRequest from(String from) { this.from = from; return this; }
    public MessageConversationRequest to(String to) { this.to = to; return this; }
    public MessageConversationRequest limit(int limit) { this.limit = limit; return this; }
    public MessageConversationRequest build() { return this; }
}
