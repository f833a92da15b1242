package org.gallarel.android.sdk.internal.session.user.accountdata

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.internal.database.model.UserAccountDataEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl

/** The user's global account data as the last sync stored it. */
class UserAccountDataDataSource(
        private val database: SessionSqlDatabaseImpl,
        @Suppress("unused") private val dispatcher: CoroutineDispatcher,
        private val accountDataMapper: AccountDataMapper
) {
    fun getAccountDataEvent(type: String): UserAccountDataEvent? =
            database.userAccountDataQueries.selectByType(type).executeAsOneOrNull()
                    ?.let { accountDataMapper.map(UserAccountDataEntity(it.type, it.content_str)) }
}
