package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's memory: users, devices and their tokens, rooms with their events and
 * state, account data, receipts, typing, presence, to-device queues, keys and media. Every change
 * takes the next position of one stream, so a sync token is a single number; all access holds
 * the store's lock, and a change wakes the syncs that wait on it.
 */
final class Store {
    static final SecureRandom RANDOM = new SecureRandom();
    static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    final String serverName;
    long pos;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Device> tokens = new HashMap<>();
    /** Tokens whose session lifetime ended: the client is soft-logged out and may log in again. */
    final Set<String> expiredTokens = new java.util.HashSet<>();
    /** Users who must agree to the terms of service (at /_matrix/consent) before they send, join or create a room. */
    final Set<String> consentNeeded = new java.util.HashSet<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, String> aliases = new HashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final Map<String, Map<String, Object>> uiaSessions = new HashMap<>();
    final Map<String, String> loginTokens = new HashMap<>();
    /** OpenID tokens the homeserver issued, to the user id; an identity server checks them. */
    final Map<String, String> openIdTokens = new java.util.concurrent.ConcurrentHashMap<>();
    /** The identity server served beside the homeserver, which vouches for the tokens of third-party invites. */
    IdentityApi identity;
    final Map<String, Map<String, Object>> threepidSessions = new LinkedHashMap<>();
    /** The policies registration asks the user to accept (m.login.terms), or null when it asks none. */
    Map<String, Object> registrationTerms;

    final Sync sync = new Sync(this);

    Store(String serverName) {
        this.serverName = serverName;
    }

    static String random(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }

    /** Takes the next stream position and wakes the waiting syncs. */
    long bump() {
        pos++;
        notifyAll();
        return pos;
    }

    static final class User {
        final String id;
        String password;
        String displayName;
        String avatarUrl;
        boolean deactivated;
        final Map<String, Object> profile = new LinkedHashMap<>();
        long profilePos;
        /** Extended profile fields removed, with the position of their removal. */
        final Map<String, Long> profileRemoved = new HashMap<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final Map<String, Item> accountData = new LinkedHashMap<>();
        final Map<String, Map<String, Item>> roomAccountData = new HashMap<>();
        final Map<String, Object> presence = new LinkedHashMap<>();
        long presencePos;
        final List<Map<String, Object>> threepids = new ArrayList<>();
        final List<Map<String, Object>> filters = new ArrayList<>();
        Map<String, Object> pushRules;
        final List<Map<String, Object>> pushers = new ArrayList<>();
        final Map<String, Map<String, Object>> crossSigning = new LinkedHashMap<>();
        /** The last change to this user's devices or keys, for device_lists. */
        long keysPos;
        final List<Map<String, Object>> backupVersions = new ArrayList<>();
        final Map<String, Map<String, Map<String, Object>>> backupKeys = new HashMap<>();
        final Set<String> forgotten = new LinkedHashSet<>();

        User(String id) {
            this.id = id;
        }

        String localpart() {
            return id.substring(1, id.indexOf(':'));
        }
    }

    static final class Device {
        final User user;
        final String id;
        String displayName;
        String token;
        long lastSeenTs;
        Map<String, Object> keys;
        final Map<String, Object> oneTimeKeys = new LinkedHashMap<>();
        final Map<String, Object> fallbackKeys = new LinkedHashMap<>();
        final Set<String> usedFallbackKeys = new LinkedHashSet<>();
        /** Set on a dehydrated device: the data its owner stored with it. */
        Map<String, Object> dehydratedData;
        final List<Item> toDevice = new ArrayList<>();
        final Map<String, Object> txns = new HashMap<>();
        /** Sliding-sync connections: connection id → room id → stream position sent. */
        final Map<String, Map<String, Long>> slidingRooms = new HashMap<>();

        Device(User user, String id) {
            this.user = user;
            this.id = id;
        }
    }

    /** A value with the stream position of its last change. */
    static final class Item {
        final long pos;
        final Map<String, Object> content;

        Item(long pos, Map<String, Object> content) {
            this.pos = pos;
            this.content = content;
        }
    }

    static final class Media {
        final byte[] bytes;
        final String contentType;
        final String fileName;

