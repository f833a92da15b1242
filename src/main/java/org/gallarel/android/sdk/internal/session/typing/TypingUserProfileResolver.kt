package org.gallarel.android.sdk.internal.session.typing

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.SessionCoroutineScopeHolder
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/**
 * Names the users typing in a room from their member rows. A user the store has no row for yet is
 * shown by id while the room's member state of the user is asked from the homeserver; the room's
 * typing list then shows the name it gives.
 */
class TypingUserProfileResolver(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val dbDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val typingUsersTracker: DefaultTypingUsersTracker,
        private val scopeHolder: SessionCoroutineScopeHolder,
) {
    fun resolve(roomId: String, userId: String): SenderInfo {
        val member = stores.roomMember.getByRoomAndUser(roomId, userId)
                ?: return SenderInfo(userId, null, true, null).also { fetch(roomId, userId) }
        return SenderInfo(userId, member.displayName, true, member.avatarUrl)
    }

    private fun fetch(roomId: String, userId: String) {
        scopeHolder.scope.launch {
            val content = runCatching {
                executeRequest(globalErrorReceiver) { roomAPI.getStateEvent(roomId, "m.room.member", userId) }
            }.getOrNull() ?: return@launch
            val typing = typingUsersTracker.getTypingUsers(roomId)
            if (typing.none { it.userId == userId }) return@launch
            typingUsersTracker.setTypingUsersFromRoom(roomId, typing.map {
                if (it.userId == userId) it.copy(displayName = content["displayname"] as? String, avatarUrl = content["avatar_url"] as? String) else it
            })
        }
    }
}
