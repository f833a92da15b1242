package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds /sync answers from the store: what changed for a device after a stream position.
 * Position 0 is an initial sync. Callers hold the store's lock.
 */
final class Sync {
    static final List<String> STRIPPED_STATE = List.of("m.room.create", "m.room.name", "m.room.avatar",
            "m.room.topic", "m.room.join_rules", "m.room.canonical_alias", "m.room.encryption");

    private final Store store;

    Sync(Store store) {
        this.store = store;
    }

    /** A room section as both sync flavours send it: timeline, state and prev_batch. */
    static final class Slice {
        final List<Store.Event> timeline = new ArrayList<>();
        final List<Store.Event> state = new ArrayList<>();
        boolean limited;
        long prevBatch;
        boolean full;
    }

    /** The room's timeline and state for a member, after the given position, ending at until. */
    Slice slice(Store.Room room, Store.User viewer, long since, long until, int limit, boolean full) {
        Slice s = new Slice();
        s.full = full;
        Set<String> ignored = store.ignored(viewer);
        List<Store.Event> fresh = new ArrayList<>();
        for (Store.Event e : room.events) {
            if (e.pos <= until && (full || e.pos > since) && (e.stateKey() != null || !ignored.contains(e.sender()))) {
                fresh.add(e);
            }
        }
        int from = Math.max(0, fresh.size() - limit);
        s.timeline.addAll(fresh.subList(from, fresh.size()));
        s.limited = from > 0;
        long start = s.timeline.isEmpty() ? Math.min(until, store.pos) : s.timeline.get(0).pos - 1;
        s.prevBatch = start;
        if (full) {
            for (Store.Event e : stateAt(room, start)) {
                s.state.add(e);
            }
        } else if (s.limited) {
            Map<String, Store.Event> gap = new LinkedHashMap<>();
            for (Store.Event e : fresh.subList(0, from)) {
                if (e.stateKey() != null) {
                    gap.put(e.type() + '\u0000' + e.stateKey(), e);
                }
            }
            s.state.addAll(gap.values());
        }
        return s;
    }

    /** The room's state as it stood at a stream position. */
    static List<Store.Event> stateAt(Store.Room room, long at) {
        Map<String, Store.Event> state = new LinkedHashMap<>();
        for (Store.Event e : room.events) {
            if (e.pos > at) {
                break;
            }
            if (e.stateKey() != null) {
                state.put(e.type() + '\u0000' + e.stateKey(), e);
            }
        }
        return new ArrayList<>(state.values());
    }

    List<Object> events(Store.Room room, List<Store.Event> events, Store.Device viewer) {
        List<Object> out = new ArrayList<>();
        for (Store.Event e : events) {
            out.add(store.client(room, e, viewer));
        }
        return out;
    }

