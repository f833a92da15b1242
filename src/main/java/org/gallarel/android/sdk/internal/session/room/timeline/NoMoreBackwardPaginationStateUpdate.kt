/*
 * Records that backward pagination reached its end by copying the state with hasMoreBackward
 * false, keeping other fields.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.Timeline.PaginationState

internal object NoMoreBackwardPaginationStateUpdate : (PaginationState) -> PaginationState {
    override fun invoke(it: PaginationState) = it.copy(hasMoreBackward = false)
}
