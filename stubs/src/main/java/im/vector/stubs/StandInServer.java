/*
 * Stand-in for the homeserver: a small chat server that speaks the client-server API the SDK
 * calls (under /_matrix/client/..., /_matrix/media/... and /.well-known/...), keeping users,
 * devices, rooms, events, account data, keys and media in memory and doing the real work: the
 * events one client sends reach the others' syncs. It is not a federating server. Start it in a
 * test with new StandInServer().start(0), or by itself with
 * mvn -q -pl stubs compile exec:java -Dstandin.port=8448 (the port is a setting; never 8080 or 8081,
 * which the code maps to an emulator address).
 */
package im.vector.stubs;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    /** All that the server keeps. */
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public StandInServer() {
        this(System.getProperty("standin.serverName", "localhost"));
    }

    public StandInServer(String serverName) {
        store = new Store(serverName);
        new AccountApi(store).register(this);
        new RoomApi(store).register(this);
        new MediaApi(store).register(this);
        new KeysApi(store).register(this);
        new IdentityApi(store).register(this);
        new IdentityLookup(store).register(this);
    }

    public static void main(String[] args) throws IOException {
        String setting = args.length > 0 ? args[0] : System.getProperty("standin.port", "8448");
        StandInServer server = new StandInServer().start(Integer.parseInt(setting));
        System.out.println("Stand-in chat server listening on http://localhost:" + server.port()
                + " (server name " + server.store.serverName + ")");
    }

    /** Starts listening on the port, 0 for a free one. */
    public StandInServer start(int port) throws IOException {
        if (port == 8080 || port == 8081) {
            throw new IllegalArgumentException("Ports 8080 and 8081 are mapped to an emulator address by the client");
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    /** The user agent of the last request, as a client sent it. */
    public volatile String lastUserAgent;

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Creates an account with a password, as registration would; returns its user id. */
    public String createUser(String localpart, String password) {
        synchronized (store) {
            return store.createUser(localpart, password).id;
        }
    }

    /** The code of the last text the server would have sent to [phoneNumber] (digits only), or null. */
    public String sentCode(String phoneNumber) {
        synchronized (store) {
            String code = null;
            for (Map<String, Object> session : store.threepidSessions.values()) {
                if ("msisdn".equals(session.get("medium")) && phoneNumber.equals(session.get("address"))) {
                    code = (String) session.get("code");
                }
            }
            return code;
        }
    }

    /**
     * Makes registration ask the user to accept [policies] (in the m.login.terms stage's form:
     * policy id to its version and a name and url per language) before its dummy stage.
     */
    public void requireTermsAtRegistration(Map<String, Object> policies) {
        synchronized (store) {
            store.registrationTerms = policies;
        }
    }

    /**
     * Ends the sessions of a user, as a session lifetime would: their tokens get soft-logout
     * errors, and logging in again on the same device keeps it.
     */
    public void expireSessions(String userId) {
        expireSessions(userId, true);
    }

    /** Ends the sessions of a user; without [softLogout] their tokens are forgotten, as a sign-out by an admin does. */
    public void expireSessions(String userId, boolean softLogout) {
        synchronized (store) {
            for (Store.Device d : store.users.get(userId).devices.values()) {
                if (softLogout) {
                    store.expiredTokens.add(d.token);
                } else {
                    store.tokens.remove(d.token);
                }
            }
            store.notifyAll();
        }
    }

    /** Makes the user's sends, joins and new rooms answer M_CONSENT_NOT_GIVEN until the user agrees at its consent_uri. */
    public void requireConsent(String userId) {
        synchronized (store) {
            store.consentNeeded.add(userId);
        }
    }

    // ---- routing ----

    interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;
        final boolean locked;

        Route(String method, Pattern pattern, Handler handler, boolean locked) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
            this.locked = locked;
        }
    }

    /**
     * Adds a route. The path is the part after the API and version prefix, e.g. "client:/login"
     * or "media:/upload"; each {} matches one path segment, handed to the handler decoded.
     */
    void on(String method, String path, Handler handler) {
        on(method, path, handler, true);
    }

    void on(String method, String path, Handler handler, boolean locked) {
        String regex = Pattern.quote(path).replace("{}", "\\E([^/]+)\\Q");
        routes.add(new Route(method, Pattern.compile(regex), handler, locked));
    }

    /** A raw answer: bytes with a content type, or a redirect. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;
        final Map<String, String> headers = new HashMap<>();

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The route key of a request path: the API ("client", "media", ...) and the path after its version. */
    static String routeKey(String rawPath) {
        if (rawPath.startsWith("/.well-known/matrix/")) {
            return "wellknown:/" + rawPath.substring("/.well-known/matrix/".length());
        }
        String[] p = rawPath.split("/", -1);
        if (p.length < 5 || !p[0].isEmpty() || !(p[1].equals("_matrix") || p[1].equals("_synapse"))) {
            return "other:" + rawPath;
        }
        String api = p[1].equals("_synapse") ? "admin" : p[2];
        int rest = 4;
        if (api.equals("client") && p[4].equals("media")) {
            // The authenticated media paths serve what /_matrix/media serves.
            api = "media";
            rest = 5;
        } else if (p[3].equals("unstable") && p[4].contains(".")
                && !(p[4].contains("msc3575") || p[4].contains("msc4525"))) {
            // A namespaced unstable path is the stable one, but for the two sliding-sync flavours.
            rest = 5;
        }
        StringBuilder key = new StringBuilder(api).append(':');
        for (int i = rest; i < p.length; i++) {
            key.append('/').append(p[i]);
        }
        return key.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object result;
        int status = 200;
        try {
            Request request = new Request(store, exchange);
            lastUserAgent = request.headers.getFirst("User-Agent");
            String key = routeKey(exchange.getRequestURI().getRawPath());
            Route found = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(key);
                if (m.matches()) {
                    pathKnown = true;
                    if (route.method.equals(request.method)) {
                        found = route;
                        matcher = m;
                        break;
                    }
                }
            }
            if (found == null) {
                if ("OPTIONS".equals(request.method)) {
                    result = new Raw(204, null, new byte[0]);
                } else if (pathKnown) {
                    throw new HttpError(405, "M_UNRECOGNIZED", "Unrecognized request");
                } else {
                    throw new HttpError(404, "M_UNRECOGNIZED", "Unrecognized request");
                }
            } else {
                String[] groups = new String[matcher.groupCount()];
                for (int i = 0; i < groups.length; i++) {
                    groups[i] = decode(matcher.group(i + 1));
                }
                request.groups = groups;
                if (found.locked) {
                    synchronized (store) {
                        result = found.handler.handle(request);
                    }
                } else {
                    result = found.handler.handle(request);
                }
            }
        } catch (HttpError e) {
            status = e.status;
            result = e.body();
        } catch (InterruptedException e) {
            // The server stops while a sync waits.
            exchange.close();
            return;
        } catch (Exception e) {
            status = 500;
            result = Json.obj("errcode", "M_UNKNOWN", "error", String.valueOf(e));
            e.printStackTrace();
        }
        send(exchange, status, result);
    }

    private static void send(HttpExchange exchange, int status, Object result) throws IOException {
        byte[] bytes;
        Headers headers = exchange.getResponseHeaders();
        headers.set("Access-Control-Allow-Origin", "*");
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            status = raw.status;
            bytes = raw.bytes;
            if (raw.contentType != null) {
                headers.set("Content-Type", raw.contentType);
            }
            raw.headers.forEach(headers::set);
        } else {
            bytes = Json.write(result);
            headers.set("Content-Type", "application/json");
        }
        boolean noBody = bytes.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** One request: method, query, body, the path's segments and the caller's device. */
    static final class Request {
        final Store store;
        final String method;
        final Headers headers;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final String baseUrl;
        String[] groups;
        private Object json;

        Request(Store store, HttpExchange exchange) throws IOException {
            this.store = store;
            this.method = exchange.getRequestMethod();
            this.headers = exchange.getRequestHeaders();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    query.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
            String host = headers.getFirst("Host");
            this.baseUrl = "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
        }

        String group(int i) {
            return groups[i];
        }

        String q(String name) {
            return query.get(name);
        }

        Map<String, Object> json() {
            if (json == null) {
                json = Json.parse(body);
            }
            Map<String, Object> map = Json.map(json);
            if (map == null) {
                throw new HttpError(400, "M_NOT_JSON", "Content not a JSON object");
            }
            return map;
        }

        /** The device whose access token the request carries; 401 without a valid one. */
        Store.Device device() {
            String token = query.get("access_token");
            String header = headers.getFirst("Authorization");
            if (header != null && header.startsWith("Bearer ")) {
                token = header.substring(7).trim();
            }
            if (token == null) {
                throw new HttpError(401, "M_MISSING_TOKEN", "Missing access token");
            }
            Store.Device device = store.tokens.get(token);
            if (store.expiredTokens.contains(token)) {
                throw new HttpError(401, "M_UNKNOWN_TOKEN", "Access token has expired", Json.obj("soft_logout", true));
            }
            if (device == null) {
                throw new HttpError(401, "M_UNKNOWN_TOKEN", "Unknown access token", Json.obj("soft_logout", false));
            }
            device.lastSeenTs = System.currentTimeMillis();
            return device;
        }

        /** The caller's device, once its user has given the consent that the server asks for. */
        Store.Device consentingDevice() {
            Store.Device device = device();
            if (store.consentNeeded.contains(device.user.id)) {
                throw new HttpError(403, "M_CONSENT_NOT_GIVEN", "You must agree to the terms of service first", Json.obj("consent_uri",
                        baseUrl + "/_matrix/consent?u=" + java.net.URLEncoder.encode(device.user.id, StandardCharsets.UTF_8)));
            }
            return device;
        }

        Store.User user() {
            return device().user;
        }

        /** The user of the path, who must be the caller. */
        Store.User self(String userId) {
            Store.User user = user();
            if (!user.id.equals(userId)) {
                throw HttpError.forbidden("Cannot act on behalf of other users");
            }
            return user;
        }

        String require(String name) {
            Object v = json().get(name);
            if (!(v instanceof String)) {
                throw new HttpError(400, "M_MISSING_PARAM", "Missing string parameter: " + name);
            }
            return (String) v;
        }
    }
}
