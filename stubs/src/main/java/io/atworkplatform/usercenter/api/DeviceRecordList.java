// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.List;

public class DeviceRecordList {
    List<DeviceRecord> devices;

    public DeviceRecordList(List<DeviceRecord> devices) { this.devices = devices; }
    public List<DeviceRecord> devices() { return devices; }
}
