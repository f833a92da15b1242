/*
 * Gives one room's account data: reads take this room's stored row of a type, and updates set it
 * on the server, then store it, so a following read sees the new content.
 */
package org.gallarel.android.sdk.internal.session.room.accountdata

import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.room.accountdata.RoomAccountDataService

internal class DefaultRoomAccountDataService(
        private val roomId: String,
        private val dataSource: RoomAccountDataDataSource,
        private val updateRoomAccountDataTask: DefaultUpdateRoomAccountDataTask,
) : RoomAccountDataService {
    /**
     * Null when no row of this room and type is stored.
     */
    override fun getAccountDataEvent(type: String): UserAccountDataEvent? = dataSource.getAccountDataEvent(roomId, type)

    override suspend fun updateAccountData(type: String, content: Content) {
        updateRoomAccountDataTask.execute(UpdateRoomAccountDataTask.Params(roomId, type, content))
    }
}
