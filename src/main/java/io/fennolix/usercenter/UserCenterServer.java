/*
 * The constructor does all the wiring up front: one parsed seed tree feeds the user, notify and
 * message centers, the resources share those centers, and everything ends in a single
 * ResourceConfig. start then binds that config to a port on localhost. On each matched request
 * signIn turns the Basic credentials and X- headers into an ApproveRequest, asks the approver, and
 * puts the result into ClientContext for code running on that thread. main picks the seed file and
 * port from system properties and then blocks until the JVM exits.
 */
package io.fennolix.usercenter;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.atwork.clientcenter.notify.api.InMemoryNotifyCenter;
import io.atworkplatform.msgcenter.api.InMemoryMessageCenter;
import io.atworkplatform.usercenter.api.InMemoryUserCenter;
import io.fennolix.domain.identityaccess.ApproveRequest;
import io.fennolix.domain.identityaccess.Approver;
import io.fennolix.domain.identityaccess.ClientContext;
import io.fennolix.domain.identityaccess.GrantType;
import io.fennolix.domain.identityaccess.Scope;
import io.fennolix.usercenter.approver.UserApprover;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.ext.ContextResolver;

import org.glassfish.grizzly.http.server.HttpServer;
import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * Starts the user center web API on localhost: the stand-in services of stubs/, seeded from the
 * seed file, the seven resources, JSON through Jackson on fields, and a request filter that signs
 * every caller in through UserApprover before any resource is reached.
 */
public class UserCenterServer {
    /**
     * Package-visible so that the test can count what was put in its outbox.
     */
    final InMemoryNotifyCenter notifyCenter;
    private final ResourceConfig config;

    UserCenterServer(File seedFile) throws IOException {
        // Field visibility ANY lets Jackson fill and write fields that have no getters or setters,
        // which classes such as CaptchaRecord and Message need when they are read from the seed.
        ObjectMapper mapper = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        // The seed is parsed once; each center below reads its own top-level section of this same
        // tree, for example captchas for the notify center and messages for the message center.
        JsonNode seed = mapper.readTree(seedFile);
        InMemoryUserCenter userCenter = new InMemoryUserCenter(mapper, seed);
        notifyCenter = new InMemoryNotifyCenter(mapper, seed);
        // InMemoryNotifyCenter implements both CaptchaService and NotifyService, so this one
        // object serves as captcha checker and as sender.
        UserResource userResource = new UserResource(userCenter, notifyCenter);
        userResource.setNotifyService(notifyCenter);
        // The approver is built on the same user center that the resources change, so a password
        // changed through the API applies from the next sign-in on, as the credentials test shows.
        Approver approver = new UserApprover(userCenter);
        config = new ResourceConfig()
                .register(userResource)
                .register(new UserMboxResource(userCenter, new InMemoryMessageCenter(mapper, seed)))
                .register(new UserDeviceResource(userCenter))
                .register(new UserDiscussionResource(userCenter))
                .register(new UserConversationResource(userCenter))
                .register(new DiscussionResource(userCenter))
                .register(new DeviceResource(userCenter))
                .register(JacksonFeature.class)
                .register(new ContextResolver<ObjectMapper>() {
                    @Override
                    public ObjectMapper getContext(Class<?> type) {
                        return mapper;
                    }
                })
                .register((ContainerRequestFilter) request -> signIn(approver, request));
    }

    /**
     * HTTP Basic gives the user name and password, the X-Tenant-Id, X-Device-Id and
     * X-Device-Platform headers the rest. Without credentials, or refused, the call answers 401.
     */
    private static void signIn(Approver approver, ContainerRequestContext request) {
        String authorization = request.getHeaderString(HttpHeaders.AUTHORIZATION);
        // A missing header or any scheme other than Basic is refused before decoding; the "Basic"
        // challenge goes into the WWW-Authenticate header of the 401.
        if (authorization == null || !authorization.startsWith("Basic ")) {
            throw new NotAuthorizedException("Basic");
        }
        // Drops the six characters of "Basic " and decodes the rest as UTF-8. The split limit of 2
        // keeps later colons in the password, so "bob:a:b" gives user "bob" and password "a:b".
        // Text that is not valid Base64 makes decode throw IllegalArgumentException instead of
        // NotAuthorizedException.
        String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6)),
                StandardCharsets.UTF_8).split(":", 2);
        // With no colon the whole decoded text becomes the client id and the secret is null; a
        // header the caller left out gives a null field, which the approver gets unchanged.
        ApproveRequest approveRequest = new ApproveRequest(request.getHeaderString("X-Tenant-Id"),
                credentials[0], credentials.length > 1 ? credentials[1] : null,
                request.getHeaderString("X-Device-Id"), request.getHeaderString("X-Device-Platform"),
                GrantType.PASSWORD, Collections.singletonList(Scope.USER));
        // An approver that declines the request is answered like bad credentials.
        if (!approver.supports(approveRequest)) {
            throw new NotAuthorizedException("Basic");
        }
        // Each request sets this afresh before its resource runs, replacing whatever the worker
        // thread held from an earlier request.
        ClientContext.set(approver.approve(approveRequest));
    }

    HttpServer start(int port) {
        // Grizzly starts listening before this returns, and the caller owns the returned server
        // and must shut it down.
        return GrizzlyHttpServerFactory.createHttpServer(URI.create("http://localhost:" + port + "/"), config);
    }

    public static void main(String[] args) throws Exception {
        // For example -Dport=9090 -Dseed=other.json; without these properties the server reads
        // stubs/seed.json and listens on 8080.
        HttpServer server = new UserCenterServer(new File(System.getProperty("seed", "stubs/seed.json")))
                .start(Integer.getInteger("port", 8080));
        // shutdownNow runs when the JVM exits and does not wait for requests still in flight.
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
        // Joining the current thread never returns, which keeps main alive while Grizzly's own
        // threads serve requests.
        Thread.currentThread().join();
    }
}
