package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.delay

// Decrypted event landed. Coalesce the burst: signals arriving within the delay
// are drained so only one rebuild runs for them.
internal class DecryptedSignalWatcher(
    private val timeline: SqlTimeline,
) {
    suspend fun run() {
        for (ignored in timeline.decryptedSignal) {
            // Signals that arrive during this 150 ms wait are drained below, so one rebuild covers
            // the whole burst.
            delay(150)
            // Drain the signals that queued up during the delay.
            while (timeline.decryptedSignal.tryReceive().isSuccess) {
            }

            timeline.chunkSnapshotCache.clear()
            timeline.rebuildSnapshot()
        }
    }
}
