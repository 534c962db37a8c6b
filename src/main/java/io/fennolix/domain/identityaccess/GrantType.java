/*
 * Grant kinds of an ApproveRequest; the sign-in filter sends only PASSWORD.
 */
package io.fennolix.domain.identityaccess;

public enum GrantType {
    PASSWORD
}
