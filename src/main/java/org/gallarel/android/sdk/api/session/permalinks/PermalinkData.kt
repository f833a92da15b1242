package org.gallarel.android.sdk.api.session.permalinks

import android.net.Uri

/** What a permalink names, as [PermalinkParser] reads it. */
sealed class PermalinkData {

    /** A room by its id or alias, at [eventId] when the link names an event; [viaParameters] are servers to reach it through. */
    data class RoomLink(
            val roomIdOrAlias: String,
            val isRoomAlias: Boolean,
            val eventId: String?,
            val viaParameters: List<String>,
    ) : PermalinkData()

    data class UserLink(val userId: String) : PermalinkData()

    /** A link that names no user or room: it is opened as it is. */
    data class FallbackLink(val uri: Uri) : PermalinkData()
}
