package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * End-to-end encryption support: device and one-time/fallback key upload, query and claim,
 * cross-signing keys and signatures, key changes, to-device messages and server-side key backup.
 * The server only stores and hands on what the clients sign and encrypt.
 */
final class KeysApi {
    private final Store store;

    KeysApi(Store store) {
        this.store = store;
    }

    void register(StandInServer s) {
        s.on("POST", "client:/keys/upload", this::upload);
        s.on("POST", "client:/keys/query", this::query);
        s.on("POST", "client:/keys/claim", this::claim);
        s.on("GET", "client:/keys/changes", this::changes);
        s.on("POST", "client:/keys/device_signing/upload", this::deviceSigning);
        s.on("POST", "client:/keys/signatures/upload", this::signatures);
        s.on("PUT", "client:/sendToDevice/{}/{}", this::sendToDevice);
        s.on("PUT", "client:/dehydrated_device", this::putDehydrated);
        s.on("GET", "client:/dehydrated_device", r -> {
            Store.Device d = dehydrated(r.user());
            return obj("device_id", d.id, "device_data", Json.copy(d.dehydratedData));
        });
        s.on("DELETE", "client:/dehydrated_device", r -> {
            Store.Device d = dehydrated(r.user());
            store.deleteDevice(d);
            return obj("device_id", d.id);
        });
        s.on("POST", "client:/dehydrated_device/{}/events", r -> {
            Store.Device d = dehydrated(r.user());
            if (!d.id.equals(r.group(0))) {
                throw HttpError.forbidden("Not the dehydrated device");
            }
            long since = RoomApi.token(Json.str(r.json().get("next_batch")), 0);
            List<Store.Item> items = Sync.toDevice(d, since, 100);
            long next = items.isEmpty() ? Math.max(since, store.pos) : items.get(items.size() - 1).pos;
            return obj("events", Sync.contents(items), "next_batch", String.valueOf(next));
        });
        s.on("POST", "client:/room_keys/version", r -> {
            Store.User user = r.user();
            Map<String, Object> body = r.json();
            String version = String.valueOf(user.backupVersions.size() + 1);
            user.backupVersions.add(obj("algorithm", r.require("algorithm"), "auth_data", body.get("auth_data"),
                    "version", version, "etag", "0", "deleted", false));
            user.backupKeys.put(version, new LinkedHashMap<>());
            return obj("version", version);
        });
        s.on("GET", "client:/room_keys/version", r -> versionInfo(r.user(), backup(r.user(), null)));
        s.on("GET", "client:/room_keys/version/{}", r -> versionInfo(r.user(), backup(r.user(), r.group(0))));
        s.on("PUT", "client:/room_keys/version/{}", r -> {
            Map<String, Object> v = backup(r.user(), r.group(0));
            Map<String, Object> body = r.json();
            if (body.get("version") != null && !r.group(0).equals(body.get("version"))) {
                throw new HttpError(400, "M_INVALID_PARAM", "Version in body does not match");
            }
            if (!v.get("algorithm").equals(body.get("algorithm"))) {
                throw new HttpError(400, "M_INVALID_PARAM", "Algorithm does not match");
            }
            v.put("auth_data", body.get("auth_data"));
            return obj();
        });
        s.on("DELETE", "client:/room_keys/version/{}", r -> {
            Map<String, Object> v = backup(r.user(), r.group(0));
            v.put("deleted", true);
            r.user().backupKeys.remove(r.group(0));
            return obj();
        });
        s.on("PUT", "client:/room_keys/keys", r -> putKeys(r, r.json()));
        s.on("PUT", "client:/room_keys/keys/{}", r -> putKeys(r, obj("rooms", obj(r.group(0), r.json()))));
        s.on("PUT", "client:/room_keys/keys/{}/{}", r -> putKeys(r, obj("rooms", obj(r.group(0),
                obj("sessions", obj(r.group(1), r.json()))))));
        s.on("GET", "client:/room_keys/keys", r -> obj("rooms", Json.copy(keys(r))));
        s.on("GET", "client:/room_keys/keys/{}", r -> {
            Object room = keys(r).get(r.group(0));
            return room == null ? obj("sessions", obj()) : Json.copy(room);
        });
        s.on("GET", "client:/room_keys/keys/{}/{}", r -> {
            Object session = Json.at(keys(r).get(r.group(0)), "sessions", r.group(1));
            if (session == null) {
                throw HttpError.notFound("No room_keys found");
            }
            return Json.copy(session);
        });
        s.on("DELETE", "client:/room_keys/keys", r -> deleteKeys(r, null, null));
        s.on("DELETE", "client:/room_keys/keys/{}", r -> deleteKeys(r, r.group(0), null));
        s.on("DELETE", "client:/room_keys/keys/{}/{}", r -> deleteKeys(r, r.group(0), r.group(1)));
    }

