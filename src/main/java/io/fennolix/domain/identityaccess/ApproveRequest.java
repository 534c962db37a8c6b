/*
 * Carries one sign-in attempt from the request filter in UserCenterServer to an Approver: every
 * field is final and set once by the constructor, and the accessors only read them back.
 */
package io.fennolix.domain.identityaccess;

import java.util.List;

/**
 * What a caller presents to sign in: its tenant, client id and secret, device and the grant and
 * scopes it asks for.
 */
public class ApproveRequest {
    private final String tenantId;
    private final String clientId;
    /**
     * The password as decoded from the Basic header, or null when the decoded text held no colon.
     */
    private final String clientSecret;
    private final String deviceId;
    private final String devicePlatform;
    private final GrantType grantType;
    /**
     * Kept as passed, not copied; the sign-in filter always hands in a one-element, unmodifiable
     * list holding only USER.
     */
    private final List<Scope> requestScopes;

    public ApproveRequest(String tenantId, String clientId, String clientSecret, String deviceId,
                          String devicePlatform, GrantType grantType, List<Scope> requestScopes) {
        this.tenantId = tenantId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.deviceId = deviceId;
        this.devicePlatform = devicePlatform;
        this.grantType = grantType;
        this.requestScopes = requestScopes;
    }

    public String tenantId() {
        return tenantId;
    }

    public String clientId() {
        return clientId;
    }

    public String clientSecret() {
        return clientSecret;
    }

    public String deviceId() {
        return deviceId;
    }

    public String devicePlatform() {
        return devicePlatform;
    }

    public GrantType grantType() {
        return grantType;
    }

    public List<Scope> requestScopes() {
        return requestScopes;
    }
}
