package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sliding sync in its two flavours. The simplified one sends the rooms in the ranges of each
 * list and the subscribed rooms; the paginated one sends every room of the user, page_size new
 * rooms a response, reporting how many are still pending. Both remember per connection which
 * rooms the client holds and up to which position, so a room is sent whole once and then only
 * what changed.
 */
final class SlidingSync {
    private final Store store;
    private final Sync sync;

    SlidingSync(Store store, Sync sync) {
        this.store = store;
        this.sync = sync;
    }

    Object sync(StandInServer.Request r, boolean paginated) throws InterruptedException {
        Store.Device device = r.device();
        Map<String, Object> body = r.json();
        String connection = (paginated ? "paginated:" : "simplified:") + (body.get("conn_id") == null ? "" : body.get("conn_id"));
        String pos = r.q("pos");
        long since = RoomApi.token(pos, 0);
        Map<String, Long> known = device.slidingRooms.get(connection);
        if (pos == null || known == null) {
            if (pos != null) {
                throw new HttpError(400, "M_UNKNOWN_POS", "Unknown position " + pos);
            }
            known = new LinkedHashMap<>();
            device.slidingRooms.put(connection, known);
        }
        long timeout = r.q("timeout") == null ? 0 : Long.parseLong(r.q("timeout"));
        long deadline = System.currentTimeMillis() + timeout;
        while (true) {
            Map<String, Object> response = paginated ? paginated(device, body, since, known) : simplified(device, body, since, known);
            long left = deadline - System.currentTimeMillis();
            boolean empty = Json.map(response.get("rooms")).isEmpty() && extensionsEmpty(Json.map(response.get("extensions")));
            if (!empty || since == 0 || left <= 0) {
                response.put("pos", String.valueOf(store.pos));
                return response;
            }
            store.wait(left);
            r.device();
        }
    }

    /** The user's rooms, most recently active first. */
    private List<Store.Room> rooms(Store.User user) {
        List<Store.Room> out = new ArrayList<>();
        for (Store.Room room : store.rooms.values()) {
            String m = room.membership(user.id);
            if ("join".equals(m) || "invite".equals(m) || "knock".equals(m)) {
                out.add(room);
            }
        }
        out.sort((a, b) -> Long.compare(bumpStamp(b), bumpStamp(a)));
        return out;
    }

    private static long bumpStamp(Store.Room room) {
        for (int i = room.events.size() - 1; i >= 0; i--) {
            Store.Event e = room.events.get(i);
            if (e.stateKey() == null || "m.room.create".equals(e.type()) || "m.room.member".equals(e.type())) {
                return e.pos;
            }
        }
        return 0;
    }

    private Map<String, Object> simplified(Store.Device device, Map<String, Object> body, long since, Map<String, Long> known) {
        Store.User user = device.user;
        List<Store.Room> all = rooms(user);
        Map<String, Object> lists = new LinkedHashMap<>();
        Map<String, Object[]> wanted = new LinkedHashMap<>();
        Map<String, Object> listRequests = Json.map(body.get("lists"));
        if (listRequests != null) {
            for (Map.Entry<String, Object> e : listRequests.entrySet()) {
                Map<String, Object> list = Json.map(e.getValue());
                List<Store.Room> filtered = new ArrayList<>();
                for (Store.Room room : all) {
                    if (matches(user, room, Json.map(list.get("filters")))) {
                        filtered.add(room);
                    }
                }
                lists.put(e.getKey(), obj("count", filtered.size()));
                List<Object> ranges = Json.list(list.get("ranges"));
                for (int i = 0; i < filtered.size(); i++) {
                    if (inRanges(ranges, i)) {
                        want(wanted, filtered.get(i), list);
                    }
                }
            }
        }
        Map<String, Object> subscriptions = Json.map(body.get("room_subscriptions"));
        if (subscriptions != null) {
            for (Map.Entry<String, Object> e : subscriptions.entrySet()) {
                Store.Room room = store.rooms.get(e.getKey());
                if (room != null && (store.visibleUntil(room, user.id) >= 0 || room.membership(user.id) != null)) {
                    want(wanted, room, Json.map(e.getValue()));
                }
            }
        }
        Map<String, Object> rooms = new LinkedHashMap<>();
        for (Object[] w : wanted.values()) {
            Store.Room room = (Store.Room) w[0];
            @SuppressWarnings("unchecked")
            List<Object> requiredState = (List<Object>) w[1];
            Map<String, Object> r = room(device, room, known, requiredState, (int) w[2]);
            if (r != null) {
                rooms.put(room.id, r);
            }
        }
        left(device, known, rooms);
        Map<String, Object> response = obj("lists", lists, "rooms", rooms);
        response.put("extensions", extensions(device, Json.map(body.get("extensions")), since, rooms.keySet()));
        return response;
    }

