/*
 * Joins a room by id or alias in two steps: the join request, whose response gives the room's id,
 * then a read-marker update on that id. Going through the response matters for an alias, since
 * only the response turns it into the id that the marker step and the caller need.
 */
package org.gallarel.android.sdk.internal.session.room.membership.joining

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource
import org.gallarel.android.sdk.internal.session.room.read.DefaultSetReadMarkersTask
import org.gallarel.android.sdk.internal.util.time.DefaultClock

/** Joins a room on the server, then marks it read up to its latest event, as a room one has just entered is. */
internal class DefaultJoinRoomTask(
        private val roomAPI: RoomAPI,
        private val readMarkersTask: DefaultSetReadMarkersTask,
        private val database: SessionSqlDatabaseImpl,
        private val sessionDbDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val roomChangeMembershipStateDataSource: RoomChangeMembershipStateDataSource,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val clock: DefaultClock,
        private val cryptoService: CryptoService,
        private val coroutineScope: CoroutineScope,
) : JoinRoomTask {
    override suspend fun execute(params: JoinRoomTask.Params): String {
        val roomId = executeRequest(globalErrorReceiver) {
            // The reason goes into the body even when it is null. The via servers name other
            // servers to join through, which matters for an alias or for a room that the
            // homeserver is not yet in.
            roomAPI.join(params.roomIdOrAlias, params.viaServers, mapOf("reason" to params.reason))
        }["room_id"] as String
        // This runs only after the join has succeeded. A failure here propagates, so the caller
        // gets no room id even though the server has already joined the room.
        readMarkersTask.execute(DefaultSetReadMarkersTask.Params(roomId, forceReadMarker = true, forceReadReceipt = true))
        return roomId
    }
}
