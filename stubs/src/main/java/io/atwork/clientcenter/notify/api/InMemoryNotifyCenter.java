// Stand-in for the notify service (no registry serves it): checks the "captchas" of the seed file
// and keeps what it is asked to send in an outbox, logging a line for each, instead of sending it.
package io.atwork.clientcenter.notify.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.ws.rs.ForbiddenException;

public class InMemoryNotifyCenter implements CaptchaService, NotifyService {
    private static final Logger LOGGER = Logger.getLogger(InMemoryNotifyCenter.class.getName());

    private final List<CaptchaRecord> captchas = new CopyOnWriteArrayList<>();
    public final List<NotifySendRequest> outbox = new CopyOnWriteArrayList<>();

    public InMemoryNotifyCenter(ObjectMapper mapper, JsonNode seed) {
        for (JsonNode node : seed.path("captchas")) {
            captchas.add(mapper.convertValue(node, CaptchaRecord.class));
        }
    }

    /** A captcha is good once: the one found is used up. */
    @Override
    public CaptchaRecord verify(CaptchaVerifyRequest request) {
        return captchas.stream()
                .filter(it -> it.tenantId.equals(request.tenantId) && it.captchaKey.equals(request.captchaKey)
                        && it.clientId.equals(request.clientId) && it.captcha.equals(request.captcha))
                .findFirst().filter(captchas::remove).orElseThrow(() -> new ForbiddenException("wrong captcha"));
    }

    @Override
    public void send(NotifySendRequest request) {
        outbox.add(request);
        LOGGER.info("notify " + request.type + " to " + request.clientId + " for " + request.notifyKey);
    }
}
