// Stand-in for the message center API (no registry serves it).
package io.atworkplatform.msgcenter.api;

public class Message {
    String tenantId;
    String from;
    String to;
    long time;
    String body;
    boolean offline;
}
