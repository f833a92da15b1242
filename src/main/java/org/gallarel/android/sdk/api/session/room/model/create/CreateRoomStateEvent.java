package org.gallarel.android.sdk.api.session.room.model.create;

import com.squareup.moshi.Json;

import java.util.Map;

/**
 * A state event set when a room is created ("initial_state"). Moshi reads and writes its fields
 * by reflection.
 */
public final class CreateRoomStateEvent {
    public final String type;
    public final Map<String, Object> content;
    @Json(name = "state_key")
    public final String stateKey;

    public CreateRoomStateEvent(String type, Map<String, Object> content, String stateKey) {
        this.type = type;
        this.content = content;
        this.stateKey = stateKey;
    }
}
