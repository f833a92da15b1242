package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Sync and rooms: creation, membership, sending, redaction, state, history, context, members,
 * receipts and read markers, typing, aliases and the public directory, spaces, relations and
 * threads, upgrades and server-side search.
 */
final class RoomApi {
    private static final java.util.Timer TIMER = new java.util.Timer("stand-in-typing", true);
    private final Store store;
    private final Sync sync;

    RoomApi(Store store) {
        this.store = store;
        this.sync = store.sync;
    }

    void register(StandInServer s) {
        s.on("GET", "client:/sync", this::sync);
        SlidingSync sliding = new SlidingSync(store, sync);
        s.on("POST", "client:/org.gallarel.simplified_msc3575/sync", r -> sliding.sync(r, false));
        s.on("POST", "client:/org.gallarel.msc4525/sync", r -> sliding.sync(r, true));
        s.on("POST", "client:/createRoom", this::createRoom);
        s.on("GET", "client:/rooms/{}/initialSync", this::initialSync);
        s.on("GET", "client:/events", this::peekEvents);
        s.on("POST", "client:/join/{}", r -> join(r, r.group(0)));
        s.on("POST", "client:/rooms/{}/join", r -> join(r, r.group(0)));
        s.on("POST", "client:/knock/{}", r -> {
            Store.Room room = store.room(r.group(0));
            store.membership(room, r.device(), r.user().id, "knock", Json.str(r.json().get("reason")), null);
            return obj("room_id", room.id);
        });
        s.on("POST", "client:/rooms/{}/leave", r -> {
            Store.Room room = store.room(r.group(0));
            store.membership(room, r.device(), r.user().id, "leave", Json.str(r.json().get("reason")), null);
            return obj();
        });
        s.on("POST", "client:/rooms/{}/forget", r -> {
            Store.User user = r.user();
            Store.Room room = store.room(r.group(0));
            String m = room.membership(user.id);
            if ("join".equals(m) || "invite".equals(m) || "knock".equals(m)) {
                throw new HttpError(400, "M_UNKNOWN", "User is still in the room");
            }
            user.forgotten.add(room.id);
            return obj();
        });
        for (String action : List.of("invite", "kick", "ban", "unban")) {
            s.on("POST", "client:/rooms/{}/" + action, r -> {
                Store.Room room = store.room(r.group(0));
                Map<String, Object> body = r.json();
                if ("invite".equals(action) && body.containsKey("medium")) {
                    return ThirdPartyInvites.invite(store, room, r.device(), body);
                }
                Map<String, Object> extra = null;
                Object redactEvents = body.containsKey("redact_events") ? body.get("redact_events")
                        : body.get("org.gallarel.msc4293.redact_events");
                if (redactEvents != null) {
                    extra = obj("redact_events", redactEvents);
                }
                store.membership(room, r.device(), r.require("user_id"), action, Json.str(body.get("reason")), extra);
                return obj();
            });
        }
        s.on("PUT", "client:/rooms/{}/send/{}/{}", r -> send(r, r.group(2)));
        s.on("POST", "client:/rooms/{}/send/{}", r -> send(r, null));
        s.on("PUT", "client:/rooms/{}/redact/{}/{}", r -> redact(r, r.group(2)));
        s.on("POST", "client:/rooms/{}/redact/{}", r -> redact(r, null));
        s.on("GET", "client:/rooms/{}/state", r -> {
            Store.User user = r.user();
            Store.Room room = store.visibleRoom(r.group(0), user.id);
            return sync.events(room, Sync.stateAt(room, store.visibleUntil(room, user.id)), r.device());
        });
        s.on("GET", "client:/rooms/{}/state/{}", r -> getState(r, ""));
        s.on("GET", "client:/rooms/{}/state/{}/", r -> getState(r, ""));
        s.on("GET", "client:/rooms/{}/state/{}/{}", r -> getState(r, r.group(2)));
        s.on("PUT", "client:/rooms/{}/state/{}", r -> putState(r, ""));
        s.on("PUT", "client:/rooms/{}/state/{}/", r -> putState(r, ""));
        s.on("PUT", "client:/rooms/{}/state/{}/{}", r -> putState(r, r.group(2)));
        s.on("GET", "client:/rooms/{}/event/{}", r -> {
            Store.User user = r.user();
            Store.Room room = store.visibleRoom(r.group(0), user.id);
            Store.Event e = room.byId.get(r.group(1));
            if (e == null || e.pos > store.visibleUntil(room, user.id)) {
                throw HttpError.notFound("Event not found.");
            }
            return store.client(room, e, r.device());
        });
        s.on("GET", "client:/rooms/{}/messages", this::messages);
        s.on("GET", "client:/rooms/{}/context/{}", this::context);
        s.on("GET", "client:/rooms/{}/members", this::members);
        s.on("GET", "client:/rooms/{}/joined_members", r -> {
            Store.Room room = store.visibleRoom(r.group(0), r.user().id);
            Map<String, Object> joined = new LinkedHashMap<>();
            for (String id : room.members("join")) {
                Map<String, Object> c = room.stateContent("m.room.member", id);
                joined.put(id, obj("display_name", c.get("displayname"), "avatar_url", c.get("avatar_url")));
            }
            return obj("joined", joined);
        });
        s.on("POST", "client:/rooms/{}/read_markers", r -> {
            Store.User user = r.user();
            Store.Room room = store.room(r.group(0));
            Store.requireJoined(room, user.id);
            Map<String, Object> body = r.json();
            for (String type : List.of("m.fully_read", "m.read", "m.read.private")) {
                String eventId = Json.str(body.get(type));
                if (eventId != null) {
                    receipt(room, user, type, eventId, null);
                }
            }
            return obj();
        });
        s.on("POST", "client:/rooms/{}/receipt/{}/{}", r -> {
            Store.User user = r.user();
            Store.Room room = store.room(r.group(0));
            Store.requireJoined(room, user.id);
            String type = r.group(1);
            if (!List.of("m.read", "m.read.private", "m.fully_read").contains(type)) {
                throw new HttpError(400, "M_INVALID_PARAM", "Unknown receipt type " + type);
            }
            receipt(room, user, type, r.group(2), Json.str(r.json().get("thread_id")));
            return obj();
        });
        s.on("PUT", "client:/rooms/{}/typing/{}", r -> {
            Store.User user = r.self(r.group(1));
            Store.Room room = store.room(r.group(0));
            Store.requireJoined(room, user.id);
            Map<String, Object> body = r.json();
            boolean changed;
            if (Boolean.TRUE.equals(body.get("typing"))) {
                long timeout = Json.num(body.get("timeout"), 30000);
                changed = room.typing.put(user.id, System.currentTimeMillis() + timeout) == null;
                // The typing notice ends by itself at its timeout, which the waiting syncs hear of.
                TIMER.schedule(new java.util.TimerTask() {
                    @Override
                    public void run() {
                        synchronized (store) {
                            Long expiry = room.typing.get(user.id);
                            if (expiry != null && expiry <= System.currentTimeMillis()) {
                                room.typing.remove(user.id);
                                room.typingPos = store.bump();
                            }
                        }
                    }
                }, timeout + 1);
            } else {
                changed = room.typing.remove(user.id) != null;
            }
            if (changed) {
                room.typingPos = store.bump();
            }
            return obj();
        });
        directoryRoutes(s);
        relationRoutes(s);
        s.on("POST", "client:/rooms/{}/upgrade", this::upgrade);
        s.on("POST", "client:/search", new Search(store, sync)::search);
        s.on("POST", "client:/rooms/{}/report/{}", r -> {
            store.visibleRoom(r.group(0), r.user().id);
            return obj();
        });
    }

