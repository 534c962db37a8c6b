package io.fennolix.domain.identityaccess;

/**
 * Signs a caller in: supports tells whether this approver handles the request, approve checks it.
 */
public interface Approver {
    boolean supports(ApproveRequest request);

    ApproveResult approve(ApproveRequest request);
}
