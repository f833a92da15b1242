package im.vector.stubs;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** The server's default push rules for a new user, and their evaluation for notification counts. */
final class PushRules {
    static final List<String> KINDS = List.of("override", "content", "room", "sender", "underride");

    private static final String NOTIFY = "[\"notify\",{\"set_tweak\":\"sound\",\"value\":\"default\"}]";
    private static final String HIGHLIGHT = "[\"notify\",{\"set_tweak\":\"sound\",\"value\":\"default\"},{\"set_tweak\":\"highlight\"}]";
    /**
     * The invite_for_me rule here has only the notify action and the sound tweak, while the spec's
     * default adds a highlight tweak set to false; highlights() returns false for it either way.
     */
    private static final String DEFAULTS = "{\"global\":{"
            + "\"override\":["
            + rule(".m.rule.master", "[]", "[]", false)
            + "," + rule(".m.rule.suppress_notices", "[" + match("content.msgtype", "m.notice") + "]", "[]", true)
            + "," + rule(".m.rule.invite_for_me", "[" + match("type", "m.room.member") + "," + match("content.membership", "invite")
                + "," + match("state_key", "USER") + "]", NOTIFY, true)
            + "," + rule(".m.rule.member_event", "[" + match("type", "m.room.member") + "]", "[]", true)
            + "," + rule(".m.rule.is_user_mention", "[{\"kind\":\"event_property_contains\",\"key\":\"content.m\\\\.mentions.user_ids\",\"value\":\"USER\"}]", HIGHLIGHT, true)
            + "," + rule(".m.rule.contains_display_name", "[{\"kind\":\"contains_display_name\"}]", HIGHLIGHT, true)
            + "," + rule(".m.rule.is_room_mention", "[{\"kind\":\"event_property_is\",\"key\":\"content.m\\\\.mentions.room\",\"value\":true},"
                + "{\"kind\":\"sender_notification_permission\",\"key\":\"room\"}]", HIGHLIGHT, true)
            + "," + rule(".m.rule.roomnotif", "[" + match("content.body", "@room") + ",{\"kind\":\"sender_notification_permission\",\"key\":\"room\"}]", HIGHLIGHT, true)
            + "," + rule(".m.rule.tombstone", "[" + match("type", "m.room.tombstone") + "," + match("state_key", "") + "]", HIGHLIGHT, true)
            + "," + rule(".m.rule.reaction", "[" + match("type", "m.reaction") + "]", "[]", true)
            + "," + rule(".m.rule.server_acl", "[" + match("type", "m.room.server_acl") + "," + match("state_key", "") + "]", "[]", true)
            + "," + rule(".m.rule.suppress_edits", "[{\"kind\":\"event_property_is\",\"key\":\"content.m\\\\.relates_to.rel_type\",\"value\":\"m.replace\"}]", "[]", true)
            + "],\"content\":[{\"rule_id\":\".m.rule.contains_user_name\",\"default\":true,\"enabled\":true,\"pattern\":\"LOCALPART\",\"actions\":" + HIGHLIGHT + "}]"
            + ",\"room\":[],\"sender\":[],\"underride\":["
            + rule(".m.rule.call", "[" + match("type", "m.call.invite") + "]", "[\"notify\",{\"set_tweak\":\"sound\",\"value\":\"ring\"}]", true)
            + "," + rule(".m.rule.encrypted_room_one_to_one", "[{\"kind\":\"room_member_count\",\"is\":\"2\"}," + match("type", "m.room.encrypted") + "]", NOTIFY, true)
            + "," + rule(".m.rule.room_one_to_one", "[{\"kind\":\"room_member_count\",\"is\":\"2\"}," + match("type", "m.room.message") + "]", NOTIFY, true)
            + "," + rule(".m.rule.message", "[" + match("type", "m.room.message") + "]", "[\"notify\"]", true)
            + "," + rule(".m.rule.encrypted", "[" + match("type", "m.room.encrypted") + "]", "[\"notify\"]", true)
            + "]}}";

    private PushRules() {
    }

    private static String match(String key, String pattern) {
        return "{\"kind\":\"event_match\",\"key\":\"" + key + "\",\"pattern\":\"" + pattern + "\"}";
    }

    private static String rule(String id, String conditions, String actions, boolean enabled) {
        return "{\"rule_id\":\"" + id + "\",\"default\":true,\"enabled\":" + enabled + ",\"conditions\":" + conditions
                + ",\"actions\":" + actions + "}";
    }

