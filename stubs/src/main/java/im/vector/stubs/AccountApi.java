package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Discovery, login, registration and its user-interactive auth, logout, devices, password and
 * e-mail addresses, profile, presence, account data, filters, capabilities, push rules and
 * pushers.
 */
final class AccountApi {
    private static final List<String> SPEC_VERSIONS = List.of("r0.5.0", "r0.6.0", "r0.6.1", "v1.1", "v1.2", "v1.3",
            "v1.4", "v1.5", "v1.6", "v1.7", "v1.8", "v1.9", "v1.10", "v1.11", "v1.12");
    /** The one account the stand-in single sign-on provider signs in. */
    static final String SSO_USER = "sso_user";

    /**
     * All mutable state these routes touch lives in this store; the class keeps none of its own
     * beyond constants.
     */
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    /**
     * Wraps the body in a minimal page sent with status 200 as UTF-8 HTML, for the consent routes,
     * which answer with a page instead of JSON.
     */
    private static StandInServer.Raw html(String body) {
        return new StandInServer.Raw(200, "text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Each route pairs a method with a tagged path (client:, other:, wellknown:, admin:, push: and
     * so on); every {} in a path is read back by the handler with r.group(n), counting from 0 in
     * path order.
     */
    void register(StandInServer s) {
        s.on("GET", "other:/_matrix/client/versions", r -> obj("versions", SPEC_VERSIONS,
                "unstable_features", obj("org.gallarel.simplified_msc3575", true, "org.gallarel.msc4525", true,
                        "org.gallarel.msc4222", true, "org.gallarel.msc4262", true)));
        // The identity server is served at the same address.
        s.on("GET", "wellknown:/client", r -> obj("m.homeserver", obj("base_url", r.baseUrl),
                "m.identity_server", obj("base_url", r.baseUrl)));
        s.on("GET", "wellknown:/server", r -> obj("m.server", r.baseUrl.substring("http://".length())));
        // The terms page of a consent_uri, whose form records the user's consent.
        s.on("GET", "other:/_matrix/consent", r -> html("<form method=\"post\"><p>Terms of service of " + store.serverName
                + "</p><button type=\"submit\">I agree</button></form>"));
        // The query parameter u names the user whose pending consent is cleared; a u with no
        // pending consent changes nothing and still gets the thank-you page.
        s.on("POST", "other:/_matrix/consent", r -> {
            store.consentNeeded.remove(r.q("u"));
            return html("<p>Thank you: you may go back to the app.</p>");
        });
        s.on("GET", "federation:/version", r -> obj("server", obj("name", "voyage-stubs", "version", "1.0")));
        s.on("GET", "client:/login", r -> obj("flows", List.of(obj("type", "m.login.password"),
                obj("type", "m.login.token"),
                obj("type", "m.login.sso", "identity_providers", List.of(obj("id", "stand-in", "name", "Stand-in"))))));
        // Both single sign-on routes, with and without an identity-provider segment, reach
        // ssoRedirect, which never reads that segment.
        s.on("POST", "client:/login", this::login);
        s.on("GET", "client:/login/sso/redirect", this::ssoRedirect);
        s.on("GET", "client:/login/sso/redirect/{}", this::ssoRedirect);
        // The token goes into store.loginTokens for a later m.login.token login; the 120000 ms
        // lifetime is only reported, as loginToken stores no time with it.
        s.on("POST", "client:/login/get_token", r -> obj("login_token", loginToken(r.user()), "expires_in_ms", 120000));
        s.on("POST", "client:/register", this::registerAccount);
        s.on("GET", "client:/register/available", this::available);
        // Only the calling device is removed; the user's other sessions stay signed in.
        s.on("POST", "client:/logout", r -> {
            store.deleteDevice(r.device());
            return obj();
        });
        // The loop walks a copy of the device map, so deleteDevice can change the live map without
        // breaking the iteration.
        s.on("POST", "client:/logout/all", r -> {
            for (Store.Device d : new ArrayList<>(r.user().devices.values())) {
                store.deleteDevice(d);
            }
            return obj();
        });
        s.on("GET", "client:/account/whoami", r -> obj("user_id", r.user().id, "device_id", r.device().id, "is_guest", false));
        s.on("POST", "client:/account/deactivate", this::deactivate);
        s.on("POST", "client:/account/password", this::changePassword);
        s.on("POST", "client:/account/password/email/requestToken", r -> emailToken(r, true));
        s.on("POST", "client:/account/3pid/email/requestToken", r -> emailToken(r, false));
        s.on("POST", "client:/account/3pid/msisdn/requestToken", this::msisdnToken);
        s.on("POST", "client:/account/3pid/msisdn/submitToken", this::msisdnSubmit);
        s.on("POST", "client:/register/email/requestToken", r -> emailToken(r, false));
        s.on("GET", "client:/account/3pid", r -> obj("threepids", Json.copy(r.user().threepids)));
        s.on("POST", "client:/account/3pid/add", this::addThreepid);
        s.on("POST", "client:/account/3pid/delete", this::deleteThreepid);
        s.on("GET", "client:/devices", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Device d : r.user().devices.values()) {
                out.add(deviceInfo(d));
            }
            return obj("devices", out);
        });
        // device() answers 404 for any id that is not one of the caller's own devices, so no user
        // can read another user's device.
        s.on("GET", "client:/devices/{}", r -> deviceInfo(device(r.user(), r.group(0))));
        // Renames the device and moves the owner's keysPos to a new store position.
        s.on("PUT", "client:/devices/{}", r -> {
            device(r.user(), r.group(0)).displayName = Json.str(r.json().get("display_name"));
            r.user().keysPos = store.bump();
            return obj();
        });
        // The device is looked up before auth, so an unknown id gets 404 instead of the 401 auth
        // challenge.
        s.on("DELETE", "client:/devices/{}", r -> {
            Store.Device d = device(r.user(), r.group(0));
            uia(r, "delete device", r.user());
            store.deleteDevice(d);
            return obj();
        });
        // Ids that name no device of the caller are skipped, and a body without a devices list
        // deletes nothing once auth has passed.
        s.on("POST", "client:/delete_devices", r -> {
            Store.User user = r.user();
            uia(r, "delete devices", user);
            List<Object> ids = Json.list(r.json().get("devices"));
            for (Object id : ids == null ? List.of() : ids) {
                Store.Device d = user.devices.get(String.valueOf(id));
                if (d != null) {
                    store.deleteDevice(d);
                }
            }
            return obj();
        });
        s.on("GET", "client:/capabilities", r -> {
            // r.device() runs only for what it does to the request; its result is unused, and the
            // capabilities answer is the same fixed map for every caller.
            r.device();
            return obj("capabilities", obj(
                    "m.change_password", obj("enabled", true),
                    "m.set_displayname", obj("enabled", true),
                    "m.set_avatar_url", obj("enabled", true),
                    "m.3pid_changes", obj("enabled", true),
                    "m.get_login_token", obj("enabled", true),
                    "m.profile_fields", obj("enabled", true),
                    "m.room_versions", obj("default", "10", "available", obj("1", "stable", "2", "stable",
                            "3", "stable", "4", "stable", "5", "stable", "6", "stable", "7", "stable", "8", "stable",
                            "9", "stable", "10", "stable", "11", "stable"))));
        });
        // A filter id is its index in the user's list, written as a string: the first upload gets
        // "0", the third "2"; nothing here removes filters, so an id keeps naming the same filter.
        s.on("POST", "client:/user/{}/filter", r -> {
            Store.User user = r.self(r.group(0));
            user.filters.add(r.json());
            return obj("filter_id", String.valueOf(user.filters.size() - 1));
        });
        s.on("GET", "client:/user/{}/filter/{}", r -> Json.copy(filter(r.self(r.group(0)), r.group(1))));
        // The token is kept in store.openIdTokens against the user id, with a prefix of oid_ and
        // 24 random characters.
        s.on("POST", "client:/user/{}/openid/request_token", r -> {
            String token = "oid_" + store.random(24);
            store.openIdTokens.put(token, r.self(r.group(0)).id);
            return obj("access_token", token, "token_type", "Bearer", "matrix_server_name", store.serverName, "expires_in", 3600);
        });
        s.on("GET", "client:/voip/turnServer", r -> {
            // The stand-in runs no TURN server, and says so as a server without one does.
            r.device();
            return obj();
        });
        // Every caller is refused with 403 after r.device() has run on the request.
        s.on("GET", "admin:/users/{}/admin", r -> {
            r.device();
            throw HttpError.forbidden("You are not a server admin");
        });
        s.on("GET", "admin:/server_version", r -> obj("server_version", "voyage-stubs 1.0"));
        profileRoutes(s);
        accountDataRoutes(s);
        pushRoutes(s);
    }

    // ---- login and registration ----

    private Object login(StandInServer.Request r) {
        Map<String, Object> body = r.json();
        String type = Json.str(body.get("type"));
        Store.User user;
        if ("m.login.password".equals(type)) {
            user = passwordUser(body);
        } else if ("m.login.token".equals(type)) {
            // remove makes each login token single-use: a second login with the same token finds
            // nothing and gets 403.
            String userId = store.loginTokens.remove(Json.str(body.get("token")));
            user = userId == null ? null : store.users.get(userId);
            if (user == null) {
                throw HttpError.forbidden("Invalid login token");
            }
        } else {
            throw new HttpError(400, "M_UNKNOWN", "Unknown login type " + type);
        }
        // Checked after the credentials for both login types, so a wrong password on a deactivated
        // account still gets the bad-password answer.
        if (user.deactivated) {
            throw new HttpError(403, "M_USER_DEACTIVATED", "This account has been deactivated");
        }
        // The device_id may be null, leaving the choice of id to store.login; the well_known block
        // is added to the map that store.loginResponse returns.
        Store.Device device = store.login(user, Json.str(body.get("device_id")), Json.str(body.get("initial_device_display_name")));
        Map<String, Object> response = store.loginResponse(device);
        response.put("well_known", obj("m.homeserver", obj("base_url", r.baseUrl)));
        return response;
    }

    /** The user that an m.login.password body names, when its password is right. */
    private Store.User passwordUser(Map<String, Object> body) {
        Map<String, Object> identifier = Json.map(body.get("identifier"));
        String name = Json.str(body.get("user"));
        Store.User user = null;
        // A third-party identifier is matched by medium and address; any other identifier, or
        // none, falls back to a user name, with identifier.user taking precedence over the
        // top-level user field. uia calls this too, passing its auth dictionary as the body.
        if (identifier != null && "m.id.thirdparty".equals(identifier.get("type"))) {
            user = userByThreepid(Json.str(identifier.get("medium")), Json.str(identifier.get("address")));
        } else {
            if (identifier != null && identifier.get("user") != null) {
                name = Json.str(identifier.get("user"));
            }
            user = name == null ? null : store.users.get(store.userId(name));
        }
        String password = Json.str(body.get("password"));
        // One message covers an unknown user, a missing password and a wrong one, so the answer
        // does not tell them apart.
        if (user == null || password == null || !password.equals(user.password)) {
            throw HttpError.forbidden("Invalid username or password");
        }
        return user;
    }

    private Store.User userByThreepid(String medium, String address) {
        for (Store.User u : store.users.values()) {
            for (Map<String, Object> t : u.threepids) {
                // The first user in store order whose entry has this medium and an address equal
                // ignoring case wins; deactivated users are searched too, though deactivate
                // empties their list.
                if (t.get("medium").equals(medium) && String.valueOf(t.get("address")).equalsIgnoreCase(address)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** The stand-in identity provider signs in its one account and sends the browser back with a login token. */
    private Object ssoRedirect(StandInServer.Request r) {
        String redirect = r.q("redirectUrl");
        if (redirect == null) {
            throw new HttpError(400, "M_MISSING_PARAM", "Missing redirectUrl");
        }
        // The single sign-on account is made on its first sign-in with a null password, so no
        // m.login.password login can ever match it.
        Store.User user = store.users.get(store.userId(SSO_USER));
        if (user == null) {
            user = store.createUser(SSO_USER, null);
        }
        StandInServer.Raw raw = new StandInServer.Raw(302, null, new byte[0]);
        // A redirectUrl that already has a query string gets &loginToken=…, one without gets
        // ?loginToken=…; the token is appended as it stands, without URL encoding.
        raw.headers.put("Location", redirect + (redirect.contains("?") ? "&" : "?") + "loginToken=" + loginToken(user));
        return raw;
    }

    private String loginToken(Store.User user) {
        // The token is slt_ followed by 24 random characters and maps to the user id until a token
        // login removes it.
        String token = "slt_" + Store.random(24);
        store.loginTokens.put(token, user.id);
        return token;
    }

    private Object available(StandInServer.Request r) {
        String name = r.q("username");
        // The answer is always true: a bad or taken name makes checkUsername throw instead.
        checkUsername(name);
        return obj("available", true);
    }

    private void checkUsername(String name) {
        // Only lower-case letters, digits and the characters . _ = - / pass; a name with an
        // upper-case letter fails, which is why registerAccount lowercases before checking.
        if (name == null || !name.matches("[a-z0-9._=\\-/]+")) {
            throw new HttpError(400, "M_INVALID_USERNAME", "User ID can only contain characters a-z, 0-9, or '=_-./'");
        }
        if (store.users.containsKey(store.userId(name))) {
            throw new HttpError(400, "M_USER_IN_USE", "User ID already taken.");
        }
    }

    private Object registerAccount(StandInServer.Request r) {
        if ("guest".equals(r.q("kind"))) {
            throw new HttpError(403, "M_GUEST_ACCESS_FORBIDDEN", "Guest access is disabled");
        }
        Map<String, Object> body = r.json();
        Map<String, Object> session = uiaSession(body);
        // The first call's parameters stand for the whole registration, as the later calls may carry only auth.
        Map<String, Object> params = Json.map(session.computeIfAbsent("request", k -> new LinkedHashMap<>()));
        // Only these keys are merged, and a later call's value overwrites the first call's, so a
        // client can resend a corrected field in any step.
        for (String key : List.of("username", "password", "device_id", "initial_device_display_name", "inhibit_login")) {
            if (body.containsKey(key)) {
                params.put(key, body.get(key));
            }
        }
        String username = Json.str(params.get("username"));
        if (username == null) {
            // A missing username becomes user followed by eight random characters, lowercased, and
            // is stored in params so every later call of the session registers the same name.
            username = "user" + Store.random(8).toLowerCase();
            params.put("username", username);
        }
        username = username.toLowerCase();
        // After a call of this session has passed auth, later calls skip the name check.
        if (!Boolean.TRUE.equals(session.get("done"))) {
            checkUsername(username);
        }
        // uia throws the 401 challenge until a registration flow is complete, so no account is
        // made before then.
        uia(r, "register", null);
        session.put("done", true);
        String password = Json.str(params.get("password"));
        if (password == null) {
            throw new HttpError(400, "M_MISSING_PARAM", "Missing password");
        }
        Store.User user = store.createUser(username, password);
        // An address confirmed in the m.login.email.identity stage is added to the new account as
        // already validated.
        Object email = session.get("email");
        if (email != null) {
            user.threepids.add(obj("medium", "email", "address", email, "validated_at", System.currentTimeMillis(),
                    "added_at", System.currentTimeMillis()));
        }
        // With inhibit_login true the account is made but no device, and only the user id is
        // returned.
        if (Boolean.TRUE.equals(params.get("inhibit_login"))) {
            return obj("user_id", user.id);
        }
        Store.Device device = store.login(user, Json.str(params.get("device_id")),
                Json.str(params.get("initial_device_display_name")));
        return store.loginResponse(device);
    }

    // ---- user-interactive auth ----

    private Map<String, Object> uiaSession(Map<String, Object> body) {
        // A missing or unknown session id opens a new session with an empty completed list; the
        // new id is written into the body's auth, which is made if absent, so a later lookup
        // through the same body map finds this session instead of opening another.
        String id = Json.str(Json.at(body, "auth", "session"));
        Map<String, Object> session = id == null ? null : store.uiaSessions.get(id);
        if (session == null) {
            id = Store.random(24);
            session = obj("session", id, "completed", new ArrayList<>());
            store.uiaSessions.put(id, session);
            Map<String, Object> auth = Json.map(body.get("auth"));
            if (auth == null) {
                body.put("auth", obj("session", id));
            } else {
                auth.put("session", id);
            }
        }
        return session;
    }

    /**
     * Runs user-interactive auth: registration needs the dummy stage (after accepting the terms,
     * when the server has some), an e-mail reset needs a
     * confirmed address, other actions the user's password. Throws the 401 that lists what is
     * left until a flow is complete.
     */
    Map<String, Object> uia(StandInServer.Request r, String purpose, Store.User user) {
        Map<String, Object> body = r.json();
        Map<String, Object> session = uiaSession(body);
        Map<String, Object> terms = "register".equals(purpose) ? store.registrationTerms : null;
        // Worked cases: with registration terms the one flow is m.login.terms then m.login.dummy;
        // without them, registration passes with m.login.dummy alone or with a confirmed e-mail;
        // with no user, as for a reset by e-mail, only the e-mail stage fits; any other purpose
        // asks for the user's password.
        List<List<String>> flows = terms != null ? List.of(List.of("m.login.terms", "m.login.dummy"))
                : "register".equals(purpose) ? List.of(List.of("m.login.dummy"), List.of("m.login.email.identity"))
                : user == null ? List.of(List.of("m.login.email.identity")) : List.of(List.of("m.login.password"));
        @SuppressWarnings("unchecked")
        List<Object> completed = (List<Object>) session.get("completed");
        Map<String, Object> auth = Json.map(body.get("auth"));
        HttpError failure = null;
        // A body without an auth type only gets the challenge, unless a flow was already completed
        // in this session on an earlier call.
        if (auth != null && auth.get("type") != null) {
            String type = Json.str(auth.get("type"));
            try {
                // An unknown stage, a wrong password or an unconfirmed e-mail session is caught as
                // failure instead of thrown, so the 401 still carries the session, flows and done
                // stages. m.login.dummy and m.login.terms need nothing but to be named in a flow.
                if (flows.stream().noneMatch(f -> f.contains(type))) {
                    throw new HttpError(401, "M_UNRECOGNIZED", "Unrecognized auth type " + type);
                }
                if ("m.login.password".equals(type)) {
                    Store.User who = passwordUser(auth);
                    // The password must belong to the user being authorised, not merely to some
                    // account.
                    if (!who.id.equals(user.id)) {
                        throw HttpError.forbidden("Invalid username or password");
                    }
                } else if ("m.login.email.identity".equals(type)) {
                    Map<String, Object> creds = Json.map(auth.get("threepid_creds"));
                    Map<String, Object> sid = creds == null ? null : store.threepidSessions.get(Json.str(creds.get("sid")));
                    // The e-mail sessions that emailToken makes carry no validated flag, so a
                    // known sid with the matching client secret is enough here.
                    if (sid == null || !sid.get("client_secret").equals(creds.get("client_secret"))) {
                        throw new HttpError(401, "M_UNAUTHORIZED", "Unable to get validated threepid");
                    }
                    // The confirmed address is kept on the session, where registerAccount and
                    // changePassword read it.
                    session.put("email", sid.get("address"));
                }
                // A stage repeated in a later call is not added twice.
                if (!completed.contains(type)) {
                    completed.add(type);
                }
            } catch (HttpError e) {
                failure = e;
            }
        }
        // Sessions are never removed here, so once any flow is complete every later call with the
        // same session id passes without repeating a stage.
        for (List<String> flow : flows) {
            if (completed.containsAll(flow)) {
                return session;
            }
        }
        List<Object> flowList = new ArrayList<>();
        for (List<String> flow : flows) {
            flowList.add(obj("stages", flow));
        }
        // The challenge lists each flow as its stages, the terms policies when registration has
        // terms (an empty params map otherwise), and a copy of the stages done so far.
        Map<String, Object> extra = obj("session", session.get("session"), "flows", flowList, "params", terms == null ? obj() : obj("m.login.terms", obj("policies", terms)),
                "completed", new ArrayList<>(completed));
        if (failure != null) {
            // The failed stage's errcode and message travel with the challenge; without a failure
            // both are null.
            throw new HttpError(401, failure.errcode, failure.getMessage(), extra);
        }
        throw new HttpError(401, null, null, extra);
    }

    /**
     * The stand-in sends no mail: a confirmation session counts as confirmed once it is asked
     * for, the address being the one the client gave.
     */
    private Object emailToken(StandInServer.Request r, boolean mustBeKnown) {
        // mustBeKnown is set only for a password reset, which may only target an address some
        // account already has.
        String email = r.require("email");
        String secret = r.require("client_secret");
        if (mustBeKnown && userByThreepid("email", email) == null) {
            throw new HttpError(400, "M_THREEPID_NOT_FOUND", "Email not found");
        }
        // The session holds no validated flag and no medium, which addThreepid reads as an e-mail
        // already confirmed.
        String sid = Store.random(16);
        store.threepidSessions.put(sid, obj("address", email, "client_secret", secret));
        return obj("sid", sid);
    }

    /**
     * The stand-in sends no text either: the code such a text would hold is kept with the
     * validation session ({@link StandInServer#sentCode}), and the submit url checks it.
     */
    private Object msisdnToken(StandInServer.Request r) {
        // Every non-digit is stripped, so a number written with spaces, dashes or a plus sign is
        // stored as digits only.
        String number = r.require("phone_number").replaceAll("[^0-9]", "");
        String sid = Store.random(16);
        // A six-digit code from 100000 to 999999.
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        store.threepidSessions.put(sid, obj("medium", "msisdn", "address", number, "client_secret", r.require("client_secret"),
                "code", code, "validated", false));
        return obj("sid", sid, "msisdn", number, "submit_url", r.baseUrl + "/_matrix/client/v3/account/3pid/msisdn/submitToken");
    }

    private Object msisdnSubmit(StandInServer.Request r) {
        Map<String, Object> sid = store.threepidSessions.get(r.require("sid"));
        // The client secret is read from the JSON body; a wrong or absent one, or an unknown sid,
        // gets 400.
        if (sid == null || !sid.get("client_secret").equals(r.json().get("client_secret"))) {
            throw new HttpError(400, "M_NO_VALID_SESSION", "No validation session with this secret");
        }
        // A wrong code answers success false and leaves the session unvalidated, and the session
        // is kept, so the client can submit again.
        boolean success = sid.get("code").equals(r.require("token"));
        if (success) {
            sid.put("validated", true);
        }
        return obj("success", success);
    }

    private Object changePassword(StandInServer.Request r) {
        Map<String, Object> body = r.json();
        Store.User user;
        // The choice of path is made from the auth type alone, before any auth runs.
        boolean byEmail = "m.login.email.identity".equals(Json.at(body, "auth", "type"));
        if (byEmail) {
            // With no user, uia offers only the e-mail flow; the account changed is the one
            // holding the address confirmed in that stage.
            Map<String, Object> session = uia(r, "reset password", null);
            user = userByThreepid("email", Json.str(session.get("email")));
            if (user == null) {
                throw new HttpError(400, "M_THREEPID_NOT_FOUND", "Email not found");
            }
        } else {
            // Otherwise the caller must be signed in and confirm their own password.
            user = r.user();
            uia(r, "change password", user);
        }
        String password = r.require("new_password");
        user.password = password;
        // A reset by e-mail always signs out every device; a change signs out all but the calling
        // device unless logout_devices is exactly false, so a body without that field logs the
        // other devices out.
        if (byEmail || !Boolean.FALSE.equals(body.get("logout_devices"))) {
            // With keep null, d.id.equals(keep) is false for every device, so none is kept.
            String keep = byEmail ? null : r.device().id;
            for (Store.Device d : new ArrayList<>(user.devices.values())) {
                if (!d.id.equals(keep)) {
                    store.deleteDevice(d);
                }
            }
        }
        return obj();
    }

    private Object addThreepid(StandInServer.Request r) {
        Store.User user = r.user();
        uia(r, "add email", user);
        Map<String, Object> sid = store.threepidSessions.get(r.require("sid"));
        if (sid == null || !sid.get("client_secret").equals(r.json().get("client_secret"))) {
            throw new HttpError(400, "M_THREEPID_AUTH_FAILED", "No validated 3pid session found");
        }
        // Sessions from emailToken have no medium and count as e-mail; msisdn sessions carry their
        // medium and must have been validated by msisdnSubmit, while e-mail sessions, lacking the
        // flag, pass.
        String medium = (String) sid.getOrDefault("medium", "email");
        if (Boolean.FALSE.equals(sid.get("validated"))) {
            throw new HttpError(400, "M_THREEPID_AUTH_FAILED", "The phone number has not been validated");
        }
        // The address may not belong to any account, the caller included; the message says Email
        // even for a phone number.
        if (userByThreepid(medium, (String) sid.get("address")) != null) {
            throw new HttpError(400, "M_THREEPID_IN_USE", "Email is already in use");
        }
        long now = System.currentTimeMillis();
        user.threepids.add(obj("medium", medium, "address", sid.get("address"), "validated_at", now, "added_at", now));
        return obj();
    }

    private Object deleteThreepid(StandInServer.Request r) {
        Store.User user = r.user();
        String address = r.require("address");
        // Every address of the caller equal to this one ignoring case goes, whatever its medium;
        // an address the caller doesn't have still succeeds.
        user.threepids.removeIf(t -> address.equalsIgnoreCase(String.valueOf(t.get("address"))));
        return obj("id_server_unbind_result", "no-support");
    }

    private Object deactivate(StandInServer.Request r) {
        Store.User user = r.user();
        // The device is taken before auth and is the sender of the leave events below.
        Store.Device caller = r.device();
        uia(r, "deactivate", user);
        // Leaves joined rooms and withdraws pending invites and knocks, walking a copy of the room
        // map.
        for (Store.Room room : new ArrayList<>(store.rooms.values())) {
            String m = room.membership(user.id);
            if ("join".equals(m) || "invite".equals(m) || "knock".equals(m)) {
                store.membership(room, caller, user.id, "leave", null, null);
            }
        }
        for (Store.Device d : new ArrayList<>(user.devices.values())) {
            store.deleteDevice(d);
        }
        // The account stays in store.users marked deactivated, so its name can't be registered
        // again and a login answers M_USER_DEACTIVATED.
        user.deactivated = true;
        user.threepids.clear();
        return obj("id_server_unbind_result", "no-support");
    }

    private static Map<String, Object> deviceInfo(Store.Device d) {
        // last_seen_ip is the same loopback address for every device.
        return obj("device_id", d.id, "display_name", d.displayName, "last_seen_ts", d.lastSeenTs, "last_seen_ip", "127.0.0.1");
    }

    private static Store.Device device(Store.User user, String id) {
        Store.Device d = user.devices.get(id);
        if (d == null) {
            throw HttpError.notFound("Unknown device");
        }
        return d;
    }

    static Map<String, Object> filter(Store.User user, String filterId) {
        try {
            // A non-numeric or out-of-range id, negative ones included, becomes 404.
            return user.filters.get(Integer.parseInt(filterId));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            throw HttpError.notFound("No such filter");
        }
    }

    // ---- profile, presence and account data ----

    private void profileRoutes(StandInServer s) {
        // displayname is always present, possibly null, while avatar_url appears only when set;
        // other fields come from a copy of user.profile.
        s.on("GET", "client:/profile/{}", r -> {
            Store.User user = profileUser(r.group(0));
            Map<String, Object> out = Json.copy(user.profile);
            out.put("displayname", user.displayName);
            if (user.avatarUrl != null) {
                out.put("avatar_url", user.avatarUrl);
            }
            return out;
        });
        s.on("GET", "client:/profile/{}/{}", r -> {
            Store.User user = profileUser(r.group(0));
            String key = r.group(1);
            // displayname and avatar_url live on the user, every other field in user.profile; an
            // unset field gives 404.
            Object value = "displayname".equals(key) ? user.displayName
                    : "avatar_url".equals(key) ? user.avatarUrl : user.profile.get(key);
            if (value == null) {
                throw HttpError.notFound("Profile field not set");
            }
            return obj(key, value);
        });
        s.on("PUT", "client:/profile/{}/{}", r -> {
            Store.User user = r.self(r.group(0));
            String key = r.group(1);
            // The value is read from the body under the field's own name, so a displayname PUT
            // carries a displayname key.
            setProfile(r.device(), user, key, r.json().get(key));
            return obj();
        });
        s.on("DELETE", "client:/profile/{}/{}", r -> {
            Store.User user = r.self(r.group(0));
            // Deleting a field is setting it to null.
            setProfile(r.device(), user, r.group(1), null);
            return obj();
        });
        s.on("GET", "client:/presence/{}/status", r -> {
            r.device();
            // Takes the presence content built for sync and drops the displayname and avatar_url
            // keys from it.
            Map<String, Object> content = Sync.presenceContent(profileUser(r.group(0)));
            content.remove("displayname");
            content.remove("avatar_url");
            return content;
        });
        s.on("PUT", "client:/presence/{}/status", r -> {
            Store.User user = r.self(r.group(0));
            Map<String, Object> body = r.json();
            user.presence.put("presence", r.require("presence"));
            user.presence.put("status_msg", body.get("status_msg"));
            // currently_active is true only when the new presence is online.
            user.presence.put("currently_active", "online".equals(body.get("presence")));
            user.presence.put("last_active_ts", System.currentTimeMillis());
            user.presencePos = store.bump();
            return obj();
        });
        s.on("POST", "client:/user_directory/search", r -> {
            r.device();
            String term = r.require("search_term").toLowerCase();
            // limit defaults to 10 when the body has none.
            long limit = Json.num(r.json().get("limit"), 10);
            List<Object> results = new ArrayList<>();
            boolean limited = false;
            for (Store.User u : store.users.values()) {
                if (u.deactivated || !(u.id.toLowerCase().contains(term)
                        || (u.displayName != null && u.displayName.toLowerCase().contains(term)))) {
                    continue;
                }
                // limited turns true only when a further match exists beyond the limit: with limit
                // 2 and three matches, two are returned with limited true; with exactly two,
                // limited stays false.
                if (results.size() >= limit) {
                    limited = true;
                    break;
                }
                results.add(obj("user_id", u.id, "display_name", u.displayName, "avatar_url", u.avatarUrl));
            }
            return obj("results", results, "limited", limited);
        });
        s.on("POST", "client:/users/{}/report", r -> {
            r.device();
            r.require("reason");
            // The path's user id is checked against the store directly, deactivated accounts
            // included, after the reason was required.
            if (!store.users.containsKey(r.group(0))) {
                throw HttpError.notFound("Unknown user");
            }
            return obj();
        });
    }

    private Store.User profileUser(String userId) {
        Store.User user = store.users.get(userId);
        // A deactivated account answers as if it had no profile.
        if (user == null || user.deactivated) {
            throw HttpError.notFound("Profile was not found");
        }
        return user;
    }

    /** Sets a profile field; name and avatar also change the user's member events in joined rooms. */
    private void setProfile(Store.Device device, Store.User user, String key, Object value) {
        if ("displayname".equals(key)) {
            user.displayName = Json.str(value);
        } else if ("avatar_url".equals(key)) {
            user.avatarUrl = Json.str(value);
        } else {
            // Custom fields get their own position in profilePos, and a removed field stays in
            // profileRemoved at that position until it is set again.
            user.profilePos = store.bump();
            if (value == null) {
                user.profile.remove(key);
                user.profileRemoved.put(key, user.profilePos);
            } else {
                user.profile.put(key, value);
                user.profileRemoved.remove(key);
            }
            return;
        }
        // Name and avatar changes reach this loop: each joined room gets a new m.room.member event
        // that copies the user's current member content and changes only this key.
        for (Store.Room room : store.rooms.values()) {
            if ("join".equals(room.membership(user.id))) {
                Map<String, Object> content = Json.copy(room.stateContent("m.room.member", user.id));
                if (value == null) {
                    content.remove(key);
                } else {
                    content.put(key, value);
                }
                store.append(room, user.id, "m.room.member", user.id, content, device, null, null);
            }
        }
        user.presencePos = store.bump();
    }

    private void accountDataRoutes(StandInServer s) {
        s.on("GET", "client:/user/{}/account_data/{}", r -> {
            Store.Item item = r.self(r.group(0)).accountData.get(r.group(1));
            // Deletion leaves an empty item, so empty content and no item both give 404.
            if (item == null || item.content.isEmpty()) {
                throw HttpError.notFound("Account data not found");
            }
            return Json.copy(item.content);
        });
        s.on("PUT", "client:/user/{}/account_data/{}", r -> {
            Store.User user = r.self(r.group(0));
            user.accountData.put(r.group(1), new Store.Item(store.bump(), r.json()));
            return obj();
        });
        s.on("DELETE", "client:/user/{}/account_data/{}", r -> {
            Store.User user = r.self(r.group(0));
            // Deleting stores empty content at a new position instead of removing the key.
            user.accountData.put(r.group(1), new Store.Item(store.bump(), obj()));
            return obj();
        });
        s.on("GET", "client:/user/{}/rooms/{}/account_data/{}", r -> {
            Store.Item item = roomData(r.self(r.group(0)), r.group(1)).get(r.group(2));
            if (item == null || item.content.isEmpty()) {
                throw HttpError.notFound("Room account data not found");
            }
            return Json.copy(item.content);
        });
        s.on("PUT", "client:/user/{}/rooms/{}/account_data/{}", r -> {
            setRoomData(r.self(r.group(0)), r.group(1), r.group(2), r.json());
            return obj();
        });
        s.on("DELETE", "client:/user/{}/rooms/{}/account_data/{}", r -> {
            setRoomData(r.self(r.group(0)), r.group(1), r.group(2), obj());
            return obj();
        });
        s.on("GET", "client:/user/{}/rooms/{}/tags", r -> {
            Store.Item item = roomData(r.self(r.group(0)), r.group(1)).get("m.tag");
            return obj("tags", item == null ? obj() : Json.copy(item.content.getOrDefault("tags", obj())));
        });
        s.on("PUT", "client:/user/{}/rooms/{}/tags/{}", r -> {
            Store.User user = r.self(r.group(0));
            Map<String, Object> tags = tags(user, r.group(1));
            tags.put(r.group(2), r.json());
            setRoomData(user, r.group(1), "m.tag", obj("tags", tags));
            return obj();
        });
        s.on("DELETE", "client:/user/{}/rooms/{}/tags/{}", r -> {
            Store.User user = r.self(r.group(0));
            Map<String, Object> tags = tags(user, r.group(1));
            tags.remove(r.group(2));
            setRoomData(user, r.group(1), "m.tag", obj("tags", tags));
            return obj();
        });
    }

    private static Map<String, Store.Item> roomData(Store.User user, String roomId) {
        // The per-room map is made on first use, so reading an unknown room's data gives an empty
        // map, not an error.
        return user.roomAccountData.computeIfAbsent(roomId, k -> new LinkedHashMap<>());
    }

    private void setRoomData(Store.User user, String roomId, String type, Map<String, Object> content) {
        // store.room runs before the write and its result is unused, so any check it makes on the
        // room id comes first.
        store.room(roomId);
        roomData(user, roomId).put(type, new Store.Item(store.bump(), content));
    }

    private static Map<String, Object> tags(Store.User user, String roomId) {
        Store.Item item = roomData(user, roomId).get("m.tag");
        Map<String, Object> tags = item == null ? null : Json.map(item.content.get("tags"));
        // A copy is returned, so the tag routes change the stored data only through setRoomData,
        // which also stamps a new position.
        return tags == null ? new LinkedHashMap<>() : Json.copy(tags);
    }

    // ---- push rules and pushers ----

    private void pushRoutes(StandInServer s) {
        // The rule set is served with and without the trailing slash.
        s.on("GET", "client:/pushrules/", r -> Json.copy(r.user().pushRules));
        s.on("GET", "client:/pushrules", r -> Json.copy(r.user().pushRules));
        s.on("GET", "client:/pushrules/global/", r -> Json.copy(r.user().pushRules.get("global")));
        s.on("GET", "client:/pushrules/global/{}/{}", r -> Json.copy(rule(r.user(), r.group(0), r.group(1))));
        s.on("DELETE", "client:/pushrules/global/{}/{}", r -> {
            Store.User user = r.user();
            Map<String, Object> rule = rule(user, r.group(0), r.group(1));
            // Rules flagged default are server rules and may be disabled or retargeted, but not
            // deleted.
            if (Boolean.TRUE.equals(rule.get("default"))) {
                throw HttpError.forbidden("Cannot delete a server-default rule");
            }
            rules(user, r.group(0)).remove(rule);
            pushRulesChanged(user);
            return obj();
        });
        s.on("PUT", "client:/pushrules/global/{}/{}", this::putRule);
        s.on("GET", "client:/pushrules/global/{}/{}/enabled", r -> obj("enabled", rule(r.user(), r.group(0), r.group(1)).get("enabled")));
        s.on("PUT", "client:/pushrules/global/{}/{}/enabled", r -> {
            Store.User user = r.user();
            Object enabled = r.json().get("enabled");
            // Only a JSON boolean is taken: a string such as "true" gets 400.
            if (!(enabled instanceof Boolean)) {
                throw new HttpError(400, "M_MISSING_PARAM", "Missing boolean enabled");
            }
            rule(user, r.group(0), r.group(1)).put("enabled", enabled);
            pushRulesChanged(user);
            return obj();
        });
        s.on("GET", "client:/pushrules/global/{}/{}/actions", r -> obj("actions", rule(r.user(), r.group(0), r.group(1)).get("actions")));
        s.on("PUT", "client:/pushrules/global/{}/{}/actions", r -> {
            Store.User user = r.user();
            List<Object> actions = Json.list(r.json().get("actions"));
            if (actions == null) {
                throw new HttpError(400, "M_MISSING_PARAM", "Missing actions");
            }
            rule(user, r.group(0), r.group(1)).put("actions", actions);
            pushRulesChanged(user);
            return obj();
        });
        s.on("GET", "client:/pushers", r -> obj("pushers", Json.copy(r.user().pushers)));
        // The stand-in is a push gateway too: it takes the notify call and rejects the pushkeys
        // that no pusher of this server has, as a gateway rejects the devices it can't reach.
        // A push server's discovery answer: it is a gateway that a distributor's endpoints can use.
        s.on("GET", "push:/notify", r -> obj("unifiedpush", obj("gateway", "matrix")));
        s.on("POST", "push:/notify", r -> {
            List<Object> rejected = new ArrayList<>();
            // Each device whose pushkey no user's pusher has goes into rejected; an empty list
            // means every device was accepted.
            for (Object device : Json.list(Json.at(r.json(), "notification", "devices"))) {
                Object pushkey = Json.map(device).get("pushkey");
                if (store.users.values().stream().noneMatch(u -> u.pushers.stream().anyMatch(p -> pushkey.equals(p.get("pushkey"))))) {
                    rejected.add(pushkey);
                }
            }
            return obj("rejected", rejected);
        });
        s.on("POST", "client:/pushers/set", r -> {
            Store.User user = r.user();
            Map<String, Object> body = r.json();
            String pushkey = r.require("pushkey");
            String appId = r.require("app_id");
            // A body without kind deletes the pusher with this pushkey and app_id, and succeeds
            // even when none matches.
            if (body.get("kind") == null) {
                user.pushers.removeIf(p -> pushkey.equals(p.get("pushkey")) && appId.equals(p.get("app_id")));
                return obj();
            }
            for (String required : List.of("kind", "app_display_name", "device_display_name", "lang")) {
                r.require(required);
            }
            // An http pusher needs data.url; other kinds need no data.
            if ("http".equals(body.get("kind")) && Json.at(body, "data", "url") == null) {
                throw new HttpError(400, "M_MISSING_PARAM", "Missing data.url for an http pusher");
            }
            // With append true only a pusher with the same pushkey and app_id is replaced, so
            // several apps can share a pushkey.
            if (Boolean.TRUE.equals(body.get("append"))) {
                user.pushers.removeIf(p -> pushkey.equals(p.get("pushkey")) && appId.equals(p.get("app_id")));
            } else {
                // Without append the condition reduces to the pushkey alone, so every pusher with
                // this pushkey goes, whatever its app_id.
                user.pushers.removeIf(p -> pushkey.equals(p.get("pushkey")) && appId.equals(p.get("app_id"))
                        || pushkey.equals(p.get("pushkey")));
            }
            // The stored pusher is a copy of the body without its append flag.
            Map<String, Object> pusher = Json.copy(body);
            pusher.remove("append");
            user.pushers.add(pusher);
            return obj();
        });
        s.on("GET", "client:/notifications", r -> notifications(r));
    }

    private static List<Object> rules(Store.User user, String kind) {
        // An unknown kind gets 400 before any rule is looked up.
        if (!PushRules.KINDS.contains(kind)) {
            throw new HttpError(400, "M_INVALID_PARAM", "Unknown rule kind " + kind);
        }
        return Json.list(Json.at(user.pushRules, "global", kind));
    }

    private static Map<String, Object> rule(Store.User user, String kind, String ruleId) {
        for (Object o : rules(user, kind)) {
            if (ruleId.equals(Json.map(o).get("rule_id"))) {
                return Json.map(o);
            }
        }
        throw HttpError.notFound("Unknown push rule " + ruleId);
    }

    private Object putRule(StandInServer.Request r) {
        Store.User user = r.user();
        String kind = r.group(0);
        String ruleId = r.group(1);
        // Ids starting with a dot are kept for server rules.
        if (ruleId.startsWith(".")) {
            throw new HttpError(400, "M_INVALID_PARAM", "Rule ids starting with '.' are reserved");
        }
        Map<String, Object> body = r.json();
        if (Json.list(body.get("actions")) == null) {
            throw new HttpError(400, "M_MISSING_PARAM", "Missing actions");
        }
        if ("content".equals(kind) && body.get("pattern") == null) {
            throw new HttpError(400, "M_MISSING_PARAM", "Missing pattern for a content rule");
        }
        List<Object> rules = rules(user, kind);
        Map<String, Object> rule = obj("rule_id", ruleId, "default", false, "enabled", true, "actions", body.get("actions"));
        if (body.containsKey("conditions")) {
            rule.put("conditions", body.get("conditions"));
        }
        if (body.containsKey("pattern")) {
            rule.put("pattern", body.get("pattern"));
        }
        // An existing rule of this id is taken out, its slot remembered and its enabled flag
        // carried over, so a replaced rule keeps its place and state unless before or after moves
        // it.
        int at = -1;
        for (int i = 0; i < rules.size(); i++) {
            if (ruleId.equals(Json.map(rules.get(i)).get("rule_id"))) {
                rule.put("enabled", Json.map(rules.get(i)).get("enabled"));
                rules.remove(i);
                at = i;
                break;
            }
        }
        String before = r.q("before");
        String after = r.q("after");
        if (before != null || after != null) {
            // before puts the rule at the named rule's index, after one past it; the named rule
            // must exist, or rule() answers 404. Example: rules a, b, c with after=b give a, b,
            // new, c.
            at = rules.indexOf(rule(user, kind, before != null ? before : after)) + (before != null ? 0 : 1);
        } else if (at < 0) {
            // A new user rule goes before the server-default rules of its kind.
            at = 0;
            // Example: with u1, u2 and then .default1, a new rule lands at index 2, between u2 and
            // the first default rule.
            while (at < rules.size() && !Boolean.TRUE.equals(Json.map(rules.get(at)).get("default"))) {
                at++;
            }
        }
        rules.add(at, rule);
        pushRulesChanged(user);
        return obj();
    }

    /** The push rules reach the user's clients as the m.push_rules account data. */
    private void pushRulesChanged(Store.User user) {
        // A copy of the whole rule set is stored at a new position after each change.
        user.accountData.put("m.push_rules", new Store.Item(store.bump(), Json.copy(user.pushRules)));
    }

    /** The events that notified the user, newest first; only=highlight keeps the mentions. */
    private Object notifications(StandInServer.Request r) {
        Store.User user = r.user();
        boolean onlyHighlight = "highlight".equals(r.q("only"));
        // limit defaults to 20 and from to Long.MAX_VALUE, which lets every event through.
        long limit = r.q("limit") == null ? 20 : Long.parseLong(r.q("limit"));
        long from = r.q("from") == null ? Long.MAX_VALUE : Long.parseLong(r.q("from"));
        List<Object[]> found = new ArrayList<>();
        for (Store.Room room : store.rooms.values()) {
            if (!"join".equals(room.membership(user.id))) {
                continue;
            }
            for (Store.Event e : room.events) {
                // The user's own events and those at or after the from position are skipped.
                if (e.pos >= from || e.sender().equals(user.id)) {
                    continue;
                }
                List<Object> actions = PushRules.actions(user, room, e);
                if (PushRules.notifies(actions) && (!onlyHighlight || PushRules.highlights(actions))) {
                    found.add(new Object[] {room, e, actions});
                }
            }
        }
        // Sorted by event position, highest first, across all joined rooms.
        found.sort((a, b) -> Long.compare(((Store.Event) b[1]).pos, ((Store.Event) a[1]).pos));
        List<Object> out = new ArrayList<>();
        String next = null;
        for (Object[] f : found) {
            if (out.size() >= limit) {
                // next_token is one past the first event left out, so the next call, keeping
                // positions below it, starts with that event. Example: positions 9, 7 and 4 with
                // limit 2 return 9 and 7 and the token 5, and from=5 then yields 4.
                next = String.valueOf(((Store.Event) f[1]).pos + 1);
                break;
            }
            Store.Room room = (Store.Room) f[0];
            Store.Event e = (Store.Event) f[1];
            // read is always false, as no read receipts are checked here.
            out.add(obj("room_id", room.id, "event", store.client(room, e, r.device()), "actions", f[2],
                    "read", false, "ts", e.json.get("origin_server_ts")));
        }
        Map<String, Object> response = obj("notifications", out);
        if (next != null) {
            response.put("next_token", next);
        }
        return response;
    }
}
