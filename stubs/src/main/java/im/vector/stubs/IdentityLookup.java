package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for an identity server's lookups (/_matrix/identity/v2/hash_details and /lookup) for
 * the holders of an identity-server token: the addresses bound are those the homeserver's users
 * have on their accounts and those bound through the homeserver's /account/3pid/bind, found by
 * their SHA-256 hash with the server's pepper, or in clear. Binding takes a validation session of
 * the identity server (/validate/{medium}/requestToken); it sends nothing, so a session counts as
 * validated once it is asked for, and /submitToken only checks its secret.
 */
final class IdentityLookup {
    static final String PEPPER = "standin-pepper";

    /** Validation sessions by sid: medium, address and client secret. */
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    /** "address medium" of the bound three-pids to their user. */
    private final Map<String, String> bindings = new HashMap<>();

    private final Store store;

    IdentityLookup(Store store) {
        this.store = store;
    }

    void register(StandInServer s) {
        s.on("GET", "identity:/hash_details", r -> {
            account(r);
            return obj("lookup_pepper", PEPPER, "algorithms", List.of("none", "sha256"));
        });
        s.on("POST", "identity:/lookup", r -> {
            account(r);
            Map<String, Object> body = r.json();
            String algorithm = Json.str(body.get("algorithm"));
            if (!PEPPER.equals(body.get("pepper"))) {
                throw new HttpError(400, "M_INVALID_PEPPER", "Unknown pepper", obj("algorithm", "sha256", "lookup_pepper", PEPPER));
            }
            if (!"sha256".equals(algorithm) && !"none".equals(algorithm)) {
                throw new HttpError(400, "M_INVALID_PARAM", "Unknown algorithm");
            }
            List<Object> addresses = Json.list(body.get("addresses"));
            if (addresses == null) {
                throw HttpError.badJson("addresses must be a list");
            }
            Map<String, String> bound = new HashMap<>(bindings);
            for (Store.User user : store.users.values()) {
                for (Map<String, Object> threepid : user.threepids) {
                    bound.put(String.valueOf(threepid.get("address")).toLowerCase(Locale.ROOT) + " " + threepid.get("medium"), user.id);
                }
            }
            Map<String, Object> mappings = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : bound.entrySet()) {
                String key = "sha256".equals(algorithm) ? hash(entry.getKey() + " " + PEPPER) : entry.getKey();
                if (addresses.contains(key)) {
                    mappings.put(key, entry.getValue());
                }
            }
            return obj("mappings", mappings);
        });
        s.on("POST", "identity:/validate/{}/requestToken", r -> {
            account(r);
            String medium = r.group(0);
            // Any medium other than email reads phone_number, which is kept as given apart from
            // lower-casing; a Matrix identity server's msisdn route also takes a country and
            // stores the number in international form.
            String address = "email".equals(medium) ? r.require("email") : r.require("phone_number");
            String sid = Store.random(16);
            sessions.put(sid, obj("medium", medium, "address", address.toLowerCase(Locale.ROOT), "client_secret", r.require("client_secret")));
            return obj("sid", sid);
        });
        s.on("POST", "identity:/validate/{}/submitToken", r -> {
            account(r);
            session(r.require("sid"), r.require("client_secret"));
            return obj("success", true);
        });
        s.on("POST", "client:/account/3pid/bind", r -> {
            Store.User user = r.user();
            if (store.identity.accountOf(r.require("id_access_token")) == null) {
                throw new HttpError(403, "M_FORBIDDEN", "The identity server did not accept the access token");
            }
            Map<String, Object> session = session(r.require("sid"), r.require("client_secret"));
            bindings.put(session.get("address") + " " + session.get("medium"), user.id);
            return obj();
        });
        s.on("POST", "client:/account/3pid/unbind", r -> {
            String userId = r.user().id;
            String key = r.require("address").toLowerCase(Locale.ROOT) + " " + r.require("medium");
            return obj("id_server_unbind_result", bindings.remove(key, userId) ? "success" : "no-support");
        });
    }

    private void account(StandInServer.Request r) {
        String header = r.headers.getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        if (store.identity.accountOf(token) == null) {
            throw new HttpError(401, "M_UNKNOWN_TOKEN", "Unknown identity server token");
        }
    }

    private Map<String, Object> session(String sid, String clientSecret) {
        Map<String, Object> session = sessions.get(sid);
        if (session == null || !session.get("client_secret").equals(clientSecret)) {
            throw new HttpError(400, "M_NO_VALID_SESSION", "No validation session with this secret");
        }
        return session;
    }

    private static String hash(String value) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }
}
