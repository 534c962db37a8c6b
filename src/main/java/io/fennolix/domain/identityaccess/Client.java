package io.fennolix.domain.identityaccess;

/**
 * The signed-in caller of a request: its tenant, client (user name) and device.
 */
public interface Client {
    String tenantId();

    String clientId();

    String deviceId();
}
