package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.Timeline.PaginationState

internal object SqlTimelinePaginate6 : (PaginationState) -> PaginationState {
    /**
     * Clears the flag set by SqlTimelinePaginate3; other fields are kept.
     */
    override fun invoke(it: PaginationState) = it.copy(isLoading = false)
}
