/*
 * Returns a copy of any given PaginationState updated with the boolean fixed at construction.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.Timeline.PaginationState

internal class MoreForwardPaginationStateUpdate(private val moreForward: Boolean) :
        Function1<PaginationState, PaginationState> {

    override fun invoke(it: PaginationState): PaginationState {
        // Positional, so it fills copy's first parameter only; other properties keep their values.
        return it.copy(moreForward)
    }
}
