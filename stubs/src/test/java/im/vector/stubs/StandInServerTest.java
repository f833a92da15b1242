package im.vector.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server rules that the SDK's sync and history jobs rest on (login is tested through the SDK). */
public class StandInServerTest {
    private final HttpClient http = HttpClient.newHttpClient();
    private StandInServer server;
    private int status;

    @Before
    public void start() throws Exception {
        server = new StandInServer().start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Map<String, Object> call(String method, String path, String token, Object body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/_matrix/client/v3" + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(Json.write(body)));
        if (token != null) {
            b.header("Authorization", "Bearer " + token);
        }
        HttpResponse<byte[]> response = http.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
        status = response.statusCode();
        return Json.map(Json.parse(response.body()));
    }

    private String login(String user) throws Exception {
        return (String) call("POST", "/login", null, Json.obj("type", "m.login.password",
                "identifier", Json.obj("type", "m.id.user", "user", user), "password", "secret")).get("access_token");
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    @Test
    public void eventsOfOneUserReachTheOthersSyncAndHistoryPaginatesToTheStart() throws Exception {
        server.createUser("alice", "secret");
        server.createUser("bob", "secret");
        String alice = login("alice");
        String bob = login("bob");
        String room = (String) call("POST", "/createRoom", alice, Json.obj("name", "Talk", "invite", List.of("@bob:localhost"))).get("room_id");
        Map<String, Object> initial = call("GET", "/sync", bob, null);
        assertTrue(Json.map(Json.at(initial, "rooms", "invite")).containsKey(room));
        call("POST", "/join/" + enc(room), bob, Json.obj());
        String since = (String) call("GET", "/sync", bob, null).get("next_batch");
        Object firstId = null;
        for (int i = 0; i < 12; i++) {
            Object id = call("PUT", "/rooms/" + enc(room) + "/send/m.room.message/t" + i, alice,
                    Json.obj("msgtype", "m.text", "body", "hi " + i)).get("event_id");
            firstId = firstId == null ? id : firstId;
        }
        // A repeated transaction id gives the same event back instead of a second one.
        assertEquals(firstId, call("PUT", "/rooms/" + enc(room) + "/send/m.room.message/t0", alice,
                Json.obj("msgtype", "m.text", "body", "hi 0")).get("event_id"));

        Map<String, Object> next = call("GET", "/sync?since=" + since + "&filter=" + enc("{\"room\":{\"timeline\":{\"limit\":5}}}"), bob, null);
        Map<String, Object> timeline = Json.map(Json.at(next, "rooms", "join", room, "timeline"));
        List<Object> events = Json.list(timeline.get("events"));
        assertEquals(5, events.size());
        assertEquals(true, timeline.get("limited"));
        assertEquals("hi 11", Json.at(events.get(4), "content", "body"));
        assertEquals(12L, Json.at(next, "rooms", "join", room, "unread_notifications", "notification_count"));

        String from = (String) timeline.get("prev_batch");
        int count = 0;
        String lastType = null;
        while (from != null) {
            Map<String, Object> page = call("GET", "/rooms/" + enc(room) + "/messages?dir=b&limit=4&from=" + from, bob, null);
            for (Object e : Json.list(page.get("chunk"))) {
                count++;
                lastType = (String) Json.at(e, "type");
            }
            from = (String) page.get("end");
        }
        assertEquals("m.room.create", lastType);
        // the seven events of the room's creation, bob's invite and join, 12 messages
        assertEquals(21 - 5, count);

        call("POST", "/rooms/" + enc(room) + "/leave", bob, Json.obj());
        Map<String, Object> error = call("PUT", "/rooms/" + enc(room) + "/send/m.room.message/late", bob, Json.obj("body", "x"));
        assertEquals(403, status);
        assertEquals("M_FORBIDDEN", error.get("errcode"));
        assertNull(Json.at(call("GET", "/sync?since=" + next.get("next_batch"), bob, null), "rooms", "join", room));
    }
}
