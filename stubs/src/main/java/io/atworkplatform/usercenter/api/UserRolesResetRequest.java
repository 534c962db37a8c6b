// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.List;

public class UserRolesResetRequest {
    String tenantId;
    String username;
    List<String> roles;

    public UserRolesResetRequest(String tenantId, String username, List<String> roles) {
        this.tenantId = tenantId;
        this.username = username;
        this.roles = roles;
    }
}