    /** The classic /sync answer; empty is set when nothing changed for the device. */
    Map<String, Object> sync(Store.Device device, long since, Map<String, Object> filter, boolean fullState,
                             boolean stateAfter, boolean[] empty) {
        Store.User user = device.user;
        int limit = (int) Json.num(Json.at(filter, "room", "timeline", "limit"), 10);
        boolean includeLeave = Boolean.TRUE.equals(Json.at(filter, "room", "include_leave"));
        boolean threads = Boolean.TRUE.equals(Json.at(filter, "room", "timeline", "unread_thread_notifications"));
        Map<String, Object> join = new LinkedHashMap<>();
        Map<String, Object> invite = new LinkedHashMap<>();
        Map<String, Object> leave = new LinkedHashMap<>();
        Map<String, Object> knock = new LinkedHashMap<>();
        boolean changed = false;
        for (Store.Room room : store.rooms.values()) {
            String membership = room.membership(user.id);
            long memberPos = room.membershipPos(user.id);
            if (membership == null) {
                continue;
            }
            boolean newMembership = since == 0 || memberPos > since;
            switch (membership) {
                case "join": {
                    Map<String, Object> r = joinedRoom(room, device, since, limit, fullState || newMembership, stateAfter,
                            threads);
                    if (r != null) {
                        join.put(room.id, r);
                    }
                    break;
                }
                case "invite":
                    if (newMembership && !store.ignored(user).contains(room.state("m.room.member", user.id).sender())) {
                        invite.put(room.id, obj("invite_state", obj("events", stripped(room, user.id))));
                    }
                    break;
                case "knock":
                    if (newMembership) {
                        knock.put(room.id, obj("knock_state", obj("events", stripped(room, user.id))));
                    }
                    break;
                default:
                    if (user.forgotten.contains(room.id) || !(memberPos > since && (since > 0 || includeLeave))) {
                        break;
                    }
                    Slice s = slice(room, user, since, memberPos, limit, since == 0 || !Store.wasJoined(room, user.id));
                    leave.put(room.id, obj("state", obj("events", events(room, s.state, device)),
                            "timeline", obj("events", events(room, s.timeline, device), "limited", s.limited,
                                    "prev_batch", "t" + s.prevBatch),
                            "account_data", obj("events", roomAccountData(user, room.id, since))));
            }
        }
        changed |= !join.isEmpty() || !invite.isEmpty() || !leave.isEmpty() || !knock.isEmpty();
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("next_batch", "s" + store.pos);
        response.put("rooms", obj("join", join, "invite", invite, "leave", leave, "knock", knock));
        List<Object> accountData = new ArrayList<>();
        for (Map.Entry<String, Store.Item> e : user.accountData.entrySet()) {
            if (e.getValue().pos > since) {
                accountData.add(obj("type", e.getKey(), "content", Json.copy(e.getValue().content)));
            }
        }
        response.put("account_data", obj("events", accountData));
        List<Object> presence = presence(user, since);
        response.put("presence", obj("events", presence));
        List<Object> toDevice = contents(toDevice(device, since, Integer.MAX_VALUE));
        response.put("to_device", obj("events", toDevice));
        Map<String, Object> deviceLists = deviceLists(user, since);
        response.put("device_lists", deviceLists);
        response.put("device_one_time_keys_count", oneTimeKeyCounts(device));
        response.put("device_unused_fallback_key_types", new ArrayList<>(fallbackTypes(device)));
        Map<String, Object> profiles = profiles(user, since);
        if (!profiles.isEmpty()) {
            response.put("users", profiles);
        }
        changed |= !accountData.isEmpty() || !presence.isEmpty() || !toDevice.isEmpty()
                || !Json.list(deviceLists.get("changed")).isEmpty() || !Json.list(deviceLists.get("left")).isEmpty()
                || !profiles.isEmpty();
        empty[0] = !changed;
        return response;
    }

