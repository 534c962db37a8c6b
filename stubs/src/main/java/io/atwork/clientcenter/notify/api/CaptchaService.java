// Stand-in for the notify API (no registry serves it).
package io.atwork.clientcenter.notify.api;

public interface CaptchaService {
    CaptchaRecord verify(CaptchaVerifyRequest request);
}
