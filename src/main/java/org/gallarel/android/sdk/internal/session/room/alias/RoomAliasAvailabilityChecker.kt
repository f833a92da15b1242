package org.gallarel.android.sdk.internal.session.room.alias

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomIdByAliasTask
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomFailure

/** Whether a room alias on the user's server is free to take. */
class RoomAliasAvailabilityChecker(
        private val userId: String,
        private val directoryAPI: DirectoryAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    /** Throws [CreateRoomFailure.AliasError] when a room has the alias of [aliasLocalPart]; no local part is nothing to check. */
    suspend fun check(aliasLocalPart: String?) {
        if (aliasLocalPart.isNullOrEmpty()) return
        val alias = "#$aliasLocalPart:${userId.substringAfter(':')}"
        if (DefaultGetRoomIdByAliasTask(null, directoryAPI, globalErrorReceiver).execute(alias) != null) throw CreateRoomFailure.AliasError(aliasLocalPart)
    }
}
