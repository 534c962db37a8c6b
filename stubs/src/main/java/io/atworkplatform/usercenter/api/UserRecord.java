// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.List;
import java.util.Map;

public class UserRecord {
    String tenantId;
    String username;
    String nickname;
    String avatar;
    String phone;
    String email;
    Map<String, String> moreInfo;
    List<String> roles;
    List<String> perms;

    public String tenantId() { return tenantId; }
    public String username() { return username; }
}
