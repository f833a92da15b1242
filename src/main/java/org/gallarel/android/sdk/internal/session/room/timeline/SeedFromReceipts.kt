package org.gallarel.android.sdk.internal.session.room.timeline

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Room-scoped seeder for the read-receipt projection the snapshot carries. Watches
 * `selectReceiptStateInRoom(roomId)` and hands each distinct receipt state list to
 * [SeedFromReceiptsCollector], which remaps the affected events and rebuilds the snapshot.
 */
internal suspend fun SqlTimeline.seedFromReceipts() {
    // Sorting makes distinctUntilChanged compare contents only, so the same receipts in a
    // different row order cause no diff or rebuild.
    snapshotLoader.database.readReceiptQueries.selectReceiptStateInRoom(roomId)
        .asFlow()
        .mapToList(snapshotLoader.dispatcher)
        .map { rows -> rows.sorted() }
        .distinctUntilChanged()
        .conflate()
        .collect(SeedFromReceiptsCollector(Ref.ObjectRef(), this))
}
