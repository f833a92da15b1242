package org.gallarel.android.sdk.api.session.room.accountdata

import org.gallarel.android.sdk.api.session.events.model.Content

/** One account data entry of the user in a room: its type and its content. */
data class RoomAccountDataEvent(
        @JvmField val type: String,
        @JvmField val content: Content
)
