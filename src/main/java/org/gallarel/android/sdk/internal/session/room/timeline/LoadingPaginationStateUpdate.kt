/*
 * Marks pagination as in progress by copying the state with isLoading true, keeping other fields.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.Timeline.PaginationState

internal object LoadingPaginationStateUpdate : (PaginationState) -> PaginationState {
    override fun invoke(it: PaginationState) = it.copy(isLoading = true)
}
