// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class UserCredentialsForceResetRequest {
    String tenantId;
    String username;
    String password;

    public static UserCredentialsForceResetRequest newBuilder() { return new UserCredentialsForceResetRequest(); }
    public UserCredentialsForceResetRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public UserCredentialsForceResetRequest username(String username) { this.username = username; return this; }
    public UserCredentialsForceResetRequest password(String password) { this.password = password; return this; }
    public UserCredentialsForceResetRequest build() { return this; }
}
