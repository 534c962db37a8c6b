/*
 * Scopes a sign-in can ask for; the sign-in filter requests only USER.
 */
package io.fennolix.domain.identityaccess;

public enum Scope {
    USER
}
