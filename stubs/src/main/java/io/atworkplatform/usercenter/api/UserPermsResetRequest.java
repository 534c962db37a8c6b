// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.List;

public class UserPermsResetRequest {
    String tenantId;
    String username;
    List<String> perms;

    public UserPermsResetRequest(String tenantId, String username, List<String> perms) {
        this.tenantId = tenantId;
        this.username = username;
        this.perms = perms;
    }
}
