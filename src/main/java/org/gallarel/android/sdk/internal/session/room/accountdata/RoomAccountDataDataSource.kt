package org.gallarel.android.sdk.internal.session.room.accountdata

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.internal.database.model.UserAccountDataEntity
import org.gallarel.android.sdk.internal.database.sql.Room_account_data
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper

/** Reads the rooms' account data from the session database. */
class RoomAccountDataDataSource(
        @JvmField val database: SessionSqlDatabaseImpl,
        @JvmField val dispatcher: CoroutineDispatcher,
        @JvmField val accountDataMapper: AccountDataMapper,
) {
    /** The user's account data of [type] in the room, as the last sync or update stored it. */
    fun getAccountDataEvent(roomId: String, type: String): UserAccountDataEvent? =
            (database.roomAccountDataQueries.selectAll().executeAsList() as List<*>)
                    .filterIsInstance<Room_account_data>()
                    .firstOrNull { it.room_id == roomId && it.type == type }
                    ?.let { accountDataMapper.map(UserAccountDataEntity(it.type, it.content_str)) }
}
