package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for an identity server's lookups (/_matrix/identity/v2/hash_details and /lookup) for
 * the holders of an identity-server token: the addresses bound are those the homeserver's users
 * have on their accounts, found by their SHA-256 hash with the server's pepper, or in clear.
 */
final class IdentityLookup {
    static final String PEPPER = "standin-pepper";

    private IdentityLookup() {
    }

    static void register(StandInServer s, Store store) {
        s.on("GET", "identity:/hash_details", r -> {
            account(store, r);
            return obj("lookup_pepper", PEPPER, "algorithms", List.of("none", "sha256"));
        });
        s.on("POST", "identity:/lookup", r -> {
            account(store, r);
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
            Map<String, Object> mappings = new LinkedHashMap<>();
            for (Store.User user : store.users.values()) {
                for (Map<String, Object> threepid : user.threepids) {
                    String clear = String.valueOf(threepid.get("address")).toLowerCase(Locale.ROOT) + " " + threepid.get("medium");
                    String key = "sha256".equals(algorithm) ? hash(clear + " " + PEPPER) : clear;
                    if (addresses.contains(key)) {
                        mappings.put(key, user.id);
                    }
                }
            }
            return obj("mappings", mappings);
        });
    }

    private static void account(Store store, StandInServer.Request r) {
        String header = r.headers.getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        if (store.identity.accountOf(token) == null) {
            throw new HttpError(401, "M_UNKNOWN_TOKEN", "Unknown identity server token");
        }
    }

    private static String hash(String value) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }
}
