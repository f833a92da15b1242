package org.gallarel.android.sdk.internal.session.room.read

/** Marks each of the rooms read up to its latest event. */
internal class DefaultMarkAllRoomsReadTask(private val readMarkersTask: DefaultSetReadMarkersTask) {
    suspend fun execute(roomIds: List<String>) {
        roomIds.forEach { readMarkersTask.execute(DefaultSetReadMarkersTask.Params(it, forceReadMarker = true, forceReadReceipt = true)) }
    }
}
