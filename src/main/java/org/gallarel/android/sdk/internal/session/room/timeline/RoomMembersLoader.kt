package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.delay
import org.gallarel.android.sdk.api.util.RoomOpenTrace

// Loads the room members after a delay, tracing the start and end of the load.
internal class RoomMembersLoader(
    private val timeline: SqlTimeline,
) {
    suspend fun run() {
        // If the coroutine is cancelled during this 5 s delay, neither the load nor the trace
        // stages run.
        delay(5_000)
        RoomOpenTrace.stageFor(timeline.roomId, "sdk.loadRoomMembers.start", null)
        timeline.loadRoomMembers()
        // If loadRoomMembers throws, the done stage is not recorded.
        RoomOpenTrace.stageFor(timeline.roomId, "sdk.loadRoomMembers.done", null)
    }
}
