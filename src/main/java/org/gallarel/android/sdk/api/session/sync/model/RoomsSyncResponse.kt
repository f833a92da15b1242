package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonClass

/**
 * The rooms section of a /sync answer, by room id: rooms the user is in, is invited to, and has
 * left.
 */
@JsonClass(generateAdapter = true)
data class RoomsSyncResponse(
        @JvmField val join: Map<String, RoomSync> = emptyMap(),
        @JvmField val invite: Map<String, InvitedRoomSync> = emptyMap(),
        @JvmField val leave: Map<String, RoomSync> = emptyMap()
)
