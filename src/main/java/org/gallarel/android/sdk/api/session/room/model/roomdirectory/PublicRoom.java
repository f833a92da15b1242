/*
 * Models one entry of a public room directory page, as listed in PublicRoomsResponse.chunk, with
 * immutable public fields.
 */
package org.gallarel.android.sdk.api.session.room.model.roomdirectory;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A room of the public room directory. Moshi reads and writes its fields by reflection.
 */
public final class PublicRoom {
    public final List<String> aliases;
    @Json(name = "canonical_alias")
    public final String canonicalAlias;
    public final String name;
    /**
     * Primitive, like worldReadable and guestCanJoin, so it can never hold null, unlike the
     * reference fields.
     */
    @Json(name = "num_joined_members")
    public final int numJoinedMembers;
    @Json(name = "room_id")
    public final String roomId;
    public final String topic;
    @Json(name = "world_readable")
    public final boolean worldReadable;
    @Json(name = "guest_can_join")
    public final boolean guestCanJoin;
    @Json(name = "avatar_url")
    public final String avatarUrl;
    @Json(name = "join_rule")
    public final String joinRule;
    @Json(name = "room_type")
    public final String roomType;

    /**
     * Keeps the aliases list it is given rather than a copy; every reference argument may be null.
     */
    public PublicRoom(List<String> aliases, String canonicalAlias, String name, int numJoinedMembers, String roomId, String topic,
            boolean worldReadable, boolean guestCanJoin, String avatarUrl, String joinRule, String roomType) {
        this.aliases = aliases;
        this.canonicalAlias = canonicalAlias;
        this.name = name;
        this.numJoinedMembers = numJoinedMembers;
        this.roomId = roomId;
        this.topic = topic;
        this.worldReadable = worldReadable;
        this.guestCanJoin = guestCanJoin;
        this.avatarUrl = avatarUrl;
        this.joinRule = joinRule;
        this.roomType = roomType;
    }
}
