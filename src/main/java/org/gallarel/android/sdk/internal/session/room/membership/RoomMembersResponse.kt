package org.gallarel.android.sdk.internal.session.room.membership

import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

/** The member events of a room, as /members gives them. */
@JsonClass(generateAdapter = true)
data class RoomMembersResponse(
        @JvmField val chunk: List<Event>? = null
)
