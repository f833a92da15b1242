/*
 * Sends one room upgrade request per call through executeRequest, which passes failures to the
 * global error handler, and returns the new room's id.
 */
package org.gallarel.android.sdk.internal.session.room.version

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** Asks the server to replace a room by one of a newer version; returns the replacement's id. */
internal class DefaultRoomVersionUpgradeTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
) {
    /**
     * The body is {"new_version": newVersion}; the cast throws if the response has no string under
     * replacement_room, so callers get an exception, never null.
     */
    suspend fun execute(roomId: String, newVersion: String): String =
            executeRequest(globalErrorReceiver) { roomAPI.upgradeRoom(roomId, mapOf("new_version" to newVersion)) }["replacement_room"] as String
}
