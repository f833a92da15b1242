package org.gallarel.android.sdk.internal.session.room.timeline

import app.cash.sqldelight.coroutines.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

/**
 * Watches the room's sending events and rebuilds the snapshot whenever that set changes.
 * Emissions are conflated so a burst of changes triggers a single rebuild.
 */
internal suspend fun SqlTimeline.seedFromSending() =
        snapshotLoader.database.timelineEventQueries.selectSendingByRoom(roomId)
                .asFlow()
                .map { }
                .conflate()
                .collect { rebuildSnapshot() }
