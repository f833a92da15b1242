package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Event relations: the bundled aggregations put in unsigned, and the related events of one. */
final class Relations {
    private Relations() {
    }

    static String relType(Store.Event e) {
        Map<String, Object> content = e.content();
        return content == null ? null : Json.str(Json.at(content, "m.relates_to", "rel_type"));
    }

    static String relatesTo(Store.Event e) {
        Map<String, Object> content = e.content();
        return content == null ? null : Json.str(Json.at(content, "m.relates_to", "event_id"));
    }

    /** The events that relate to the given one, oldest first, optionally of one relation and type. */
    static List<Store.Event> related(Store.Room room, String eventId, String relType, String eventType) {
        List<Store.Event> out = new ArrayList<>();
        for (Store.Event e : room.events) {
            if (eventId.equals(relatesTo(e)) && (relType == null || relType.equals(relType(e)))
                    && (eventType == null || eventType.equals(e.type()))) {
                out.add(e);
            }
        }
        return out;
    }

    static Map<String, Object> bundle(Store store, Store.Room room, Store.Event event, String viewer) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (event.json.containsKey("redacted_because") || Json.at(event.json, "unsigned", "redacted_because") != null) {
            return out;
        }
        Store.Event edit = null;
        Store.Event latestInThread = null;
        int threadCount = 0;
        boolean participated = viewer != null && viewer.equals(event.sender());
        List<Object> references = new ArrayList<>();
        for (Store.Event e : room.events) {
            if (!event.id().equals(relatesTo(e))) {
                continue;
            }
            String rel = relType(e);
            // The last matching edit in room order wins. The spec instead picks the most recent
            // replacement by origin_server_ts, with the event ID breaking ties.
            if ("m.replace".equals(rel) && e.sender().equals(event.sender())) {
                edit = e;
            } else if ("m.thread".equals(rel)) {
                latestInThread = e;
                threadCount++;
                participated |= viewer != null && viewer.equals(e.sender());
            } else if ("m.reference".equals(rel)) {
                references.add(obj("event_id", e.id()));
            }
        }
        if (edit != null) {
            out.put("m.replace", store.client(room, edit, null));
        }
        if (latestInThread != null) {
            out.put("m.thread", obj("latest_event", store.client(room, latestInThread, null), "count", threadCount,
                    "current_user_participated", participated));
        }
        if (!references.isEmpty()) {
            out.put("m.reference", obj("chunk", references));
        }
        return out;
    }
}
