// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class DeviceRecord {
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
    boolean quiesce;
}
