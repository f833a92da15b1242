/*
 * Wraps single homeserver calls for the room directory and room aliases: listing public rooms,
 * resolving an alias to a room id, reading and setting a room's directory visibility, and adding
 * or deleting an alias. Each task sends its request through executeRequest with the global error
 * handler, and none shares state with another. Only the alias lookup reads the session database,
 * and it does so before any request.
 */
package org.gallarel.android.sdk.internal.session.directory

import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsParams
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsResponse
import org.gallarel.android.sdk.internal.database.sql.Room_summary
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker

class DefaultGetPublicRoomTask(private val roomAPI: RoomAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    /**
     * This is the only task in the file that passes canRetry = true. The server argument goes
     * through to the API unchanged, null included.
     */
    suspend fun execute(server: String?, params: PublicRoomsParams): PublicRoomsResponse =
            executeRequest(globalErrorReceiver, canRetry = true) { roomAPI.publicRooms(server, params) }
}

class DefaultGetRoomIdByAliasTask(
        private val database: SessionSqlDatabaseImpl?,
        private val directoryAPI: DirectoryAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    /** The room id of [roomAlias]: a stored room with that alias first, else the server's answer; null when no room has it. */
    suspend fun execute(roomAlias: String): String? = (database?.roomSummaryQueries?.selectByAlias(roomAlias, roomAlias)
            ?.executeAsOneOrNull() as Room_summary?)?.room_id ?: try {
        // The answer is a plain map, so a missing or non-string "room_id" gives null here instead
        // of throwing. When the database is null, the stored lookup is skipped and the request is
        // always sent.
        executeRequest(globalErrorReceiver) { directoryAPI.getRoomIdByAlias(roomAlias) }["room_id"] as? String
    } catch (failure: org.gallarel.android.sdk.api.failure.Failure.ServerError) {
        // A 404 means no room has the alias and becomes null. Any other server error reaches the
        // caller.
        if (failure.httpCode == 404) null else throw failure
    }
}

class DefaultGetRoomDirectoryVisibilityTask(private val directoryAPI: DirectoryAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    /**
     * Only the exact string "public" maps to PUBLIC. Any other value, or a missing "visibility"
     * key, gives PRIVATE.
     */
    suspend fun execute(roomId: String): RoomDirectoryVisibility =
            if (executeRequest(globalErrorReceiver) { directoryAPI.getRoomDirectoryVisibility(roomId) }["visibility"] == "public") {
                RoomDirectoryVisibility.PUBLIC
            } else {
                RoomDirectoryVisibility.PRIVATE
            }
}

class DefaultSetRoomDirectoryVisibilityTask(private val directoryAPI: DirectoryAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(roomId: String, visibility: RoomDirectoryVisibility) {
        // Every visibility other than PUBLIC is sent as "private".
        val value = if (visibility == RoomDirectoryVisibility.PUBLIC) "public" else "private"
        executeRequest(globalErrorReceiver) { directoryAPI.setRoomDirectoryVisibility(roomId, mapOf("visibility" to value)) }
    }
}

/** Gives a room the alias of [execute]'s local part on the user's server, when no room has it yet. */
class DefaultAddRoomAliasTask(
        private val userId: String,
        private val directoryAPI: DirectoryAPI,
        private val aliasAvailabilityChecker: RoomAliasAvailabilityChecker,
        private val globalErrorReceiver: GlobalErrorHandler?,
) {
    suspend fun execute(roomId: String, aliasLocalPart: String) {
        // The availability check is awaited before the alias is built. The request goes out only
        // after the check returns.
        aliasAvailabilityChecker.check(aliasLocalPart)
        // The server part is everything after the first colon of the user id. For example,
        // "@alice:example.org" with local part "room" gives "#room:example.org", and
        // "@a:host:8448" keeps its port, giving "#room:host:8448".
        val roomAlias = "#$aliasLocalPart:${userId.substringAfter(':')}"
        executeRequest(globalErrorReceiver) { directoryAPI.addRoomAlias(roomAlias, mapOf("room_id" to roomId)) }
    }
}

class DefaultDeleteRoomAliasTask(private val directoryAPI: DirectoryAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(roomAlias: String) {
        // The alias is passed as given, so it must already be the full alias and not just a local
        // part.
        executeRequest(globalErrorReceiver) { directoryAPI.deleteRoomAlias(roomAlias) }
    }
}