    /** A dehydrated device: a device without a token whose keys and to-device messages wait for a new login. */
    private Object putDehydrated(StandInServer.Request r) {
        Store.User user = r.user();
        Map<String, Object> body = r.json();
        String id = r.require("device_id");
        for (Store.Device d : new ArrayList<>(user.devices.values())) {
            if (d.dehydratedData != null) {
                store.deleteDevice(d);
            }
        }
        if (user.devices.containsKey(id)) {
            throw new HttpError(400, "M_INVALID_PARAM", "Device id in use");
        }
        Store.Device device = new Store.Device(user, id);
        device.displayName = Json.str(body.get("initial_device_display_name"));
        device.dehydratedData = Json.map(body.get("device_data"));
        user.devices.put(id, device);
        keys(device, body);
        user.keysPos = store.bump();
        return obj("device_id", id);
    }

    private static Store.Device dehydrated(Store.User user) {
        for (Store.Device d : user.devices.values()) {
            if (d.dehydratedData != null) {
                return d;
            }
        }
        throw HttpError.notFound("No dehydrated device available");
    }

    private Object upload(StandInServer.Request r) {
        Store.Device device = r.device();
        keys(device, r.json());
        return obj("one_time_key_counts", Sync.oneTimeKeyCounts(device));
    }

    private void keys(Store.Device device, Map<String, Object> body) {
        Map<String, Object> deviceKeys = Json.map(body.get("device_keys"));
        if (deviceKeys != null) {
            if (!device.user.id.equals(deviceKeys.get("user_id")) || !device.id.equals(deviceKeys.get("device_id"))) {
                throw new HttpError(400, "M_INVALID_PARAM", "Device keys are for another device");
            }
            if (device.keys == null || !device.keys.equals(deviceKeys)) {
                device.keys = deviceKeys;
                device.user.keysPos = store.bump();
            }
        }
        Map<String, Object> oneTime = Json.map(body.get("one_time_keys"));
        if (oneTime != null) {
            device.oneTimeKeys.putAll(oneTime);
        }
        Map<String, Object> fallback = Json.map(body.get("fallback_keys"));
        if (fallback == null) {
            fallback = Json.map(body.get("org.gallarel.msc2732.fallback_keys"));
        }
        if (fallback != null && !fallback.isEmpty()) {
            Set<String> algorithms = new LinkedHashSet<>();
            for (String keyId : fallback.keySet()) {
                algorithms.add(keyId.substring(0, keyId.indexOf(':')));
            }
            // A new fallback key replaces the older one of its algorithm.
            device.fallbackKeys.keySet().removeIf(k -> algorithms.contains(k.substring(0, k.indexOf(':'))));
            device.usedFallbackKeys.removeIf(k -> algorithms.contains(k.substring(0, k.indexOf(':'))));
            device.fallbackKeys.putAll(fallback);
        }
    }

