// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class UserVerifyRequest {
    String tenantId;
    String username;
    String password;

    public static UserVerifyRequest newBuilder() { return new UserVerifyRequest(); }
    public UserVerifyRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public UserVerifyRequest username(String username) { this.username = username; return this; }
    public UserVerifyRequest password(String password) { this.password = password; return this; }
    public UserVerifyRequest build() { return this; }
}
