// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DeviceGetRequest {
    String tenantId;
    String clientId;
    String deviceId;

    public static DeviceGetRequest newBuilder() { return new DeviceGetRequest(); }
    public DeviceGetRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DeviceGetRequest clientId(String clientId) { this.clientId = clientId; return this; }
    public DeviceGetRequest deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public DeviceGetRequest build() { return this; }
}
