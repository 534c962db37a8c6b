// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DeviceListRequest {
    String tenantId;
    String[] clientIds;
    int limit;

    public static DeviceListRequest newBuilder() { return new DeviceListRequest(); }
    public DeviceListRequest unlimit() { this.limit = Integer.MAX_VALUE; return this; }
    public DeviceListRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DeviceListRequest clientIds(String[] clientIds) { this.clientIds = clientIds; return this; }
    public DeviceListRequest build() { return this; }
}
