package org.gallarel.android.sdk.internal.session.room.timeline

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.flow.drop

/**
 * Watches the ignored-user table and rebuilds the snapshot whenever it changes.
 */
internal suspend fun SqlTimeline.seedFromIgnoredUsers() {
    // The initial emission is skipped; only later changes trigger a rebuild.
    snapshotLoader.database.ignoredUserQueries.selectAll()
            .asFlow()
            .mapToList(snapshotLoader.dispatcher)
            .drop(1)
            .collect { rebuildSnapshot() }
}
