package org.gallarel.android.sdk.api.session.sync.model;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The summary of a room in a sync response. Moshi reads and writes its fields by reflection.
 */
public final class RoomSyncSummary {
    @Json(name = "m.heroes")
    public final List<String> heroes;
    @Json(name = "m.joined_member_count")
    public final Integer joinedMembersCount;
    @Json(name = "m.invited_member_count")
    public final Integer invitedMembersCount;

    public RoomSyncSummary(List<String> heroes, Integer joinedMembersCount, Integer invitedMembersCount) {
        this.heroes = heroes;
        this.joinedMembersCount = joinedMembersCount;
        this.invitedMembersCount = invitedMembersCount;
    }
}
