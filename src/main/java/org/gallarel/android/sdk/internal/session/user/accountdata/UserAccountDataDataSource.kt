/*
 * Reads the user_account_data table through SQLDelight queries. Each row is wrapped in a
 * UserAccountDataEntity and turned into an event by AccountDataMapper. The lookup answers once,
 * while the flow runs its query again on every change.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata

import app.cash.sqldelight.coroutines.asFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.internal.database.model.UserAccountDataEntity
import org.gallarel.android.sdk.internal.database.sql.User_account_data
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl

/** The user's global account data as the last sync stored it. */
class UserAccountDataDataSource(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val accountDataMapper: AccountDataMapper
) {
    /**
     * Returns null when no row has this type. SQLDelight's executeAsOneOrNull throws if more than
     * one row matches.
     */
    fun getAccountDataEvent(type: String): UserAccountDataEvent? =
            database.userAccountDataQueries.selectByType(type).executeAsOneOrNull()
                    ?.let { accountDataMapper.map(UserAccountDataEntity(it.type, it.content_str)) }

    /** The stored events of these types (every type when empty), again on each change. */
    @Suppress("UNCHECKED_CAST")
    fun getAccountDataEventsFlow(types: Set<String>): Flow<List<UserAccountDataEvent>> =
            database.userAccountDataQueries.selectAll().asFlow().map {
                (it.executeAsList() as List<User_account_data>).filter { row -> types.isEmpty() || row.type in types }
                        .map { row -> accountDataMapper.map(UserAccountDataEntity(row.type, row.content_str)) }
            }.flowOn(dispatcher)
}
