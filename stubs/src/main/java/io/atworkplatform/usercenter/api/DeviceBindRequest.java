// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DeviceBindRequest {
    String tenantId;
    String clientId;
    String deviceId;
    String systemModel;
    String systemVersion;
    String systemPlatform;
    String productVersion;
    int compressType;
    int digestType;
    int encryptType;
    String pushToken;
    String pushSound;
    boolean pushDetails;
    boolean pushEnabled;

    public static DeviceBindRequest newBuilder() { return new DeviceBindRequest(); }
    public DeviceBindRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DeviceBindRequest clientId(String clientId) { this.clientId = clientId; return this; }
    public DeviceBindRequest deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public DeviceBindRequest systemModel(String systemModel) { this.systemModel = systemModel; return this; }
    public DeviceBindRequest systemVersion(String systemVersion) { this.systemVersion = systemVersion; return this; }
    public DeviceBindRequest systemPlatform(String systemPlatform) { this.systemPlatform = systemPlatform; return this; }
    public DeviceBindRequest productVersion(String productVersion) { this.productVersion = productVersion; return this; }
    public DeviceBindRequest compressType(int compressType) { this.compressType = compressType; return this; }
    public DeviceBindRequest digestType(int digestType) { this.digestType = digestType; return this; }
    public DeviceBindRequest encryptType(int encryptType) { this.encryptType = encryptType; return this; }
    public DeviceBindRequest pushToken(String pushToken) { this.pushToken = pushToken; return this; }
    public DeviceBindRequest pushSound(String pushSound) { this.pushSound = pushSound; return this; }
    public DeviceBindRequest pushDetails(boolean pushDetails) { this.pushDetails = pushDetails; return this; }
    public DeviceBindRequest pushEnabled(boolean pushEnabled) { this.pushEnabled = pushEnabled; return this; }
    public DeviceBindRequest build() { return this; }
}
