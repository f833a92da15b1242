package org.gallarel.android.sdk.api.session.room.threads.local

import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/** The threads of one room as the session stored them. */
interface ThreadsLocalService {
    /** The root events of the room's threads, latest thread activity first. */
    fun getAllThreads(): List<TimelineEvent>

    /** Whether the user wrote the root or a reply of the thread of [rootThreadEventId]. */
    fun isUserParticipatingInThread(rootThreadEventId: String): Boolean
}
