/*
 * Gathers the settings for creating a room in mutable public fields, which start as empty
 * collections, false or null. setRoomType keeps roomType and the "type" entry of creationContent
 * in step; assigning the roomType field directly leaves creationContent unchanged.
 */
package org.gallarel.android.sdk.api.session.room.model.create

import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.api.session.room.model.GuestAccess
import org.gallarel.android.sdk.api.session.room.model.PowerLevelsContent
import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility

/**
 * What a new room is created with. The SDK keeps it as JSON while the room is being created.
 */
@JsonClass(generateAdapter = true)
open class CreateRoomParams {
    @JvmField var algorithm: String? = null
    @JvmField var avatarUri: String? = null
    /**
     * Starts as an empty map; setRoomType adds or removes its "type" entry.
     */
    @JvmField var creationContent: MutableMap<String, Any> = mutableMapOf()
    @JvmField var disableFederation: Boolean = false
    @JvmField var enableEncryptionIfInvitedUsersSupportIt: Boolean = false
    @JvmField var encryptStateEvents: Boolean = false
    @JvmField var guestAccess: GuestAccess? = null
    @JvmField var historyVisibility: RoomHistoryVisibility? = null
    /**
     * These three lists start empty and are mutable, so entries can be added in place.
     */
    @JvmField var initialStates: MutableList<CreateRoomStateEvent> = mutableListOf()
    @JvmField var invite3pids: MutableList<ThreePid> = mutableListOf()
    @JvmField var invitedUserIds: MutableList<String> = mutableListOf()
    @JvmField var isDirect: Boolean? = null
    @JvmField var name: String? = null
    @JvmField var powerLevelContentOverride: PowerLevelsContent? = null
    @JvmField var preset: CreateRoomPreset? = null
    @JvmField var roomAliasName: String? = null

    /**
     * The room type ("m.space" for a space). It is also the "type" of the creation content.
     */
    @JvmField var roomType: String? = null
    @JvmField var roomVersion: String? = null
    @JvmField var topic: String? = null
    @JvmField var visibility: RoomDirectoryVisibility? = null

    /**
     * Updates both places at once; for example setRoomType("m.space") stores "m.space" in roomType
     * and under "type", and a later setRoomType(null) clears both.
     */
    fun setRoomType(value: String?) {
        roomType = value
        // The entry is removed rather than set to null, because the map's Any value type does not
        // allow nulls.
        if (value == null) {
            creationContent.remove("type")
        } else {
            creationContent["type"] = value
        }
    }
}
