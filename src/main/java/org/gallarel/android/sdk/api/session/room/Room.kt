package org.gallarel.android.sdk.api.session.room

import org.gallarel.android.sdk.api.session.room.members.MembershipService
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.gallarel.android.sdk.api.session.room.timeline.TimelineService

/** One room of the session. */
interface Room {
    val roomId: String

    /** The room's summary, or null while the session has none for it. */
    fun roomSummary(): RoomSummary?

    fun membershipService(): MembershipService

    fun timelineService(): TimelineService

    fun sendService(): SendService
}
