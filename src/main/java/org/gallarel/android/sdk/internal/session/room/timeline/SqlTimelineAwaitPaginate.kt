/*
 * Suspends until loadMore finishes, passing count and direction through unchanged.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.Timeline

suspend fun SqlTimeline.awaitPaginate(
    count: Int,
    direction: Timeline.Direction
): Unit = loadMore(count, direction)