    private Object query(StandInServer.Request r) {
        Store.User caller = r.user();
        Map<String, Object> wanted = Json.map(r.json().get("device_keys"));
        Map<String, Object> deviceKeys = new LinkedHashMap<>();
        Map<String, Object> master = new LinkedHashMap<>();
        Map<String, Object> selfSigning = new LinkedHashMap<>();
        Map<String, Object> userSigning = new LinkedHashMap<>();
        Map<String, Object> failures = new LinkedHashMap<>();
        if (wanted != null) {
            for (Map.Entry<String, Object> e : wanted.entrySet()) {
                Store.User user = store.users.get(e.getKey());
                if (user == null) {
                    if (!e.getKey().endsWith(":" + store.serverName)) {
                        failures.put(e.getKey().substring(e.getKey().indexOf(':') + 1), obj("status", 503, "message", "Not ready for retry"));
                    }
                    continue;
                }
                List<Object> ids = Json.list(e.getValue());
                Map<String, Object> devices = new LinkedHashMap<>();
                for (Store.Device d : user.devices.values()) {
                    if (d.keys != null && (ids == null || ids.isEmpty() || ids.contains(d.id))) {
                        Map<String, Object> keys = Json.copy(d.keys);
                        Map<String, Object> unsigned = obj();
                        if (d.displayName != null) {
                            unsigned.put("device_display_name", d.displayName);
                        }
                        keys.put("unsigned", unsigned);
                        devices.put(d.id, keys);
                    }
                }
                deviceKeys.put(user.id, devices);
                putKey(master, user, "master");
                putKey(selfSigning, user, "self_signing");
                if (user == caller) {
                    putKey(userSigning, user, "user_signing");
                }
            }
        }
        return obj("device_keys", deviceKeys, "master_keys", master, "self_signing_keys", selfSigning,
                "user_signing_keys", userSigning, "failures", failures);
    }

    private static void putKey(Map<String, Object> out, Store.User user, String usage) {
        Map<String, Object> key = user.crossSigning.get(usage);
        if (key != null) {
            out.put(user.id, Json.copy(key));
        }
    }

    /** Hands out one one-time key per device, each once; the fallback key when none is left. */
    private Object claim(StandInServer.Request r) {
        r.device();
        Map<String, Object> wanted = Json.map(r.json().get("one_time_keys"));
        Map<String, Object> out = new LinkedHashMap<>();
        if (wanted != null) {
            for (Map.Entry<String, Object> byUser : wanted.entrySet()) {
                Store.User user = store.users.get(byUser.getKey());
                Map<String, Object> devices = Json.map(byUser.getValue());
                if (user == null || devices == null) {
                    continue;
                }
                Map<String, Object> userOut = new LinkedHashMap<>();
                for (Map.Entry<String, Object> byDevice : devices.entrySet()) {
                    Store.Device d = user.devices.get(byDevice.getKey());
                    if (d == null) {
                        continue;
                    }
                    String algorithm = String.valueOf(byDevice.getValue());
                    Map.Entry<String, Object> key = take(d.oneTimeKeys, algorithm, true);
                    if (key == null) {
                        key = take(d.fallbackKeys, algorithm, false);
                        if (key != null) {
                            d.usedFallbackKeys.add(key.getKey());
                        }
                    }
                    if (key != null) {
                        userOut.put(d.id, obj(key.getKey(), Json.copy(key.getValue())));
                    }
                }
                if (!userOut.isEmpty()) {
                    out.put(user.id, userOut);
                }
            }
        }
        return obj("one_time_keys", out, "failures", obj());
    }

