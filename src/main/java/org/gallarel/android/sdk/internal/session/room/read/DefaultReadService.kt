/*
 * Answers read-state questions and forwards read-marker changes for one room. The three marking
 * methods only build DefaultSetReadMarkersTask parameters with the stored room id and hand them to
 * that task. isEventRead and getEventReadReceipts read the session database and stores directly,
 * without touching the network.
 */
package org.gallarel.android.sdk.internal.session.room.read

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.room.read.ReadReceipt
import org.gallarel.android.sdk.api.session.room.read.ReadService
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper
import org.gallarel.android.sdk.internal.database.sql.ReadReceiptQueries
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultUpdateRoomAccountDataTask

/** The read service of one room, built by DefaultRoomGetter with the room id first. */
internal class DefaultReadService(
        private val roomId: String,
        private val database: SessionSqlDatabaseImpl,
        @Suppress("unused") private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val setReadMarkersTask: DefaultSetReadMarkersTask,
        @Suppress("unused") private val updateRoomAccountDataTask: DefaultUpdateRoomAccountDataTask,
        private val readReceiptsSummaryMapper: ReadReceiptsSummaryMapper,
        private val userId: String,
        @Suppress("unused") private val homeServerCapabilitiesDataSource: HomeServerCapabilitiesDataSource,
        @Suppress("unused") private val coroutineDispatchers: MatrixCoroutineDispatchers,
) : ReadService {

    override suspend fun markAsRead(params: ReadService.MarkAsReadParams) {
        // Each flag is off only for the other single choice. READ_RECEIPT forces just the receipt,
        // READ_MARKER forces just the fully-read marker, and any other value forces both onto the
        // room's latest event.
        setReadMarkersTask.execute(DefaultSetReadMarkersTask.Params(
                roomId,
                forceReadMarker = params != ReadService.MarkAsReadParams.READ_RECEIPT,
                forceReadReceipt = params != ReadService.MarkAsReadParams.READ_MARKER
        ))
    }

    override suspend fun setReadReceipt(eventId: String) {
        setReadMarkersTask.execute(DefaultSetReadMarkersTask.Params(roomId, readReceiptEventId = eventId))
    }

    override suspend fun setReadMarker(fullyReadEventId: String) {
        setReadMarkersTask.execute(DefaultSetReadMarkersTask.Params(roomId, fullyReadEventId = fullyReadEventId))
    }

    /**
     * An event counts as read when the user sent it or when it is the receipt's own event.
     * Otherwise both it and the receipt's event must be stored in the room timeline, and it must
     * not come after the receipt. With no receipt, or with either event missing from the timeline
     * store, the answer is false.
     */
    override fun isEventRead(eventId: String): Boolean {
        if (stores.event.getByEventId(eventId)?.sender == userId) return true
        val readEventId = ReadReceiptQueries.SelectMainTimelineReceiptForUserQuery(database.readReceiptQueries, roomId, userId) {
            it.getString(1)!!
        }.executeAsOneOrNull() ?: return false
        if (readEventId == eventId) return true
        val read = stores.timelineEvent.getByRoomAndEventId(roomId, readEventId) ?: return false
        // For example, a receipt on an event at ts 1000 with local_id 7 makes an event at ts 1000
        // with local_id 6 read, and one with local_id 8 unread.
        val event = stores.timelineEvent.getByRoomAndEventId(roomId, eventId) ?: return false
        // Events of the same millisecond come in the timeline's order, by local_id.
        return compareValuesBy(event, read, { it.ts }, { it.local_id }) <= 0
    }

    override fun getEventReadReceipts(eventId: String): List<ReadReceipt> = readReceiptsSummaryMapper.map(roomId, eventId)
}
