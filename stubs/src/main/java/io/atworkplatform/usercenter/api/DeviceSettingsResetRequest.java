// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DeviceSettingsResetRequest {
    String tenantId;
    String clientId;
    String deviceId;
    int compressType;
    int digestType;
    int encryptType;
    String pushToken;
    String pushSound;
    boolean pushDetails;
    boolean pushEnabled;
    boolean quiesce;

    public static DeviceSettingsResetRequest newBuilder() { return new DeviceSettingsResetRequest(); }
    public DeviceSettingsResetRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public DeviceSettingsResetRequest clientId(String clientId) { this.clientId = clientId; return this; }
    public DeviceSettingsResetRequest deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public DeviceSettingsResetRequest compressType(int compressType) { this.compressType = compressType; return this; }
    public DeviceSettingsResetRequest digestType(int digestType) { this.digestType = digestType; return this; }
    public DeviceSettingsResetRequest encryptType(int encryptType) { this.encryptType = encryptType; return this; }
    public DeviceSettingsResetRequest pushToken(String pushToken) { this.pushToken = pushToken; return this; }
    public DeviceSettingsResetRequest pushSound(String pushSound) { this.pushSound = pushSound; return this; }
    public DeviceSettingsResetRequest pushDetails(boolean pushDetails) { this.pushDetails = pushDetails; return this; }
    public DeviceSettingsResetRequest pushEnabled(boolean pushEnabled) { this.pushEnabled = pushEnabled; return this; }
    public DeviceSettingsResetRequest quiesce(boolean quiesce) { this.quiesce = quiesce; return this; }
    public DeviceSettingsResetRequest build() { return this; }
}
