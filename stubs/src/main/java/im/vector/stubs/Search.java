/*
 * Answers a Matrix room-event search by scanning each room the user belongs to and can see, up to
 * its last visible event, and matching an event only when every lowercased word of the term is
 * among the tokens of its searched keys. The rank is just the number of words, so all matches
 * score the same. Matches sort by rank and then newest first. The next_batch value is a plain
 * integer offset into that sorted list.
 */
package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Server-side search of room events: every word of the term in one of the searched keys. */
final class Search {
    private final Store store;
    private final Sync sync;

    Search(Store store, Sync sync) {
        this.store = store;
        this.sync = sync;
    }

    Object search(StandInServer.Request r) {
        Store.Device device = r.device();
        Store.User user = device.user;
        Map<String, Object> criteria = Json.map(Json.at(r.json(), "search_categories", "room_events"));
        if (criteria == null) {
            throw new HttpError(400, "M_BAD_JSON", "Missing search_categories.room_events");
        }
        String term = Json.str(criteria.get("search_term"));
        if (term == null) {
            throw new HttpError(400, "M_MISSING_PARAM", "Missing search_term");
        }
        List<String> words = new ArrayList<>();
        for (String w : term.toLowerCase(Locale.ROOT).split("\\W+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        List<Object> keys = Json.list(criteria.get("keys"));
        if (keys == null) {
            keys = List.of("content.body", "content.name", "content.topic");
        }
        List<Object> rooms = Json.list(Json.at(criteria, "filter", "rooms"));
        long limit = Json.num(Json.at(criteria, "filter", "limit"), 10);
        boolean byRank = !"recent".equals(criteria.get("order_by"));
        Map<String, Object> context = Json.map(criteria.get("event_context"));

        List<Object[]> found = new ArrayList<>();
        for (Store.Room room : store.rooms.values()) {
            long until = store.visibleUntil(room, user.id);
            if (until < 0 || room.membership(user.id) == null || (rooms != null && !rooms.contains(room.id))) {
                continue;
            }
            for (Store.Event e : room.events) {
                if (e.pos > until) {
                    break;
                }
                int rank = rank(e, keys, words);
                if (rank > 0) {
                    found.add(new Object[] {room, e, rank});
                }
            }
        }
        found.sort((a, b) -> {
            int byRankOrder = byRank ? Integer.compare((int) b[2], (int) a[2]) : 0;
            return byRankOrder != 0 ? byRankOrder : Long.compare(((Store.Event) b[1]).pos, ((Store.Event) a[1]).pos);
        });
        int from = r.q("next_batch") == null ? 0 : Integer.parseInt(r.q("next_batch"));
        int to = (int) Math.min(found.size(), from + limit);
        List<Object> results = new ArrayList<>();
        for (Object[] f : found.subList(Math.min(from, to), to)) {
            Store.Room room = (Store.Room) f[0];
            Store.Event e = (Store.Event) f[1];
            Map<String, Object> result = obj("rank", ((Integer) f[2]).doubleValue(), "result", store.client(room, e, device));
            if (context != null) {
                result.put("context", context(room, e, context, device, store.visibleUntil(room, user.id)));
            }
            results.add(result);
        }
        Map<String, Object> roomEvents = obj("count", found.size(), "highlights", words, "results", results);
        if (to < found.size()) {
            roomEvents.put("next_batch", String.valueOf(to));
        }
        return obj("search_categories", obj("room_events", roomEvents));
    }

    /** How many of the words the event's keys hold; 0 unless all of them are there. */
    private static int rank(Store.Event e, List<Object> keys, List<String> words) {
        StringBuilder text = new StringBuilder();
        for (Object key : keys) {
            String[] path = String.valueOf(key).split("\\.");
            Object v = Json.at(e.json, path);
            if (v instanceof String) {
                text.append(' ').append(((String) v).toLowerCase(Locale.ROOT));
            }
        }
        Set<String> tokens = new LinkedHashSet<>(List.of(text.toString().split("\\W+")));
        int hits = 0;
        for (String w : words) {
            if (!tokens.contains(w)) {
                return 0;
            }
            hits++;
        }
        return words.isEmpty() ? 0 : hits;
    }

    private Map<String, Object> context(Store.Room room, Store.Event e, Map<String, Object> spec, Store.Device device, long until) {
        long beforeLimit = Json.num(spec.get("before_limit"), 5);
        long afterLimit = Json.num(spec.get("after_limit"), 5);
        int index = room.events.indexOf(e);
        List<Store.Event> before = new ArrayList<>();
        for (int i = index - 1; i >= 0 && before.size() < beforeLimit; i--) {
            before.add(room.events.get(i));
        }
        List<Store.Event> after = new ArrayList<>();
        for (int i = index + 1; i < room.events.size() && after.size() < afterLimit && room.events.get(i).pos <= until; i++) {
            after.add(room.events.get(i));
        }
        Map<String, Object> out = obj("events_before", sync.events(room, before, device),
                "events_after", sync.events(room, after, device),
                "start", "t" + ((before.isEmpty() ? e.pos : before.get(before.size() - 1).pos) - 1),
                "end", "t" + (after.isEmpty() ? e.pos : after.get(after.size() - 1).pos));
        if (Boolean.TRUE.equals(spec.get("include_profile"))) {
            Map<String, Object> profiles = new LinkedHashMap<>();
            for (Store.Event x : room.events.subList(Math.max(0, index - before.size()), index + after.size() + 1)) {
                Map<String, Object> m = room.stateContent("m.room.member", x.sender());
                if (m != null) {
                    profiles.put(x.sender(), obj("displayname", m.get("displayname"), "avatar_url", m.get("avatar_url")));
                }
            }
            out.put("profile_info", profiles);
        }
        return out;
    }
}
