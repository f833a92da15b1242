package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.internal.database.sql.RoomMemberSummaryQueriesSelectByRoomAndMembershipQuery
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/**
 * What the crypto layer reads of the session's rooms: whether they are encrypted and the members
 * their messages are encrypted for.
 */
internal class CryptoSessionInfoProvider(
        private val database: SessionSqlDatabaseImpl,
        private val stores: SessionStores,
        private val myUserId: String
) {
    /** Whether the room's state turned encryption on. */
    fun isRoomEncrypted(roomId: String): Boolean = stores.roomSummary.row(roomId)?.is_encrypted == 1L

    /**
     * Whether userId may be who invited this user to the room: not when this user is invited to it
     * or joined it on another's invite or on none (a room not known yet may come with its invite).
     */
    fun mayBeInviter(roomId: String, userId: String): Boolean = stores.roomSummary.row(roomId)
            ?.takeIf { it.membership_str == "INVITE" || it.membership_str == "JOIN" }?.let { it.inviter_id == userId } ?: true

    /** The joined members, and the invited ones too when encryptForInvited. */
    fun getRoomUserIds(roomId: String, encryptForInvited: Boolean): List<String> {
        val memberships = if (encryptForInvited) arrayListOf("JOIN", "INVITE") else arrayListOf("JOIN")
        return RoomMemberSummaryQueriesSelectByRoomAndMembershipQuery(database.roomQueries, roomId, memberships) { cursor ->
            cursor.getString(1)!!
        }.executeAsList().distinct()
    }
}
