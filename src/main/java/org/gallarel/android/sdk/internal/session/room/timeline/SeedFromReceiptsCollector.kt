package org.gallarel.android.sdk.internal.session.room.timeline

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.util.MatrixPerf

/**
 * Diffs successive receipt state lists. Each entry is an `eventId|…` string; the event ids of
 * entries added or removed since the previous emission are passed to `remapCachedEvents` and the
 * snapshot is rebuilt. On the first emission every listed event counts as changed.
 */
internal class SeedFromReceiptsCollector(
    private val previous: Ref.ObjectRef<List<String>?>,
    private val timeline: SqlTimeline,
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        val old = previous.element
        // The baseline is replaced before diffing, even when nothing changed.
        previous.element = value
        val changed =
            if (old == null) {
                // First emission has no baseline to diff against; everything is new.
                value.mapTo(HashSet()) { it.substringBefore('|') }
            } else {
                val o = old.toSet()
                // Symmetric difference by event id: old {a|x}, new {a|y, b|x} gives {a, b}.
                val n = value.toSet()
                ((o - n) + (n - o)).mapTo(HashSet()) { it.substringBefore('|') }
            }
        // Empty when the entry sets match, e.g. lists differing only by duplicate entries. Then
        // there is no remap or rebuild.
        if (changed.isEmpty()) return
        val start = MatrixPerf.now()
        val remapped = timeline.remapCachedEvents(changed)
        timeline.rebuildSnapshot()
        MatrixPerf.end(start) { "timeline.receiptsPropagate changed=${changed.size} remapped=$remapped" }
    }
}
