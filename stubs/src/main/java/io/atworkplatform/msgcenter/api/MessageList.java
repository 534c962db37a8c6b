// Stand-in for the message center API (no registry serves it).
package io.atworkplatform.msgcenter.api;

import java.util.List;

public class MessageList {
    List<Message> messages;

    public MessageList(List<Message> messages) { this.messages = messages; }
    public List<Message> messages() { return messages; }
}
