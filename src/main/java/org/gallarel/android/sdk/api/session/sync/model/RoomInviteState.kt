package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

/** The stripped state events of an invite, the invite's own membership event among them. */
@JsonClass(generateAdapter = true)
data class RoomInviteState(
        @JvmField val events: List<Event> = emptyList()
)
