package org.gallarel.android.sdk.api.session.room.summary

/** The unread counts of a set of rooms added up, as a section header of the room list shows them. */
data class RoomAggregateNotificationCount(val notificationCount: Int, val highlightCount: Int) {
    val totalCount = notificationCount + highlightCount
    val isHighlight = highlightCount > 0
}
