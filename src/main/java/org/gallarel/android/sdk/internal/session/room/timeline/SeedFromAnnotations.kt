package org.gallarel.android.sdk.internal.session.room.timeline

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Room-scoped seeder for the per-event annotation state the snapshot carries. Watches
 * `selectAnnotationStateInRoom` and hands each distinct per-event state map to
 * [SeedFromAnnotationsCollector], which remaps the changed events and rebuilds the snapshot.
 */
internal suspend fun SqlTimeline.seedFromAnnotations() {
    // The query takes the room id four times. Rows are keyed by the text before the first '|', so
    // when two rows share an event id only the last one is kept.
    snapshotLoader.database.eventAnnotationsSummaryQueries
        .selectAnnotationStateInRoom(roomId, roomId, roomId, roomId)
        .asFlow()
        .mapToList(snapshotLoader.dispatcher)
        // Keyed by event id.
        .map { rows -> rows.associateBy { it.substringBefore('|') } }
        .distinctUntilChanged()
        .conflate()
        .collect(SeedFromAnnotationsCollector(Ref.ObjectRef(), this))
}
