package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.Timeline.PaginationState

internal object NotLoadingPaginationStateUpdate : (PaginationState) -> PaginationState {
    /**
     * Clears the flag set by LoadingPaginationStateUpdate; other fields are kept.
     */
    override fun invoke(it: PaginationState) = it.copy(isLoading = false)
}
