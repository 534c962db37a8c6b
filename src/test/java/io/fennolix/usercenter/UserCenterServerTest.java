/*
 * Every test begins with a server on a new free port, rebuilt from the seed, so writes made by one
 * test are gone by the next. Calls go through request, which adds Basic credentials, tenant
 * fennolix and a device id that defaults to phone. read asserts status 200 before parsing, and
 * text and values reduce the JSON to one string, so most checks compare a single value. Tests that
 * change data first check the status of the change and then read it back, often as another user.
 */
package io.fennolix.usercenter;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.Response;

import org.glassfish.grizzly.http.server.HttpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job of the user center over HTTP, on a server started afresh from stubs/seed.json for every
 * test. In the seed, alice owns discussion d1, which bob joined at time 3000.
 */
public class UserCenterServerTest {
    /**
     * user:password pairs sent as Basic credentials; they must match the passwords in the seed.
     */
    private static final String ALICE = "alice:alice-pw";
    private static final String BOB = "bob:bob-pw";
    private static final String CAROL = "carol:carol-pw";

    /**
     * Kept beside the HTTP server so that a test can reach notifyCenter's outbox.
     */
    private UserCenterServer userCenter;
    private HttpServer server;
    private final Client client = ClientBuilder.newClient();
    private String base;

    @Before
    public void start() throws IOException {
        int port;
        // Binding port 0 lets the OS pick a free port, which is read and then released so the
        // server can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // A new instance re-reads the seed file, which is what undoes the previous test's changes.
        userCenter = new UserCenterServer(new File("stubs/seed.json"));
        server = userCenter.start(port);
        base = "http://localhost:" + port + "/";
    }

    @After
    public void stop() {
        server.shutdownNow();
    }

