// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public interface UserService {
    UserRecord verifyAndGet(UserVerifyRequest request);

    UserRecord get(UserGetRequest request);

    void resetProfile(UserProfileResetRequest request);

    void resetCredentials(UserCredentialsResetRequest request);

    void forceResetCredentials(UserCredentialsForceResetRequest request);

    void resetRoles(UserRolesResetRequest request);

    void resetPerms(UserPermsResetRequest request);
}
