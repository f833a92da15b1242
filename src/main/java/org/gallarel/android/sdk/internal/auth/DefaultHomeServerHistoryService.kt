/*
 * Keeps a list of homeserver URLs through the global database's generated queries: each call reads
 * or writes the table directly, and nothing is held in memory.
 */
package org.gallarel.android.sdk.internal.auth

import org.gallarel.android.sdk.api.auth.HomeServerHistoryService
import org.gallarel.android.sdk.internal.database.global.matrixsdkcore.GlobalSqlDatabaseImpl

/** Keeps the history in the SDK's global database, outside any session. */
class DefaultHomeServerHistoryService(private val globalDatabase: GlobalSqlDatabaseImpl) : HomeServerHistoryService {

    override fun getKnownServersUrls(): List<String> = globalDatabase.knownServerUrlQueries.selectAll().executeAsList()

    override fun addHomeServerToHistory(url: String) = globalDatabase.knownServerUrlQueries.insert(url)

    /**
     * Deletes every stored URL.
     */
    override fun clearHistory() = globalDatabase.knownServerUrlQueries.deleteAll()
}
