// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import java.util.Map;

public class UserProfileResetRequest {
    String tenantId;
    String username;
    String nickname;
    String avatar;
    String phone;
    String email;
    Map<String, String> moreInfo;

    public static UserProfileResetRequest newBuilder() { return new UserProfileResetRequest(); }
    public UserProfileResetRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public UserProfileResetRequest username(String username) { this.username = username; return this; }
    public UserProfileResetRequest nickname(String nickname) { this.nickname = nickname; return this; }
    public UserProfileResetRequest avatar(String avatar) { this.avatar = avatar; return this; }
    public UserProfileResetRequest phone(String phone) { this.phone = phone; return this; }
    public UserProfileResetRequest email(String email) { this.email = email; return this; }
    public UserProfileResetRequest moreInfo(Map<String, String> moreInfo) { this.moreInfo = moreInfo; return this; }
    public UserProfileResetRequest build() { return this; }
}
