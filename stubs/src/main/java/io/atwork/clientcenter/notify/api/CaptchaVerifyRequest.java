// Stand-in for the notify API (no registry serves it).
package io.atwork.clientcenter.notify.api;

public class CaptchaVerifyRequest {
    String captcha;
    String tenantId;
    String clientId;
    String captchaKey;

    public static CaptchaVerifyRequest newBuilder(String captcha) {
        CaptchaVerifyRequest request = new CaptchaVerifyRequest();
        request.captcha = captcha;
        return request;
    }

    public CaptchaVerifyRequest tenantId(String tenantId) { this.tenantId = tenantId; return this; }
    public CaptchaVerifyRequest clientId(String clientId) { this.clientId = clientId; return this; }
    public CaptchaVerifyRequest captchaKey(String captchaKey) { this.captchaKey = captchaKey; return this; }
    public CaptchaVerifyRequest build() { return this; }
}
