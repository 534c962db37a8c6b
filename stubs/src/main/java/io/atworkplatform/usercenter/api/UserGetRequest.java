// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

public class UserGetRequest {
    String tenantId;
    String username;

    public UserGetRequest(String tenantId, String username) {
        this.tenantId = tenantId;
        this.username = username;
    }
}
