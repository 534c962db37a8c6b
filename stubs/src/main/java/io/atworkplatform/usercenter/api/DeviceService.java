// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public interface DeviceService {
    DeviceRecord bind(DeviceBindRequest request);

    void settingsReset(DeviceSettingsResetRequest request);

    DeviceRecord get(DeviceGetRequest request);

    DeviceRecordList list(DeviceListRequest request);

    DeviceRecord unbind(DeviceUnbindRequest request);
}
