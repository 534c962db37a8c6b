// Stand-in for the user center service (no registry serves it): users, devices, discussions and
// conversations kept in memory per tenant, seeded from the "users" and "discussions" of the seed file.
package io.atworkplatform.usercenter.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.atworkplatform.usercenter.api.DiscussionOpsVerifyRequest.Ops;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.ws.rs.ForbiddenException;
import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.NotFoundException;

public class InMemoryUserCenter implements UserService, DeviceService, DiscussionService, UserConversationService {
    private final ObjectMapper mapper;
    private final Map<String, UserRecord> users = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, DeviceRecord> devices = new ConcurrentSkipListMap<>();
    private final Map<String, DiscussionDetail> discussions = new ConcurrentSkipListMap<>();
    private final Map<String, UserConversationRecord> conversations = new ConcurrentSkipListMap<>();

    /** The mapper must see fields; requests are copied into records by their field names. */
    public InMemoryUserCenter(ObjectMapper mapper, JsonNode seed) {
        this.mapper = mapper.copy().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        for (JsonNode node : seed.path("users")) {
            UserRecord user = this.mapper.convertValue(node, UserRecord.class);
            users.put(key(user.tenantId, user.username), user);
            passwords.put(key(user.tenantId, user.username), node.path("password").asText());
        }
        for (JsonNode node : seed.path("discussions")) {
            DiscussionDetail detail = this.mapper.convertValue(node, DiscussionDetail.class);
            detail.members = new CopyOnWriteArrayList<>(detail.members);
            discussions.put(key(detail.discussion.tenantId, detail.discussion.discussionId), detail);
        }
    }

    private static String key(String... parts) {
        return String.join("/", parts);
    }

    private static <T> T found(T value) {
        if (value == null) {
            throw new NotFoundException();
        }
        return value;
    }

    private <T> T copy(Object from, T to) {
        try {
            return mapper.updateValue(to, from);
        } catch (JsonMappingException e) {
            throw new IllegalStateException(e);
        }
    }

    private UserRecord user(String tenantId, String username) {
        UserRecord user = users.get(key(tenantId, username));
        if (user == null) {
            throw new UserNotFoundException();
        }
        return user;
    }

    @Override
    public UserRecord verifyAndGet(UserVerifyRequest request) {
        String key = key(request.tenantId, request.username);
        if (request.password == null || !request.password.equals(passwords.get(key))) {
            throw new NotAuthorizedException("Basic");
        }
        return users.get(key);
    }

    @Override
    public UserRecord get(UserGetRequest request) {
        return user(request.tenantId, request.username);
    }

    @Override
    public void resetProfile(UserProfileResetRequest request) {
        copy(request, user(request.tenantId, request.username));
    }

    @Override
    public void resetCredentials(UserCredentialsResetRequest request) {
        String key = key(request.tenantId, request.username);
        if (request.password == null || !request.password.equals(passwords.get(key))) {
            throw new ForbiddenException("wrong password");
        }
        passwords.put(key, request.newPassword);
    }

    @Override
    public void forceResetCredentials(UserCredentialsForceResetRequest request) {
        user(request.tenantId, request.username);
        passwords.put(key(request.tenantId, request.username), request.password);
    }

    @Override
    public void resetRoles(UserRolesResetRequest request) {
        user(request.tenantId, request.username).roles = request.roles;
    }

    @Override
    public void resetPerms(UserPermsResetRequest request) {
        user(request.tenantId, request.username).perms = request.perms;
    }

    @Override
    public DeviceRecord bind(DeviceBindRequest request) {
        DeviceRecord device = mapper.convertValue(request, DeviceRecord.class);
        devices.put(key(request.tenantId, request.clientId, request.deviceId), device);
        return device;
    }

    @Override
    public void settingsReset(DeviceSettingsResetRequest request) {
        copy(request, found(devices.get(key(request.tenantId, request.clientId, request.deviceId))));
    }

    @Override
    public DeviceRecord get(DeviceGetRequest request) {
        return found(devices.get(key(request.tenantId, request.clientId, request.deviceId)));
    }

    @Override
    public DeviceRecordList list(DeviceListRequest request) {
        List<String> clientIds = Arrays.asList(request.clientIds);
        return new DeviceRecordList(devices.values().stream()
                .filter(it -> it.tenantId.equals(request.tenantId) && clientIds.contains(it.clientId))
                .limit(request.limit).collect(Collectors.toList()));
    }

    @Override
    public DeviceRecord unbind(DeviceUnbindRequest request) {
        return found(devices.remove(key(request.tenantId, request.clientId, request.deviceId)));
    }

    private DiscussionDetail detail(String tenantId, String discussionId) {
        return found(discussions.get(key(tenantId, discussionId)));
    }

    private static boolean isMember(DiscussionDetail detail, String username) {
        return detail.members.stream().anyMatch(it -> it.username.equals(username));
    }

