/*
 * Stores integration manager tokens in the session database, looked up by API URL. Every call runs
 * on the injected dispatcher.
 */
package org.gallarel.android.sdk.internal.session.widgets.token

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.internal.database.sql.ScalarTokenQueries
import org.gallarel.android.sdk.internal.database.sql.driver
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** The token each integration manager gave this account, by the manager's API URL. */
class ScalarTokenStore(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val stores: SessionStores,
) {
    /**
     * Reads go through these queries, built on the user queries' driver; writes go through the
     * database's scalarTokenQueries.
     */
    private val queries = ScalarTokenQueries(database.userQueries.driver)

    /**
     * executeAsOneOrNull gives null when no row matches and throws if several do.
     */
    suspend fun getToken(apiUrl: String): String? = withContext(dispatcher) { queries.selectByServerUrl(apiUrl).executeAsOneOrNull()?.token }

    suspend fun setToken(apiUrl: String, token: String) = withContext(dispatcher) { database.scalarTokenQueries.upsert(apiUrl, token) }

    suspend fun clearToken(apiUrl: String) = withContext(dispatcher) { database.scalarTokenQueries.deleteByServerUrl(apiUrl) }
}
