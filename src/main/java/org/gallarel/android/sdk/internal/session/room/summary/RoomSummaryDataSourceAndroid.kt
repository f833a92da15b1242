/*
 * Builds a live, paged list of room summaries, filtered by the given query params and ordered by
 * the given sort order.
 */
package org.gallarel.android.sdk.internal.session.room.summary

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.internal.database.sqldelight.livePaged

/**
 * Whenever the paging library makes a new data source, the block re-runs filteredSortedSummaries
 * with the params captured here. The filter and order therefore stay fixed for the life of the
 * returned LiveData. Both the data source callback and the fetch executor are passed as null.
 */
internal fun RoomSummaryDataSource.getSortedPagedRoomSummariesLive(
    queryParams: RoomSummaryQueryParams,
    pagedListConfig: PagedList.Config,
    sortOrder: RoomSortOrder
): LiveData<PagedList<RoomSummary>> {
    return summariesQuery
        .livePaged(pagedListConfig, null, null) {
            filteredSortedSummaries(queryParams, sortOrder)
        }
}

/** The session graph's cache of direct rooms (the graph caches what it gives). */
@JvmField
val DIRECT_ROOMS_CACHE: dagger.internal.Provider<DirectRoomsCache> = dagger.internal.Provider { DirectRoomsCache() }

/** The session graph's signal that invalidates room previews. */
@JvmField
val ROOM_SUMMARY_PREVIEW_INVALIDATION: dagger.internal.Provider<RoomSummaryPreviewInvalidation> = dagger.internal.Provider { RoomSummaryPreviewInvalidation() }
