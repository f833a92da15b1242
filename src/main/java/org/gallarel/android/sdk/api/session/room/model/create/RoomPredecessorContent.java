package org.gallarel.android.sdk.api.session.room.model.create;

import com.squareup.moshi.Json;

/** Content of the room predecessor state event. Moshi reads its fields by reflection. */
public final class RoomPredecessorContent {
    @Json(name = "predecessor_room_id")
    public final String predecessorRoomId;
    @Json(name = "last_known_event_id")
    public final String lastKnownEventId;

    public RoomPredecessorContent(String predecessorRoomId, String lastKnownEventId) {
        this.predecessorRoomId = predecessorRoomId;
        this.lastKnownEventId = lastKnownEventId;
    }
}
