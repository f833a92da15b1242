package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends a push to the gateway of each http pusher of the users that an event notifies, as the
 * push rules decide, in the push gateway's notify format. Sending runs on the client's own
 * threads, so the store's lock is not held while the gateway answers.
 */
final class Pushes {
    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();

    private Pushes() {
    }

    static void notify(Store store, Store.Room room, Store.Event event, Sync sync) {
        List<String> targets = new ArrayList<>(room.members("join"));
        if ("m.room.member".equals(event.type()) && "invite".equals(event.content().get("membership"))) {
            targets.add(event.stateKey());
        }
        for (String userId : targets) {
            Store.User user = store.users.get(userId);
            if (user == null || user.pushers.isEmpty() || userId.equals(event.sender())) {
                continue;
            }
            List<Object> actions = PushRules.actions(user, room, event);
            if (!PushRules.notifies(actions)) {
                continue;
            }
            Map<String, Object> tweaks = obj();
            for (Object a : actions) {
                Map<String, Object> tweak = Json.map(a);
                if (tweak != null) {
                    tweaks.put(String.valueOf(tweak.get("set_tweak")), tweak.containsKey("value") ? tweak.get("value") : true);
                }
            }
            Map<String, Object> sender = room.stateContent("m.room.member", event.sender());
            for (Map<String, Object> pusher : user.pushers) {
                String url = Json.str(Json.at(pusher, "data", "url"));
                if (!"http".equals(pusher.get("kind")) || url == null) {
                    continue;
                }
                Map<String, Object> data = Json.copy(Json.map(pusher.get("data")));
                data.remove("url");
                // pushkey_ts is the current time in seconds here, whereas the push gateway spec
                // gives the time the pushkey was last updated.
                Map<String, Object> device = obj("app_id", pusher.get("app_id"), "pushkey", pusher.get("pushkey"),
                        "pushkey_ts", System.currentTimeMillis() / 1000, "data", data, "tweaks", tweaks);
                Map<String, Object> notification;
                if ("event_id_only".equals(data.get("format"))) {
                    notification = obj("event_id", event.id(), "room_id", room.id,
                            "counts", obj("unread", sync.unread(room, user, null)[0]), "devices", List.of(device));
                } else {
                    notification = obj("event_id", event.id(), "room_id", room.id, "type", event.type(),
                            "sender", event.sender(), "sender_display_name", sender == null ? null : sender.get("displayname"),
                            "room_name", room.name(), "content", Json.copy(event.content()),
                            "prio", PushRules.highlights(actions) ? "high" : "low",
                            "counts", obj("unread", sync.unread(room, user, null)[0]), "devices", List.of(device));
                }
                // The gateway's answer is discarded, so a failed send is never retried and
                // pushkeys the gateway lists as rejected are not removed, as the spec asks a
                // homeserver to do.
                try {
                    CLIENT.sendAsync(HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10))
                            .header("Content-Type", "application/json")
                            .POST(HttpRequest.BodyPublishers.ofByteArray(Json.write(obj("notification", notification))))
                            .build(), HttpResponse.BodyHandlers.discarding());
                } catch (IllegalArgumentException e) {
                    // A pusher URL that is no URL gets no push, as a gateway that can't be reached.
                }
            }
        }
    }
}