    // ---- sync ----

    private Object sync(StandInServer.Request r) throws InterruptedException {
        Store.Device device = r.device();
        long since = token(r.q("since"), 0);
        long timeout = r.q("timeout") == null ? 0 : Long.parseLong(r.q("timeout"));
        Map<String, Object> filter = null;
        String f = r.q("filter");
        if (f != null) {
            filter = f.startsWith("{") ? Json.map(Json.parse(f.getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                    : AccountApi.filter(device.user, f);
        }
        String presence = r.q("set_presence");
        Store.User user = device.user;
        String wanted = presence == null ? "online" : presence;
        if (!wanted.equals(user.presence.get("presence"))) {
            user.presence.put("presence", wanted);
            user.presence.put("currently_active", "online".equals(wanted));
            user.presence.put("last_active_ts", System.currentTimeMillis());
            user.presencePos = store.bump();
        }
        boolean stateAfter = "true".equals(r.q("use_state_after")) || "true".equals(r.q("org.gallarel.msc4222.use_state_after"));
        long deadline = System.currentTimeMillis() + timeout;
        while (true) {
            boolean[] empty = {false};
            Map<String, Object> response = sync.sync(device, since, filter, "true".equals(r.q("full_state")), stateAfter, empty);
            long left = deadline - System.currentTimeMillis();
            if (!empty[0] || since == 0 || left <= 0) {
                return response;
            }
            store.wait(left);
            r.device();
        }
    }

    /** A room's recent history and state at once, for a member or a peeking user of a world-readable room. */
    private Object initialSync(StandInServer.Request r) {
        Store.Device device = r.device();
        Store.User user = device.user;
        Store.Room room = store.visibleRoom(r.group(0), user.id);
        long until = store.visibleUntil(room, user.id);
        int limit = r.q("limit") == null ? 10 : Integer.parseInt(r.q("limit"));
        Sync.Slice s = sync.slice(room, user, 0, until, limit, true);
        long end = s.timeline.isEmpty() ? Math.min(until, store.pos) : s.timeline.get(s.timeline.size() - 1).pos;
        Map<String, Object> response = obj("room_id", room.id,
                "messages", obj("chunk", sync.events(room, s.timeline, device), "start", "t" + s.prevBatch, "end", "t" + end),
                "state", sync.events(room, Sync.stateAt(room, end), device),
                "visibility", room.published ? "public" : "private",
                "account_data", sync.roomAccountData(user, room.id, 0), "presence", new ArrayList<>());
        if (room.membership(user.id) != null) {
            response.put("membership", room.membership(user.id));
        }
        return response;
    }

    /** The events of one room after a token, waiting up to the timeout for some: how a peeking client follows a room. */
    private Object peekEvents(StandInServer.Request r) throws InterruptedException {
        Store.Device device = r.device();
        String roomId = r.q("room_id");
        if (roomId == null) {
            throw new HttpError(400, "M_MISSING_PARAM", "Missing room_id");
        }
        long from = token(r.q("from"), store.pos);
        long deadline = System.currentTimeMillis() + (r.q("timeout") == null ? 0 : Long.parseLong(r.q("timeout")));
        while (true) {
            Store.Room room = store.visibleRoom(roomId, device.user.id);
            long until = store.visibleUntil(room, device.user.id);
            List<Store.Event> chunk = new ArrayList<>();
            for (Store.Event e : room.events) {
                if (e.pos > from && e.pos <= until) {
                    chunk.add(e);
                }
            }
            long left = deadline - System.currentTimeMillis();
            if (!chunk.isEmpty() || left <= 0) {
                long end = chunk.isEmpty() ? Math.max(from, Math.min(until, store.pos)) : chunk.get(chunk.size() - 1).pos;
                return obj("chunk", sync.events(room, chunk, device), "start", "t" + from, "end", "t" + end);
            }
            store.wait(left);
            r.device();
        }
    }

    /** A position from a token: "s12" from sync, "t12" from a room's history, or a bare number. */
    static long token(String token, long fallback) {
        if (token == null || token.isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(Character.isDigit(token.charAt(0)) ? token : token.substring(1));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "M_INVALID_PARAM", "Unknown token " + token);
        }
    }

    // ---- rooms ----

    private Object createRoom(StandInServer.Request r) {
        Store.Device device = r.consentingDevice();
        String creator = device.user.id;
        Map<String, Object> body = r.json();
        String visibility = body.get("visibility") == null ? "private" : String.valueOf(body.get("visibility"));
        String preset = Json.str(body.get("preset"));
        if (preset == null) {
            preset = "public".equals(visibility) ? "public_chat" : "private_chat";
        }
        String alias = null;
        if (body.get("room_alias_name") != null) {
            alias = "#" + body.get("room_alias_name") + ":" + store.serverName;
            if (store.aliases.containsKey(alias)) {
                throw new HttpError(400, "M_ROOM_IN_USE", "Room alias already taken");
            }
        }
        List<Object> invites = Json.list(body.get("invite"));
        if (invites == null) {
            invites = List.of();
        }
        for (Object id : invites) {
            if (!store.users.containsKey(String.valueOf(id))) {
                throw HttpError.notFound("Unknown user " + id);
            }
        }
        Store.Room room = new Store.Room("!" + Store.random(18) + ":" + store.serverName);
        store.rooms.put(room.id, room);
        Map<String, Object> create = Json.map(body.get("creation_content"));
        create = create == null ? new LinkedHashMap<>() : Json.copy(create);
        create.put("creator", creator);
        create.put("room_version", body.get("room_version") == null ? "10" : body.get("room_version"));
        store.append(room, creator, "m.room.create", "", create, device, null, null);
        store.append(room, creator, "m.room.member", creator, store.memberContent(creator, "join", null), device, null, null);
        Map<String, Object> users = obj(creator, 100L);
        if ("trusted_private_chat".equals(preset)) {
            for (Object id : invites) {
                users.put(String.valueOf(id), 100L);
            }
        }
        Map<String, Object> powerLevels = obj("users", users, "users_default", 0L,
                "events", obj("m.room.name", 50L, "m.room.power_levels", 100L, "m.room.history_visibility", 100L,
                        "m.room.canonical_alias", 50L, "m.room.avatar", 50L, "m.room.tombstone", 100L,
                        "m.room.server_acl", 100L, "m.room.encryption", 100L),
                "events_default", 0L, "state_default", 50L, "ban", 50L, "kick", 50L, "redact", 50L, "invite", 0L,
                "historical", 100L, "notifications", obj("room", 50L));
        Map<String, Object> override = Json.map(body.get("power_level_content_override"));
        if (override != null) {
            powerLevels.putAll(override);
        }
        store.append(room, creator, "m.room.power_levels", "", powerLevels, device, null, null);
        if (alias != null) {
            store.aliases.put(alias, room.id);
            store.append(room, creator, "m.room.canonical_alias", "", obj("alias", alias), device, null, null);
        }
        store.append(room, creator, "m.room.join_rules", "", obj("join_rule", "public_chat".equals(preset) ? "public" : "invite"),
                device, null, null);
        store.append(room, creator, "m.room.history_visibility", "", obj("history_visibility", "shared"), device, null, null);
        if (!"public_chat".equals(preset)) {
            store.append(room, creator, "m.room.guest_access", "", obj("guest_access", "can_join"), device, null, null);
        }
        List<Object> initial = Json.list(body.get("initial_state"));
        if (initial != null) {
            for (Object o : initial) {
                Map<String, Object> e = Json.map(o);
                String key = e.get("state_key") == null ? "" : String.valueOf(e.get("state_key"));
                store.append(room, creator, String.valueOf(e.get("type")), key, Json.copy(Json.map(e.get("content"))),
                        device, null, null);
            }
        }
        if (body.get("name") != null) {
            store.append(room, creator, "m.room.name", "", obj("name", body.get("name")), device, null, null);
        }
        if (body.get("topic") != null) {
            store.append(room, creator, "m.room.topic", "", obj("topic", body.get("topic")), device, null, null);
        }
        boolean direct = Boolean.TRUE.equals(body.get("is_direct"));
        for (Object id : invites) {
            store.membership(room, device, String.valueOf(id), "invite", null, direct ? obj("is_direct", true) : null);
        }
        room.published = "public".equals(visibility);
        return obj("room_id", room.id);
    }

    private Object join(StandInServer.Request r, String roomIdOrAlias) {
        Store.Room room = store.room(roomIdOrAlias);
        Store.User user = r.consentingDevice().user;
        if (!"join".equals(room.membership(user.id))) {
            store.membership(room, r.device(), user.id, "join", Json.str(r.json().get("reason")), null);
        }
        return obj("room_id", room.id);
    }

    private Object send(StandInServer.Request r, String txnId) {
        Store.Room room = store.room(r.group(0));
        Store.Event e = store.send(room, r.consentingDevice(), r.group(1), null, r.json(), txnId);
        return obj("event_id", e.id());
    }

    private Object redact(StandInServer.Request r, String txnId) {
        Store.Device device = r.device();
        Store.Room room = store.room(r.group(0));
        String sender = device.user.id;
        Store.requireJoined(room, sender);
        Store.Event target = room.byId.get(r.group(1));
        if (target == null) {
            throw HttpError.notFound("Event not found.");
        }
        if (!target.sender().equals(sender)) {
            Store.requireLevel(room, sender, "redact");
        }
        Map<String, Object> content = obj("redacts", target.id());
        if (r.json().get("reason") != null) {
            content.put("reason", r.json().get("reason"));
        }
        Object known = txnId == null ? null : device.txns.get(room.id + '\u0000' + txnId);
        if (known != null) {
            return obj("event_id", known);
        }
        Store.Event redaction = store.append(room, sender, "m.room.redaction", null, content, device, txnId,
                obj("redacts", target.id()));
        Store.redact(target, redaction.json);
        return obj("event_id", redaction.id());
    }

    private Object getState(StandInServer.Request r, String stateKey) {
        Store.User user = r.user();
        Store.Room room = store.visibleRoom(r.group(0), user.id);
        long until = store.visibleUntil(room, user.id);
        Store.Event found = null;
        for (Store.Event e : Sync.stateAt(room, until)) {
            if (e.type().equals(r.group(1)) && e.stateKey().equals(stateKey)) {
                found = e;
            }
        }
        if (found == null) {
            throw HttpError.notFound("Event not found.");
        }
        return "event".equals(r.q("format")) ? store.client(room, found, r.device()) : Json.copy(found.content());
    }

    private Object putState(StandInServer.Request r, String stateKey) {
        Store.Room room = store.room(r.group(0));
        Store.Device device = r.device();
        String type = r.group(1);
        if ("m.room.member".equals(type)) {
            String membership = Json.str(r.json().get("membership"));
            String current = room.membership(stateKey);
            if (!device.user.id.equals(stateKey) || !"join".equals(membership) || !"join".equals(current)) {
                throw HttpError.forbidden("Use the membership endpoints to change a membership");
            }
        }
        Store.Event e = store.send(room, device, type, stateKey, r.json(), null);
        return obj("event_id", e.id());
    }

    private void receipt(Store.Room room, Store.User user, String type, String eventId, String threadId) {
        Store.Event target = room.byId.get(eventId);
        if (target == null) {
            throw HttpError.notFound("Event not found.");
        }
        if ("m.fully_read".equals(type)) {
            user.roomAccountData.computeIfAbsent(room.id, k -> new LinkedHashMap<>())
                    .put("m.fully_read", new Store.Item(store.bump(), obj("event_id", eventId)));
            return;
        }
        Map<String, Object[]> byUser = room.receipts.computeIfAbsent(type, k -> new LinkedHashMap<>());
        String key = threadId == null ? user.id : user.id + '\u0000' + threadId;
        Object[] old = byUser.get(key);
        Store.Event oldTarget = old == null ? null : room.byId.get((String) old[0]);
        if (oldTarget != null && oldTarget.pos >= target.pos) {
            return;
        }
        byUser.put(key, new Object[] {eventId, System.currentTimeMillis(), threadId, store.bump()});
    }

    // ---- history ----

    private Object messages(StandInServer.Request r) {
        Store.User user = r.user();
        Store.Room room = store.visibleRoom(r.group(0), user.id);
        long until = store.visibleUntil(room, user.id);
        boolean backwards = !"f".equals(r.q("dir"));
        long from = token(r.q("from"), backwards ? Long.MAX_VALUE : 0);
        long to = token(r.q("to"), backwards ? 0 : Long.MAX_VALUE);
        int limit = r.q("limit") == null ? 10 : Math.min(1000, Integer.parseInt(r.q("limit")));
        Map<String, Object> filter = r.q("filter") == null ? null
                : Json.map(Json.parse(r.q("filter").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        List<Store.Event> chunk = new ArrayList<>();
        boolean more = false;
        List<Store.Event> events = new ArrayList<>(room.events);
        Set<String> ignored = store.ignored(user);
        events.removeIf(e -> e.stateKey() == null && ignored.contains(e.sender()));
        if (backwards) {
            Collections.reverse(events);
        }
        for (Store.Event e : events) {
            boolean inRange = backwards ? e.pos <= from && e.pos > to : e.pos > from && e.pos <= to;
            if (!inRange || e.pos > until || !matches(filter, e)) {
                continue;
            }
            if (chunk.size() >= limit) {
                more = true;
                break;
            }
            chunk.add(e);
        }
        Map<String, Object> response = obj("chunk", sync.events(room, chunk, r.device()),
                "start", "t" + (r.q("from") == null ? (backwards ? Math.min(store.pos, until) : 0) : from));
        if (more || (!backwards && !chunk.isEmpty())) {
            Store.Event last = chunk.get(chunk.size() - 1);
            response.put("end", "t" + (backwards ? last.pos - 1 : last.pos));
        }
        if (Boolean.TRUE.equals(Json.at(filter, "lazy_load_members"))) {
            response.put("state", memberStates(room, chunk, r.device()));
        }
        return response;
    }

    private static boolean matches(Map<String, Object> filter, Store.Event e) {
        if (filter == null) {
            return true;
        }
        List<Object> types = Json.list(filter.get("types"));
        List<Object> notTypes = Json.list(filter.get("not_types"));
        List<Object> senders = Json.list(filter.get("senders"));
        List<Object> notSenders = Json.list(filter.get("not_senders"));
        if (Boolean.TRUE.equals(filter.get("contains_url")) && (e.content() == null || e.content().get("url") == null)) {
            return false;
        }
        return (types == null || matchesType(types, e.type())) && (notTypes == null || !matchesType(notTypes, e.type()))
                && (senders == null || senders.contains(e.sender())) && (notSenders == null || !notSenders.contains(e.sender()));
    }

    private static boolean matchesType(List<Object> patterns, String type) {
        for (Object p : patterns) {
            String s = String.valueOf(p);
            if (s.endsWith("*") ? type.startsWith(s.substring(0, s.length() - 1)) : s.equals(type)) {
                return true;
            }
        }
        return false;
    }

    private List<Object> memberStates(Store.Room room, List<Store.Event> events, Store.Device viewer) {
        Set<String> senders = new LinkedHashSet<>();
        for (Store.Event e : events) {
            senders.add(e.sender());
        }
        List<Store.Event> members = new ArrayList<>();
        for (String id : senders) {
            Store.Event m = room.state("m.room.member", id);
            if (m != null) {
                members.add(m);
            }
        }
        return sync.events(room, members, viewer);
    }

    private Object context(StandInServer.Request r) {
        Store.User user = r.user();
        Store.Room room = store.visibleRoom(r.group(0), user.id);
        long until = store.visibleUntil(room, user.id);
        Store.Event event = room.byId.get(r.group(1));
        if (event == null || event.pos > until) {
            throw HttpError.notFound("Event not found.");
        }
        int limit = r.q("limit") == null ? 10 : Integer.parseInt(r.q("limit"));
        int index = room.events.indexOf(event);
        List<Store.Event> before = new ArrayList<>();
        for (int i = index - 1; i >= 0 && before.size() < limit / 2 + limit % 2; i--) {
            before.add(room.events.get(i));
        }
        List<Store.Event> after = new ArrayList<>();
        for (int i = index + 1; i < room.events.size() && after.size() < limit / 2 && room.events.get(i).pos <= until; i++) {
            after.add(room.events.get(i));
        }
        long start = (before.isEmpty() ? event.pos : before.get(before.size() - 1).pos) - 1;
        long end = after.isEmpty() ? event.pos : after.get(after.size() - 1).pos;
        return obj("event", store.client(room, event, r.device()),
                "events_before", sync.events(room, before, r.device()),
                "events_after", sync.events(room, after, r.device()),
                "start", "t" + start, "end", "t" + end,
                "state", sync.events(room, Sync.stateAt(room, end), r.device()));
    }

    private Object members(StandInServer.Request r) {
        Store.User user = r.user();
        Store.Room room = store.visibleRoom(r.group(0), user.id);
        long at = Math.min(token(r.q("at"), Long.MAX_VALUE), store.visibleUntil(room, user.id));
        String membership = r.q("membership");
        String notMembership = r.q("not_membership");
        List<Store.Event> chunk = new ArrayList<>();
        for (Store.Event e : Sync.stateAt(room, at)) {
            if (!"m.room.member".equals(e.type())) {
                continue;
            }
            Object m = e.content().get("membership");
            if ((membership == null || membership.equals(m)) && (notMembership == null || !notMembership.equals(m))) {
                chunk.add(e);
            }
        }
        return obj("chunk", sync.events(room, chunk, r.device()));
    }

    // ---- aliases, directory and spaces ----

    private void directoryRoutes(StandInServer s) {
        s.on("PUT", "client:/directory/room/{}", r -> {
            Store.User user = r.user();
            String alias = r.group(0);
            Store.Room room = store.room(r.require("room_id"));
            Store.requireJoined(room, user.id);
            if (!alias.startsWith("#") || !alias.endsWith(":" + store.serverName)) {
                throw new HttpError(400, "M_INVALID_PARAM", "Invalid alias " + alias);
            }
            if (store.aliases.containsKey(alias)) {
                throw new HttpError(409, "M_UNKNOWN", "Room alias " + alias + " already exists");
            }
            store.aliases.put(alias, room.id);
            return obj();
        });
        s.on("GET", "client:/directory/room/{}", r -> {
            String roomId = store.aliases.get(r.group(0));
            if (roomId == null) {
                throw HttpError.notFound("Room alias " + r.group(0) + " not found");
            }
            return obj("room_id", roomId, "servers", List.of(store.serverName));
        });
        s.on("DELETE", "client:/directory/room/{}", r -> {
            Store.User user = r.user();
            String roomId = store.aliases.get(r.group(0));
            if (roomId == null) {
                throw HttpError.notFound("Room alias " + r.group(0) + " not found");
            }
            Store.Room room = store.room(roomId);
            if (room.powerLevel(user.id) < room.required(null, "m.room.canonical_alias", true)) {
                throw HttpError.forbidden("You don't have permission to delete the alias.");
            }
            store.aliases.remove(r.group(0));
            return obj();
        });
        s.on("GET", "client:/rooms/{}/aliases", r -> {
            Store.Room room = store.visibleRoom(r.group(0), r.user().id);
            List<Object> out = new ArrayList<>();
            store.aliases.forEach((alias, id) -> {
                if (id.equals(room.id)) {
                    out.add(alias);
                }
            });
            return obj("aliases", out);
        });
        s.on("GET", "client:/directory/list/room/{}", r -> obj("visibility", store.room(r.group(0)).published ? "public" : "private"));
        s.on("PUT", "client:/directory/list/room/{}", r -> {
            Store.User user = r.user();
            Store.Room room = store.room(r.group(0));
            Store.requireJoined(room, user.id);
            if (room.powerLevel(user.id) < room.required(null, "m.room.canonical_alias", true)) {
                throw HttpError.forbidden("You don't have permission to publish the room");
            }
            room.published = "public".equals(r.json().get("visibility"));
            return obj();
        });
        s.on("GET", "client:/publicRooms", r -> publicRooms(r.q("limit") == null ? 100 : Long.parseLong(r.q("limit")),
                r.q("since"), null, null));
        s.on("POST", "client:/publicRooms", r -> {
            r.device();
            Map<String, Object> body = r.json();
            return publicRooms(Json.num(body.get("limit"), 100), Json.str(body.get("since")),
                    Json.str(Json.at(body, "filter", "generic_search_term")), Json.list(Json.at(body, "filter", "room_types")));
        });
        s.on("GET", "client:/rooms/{}/hierarchy", this::hierarchy);
        s.on("GET", "client:/room_summary/{}", r -> roomSummary(r, r.group(0)));
        s.on("GET", "client:/rooms/{}/summary", r -> roomSummary(r, r.group(0)));
        s.on("GET", "client:/thirdparty/protocols", r -> {
            r.device();
            return obj();
        });
    }

    private Object publicRooms(long limit, String since, String term, List<Object> roomTypes) {
        List<Object> matching = new ArrayList<>();
        for (Store.Room room : store.rooms.values()) {
            if (!room.published) {
                continue;
            }
            Map<String, Object> summary = summary(room);
            String text = (summary.get("name") + " " + summary.get("topic") + " " + summary.get("canonical_alias"))
                    .toLowerCase(Locale.ROOT);
            if (term != null && !text.contains(term.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (roomTypes != null && !roomTypes.contains(summary.get("room_type"))) {
                continue;
            }
            matching.add(summary);
        }
        matching.sort((a, b) -> Long.compare(Json.num(Json.map(b).get("num_joined_members"), 0),
                Json.num(Json.map(a).get("num_joined_members"), 0)));
        int from = since == null ? 0 : Integer.parseInt(since);
        int to = (int) Math.min(matching.size(), from + limit);
        Map<String, Object> response = obj("chunk", new ArrayList<>(matching.subList(Math.min(from, to), to)),
                "total_room_count_estimate", matching.size());
        if (to < matching.size()) {
            response.put("next_batch", String.valueOf(to));
        }
        if (from > 0) {
            response.put("prev_batch", String.valueOf(Math.max(0, from - limit)));
        }
        return response;
    }

    /** A room as the directory, previews and space hierarchies show it. */
    Map<String, Object> summary(Store.Room room) {
        Map<String, Object> s = obj("room_id", room.id, "num_joined_members", room.members("join").size());
        Map<String, Object> c;
        if ((c = room.stateContent("m.room.name", "")) != null) {
            s.put("name", c.get("name"));
        }
        if ((c = room.stateContent("m.room.topic", "")) != null) {
            s.put("topic", c.get("topic"));
        }
        if ((c = room.stateContent("m.room.avatar", "")) != null) {
            s.put("avatar_url", c.get("url"));
        }
        if ((c = room.stateContent("m.room.canonical_alias", "")) != null) {
            s.put("canonical_alias", c.get("alias"));
        }
        c = room.stateContent("m.room.history_visibility", "");
        s.put("world_readable", c != null && "world_readable".equals(c.get("history_visibility")));
        c = room.stateContent("m.room.guest_access", "");
        s.put("guest_can_join", c != null && "can_join".equals(c.get("guest_access")));
        s.put("join_rule", room.joinRule());
        Object type = Json.at(room.stateContent("m.room.create", ""), "type");
        if (type != null) {
            s.put("room_type", type);
        }
        if (room.stateContent("m.room.encryption", "") != null) {
            s.put("encryption", room.stateContent("m.room.encryption", "").get("algorithm"));
        }
        s.put("room_version", Json.at(room.stateContent("m.room.create", ""), "room_version"));
        return s;
    }

    private boolean canPreview(Store.Room room, String userId) {
        String rule = room.joinRule();
        return room.membership(userId) != null || "public".equals(rule) || rule.startsWith("knock")
                || store.visibleUntil(room, userId) >= 0 || room.published;
    }

    private Object roomSummary(StandInServer.Request r, String roomIdOrAlias) {
        Store.User user = r.user();
        Store.Room room = store.room(roomIdOrAlias);
        if (!canPreview(room, user.id)) {
            throw HttpError.forbidden("You may not preview this room");
        }
        Map<String, Object> s = summary(room);
        String m = room.membership(user.id);
        if (m != null) {
            s.put("membership", m);
        }
        return s;
    }

    private Object hierarchy(StandInServer.Request r) {
        Store.User user = r.user();
        Store.Room root = store.room(r.group(0));
        if (!canPreview(root, user.id)) {
            throw HttpError.forbidden("You may not preview this room");
        }
        boolean suggestedOnly = "true".equals(r.q("suggested_only"));
        long maxDepth = r.q("max_depth") == null ? Long.MAX_VALUE : Long.parseLong(r.q("max_depth"));
        int limit = r.q("limit") == null ? 50 : Integer.parseInt(r.q("limit"));
        int from = r.q("from") == null ? 0 : Integer.parseInt(r.q("from"));
        List<Object> all = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        List<Object[]> queue = new ArrayList<>();
        queue.add(new Object[] {root, 0L});
        while (!queue.isEmpty()) {
            Object[] next = queue.remove(0);
            Store.Room room = (Store.Room) next[0];
            long depth = (long) next[1];
            if (!seen.add(room.id) || !canPreview(room, user.id)) {
                continue;
            }
            Map<String, Object> s = summary(room);
            List<Object> children = new ArrayList<>();
            for (Store.Event e : room.state.values()) {
                if (!"m.space.child".equals(e.type()) || e.content().get("via") == null
                        || (suggestedOnly && !Boolean.TRUE.equals(e.content().get("suggested")))) {
                    continue;
                }
                children.add(obj("type", e.type(), "state_key", e.stateKey(), "sender", e.sender(),
                        "content", Json.copy(e.content()), "origin_server_ts", e.json.get("origin_server_ts")));
                Store.Room child = store.rooms.get(e.stateKey());
                if (child != null && depth < maxDepth) {
                    queue.add(new Object[] {child, depth + 1});
                }
            }
            s.put("children_state", children);
            all.add(s);
        }
        int to = Math.min(all.size(), from + limit);
        Map<String, Object> response = obj("rooms", new ArrayList<>(all.subList(Math.min(from, to), to)));
        if (to < all.size()) {
            response.put("next_batch", String.valueOf(to));
        }
        return response;
    }

    // ---- relations, threads and upgrades ----

    private void relationRoutes(StandInServer s) {
        s.on("GET", "client:/rooms/{}/relations/{}", r -> relations(r, null, null));
        s.on("GET", "client:/rooms/{}/relations/{}/{}", r -> relations(r, r.group(2), null));
        s.on("GET", "client:/rooms/{}/relations/{}/{}/{}", r -> relations(r, r.group(2), r.group(3)));
        s.on("GET", "client:/rooms/{}/threads", r -> {
            Store.User user = r.user();
            Store.Room room = store.visibleRoom(r.group(0), user.id);
            boolean participated = "participated".equals(r.q("include"));
            List<Store.Event> roots = new ArrayList<>();
            Map<String, Long> latest = new LinkedHashMap<>();
            for (Store.Event e : room.events) {
                if ("m.thread".equals(Relations.relType(e))) {
                    latest.put(Relations.relatesTo(e), e.pos);
                }
            }
            for (String rootId : latest.keySet()) {
                Store.Event root = room.byId.get(rootId);
                if (root == null) {
                    continue;
                }
                boolean mine = root.sender().equals(user.id);
                for (Store.Event e : Relations.related(room, rootId, "m.thread", null)) {
                    mine |= e.sender().equals(user.id);
                }
                if (!participated || mine) {
                    roots.add(root);
                }
            }
            roots.sort((a, b) -> Long.compare(latest.get(b.id()), latest.get(a.id())));
            return page(room, roots, r);
        });
        s.on("GET", "client:/rooms/{}/timestamp_to_event", r -> {
            Store.User user = r.user();
            Store.Room room = store.visibleRoom(r.group(0), user.id);
            long ts = Long.parseLong(r.q("ts"));
            boolean forward = "f".equals(r.q("dir"));
            Store.Event found = null;
            for (Store.Event e : room.events) {
                long t = Json.num(e.json.get("origin_server_ts"), 0);
                if (forward ? t >= ts && found == null : t <= ts) {
                    found = e;
                }
            }
            if (found == null) {
                throw HttpError.notFound("Unable to find event from " + ts + " in direction " + (forward ? "f" : "b"));
            }
            return obj("event_id", found.id(), "origin_server_ts", found.json.get("origin_server_ts"));
        });
    }

    private Object relations(StandInServer.Request r, String relType, String eventType) {
        Store.User user = r.user();
        Store.Room room = store.visibleRoom(r.group(0), user.id);
        if (!room.byId.containsKey(r.group(1))) {
            throw HttpError.notFound("Event not found.");
        }
        List<Store.Event> related = Relations.related(room, r.group(1), relType, eventType);
        if (!"f".equals(r.q("dir"))) {
            Collections.reverse(related);
        }
        return page(room, related, r);
    }

    /** A page of events by offset tokens: chunk and next_batch. */
    private Map<String, Object> page(Store.Room room, List<Store.Event> events, StandInServer.Request r) {
        int from = r.q("from") == null ? 0 : Integer.parseInt(r.q("from"));
        int limit = r.q("limit") == null ? 50 : Integer.parseInt(r.q("limit"));
        int to = Math.min(events.size(), from + limit);
        Map<String, Object> response = obj("chunk", sync.events(room, events.subList(Math.min(from, to), to), r.device()));
        if (to < events.size()) {
            response.put("next_batch", String.valueOf(to));
        }
        if (from > 0) {
            response.put("prev_batch", String.valueOf(Math.max(0, from - limit)));
        }
        return response;
    }

    private static final List<String> CARRIED_STATE = List.of("m.room.name", "m.room.topic", "m.room.avatar",
            "m.room.join_rules", "m.room.history_visibility", "m.room.guest_access", "m.room.encryption",
            "m.room.server_acl", "m.room.power_levels", "m.room.pinned_events");

    private Object upgrade(StandInServer.Request r) {
        Store.Device device = r.device();
        String sender = device.user.id;
        Store.Room old = store.room(r.group(0));
        Store.requireJoined(old, sender);
        if (old.powerLevel(sender) < old.required(null, "m.room.tombstone", true)) {
            throw HttpError.forbidden("You don't have permission to upgrade the room");
        }
        String version = r.require("new_version");
        Store.Room room = new Store.Room("!" + Store.random(18) + ":" + store.serverName);
        store.rooms.put(room.id, room);
        Store.Event lastEvent = old.events.get(old.events.size() - 1);
        Map<String, Object> create = Json.copy(old.stateContent("m.room.create", ""));
        create.put("creator", sender);
        create.put("room_version", version);
        create.put("predecessor", obj("room_id", old.id, "event_id", lastEvent.id()));
        store.append(room, sender, "m.room.create", "", create, device, null, null);
        store.append(room, sender, "m.room.member", sender, store.memberContent(sender, "join", null), device, null, null);
        for (String type : CARRIED_STATE) {
            Map<String, Object> c = old.stateContent(type, "");
            if (c != null) {
                store.append(room, sender, type, "", Json.copy(c), device, null, null);
            }
        }
        store.aliases.replaceAll((alias, id) -> id.equals(old.id) ? room.id : id);
        Map<String, Object> alias = old.stateContent("m.room.canonical_alias", "");
        if (alias != null) {
            store.append(room, sender, "m.room.canonical_alias", "", Json.copy(alias), device, null, null);
        }
        room.published = old.published;
        old.published = false;
        store.append(old, sender, "m.room.tombstone", "", obj("body", "This room has been replaced",
                "replacement_room", room.id), device, null, null);
        Map<String, Object> pl = old.stateContent("m.room.power_levels", "");
        if (pl != null) {
            pl = Json.copy(pl);
            long restricted = Math.max(50, Json.num(pl.get("users_default"), 0) + 1);
            pl.put("events_default", restricted);
            pl.put("invite", restricted);
            store.append(old, sender, "m.room.power_levels", "", pl, device, null, null);
        }
        return obj("replacement_room", room.id);
    }
}
