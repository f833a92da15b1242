/*
 * Reads and changes one room's notification state. Reading goes through the stored push rules,
 * while writing goes through the task that replaces the room's rules on the server. A read just
 * after a write can therefore show the old state until the sync stores the new rules.
 */
package org.gallarel.android.sdk.internal.session.room.notification

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.room.notification.RoomNotificationState
import org.gallarel.android.sdk.api.session.room.notification.RoomPushRuleService
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.pushers.loadPushRules

internal class DefaultRoomPushRuleService(
        private val roomId: String,
        private val setRoomNotificationStateTask: DefaultSetRoomNotificationStateTask,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
) : RoomPushRuleService {
    override fun getRoomNotificationState(): RoomNotificationState =
            DefaultSetRoomNotificationStateTask.stateOf(stores.loadPushRules(), roomId)

    override suspend fun setRoomNotificationState(roomNotificationState: RoomNotificationState) {
        setRoomNotificationStateTask.execute(roomId, roomNotificationState)
    }
}
