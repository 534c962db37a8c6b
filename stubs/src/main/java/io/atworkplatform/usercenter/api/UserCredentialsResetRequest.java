// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class UserCredentialsResetRequest {
    String tenantId;
    String username;
    String password;
    String newPassword;

    public static UserCredentialsResetRequest newBuilder() { return new UserCredentialsResetRequest(); }
    public UserCredentialsResetRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public UserCredentialsResetRequest username(String username) { this.username = username; return this; }
    public UserCredentialsResetRequest password(String password) { this.password = password; return this; }
    public UserCredentialsResetRequest newPassword(String newPassword) { this.newPassword = newPassword; return this; }
    public UserCredentialsResetRequest build() { return this; }
}