    private Map<String, Object> paginated(Store.Device device, Map<String, Object> body, long since, Map<String, Long> known) {
        List<Store.Room> all = rooms(device.user);
        List<Object> requiredState = Json.list(body.get("required_state"));
        int pageSize = (int) Json.num(body.get("page_size"), 20);
        int limit = (int) Json.num(body.get("limit"), 10);
        int history = (int) Json.num(body.get("history"), limit);
        Map<String, Object> rooms = new LinkedHashMap<>();
        int sentNew = 0;
        int pending = 0;
        for (Store.Room room : all) {
            boolean isNew = !known.containsKey(room.id);
            if (isNew && sentNew >= pageSize) {
                pending++;
                continue;
            }
            Map<String, Object> r = room(device, room, known, requiredState, isNew ? history : limit);
            if (r != null) {
                rooms.put(room.id, r);
                sentNew += isNew ? 1 : 0;
            }
        }
        left(device, known, rooms);
        Map<String, Object> response = obj("rooms", rooms, "pending", pending, "total_rooms", all.size());
        response.put("extensions", extensions(device, Json.map(body.get("extensions")), since, rooms.keySet()));
        return response;
    }

    /** The rooms the connection holds that the user has left since: their last events, up to the leave. */
    private void left(Store.Device device, Map<String, Long> known, Map<String, Object> rooms) {
        for (String roomId : new ArrayList<>(known.keySet())) {
            Store.Room room = store.rooms.get(roomId);
            String m = room == null ? null : room.membership(device.user.id);
            if (room == null || rooms.containsKey(roomId) || !("leave".equals(m) || "ban".equals(m))
                    || room.membershipPos(device.user.id) <= known.get(roomId)) {
                continue;
            }
            Sync.Slice s = sync.slice(room, device.user, known.get(roomId), room.membershipPos(device.user.id), 10, false);
            rooms.put(roomId, obj("initial", false, "timeline", sync.events(room, s.timeline, device),
                    "prev_batch", "t" + s.prevBatch, "limited", s.limited, "name", room.name(),
                    "joined_count", room.members("join").size(), "invited_count", room.members("invite").size()));
            known.remove(roomId);
        }
    }

    private static void want(Map<String, Object[]> wanted, Store.Room room, Map<String, Object> config) {
        List<Object> requiredState = Json.list(config.get("required_state"));
        int limit = (int) Json.num(config.get("timeline_limit"), 1);
        Object[] w = wanted.get(room.id);
        if (w == null) {
            wanted.put(room.id, new Object[] {room, requiredState == null ? new ArrayList<>() : new ArrayList<>(requiredState), limit});
        } else {
            if (requiredState != null) {
                @SuppressWarnings("unchecked")
                List<Object> merged = (List<Object>) w[1];
                merged.addAll(requiredState);
            }
            w[2] = Math.max((int) w[2], limit);
        }
    }

