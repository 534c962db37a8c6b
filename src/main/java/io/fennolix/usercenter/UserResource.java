/*
 * Exposes user account operations as JSON: reading a user record and replacing profile,
 * credentials, roles and permissions. Every handler takes the tenant from the Client in
 * ClientContext, builds a UserService request and delegates to it. Credential reset has two paths.
 * The normal path needs the current password. The forced path is authorized by a captcha checked
 * through CaptchaService, and afterwards it notifies through a NotifyService, but only when one
 * has been set via setNotifyService.
 */
package io.fennolix.usercenter;

import io.atwork.clientcenter.notify.api.CaptchaRecord;
import io.atwork.clientcenter.notify.api.CaptchaService;
import io.atwork.clientcenter.notify.api.CaptchaVerifyRequest;
import io.atwork.clientcenter.notify.api.NotifySendRequest;
import io.atwork.clientcenter.notify.api.NotifyService;
import io.fennolix.domain.identityaccess.Client;
import io.fennolix.domain.identityaccess.ClientContext;
import io.atworkplatform.usercenter.api.UserCredentialsForceResetRequest;
import io.atworkplatform.usercenter.api.UserCredentialsResetRequest;
import io.atworkplatform.usercenter.api.UserGetRequest;
import io.atworkplatform.usercenter.api.UserNotFoundException;
import io.atworkplatform.usercenter.api.UserPermsResetRequest;
import io.atworkplatform.usercenter.api.UserProfileResetRequest;
import io.atworkplatform.usercenter.api.UserRecord;
import io.atworkplatform.usercenter.api.UserRolesResetRequest;
import io.atworkplatform.usercenter.api.UserService;

import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

@Path("/user")
public class UserResource {

    private final UserService userService;
    private final CaptchaService captchaService;
    /**
     * Not set by the constructor. It stays null until setNotifyService is called, and while null
     * the forced reset sends no notification.
     */
    private NotifyService notifyService;


    /**
     * Both required services are checked for null here, so the handlers can use them without
     * further checks.
     */
    public UserResource(UserService userService, CaptchaService captchaService) {
        Assert.notNull(userService, "userService must not be null.");
        Assert.notNull(captchaService, "captchaService must not be null.");
        this.userService = userService;
        this.captchaService = captchaService;
    }

    @GET
    @Path("/{username}")
    @Produces(MediaType.APPLICATION_JSON)
    public UserRecord get(@PathParam("username") String username) {
        // Looks up the path username within the caller's tenant.
        final Client client = ClientContext.get();
        UserGetRequest request = new UserGetRequest(client.tenantId(), username);
        return userService.get(request);
    }


    @POST
    @Path("/{username}/profile")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public void resetProfile(@PathParam("username") String username, UserProfileDTO dto) {
        final Client client = ClientContext.get();

        // The profile updated is the caller's own (client.clientId()). All five body fields are
        // passed through as given, nulls included.
        UserProfileResetRequest request = UserProfileResetRequest.newBuilder()
                .tenantId(client.tenantId())
                .username(client.clientId())
                .nickname(dto.nickname)
                .avatar(dto.avatar)
                .phone(dto.phone)
                .email(dto.email)
                .moreInfo(dto.moreInfo)
                .build();
        userService.resetProfile(request);
    }

    /**
     * JSON body for profile updates; fields are bound by name.
     */
    public static class UserProfileDTO {
        String nickname;
        String avatar;
        String phone;
        String email;
        Map<String, String> moreInfo;
    }

    @POST
    @Path("/{username}/credentials")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public void resetCredentials(@PathParam("username") String username,
                                 @DefaultValue("false") @QueryParam("force") boolean force,
                                 UserCredentialsDTO dto) {
        final Client client = ClientContext.get();

        // The force query parameter picks the captcha-authorized path; it defaults to false, which
        // picks the current-password path.
        if (force) {
            // The captcha, its key and the clientId all come from the request body. The returned
            // record names the client the captcha was issued for.
            CaptchaRecord record = captchaService.verify(CaptchaVerifyRequest.newBuilder(dto.captcha)
                    .tenantId(client.tenantId())
                    .clientId(dto.clientId)
                    .captchaKey(dto.captchaKey)
                    .build());

            // The path username must equal the captcha's clientId, ignoring case, so "Alice"
            // matches "alice". A mismatch throws before any credentials change.
            if (!StringUtils.equalsIgnoreCase(username, record.clientId())) {
                throw new UserNotFoundException();
            }
            // The forced reset sets a new password for the path username without the old password.
            UserCredentialsForceResetRequest request = UserCredentialsForceResetRequest.newBuilder()
                    .tenantId(client.tenantId())
                    .username(username)
                    .password(dto.password)
                    .build();
            userService.forceResetCredentials(request);

            // By this point the reset has already been applied; a missing notify service only
            // skips the notification.
            if (notifyService == null) {
                return;
            }
            // Sends the new password to dto.clientId, using the captchaKey as the notify key and
            // the captcha record's type.
            notifyService.send(NotifySendRequest.newBuilder()
                    .tenantId(client.tenantId())
                    .clientId(dto.clientId)
                    .notifyKey(dto.captchaKey)
                    .message(dto.password)
                    .type(record.type())
                    .build());
        } else {
            // The normal reset applies to the caller and passes both the current and the new
            // password to UserService.
            UserCredentialsResetRequest request = UserCredentialsResetRequest.newBuilder()
                    .tenantId(client.tenantId())
                    .username(client.clientId())
                    .password(dto.password)
                    .newPassword(dto.newPassword)
                    .build();
            userService.resetCredentials(request);
        }
    }


    /**
     * Request body shared by both reset paths. Only the force path reads captcha, captchaKey and
     * clientId, and only the normal path reads newPassword.
     */
    public static class UserCredentialsDTO {
        String password;
        String newPassword;
        String captcha;
        String captchaKey;
        String clientId;
    }

    @POST
    @Path("/{username}/roles")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public void resetRoles(@PathParam("username") String username, UserRolesDTO dto) {
        final Client client = ClientContext.get();

        // Replaces the caller's roles with the given list.
        UserRolesResetRequest request = new UserRolesResetRequest(client.tenantId(), client.clientId(), dto.roles);
        userService.resetRoles(request);
    }

    public static class UserRolesDTO {
        List<String> roles;
    }


    @POST
    @Path("/{username}/perms")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public void resetPerms(@PathParam("username") String username, UserPermsDTO dto) {
        final Client client = ClientContext.get();

        // Replaces the caller's permissions with the given list.
        UserPermsResetRequest request = new UserPermsResetRequest(client.tenantId(), client.clientId(), dto.perms);
        userService.resetPerms(request);
    }


    public static class UserPermsDTO {
        List<String> perms;
    }


    /**
     * Setter injection, separate from the constructor. Until it is called, forced resets skip the
     * notification.
     */
    public void setNotifyService(NotifyService notifyService) {
        this.notifyService = notifyService;
    }
}
