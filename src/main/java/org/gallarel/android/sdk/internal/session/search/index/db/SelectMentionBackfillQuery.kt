/*
 * Lists event_id, room_id and origin_server_ts of indexed events that pass both conditions on the
 * mentions column, one of them a LIKE pattern in value. There is no LIMIT, so the whole match set
 * comes back in one result.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class SelectMentionBackfillQuery<out T : Any>(
    private val queries: EventIndexQueries,
    public val value: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("indexed_event", listener = listener)
    }

    /**
     * INDEXED BY forces SQLite to use indexed_event_mentions. If that index does not exist, the
     * statement fails to prepare rather than falling back to a table scan.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
        identifier = -623157911,
        sql =
                "SELECT event_id, room_id, origin_server_ts FROM indexed_event INDEXED BY indexed_event_mentions\n" +
                        "WHERE mentions > '' AND mentions LIKE ? ESCAPE '\\'",
        mapper = mapper,
        parameters = 1,
    ) {
        bindString(0, value)
    }

    override fun toString(): String = "EventIndex.sq:selectMentionBackfill"
}