    private static Map.Entry<String, Object> take(Map<String, Object> keys, String algorithm, boolean remove) {
        Iterator<Map.Entry<String, Object>> it = keys.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> e = it.next();
            if (e.getKey().startsWith(algorithm + ":")) {
                Map.Entry<String, Object> found = Map.entry(e.getKey(), e.getValue());
                if (remove) {
                    it.remove();
                }
                return found;
            }
        }
        return null;
    }

    private Object changes(StandInServer.Request r) {
        Store.User user = r.user();
        long from = RoomApi.token(r.q("from"), 0);
        long to = RoomApi.token(r.q("to"), Long.MAX_VALUE);
        List<Object> changed = new ArrayList<>();
        for (Store.User other : store.users.values()) {
            if (other.keysPos > from && other.keysPos <= to && store.shareRoom(user.id, other.id)) {
                changed.add(other.id);
            }
        }
        return obj("changed", changed, "left", new ArrayList<>());
    }

    /** Cross-signing keys: the first upload needs no more auth, a replacement the password. */
    private Object deviceSigning(StandInServer.Request r) {
        Store.User user = r.user();
        if (!user.crossSigning.isEmpty()) {
            new AccountApi(store).uia(r, "replace cross-signing keys", user);
        }
        Map<String, Object> body = r.json();
        for (String usage : List.of("master", "self_signing", "user_signing")) {
            Map<String, Object> key = Json.map(body.get(usage + "_key"));
            if (key != null) {
                if (!user.id.equals(key.get("user_id"))) {
                    throw new HttpError(400, "M_INVALID_PARAM", "Key is for another user");
                }
                user.crossSigning.put(usage, key);
            }
        }
        user.keysPos = store.bump();
        return obj();
    }

    /** Adds uploaded signatures to the signed device or cross-signing keys. */
    @SuppressWarnings("unchecked")
    private Object signatures(StandInServer.Request r) {
        r.device();
        Map<String, Object> failures = new LinkedHashMap<>();
        for (Map.Entry<String, Object> byUser : r.json().entrySet()) {
            Store.User user = store.users.get(byUser.getKey());
            Map<String, Object> objects = Json.map(byUser.getValue());
            if (user == null || objects == null) {
                continue;
            }
            for (Map.Entry<String, Object> e : objects.entrySet()) {
                Map<String, Object> target = null;
                Store.Device d = user.devices.get(e.getKey());
                if (d != null) {
                    target = d.keys;
                } else {
                    for (Map<String, Object> key : user.crossSigning.values()) {
                        Map<String, Object> keys = Json.map(key.get("keys"));
                        if (keys != null && (keys.containsKey("ed25519:" + e.getKey()) || keys.containsValue(e.getKey()))) {
                            target = key;
                        }
                    }
                }
                Map<String, Object> signed = Json.map(e.getValue());
                if (target == null || signed == null) {
                    failures.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
                    ((Map<String, Object>) failures.get(user.id)).put(e.getKey(),
                            obj("errcode", "M_INVALID_SIGNATURE", "error", "Unknown key"));
                    continue;
                }
                Map<String, Object> sigs = Json.map(target.computeIfAbsent("signatures", k -> new LinkedHashMap<>()));
                Map<String, Object> newSigs = Json.map(signed.get("signatures"));
                if (newSigs != null) {
                    for (Map.Entry<String, Object> bySigner : newSigs.entrySet()) {
                        Map<String, Object> existing = Json.map(sigs.computeIfAbsent(bySigner.getKey(), k -> new LinkedHashMap<>()));
                        existing.putAll(Json.map(bySigner.getValue()));
                    }
                }
            }
            user.keysPos = store.bump();
        }
        return obj("failures", failures);
    }

    private Object sendToDevice(StandInServer.Request r) {
        Store.Device sender = r.device();
        String type = r.group(0);
        String txnKey = "toDevice\u0000" + r.group(1);
        if (sender.txns.containsKey(txnKey)) {
            return obj();
        }
        sender.txns.put(txnKey, "");
        Map<String, Object> messages = Json.map(r.json().get("messages"));
        if (messages == null) {
            throw new HttpError(400, "M_MISSING_PARAM", "Missing messages");
        }
        for (Map.Entry<String, Object> byUser : messages.entrySet()) {
            Store.User user = store.users.get(byUser.getKey());
            Map<String, Object> byDevice = Json.map(byUser.getValue());
            if (user == null || byDevice == null) {
                continue;
            }
            for (Map.Entry<String, Object> e : byDevice.entrySet()) {
                for (Store.Device d : user.devices.values()) {
                    if (e.getKey().equals("*") || e.getKey().equals(d.id)) {
                        d.toDevice.add(new Store.Item(store.bump(), obj("type", type, "sender", sender.user.id,
                                "content", Json.copy(e.getValue()))));
                    }
                }
            }
        }
        return obj();
    }

    // ---- key backup ----

    private static Map<String, Object> backup(Store.User user, String version) {
        for (int i = user.backupVersions.size() - 1; i >= 0; i--) {
            Map<String, Object> v = user.backupVersions.get(i);
            if (Boolean.TRUE.equals(v.get("deleted"))) {
                if (version != null && version.equals(v.get("version"))) {
                    break;
                }
                continue;
            }
            if (version == null || version.equals(v.get("version"))) {
                return v;
            }
        }
        throw HttpError.notFound(version == null ? "No current backup version" : "Unknown backup version");
    }

    private static Map<String, Object> versionInfo(Store.User user, Map<String, Object> v) {
        Map<String, Object> out = Json.copy(v);
        out.remove("deleted");
        long count = 0;
        for (Map<String, Object> room : user.backupKeys.get(v.get("version")).values()) {
            count += room.size();
        }
        out.put("count", count);
        return out;
    }

    /** The keys of the current backup version, which the request's version must name. */
    private Map<String, Map<String, Object>> keys(StandInServer.Request r) {
        Store.User user = r.user();
        String version = r.q("version");
        if (version == null) {
            throw new HttpError(400, "M_MISSING_PARAM", "Missing version");
        }
        Map<String, Object> v = backup(user, version);
        return user.backupKeys.get(v.get("version"));
    }

    private Object putKeys(StandInServer.Request r, Map<String, Object> body) {
        Store.User user = r.user();
        Map<String, Object> current;
        try {
            current = backup(user, null);
        } catch (HttpError e) {
            current = null;
        }
        String version = r.q("version");
        if (current == null || !current.get("version").equals(version)) {
            throw new HttpError(403, "M_WRONG_ROOM_KEYS_VERSION", "Wrong backup version.",
                    obj("current_version", current == null ? null : current.get("version")));
        }
        Map<String, Map<String, Object>> stored = user.backupKeys.get(version);
        Map<String, Object> rooms = Json.map(body.get("rooms"));
        if (rooms != null) {
            for (Map.Entry<String, Object> room : rooms.entrySet()) {
                Map<String, Object> sessions = Json.map(Json.at(room.getValue(), "sessions"));
                if (sessions == null) {
                    continue;
                }
                Map<String, Object> roomStore = stored.computeIfAbsent(room.getKey(), k -> new LinkedHashMap<>());
                Map<String, Object> roomSessions = Json.map(roomStore.computeIfAbsent("sessions", k -> new LinkedHashMap<>()));
                for (Map.Entry<String, Object> session : sessions.entrySet()) {
                    Map<String, Object> incoming = Json.map(session.getValue());
                    Map<String, Object> existing = Json.map(roomSessions.get(session.getKey()));
                    if (existing == null || better(incoming, existing)) {
                        roomSessions.put(session.getKey(), incoming);
                    }
                }
            }
        }
        current.put("etag", String.valueOf(store.bump()));
        return obj("etag", current.get("etag"), "count", versionInfo(user, current).get("count"));
    }

    /** A key replaces a stored one when verified over not, then lower first index, then fewer forwards. */
    private static boolean better(Map<String, Object> a, Map<String, Object> b) {
        boolean av = Boolean.TRUE.equals(a.get("is_verified"));
        boolean bv = Boolean.TRUE.equals(b.get("is_verified"));
        if (av != bv) {
            return av;
        }
        long ai = Json.num(a.get("first_message_index"), Long.MAX_VALUE);
        long bi = Json.num(b.get("first_message_index"), Long.MAX_VALUE);
        if (ai != bi) {
            return ai < bi;
        }
        return Json.num(a.get("forwarded_count"), 0) < Json.num(b.get("forwarded_count"), 0);
    }

    private Object deleteKeys(StandInServer.Request r, String roomId, String sessionId) {
        Map<String, Map<String, Object>> keys = keys(r);
        if (roomId == null) {
            keys.clear();
        } else if (sessionId == null) {
            keys.remove(roomId);
        } else if (keys.get(roomId) != null) {
            Json.map(keys.get(roomId).get("sessions")).remove(sessionId);
        }
        Map<String, Object> v = backup(r.user(), r.q("version"));
        v.put("etag", String.valueOf(store.bump()));
        return obj("etag", v.get("etag"), "count", versionInfo(r.user(), v).get("count"));
    }
}
