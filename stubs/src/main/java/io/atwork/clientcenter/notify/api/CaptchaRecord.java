// Stand-in for the notify API (no registry serves it).
package io.atwork.clientcenter.notify.api;

public class CaptchaRecord {
    String tenantId;
    String captchaKey;
    String captcha;
    String clientId;
    String type;

    public String clientId() { return clientId; }
    public String type() { return type; }
}
