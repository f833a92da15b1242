package org.gallarel.android.sdk.api.session.room.model.create

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.api.session.room.model.GuestAccess
import org.gallarel.android.sdk.api.session.room.model.PowerLevelsContent
import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility

@JsonClass(generateAdapter = true)
data class CreateRoomParams(
        @JvmField val algorithm: String?,
        @JvmField val avatarUri: String?,
        @JvmField val creationContent: MutableMap<String, Any>,
        @JvmField val disableFederation: Boolean,
        @JvmField val enableEncryptionIfInvitedUsersSupportIt: Boolean,
        @JvmField val encryptStateEvents: Boolean,
        @JvmField val guestAccess: GuestAccess?,
        @JvmField val historyVisibility: RoomHistoryVisibility?,
        @JvmField val initialStates: MutableList<CreateRoomStateEvent>,
        @JvmField val invite3pids: MutableList<ThreePid>,
        @JvmField val invitedUserIds: MutableList<String>,
        @JvmField val isDirect: Boolean?,
        @JvmField val name: String?,
        @JvmField val powerLevelContentOverride: PowerLevelsContent?,
        @JvmField val preset: CreateRoomPreset?,
        @JvmField val roomAliasName: String?,
        @JvmField val roomType: String?,
        @JvmField val roomVersion: String?,
        @JvmField val topic: String?,
        @JvmField val visibility: RoomDirectoryVisibility?
)
