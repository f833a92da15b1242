package org.gallarel.android.sdk.api.session.room

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** Paged room summaries whose filter and order can change while they are observed. */
interface UpdatableLivePageResult {
    fun getLivePagedList(): LiveData<PagedList<RoomSummary>>

    fun getLiveBoundaries(): LiveData<ResultBoundaries>

    fun setQueryParams(queryParams: RoomSummaryQueryParams)

    fun setSortOrder(sortOrder: RoomSortOrder)
}
