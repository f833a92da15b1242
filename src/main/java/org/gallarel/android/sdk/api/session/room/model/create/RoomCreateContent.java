package org.gallarel.android.sdk.api.session.room.model.create;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Content of the room create state event. Absent fields stay null. Moshi reads its fields by
 * reflection.
 */
public final class RoomCreateContent {
    public final String creator;
    @Json(name = "room_version")
    public final String roomVersion;
    public final Predecessor predecessor;
    public final String type;
    @Json(name = "additional_creators")
    public final List<String> additionalCreators;

    public RoomCreateContent(String creator, String roomVersion, Predecessor predecessor, String type, List<String> additionalCreators) {
        this.creator = creator;
        this.roomVersion = roomVersion;
        this.predecessor = predecessor;
        this.type = type;
        this.additionalCreators = additionalCreators;
    }
}
