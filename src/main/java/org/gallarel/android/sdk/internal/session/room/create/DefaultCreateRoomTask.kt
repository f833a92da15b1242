/*
 * Creates rooms on the server and brings the session up to date with them. The task checks the
 * alias first, builds the body with CreateRoomBodyBuilder and posts it. A taken alias reported by
 * the server becomes a CreateRoomFailure. After the room exists, it updates the summary, then the
 * m.direct account data, then the read markers, in that order.
 */
package org.gallarel.android.sdk.internal.session.room.create

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker
import org.gallarel.android.sdk.internal.session.room.read.DefaultSetReadMarkersTask
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper
import org.gallarel.android.sdk.internal.util.time.DefaultClock

/** Creates a room and gives its id. */
interface CreateRoomTask {
    /**
     * Returns the id of the new room.
     */
    suspend fun execute(params: CreateRoomParams): String
}

/**
 * Creates a room on the server and gives its id. An alias that is taken, before or while creating,
 * is a [CreateRoomFailure.AliasError]. The room is joined in the session database at once, marked
 * read, and a direct room is added to the m.direct account data under the user it invites.
 */
internal class DefaultCreateRoomTask(
        private val roomAPI: RoomAPI,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val aliasAvailabilityChecker: RoomAliasAvailabilityChecker,
        private val directChatsHelper: DirectChatsHelper,
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
        private val updateUserAccountDataTask: DefaultUpdateUserAccountDataTask,
        private val setReadMarkersTask: DefaultSetReadMarkersTask,
        private val createRoomBodyBuilder: CreateRoomBodyBuilder,
        private val globalErrorReceiver: GlobalErrorHandler?,
        @Suppress("unused") private val clock: DefaultClock,
) : CreateRoomTask {
    override suspend fun execute(params: CreateRoomParams): String {
        // The check runs before anything is sent, so if it throws, no request is made.
        aliasAvailabilityChecker.check(params.roomAliasName)
        val body = createRoomBodyBuilder.build(params)
        val roomId = try {
            executeRequest(globalErrorReceiver) { roomAPI.createRoom(body) }.roomId
        } catch (failure: Failure.ServerError) {
            // M_ROOM_IN_USE is the code for a taken alias. A null alias is reported as an empty
            // string, and every other server error is rethrown unchanged.
            if (failure.error.code == "M_ROOM_IN_USE") throw CreateRoomFailure.AliasError(params.roomAliasName.orEmpty())
            throw failure
        }
        // The room is marked joined in the summary as soon as the server answers.
        withContext(dispatcher) { database.transaction { roomSummaryUpdater.update(stores, roomId, Membership.JOIN) } }
        // singleOrNull yields an id only when there is exactly one invitee. A direct room inviting
        // [@b, @c], or nobody, is not added to m.direct.
        val otherUserId = params.invitedUserIds.singleOrNull()
        if (params.isDirect == true && otherUserId != null) {
            val directs = directChatsHelper.getLocalDirectMap()
            // getOrPut creates the user's list when it is missing. The room is appended to the
            // local map, and the whole map is then uploaded.
            directs.getOrPut(otherUserId) { mutableListOf() }.add(roomId)
            updateUserAccountDataTask.execute(DefaultUpdateUserAccountDataTask.Params("m.direct", directs))
        }
        // Both the read marker and the read receipt are forced, so the new room starts out read.
        setReadMarkersTask.execute(DefaultSetReadMarkersTask.Params(roomId, forceReadMarker = true, forceReadReceipt = true))
        return roomId
    }
}

/**
 * Because the class is sealed, callers can match every creation failure exhaustively.
 */
sealed class CreateRoomFailure(message: String) : Exception(message) {
    class AliasError(val alias: String) : CreateRoomFailure("The alias $alias is taken")
}
