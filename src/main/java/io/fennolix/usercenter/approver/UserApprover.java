/*
 * Approves password-grant requests that ask for the USER scope. The client id and secret are
 * checked as a username and password through UserService. The approval is then built from the
 * verified user record. approve does not recheck what supports tests, so callers are expected to
 * ask supports first.
 */
package io.fennolix.usercenter.approver;

import com.google.common.collect.Lists;

import io.fennolix.domain.identityaccess.ApproveRequest;
import io.fennolix.domain.identityaccess.ApproveResult;
import io.fennolix.domain.identityaccess.Approver;
import io.fennolix.domain.identityaccess.GrantType;
import io.fennolix.domain.identityaccess.Scope;
import io.atworkplatform.usercenter.api.UserRecord;
import io.atworkplatform.usercenter.api.UserService;
import io.atworkplatform.usercenter.api.UserVerifyRequest;

import org.dayatang.utils.Assert;

public class UserApprover implements Approver {


    private final UserService userService;

    public UserApprover(UserService userService) {
        Assert.notNull(userService, "userService must not be null.");
        this.userService = userService;
    }

    @Override
    public boolean supports(ApproveRequest request) {
        // Both conditions must hold. For example, a password grant that does not include USER
        // among its requested scopes is not supported.
        return GrantType.PASSWORD == request.grantType() && request.requestScopes().contains(Scope.USER);
    }

    @Override
    public ApproveResult approve(ApproveRequest request) {
        UserVerifyRequest userRequest = UserVerifyRequest.newBuilder()
                .tenantId(request.tenantId())
                .username(request.clientId())
                .password(request.clientSecret())
                .build();

        // Any failed verification is left to UserService; no null or failure check follows here.
        UserRecord userRecord = userService.verifyAndGet(userRequest);

        // Tenant and clientId come from the stored user record, not from the request. Device
        // fields are copied from the request, and the approved scopes are always just USER,
        // whatever else was requested.
        return ApproveResult.newBuilder()
                .tenantId(userRecord.tenantId())
                .clientId(userRecord.username())
                .deviceId(request.deviceId())
                .devicePlatform(request.devicePlatform())
                .requestScopes(request.requestScopes())
                .approvedScopes(Lists.newArrayList(Scope.USER))
                .build();
    }
}