    private Invocation.Builder request(String credentials, String device, String path) {
        // X-Device-Platform is never sent, so in these tests signIn builds requests whose platform
        // is null.
        return client.target(base + path).request()
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes()))
                .header("X-Tenant-Id", "fennolix").header("X-Device-Id", device);
    }

    private Invocation.Builder request(String credentials, String path) {
        // Most tests act from a device called phone, so this is the device the server treats as
        // the caller's current one.
        return request(credentials, "phone", path);
    }

    private Response get(String credentials, String path) {
        return request(credentials, path).get();
    }

    private static Entity<String> json(String body) {
        // Lets bodies use single quotes, so {'name':'Trip'} becomes {"name":"Trip"}; every single
        // quote is replaced, so bodies here must not contain an apostrophe inside a value.
        return Entity.json(body.replace('\'', '"'));
    }

    private static JsonNode read(Response response) {
        // Because of this check, every text and values call also asserts that the call returned
        // 200.
        assertEquals(200, response.getStatus());
        return response.readEntity(JsonNode.class);
    }

    /** The texts at the JSON pointers, joined by spaces. */
    private static String text(Response response, String... pointers) {
        JsonNode node = read(response);
        // A pointer that matches nothing gives a missing node whose asText is empty, so an absent
        // field becomes an empty word; getsAUserWithoutItsPassword depends on this.
        return Arrays.stream(pointers).map(it -> node.at(it).asText()).collect(Collectors.joining(" "));
    }

    private static String values(Response response, String field) {
        // findValuesAsText gathers the field at any depth in document order, and List.toString
        // formats the result as "[a, b]", the form every list assertion compares.
        return read(response).findValuesAsText(field).toString();
    }

    private static void assertStatus(int status, Response response) {
        assertEquals(status, response.getStatus());
    }

    @Test
    public void signInTakesTheRightPasswordOnly() {
        assertEquals("alice", text(get(ALICE, "user/alice"), "/username"));
        // Both refusals come from the filter: a wrong password is declined, and a request with no
        // Authorization header is refused before any resource runs.
        assertStatus(401, get("alice:wrong", "user/alice"));
        assertStatus(401, client.target(base + "user/alice").request().get());
    }

    @Test
    public void bindsAndUnbindsTheCallersDevice() {
        // The body names no device, yet the response reports phone, the id taken from the
        // X-Device-Id header.
        assertEquals("phone Pixel true", text(request(ALICE, "device").post(json("{'systemModel':'Pixel','pushEnabled':true}")),
                "/deviceId", "/systemModel", "/pushEnabled"));
        // The DELETE answers with the removed device, and the read that follows then finds no
        // current device.
        assertEquals("Pixel", text(request(ALICE, "device").delete(), "/systemModel"));
        assertStatus(404, get(ALICE, "user/alice/device"));
    }

    private void bind(String credentials, String device) {
        // Binds the device for the caller with model Pixel and fails the test unless the answer is
        // 200.
        read(request(credentials, device, "device").post(json("{'systemModel':'Pixel'}")));
    }

    @Test
    public void listsOnlyMyDevices() {
        bind(ALICE, "phone");
        bind(ALICE, "tablet");
        // Bob's device has the same id as one of Alice's, but it does not appear in her list.
        bind(BOB, "phone");
        assertEquals("[phone, tablet]", values(get(ALICE, "user/alice/devices"), "deviceId"));
    }

    @Test
    public void getsMyCurrentDevice() {
        bind(ALICE, "phone");
        assertEquals("phone", text(get(ALICE, "user/alice/device"), "/deviceId"));
    }

    @Test
    public void resetsMyDeviceSettings() {
        bind(ALICE, "phone");
        // A settings POST answers 204 with no body; the read that follows shows the new token and
        // quiesce flag while the systemModel set at binding is kept.
        assertStatus(204, request(ALICE, "user/alice/device/settings").post(json("{'pushToken':'t2','quiesce':true}")));
        assertEquals("t2 true Pixel", text(get(ALICE, "user/alice/device"), "/pushToken", "/quiesce", "/systemModel"));
    }

    @Test
    public void removesMyCurrentDevice() {
        bind(ALICE, "phone");
        assertEquals("phone", text(request(ALICE, "user/alice/device").delete(), "/deviceId"));
        assertStatus(404, get(ALICE, "user/alice/device"));
    }

    @Test
    public void getsANamedDeviceButNotTheSettingsPath() {
        bind(ALICE, "tablet_2");
        // A device literally named settings can be bound, yet GET on device/settings answers 405
        // instead of returning it, because that path matches the settings resource, which has no
        // GET.
        bind(ALICE, "settings");
        assertEquals("tablet_2", text(get(ALICE, "user/alice/device/tablet_2"), "/deviceId"));
        assertStatus(405, get(ALICE, "user/alice/device/settings"));
    }

    @Test
    public void removesANamedDevice() {
        bind(ALICE, "tablet");
        assertEquals("tablet", text(request(ALICE, "user/alice/device/tablet").delete(), "/deviceId"));
        assertStatus(404, get(ALICE, "user/alice/device/tablet"));
    }

    @Test
    public void createsADiscussionWithTheCallerAsOwner() {
        // Alice is not named in members, but she comes back as owner and also as a member; the new
        // id is taken from the response so that Bob can fetch the discussion.
        JsonNode detail = read(request(ALICE, "discussion").post(json("{'name':'Trip','members':['bob']}")));
        assertEquals("alice Trip [alice, bob]", detail.at("/discussion/owner").asText() + " "
                + detail.at("/discussion/name").asText() + " " + detail.findValuesAsText("username"));
        String id = detail.at("/discussion/discussionId").asText();
        assertEquals("Trip", text(get(BOB, "discussion/" + id), "/name"));
    }

    @Test
    public void getsADiscussion() {
        assertEquals("Team", text(get(BOB, "discussion/d1"), "/name"));
        // An unknown discussion id answers 404, not an empty body.
        assertStatus(404, get(BOB, "discussion/nothing"));
    }

    @Test
    public void getsADiscussionWithItsMembers() {
        assertEquals("[alice, bob]", values(get(BOB, "discussion/d1/detail"), "username"));
    }

    @Test
    public void reusesAStoredAvatarUnlessForced() {
        String made = text(get(BOB, "discussion/d1/avatar"), "/media_id");
        // The second call without force gives the same media id, so the first avatar was stored;
        // force=true makes a new one, and the discussion's avatar field then holds it.
        assertEquals(made, text(get(BOB, "discussion/d1/avatar"), "/media_id"));
        String forced = text(get(BOB, "discussion/d1/avatar?force=true"), "/media_id");
        assertEquals(false, made.equals(forced));
        assertEquals(forced, text(get(BOB, "discussion/d1"), "/avatar"));
    }

    @Test
    public void onlyTheOwnerDismissesOrKicks() {
        // Bob is a member but not the owner, and Carol is not a member at all; the members read
        // below shows that none of these refused calls changed anything.
        assertStatus(403, request(BOB, "discussion/d1").delete());
        assertStatus(403, request(BOB, "discussion/d1/members").post(json("{'ops':'KICK','members':['alice']}")));
        assertStatus(403, request(CAROL, "discussion/d1/profile").post(json("{'name':'Mine'}")));
        assertEquals("[alice, bob]", values(get(BOB, "discussion/d1/detail"), "username"));
        assertStatus(204, request(ALICE, "discussion/d1").delete());
        assertStatus(404, get(ALICE, "discussion/d1"));
    }

    @Test
    public void aMemberResetsTheProfile() {
        // A member who is not the owner may edit the profile, which Carol, a non-member, could not
        // do in onlyTheOwnerDismissesOrKicks.
        assertStatus(204, request(BOB, "discussion/d1/profile").post(json("{'name':'Crew','notice':'hi'}")));
        assertEquals("Crew hi", text(get(BOB, "discussion/d1"), "/name", "/notice"));
    }

    @Test
    public void aMemberResetsTheSettings() {
        assertStatus(204, request(BOB, "discussion/d1/settings").post(json("{'showNickname':true}")));
        assertEquals("true", text(get(BOB, "discussion/d1"), "/showNickname"));
    }

    @Test
    public void joinAddsAndKickRemovesMembers() {
        // A member who is not the owner can add someone, and the added user can read the detail
        // straight away; removing that user takes the owner.
        assertStatus(204, request(BOB, "discussion/d1/members").post(json("{'ops':'JOIN','members':['carol']}")));
        assertEquals("[alice, bob, carol]", values(get(CAROL, "discussion/d1/detail"), "username"));
        assertStatus(204, request(ALICE, "discussion/d1/members").post(json("{'ops':'KICK','members':['carol']}")));
        assertEquals("[alice, bob]", values(get(BOB, "discussion/d1/detail"), "username"));
    }

    @Test
    public void listsMyDiscussions() {
        assertEquals("[d1]", values(get(BOB, "user/bob/discussions"), "discussionId"));
        // A user in no discussion gets an empty list, not 404.
        assertEquals("[]", values(get(CAROL, "user/carol/discussions"), "discussionId"));
    }

    @Test
    public void listsMyDiscussionsWithDetails() {
        assertEquals("[alice, bob]", values(get(BOB, "user/bob/discussions/detail"), "username"));
    }

    @Test
    public void leavesADiscussion() {
        assertStatus(204, request(BOB, "user/bob/discussion/d1").delete());
        assertEquals("[]", values(get(BOB, "user/bob/discussions"), "discussionId"));
        // Once Bob has left, he is no longer a member, so a second leave is refused.
        assertStatus(403, request(BOB, "user/bob/discussion/d1").delete());
    }

    @Test
    public void resetsMyMemberSettings() {
        assertStatus(204, request(BOB, "user/bob/discussion/d1/settings").post(json("{'nickname':'Bobby','pushEnabled':true}")));
        // /members/1 is Bob because Alice comes first in d1's member list; the member settings
        // show up in the discussion detail.
        assertEquals("Bobby true", text(get(BOB, "discussion/d1/detail"), "/members/1/nickname", "/members/1/pushEnabled"));
    }

    @Test
    public void resetsConversationSettingsWithOmittedFlagsTrue() {
        // No conversation exists before its settings are posted; the POST creates it, the flags
        // left out of the body read back true, and notifyEnabled stays false.
        assertStatus(404, get(ALICE, "user/alice/conversation/bob"));
        assertStatus(204, request(ALICE, "user/alice/conversation/bob/settings").post(json("{'notifyEnabled':false}")));
        assertEquals("bob true false true", text(get(ALICE, "user/alice/conversation/bob"),
                "/participantId", "/stickyEnabled", "/notifyEnabled", "/trafficLimitEnabled"));
    }

    @Test
    public void listsMyConversationsPaged() {
        for (String participant : new String[]{"bob", "carol", "dave"}) {
            request(ALICE, "user/alice/conversation/" + participant + "/settings").post(json("{}"));
        }
        // Bob's conversation with Alice belongs to Bob, so Alice's list holds only her three.
        request(BOB, "user/bob/conversation/alice/settings").post(json("{}"));
        assertEquals(3, read(get(ALICE, "user/alice/conversations")).at("/conversations").size());
        // Skipping one and taking one returns carol, the entry after bob in the list.
        assertEquals("[carol]", values(get(ALICE, "user/alice/conversations?skip=1&limit=1"), "participantId"));
    }

    @Test
    public void readsMessagesWithAPersonOrAppByWindowAndLimit() {
        // The message center sorts by time before it applies the limit, so limit=1 keeps the first
        // entry of the full list; begin and end are inclusive, and only "hi alice" falls within
        // 1500 to 2000.
        assertEquals("[hi bob, hi alice]", values(get(ALICE, "user/alice/mbox/bob"), "body"));
        assertEquals("[hi bob]", values(get(ALICE, "user/alice/mbox/bob?limit=1"), "body"));
        assertEquals("[hi alice]", values(get(ALICE, "user/alice/mbox/bob?begin=1500&end=2000"), "body"));
        assertEquals("[app news]", values(get(ALICE, "user/alice/mbox/news?type=2"), "body"));
        assertEquals("[]", values(get(ALICE, "user/alice/mbox/bob?type=9"), "body"));
    }

    @Test
    public void readsADiscussionsMessagesSinceIJoined() {
        // Bob sees only what reached d1 from the time he joined, while Alice gets two entries at
        // the top level of her response, and Carol, who is not a member, gets none.
        assertEquals("[hello team]", values(get(BOB, "user/bob/mbox/d1?type=3"), "body"));
        assertEquals(2, read(get(ALICE, "user/alice/mbox/d1?type=3")).size());
        assertEquals("[]", values(get(CAROL, "user/carol/mbox/d1?type=3"), "body"));
    }

    @Test
    public void readsMyOfflineMessages() {
        // An offline request matches only messages addressed to Bob that are still marked offline.
        assertEquals("[call me]", values(get(BOB, "user/bob/offline-mbox"), "body"));
    }

    @Test
    public void getsAUserWithoutItsPassword() {
        // The trailing space comes from the empty word for /password, which shows that the
        // response carries no password.
        assertEquals("Alice alice@example.com ", text(get(BOB, "user/alice"), "/nickname", "/email", "/password"));
        assertStatus(404, get(BOB, "user/nobody"));
    }

    @Test
    public void resetsMyProfileRolesAndPerms() {
        assertStatus(204, request(ALICE, "user/alice/profile").post(json("{'nickname':'Al','phone':'555'}")));
        assertStatus(204, request(ALICE, "user/alice/roles").post(json("{'roles':['admin']}")));
        assertStatus(204, request(ALICE, "user/alice/perms").post(json("{'perms':['read']}")));
        // Bob, a different user, reads all four changes on Alice's profile.
        assertEquals("Al 555 admin read", text(get(BOB, "user/alice"), "/nickname", "/phone", "/roles/0", "/perms/0"));
    }

    @Test
    public void changesMyPasswordOnlyWithTheOldOne() {
        // A wrong old password gets 403 and changes nothing, because the next call with carol-pw
        // still signs in and succeeds.
        assertStatus(403, request(CAROL, "user/carol/credentials").post(json("{'password':'no','newPassword':'x'}")));
        assertStatus(204, request(CAROL, "user/carol/credentials").post(json("{'password':'carol-pw','newPassword':'new-pw'}")));
        // The old Basic credentials now fail and the new ones work, so sign-in checks the current
        // password rather than one read at startup.
        assertStatus(401, get(CAROL, "user/carol"));
        assertStatus(200, get("carol:new-pw", "user/carol"));
    }

    @Test
    public void resetsAForgottenPasswordWithTheUsersCaptchaAndNotifies() throws IOException {
        String captcha = "{'captcha':'4321','captchaKey':'reset-1','clientId':'bob','password':'new-pw'}";
        // Posted to carol's path, the captcha meant for bob gets 404 and nothing is sent.
        assertStatus(404, request(ALICE, "user/carol/credentials?force=true").post(json(captcha)));
        assertEquals(0, userCenter.notifyCenter.outbox.size());
        // Restarting reloads the seed, so the captcha is present again even if the first call used
        // it up, since verify removes a captcha once it matches.
        stop();
        start();
        assertStatus(204, request(ALICE, "user/bob/credentials?force=true").post(json(captcha)));
        assertStatus(200, get("bob:new-pw", "user/bob"));
        // Exactly one notification was queued for the successful reset.
        assertEquals(1, userCenter.notifyCenter.outbox.size());
    }
}
