package org.gallarel.android.sdk.api.session.room.summary

/** The unread counts of a set of rooms added up, as a section header of the room list shows them. */
data class RoomAggregateNotificationCount(val notificationCount: Int, val highlightCount: Int) {
    /** The notifying messages; the highlights are among them. */
    val totalCount = notificationCount
    val isHighlight = highlightCount > 0
}
