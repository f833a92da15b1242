package org.gallarel.android.sdk.internal.session.room.aggregation.livelocation

import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler

/** Aggregates beacon events into their live location share; the relations processor holds it for beacon events. */
internal class LiveLocationAggregationProcessor(
        @Suppress("unused") private val sessionId: String,
        @Suppress("unused") private val workManagerTaskScheduler: WorkManagerTaskScheduler,
)
