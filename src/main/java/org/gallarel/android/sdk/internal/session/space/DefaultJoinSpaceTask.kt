/*
 * Joins a space by handing the id or alias, reason and via servers to the ordinary room join task,
 * and returns the id that task gives.
 */
package org.gallarel.android.sdk.internal.session.space

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.room.membership.joining.JoinRoomTask
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource

/** Joins a space, by id or alias, as one joins its room; gives the space's id. */
internal class DefaultJoinSpaceTask(
        private val joinRoomTask: JoinRoomTask,
        @Suppress("unused") private val database: SessionSqlDatabaseImpl,
        @Suppress("unused") private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val roomSummaryDataSource: RoomSummaryDataSource,
) {
    /**
     * viaServers are the servers to join through when the local server does not yet know the room.
     */
    data class Params(val roomIdOrAlias: String, val reason: String?, val viaServers: List<String>)

    suspend fun execute(params: Params): String = joinRoomTask.execute(JoinRoomTask.Params(params.roomIdOrAlias, params.reason, params.viaServers))
}
