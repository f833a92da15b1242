package org.gallarel.android.sdk.internal.session.room.timeline

// Room decrypted: kick the decrypted-signal channel when it concerns this room.
internal class RoomSignalWatcher(
    private val timeline: SqlTimeline,
) {
    suspend fun run() {
        // Kind 0 ignores rooms other than this timeline's; collect suspends until the flow ends or
        // is cancelled.
        timeline.decryptionSignal.rooms.collect(TimelineSignalCollector(timeline, 0))
    }
}
