/*
 * Fetches a room's aliases from the homeserver through RoomAPI, running the request with the
 * global error receiver.
 */
package org.gallarel.android.sdk.internal.session.room.alias

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** The aliases of a room that its homeserver holds. */
internal class DefaultGetRoomLocalAliasesTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    /**
     * A reply without an aliases list gives an empty list, and entries that are not strings are
     * dropped.
     */
    suspend fun execute(roomId: String): List<String> =
            (executeRequest(globalErrorReceiver) { roomAPI.getAliases(roomId) }["aliases"] as? List<*>).orEmpty().filterIsInstance<String>()
}
