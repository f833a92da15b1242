package org.gallarel.android.sdk.internal.session.room.timeline

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.util.MatrixPerf

/**
 * Diffs successive per-event annotation state maps. The first emission has nothing to diff
 * against (`previous == null`) and only records the baseline; an emission equal to the previous
 * one is a no-op; otherwise the events whose state differs are passed to
 * `remapCachedEvents(changedKeys)` and the snapshot is rebuilt.
 */
internal class SeedFromAnnotationsCollector(
    private val previous: Ref.ObjectRef<Map<String, Any?>?>,
    private val timeline: SqlTimeline,
) : FlowCollector<Map<String, Any?>> {
    private fun Map<String, Any?>.of(eventId: String): Any? = get(eventId)

    override suspend fun emit(value: Map<String, Any?>) {
        val old = previous.element
        // The baseline is replaced before any early return, so even an unchanged emission becomes
        // the new baseline.
        previous.element = value
        if (old == null) return
        // Both key sets are checked so added and removed events count. An absent key and a null
        // value both read as null and compare equal.
        val changedKeys =
            (old.keys + value.keys)
                .filterTo(HashSet()) { eventId ->
                    old.of(eventId) != value.of(eventId)
                }
        if (changedKeys.isEmpty()) return
        val start = MatrixPerf.now()
        val remapped = timeline.remapCachedEvents(changedKeys)
        timeline.rebuildSnapshot()
        MatrixPerf.end(start) { "timeline.annotationsPropagate changed=${changedKeys.size} remapped=$remapped" }
    }
}
