package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.util.Map;

/**
 * Invites by email address or phone number (a body with id_server, id_access_token, medium and
 * address): the identity-server account token must be valid; an address bound to an account
 * invites that account, any other one leaves an m.room.third_party_invite for whoever binds it.
 */
final class ThirdPartyInvites {
    private ThirdPartyInvites() {
    }

    static Object invite(Store store, Store.Room room, Store.Device device, Map<String, Object> body) {
        String medium = Json.str(body.get("medium"));
        String address = Json.str(body.get("address"));
        if (Json.str(body.get("id_server")) == null || medium == null || address == null) {
            throw HttpError.badJson("id_server, medium and address are required");
        }
        if (store.identity.accountOf(Json.str(body.get("id_access_token"))) == null) {
            throw new HttpError(403, "M_FORBIDDEN", "The identity server did not accept the access token");
        }
        Store.requireJoined(room, device.user.id);
        Store.requireLevel(room, device.user.id, "invite");
        for (Store.User user : store.users.values()) {
            for (Map<String, Object> threepid : user.threepids) {
                if (medium.equals(threepid.get("medium")) && address.equalsIgnoreCase(Json.str(threepid.get("address")))) {
                    store.membership(room, device, user.id, "invite", null, null);
                    return obj();
                }
            }
        }
        String masked = "email".equals(medium) ? address.replaceAll("^(.).*@", "$1...@") : address.substring(0, Math.min(3, address.length())) + "...";
        store.append(room, device.user.id, "m.room.third_party_invite", Store.random(24), obj("display_name", masked), device, null, null);
        return obj();
    }
}
