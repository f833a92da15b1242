package org.gallarel.android.sdk.api.session.room.timeline

/** How a timeline opens: the size of its first window, and what it builds for each event. */
data class TimelineSettings(
        /** The number of events the first window holds and a pagination asks for by default. */
        val initialSize: Int,
        val buildReadReceipts: Boolean = true,
        /** The thread to show, null for the room's main timeline. */
        val rootThreadEventId: String? = null,
        /** Show each sender as the room knows them now rather than when they sent the event. */
        val useLiveSenderInfo: Boolean = false
) {
    fun isThreadTimeline(): Boolean = rootThreadEventId != null
}
