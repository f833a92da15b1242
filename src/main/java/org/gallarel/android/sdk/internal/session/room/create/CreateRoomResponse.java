package org.gallarel.android.sdk.internal.session.room.create;

import com.squareup.moshi.Json;

/** The reply to POST /createRoom. Moshi reads its field by reflection. */
public final class CreateRoomResponse {
    @Json(name = "room_id")
    public final String roomId;

    public CreateRoomResponse(String roomId) {
        this.roomId = roomId;
    }
}
