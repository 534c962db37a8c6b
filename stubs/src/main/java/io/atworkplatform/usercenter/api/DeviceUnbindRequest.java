// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DeviceUnbindRequest {
    String tenantId;
    String clientId;
    String deviceId;

    public static DeviceUnbindRequest newBuilder() { return new DeviceUnbindRequest(); }
    public DeviceUnbindRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DeviceUnbindRequest clientId(String clientId) { this.clientId = clientId; return this; }
    public DeviceUnbindRequest deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public DeviceUnbindRequest build() { return this; }
}
