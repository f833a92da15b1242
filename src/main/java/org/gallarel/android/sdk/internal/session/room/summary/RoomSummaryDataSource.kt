package org.gallarel.android.sdk.internal.session.room.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.room.ResultBoundaries
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.UpdatableLivePageResult
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.api.util.toOptional
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper
import org.gallarel.android.sdk.internal.database.sql.RoomQueries
import org.gallarel.android.sdk.internal.database.sql.RoomTagQueries
import org.gallarel.android.sdk.internal.database.sql.Room_summary
import org.gallarel.android.sdk.internal.database.sql.driver
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.livePaged
import org.gallarel.android.sdk.internal.session.sync.SyncImportState

/** The session's room summaries as the app reads them: one, all of a query, live or paged. */
internal class RoomSummaryDataSource(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val roomSummaryMapper: RoomSummaryMapper,
        private val localRoomSummaryMapper: LocalRoomSummaryMapper,
        private val stores: SessionStores,
        private val previewInvalidation: RoomSummaryPreviewInvalidation,
        private val syncImportState: SyncImportState,
) {
    /** The room_summary queries; their selectAll drives the live and paged lists. */
    val queries: RoomQueries get() = database.roomSummaryQueries

    /** The summaries' selectAll as the paged lists take it: it only tells them when to fetch again. */
    @Suppress("UNCHECKED_CAST")
    val summariesQuery: Query<RoomSummary> get() = queries.selectAll() as Query<RoomSummary>

    /** Where the paged lists fetch their pages: the session's read dispatcher. */
    val sectionFetchExecutor: Executor = dispatcher.asExecutor()

    private val tagQueries get() = RoomTagQueries(database.roomTagQueries.driver)

    private fun map(row: Room_summary) = roomSummaryMapper.map(row, tagQueries.selectByRoom(row.room_id).executeAsList())

    @Suppress("UNCHECKED_CAST")
    private fun allSummaries(): List<RoomSummary> = (queries.selectAll().executeAsList() as List<Room_summary>).map { map(it) }

    /** The summary of the room of this id, or else of the room whose canonical or alternative alias it is. */
    fun getRoomSummary(roomIdOrAlias: String): RoomSummary? {
        stores.roomSummary.row(roomIdOrAlias)?.let { return map(it) }
        if (!roomIdOrAlias.startsWith("#")) return null
        return allSummaries().firstOrNull { it.canonicalAlias == roomIdOrAlias || roomIdOrAlias in it.aliases }
    }

    fun getRoomSummaryLive(roomId: String): LiveData<Optional<RoomSummary>?> =
            livePaged(queries.selectAll()) { getRoomSummary(roomId).toOptional() }.liveData

    /** Emits at once and on each change of the summaries, of any room's tags or of a preview the store doesn't hold (who is typing). */
    private fun changes(): Flow<Any> = merge(queries.selectAll().asFlow(), tagQueries.selectByRoom("").asFlow(), previewChanges())

    private fun previewChanges(): Flow<Any> = callbackFlow {
        val listener: (String) -> Unit = { trySend(it) }
        previewInvalidation.listeners.add(listener)
        awaitClose { previewInvalidation.listeners.remove(listener) }
    }

    /** The room's summary, again on each change of the summaries. */
    fun getRoomSummaryFlow(roomId: String): Flow<Optional<RoomSummary>> =
            changes().map { getRoomSummary(roomId).toOptional() }.distinctUntilChanged().flowOn(dispatcher)

    /** The matching summaries, again on each change of the summaries. */
    fun getRoomSummariesFlow(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder): Flow<List<RoomSummary>> =
            changes().map { filteredSortedSummaries(queryParams, sortOrder) }.distinctUntilChanged().flowOn(dispatcher)

    /** The summaries that match [queryParams], in [sortOrder]. */
    fun filteredSortedSummaries(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder): List<RoomSummary> =
            allSummaries().filterAndSort(queryParams, sortOrder)

    fun getRoomSummaries(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder = RoomSortOrder.NONE): List<RoomSummary> =
            filteredSortedSummaries(queryParams, sortOrder)

    fun getRoomSummariesLive(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder = RoomSortOrder.NONE): LiveData<List<RoomSummary>?> =
            livePaged(queries.selectAll()) { filteredSortedSummaries(queryParams, sortOrder) }.liveData

    /** Paged summaries whose filter and order the caller can change later. */
    fun getUpdatablePagedRoomSummariesLive(
            queryParams: RoomSummaryQueryParams,
            pagedListConfig: PagedList.Config,
            sortOrder: RoomSortOrder,
    ): UpdatableLivePageResult = UpdatableRoomSummariesPageResult(queryParams, sortOrder, this, pagedListConfig,
            AtomicReference<DataSource<*, *>>(), MutableLiveData(ResultBoundaries()))
}
