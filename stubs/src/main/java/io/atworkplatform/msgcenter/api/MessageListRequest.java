// Stand-in for the message center API (no registry serves it).
package io.atworkplatform.msgcenter.api;

public class MessageListRequest {
    String tenantId;
    String owner;
    int limit;
    long begin;
    long end;
    boolean offline;

    public static MessageListRequest historyType() { return new MessageListRequest(); }
    public static MessageListRequest offlineType() { return historyType().offline(); }
    private MessageListRequest offline() { this.offline = true; return this; }
    public MessageListRequest between(long begin, long end) { this.begin = begin; this.end = end; return this; }
    public MessageListRequest unlimit() { this.limit = Integer.MAX_VALUE; return this; }
    public MessageListRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public MessageListRequest owner(String owner) { this.owner = owner; return this; }
    public MessageListRequest limit(int limit) { this.limit = limit; return this; }
    public MessageListRequest build() { return this; }
}