    private static boolean inRanges(List<Object> ranges, int index) {
        if (ranges == null) {
            return true;
        }
        for (Object o : ranges) {
            List<Object> range = Json.list(o);
            if (range != null && range.size() == 2 && index >= Json.num(range.get(0), 0) && index <= Json.num(range.get(1), 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the is_dm, is_invite and tags filters are applied and any other filter key is ignored,
     * whereas a Matrix homeserver's sliding sync also honours filters such as is_encrypted and
     * not_tags, so a list here can count and return rooms that a real server would leave out.
     */
    private boolean matches(Store.User user, Store.Room room, Map<String, Object> filters) {
        if (filters == null) {
            return true;
        }
        Object isDm = filters.get("is_dm");
        if (isDm instanceof Boolean && (Boolean) isDm != isDm(user, room)) {
            return false;
        }
        Object isInvite = filters.get("is_invite");
        if (isInvite instanceof Boolean && (Boolean) isInvite != "invite".equals(room.membership(user.id))) {
            return false;
        }
        List<Object> tags = Json.list(filters.get("tags"));
        if (tags != null && !tags.isEmpty()) {
            Map<String, Store.Item> data = user.roomAccountData.get(room.id);
            Store.Item tagItem = data == null ? null : data.get("m.tag");
            Map<String, Object> roomTags = tagItem == null ? null : Json.map(tagItem.content.get("tags"));
            return roomTags != null && tags.stream().anyMatch(roomTags::containsKey);
        }
        return true;
    }

    private static boolean isDm(Store.User user, Store.Room room) {
        Store.Item direct = user.accountData.get("m.direct");
        if (direct != null) {
            for (Object ids : direct.content.values()) {
                List<Object> list = Json.list(ids);
                if (list != null && list.contains(room.id)) {
                    return true;
                }
            }
        }
        Map<String, Object> own = room.stateContent("m.room.member", user.id);
        return own != null && Boolean.TRUE.equals(own.get("is_direct"));
    }

    /** One room of the answer: whole when the connection doesn't hold it, else what changed; null when nothing did. */
    private Map<String, Object> room(Store.Device device, Store.Room room, Map<String, Long> known,
                                     List<Object> requiredState, int timelineLimit) {
        Store.User user = device.user;
        Long held = known.get(room.id);
        String membership = room.membership(user.id);
        // A room the connection holds as an invite or a knock had only its stripped state: once joined it comes whole.
        boolean initial = held == null || "join".equals(membership) && !"join".equals(membershipAt(room, user.id, held));
        long after = initial ? 0 : held;
        Map<String, Object> r = new LinkedHashMap<>();
        if ("invite".equals(membership) || "knock".equals(membership)) {
            if (!initial && room.membershipPos(user.id) <= after) {
                return null;
            }
            r.put("invite_state", sync.stripped(room, user.id));
        } else {
            Sync.Slice s = sync.slice(room, user, after, store.visibleUntil(room, user.id), Math.max(0, timelineLimit), initial);
            List<Store.Event> state = new ArrayList<>();
            for (Store.Event e : initial ? room.state.values() : s.timeline) {
                if (e.stateKey() != null && required(requiredState, e, user.id)) {
                    state.add(e);
                }
            }
            if (!initial && s.timeline.isEmpty() && !unreadChanged(room, user, after)) {
                return null;
            }
            // The required_state is sent only when the room comes whole, and stays empty on later
            // responses even when the timeline holds matching state events. A homeserver instead
            // sends the state that changed and that required_state asks for.
            r.put("required_state", sync.events(room, initial ? state : List.of(), device));
            r.put("timeline", sync.events(room, s.timeline, device));
            r.put("prev_batch", "t" + s.prevBatch);
            r.put("limited", s.limited);
            r.put("num_live", initial ? 0 : s.timeline.size());
        }
        r.put("initial", initial);
        String name = room.name();
        if (name != null) {
            r.put("name", name);
        }
        Map<String, Object> avatar = room.stateContent("m.room.avatar", "");
        if (avatar != null) {
            r.put("avatar", avatar.get("url"));
        }
        List<Object> heroes = new ArrayList<>();
        for (Object id : Json.list(sync.summary(room, user.id).get("m.heroes"))) {
            Map<String, Object> member = room.stateContent("m.room.member", (String) id);
            heroes.add(obj("user_id", id, "displayname", member == null ? null : member.get("displayname"),
                    "avatar_url", member == null ? null : member.get("avatar_url")));
        }
        r.put("heroes", heroes);
        r.put("joined_count", room.members("join").size());
        r.put("invited_count", room.members("invite").size());
        long[] counts = sync.unread(room, user, null);
        r.put("notification_count", counts[0]);
        r.put("highlight_count", counts[1]);
        r.put("bump_stamp", bumpStamp(room));
        r.put("is_dm", isDm(user, room));
        known.put(room.id, store.pos);
        return r;
    }

    /** The user's membership in the room as it stood at a stream position. */
    private static String membershipAt(Store.Room room, String userId, long at) {
        String membership = null;
        for (Store.Event e : room.events) {
            if (e.pos <= at && "m.room.member".equals(e.type()) && userId.equals(e.stateKey())) {
                membership = Json.str(e.content().get("membership"));
            }
        }
        return membership;
    }

    private static boolean unreadChanged(Store.Room room, Store.User user, long after) {
        Map<String, Object[]> reads = room.receipts.get("m.read");
        Object[] own = reads == null ? null : reads.get(user.id);
        return own != null && (long) own[3] > after;
    }

    private static boolean required(List<Object> requiredState, Store.Event e, String userId) {
        if (requiredState == null) {
            return false;
        }
        for (Object o : requiredState) {
            List<Object> pair = Json.list(o);
            if (pair == null || pair.size() != 2) {
                continue;
            }
            String type = String.valueOf(pair.get(0));
            String key = String.valueOf(pair.get(1));
            boolean typeMatches = "*".equals(type) || type.equals(e.type());
            // Here "$LAZY" matches every member event of the room. On a homeserver it means lazy
            // loading, which gives only the member events of the senders in the returned timeline,
            // so an initial room here can carry far more member state.
            boolean keyMatches = "*".equals(key) || key.equals(e.stateKey()) || ("$ME".equals(key) && userId.equals(e.stateKey()))
                    || ("$LAZY".equals(key) && "m.room.member".equals(e.type()));
            if (typeMatches && keyMatches) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> extensions(Store.Device device, Map<String, Object> request, long since, Set<String> roomIds) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (request == null) {
            return out;
        }
        Store.User user = device.user;
        Map<String, Object> toDevice = Json.map(request.get("to_device"));
        if (enabled(toDevice)) {
            long toSince = RoomApi.token(Json.str(toDevice.get("since")), 0);
            int limit = (int) Json.num(toDevice.get("limit"), 100);
            List<Store.Item> items = Sync.toDevice(device, toSince, limit);
            long next = items.isEmpty() ? Math.max(toSince, store.pos) : items.get(items.size() - 1).pos;
            out.put("to_device", obj("events", Sync.contents(items), "next_batch", String.valueOf(next)));
        }
        if (enabled(Json.map(request.get("e2ee")))) {
            List<Object> fallback = new ArrayList<>(Sync.fallbackTypes(device));
            out.put("e2ee", obj("device_lists", sync.deviceLists(user, since),
                    "device_one_time_keys_count", Sync.oneTimeKeyCounts(device),
                    "device_unused_fallback_key_types", fallback));
        }
        if (enabled(Json.map(request.get("account_data")))) {
            List<Object> global = new ArrayList<>();
            for (Map.Entry<String, Store.Item> e : user.accountData.entrySet()) {
                if (e.getValue().pos > since) {
                    global.add(obj("type", e.getKey(), "content", Json.copy(e.getValue().content)));
                }
            }
            Map<String, Object> rooms = new LinkedHashMap<>();
            for (String roomId : user.roomAccountData.keySet()) {
                List<Object> events = sync.roomAccountData(user, roomId, since);
                if (!events.isEmpty()) {
                    rooms.put(roomId, events);
                }
            }
            out.put("account_data", obj("global", global, "rooms", rooms));
        }
        boolean receipts = enabled(Json.map(request.get("receipts")));
        boolean typing = enabled(Json.map(request.get("typing")));
        Map<String, Object> receiptRooms = new LinkedHashMap<>();
        Map<String, Object> typingRooms = new LinkedHashMap<>();
        for (Store.Room room : store.rooms.values()) {
            if (!"join".equals(room.membership(user.id))) {
                continue;
            }
            long from = roomIds.contains(room.id) && since == 0 ? 0 : since;
            for (Object e : sync.ephemeral(room, from, user.id)) {
                String type = Json.str(Json.map(e).get("type"));
                if (receipts && "m.receipt".equals(type)) {
                    receiptRooms.put(room.id, e);
                } else if (typing && "m.typing".equals(type)) {
                    typingRooms.put(room.id, e);
                }
            }
        }
        if (receipts) {
            out.put("receipts", obj("rooms", receiptRooms));
        }
        if (typing) {
            out.put("typing", obj("rooms", typingRooms));
        }
        Map<String, Object> profiles = Json.map(request.get("org.gallarel.msc4262.profiles"));
        if (enabled(profiles)) {
            List<Object> fields = Json.list(profiles.get("fields"));
            Map<String, Object> users = new LinkedHashMap<>();
            for (Store.User other : store.users.values()) {
                if (other.profilePos <= since || !store.shareRoom(user.id, other.id)) {
                    continue;
                }
                Map<String, Object> updated = new LinkedHashMap<>();
                List<Object> removed = new ArrayList<>();
                for (Map.Entry<String, Object> f : Json.copy(other.profile).entrySet()) {
                    if (fields == null || fields.contains(f.getKey())) {
                        updated.put(f.getKey(), f.getValue());
                    }
                }
                other.profileRemoved.forEach((key, at) -> {
                    if (at > since && !updated.containsKey(key) && (fields == null || fields.contains(key))) {
                        removed.add(key);
                    }
                });
                users.put(other.id, obj("updated", updated, "removed", removed));
            }
            out.put("org.gallarel.msc4262.profiles", obj("users", users));
        }
        return out;
    }

    private static boolean enabled(Map<String, Object> extension) {
        return extension != null && Boolean.TRUE.equals(extension.get("enabled"));
    }

    private static boolean extensionsEmpty(Map<String, Object> extensions) {
        for (Object value : extensions.values()) {
            if (!emptyTree(value)) {
                return false;
            }
        }
        return true;
    }

    /** Whether a tree holds no event, key or change; counts and positions alone don't count. */
    private static boolean emptyTree(Object value) {
        if (value instanceof List) {
            return ((List<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                String key = String.valueOf(e.getKey());
                if (key.equals("next_batch") || key.equals("device_one_time_keys_count")
                        || key.equals("device_unused_fallback_key_types")) {
                    continue;
                }
                if (!emptyTree(e.getValue())) {
                    return false;
                }
            }
            return true;
        }
        return value == null;
    }
}
