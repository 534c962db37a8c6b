/*
 * Exposes the caller's devices under /user/{username}. Handlers list all devices, read or unbind
 * the current device, read or unbind another device by id, and save the current device's push and
 * transport settings. The caller's tenant and client id always come from ClientContext. The device
 * id comes from ClientContext for the plain /device paths and from the path for
 * /device/{deviceId}. Results from DeviceService are returned as JSON.
 */
package io.fennolix.usercenter;

import io.fennolix.domain.identityaccess.Client;
import io.fennolix.domain.identityaccess.ClientContext;
import io.atworkplatform.usercenter.api.DeviceGetRequest;
import io.atworkplatform.usercenter.api.DeviceListRequest;
import io.atworkplatform.usercenter.api.DeviceRecord;
import io.atworkplatform.usercenter.api.DeviceRecordList;
import io.atworkplatform.usercenter.api.DeviceService;
import io.atworkplatform.usercenter.api.DeviceSettingsResetRequest;
import io.atworkplatform.usercenter.api.DeviceUnbindRequest;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("/user")
public class UserDeviceResource {
    private final DeviceService deviceService;

    public UserDeviceResource(DeviceService deviceService) {
        this.deviceService = deviceService;
    }

    /**
     * 查询设备列表
     *
     * @param username
     * @return
     */
    @GET
    @Path("/{username}/devices")
    @Produces("application/json")
    public List<DeviceRecord> list(@PathParam("username") String username) {
        Client client = ClientContext.get();

        // unlimit() is used instead of skip and limit. The DeviceRecordList wrapper is unwrapped
        // to its devices() list before returning.
        DeviceListRequest request = DeviceListRequest.newBuilder()
                .tenantId(client.tenantId()).clientIds(new String[]{client.clientId()})
                .unlimit().build();
        DeviceRecordList deviceList = deviceService.list(request);
        return deviceList.devices();
    }

    /**
     * 查询设备
     * @param username
     * @return
     */
    @GET
    @Path("/{username}/device")
    @Produces("application/json")
    public DeviceRecord myDevice(@PathParam("username") String username) {
        Client client = ClientContext.get();

        // Same request shape as getDevice, but the device id is taken from ClientContext instead
        // of the path.
        DeviceGetRequest request = DeviceGetRequest.newBuilder()
                .tenantId(client.tenantId())
                .clientId(client.clientId())
                .deviceId(client.deviceId())
                .build();

        return deviceService.get(request);
    }

    /**
     * 同步设备配置
     * @param username
     * @param dto
     */
    @POST
    @Path("/{username}/device/settings")
    @Consumes("application/json")
    @Produces("application/json")
    public void myDeviceSettings(@PathParam("username") String username, DeviceSettingsDTO dto) {
        Client client = ClientContext.get();

        // Every DTO field is copied, so flags left out of the body are sent as false and the int
        // types as 0.
        DeviceSettingsResetRequest request = DeviceSettingsResetRequest.newBuilder()
                .tenantId(client.tenantId())
                .clientId(client.clientId())
                .deviceId(client.deviceId())
                .compressType(dto.compressType)
                .digestType(dto.digestType)
                .encryptType(dto.encryptType)
                .pushToken(dto.pushToken)
                .pushSound(dto.pushSound)
                .pushDetails(dto.pushDetails)
                .pushEnabled(dto.pushEnabled)
                .quiesce(dto.quiesce)
                .build();
        deviceService.settingsReset(request);
    }

    /**
     * Package-private, unlike the public DTOs in the other resources. Compared with
     * DeviceResource.DeviceDTO, it adds quiesce and has no system or product fields.
     */
    static class DeviceSettingsDTO {
        String pushToken;
        String pushSound;
        boolean pushDetails;
        boolean pushEnabled;
        boolean quiesce;
        int compressType;
        int digestType;
        int encryptType;
    }

    /**
     * 注销设备
     * @param username
     * @return
     */
    @DELETE
    @Path("/{username}/device")
    @Produces("application/json")
    public DeviceRecord myDeviceRemove(@PathParam("username") String username) {
        Client client = ClientContext.get();

        // Same unbind request as DeviceResource.unregister, and the DeviceRecord from unbind is
        // returned.
        DeviceUnbindRequest request = DeviceUnbindRequest.newBuilder()
                .tenantId(client.tenantId())
                .clientId(client.clientId())
                .deviceId(client.deviceId())
                .build();

        return deviceService.unbind(request);
    }

    /**
     * The (?!settings) lookahead rejects any segment that starts with settings, and \w+ allows
     * only letters, digits and underscore. Example: GET /user/u/device/abc123 matches with
     * deviceId abc123, while /user/u/device/settings and ids containing '-' do not match this
     * path.
     */
    @GET
    @Path("/{username}/device/{deviceId: (?!settings)\\w+}")
    @Produces("application/json")
    public DeviceRecord getDevice(@PathParam("username") String username, @PathParam("deviceId") String deviceId) {
        Client client = ClientContext.get();

        DeviceGetRequest request = DeviceGetRequest.newBuilder()
                .tenantId(client.tenantId())
                .clientId(client.clientId())
                .deviceId(deviceId)
                .build();

        return deviceService.get(request);
    }

    @DELETE
    @Path("/{username}/device/{deviceId: (?!settings)\\w+}")
    @Produces("application/json")
    public DeviceRecord removeDevice(@PathParam("username") String username,
                                                 @PathParam("deviceId") String deviceId) {

        Client client = ClientContext.get();

        // Pairs the path deviceId with the caller's clientId, whereas myDeviceRemove uses the
        // device id from ClientContext.
        DeviceUnbindRequest request = DeviceUnbindRequest.newBuilder()
                .tenantId(client.tenantId())
                .clientId(client.clientId())
                .deviceId(deviceId)
                .build();
        return deviceService.unbind(request);
    }
}
