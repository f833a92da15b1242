/*
 * Carries the parameters of a room creation to the server as JSON, sent by
 * CreateRoomAPI.createRoom as the request body; the constructor only stores each argument.
 */
package org.gallarel.android.sdk.internal.session.room.create;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility;
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset;
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomStateEvent;

/** The body of POST /createRoom. Moshi reads and writes its fields by reflection; nulls are left out. */
public final class CreateRoomBody {
    public final RoomDirectoryVisibility visibility;
    @Json(name = "room_alias_name")
    public final String roomAliasName;
    public final String name;
    public final String topic;
    /**
     * The user ids to invite as the room is created.
     */
    @Json(name = "invite")
    public final List<String> invitedUserIds;
    @Json(name = "creation_content")
    public final Map<String, Object> creationContent;
    /**
     * The state events the room starts with.
     */
    @Json(name = "initial_state")
    public final List<CreateRoomStateEvent> initialStates;
    public final CreateRoomPreset preset;
    /**
     * A Boolean object rather than a boolean, so a null leaves the key out of the body instead of
     * sending false.
     */
    @Json(name = "is_direct")
    public final Boolean isDirect;
    @Json(name = "power_level_content_override")
    public final Map<String, Object> powerLevelContentOverride;
    /**
     * A null leaves the key out, so the body names no room version.
     */
    @Json(name = "room_version")
    public final String roomVersion;

    /**
     * The arguments come in the same order as the fields; any of them may be null, which omits
     * that key from the JSON.
     */
    public CreateRoomBody(RoomDirectoryVisibility visibility, String roomAliasName, String name, String topic, List<String> invitedUserIds,
            Map<String, Object> creationContent, List<CreateRoomStateEvent> initialStates, CreateRoomPreset preset, Boolean isDirect,
            Map<String, Object> powerLevelContentOverride, String roomVersion) {
        this.visibility = visibility;
        this.roomAliasName = roomAliasName;
        this.name = name;
        this.topic = topic;
        this.invitedUserIds = invitedUserIds;
        this.creationContent = creationContent;
        this.initialStates = initialStates;
        this.preset = preset;
        this.isDirect = isDirect;
        this.powerLevelContentOverride = powerLevelContentOverride;
        this.roomVersion = roomVersion;
    }
}
