/*
 * Serves a live, paged list of room summaries whose filter and sort order can change after
 * creation, plus a live flag that tells whether the latest load found nothing. Each data source
 * that the paging library creates is stored in dataSourceRef. A setter replaces the params or
 * order and invalidates that source, and the next source's load reads the new values and posts
 * fresh boundaries.
 */
package org.gallarel.android.sdk.internal.session.room.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import java.util.concurrent.atomic.AtomicReference
import org.gallarel.android.sdk.api.session.room.ResultBoundaries
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.UpdatableLivePageResult
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.internal.database.sqldelight.livePaged

internal class UpdatableRoomSummariesPageResult(
    queryParams: RoomSummaryQueryParams,
    private var sortOrder: RoomSortOrder,
    source: RoomSummaryDataSource,
    config: PagedList.Config,
    private val dataSourceRef: AtomicReference<DataSource<*, *>>,
    private val boundaries: MutableLiveData<ResultBoundaries>
) : UpdatableLivePageResult {

    /**
     * Kept as a var so setQueryParams can replace it, and the load block reads it afresh each
     * time.
     */
    private var queryParams = queryParams

    /**
     * The callback records each new data source so the setters can invalidate it. Boundaries are
     * sent with postValue, which is allowed from any thread, and a filter that matches no room
     * posts zeroItemsLoaded = true.
     */
    private val livePagedList = source.summariesQuery.livePaged(
        config,
        { newDataSource ->
            dataSourceRef.set(newDataSource)
        },
        source.sectionFetchExecutor
    ) {
        // Read the current params so that an invalidation picks up the latest ones
        source
            .filteredSortedSummaries(this.queryParams, this.sortOrder)
            .also { summaries ->
                boundaries.postValue(
                    ResultBoundaries(
                        zeroItemsLoaded = summaries.isEmpty()
                    )
                )
            }
    }

    override fun getLivePagedList(): LiveData<PagedList<RoomSummary>> {
        return livePagedList
    }

    /**
     * Returns the same LiveData that every load of the paged list posts into.
     */
    override fun getLiveBoundaries(): LiveData<ResultBoundaries> {
        return boundaries
    }

    /**
     * If no data source exists yet, get() returns null and nothing is invalidated, but the first
     * load still reads the new params.
     */
    override fun setQueryParams(queryParams: RoomSummaryQueryParams) {
        this.queryParams = queryParams
        dataSourceRef.get()?.invalidate()
    }

    override fun setSortOrder(sortOrder: RoomSortOrder) {
        // Invalidation makes a new data source that re-reads sortOrder.
        this.sortOrder = sortOrder
        dataSourceRef.get()?.invalidate()
    }
}
