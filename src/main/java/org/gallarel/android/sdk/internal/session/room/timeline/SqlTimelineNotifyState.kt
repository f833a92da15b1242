/*
 * Sends one direction's pagination-state change to every listener of the SqlTimeline, so a
 * listener that throws never stops the others.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.Timeline

/** 把分页状态发给所有 listener，逐个 try/catch 避免一人抛吞掉其他。 */
internal fun SqlTimeline.notifyStateUpdated(direction: Timeline.Direction, newValue: Timeline.PaginationState) {
    for (listener in listeners) {
        try { listener.onStateUpdated(direction, newValue) } catch (_: Throwable) { }
    }
}
