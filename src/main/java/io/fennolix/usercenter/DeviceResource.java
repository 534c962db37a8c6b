/*
 * Exposes older device endpoints under /device that bind and unbind the caller's device. Both
 * handlers read tenant, client and device ids from ClientContext rather than from the request, so
 * the POST body only supplies device attributes and push settings. Each built request goes to
 * DeviceService, and the DeviceRecord it returns is sent back as JSON.
 */
package io.fennolix.usercenter;

import io.fennolix.domain.identityaccess.Client;
import io.fennolix.domain.identityaccess.ClientContext;
import io.atworkplatform.usercenter.api.DeviceBindRequest;
import io.atworkplatform.usercenter.api.DeviceRecord;
import io.atworkplatform.usercenter.api.DeviceService;
import io.atworkplatform.usercenter.api.DeviceUnbindRequest;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("/device")
public class DeviceResource {
    private DeviceService deviceService;

    public DeviceResource(DeviceService deviceService) {
        this.deviceService = deviceService;
    }

    @Deprecated
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public DeviceRecord register(DeviceDTO dto) {
        // Identity comes from ClientContext and DeviceDTO has no id fields, so the bind always
        // uses the device id of the calling client.
        Client client = ClientContext.get();

        DeviceBindRequest request = DeviceBindRequest.newBuilder()
                .tenantId(client.tenantId())
                .clientId(client.clientId())
                .deviceId(client.deviceId())
                .systemModel(dto.systemModel)
                .systemVersion(dto.systemVersion)
                .systemPlatform(dto.systemPlatform)
                .productVersion(dto.productVersion)
                .compressType(dto.compressType)
                .digestType(dto.digestType)
                .encryptType(dto.encryptType)
                .pushToken(dto.pushToken)
                .pushSound(dto.pushSound)
                .pushDetails(dto.pushDetails)
                .pushEnabled(dto.pushEnabled)
                .build();

        return deviceService.bind(request);
    }

    /**
     * JSON body of register. The fields are package-private with no accessors, and each one is
     * copied one-to-one into DeviceBindRequest.
     */
    public static class DeviceDTO {
        int compressType;
        int digestType;
        int encryptType;

        String pushToken;
        String pushSound;
        boolean pushDetails;
        boolean pushEnabled;

        String systemModel;
        String systemVersion;
        String systemPlatform;
        String productVersion;
    }

    @Deprecated
    @DELETE
    @Produces("application/json")
    public DeviceRecord unregister() {
        Client client = ClientContext.get();

        // Builds the same unbind request as the DELETE on /user/{username}/device in
        // UserDeviceResource. It is keyed only on the caller's tenant, client and device ids.
        DeviceUnbindRequest request = DeviceUnbindRequest.newBuilder()
                .tenantId(client.tenantId())
                .clientId(client.clientId())
                .deviceId(client.deviceId())
                .build();

        return deviceService.unbind(request);

    }
}