        Media(byte[] bytes, String contentType, String fileName) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.fileName = fileName;
        }
    }

    static final class Event {
        final long pos;
        final Map<String, Object> json;
        /** The device that sent it and the transaction id it gave, for its own echo. */
        final Device device;
        final String txnId;

        Event(long pos, Map<String, Object> json, Device device, String txnId) {
            this.pos = pos;
            this.json = json;
            this.device = device;
            this.txnId = txnId;
        }

        String id() {
            return (String) json.get("event_id");
        }

        String type() {
            return (String) json.get("type");
        }

        String sender() {
            return (String) json.get("sender");
        }

        String stateKey() {
            return (String) json.get("state_key");
        }

        Map<String, Object> content() {
            return Json.map(json.get("content"));
        }
    }

    static final class Room {
        final String id;
        final List<Event> events = new ArrayList<>();
        final Map<String, Event> byId = new HashMap<>();
        final Map<String, Event> state = new LinkedHashMap<>();
        /** Receipt type → user → [event id, ts, thread id, position]. */
        final Map<String, Map<String, Object[]>> receipts = new HashMap<>();
        final Map<String, Long> typing = new LinkedHashMap<>();
        long typingPos;
        boolean published;

        Room(String id) {
            this.id = id;
        }

        Event state(String type, String stateKey) {
            return state.get(type + '\u0000' + stateKey);
        }

        Map<String, Object> stateContent(String type, String stateKey) {
            Event e = state(type, stateKey);
            return e == null ? null : e.content();
        }

        String membership(String userId) {
            Map<String, Object> c = stateContent("m.room.member", userId);
            return c == null ? null : Json.str(c.get("membership"));
        }

        long membershipPos(String userId) {
            Event e = state("m.room.member", userId);
            return e == null ? 0 : e.pos;
        }

        List<String> members(String membership) {
            List<String> out = new ArrayList<>();
            for (Event e : state.values()) {
                if ("m.room.member".equals(e.type()) && membership.equals(e.content().get("membership"))) {
                    out.add(e.stateKey());
                }
            }
            return out;
        }

        String name() {
            Map<String, Object> c = stateContent("m.room.name", "");
            return c == null ? null : Json.str(c.get("name"));
        }

        String joinRule() {
            Map<String, Object> c = stateContent("m.room.join_rules", "");
            return c == null ? "invite" : String.valueOf(c.get("join_rule"));
        }

        long powerLevel(String userId) {
            Map<String, Object> pl = stateContent("m.room.power_levels", "");
            if (pl == null) {
                Map<String, Object> create = stateContent("m.room.create", "");
                return create != null && userId.equals(stateSender("m.room.create")) ? 100 : 0;
            }
            Object users = Json.at(pl, "users", userId);
            return Json.num(users, Json.num(pl.get("users_default"), 0));
        }

        private String stateSender(String type) {
            Event e = state(type, "");
            return e == null ? null : e.sender();
        }

        /** The level that an action ("ban", "kick", "redact", "invite") or an event type needs. */
        long required(String action, String eventType, boolean isState) {
            Map<String, Object> pl = stateContent("m.room.power_levels", "");
            if (pl == null) {
                return 0;
            }
            if (action != null) {
                return Json.num(pl.get(action), "invite".equals(action) ? 0 : 50);
            }
            Object byType = Json.at(pl, "events", eventType);
            if (byType != null) {
                return Json.num(byType, 0);
            }
            return isState ? Json.num(pl.get("state_default"), 50) : Json.num(pl.get("events_default"), 0);
        }
    }

    // ---- users and devices ----

    String userId(String localpartOrId) {
        return localpartOrId.startsWith("@") ? localpartOrId : "@" + localpartOrId.toLowerCase() + ":" + serverName;
    }

    User createUser(String localpart, String password) {
        String id = userId(localpart);
        if (users.containsKey(id)) {
            throw new HttpError(400, "M_USER_IN_USE", "User ID already taken.");
        }
        User user = new User(id);
        user.password = password;
        user.displayName = user.localpart();
        user.pushRules = PushRules.defaults(id);
        user.accountData.put("m.push_rules", new Item(bump(), Json.copy(user.pushRules)));
        users.put(id, user);
        user.presencePos = bump();
        user.presence.put("presence", "offline");
        return user;
    }

    Device login(User user, String deviceId, String displayName) {
        Device device = user.devices.get(deviceId == null ? "" : deviceId);
        if (device == null) {
            device = new Device(user, deviceId != null ? deviceId : random(10).toUpperCase());
            device.displayName = displayName;
            user.devices.put(device.id, device);
            user.keysPos = bump();
        } else {
            tokens.remove(device.token);
        }
        device.token = "syt_" + random(32);
        device.lastSeenTs = System.currentTimeMillis();
        tokens.put(device.token, device);
        return device;
    }

    void deleteDevice(Device device) {
        tokens.remove(device.token);
        device.user.devices.remove(device.id);
        device.user.keysPos = bump();
    }

    Map<String, Object> loginResponse(Device device) {
        return obj("user_id", device.user.id, "access_token", device.token, "device_id", device.id,
                "home_server", serverName);
    }

    /** The users whose events the user ignores, from the m.ignored_user_list account data. */
    Set<String> ignored(User user) {
        Item item = user == null ? null : user.accountData.get("m.ignored_user_list");
        Map<String, Object> ignored = item == null ? null : Json.map(item.content.get("ignored_users"));
        return ignored == null ? Set.of() : ignored.keySet();
    }

    // ---- rooms and events ----

    Room room(String roomIdOrAlias) {
        String id = roomIdOrAlias.startsWith("#") ? aliases.get(roomIdOrAlias) : roomIdOrAlias;
        Room room = id == null ? null : rooms.get(id);
        if (room == null) {
            throw HttpError.notFound("Unknown room " + roomIdOrAlias);
        }
        return room;
    }

    /** Appends an event to a room, as the given sender, after the room's rules allow it. */
    Event append(Room room, String sender, String type, String stateKey, Map<String, Object> content,
                 Device device, String txnId, Map<String, Object> extra) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("event_id", "$" + random(43));
        json.put("type", type);
        json.put("room_id", room.id);
        json.put("sender", sender);
        json.put("origin_server_ts", System.currentTimeMillis());
        if (stateKey != null) {
            json.put("state_key", stateKey);
        }
        json.put("content", content);
        if (extra != null) {
            json.putAll(extra);
        }
        Map<String, Object> unsigned = new LinkedHashMap<>();
        if (stateKey != null) {
            Event prev = room.state(type, stateKey);
            if (prev != null) {
                unsigned.put("prev_content", Json.copy(prev.content()));
                unsigned.put("replaces_state", prev.id());
                unsigned.put("prev_sender", prev.sender());
            }
        }
        json.put("unsigned", unsigned);
        Event event = new Event(bump(), json, device, txnId);
        room.events.add(event);
        room.byId.put(event.id(), event);
        if (stateKey != null) {
            room.state.put(type + '\u0000' + stateKey, event);
        }
        if (device != null && txnId != null) {
            device.txns.put(room.id + '\u0000' + txnId, event.id());
        }
        Pushes.notify(this, room, event, sync);
        return event;
    }

    /** Sends an event as a member, checking membership and power levels. */
    Event send(Room room, Device device, String type, String stateKey, Map<String, Object> content, String txnId) {
        String sender = device.user.id;
        if (txnId != null) {
            Object known = device.txns.get(room.id + '\u0000' + txnId);
            if (known != null) {
                return room.byId.get(known);
            }
        }
        if (!"join".equals(room.membership(sender))) {
            throw HttpError.forbidden("User " + sender + " not in room " + room.id);
        }
        long needed = room.required(null, type, stateKey != null);
        if (room.powerLevel(sender) < needed) {
            throw HttpError.forbidden("You don't have permission to post that to the room. "
                    + "user_level (" + room.powerLevel(sender) + ") < send_level (" + needed + ")");
        }
        if ("m.room.power_levels".equals(type) && stateKey != null) {
            checkPowerLevelChange(room, sender, content);
        }
        if ("m.room.canonical_alias".equals(type)) {
            Object alias = content.get("alias");
            if (alias instanceof String && !room.id.equals(aliases.get(alias))) {
                throw new HttpError(400, "M_BAD_ALIAS", "Room alias " + alias + " does not point to the room");
            }
        }
        return append(room, sender, type, stateKey, content, device, txnId, null);
    }

    private static void checkPowerLevelChange(Room room, String sender, Map<String, Object> content) {
        long own = room.powerLevel(sender);
        Map<String, Object> old = room.stateContent("m.room.power_levels", "");
        Map<String, Object> newUsers = Json.map(content.get("users"));
        Map<String, Object> oldUsers = old == null ? null : Json.map(old.get("users"));
        Set<String> ids = new LinkedHashSet<>();
        if (newUsers != null) {
            ids.addAll(newUsers.keySet());
        }
        if (oldUsers != null) {
            ids.addAll(oldUsers.keySet());
        }
        for (String id : ids) {
            long before = oldUsers == null ? 0 : Json.num(oldUsers.get(id), 0);
            long after = newUsers == null ? 0 : Json.num(newUsers.get(id), 0);
            if (before == after) {
                continue;
            }
            if (after > own || (!id.equals(sender) && before >= own)) {
                throw HttpError.forbidden("You don't have permission to change the level of " + id);
            }
        }
    }

    Map<String, Object> memberContent(String userId, String membership, String reason) {
        Map<String, Object> content = obj("membership", membership);
        User user = users.get(userId);
        if (user != null && ("join".equals(membership) || "invite".equals(membership) || "knock".equals(membership))) {
            content.put("displayname", user.displayName);
            if (user.avatarUrl != null) {
                content.put("avatar_url", user.avatarUrl);
            }
        }
        if (reason != null) {
            content.put("reason", reason);
        }
        return content;
    }

    /** Changes a membership by the room's rules: join, leave, invite, kick, ban, unban, knock. */
    Event membership(Room room, Device device, String target, String action, String reason, Map<String, Object> extra) {
        String sender = device.user.id;
        String current = room.membership(target);
        String senderMembership = room.membership(sender);
        String membership;
        switch (action) {
            case "join":
                if ("ban".equals(current)) {
                    throw HttpError.forbidden("You are banned from this room");
                }
                String rule = room.joinRule();
                if (!"join".equals(current) && !"invite".equals(current) && !"public".equals(rule)
                        && !allowedByRestriction(room, target)) {
                    throw HttpError.forbidden("You are not invited to this room.");
                }
                membership = "join";
                break;
            case "knock":
                if ("ban".equals(current) || "join".equals(current)) {
                    throw HttpError.forbidden("You cannot knock on this room");
                }
                if (!room.joinRule().startsWith("knock")) {
                    throw HttpError.forbidden("You are not allowed to knock on this room");
                }
                membership = "knock";
                break;
            case "leave":
                if (current == null || "leave".equals(current) || "ban".equals(current)) {
                    throw HttpError.forbidden("User " + target + " not in room " + room.id);
                }
                membership = "leave";
                break;
            case "invite":
                requireJoined(room, sender);
                if ("join".equals(current) || "ban".equals(current)) {
                    throw HttpError.forbidden(target + " is already in the room.");
                }
                requireLevel(room, sender, "invite");
                if (!users.containsKey(target)) {
                    throw HttpError.notFound("Unknown user " + target);
                }
                membership = "invite";
                break;
            case "kick":
                requireJoined(room, sender);
                if (current == null || "leave".equals(current) || "ban".equals(current)) {
                    throw HttpError.forbidden("The target user is not in the room");
                }
                requireLevel(room, sender, "kick");
                requireAbove(room, sender, target);
                membership = "leave";
                break;
            case "ban":
                requireJoined(room, sender);
                requireLevel(room, sender, "ban");
                requireAbove(room, sender, target);
                membership = "ban";
                break;
            case "unban":
                requireJoined(room, sender);
                if (!"ban".equals(current)) {
                    throw HttpError.forbidden(target + " is not banned");
                }
                requireLevel(room, sender, "ban");
                membership = "leave";
                break;
            default:
                throw new IllegalArgumentException(action);
        }
        Map<String, Object> content = memberContent(target, membership, reason);
        if (extra != null) {
            content.putAll(extra);
        }
        Event event = append(room, sender, "m.room.member", target, content, device, null, null);
        if ("join".equals(membership) || "invite".equals(membership)) {
            User u = users.get(target);
            if (u != null) {
                u.forgotten.remove(room.id);
            }
        }
        return event;
    }

    private boolean allowedByRestriction(Room room, String userId) {
        if (!room.joinRule().endsWith("restricted")) {
            return false;
        }
        List<Object> allow = Json.list(Json.at(room.stateContent("m.room.join_rules", ""), "allow"));
        if (allow == null) {
            return false;
        }
        for (Object o : allow) {
            String other = Json.str(Json.at(o, "room_id"));
            Room r = other == null ? null : rooms.get(other);
            if (r != null && "join".equals(r.membership(userId))) {
                return true;
            }
        }
        return false;
    }

    static void requireJoined(Room room, String userId) {
        if (!"join".equals(room.membership(userId))) {
            throw HttpError.forbidden("User " + userId + " not in room " + room.id);
        }
    }

    static void requireLevel(Room room, String userId, String action) {
        if (room.powerLevel(userId) < room.required(action, null, false)) {
            throw HttpError.forbidden("You don't have permission to " + action + " users");
        }
    }

    static void requireAbove(Room room, String sender, String target) {
        if (room.powerLevel(target) >= room.powerLevel(sender)) {
            throw HttpError.forbidden("You cannot act on a user with a power level equal to or greater than your own");
        }
    }

    /** The last position of the room that the user may see: all while joined, up to leaving after. */
    long visibleUntil(Room room, String userId) {
        String m = room.membership(userId);
        if ("join".equals(m)) {
            return Long.MAX_VALUE;
        }
        if (("leave".equals(m) || "ban".equals(m)) && wasJoined(room, userId)) {
            return room.membershipPos(userId);
        }
        Map<String, Object> hv = room.stateContent("m.room.history_visibility", "");
        if (hv != null && "world_readable".equals(hv.get("history_visibility"))) {
            return Long.MAX_VALUE;
        }
        return -1;
    }

    static boolean wasJoined(Room room, String userId) {
        for (Event e : room.events) {
            if ("m.room.member".equals(e.type()) && userId.equals(e.stateKey()) && "join".equals(e.content().get("membership"))) {
                return true;
            }
        }
        return false;
    }

    Room visibleRoom(String roomId, String userId) {
        Room room = room(roomId);
        if (visibleUntil(room, userId) < 0) {
            throw HttpError.forbidden("User " + userId + " not in room " + roomId + ", and room previews are disabled");
        }
        return room;
    }

    /** The rooms that both users are joined to. */
    boolean shareRoom(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        for (Room room : rooms.values()) {
            if ("join".equals(room.membership(a)) && "join".equals(room.membership(b))) {
                return true;
            }
        }
        return false;
    }

    /** The event as a client sees it: a copy, with its age, own transaction id and relations. */
    Map<String, Object> client(Room room, Event event, Device viewer) {
        Map<String, Object> json = Json.copy(event.json);
        Map<String, Object> unsigned = Json.map(json.get("unsigned"));
        unsigned.put("age", System.currentTimeMillis() - Json.num(json.get("origin_server_ts"), 0));
        if (viewer != null && viewer == event.device && event.txnId != null) {
            unsigned.put("transaction_id", event.txnId);
        }
        Map<String, Object> relations = Relations.bundle(this, room, event, viewer == null ? null : viewer.user.id);
        if (!relations.isEmpty()) {
            unsigned.put("m.relations", relations);
        }
        return json;
    }

    /** Strips what a redaction removes, keeping the keys the room version keeps. */
    static void redact(Event target, Map<String, Object> redaction) {
        Map<String, Object> json = target.json;
        json.keySet().retainAll(List.of("event_id", "type", "room_id", "sender", "state_key", "content",
                "origin_server_ts", "unsigned", "redacts"));
        Map<String, Object> content = target.content();
        List<String> keep;
        switch (target.type()) {
            case "m.room.member":
                keep = List.of("membership", "join_authorised_via_users_server");
                break;
            case "m.room.create":
                keep = new ArrayList<>(content.keySet());
                break;
            case "m.room.join_rules":
                keep = List.of("join_rule", "allow");
                break;
            case "m.room.power_levels":
                keep = List.of("ban", "events", "events_default", "invite", "kick", "redact", "state_default",
                        "users", "users_default");
                break;
            case "m.room.history_visibility":
                keep = List.of("history_visibility");
                break;
            case "m.room.redaction":
                keep = List.of("redacts");
                break;
            default:
                keep = List.of();
        }
        content.keySet().retainAll(keep);
        Map<String, Object> unsigned = Json.map(json.get("unsigned"));
        unsigned.keySet().retainAll(List.of("prev_content", "replaces_state", "prev_sender"));
        unsigned.put("redacted_because", Json.copy(redaction));
    }
}
