package org.gallarel.android.sdk.api.session.room

/** The order of a list of room summaries. */
enum class RoomSortOrder {
    /** By display name. */
    NAME,

    /** Newest activity first. */
    ACTIVITY,

    /** Rooms with highlights, then notifications, then unread messages first; newest activity within each. */
    PRIORITY_AND_ACTIVITY,

    /** As stored. */
    NONE
}