    private static void addMembers(DiscussionDetail detail, List<String> usernames) {
        for (String username : usernames == null ? Collections.<String>emptyList() : usernames) {
            if (!isMember(detail, username)) {
                DiscussionMemberRecord member = new DiscussionMemberRecord();
                member.username = username;
                member.joinTime = System.currentTimeMillis();
                detail.members.add(member);
            }
        }
    }

    @Override
    public DiscussionDetail create(DiscussionCreateRequest request) {
        DiscussionDetail detail = new DiscussionDetail();
        detail.discussion = mapper.convertValue(request, DiscussionRecord.class);
        detail.discussion.discussionId = UUID.randomUUID().toString();
        detail.discussion.owner = request.operator;
        detail.members = new CopyOnWriteArrayList<>();
        addMembers(detail, Collections.singletonList(request.operator));
        addMembers(detail, request.members);
        discussions.put(key(request.tenantId, detail.discussion.discussionId), detail);
        return detail;
    }

    @Override
    public DiscussionRecord get(DiscussionGetRequest request) {
        return detail(request.tenantId, request.discussionId).discussion;
    }

    @Override
    public DiscussionDetail getDetail(DiscussionDetailRequest request) {
        return detail(request.tenantId, request.discussionId);
    }

    /** Members may reset the profile, add members and leave; only the owner may dismiss and kick. */
    @Override
    public void verifyOps(DiscussionOpsVerifyRequest request) {
        DiscussionDetail detail = detail(request.tenantId, request.discussionId);
        boolean allowed = request.ops == Ops.DISMISS || request.ops == Ops.MEMBER_KICK
                ? request.operator.equals(detail.discussion.owner) : isMember(detail, request.operator);
        if (!allowed) {
            throw new ForbiddenException(request.operator + " may not " + request.ops);
        }
    }

    @Override
    public void dismiss(DiscussionDismissRequest request) {
        found(discussions.remove(key(request.tenantId, request.discussionId)));
    }

    @Override
    public void resetProfile(DiscussionProfileResetRequest request) {
        copy(request, detail(request.tenantId, request.discussionId).discussion);
    }

    @Override
    public void resetSettings(DiscussionSettingsResetRequest request) {
        copy(request, detail(request.tenantId, request.discussionId).discussion);
    }

    @Override
    public void resetMemberSettings(DiscussionMemberSettingsResetRequest request) {
        copy(request, found(detail(request.tenantId, request.discussionId).members.stream()
                .filter(it -> it.username.equals(request.operator)).findFirst().orElse(null)));
    }

    @Override
    public void join(DiscussionJoinRequest request) {
        addMembers(detail(request.tenantId, request.discussionId), request.members);
    }

    @Override
    public void kick(DiscussionMemberKickRequest request) {
        detail(request.tenantId, request.discussionId).members.removeIf(it -> request.members.contains(it.username));
    }

    @Override
    public void leave(DiscussionLeaveRequest request) {
        detail(request.tenantId, request.discussionId).members.removeIf(it -> it.username.equals(request.clientId));
    }

    @Override
    public List<DiscussionRecord> listMemberDiscussion(MemberDiscussionListRequest request) {
        return listMemberDiscussionDetails(new MemberDiscussionDetailListRequest(request.tenantId, request.clientId))
                .stream().map(it -> it.discussion).collect(Collectors.toList());
    }

    @Override
    public List<DiscussionDetail> listMemberDiscussionDetails(MemberDiscussionDetailListRequest request) {
        return discussions.values().stream()
                .filter(it -> it.discussion.tenantId.equals(request.tenantId) && isMember(it, request.clientId))
                .collect(Collectors.toList());
    }

    @Override
    public DiscussionRecord avatar(DiscussionAvatarGenerateRequest request) {
        DiscussionRecord discussion = detail(request.tenantId, request.discussionId).discussion;
        discussion.avatar = discussion.discussionId + "-" + UUID.randomUUID();
        return discussion;
    }

    @Override
    public void settingsReset(UserConversationSettingsResetRequest request) {
        conversations.put(key(request.tenantId, request.clientId, request.participantId),
                mapper.convertValue(request, UserConversationRecord.class));
    }

    @Override
    public UserConversationRecord get(UserConversationGetRequest request) {
        return found(conversations.get(key(request.tenantId, request.clientId, request.participantId)));
    }

    /** A limit of 0 means no limit. */
    @Override
    public UserConversationRecordList list(UserConversationListRequest request) {
        List<String> clientIds = Arrays.asList(request.clientIds);
        return new UserConversationRecordList(conversations.values().stream()
                .filter(it -> it.tenantId.equals(request.tenantId) && clientIds.contains(it.clientId))
                .skip(request.skip).limit(request.limit == 0 ? Long.MAX_VALUE : request.limit)
                .collect(Collectors.toList()));
    }
}
