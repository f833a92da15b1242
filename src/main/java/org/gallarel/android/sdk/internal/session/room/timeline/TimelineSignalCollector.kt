package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.flow.FlowCollector

/**
 * The kind picks the branch: 0 expects a room id String, 1 and 2 expect Unit, 3 a List, and any
 * other value a Set of user ids.
 */
internal class TimelineSignalCollector(
    private val timeline: SqlTimeline,
    private val kind: Int,
) : FlowCollector<Any> {
    /**
     * The casts only check the outer type; a wrong type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // A room finished decrypting: wake the decrypted-signal loop when it is this room.
                value as String
                if (value == timeline.roomId) {
                    timeline.decryptedSignal.trySend(Unit)
                }
            }
            3 -> {
                // Rebuild against the unchanged cache.
                value as List<*>
                timeline.rebuildSnapshot(MessagesExecutor.Priority.PAGINATION)
            }
            2 -> {
                value as Unit
                // Rebuild against the cache.
                timeline.rebuildSnapshot()
            }
            1 -> {
                value as Unit
                // Cached events outlive redactions. Clear only when a redaction actually
                // landed for this room.
                val stamp = timeline.redactionSignal.counters[timeline.roomId] ?: 0L
                if (stamp != timeline.seenRedactionStamp) {
                    timeline.seenRedactionStamp = stamp
                    timeline.chunkSnapshotCache.clear()
                }
                timeline.rebuildSnapshot()
            }
            else -> {
                // Profile overrides changed: remap cached events sent by an overridden user
                // or carrying a read receipt from one.
                val overridden = value as Set<String>
                // An empty set skips the scan but still rebuilds.
                if (overridden.isNotEmpty()) {
                    // The HashSet collapses an event found in several chunks to one entry, so
                    // remapCachedEvents gets each id once.
                    val touched = HashSet<String>()
                    for (chunk in timeline.chunkSnapshotCache.values) {
                        for (row in chunk) {
                            val sender = row.senderInfo.userId in overridden ||
                                row.readReceipts.any { it.roomMember.userId in overridden }
                            if (sender) {
                                touched.add(row.eventId)
                            }
                        }
                    }
                    timeline.remapCachedEvents(touched)
                }
                timeline.rebuildSnapshot(priority = MessagesExecutor.Priority.RECENTS)
            }
        }
    }
}