    private Map<String, Object> joinedRoom(Store.Room room, Store.Device device, long since, int limit, boolean full,
                                           boolean stateAfter, boolean threads) {
        Store.User user = device.user;
        Slice s = slice(room, user, since, Long.MAX_VALUE, limit, full);
        List<Object> ephemeral = ephemeral(room, since, user.id);
        List<Object> accountData = roomAccountData(user, room.id, since);
        if (!full && s.timeline.isEmpty() && s.state.isEmpty() && ephemeral.isEmpty() && accountData.isEmpty()) {
            return null;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("summary", summary(room, user.id));
        if (stateAfter) {
            // The state at the timeline's end: all of it for a full room, else what changed after the position.
            Map<String, Store.Event> after = new LinkedHashMap<>();
            for (Store.Event e : full ? room.state.values() : room.events) {
                if (e.stateKey() != null && (full || e.pos > since)) {
                    after.put(e.type() + '\u0000' + e.stateKey(), e);
                }
            }
            r.put("state_after", obj("events", events(room, new ArrayList<>(after.values()), device)));
        } else {
            r.put("state", obj("events", events(room, s.state, device)));
        }
        r.put("timeline", obj("events", events(room, s.timeline, device), "limited", s.limited, "prev_batch", "t" + s.prevBatch));
        r.put("ephemeral", obj("events", ephemeral));
        r.put("account_data", obj("events", accountData));
        long[] counts = unread(room, user, threads ? "main" : null);
        r.put("unread_notifications", obj("notification_count", counts[0], "highlight_count", counts[1]));
        if (threads) {
            r.put("unread_thread_notifications", threadUnread(room, user));
        }
        return r;
    }

    Map<String, Object> summary(Store.Room room, String userId) {
        List<Object> heroes = new ArrayList<>();
        for (String id : room.members("join")) {
            if (!id.equals(userId) && heroes.size() < 5) {
                heroes.add(id);
            }
        }
        for (String id : room.members("invite")) {
            if (!id.equals(userId) && heroes.size() < 5) {
                heroes.add(id);
            }
        }
        return obj("m.heroes", heroes, "m.joined_member_count", room.members("join").size(),
                "m.invited_member_count", room.members("invite").size());
    }

    List<Object> stripped(Store.Room room, String userId) {
        List<Object> out = new ArrayList<>();
        for (String type : STRIPPED_STATE) {
            Store.Event e = room.state(type, "");
            if (e != null) {
                out.add(obj("type", type, "state_key", "", "sender", e.sender(), "content", Json.copy(e.content())));
            }
        }
        Store.Event own = room.state("m.room.member", userId);
        if (own != null) {
            Store.Event inviter = room.state("m.room.member", own.sender());
            if (inviter != null && !own.sender().equals(userId)) {
                out.add(obj("type", "m.room.member", "state_key", inviter.stateKey(), "sender", inviter.sender(),
                        "content", Json.copy(inviter.content())));
            }
            out.add(store.client(room, own, null));
        }
        return out;
    }

    /** Typing and the receipts that changed after the position. */
    List<Object> ephemeral(Store.Room room, long since, String viewer) {
        List<Object> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        if (room.typing.values().removeIf(expiry -> expiry < now)) {
            room.typingPos = store.pos;
        }
        if (room.typingPos > since && (since > 0 || !room.typing.isEmpty())) {
            out.add(obj("type", "m.typing", "content", obj("user_ids", new ArrayList<>(room.typing.keySet()))));
        }
        Map<String, Object> receipts = receipts(room, since, viewer);
        if (!receipts.isEmpty()) {
            out.add(obj("type", "m.receipt", "content", receipts));
        }
        return out;
    }

    /** Receipt content: event id → receipt type → user → {ts, thread_id}. */
    static Map<String, Object> receipts(Store.Room room, long since, String viewer) {
        Map<String, Object> content = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object[]>> byType : room.receipts.entrySet()) {
            for (Map.Entry<String, Object[]> byUser : byType.getValue().entrySet()) {
                Object[] r = byUser.getValue();
                String userId = byUser.getKey().split("\u0000")[0];
                if ((long) r[3] <= since || (byType.getKey().endsWith(".private") && !userId.equals(viewer))) {
                    continue;
                }
                Map<String, Object> data = obj("ts", r[1]);
                if (r[2] != null) {
                    data.put("thread_id", r[2]);
                }
                Map<String, Object> forEvent = Json.map(content.computeIfAbsent((String) r[0], k -> new LinkedHashMap<>()));
                Json.map(forEvent.computeIfAbsent(byType.getKey(), k -> new LinkedHashMap<>())).put(userId, data);
            }
        }
        return content;
    }

    List<Object> roomAccountData(Store.User user, String roomId, long since) {
        List<Object> out = new ArrayList<>();
        Map<String, Store.Item> data = user.roomAccountData.get(roomId);
        if (data != null) {
            for (Map.Entry<String, Store.Item> e : data.entrySet()) {
                if (e.getValue().pos > since) {
                    out.add(obj("type", e.getKey(), "content", Json.copy(e.getValue().content)));
                }
            }
        }
        return out;
    }

    /**
     * Notification and highlight counts: what the push rules flag after the user's last read
     * receipt. thread is null for the whole room, "main" for the main timeline, else a thread
     * root id; a threaded receipt counts only for its thread.
     */
    long[] unread(Store.Room room, Store.User user, String thread) {
        long readPos = room.membershipPos(user.id);
        for (String type : List.of("m.read", "m.read.private")) {
            Map<String, Object[]> byUser = room.receipts.get(type);
            if (byUser == null) {
                continue;
            }
            for (String key : new String[] {user.id, user.id + '\u0000' + (thread == null ? "main" : thread)}) {
                Object[] r = byUser.get(key);
                Store.Event e = r == null ? null : room.byId.get((String) r[0]);
                if (e != null && e.pos > readPos) {
                    readPos = e.pos;
                }
            }
        }
        long notifications = 0;
        long highlights = 0;
        for (Store.Event e : room.events) {
            if (e.pos <= readPos || e.sender().equals(user.id)) {
                continue;
            }
            String root = "m.thread".equals(Relations.relType(e)) ? Relations.relatesTo(e) : "main";
            if (thread != null && !thread.equals(root)) {
                continue;
            }
            List<Object> actions = PushRules.actions(user, room, e);
            if (PushRules.notifies(actions)) {
                notifications++;
                if (PushRules.highlights(actions)) {
                    highlights++;
                }
            }
        }
        return new long[] {notifications, highlights};
    }

