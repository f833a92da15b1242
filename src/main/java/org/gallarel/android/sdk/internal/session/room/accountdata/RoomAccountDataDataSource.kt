package org.gallarel.android.sdk.internal.session.room.accountdata

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper

/** Reads the rooms' account data from the session database. */
class RoomAccountDataDataSource(
        @JvmField val database: SessionSqlDatabaseImpl,
        @JvmField val dispatcher: CoroutineDispatcher,
        @JvmField val accountDataMapper: AccountDataMapper,
)
