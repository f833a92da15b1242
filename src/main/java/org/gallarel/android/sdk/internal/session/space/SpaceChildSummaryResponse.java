/*
 * Holds one room entry of a hierarchy page under the JSON keys named in its annotations; all
 * fields are public and final, so an instance never changes once built.
 */
package org.gallarel.android.sdk.internal.session.space;

import com.squareup.moshi.Json;

import java.util.List;

import org.gallarel.android.sdk.api.session.events.model.Event;

/**
 * One room of a space hierarchy: what the directory shows of it, and for a space the m.space.child
 * state that names its own children. Moshi reads its fields by reflection.
 */
public final class SpaceChildSummaryResponse {
    @Json(name = "room_id")
    public final String roomId;
    @Json(name = "room_type")
    public final String roomType;
    public final String name;
    public final String topic;
    @Json(name = "avatar_url")
    public final String avatarUrl;
    @Json(name = "canonical_alias")
    public final String canonicalAlias;
    /**
     * A primitive, so a missing count and a count of zero look the same to readers.
     */
    @Json(name = "num_joined_members")
    public final int numJoinedMembers;
    /**
     * Like the count, these flags have no unknown state; they can only be true or false.
     */
    @Json(name = "world_readable")
    public final boolean worldReadable;
    @Json(name = "guest_can_join")
    public final boolean guestCanJoin;
    @Json(name = "join_rule")
    public final String joinRule;
    /**
     * The reference may be null, so callers must check it before iterating.
     */
    @Json(name = "children_state")
    public final List<Event> childrenState;

    /**
     * Stores each argument as given, without checks or copies, so the list stays shared with
     * whoever passed it.
     */
    public SpaceChildSummaryResponse(String roomId, String roomType, String name, String topic, String avatarUrl, String canonicalAlias,
            int numJoinedMembers, boolean worldReadable, boolean guestCanJoin, String joinRule, List<Event> childrenState) {
        this.roomId = roomId;
        this.roomType = roomType;
        this.name = name;
        this.topic = topic;
        this.avatarUrl = avatarUrl;
        this.canonicalAlias = canonicalAlias;
        this.numJoinedMembers = numJoinedMembers;
        this.worldReadable = worldReadable;
        this.guestCanJoin = guestCanJoin;
        this.joinRule = joinRule;
        this.childrenState = childrenState;
    }
}
