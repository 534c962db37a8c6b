// Stand-in for the notify API (no registry serves it).
package io.atwork.clientcenter.notify.api;

public class NotifySendRequest {
    String tenantId;
    String clientId;
    String notifyKey;
    String message;
    String type;

    public static NotifySendRequest newBuilder() { return new NotifySendRequest(); }
    public NotifySendRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public NotifySendRequest clientId(String clientId) { this.clientId = clientId; return this; }
    public NotifySendRequest notifyKey(String notifyKey) { this.notifyKey = notifyKey; return this; }
    public NotifySendRequest message(String message) { this.message = message; return this; }
    public NotifySendRequest type(String type) { this.type = type; return this; }
    public NotifySendRequest build() { return this; }
}