    /** Counts per thread root, for the threads that have unread events. */
    Map<String, Object> threadUnread(Store.Room room, Store.User user) {
        Map<String, Object> out = new LinkedHashMap<>();
        Set<String> roots = new LinkedHashSet<>();
        for (Store.Event e : room.events) {
            if ("m.thread".equals(Relations.relType(e))) {
                roots.add(Relations.relatesTo(e));
            }
        }
        for (String root : roots) {
            long[] counts = unread(room, user, root);
            if (counts[0] > 0) {
                out.put(root, obj("notification_count", counts[0], "highlight_count", counts[1]));
            }
        }
        return out;
    }

    List<Object> presence(Store.User user, long since) {
        List<Object> out = new ArrayList<>();
        for (Store.User other : store.users.values()) {
            if (other.presencePos > since && store.shareRoom(user.id, other.id)) {
                out.add(obj("type", "m.presence", "sender", other.id, "content", presenceContent(other)));
            }
        }
        return out;
    }

    static Map<String, Object> presenceContent(Store.User user) {
        Map<String, Object> content = Json.copy(user.presence);
        content.put("displayname", user.displayName);
        if (user.avatarUrl != null) {
            content.put("avatar_url", user.avatarUrl);
        }
        Object lastActive = content.remove("last_active_ts");
        if (lastActive != null) {
            content.put("last_active_ago", System.currentTimeMillis() - Json.num(lastActive, 0));
        }
        return content;
    }

    /** Extended profile changes of users that share a room, after the position. */
    Map<String, Object> profiles(Store.User user, long since) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (since == 0) {
            return out;
        }
        for (Store.User other : store.users.values()) {
            if (other.profilePos > since && store.shareRoom(user.id, other.id)) {
                Map<String, Object> updates = Json.copy(other.profile);
                other.profileRemoved.forEach((key, at) -> {
                    if (at > since) {
                        updates.put(key, null);
                    }
                });
                out.put(other.id, obj("profile_updates", updates));
            }
        }
        return out;
    }

    /** Delivers the queued to-device messages after the position, dropping those acknowledged by it. */
    static List<Store.Item> toDevice(Store.Device device, long since, int limit) {
        device.toDevice.removeIf(item -> item.pos <= since);
        return new ArrayList<>(device.toDevice.subList(0, Math.min(limit, device.toDevice.size())));
    }

    static List<Object> contents(List<Store.Item> items) {
        List<Object> out = new ArrayList<>();
        for (Store.Item item : items) {
            out.add(Json.copy(item.content));
        }
        return out;
    }

    Map<String, Object> deviceLists(Store.User user, long since) {
        Set<String> changed = new LinkedHashSet<>();
        Set<String> left = new LinkedHashSet<>();
        if (since > 0) {
            for (Store.User other : store.users.values()) {
                if (store.shareRoom(user.id, other.id)) {
                    if (other.keysPos > since || joinedSharedRoomAfter(user.id, other.id, since)) {
                        changed.add(other.id);
                    }
                } else if (leftSharedRoomAfter(user.id, other.id, since)) {
                    left.add(other.id);
                }
            }
        }
        return obj("changed", new ArrayList<>(changed), "left", new ArrayList<>(left));
    }

    private boolean joinedSharedRoomAfter(String userId, String otherId, long since) {
        for (Store.Room room : store.rooms.values()) {
            if ("join".equals(room.membership(userId)) && "join".equals(room.membership(otherId))
                    && Math.max(room.membershipPos(userId), room.membershipPos(otherId)) > since) {
                return true;
            }
        }
        return false;
    }

    private boolean leftSharedRoomAfter(String userId, String otherId, long since) {
        for (Store.Room room : store.rooms.values()) {
            if (Store.wasJoined(room, userId) && Store.wasJoined(room, otherId)
                    && Math.max(room.membershipPos(userId), room.membershipPos(otherId)) > since) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> oneTimeKeyCounts(Store.Device device) {
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("signed_curve25519", 0L);
        for (String keyId : device.oneTimeKeys.keySet()) {
            String algorithm = keyId.substring(0, keyId.indexOf(':'));
            counts.put(algorithm, Json.num(counts.get(algorithm), 0) + 1);
        }
        return counts;
    }

    static Set<String> fallbackTypes(Store.Device device) {
        Set<String> types = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : device.fallbackKeys.entrySet()) {
            if (!device.usedFallbackKeys.contains(e.getKey())) {
                types.add(e.getKey().substring(0, e.getKey().indexOf(':')));
            }
        }
        return types;
    }
}