    static Map<String, Object> defaults(String userId) {
        String localpart = userId.substring(1, userId.indexOf(':'));
        String json = DEFAULTS.replace("LOCALPART", localpart).replace("USER", userId);
        return Json.map(Json.parse(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The actions of the first enabled rule that matches the event for the user, or none. */
    static List<Object> actions(Store.User user, Store.Room room, Store.Event event) {
        Map<String, Object> global = Json.map(user.pushRules.get("global"));
        for (String kind : KINDS) {
            List<Object> rules = Json.list(global.get(kind));
            if (rules == null) {
                continue;
            }
            for (Object o : rules) {
                Map<String, Object> rule = Json.map(o);
                if (!Boolean.TRUE.equals(rule.get("enabled")) || !matches(kind, rule, user, room, event)) {
                    continue;
                }
                List<Object> actions = Json.list(rule.get("actions"));
                return actions == null ? List.of() : actions;
            }
        }
        return List.of();
    }

    static boolean notifies(List<Object> actions) {
        return actions.contains("notify");
    }

    static boolean highlights(List<Object> actions) {
        for (Object a : actions) {
            Map<String, Object> tweak = Json.map(a);
            if (tweak != null && "highlight".equals(tweak.get("set_tweak")) && !Boolean.FALSE.equals(tweak.get("value"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String kind, Map<String, Object> rule, Store.User user, Store.Room room, Store.Event event) {
        String id = (String) rule.get("rule_id");
        switch (kind) {
            case "content":
                return glob("content.body", Json.str(rule.get("pattern")), property(event.json, "content.body"));
            case "room":
                return id.equals(room.id);
            case "sender":
                return id.equals(event.sender());
            default:
                List<Object> conditions = Json.list(rule.get("conditions"));
                if (conditions != null) {
                    for (Object c : conditions) {
                        if (!condition(Json.map(c), user, room, event)) {
                            return false;
                        }
                    }
                }
                return true;
        }
    }

    private static boolean condition(Map<String, Object> c, Store.User user, Store.Room room, Store.Event event) {
        String key = Json.str(c.get("key"));
        switch (String.valueOf(c.get("kind"))) {
            case "event_match":
                return glob(key, Json.str(c.get("pattern")), property(event.json, key));
            case "event_property_is":
                return java.util.Objects.equals(c.get("value"), propertyValue(event.json, key));
            case "event_property_contains": {
                List<Object> values = Json.list(propertyValue(event.json, key));
                return values != null && values.contains(c.get("value"));
            }
            case "contains_display_name": {
                String body = property(event.json, "content.body");
                return body != null && user.displayName != null && !user.displayName.isEmpty()
                        && Pattern.compile("(^|\\W)" + Pattern.quote(user.displayName) + "(\\W|$)", Pattern.CASE_INSENSITIVE)
                        .matcher(body).find();
            }
            case "room_member_count": {
                String is = String.valueOf(c.get("is"));
                String op = is.replaceAll("[0-9]", "");
                long n = Long.parseLong(is.substring(op.length()));
                long count = room.members("join").size();
                switch (op) {
                    case "<": return count < n;
                    case ">": return count > n;
                    case "<=": return count <= n;
                    case ">=": return count >= n;
                    default: return count == n;
                }
            }
            case "sender_notification_permission":
                return room.powerLevel(event.sender()) >= Json.num(Json.at(room.stateContent("m.room.power_levels", ""),
                        "notifications", key), 50);
            default:
                return false;
        }
    }

    private static Object propertyValue(Map<String, Object> json, String key) {
        Object cur = json;
        // Only a backslash before a dot is unescaped here. The spec also defines a doubled
        // backslash as one literal backslash, but this stub leaves that as two characters.
        for (String part : key.split("(?<!\\\\)\\.")) {
            cur = Json.at(cur, part.replace("\\.", "."));
        }
        return cur;
    }

    private static String property(Map<String, Object> json, String key) {
        Object v = propertyValue(json, key);
        return v instanceof String ? (String) v : null;
    }

    private static boolean glob(String key, String pattern, String value) {
        if (pattern == null || value == null) {
            return false;
        }
        StringBuilder re = new StringBuilder();
        for (char ch : pattern.toCharArray()) {
            re.append(ch == '*' ? ".*" : ch == '?' ? "." : Pattern.quote(String.valueOf(ch)));
        }
        String regex = "content.body".equals(key) ? "(^|\\W)" + re + "(\\W|$)" : "^" + re + "$";
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).find();
    }
}
