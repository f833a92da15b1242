/*
 * Looks up the last_token saved for one room in crawled_room, giving no row when the room has none
 * recorded. Listeners are attached to crawled_room only, so writes to indexed_event do not notify
 * this query.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class SelectCrawledTokenQuery<out T : Any>(
    private val queries: EventIndexQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("crawled_room", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("crawled_room", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
        identifier = 264659198,
        sql =
                "SELECT last_token FROM crawled_room WHERE room_id = ?",
        mapper = mapper,
        parameters = 1,
    ) {
        bindString(0, room_id)
    }

    /**
     * Returns a fixed label naming the query, not its room_id or its result.
     */
    override fun toString(): String = "EventIndex.sq:selectCrawledToken"
}
