package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for an identity server served at the same address (/_matrix/identity/v2): account
 * registration with an OpenID token the homeserver issued, and the service's terms, which only a
 * registered account may accept.
 */
final class IdentityApi {
    static final String PRIVACY_POLICY = "/terms/identity/privacy-1.0.html";

    private final Store store;
    /** Identity-server access token to the user id it was registered for. */
    private final Map<String, String> accounts = new HashMap<>();

    IdentityApi(Store store) {
        this.store = store;
        store.identity = this;
    }

    /** The user an identity-server token belongs to, or null. */
    String accountOf(String token) {
        synchronized (accounts) {
            return token == null ? null : accounts.get(token);
        }
    }

    void register(StandInServer s) {
        s.on("POST", "identity:/account/register", r -> {
            String userId = store.openIdTokens.get(String.valueOf(r.json().get("access_token")));
            if (userId == null) {
                throw new HttpError(401, "M_UNKNOWN_TOKEN", "Unknown OpenID token");
            }
            String token = "ist_" + Store.random(24);
            synchronized (accounts) {
                accounts.put(token, userId);
            }
            return obj("token", token);
        });
        s.on("GET", "identity:/terms", r -> obj("policies", obj("privacy_policy", obj("version", "1.0",
                "en", obj("name", "Privacy Policy", "url", r.baseUrl + PRIVACY_POLICY)))));
        s.on("POST", "identity:/terms", r -> {
            account(r);
            if (!(r.json().get("user_accepts") instanceof List)) {
                throw HttpError.badJson("user_accepts must be a list");
            }
            return obj();
        });
    }

    /** The user of the identity-server token the request carries; 401 without a valid one. */
    private String account(StandInServer.Request r) {
        synchronized (accounts) {
            String userId = accounts.get(bearer(r));
            if (userId == null) {
                throw new HttpError(401, "M_UNKNOWN_TOKEN", "Unknown identity server token");
            }
            return userId;
        }
    }

    private static String bearer(StandInServer.Request r) {
        String header = r.headers.getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            throw new HttpError(401, "M_MISSING_TOKEN", "Missing access token");
        }
        return header.substring(7).trim();
    }
}
