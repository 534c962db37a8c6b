/*
 * Built through its Builder, which writes into one instance made together with it, and then read
 * back through the three Client accessors once ClientContext holds it.
 */
package io.fennolix.domain.identityaccess;

import java.util.List;

/**
 * A signed-in caller, as an Approver found it; it is the Client that ClientContext hands on.
 */
public class ApproveResult implements Client {
    private String tenantId;
    private String clientId;
    private String deviceId;
    private String devicePlatform;
    private List<Scope> requestScopes;
    private List<Scope> approvedScopes;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String tenantId() {
        return tenantId;
    }

    @Override
    public String clientId() {
        return clientId;
    }

    @Override
    public String deviceId() {
        return deviceId;
    }

    /**
     * No field is required: anything left unset stays null, and setters may be called in any order
     * or more than once, the last value winning.
     */
    public static class Builder {
        private final ApproveResult result = new ApproveResult();

        public Builder tenantId(String tenantId) {
            result.tenantId = tenantId;
            return this;
        }

        public Builder clientId(String clientId) {
            result.clientId = clientId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            result.deviceId = deviceId;
            return this;
        }

        public Builder devicePlatform(String devicePlatform) {
            result.devicePlatform = devicePlatform;
            return this;
        }

        public Builder requestScopes(List<Scope> requestScopes) {
            result.requestScopes = requestScopes;
            return this;
        }

        public Builder approvedScopes(List<Scope> approvedScopes) {
            result.approvedScopes = approvedScopes;
            return this;
        }

        /**
         * Hands out the same instance on every call rather than a copy, so a setter called after
         * build still changes the result already returned.
         */
        public ApproveResult build() {
            return result;
        }
    }
}
