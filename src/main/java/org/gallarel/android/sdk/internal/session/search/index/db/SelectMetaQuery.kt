/*
 * Fetches the value stored under one key in index_meta, giving no row when the key is absent.
 * Listeners are tied to index_meta alone, so only writes to that table notify this query.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class SelectMetaQuery<out T : Any>(
    private val queries: EventIndexQueries,
    public val key: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("index_meta", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("index_meta", listener = listener)
    }

    /**
     * executeQuery hands each row to mapper. The statement selects only the value column, so
     * mapper reads column 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
        identifier = -487809733,
        sql =
                "SELECT value FROM index_meta WHERE key = ?",
        mapper = mapper,
        parameters = 1,
    ) {
        bindString(0, key)
    }

    override fun toString(): String = "EventIndex.sq:selectMeta"
}
